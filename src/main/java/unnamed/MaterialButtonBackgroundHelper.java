/*
 * Builds and updates the background of a MaterialButton as a RippleDrawable. Its content is an
 * InsetDrawable around a two-layer LayerDrawable: index 0 is a transparent shape stroked with the
 * surface colour or transparent, and index 1 is the tinted, stroked background shape. The mask is
 * a white shape. The two getMaterialShapeDrawable variants and getRippleLayer read the layers back
 * by those fixed indexes. updateTintAndStroke, updateShapeAppearance and setInsets use them to
 * change strokes, shapes and insets. The getters return null, and so the updaters do nothing,
 * until updateBackgroundDrawable has run once.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import java.util.concurrent.atomic.AtomicInteger;

public class MaterialButtonBackgroundHelper {

    public final MaterialButton materialButton;

    /**
     * When true, the stroke of layer 0 takes the theme's colorSurface; when false it is
     * transparent.
     */
    public boolean useSurfaceColor = false;
    /**
     * The four insets are passed to the InsetDrawable on each rebuild; setInsets changes only the
     * top and bottom values.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;

    public ColorStateList backgroundTintList;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public int strokeWidth;
    /**
     * Replaces the stroke width of layer 1 at the end of each rebuild, overriding strokeWidth
     * there.
     */
    public int innerStrokeWidth;
    public Drawable rippleMask;
    /**
     * The RippleDrawable last set as the button background; it stays null until
     * updateBackgroundDrawable runs.
     */
    public LayerDrawable backgroundLayer;
    public boolean checkable;
    public ShapeAppearanceModel shapeAppearance;
    public boolean paddingChanged = false;
    /**
     * While false, every setInsets call rebuilds the whole background so the new insets take
     * effect.
     */
    public boolean insetsApplied = false;
    public int originalPaddingTop;

    public MaterialButtonBackgroundHelper(MaterialButton materialButton,
                                   ShapeAppearanceModel shapeAppearance) {
        this.materialButton = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Re-strokes the existing layers in place without rebuilding. Layer 0 is stroked only when
     * layer 1 exists, and before the first rebuild neither exists, so the call does nothing.
     */
    public final void updateTintAndStroke() {
        MaterialShapeDrawable archI = getInnerShapeDrawable();
        MaterialShapeDrawable archII = getMaterialShapeDrawable();
        if (archI != null) {
            archI.setStroke(strokeWidth, strokeColor);

            if (archII != null) {
                int strokeColor =
                        useSurfaceColor
                                ? MaterialColors.getColor(materialButton, R.attr.colorSurface)
                                : Color.TRANSPARENT;
                archII.setStroke(strokeWidth, strokeColor);
            }
        }
    }

    /**
     * Rebuilds all three shapes from the current fields, so any earlier per-layer changes are
     * discarded.
     */
    public final void updateBackgroundDrawable() {
        MaterialShapeDrawable bgDrawable = new MaterialShapeDrawable(shapeAppearance);
        bgDrawable.initializeElevationOverlay(materialButton.getContext());
        bgDrawable.setTintList(backgroundTintList);
        if (backgroundTintMode != null) {
            bgDrawable.setTintMode(backgroundTintMode);
        }
        bgDrawable.setStroke(strokeWidth, strokeColor);

        MaterialShapeDrawable archI = new MaterialShapeDrawable(shapeAppearance);
        archI.setTint(Color.TRANSPARENT);
        // The surface colour is looked up on each rebuild, so a theme change shows up at the next
        // rebuild.
        int strokeColor =
                useSurfaceColor ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : Color.TRANSPARENT;
        archI.setStroke(strokeWidth, strokeColor);

        MaterialShapeDrawable archII = new MaterialShapeDrawable(shapeAppearance);

        // The opaque white mask limits the ripple to the shape's outline.
        rippleMask = archII;
        archII.setTint(Color.WHITE);

        ColorStateList rippleColor = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
        // The order matters: the getters expect the transparent shape at index 0 and the tinted
        // background at index 1.
        LayerDrawable layerDrawable =
                new LayerDrawable(new Drawable[] {archI, bgDrawable});
        InsetDrawable insetDrawable =
                new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        materialButton.setBackground(
                    backgroundLayer = new RippleDrawable(
                            rippleColor, insetDrawable, rippleMask));

        // Layer 1 is the bgDrawable built above, so its width becomes innerStrokeWidth rather than
        // strokeWidth.
        MaterialShapeDrawable archMainIn = getInnerShapeDrawable();
        if (archMainIn != null) {
            archMainIn.setStrokeWidth(innerStrokeWidth);
        }
    }

    /**
     * Stores the new vertical insets and shifts the top and bottom padding by the change, so the
     * content stays in the same place inside the inset background.
     */
    public final void setInsets(int insetTop, int insetBottom) {
        final int materialPaddingStart;
        final int materialPaddingTop;
        final int materialPaddingEnd;
        final int materialPaddingBottom;

            // reads the view helper's shared id counter, which makes sure that class is initialised
            AtomicInteger nextViewId = ViewHelper.nextViewId;
            materialPaddingStart = materialButton.getPaddingStart();
            materialPaddingTop = materialButton.getPaddingTop();
            materialPaddingEnd = materialButton.getPaddingEnd();
            materialPaddingBottom = materialButton.getPaddingBottom();

        // The old values must be read before the fields are overwritten, because the padding shift
        // is the difference between the new and old insets.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;


        if (!insetsApplied) {
            updateBackgroundDrawable();
        }

        // Example: with top padding 10, old top inset 4 and new top inset 6, the top padding
        // becomes 10 + 6 - 4 = 12. Start and end padding are kept.
        materialButton.setPaddingRelative(
                materialPaddingStart,
                materialPaddingTop + insetTop - oldInsetTop,
                materialPaddingEnd,
                materialPaddingBottom + insetBottom - oldInsetBottom);
    }


    /**
     * Stores the model for later rebuilds and pushes it into each layer that already exists,
     * including the ripple mask.
     */
    public void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getInnerShapeDrawable() != null) {
            MaterialShapeDrawable drawable = getInnerShapeDrawable();
            drawable.setShapeAppearanceModel(shapeAppearance);
            // setShapeAppearanceModel redraws too; the explicit invalidate is kept.
            drawable.invalidateSelf();
        }
        if (getMaterialShapeDrawable() != null) {
            MaterialShapeDrawable drawable = getMaterialShapeDrawable();
            drawable.setShapeAppearanceModel(shapeAppearance);
            drawable.invalidateSelf();
        }
        if (getRippleLayer() != null) {
            getRippleLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }


    public final MaterialShapeDrawable getMaterialShapeDrawable() {
        return getMaterialShapeDrawable(true);
    }

    /**
     * A visible value of true returns layer 0 (the transparent, surface-stroked shape) and false
     * returns layer 1 (the tinted background). It returns null before the first rebuild.
     */
    public final MaterialShapeDrawable getMaterialShapeDrawable(boolean visible) {
        if (backgroundLayer == null || backgroundLayer.getNumberOfLayers() <= 0) {
            return null;
        }

        return ((MaterialShapeDrawable)
                ((LayerDrawable) ((InsetDrawable) backgroundLayer.getDrawable(0)).getDrawable())
                        .getDrawable(!visible ? 1 : 0));
    }


    public MaterialShapeDrawable getInnerShapeDrawable() {
        return getMaterialShapeDrawable(false);
    }

    /**
     * The RippleDrawable built here has two layers, content and mask, so this returns the mask at
     * index 1; index 2 is used only when a third layer is present.
     */
    public Shapeable getRippleLayer() {
        if (backgroundLayer != null && backgroundLayer.getNumberOfLayers() > 1) {
            if (backgroundLayer.getNumberOfLayers() > 2) {
                return (Shapeable) backgroundLayer.getDrawable(2);
            }
            return (Shapeable) backgroundLayer.getDrawable(1);
        }
        return null;
    }
}
