// Stand-in for Firebase Dynamic Links' DynamicLink builders; the link server is gone, so the short link is the given link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    public static final class Builder {
        private Uri link;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        /**
         * The prefix and Android parameters are ignored; the SDK puts them into the link it
         * builds.
         */
        public Builder setDomainUriPrefix(String domainUriPrefix) {
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            Uri shortLink = link;
            return Tasks.forResult(() -> shortLink);
        }
    }

    public static final class AndroidParameters {
        public static final class Builder {
            public Builder setMinimumVersion(int minimumVersion) {
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }
}
