package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetInsetsListener implements InsetsListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat, ViewPaddingState viewPaddingState) {
        // The bottom system window inset is stored on the behavior before Kkkkkkkkkkkkk(false) is
        // called. The insets are returned unconsumed.
        int bottomSystemInset = windowInsetsCompat.impl.getSystemWindowInsets().bottom;
        this.behavior.Wwwwwwwwwwwwwwwwwwwwwwww = bottomSystemInset;
        this.behavior.Kkkkkkkkkkkkk(false);
        return windowInsetsCompat;
    }
}
