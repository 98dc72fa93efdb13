package unnamed;

/** Holds the contract that ControllerHolder fulfils for a WidgetController. */
public final class ControllerSupport {

    /** A controller of one widget, as the design pages pass it around. */
    public interface ControllerContract {
    }
}
