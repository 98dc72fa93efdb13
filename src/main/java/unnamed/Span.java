package unnamed;

/** A marked stretch of text; TargetSpan is the kind that points at a Target. */
public interface Span {
}
