/*
 * Maps each tick to count minus tick, so with count 60 the ticks 0, 1 and 2 become 60, 59 and 58.
 */
package unnamed;

import io.reactivex.functions.Function;

/** Turns the countdown's tick (0, 1, 2, ...) into the seconds left before a new code can be asked for. */
public class CountdownFunction implements Function<Long, Long> {
    public final int count;

    public CountdownFunction(LoginFragment loginFragment, int count) {
        this.count = count;
    }

    @Override
    public Long apply(Long tick) {
        return count - tick;
    }
}
