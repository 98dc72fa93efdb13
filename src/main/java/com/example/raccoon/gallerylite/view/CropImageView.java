/*
 * Shows a bitmap scaled to fit and centred in the view, with a movable, resizable crop rectangle
 * over it, and cuts the chosen area out of the source bitmap. The four corner points are kept in
 * scaled-image coordinates, with the origin at the image's top-left, and onDraw and onTouchEvent
 * both shift by offsetX and offsetY to work in that space. updateLayout derives scale, offsets and
 * the starting frame from the bitmap and the view's current size, so it must run after a bitmap is
 * set and the view has a size; setBitmap and setRatio call it. A touch picks a corner or the
 * inside of the frame on down, adjusts the shared corners on move, and clears the selection on up
 * or cancel; getCropBitmap divides the corners by scale to get source pixels.
 */
package com.example.raccoon.gallerylite.view;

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
    /**
     * Source image; onDraw draws nothing while it is null, but updateLayout and getCropBitmap read
     * it without a check, so it has to be set first.
     */
    public Bitmap sourceBitmap = null;
    /**
     * Holds only the scale; the centring translation is applied to the canvas in onDraw instead.
     */
    public Matrix imageMatrix;

    public float imageWidth, imageHeight;
    /**
     * View pixels per source pixel, the smaller of the two axis fits, so the whole image shows.
     */
    public float scale;

    /**
     * Subtracted once from each view dimension in updateLayout, so the limiting axis keeps half of
     * it on each side.
     */
    public float padding;

    /**
     * Size of the image on screen; the drag bounds checks keep the frame inside 0..scaledWidth and
     * 0..scaledHeight.
     */
    public float scaledWidth, scaledHeight;

    /**
     * Where the scaled image's top-left sits in the view; touches are shifted by these to reach
     * corner coordinates.
     */
    public float offsetX, offsetY;
    /**
     * Only the starting frame size set by updateLayout; dragging changes the corners, not these.
     */
    public float cropWidth, cropHeight;

    public PointF topLeft = new PointF();
    public PointF topRight = new PointF();
    public PointF bottomRight = new PointF();
    public PointF bottomLeft = new PointF();

    /**
     * Holds the same PointF objects as the four named fields, so a change through either is seen
     * by both; the order sets hit-test priority and the activeCorner numbering.
     */
    public PointF[] corners = {topLeft, topRight, bottomRight, bottomLeft};

    public boolean fixedRatio = false;
    /**
     * Read by updateLayout and by every fixed-ratio drag, so set them before calling
     * setRatio(true).
     */
    public float ratioX = 1f, ratioY = 1f;

    /**
     * Serves as both the drawn handle size and the touch hit radius.
     */
    public float handleRadius = 30f;
    public float strokeWidth = 10f;

    /**
     * Computed once when the object is built, 90 with the default radius; later changes to
     * handleRadius don't change it.
     */
    public float minSize = handleRadius * 3;

    public Paint handlePaint = new Paint();
    public Paint linePaint = new Paint();

    // 0 = no corner, 1..4 = index + 1 into corners
    public int activeCorner = 0;
    public boolean moveCrop = false;
    /**
     * Last touch in image coordinates; each move step is measured from it.
     */
    public PointF lastTouch = new PointF();

    public CropImageView(Context context) {
        super(context);
        initPadding(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPadding(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPadding(context);
    }

    /**
     * Being final, the call from each constructor always runs this body rather than a subclass
     * override.
     */
    public final void initPadding(Context context) {
        // 32dp converted to pixels, rounded
        padding = (int) (32 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void updateLayout(){
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();

        // Example: a 1080 x 1920 view, padding 84 and a 4000 x 3000 bitmap give min(996/4000,
        // 1836/3000) = 0.249, so the image is 996 x 747 on screen.
        scale = Math.min((getWidth() - padding) / imageWidth,
                (getHeight() - padding) / imageHeight);

        imageMatrix = new Matrix();
        imageMatrix.setScale(scale, scale);

        scaledWidth = imageWidth * scale;
        scaledHeight = imageHeight * scale;

        // Centres the image; with the numbers above offsetX is 42 and offsetY is 586.5.
        offsetX = (getWidth() - scaledWidth) / 2f;
        offsetY = (getHeight() - scaledHeight) / 2f;

        handlePaint.setColor(Color.WHITE);

        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);

        cropWidth = scaledWidth;
        cropHeight = scaledHeight;

        // Without a fixed ratio the frame covers the whole image.
        if (fixedRatio){
            if(ratioX==ratioY){
                // A square ratio keeps the shorter side for both.
                if(cropWidth<cropHeight) cropHeight = cropWidth;
                else cropWidth = cropHeight;
            }else {
                if (ratioX > ratioY) {
                    // With the width kept, height = width * ratioY / ratioX. Example: width 600 at
                    // 3:2 gives height 400. Where that height would pass the image, the height is
                    // kept instead: 600 x 300 at 4:3 gives 400 x 300.
                    float uniform = Math.min(cropWidth / ratioX, cropHeight / ratioY);
                    cropWidth = uniform * ratioX;
                    cropHeight = uniform * ratioY;
                } else {
                    // Same fit for a taller ratio: 600 x 400 at 2:3 gives uniform min(300, 133.3)
                    // = 133.3, so about 267 x 400.
                    float uniform = Math.min(cropWidth / ratioX, cropHeight / ratioY);
                    cropWidth = uniform * ratioX;
                    cropHeight = uniform * ratioY;
                }
            }
        }

        // The frame starts at the image's top-left corner, so any earlier crop is discarded on
        // each call.
        topLeft.set(0, 0);
        topRight.set(cropWidth, 0);
        bottomRight.set(cropWidth, cropHeight);
        bottomLeft.set(0, cropHeight);

        invalidate();
    }

    public Bitmap getBitmap(){
        return sourceBitmap;
    }

    public Bitmap getCropBitmap(){
        // Dividing by scale maps screen coordinates back to source pixels, truncating toward zero;
        // with scale 0.25, corners at x 10.5 and 200 give x 42 and width 800 - 42 = 758.
        int x = (int) (topLeft.x / scale);
        int y = (int) (topLeft.y / scale);
        int width = (int) (bottomRight.x / scale) - x;
        int height = (int) (bottomRight.y / scale) - y;
        // Bitmap.createBitmap throws IllegalArgumentException when the rectangle falls outside the
        // source, so the corners must stay within the scaled image.
        return Bitmap.createBitmap(sourceBitmap, x, y, width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap == null) return;

        // From here on drawing uses the same coordinates as the corners.
        canvas.translate(offsetX, offsetY);
        canvas.drawBitmap(sourceBitmap, imageMatrix, new Paint());

        // The clip is saved and restored so that only the dimming is limited; edges and handles
        // are drawn over the whole canvas.
        canvas.save();
        RectF rect = new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
        // DIFFERENCE keeps everything outside the frame, so the translucent black darkens the
        // image and the padding around it but not the crop area.
        canvas.clipRect(rect, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.argb(120, 0, 0, 0));
        canvas.restore();

        canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, linePaint);
        canvas.drawLine(topRight.x, topRight.y, bottomRight.x, bottomRight.y, linePaint);
        canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, linePaint);
        canvas.drawLine(bottomLeft.x, bottomLeft.y, topLeft.x, topLeft.y, linePaint);

        // Handles are drawn after the edges so they sit on top.
        for (PointF corner : corners) {
            canvas.drawCircle(corner.x, corner.y, handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Shifted into image coordinates so it compares directly with the corners.
        PointF touchPoint = new PointF(event.getX() - offsetX, event.getY() - offsetY);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(touchPoint);
                activeCorner = 0;
                // Corners are tested in array order and the first strictly within handleRadius
                // wins, so overlapping handles favour top-left, then clockwise.
                for (int i = 0; i<4; i++){
                    PointF corner = corners[i];
                    double distance = Math.sqrt(Math.pow(corner.x - touchPoint.x, 2) +
                            Math.pow(corner.y - touchPoint.y, 2));
                    if (distance < handleRadius) {
                        activeCorner = i + 1;
                        break;
                    }
                }
                // Only a touch strictly inside the frame starts a move; one on an edge or outside
                // leaves both flags off, so the following move events change nothing.
                if (activeCorner == 0){
                    moveCrop = touchPoint.x > topLeft.x && touchPoint.x < topRight.x &&
                            touchPoint.y > topLeft.y && touchPoint.y < bottomLeft.y;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (activeCorner != 0 && !moveCrop) {
                    float deltaX = (touchPoint.x - lastTouch.x);
                    float deltaY = (touchPoint.y - lastTouch.y);
                    // lastTouch is updated before any check, so a refused step is dropped rather
                    // than added to the next one.
                    lastTouch.set(touchPoint);

                    switch (activeCorner) {
                        case 1:
                            // With a fixed ratio the vertical step comes from the horizontal one:
                            // at 4:3 a deltaX of 8 gives deltaY 6. Top-left and bottom-right take
                            // the same sign, since moving right and down shrinks both sides
                            // together.
                            if (fixedRatio) deltaY = deltaX / ratioX * ratioY;
                            float newTopLeftX = topLeft.x + deltaX;
                            float newTopLeftY = topLeft.y + deltaY;
                            // The corner must keep at least minSize to the opposite edges and stay
                            // inside the image.
                            boolean xValidTopLeft = topRight.x - newTopLeftX >= minSize;
                            boolean yValidTopLeft = bottomLeft.y - newTopLeftY >= minSize;
                            boolean xBoundsTopLeft = newTopLeftX >= 0;
                            boolean yBoundsTopLeft = newTopLeftY >= 0;
                            // Each corner drags one neighbour horizontally and the other
                            // vertically, so the frame stays an axis-aligned rectangle.
                            if (xValidTopLeft && xBoundsTopLeft && yValidTopLeft && yBoundsTopLeft){
                                topLeft.x += deltaX;
                                bottomLeft.x += deltaX;
                                topLeft.y += deltaY;
                                topRight.y += deltaY;
                            }else if(xValidTopLeft && xBoundsTopLeft && !fixedRatio){
                                topLeft.x += deltaX;
                                bottomLeft.x += deltaX;
                            }else if(yValidTopLeft && yBoundsTopLeft && !fixedRatio){
                                topLeft.y += deltaY;
                                topRight.y += deltaY;
                            }
                            break;

                        case 2:
                            // Top-right and bottom-left negate the derived step: top-right widens
                            // only if its top rises, and bottom-left narrows only if its bottom
                            // rises.
                            if (fixedRatio) deltaY = -(deltaX / ratioX * ratioY);
                            float newTopRightX = topRight.x + deltaX;
                            float newTopRightY = topRight.y + deltaY;
                            boolean xValidTopRight = newTopRightX - topLeft.x >= minSize;
                            boolean yValidTopRight = bottomRight.y - newTopRightY >= minSize;
                            boolean xBoundsTopRight = newTopRightX <= scaledWidth;
                            boolean yBoundsTopRight = newTopRightY >= 0;
                            if (xValidTopRight && xBoundsTopRight && yValidTopRight && yBoundsTopRight){
                                topRight.x += deltaX;
                                bottomRight.x += deltaX;
                                topRight.y += deltaY;
                                topLeft.y += deltaY;
                            }else if(xValidTopRight && xBoundsTopRight && !fixedRatio){
                                topRight.x += deltaX;
                                bottomRight.x += deltaX;
                            }else if(yValidTopRight && yBoundsTopRight && !fixedRatio){
                                topRight.y += deltaY;
                                topLeft.y += deltaY;
                            }
                            break;

                        case 3:
                            if (fixedRatio) deltaY = deltaX / ratioX * ratioY;
                            float newBottomRightX = bottomRight.x + deltaX;
                            float newBottomRightY = bottomRight.y + deltaY;
                            boolean xValidBottomRight = newBottomRightX - bottomLeft.x >= minSize;
                            boolean yValidBottomRight = newBottomRightY - topRight.y >= minSize;
                            boolean xBoundsBottomRight = newBottomRightX <= scaledWidth;
                            boolean yBoundsBottomRight = newBottomRightY <= scaledHeight;
                            if (xValidBottomRight && xBoundsBottomRight && yValidBottomRight && yBoundsBottomRight){
                                bottomRight.x += deltaX;
                                topRight.x += deltaX;
                                bottomRight.y += deltaY;
                                bottomLeft.y += deltaY;
                            }else if(xValidBottomRight && xBoundsBottomRight && !fixedRatio){
                                bottomRight.x += deltaX;
                                topRight.x += deltaX;
                            }else if(yValidBottomRight && yBoundsBottomRight && !fixedRatio){
                                bottomRight.y += deltaY;
                                bottomLeft.y += deltaY;
                            }
                            break;

                        case 4:
                            if (fixedRatio) deltaY = -(deltaX / ratioX * ratioY);
                            float newBottomLeftX = bottomLeft.x + deltaX;
                            float newBottomLeftY = bottomLeft.y + deltaY;
                            boolean xValidBottomLeft = bottomRight.x - newBottomLeftX >= minSize;
                            boolean yValidBottomLeft = newBottomLeftY - topLeft.y >= minSize;
                            boolean xBoundsBottomLeft = newBottomLeftX >= 0;
                            boolean yBoundsBottomLeft = newBottomLeftY <= scaledHeight;
                            if (xValidBottomLeft && xBoundsBottomLeft && yValidBottomLeft && yBoundsBottomLeft){
                                bottomLeft.x += deltaX;
                                topLeft.x += deltaX;
                                bottomLeft.y += deltaY;
                                bottomRight.y += deltaY;
                            }else if(xValidBottomLeft && xBoundsBottomLeft && !fixedRatio){
                                bottomLeft.x += deltaX;
                                topLeft.x += deltaX;
                            }else if(yValidBottomLeft && yBoundsBottomLeft && !fixedRatio){
                                bottomLeft.y += deltaY;
                                bottomRight.y += deltaY;
                            }
                            break;
                    }

                    // Redraws after every corner step, even a refused one.
                    invalidate();
                } else if(moveCrop){
                    float deltaX = (touchPoint.x - lastTouch.x);
                    float deltaY = (touchPoint.y - lastTouch.y);
                    lastTouch.set(touchPoint);

                    // Only two corners are checked, since the other two share their x and y
                    // values.
                    float newTopLeftX = topLeft.x + deltaX;
                    float newTopLeftY = topLeft.y + deltaY;

                    float newBottomRightX = bottomRight.x + deltaX;
                    float newBottomRightY = bottomRight.y + deltaY;

                    boolean xValidLeft = newTopLeftX >= 0;
                    boolean yValidLeft = newTopLeftY >= 0;
                    boolean xValidRight = newBottomRightX <= scaledWidth;
                    boolean yValidRight = newBottomRightY <= scaledHeight;

                    // A move that would leave the image slides along the blocking edge instead:
                    // with topLeft.x at 0, deltaX -5 and deltaY 10 fail only on x, so the frame
                    // moves down 10.
                    if (xValidLeft && yValidLeft && xValidRight && yValidRight){

                        topLeft.x += deltaX;
                        topLeft.y += deltaY;

                        topRight.x += deltaX;
                        topRight.y += deltaY;

                        bottomRight.x += deltaX;
                        bottomRight.y += deltaY;

                        bottomLeft.x += deltaX;
                        bottomLeft.y += deltaY;

                    }else if (xValidLeft && xValidRight){

                        topLeft.x += deltaX;
                        topRight.x += deltaX;
                        bottomRight.x += deltaX;
                        bottomLeft.x += deltaX;

                    }else if (yValidLeft && yValidRight){

                        topLeft.y += deltaY;
                        topRight.y += deltaY;
                        bottomRight.y += deltaY;
                        bottomLeft.y += deltaY;
                    }

                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing both flags ends the gesture; the next down chooses again.
                activeCorner = 0;
                moveCrop = false;
                break;
        }

        // Returning true consumes every event, including ACTION_DOWN, which Android requires for
        // the view to keep receiving the rest of the gesture.
        return true;
    }

    public void setBitmap(Bitmap bitmap){
        this.sourceBitmap = bitmap;
        // Recomputing the layout also resets the crop frame for the new image.
        updateLayout();
    }

    public void setRatio(boolean fixedRatio){
        this.fixedRatio = fixedRatio;
        // Resets the frame to the top-left under the new ratio mode; a bitmap and a view size are
        // needed first.
        updateLayout();
    }
}
