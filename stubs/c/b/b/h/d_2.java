// Stand-in for Firebase Dynamic Links' ShortDynamicLink (c.b.b.h.d_2).
package c.b.b.h;

import android.net.Uri;

public class d_2 {
    private final Uri shortLink;

    d_2(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }
}
