/*
 * Draws a bitmap fitted and centred through an image matrix, keeps a crop frame in view
 * coordinates inside the displayed image, and maps that frame back to bitmap pixels on demand.
 * layoutImage sets scale, matrix and imageRect whenever the bitmap or view size changes, then
 * initFrame re-centres the frame, so a new bitmap, size or ratio discards a dragged frame. A touch
 * picks a corner or the interior on down, then resizes or moves the frame by per-event deltas
 * clamped to imageRect. onDraw dims the image outside the frame and adds border, thirds guides and
 * corner handles per the show modes.
 */
package com.bridenix.bee.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bridenix.bee.R;

/** Image view with a movable, resizable crop frame; returns the part of the bitmap inside the frame. */
public class CCropImageView extends ImageView {
    /**
     * One Paint serves overlay, border, guides and handles; onDraw sets style, colour and stroke
     * before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * Bounds of the displayed bitmap in view pixels; empty until layoutImage runs with a bitmap
     * and a non-zero size.
     */
    private final RectF imageRect = new RectF();
    /**
     * An empty frame turns off drawing of the overlay, touch handling and cropping.
     */
    private final RectF frame = new RectF();
    private Bitmap bitmap = null;
    /**
     * View pixels per bitmap pixel, shared by layoutImage and getCroppedBitmap.
     */
    private float scale = 1f;
    private CropShape cropShape = CropShape.FREE;
    private int aspectX = 1;
    private int aspectY = 1;
    private ShowMode guideMode = ShowMode.SHOW_ALWAYS;
    private ShowMode handleMode = ShowMode.SHOW_ALWAYS;
    /**
     * Current visibility, recomputed from the modes by the setters and switched on during a touch
     * for SHOW_ON_TOUCH.
     */
    private boolean showGuides = true;
    private boolean showHandles = true;
    private CropHandle touchArea = CropHandle.OUT_OF_BOUNDS;
    /**
     * Position of the previous touch event, so each move applies only the change since then.
     */
    private float lastX;
    private float lastY;
    private final float density;
    /**
     * Radius of the handle circles in pixels; touchPadding widens the hit radius beyond it.
     */
    private float handleSize;
    private float touchPadding;
    private float minFrameSize;
    private float frameStroke;
    private float guideStroke;
    private int backgroundColor = 0xFF222222;
    private int overlayColor = 0xAA1C1C1C;
    private int frameColor = 0xFFFFFFFF;
    private int handleColor = 0xFFFFFFFF;
    private int guideColor = 0xBBFFFFFF;
    private boolean cropEnabled = true;
    /**
     * Share of each fitted side the first frame covers.
     */
    private float initialFrameScale = 0.75f;

    public CCropImageView(Context context) {
        this(context, null);
    }

