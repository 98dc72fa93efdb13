/*
 * An ArrayList of jsoup Elements that clones deeply and prints each element's outer HTML on its
 * own line.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;

public class RecordList extends ArrayList<Element> {
    public RecordList() {
    }

    public RecordList(int initialCapacity) {
        super(initialCapacity);
    }

    public RecordList(List<Element> parts) {
        super(parts);
    }

    @Override
    public Object clone() {
        // Each Element is cloned as well, so editing the copy's nodes does not change the original
        // list's nodes.
        RecordList cloned = new RecordList(size());
        for (Element part : this) {
            cloned.add(part.clone());
        }
        return cloned;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtil.borrowBuilder();
        for (Element part : this) {
            // The separator depends on the builder's length, so an element with empty outer HTML
            // at the start adds no newline before the next one.
            if (builder.length() != 0) {
                builder.append('\n');
            }
            builder
                    .append(part.outerHtml());
        }
        // Returns the built string and gives the borrowed builder back to jsoup for reuse.
        return StringUtil.releaseBuilder(builder);
    }
}
