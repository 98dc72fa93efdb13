/*
 * An IllegalStateException whose message is String.format applied to the format and arguments.
 */
package unnamed;

public class FormattedStateException extends IllegalStateException {
    public FormattedStateException(String format, Object... args) {
        super(String.format(format, args));
    }
}
