/*
 * Holds named int constants, one per drawable name, in a class that cannot be instantiated, so
 * callers read them only as static fields.
 */
package androidx.fragment;

public final class R$drawable {

    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private R$drawable() {
    }

    /**
     * These static final ints are compile-time constants, so callers inline the values and must be
     * recompiled if one changes.
     */
    public static final int notification_action_background = 2131231042;
    public static final int notification_bg = 2131231043;
    public static final int notification_bg_low = 2131231044;
    public static final int notification_bg_low_normal = 2131231045;
    public static final int notification_bg_low_pressed = 2131231046;
    public static final int notification_bg_normal = 2131231047;
    public static final int notification_bg_normal_pressed = 2131231048;
    public static final int notification_icon_background = 2131231049;
    public static final int notification_template_icon_bg = 2131231050;
    public static final int notification_template_icon_low_bg = 2131231051;
    public static final int notification_tile_bg = 2131231052;
    public static final int notify_panel_notification_icon_bg = 2131231053;
}
