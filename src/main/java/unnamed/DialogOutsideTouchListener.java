package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * @description: 把Dialog内容区域外的触摸事件转交给Dialog的监听器
 */
public class DialogOutsideTouchListener implements View.OnTouchListener {

    public final int insetLeft, insetTop, touchSlop;

    public final Dialog dialog;

    public DialogOutsideTouchListener(Dialog dialog, Rect inset) {
        this.dialog = dialog;
        insetLeft = inset.left;
        insetTop = inset.top;
        // Uses the window touch slop, which is the margin a Dialog uses when it checks whether a
        // touch is outside.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //Get the content view
        final View decor = v.findViewById(android.R.id.content);
        //Check if the touch point is inside the dialog's bounds.
        int left = insetLeft + decor.getLeft();
        // The content bounds are shifted by the inset, because v's coordinates include the inset
        // margin around the content.
        int right = decor.getWidth() + left;
        int top = insetTop + decor.getTop();
        int bottom = decor.getHeight() + top;
        RectF bounds = new RectF(left, top, right, bottom);
        if (bounds.contains(event.getX(), event.getY())) {
            // Returning false lets touches inside the content reach the normal view handling.
            return false;
        }
        //If the touch is outside the dialog's bounds
        MotionEvent newEvent = MotionEvent.obtain(event);
        // Only ACTION_UP is relabelled as ACTION_OUTSIDE. All other actions are forwarded
        // unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            newEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            //Before Android P, send an ACTION_DOWN placed just outside the window, beyond the touch slop.
            newEvent.setAction(MotionEvent.ACTION_DOWN);
            // The offset is one pixel past the slop, so the point lands strictly outside the
            // window margin that the Dialog tolerates.
            newEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        // Reports the touch as a click, for accessibility handling.
        v.performClick();
        return dialog.onTouchEvent(newEvent);
    }
}
