// Stand-in for Firebase Dynamic Links' DynamicLink.Builder (c.b.b.h.a) and AndroidParameters.Builder (a_2); the link server is gone, so the short link is the given link.
package c.b.b.h;

import android.net.Uri;

import c.b.a.b.j.Task;

public class a {
    private Uri link;

    public a d(Uri link) {
        this.link = link;
        return this;
    }

    public a c(String domainUriPrefix) {
        return this;
    }

    public a b(a_2 androidParameters) {
        return this;
    }

    public Task<d_2> a(int suffix) {
        return new Task<>(new d_2(link));
    }

    public static class a_2 {
        public a_2 b(int minimumVersion) {
            return this;
        }

        public a_2 a() {
            return this;
        }
    }
}
