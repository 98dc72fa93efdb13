/*
 * Shows a bitmap scaled to fit the view, less a margin, and centred, with a crop rectangle over it
 * that the user can drag whole or resize by four corner handles, optionally at a fixed aspect
 * ratio. updateCropLayout computes the scale, offsets and starting crop, so it must run once a
 * bitmap is set and the view has a size; setBitmap and setRatio both call it. Crop corners are
 * kept in scaled-image coordinates: onDraw translates the canvas by the image offset, onTouchEvent
 * subtracts the same offset, and getCropBitmap divides by the scale to map them back to bitmap
 * pixels.
 */
package com.torlemex.raccoon.lib.imagepickerlite.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    public boolean keepRatio = false;
    public float ratioX = 1, ratioY = 1;
    /**
     * Applied to linePaint only inside updateCropLayout, so a change takes effect after the next
     * layout call.
     */
    public float lineStrokeWidth = 10;
    public float cornerRadius = 30;
    public Bitmap bitmap = null;
    public float bitmapWidth, bitmapHeight;
    /**
     * Set by updateCropLayout; scaledWidth and scaledHeight bound every crop corner, and
     * imageOffsetX and imageOffsetY are the view position of the image's top-left.
     */
    public float scaledWidth, scaledHeight;
    public float imageOffsetX, imageOffsetY;
    public float scale;
    public Matrix imageMatrix;

    /**
     * Evaluated once at construction from the starting cornerRadius, giving 90; assigning
     * cornerRadius later leaves it unchanged.
     */
    public float minCropSize = cornerRadius * 3;
    public Paint linePaint = new Paint();
    public Paint cornerPaint = new Paint();
    /**
     * The four points form an axis-aligned rectangle: every update moves topLeft.x with
     * bottomLeft.x, topRight.x with bottomRight.x, topLeft.y with topRight.y and bottomLeft.y with
     * bottomRight.y, so touch code may read any matching corner as an edge position.
     */
    public PointF topLeft = new PointF();
    public PointF topRight = new PointF();
    public PointF bottomRight = new PointF();
    public PointF bottomLeft = new PointF();
    /**
     * Holds the same PointF objects as the four fields, so moving a field moves the array entry;
     * array index plus one is the touchedCorner code, clockwise from topLeft.
     */
    public PointF[] corners = {topLeft, topRight, bottomRight, bottomLeft};

    // 1-4 for the corner being dragged, 0 for none
    public int touchedCorner = 0;
    public boolean isDraggingCrop = false;
    // Margin kept free around the image when fitting it into the view
    public float fitMargin;
    /**
     * Previous touch in image coordinates; each move takes its delta from it and replaces it even
     * when the move is refused, so blocked motion is dropped rather than saved up.
     */
    public PointF lastTouch = new PointF();
    public float cropWidth, cropHeight;

    public CropImageView(Context context) {
        super(context);
        initFitMargin(context);
    }

    public final void initFitMargin(Context context) {
        float marginDp = 32;
        final float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to nearest by adding 0.5 before the int cast: at density
        // 2 this is 64.5, stored as 64.
        fitMargin = (int) (marginDp * density + 0.5f);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFitMargin(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFitMargin(context);
    }

    public final void updateCropLayout() {
        // A bitmap must be set first; a null bitmap makes getWidth throw NullPointerException.
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        // The whole margin is taken from each dimension and the offsets below split it, so at
        // density 2 a 1080-wide view leaves 1016 pixels with 32 on each side when width limits the
        // scale.
        float scaleX = (getWidth() - fitMargin) / bitmapWidth;
        float scaleY = (getHeight() - fitMargin) / bitmapHeight;

        // The smaller factor makes both sides fit, and one factor on both axes keeps the aspect.
        // Example: with 1016x1936 free, a 2032x1600 bitmap gives scaleX 0.5 and scaleY 1.21, so
        // scale 0.5 and a 1016x800 image.
        scale = Math.min(scaleX, scaleY);
        imageMatrix = new Matrix();
        imageMatrix.setScale(scale, scale);
        scaledWidth = bitmapWidth * scale;
        scaledHeight = bitmapHeight * scale;
        imageOffsetX = (getWidth() - scaledWidth) / 2;
        imageOffsetY = (getHeight() - scaledHeight) / 2;
        cornerPaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        // Without keepRatio the crop starts as the whole image.
        cropWidth = scaledWidth;
        cropHeight = scaledHeight;
        if (keepRatio) {
            if (ratioX == ratioY) {
                // Equal components give a square on the shorter side, such as 600x600 for a
                // 1000x600 image.
                cropWidth = scaledWidth < scaledHeight ? scaledWidth : scaledHeight;
                cropHeight = cropWidth;
            } else {
                float ratio;
                // The side named by the larger ratio component is filled, unless the other side
                // would then pass the image. Example: image 1016x800 at 4:3 gives ratio 254, so
                // the crop is 1016x762; image 1000x500 at 4:3 gives ratio 166.7, so 667x500.
                if (ratioX > ratioY) {
                    ratio = Math.min(scaledWidth / ratioX, scaledHeight / ratioY);
                } else {
                    ratio = Math.min(scaledWidth / ratioX, scaledHeight / ratioY);
                }
                cropWidth = ratioX * ratio;
                cropHeight = ratioY * ratio;
            }
        }

        // The crop restarts at the image's top-left, discarding any earlier position.
        topLeft.set(0, 0);
        topRight.set(cropWidth, 0);
        bottomRight.set(cropWidth, cropHeight);
        bottomLeft.set(0, cropHeight);
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until a bitmap is set there is no layout to draw from, so nothing is drawn.
        if (bitmap == null) {
            return;
        }
        // After this translate, crop coordinates map directly to canvas positions over the image.
        canvas.translate(imageOffsetX, imageOffsetY);
        canvas.drawBitmap(bitmap, imageMatrix, new Paint());
        // Draw shadow around crop rect

        canvas.save();

        // DIFFERENCE clips away the crop rectangle, so the translucent black below dims the image
        // and margins outside it; save and restore drop the clip before the border lines are
        // drawn.
        canvas.clipRect(new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y), Region.Op.DIFFERENCE);
        canvas.drawColor(Color.argb(0x78, 0, 0, 0));

        canvas.restore();
        //Draw outer rect
        canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, linePaint);
        canvas.drawLine(topRight.x, topRight.y, bottomRight.x, bottomRight.y, linePaint);
        canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, linePaint);
        canvas.drawLine(bottomLeft.x, bottomLeft.y, topLeft.x, topLeft.y, linePaint);

        // Handles are filled circles of cornerRadius, the same radius used to hit-test them on
        // touch.
        for (PointF corner : corners) {
            canvas.drawCircle(corner.x, corner.y, cornerRadius, cornerPaint);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getCropBitmap() {
        // Dividing by scale maps view coordinates back to bitmap pixels, truncating each edge: at
        // scale 0.5 a crop from 100.6 to 600 gives pixels 201 to 1200, width 999.
        int cropStartX = (int) (topLeft.x / scale);
        int cropStartY = (int) (topLeft.y / scale);
        int cropEndX = (int) (bottomRight.x / scale);
        int cropEndY = (int) (bottomRight.y / scale);
        return Bitmap.createBitmap(bitmap, cropStartX, cropStartY, cropEndX - cropStartX, cropEndY - cropStartY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shifting by the image offset puts touches in the same coordinates as the crop corners.
        PointF touch = new PointF(event.getX() - imageOffsetX, event.getY() - imageOffsetY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(touch);
                touchedCorner = 0;

                // The first corner in clockwise order whose centre is closer than cornerRadius is
                // taken, coded as its index plus one.
                for (int i = 0; i < corners.length; i++) {
                    PointF point = corners[i];
                    double distance = Math.sqrt(Math.pow(point.x - touch.x, 2) + Math.pow(point.y - touch.y, 2));
                    if (distance < cornerRadius) {
                        touchedCorner = i + 1;
                        break;
                    }
                }
                if (touchedCorner == 0) {
                    // Only a press strictly inside the rectangle and off every handle starts a
                    // whole-crop drag; a press elsewhere leaves both flags clear, so later moves
                    // do nothing.
                    isDraggingCrop = touch.x > topLeft.x && touch.x < topRight.x &&
                            touch.y > topLeft.y && touch.y < bottomLeft.y;
                }
                // Returning true for the down event keeps move and up events coming to this view.
                return true;

            case MotionEvent.ACTION_MOVE:
                if (touchedCorner == 0 || isDraggingCrop) {
                    if (isDraggingCrop) {

                        float dx = touch.x - lastTouch.x;
                        float dy = touch.y - lastTouch.y;
                        lastTouch.set(touch);

                        // Each flag checks one edge against the image bounds after the move.
                        boolean canUpdateLeftX = topLeft.x + dx >= 0;
                        boolean canUpdateTopY = topLeft.y + dy >= 0;
                        boolean canUpdateRightX = bottomRight.x + dx <= scaledWidth;
                        boolean canUpdateBottomY = bottomRight.y + dy <= scaledHeight;

                        // If every edge stays inside, the whole rectangle moves; otherwise each
                        // axis moves only if both its edges fit, so the crop slides along a wall.
                        // Example: topLeft.x at 5 with dx -10 blocks x, while y still follows dy.
                        if (canUpdateLeftX && canUpdateTopY && canUpdateRightX && canUpdateBottomY) {
                            topLeft.x += dx;
                            topLeft.y += dy;
                            topRight.x += dx;
                            topRight.y += dy;
                            bottomRight.x += dx;
                            bottomRight.y += dy;
                            bottomLeft.x += dx;
                            bottomLeft.y += dy;
                        } else {
                            if (canUpdateLeftX && canUpdateRightX) {
                                topLeft.x += dx;
                                topRight.x += dx;
                                bottomRight.x += dx;
                                bottomLeft.x += dx;
                            }
                            if (canUpdateTopY && canUpdateBottomY) {
                                topLeft.y += dy;
                                topRight.y += dy;
                                bottomRight.y += dy;
                                bottomLeft.y += dy;
                            }
                        }
                        invalidate();
                    }
                } else {
                    float dx = touch.x - lastTouch.x;
                    float dy = touch.y - lastTouch.y;
                    lastTouch.set(touch);

                    // Each case moves the dragged point and the two neighbours sharing its x or y,
                    // keeping the rectangle axis-aligned.
                    switch (touchedCorner) {
                        case 1:
                            // With keepRatio, dy is derived from dx so the crop keeps
                            // ratioX:ratioY; at 4:3, dx -40 gives dy -30, growing the crop up and
                            // left.
                            if (keepRatio) {// topLeft
                                dy = dx / ratioX * ratioY;
                            }
                            {//topLeft
                                float pointX = topLeft.x + dx;
                                float pointY = topLeft.y + dy;
                                // Each axis needs the crop to stay at least minCropSize on that
                                // side and the point to stay inside the image.
                                boolean canUpdateLeftX = topRight.x - pointX >= minCropSize && pointX >= 0;
                                boolean canUpdateTopY = bottomLeft.y - pointY >= minCropSize && pointY >= 0;
                                // Under keepRatio only a full move is allowed, since moving one
                                // axis alone would break the ratio; otherwise the axis that passes
                                // moves alone.
                                if (canUpdateLeftX && canUpdateTopY) {
                                    topLeft.x += dx;
                                    bottomLeft.x += dx;
                                    topLeft.y += dy;
                                    topRight.y += dy;
                                } else if (canUpdateLeftX && !keepRatio) {
                                    topLeft.x += dx;
                                    bottomLeft.x += dx;
                                } else if (canUpdateTopY && !keepRatio) {
                                    topLeft.y += dy;
                                    topRight.y += dy;
                                }
                            }
                            break;
                        case 2:
                            if (keepRatio) {// topRight
                                // The sign is flipped because moving this corner right grows the
                                // width while the top must rise: at 4:3, dx 40 gives dy -30.
                                dy = -(dx / ratioX * ratioY);
                            }
                            {
                                float pointX = topRight.x + dx;
                                float pointY = topRight.y + dy;
                                boolean canUpdateRightX = pointX - topLeft.x >= minCropSize && pointX <= scaledWidth;
                                boolean canUpdateTopY = bottomRight.y - pointY >= minCropSize && pointY >= 0;
                                if (canUpdateRightX && canUpdateTopY) {
                                    topRight.x += dx;
                                    bottomRight.x += dx;
                                    topRight.y += dy;
                                    topLeft.y += dy;
                                } else if (canUpdateRightX && !keepRatio) {
                                    topRight.x += dx;
                                    bottomRight.x += dx;
                                } else if (canUpdateTopY && !keepRatio) {
                                    topLeft.y += dy;
                                    topRight.y += dy;
                                }
                            }
                            break;
                        case 3:
                            if (keepRatio) {// bottomRight
                                dy = dx / ratioX * ratioY;
                            }
                            {
                                float pointX = bottomRight.x + dx;
                                float pointY = bottomRight.y + dy;

                                // bottomLeft.x and topRight.y equal the left and top edges by the
                                // rectangle invariant.
                                boolean canUpdateRightX = pointX - bottomLeft.x >= minCropSize && pointX <= scaledWidth;
                                boolean canUpdateBottomY = pointY - topRight.y >= minCropSize && pointY <= scaledHeight;
                                if (canUpdateRightX && canUpdateBottomY) {
                                    bottomRight.x += dx;
                                    topRight.x += dx;
                                    bottomRight.y += dy;
                                    bottomLeft.y += dy;
                                } else if (canUpdateRightX && !keepRatio) {
                                    bottomRight.x += dx;
                                    topRight.x += dx;
                                } else if (canUpdateBottomY && !keepRatio) {
                                    bottomRight.y += dy;
                                    bottomLeft.y += dy;
                                }
                            }
                            break;
                        case 4:
                            if (keepRatio) {// bottomLeft
                                // As for topRight, the sign is flipped: at 4:3, dx -40 gives dy
                                // 30, growing the crop down and left.
                                dy = -(dx / ratioX * ratioY);
                            }
                            {
                                float pointX = bottomLeft.x + dx;
                                float pointY = bottomLeft.y + dy;

                                boolean canUpdateLeftX = bottomRight.x - pointX >= minCropSize && pointX >= 0;
                                boolean canUpdateBottomY = pointY - topLeft.y >= minCropSize && pointY <= scaledHeight;

                                if (canUpdateLeftX && canUpdateBottomY) {
                                    bottomLeft.x += dx;
                                    topLeft.x += dx;
                                    bottomLeft.y += dy;
                                    bottomRight.y += dy;
                                } else if (canUpdateLeftX && !keepRatio) {
                                    bottomLeft.x += dx;
                                    topLeft.x += dx;
                                } else if (canUpdateBottomY && !keepRatio) {
                                    bottomLeft.y += dy;
                                    bottomRight.y += dy;
                                }
                            }
                            break;
                    }

                    // Redraws after any corner case, even when the limits refused the move.
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing both flags ends the gesture, so the next press starts fresh.
                touchedCorner = 0;
                isDraggingCrop = false;
                break;

            default:
                break;
        }

        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Recomputes scale and offsets from the view's current width and height and resets the
        // crop to its starting size at the top-left.
        this.updateCropLayout();
    }

    public void setRatio(boolean keepRatio) {
        // ratioX and ratioY are read from the public fields, so set them before this call; a
        // bitmap must already be set, and the crop resets just as in setBitmap.
        this.keepRatio = keepRatio;
        this.updateCropLayout();
    }

}
