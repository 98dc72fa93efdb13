/*
 * A jsoup element that also keeps its own child list, so removeChild drops a node from both
 * jsoup's tree and that list.
 */
package unnamed;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Tag;

public class CloneableGroup extends Element{

	public CloneableGroup(Tag doc, String tagname, Attributes attr) {
		super(doc, tagname, attr);
	}
	public final RecordList children = new RecordList();
	
	public CloneableGroup copy() {
		return (CloneableGroup) super.clone();
	}

	
	/**
	 * Remove a node from this node's children.
	 *
	 * @param node to remove
	 */
	@Override
	public void removeChild(Node node) {
		super.removeChild(node);
		children.remove(node);
	}



	/**
	 * Narrows the return type to CloneableGroup; clone and copy both end in Element.clone.
	 */
	@Override
	public CloneableGroup clone() {
		return copy();
	}

}
