/*
 * Subclasses take one argument value of type T and add it to a ValueSink.
 */
package unnamed;

/**
 * Writes one parameter value of an API method into the request being built (Retrofit's
 * ParameterHandler, package-private there).
 */
public abstract class TypeWriter<T> {
    public abstract void writeValue(ValueSink sink, T value);
}
