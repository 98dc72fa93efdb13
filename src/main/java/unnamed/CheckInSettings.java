package unnamed;

/** CHECK_IN: the list pages. */
public class CheckInSettings extends ExpressListSettings {
}
