/*
 * A CoordinatorLayout behavior that lets the parent lay out the child as usual, then puts back the
 * offset held in a ViewOffsetHelper. The helper is created on the first layout pass. A nonzero
 * pendingTopOffset is applied once after layout and then cleared.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    
    public ViewOffsetHelper viewOffsetHelper;
    public int pendingTopOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * By default this hands layout to the parent; subclasses can replace how the child is placed.
     */
    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public int getTopOffset() {
        // Returns 0 until the first layout has created the helper.
        return this.viewOffsetHelper != null ? this.viewOffsetHelper.topOffset : 0;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);//从上级开始布局
        if (this.viewOffsetHelper == null) {//判断工具是否已经绑定View
            this.viewOffsetHelper = new ViewOffsetHelper(child);//如果没有则新建绑定
        }

        //记录布局后的原始位置
        this.viewOffsetHelper.layoutTop = this.viewOffsetHelper.view.getTop();
        this.viewOffsetHelper.layoutLeft = this.viewOffsetHelper.view.getLeft();
        this.viewOffsetHelper.applyOffsets();//重新应用偏移
        if (this.pendingTopOffset != 0) {//如果有待执行的偏移
            this.viewOffsetHelper.setTopAndBottomOffset(this.pendingTopOffset);//则执行一次偏移 偏移到指定位置
            // Cleared so the pending offset is used only on this layout pass.
            this.pendingTopOffset = 0;
        }

        // Returning true tells CoordinatorLayout the child is already laid out, so it skips its
        // own layout.
        return true;
    }
}
