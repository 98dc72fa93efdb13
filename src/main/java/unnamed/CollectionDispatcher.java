/*
 * Writes a collection by handing each element, in iteration order, to the wrapped single-value
 * writer with the same sink.
 */
package unnamed;

public class CollectionDispatcher extends TypeWriter {
    public final TypeWriter wrapped;

    public CollectionDispatcher(TypeWriter wrapped) {
        this.wrapped = wrapped;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeValue(final ValueSink context, final Object object) {
        Iterable<Object> collection = (Iterable<Object>) object;
        // A null value writes nothing.
        if (collection==null) return;
        for (Object o : collection) {
            wrapped.writeValue(context,o);
        }
    }
}
