/*
 * A NavigationItem carrying an int position that is fixed at construction.
 */
package app.navigation;

public final class PositionItem extends NavigationItem {

	private final int position;

	public PositionItem(int position) {
		super();
		this.position = position;
	}

	public final int getPosition() {
		return position;
	}
}
