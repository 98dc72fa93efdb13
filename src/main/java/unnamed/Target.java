package unnamed;

/**
 * What a TargetSpan points at. (Files of this package that use java.lang.annotation.Target import
 * it by name.)
 */
public interface Target {
}
