/*
 * Animatable property that fades all direct children of a ViewGroup together, keeping the last
 * value in a view tag because the group itself has no field for it.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup object) {
        Object propertyAlpha = object.getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group never set through this property reads as 1, fully opaque.
        return propertyAlpha == null ? 1F : (Float) propertyAlpha;
    }

    @Override
    public void set(ViewGroup viewGroup, Float alpha) {
        float value = alpha;
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, value);
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            viewGroup.getChildAt(i).setAlpha(value);
        }
    }
}
