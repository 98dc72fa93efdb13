package unnamed;

/** CLIPBOARD: the list pages. */
public class ClipboardSettings extends ExpressListSettings {
}
