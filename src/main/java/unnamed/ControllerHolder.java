/*
 * Keeps one WidgetController in a final field and exposes it through the
 * ControllerSupport.ControllerContract type.
 */
package unnamed;

public class ControllerHolder implements ControllerSupport.ControllerContract{
        public final WidgetController controller;

        public ControllerHolder(WidgetController controller) {
            this.controller = controller;
        }
    }
