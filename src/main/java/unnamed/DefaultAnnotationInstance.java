package unnamed;

import java.lang.annotation.Annotation;

import retrofit2.SkipCallbackExecutor;

/**
 * @see SkipCallbackExecutor
 */
public final class DefaultAnnotationInstance implements SkipCallbackExecutor {

    public static final SkipCallbackExecutor INSTANCE = new DefaultAnnotationInstance();

    @Override
    public Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Every SkipCallbackExecutor equals this one. With no members, hashCode must stay the constant 0
        // for equals and hashCode to agree.
        return obj instanceof SkipCallbackExecutor;
    }

    @Override
    public String toString() {
        return new StringBuilder("@")
                .append(SkipCallbackExecutor.class.getName())
                .append("()")
                .toString();
    }
}
