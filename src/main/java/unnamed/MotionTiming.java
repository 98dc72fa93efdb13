/*
 * Holds one animation's timing and copies it onto an Animator in applyTo. The repeat fields are
 * mutable and default to no repeat in restart mode, so callers set them after construction and
 * before applyTo. equals and hashCode also read the repeat fields, so changing them while the
 * object is a hash key breaks lookups.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Delay, duration, interpolator and repeat of one animated property. Material's MotionTiming keeps
 * its repeat fields private, and MotionSpec sets them after construction.
 */
public class MotionTiming {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;

    public MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /**
     * Start delay, duration and interpolator apply to any Animator. Repeat settings exist only on
     * ValueAnimator, so an AnimatorSet receives just the first three.
     */
    public void applyTo(Animator animator) {
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).setRepeatCount(repeatCount);
            ((ValueAnimator) animator).setRepeatMode(repeatMode);
        }
    }

    /** Equal timings have the same numbers and the same kind of interpolator. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MotionTiming)) {
            return false;
        }
        MotionTiming that = (MotionTiming) o;
        // Interpolators are compared by class only. Two instances of one interpolator class count
        // as equal even if they were built with different parameters.
        return delay == that.delay && duration == that.duration && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode && interpolator.getClass() == that.interpolator.getClass();
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XORing its high and low 32 bits. The same fields as
        // equals feed the hash, so equal timings hash alike.
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + interpolator.getClass().hashCode();
        return 31 * (31 * result + repeatCount) + repeatMode;
    }
}
