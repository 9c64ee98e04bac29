// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (c.b.b.h.c_2): b() = getInstance, a() = createDynamicLink.
package c.b.b.h;

public class c_2 {
    private static final c_2 instance = new c_2();

    public static c_2 b() {
        return instance;
    }

    public a a() {
        return new a();
    }
}
