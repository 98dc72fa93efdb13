/*
 * Holds per-property animation data taken from ObjectAnimators: the value holders and a timing
 * made of delay, duration, interpolator and repeat settings, both keyed by property name. A spec
 * can be built from a list of animators, from an animator resource, or from a styled attribute
 * that points to one. createAnimator later rebuilds an ObjectAnimator for a given key on any
 * target and property. Equality and hash code consider only the timings, not the value holders.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.ArrayMap;

import com.google.android.material.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class MotionSpec {

    /**
     * Timing for each property name; a later animator with the same name replaces an earlier
     * entry.
     */
    public final ArrayMap<String, MotionTiming> timings = new ArrayMap<>();

    /**
     * Value holders for each property name, handed out only as clones by getPropertyValues.
     */
    public final ArrayMap<String, PropertyValuesHolder[]> propertyValues = new ArrayMap<>();

    /**
     * Throws on the first animator that is not an ObjectAnimator, so the partly built spec is
     * discarded with its entries.
     */
    public static MotionSpec fromAnimators(List<Animator> animators) {
        MotionSpec motionSpec = new MotionSpec();
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            motionSpec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
            String propertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Platform interpolators are swapped for their Material counterparts, with null and
            // accelerate-decelerate both becoming fast-out-slow-in; any other interpolator is kept
            // as it is.
            if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;
            }
            MotionTiming motionTiming = new MotionTiming(startDelay, duration, interpolator);
            motionTiming.repeatCount = objectAnimator.getRepeatCount();
            motionTiming.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName, motionTiming);
        }
        return motionSpec;
    }

    /**
     * Returns null when the resource yields no animator or loading throws, logging the id in hex;
     * an AnimatorSet contributes only its direct children.
     */
    public static MotionSpec fromResource(Context context, int animatorResId) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, animatorResId);
            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> arrayList = new ArrayList<>();
                arrayList.add(animator);
                return fromAnimators(arrayList);
            }
            return null;
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder("Can't load animation resource ID #0x");
            stringBuilder.append(Integer.toHexString(animatorResId));
            Log.w("MotionSpec", stringBuilder.toString(), e);
            return null;
        }
    }

    /**
     * Returns null when the attribute at the given index is absent or resolves to resource id 0.
     */
    public static MotionSpec fromTypedArray(Context context, TypedArray typedArray, int animatorResId) {
        if (!typedArray.hasValue(animatorResId)) {
            return null;
        }
        int resourceId = typedArray.getResourceId(animatorResId, 0);
        if (resourceId != 0) {
            return fromResource(context, resourceId);
        }
        return null;
    }

    public boolean hasPropertyValues(String keyName) {
        if (propertyValues.getOrDefault(keyName, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * Throws IllegalArgumentException when no timing is stored for the key rather than returning
     * null.
     */
    public MotionTiming getTiming(String keyName) {
        if (!(timings.getOrDefault(keyName, null) != null)) {
            throw new IllegalArgumentException();
        }
        return timings.getOrDefault(keyName, null);
    }

    /**
     * Each holder is cloned so animators built from the spec do not share the stored holders; a
     * missing key throws.
     */
    public PropertyValuesHolder[] getPropertyValues(String keyName) {
        if (!hasPropertyValues(keyName)) {
            throw new IllegalArgumentException();
        }
        PropertyValuesHolder[] propertyValuesHolderArray = propertyValues.getOrDefault(keyName, null);
        int length = propertyValuesHolderArray.length;
        PropertyValuesHolder[] arrayCopy = new PropertyValuesHolder[length];
        int i = 0;
        while (i < length) {
            arrayCopy[i] = propertyValuesHolderArray[i].clone();
            i++;
        }
        return arrayCopy;
    }

    /**
     * Both lookups throw for an unknown key; the given property is set on the animator after it is
     * built from the holders, and then the stored timing is applied.
     */
    public <T> ObjectAnimator createAnimator(String keyName, T target, Property<T, ?> property) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, getPropertyValues(keyName));
        animator.setProperty(property);
        getTiming(keyName).applyTo(animator);
        return animator;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MotionSpec)) {
            return false;
        }
        return timings.equals(((MotionSpec) object).timings);
    }

    @Override
    public int hashCode() {
        return timings.hashCode();
    }

    /**
     * Prints the class name, the identity hash in hex and the timings, wrapped in newlines.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(MotionSpec.class.getName());
        stringBuilder.append('{');
        stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
        stringBuilder.append(" timings: ");
        stringBuilder.append(timings);
        stringBuilder.append("}\n");
        return stringBuilder.toString();
    }
}
