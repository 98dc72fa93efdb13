/*
 * Writes every element of a Java array, primitive or object, through one element writer in index
 * order; a null array writes nothing.
 */
package unnamed;

import java.lang.reflect.Array;

public class ArrayElementWriter extends TypeWriter<Object> {

    public final TypeWriter elementWriter;

    public ArrayElementWriter(TypeWriter elementWriter) {
        this.elementWriter = elementWriter;
    }

    @Override
    public void writeValue(ValueSink sink, Object value) {
        if(value == null) {
            return;
        }

        int size = Array.getLength(value);
        for(int i = 0; i < size; i++) {
            elementWriter.writeValue(sink, Array.get(value, i));
        }
    }
}
