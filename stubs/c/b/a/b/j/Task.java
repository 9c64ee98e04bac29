// Stand-in for Play services tasks' Task: an already successful result; f(listener) = addOnSuccessListener, answered on the main looper.
package c.b.a.b.j;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> f(e_2<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(result));
        return this;
    }
}
