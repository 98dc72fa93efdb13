package unnamed;

import java.lang.annotation.Annotation;

/**
 * @see AnnotationType
 */
public final class DefaultAnnotationInstance implements AnnotationType {

    public static final AnnotationType INSTANCE = new DefaultAnnotationInstance();

    @Override
    public Class<? extends Annotation> annotationType() {
        return AnnotationType.class;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Every AnnotationType equals this one. With no members, hashCode must stay the constant 0
        // for equals and hashCode to agree.
        return obj instanceof AnnotationType;
    }

    @Override
    public String toString() {
        return StringHelper.newBuilder("@")
                .append(AnnotationType.class.getName())
                .append("()")
                .toString();
    }
}
