/*
 * Unchecked exception whose message explains which input could not be used.
 */
package unnamed;

/** Thrown by a LoadTask's work when its input is not usable; the task reports it through onError. */
public class ParamException extends RuntimeException {
    public ParamException(String message) {
        super(message);
    }
}
