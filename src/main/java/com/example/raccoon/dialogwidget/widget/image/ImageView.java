/*
 * Builds an app widget that shows an image file picked by the user. The constructor chooses the
 * layout from the style's stored scale type through ScaleMode, and bindStyle uses the same mode to
 * decide how the image is decoded and placed. bindFooter attaches the configured package name to
 * the root click under the key "pkg", and bindClickView reads it back to launch that package or
 * show a toast, while bindItemView opens the designer. The date, lunar, title and content hooks do
 * nothing here.
 */
package com.example.raccoon.dialogwidget.widget.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.ColorUtils;
import unnamed.WidgetKind;

public class ImageView extends AbstractWidgetBuilder {

    @Override
    public void fillDate(Intent intent) {

    }

    @Override
    public void fillLunar(Intent intent) {

    }

    public ImageView(Context ctx, AppWidget appWidget) {
        // The layout must be resolved inline because super has to come first; for example a stored
        // CENTER_CROP ordinal gives layout_com_image_crop, and an unknown ordinal gives the
        // CENTER_INSIDE layout.
        super(ctx, ScaleMode.fromScaleType(appWidget.getWidgetStyle().getImgScaleType()).layoutId, appWidget);
    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindClickView(int viewId, Intent fillInIntent) {
        String pkgName = fillInIntent.getStringExtra("pkg");
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as unset, so
        // either one shows the toast.
        if (TextUtils.isEmpty(pkgName)) {
            FrameWorkWidget.showToast("未指定跳转APP，可双击进入编辑界面设置");
        } else {
            DrawboardActivity.openPackage(pkgName);
        }
    }

    @Override
    public void bindItemView(int viewId, Intent fillInIntent) {
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        String imgPath = style.getImgPath();
        // Without an image path no bitmap is set, and only the root gravity or padding below is
        // applied.
        if (!TextUtils.isEmpty(imgPath)) {
            // The scale type is read again here, so this branch matches the layout chosen in the
            // constructor as long as the style has not changed since.
            switch (ScaleMode.fromScaleType(widget.getWidgetStyle().getImgScaleType())) {
                case CENTER_INSIDE:
                    setImageViewBitmap(R.id.iv_image, ColorUtils.roundBitmap(BitmapFactory.decodeFile(imgPath), ColorUtils.dpToPx(context, style.getRoundRadius())));
                    break;
                case FIT_XY:
                    // If decoding, scaling or rounding throws any exception, the code falls back
                    // to setImage with the raw path, which is the same call CENTER_CROP uses.
                    try {
                        Point screenSize = FrameWorkWidget.getScreenSize(context);
                        // The decoded file is scaled to the screen's x and y size first, then
                        // rounded with the style radius converted from dp to px.
                        Bitmap out = ColorUtils.roundBitmap(ColorUtils.scaleBitmap(BitmapFactory.decodeFile(imgPath), screenSize.x, screenSize.y), ColorUtils.dpToPx(context, style.getRoundRadius()));

                        setImageViewBitmap(R.id.iv_image, out);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setImage(R.id.iv_image, imgPath);
                    }
                    break;
                case CENTER_CROP:
                default:
                    setImage(R.id.iv_image, imgPath);
                    break;
            }

        }
        // A non-zero shape positions the root by the style's shape gravity; shape 0 clears all
        // root padding instead.
        if (style.getShape() != 0) {
            setShapeGravity(R.id.root, style.getShapeGravity());
        } else {
            setViewPadding(R.id.root, 0, 0, 0, 0);
        }
    }

    @Override
    public void bindFooter() {
        WidgetFeature feature = widget.getWidgetFeature();

        setViewClickIntent(R.id.root, new Intent().putExtra("pkg", feature.getAppPkgName()));
    }

    @Override
    public void fillEvent(Intent template, WidgetKind kind) {

        // The template and kind are ignored; the only effect is a refresh of this widget.
        FrameWorkWidget.updateWidget(widget);
    }

    public enum ScaleMode {
        CENTER_INSIDE(android.widget.ImageView.ScaleType.CENTER_INSIDE.ordinal(), R.layout.layout_com_image),
        FIT_XY(android.widget.ImageView.ScaleType.FIT_XY.ordinal(), R.layout.layout_com_image_fitxy),
        CENTER_CROP(android.widget.ImageView.ScaleType.CENTER_CROP.ordinal(), R.layout.layout_com_image_crop);
        public int scaleTypeOrdinal, layoutId;

        ScaleMode(int scaleOrdinal, int layoutId) {
            this.scaleTypeOrdinal = scaleOrdinal;
            this.layoutId = layoutId;
        }

        /**
         * Performs a linear scan of the three modes by the Android ScaleType ordinal; any other
         * ordinal, such as FIT_CENTER's, falls through to CENTER_INSIDE.
         */
        public static ScaleMode fromScaleType(int ordinal) {
            for (ScaleMode scale : values()) {
                if (scale.scaleTypeOrdinal == ordinal) {
                    return scale;
                }
            }
            return CENTER_INSIDE;
        }
    }
}
