/*
 * A NavigationItem carrying a Uri that is fixed at construction.
 */
package app.navigation;

import android.net.Uri;

public final class UriItem extends NavigationItem {

	private final Uri uri;

	public UriItem(Uri uri) {
		super();
		this.uri = uri;
	}

	public final Uri getUri() {
		return uri;
	}
}
