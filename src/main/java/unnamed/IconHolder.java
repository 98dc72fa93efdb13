/*
 * Interface for objects that store and return a Drawable icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 *   描述 ：设置和获取图标
 */
public interface IconHolder {
    void setIcon(Drawable resId);
    Drawable getIcon();
}
