/*
 * A generic hook that hands one value of type S to a consumer.
 */
package unnamed;

public interface Callback<S> {
    void accept(final S model);
}
