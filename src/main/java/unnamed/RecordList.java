package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RecordList extends ArrayList<Element> {
    public RecordList() {
    }

    public RecordList(int initialCapacity) {
        super(initialCapacity);
    }

    public RecordList(List<Element> parts) {
        super(parts);
    }

    /**
     * Each element is copied with deepCopy rather than shared, unlike ArrayList.clone, which
     * copies only references.
     */
    @Override
    public Object clone() {
        RecordList cloned = new RecordList(size());
        for (Element part : this) {
            cloned.add(part.deepCopy());
        }
        return cloned;
    }

    @Override
    public String toString() {
        StringBuilder builder = TagUtil.newBuilder();
        for (Element part : this) {
            // The separator depends on builder length, not index, so a part whose text is empty
            // adds no newline before the next part.
            if (builder.length() != 0) {
                builder.append('\n');
            }
            builder
                    .append(part.toText());
        }
        return TagUtil.finish(builder);
    }
}
