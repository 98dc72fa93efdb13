package unnamed;

/**
 * The screen that hosts ThemeSettingsFragment (ThemeActivity), which the fragment redraws after
 * each change of the theme.
 */
public interface ThemeHost {
}
