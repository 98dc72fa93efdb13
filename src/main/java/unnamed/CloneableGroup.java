package unnamed;

public class CloneableGroup extends Element{

	public CloneableGroup(Document doc, String tagname, Attributes attr) {
		super(doc, tagname, attr);
	}
	/**
	 * Kept alongside the superclass children; removeChild updates both.
	 */
	public final RecordList children = new RecordList();
	
	@Override
	public CloneableGroup copy() {
		return (CloneableGroup) super.copy();
	}

	
	/**
	 * Remove a node from this node's children.
	 *
	 * @param node to remove
	 */
	@Override
	public void removeChild(ParentNode node) {
		super.removeChild(node);
		children.remove(node);
	}



	@Override
	public Object clone() {
		// Delegates to copy, so clone and copy return the same result.
		return copy();
	}

}