    public CCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        // MATRIX makes the view draw with the matrix set in layoutImage, so imageRect matches the
        // drawn image.
        setScaleType(ScaleType.MATRIX);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CropImageView, defStyle, 0);
        try {
            // getWidth and getHeight are still zero here, so layoutImage returns early and the
            // real layout waits for onSizeChanged.
            Drawable src = ta.getDrawable(R.styleable.CropImageView_imgSrc);
            if (src instanceof BitmapDrawable) {
                setImageBitmap(((BitmapDrawable) src).getBitmap());
            }
            int mode = ta.getInt(R.styleable.CropImageView_cropMode, 0);
            // Any positive value selects CUSTOM, zero or negative FREE; the ratio stays at the 1:1
            // defaults until setCropRatio.
            cropShape = CropShape.values()[mode > 0 ? 1 : 0];
            backgroundColor = ta.getColor(R.styleable.CropImageView_backgroundColor, backgroundColor);
            overlayColor = ta.getColor(R.styleable.CropImageView_overlayColor, overlayColor);
            frameColor = ta.getColor(R.styleable.CropImageView_frameColor, frameColor);
            handleColor = ta.getColor(R.styleable.CropImageView_handleColor, handleColor);
            guideColor = ta.getColor(R.styleable.CropImageView_guideColor, guideColor);
            setGuideShowMode(modeOf(ta.getInt(R.styleable.CropImageView_guideShowMode, 1)));
            setHandleShowMode(modeOf(ta.getInt(R.styleable.CropImageView_handleShowMode, 1)));
            handleSize = ta.getDimension(R.styleable.CropImageView_handleSize, 12 * density);
            touchPadding = ta.getDimension(R.styleable.CropImageView_touchPadding, 0);
            minFrameSize = ta.getDimension(R.styleable.CropImageView_minFrameSize, 50 * density);
            frameStroke = ta.getDimension(R.styleable.CropImageView_frameStrokeWeight, 3 * density);
            guideStroke = ta.getDimension(R.styleable.CropImageView_guideStrokeWeight, 1 * density);
            cropEnabled = ta.getBoolean(R.styleable.CropImageView_cropEnabled, true);
            // Clamped to 0.01..1 so the first frame is never empty nor larger than the image; 1.5
            // becomes 1.
            initialFrameScale = Math.max(0.01f, Math.min(1f, ta.getFloat(R.styleable.CropImageView_initialFrameScale, 0.75f)));
        } finally {
            ta.recycle();
        }
    }

    /**
     * An unknown value falls back to SHOW_ALWAYS.
     */
    private static ShowMode modeOf(int value) {
        for (ShowMode mode : ShowMode.values()) {
            if (mode.getValue() == value) {
                return mode;
            }
        }
        return ShowMode.SHOW_ALWAYS;
    }

    public void setTouchPaddingInDp(int dp) {
        touchPadding = dp * density;
    }

    public void setHandleShowMode(ShowMode mode) {
        handleMode = mode;
        // Only SHOW_ALWAYS shows handles at rest; SHOW_ON_TOUCH adds them in onTouchEvent, other
        // modes keep them hidden.
        showHandles = mode == ShowMode.SHOW_ALWAYS;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideMode = mode;
        showGuides = mode == ShowMode.SHOW_ALWAYS;
        invalidate();
    }

    /** Keeps the frame to width:height. */
    public void setCropRatio(int width, int height) {
        // Non-positive terms are ignored; otherwise the frame is rebuilt centred, so a later call
        // also resets a dragged frame.
        if (width > 0 && height > 0) {
            cropShape = CropShape.CUSTOM;
            aspectX = width;
            aspectY = height;
            initFrame();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Stored before layoutImage reads it; a null bitmap makes layoutImage return, leaving
        // imageRect and frame as they were.
        bitmap = bm;
        super.setImageBitmap(bm);
        layoutImage(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage(w, h);
    }

    /** Fits the bitmap in the view, centred, and puts the frame in its middle. */
    private void layoutImage(int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        int pw = width - getPaddingLeft() - getPaddingRight();
        int ph = height - getPaddingTop() - getPaddingBottom();
        // The smaller ratio keeps the whole bitmap visible: a 1000x500 view without padding and a
        // 2000x2000 bitmap give min(0.5, 0.25) = 0.25, a 500x500 image.
        scale = Math.min((float) pw / bitmap.getWidth(), (float) ph / bitmap.getHeight());
        // Centres along the slack axis: left = (1000 - 500) / 2 = 250, top = 0 in that example.
        float left = getPaddingLeft() + (pw - bitmap.getWidth() * scale) / 2;
        float top = getPaddingTop() + (ph - bitmap.getHeight() * scale) / 2;
        // Scale first, then translate, so the offset stays in view pixels and is not multiplied by
        // scale.
        matrix.setScale(scale, scale);
        matrix.postTranslate(left, top);
        setImageMatrix(matrix);
        // (250, 0, 750, 500) in the example; hit tests, clamps and the crop mapping depend on it
        // matching the matrix.
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        initFrame();
    }

    private void initFrame() {
        if (imageRect.isEmpty()) {
            return;
        }
        float w = imageRect.width();
        float h = imageRect.height();
        if (cropShape == CropShape.CUSTOM) {
            float ratio = (float) aspectX / aspectY;
            // Shortens the side too long for the ratio: a 500x500 image at 16:9 keeps w = 500 and
            // sets h = 500 / 1.78 ≈ 281.
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        w *= initialFrameScale;
        h *= initialFrameScale;
        // Centred on the image; in the layout example at 0.75, (312.5, 62.5, 687.5, 437.5).
        frame.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2, imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
        invalidate();
    }

    /** The part of the bitmap inside the frame. */
    public Bitmap getCroppedBitmap() {
        // Returns the held bitmap itself, or null when there is none.
        if (bitmap == null || frame.isEmpty()) {
            return bitmap;
        }
        // Reverses the layout mapping: frame.left 312.5 gives (312.5 - 250) / 0.25 = 250 bitmap
        // pixels; negatives from rounding become 0.
        int x = Math.max(0, Math.round((frame.left - imageRect.left) / scale));
        int y = Math.max(0, Math.round((frame.top - imageRect.top) / scale));
        // Cut to what remains of the bitmap from x and y, so rounding cannot pass its edge: 375 /
        // 0.25 = 1500 fits in 2000 - 250.
        int w = Math.min(bitmap.getWidth() - x, Math.round(frame.width() / scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(frame.height() / scale));
        if (w <= 0 || h <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Background, then the image via super, then the overlay on top; another order would hide
        // the image or the frame.
        canvas.drawColor(backgroundColor);
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(overlayColor);
        // Four strips inside imageRect: full width above and below the frame, then left and right
        // only between its top and bottom, so no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, paint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(frameStroke);
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);
        if (showGuides) {
            paint.setStrokeWidth(guideStroke);
            paint.setColor(guideColor);
            // Lines at one and two thirds of the frame's width and height.
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
        if (showHandles) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(handleColor);
            canvas.drawCircle(frame.left, frame.top, handleSize, paint);
            canvas.drawCircle(frame.right, frame.top, handleSize, paint);
            canvas.drawCircle(frame.left, frame.bottom, handleSize, paint);
            canvas.drawCircle(frame.right, frame.bottom, handleSize, paint);
        }
    }

    private boolean near(float x, float y, float cx, float cy) {
        // Squared distances avoid a square root: radius 24 px, touch 10 px right and 20 px below
        // the corner gives 100 + 400 = 500 ≤ 576, a hit.
        float r = handleSize + touchPadding;
        return (x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r;
    }

    private CropHandle findArea(float x, float y) {
        // Corners come before the interior and in this order, so a touch reaching two corners of a
        // small frame takes the earlier one, and a touch just outside a corner still grabs it.
        if (near(x, y, frame.left, frame.top)) return CropHandle.LEFT_TOP;
        if (near(x, y, frame.right, frame.top)) return CropHandle.RIGHT_TOP;
        if (near(x, y, frame.left, frame.bottom)) return CropHandle.LEFT_BOTTOM;
        if (near(x, y, frame.right, frame.bottom)) return CropHandle.RIGHT_BOTTOM;
        return frame.contains(x, y) ? CropHandle.CENTER : CropHandle.OUT_OF_BOUNDS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to other handlers; the frame stays fixed.
        if (!cropEnabled || bitmap == null || frame.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = findArea(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                showGuides |= guideMode == ShowMode.SHOW_ON_TOUCH;
                showHandles |= handleMode == ShowMode.SHOW_ON_TOUCH;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas run from the previous event, not from ACTION_DOWN, so lastX and lastY are
                // updated at once.
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                // A gesture that began outside the frame is consumed without effect.
                if (touchArea == CropHandle.CENTER) {
                    moveFrame(dx, dy);
                } else if (touchArea != CropHandle.OUT_OF_BOUNDS) {
                    resizeFrame(dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = CropHandle.OUT_OF_BOUNDS;
                // Restores at-rest visibility, undoing the SHOW_ON_TOUCH additions.
                showGuides = guideMode == ShowMode.SHOW_ALWAYS;
                showHandles = handleMode == ShowMode.SHOW_ALWAYS;
                invalidate();
                return true;
        }
        return false;
    }

    private void moveFrame(float dx, float dy) {
        // Keeps the frame inside imageRect: with frame.left 312.5 and image left 250, dx = -100
        // becomes -62.5.
        dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
        dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Drags the touched corner; the opposite corner stays, the ratio is kept for a custom shape. */
    private void resizeFrame(float dx, float dy) {
        // Left and top corners move that edge, so their deltas are negated: dragging a left corner
        // 20 px left (dx = -20) widens the frame by 20.
        boolean left = touchArea == CropHandle.LEFT_TOP || touchArea == CropHandle.LEFT_BOTTOM;
        boolean top = touchArea == CropHandle.LEFT_TOP || touchArea == CropHandle.RIGHT_TOP;
        float w = frame.width() + (left ? -dx : dx);
        float h = frame.height() + (top ? -dy : dy);
        // Room from the fixed opposite edge to the image edge.
        float maxW = left ? frame.right - imageRect.left : imageRect.right - frame.left;
        float maxH = top ? frame.bottom - imageRect.top : imageRect.bottom - frame.top;
        // The minimum side, but never more than the image's shorter side.
        float min = Math.min(minFrameSize, Math.min(imageRect.width(), imageRect.height()));
        if (cropShape == CropShape.CUSTOM) {
            float ratio = (float) aspectX / aspectY;
            // Takes the larger of the dragged width and the width implied by the dragged height,
            // caps it by both rooms, then floors it; the floor comes last and wins. At 2:1 with
            // min 100 the floor is 100, so h stays at least 50.
            w = Math.max(w, h * ratio);
            w = Math.min(Math.min(w, maxW), maxH * ratio);
            w = Math.max(w, Math.min(min, min * ratio));
            h = w / ratio;
        } else {
            // Each side is clamped alone: frame (312.5, 62.5, 687.5, 437.5) in image (250, 0, 750,
            // 500), bottom-right dragged dx = 100 gives w = 475, capped at 437.5, so right lands
            // on 750.
            w = Math.max(min, Math.min(w, maxW));
            h = Math.max(min, Math.min(h, maxH));
        }
        // Only the grabbed edges move; the opposite corner stays fixed.
        if (left) frame.left = frame.right - w; else frame.right = frame.left + w;
        if (top) frame.top = frame.bottom - h; else frame.bottom = frame.top + h;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The frame position is not saved; restore re-centres it. The handle mode goes into the
        // field named frameMode.
        CropSavedState state = new CropSavedState(super.onSaveInstanceState());
        state.cropShape = cropShape;
        state.aspectX = aspectX;
        state.aspectY = aspectY;
        state.guideMode = guideMode;
        state.frameMode = handleMode;
        state.showGuides = showGuides;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Foreign state goes to super unchanged.
        if (!(state instanceof CropSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        CropSavedState ss = (CropSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        cropShape = ss.cropShape;
        aspectX = ss.aspectX;
        aspectY = ss.aspectY;
        // The setters recompute visibility from the modes, and initFrame rebuilds a centred frame
        // at the restored ratio once imageRect exists.
        setGuideShowMode(ss.guideMode);
        setHandleShowMode(ss.frameMode);
        initFrame();
    }
}
