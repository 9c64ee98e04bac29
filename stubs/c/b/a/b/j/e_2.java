// Stand-in for Play services tasks' OnSuccessListener (c.b.a.b.j.e_2): b(result) = onSuccess.
package c.b.a.b.j;

public interface e_2<T> {
    void b(T result);
}
