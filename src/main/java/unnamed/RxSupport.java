/*
 * Wraps a Retrofit call in a public holder so other classes of this package can pass it around.
 */
package unnamed;

import retrofit2.Call;

/** Retrofit's executor-callback call keeps its outer call package-private; ErrorDispatchTask reads it here. */
public final class RxSupport {

    /** Holds the outer call that callbacks are told about, rather than the call it delegates to. */
    public static final class Holder {
        /**
         * Set once in the constructor and never changed.
         */
        public final Call<?> outer;

        public Holder(Call<?> outer) {
            this.outer = outer;
        }
    }
}
