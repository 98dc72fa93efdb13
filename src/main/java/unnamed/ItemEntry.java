/*
 * Plain data record for one item: the title is fixed at construction, while count, enabled,
 * subtitle and width and height in dp stay mutable.
 */
package unnamed;

public final class ItemEntry {

	public final String title;
	public int count;
	public boolean enabled;
	public String subtitle;
	public int widthDp;
	public int heightDp;

	public ItemEntry(String title, int count, boolean enabled, String subtitle, int widthDp, int heightDp) {
		this.title = title;
		this.count = count;
		this.enabled = enabled;
		this.subtitle = subtitle;
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
