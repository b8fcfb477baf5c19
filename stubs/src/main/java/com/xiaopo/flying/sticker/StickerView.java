// Stand-in for the sticker library (com.xiaopo.flying.sticker), which no registry here serves:
// written from the app's calls alone.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws its children, then its stickers in the order added. The current sticker gets a border and
 * its icons at its corners; a touch selects, drags, or runs the event of the icon touched.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    // stickers added before the view had a size, with their Position
    private final Map<Sticker, Integer> unplaced = new HashMap<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private boolean locked;
    private boolean constrained;
    private OnStickerOperationListener onStickerOperationListener;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    // the gesture: where it started, the sticker's matrix then, and its centre
    private final Matrix downMatrix = new Matrix();
    private float downX, downY;
    private PointF center;
    private boolean moved;
    private Sticker lastTapped;
    private long lastTapTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** While constrained, a dragged sticker's centre stays inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, Sticker.Position.CENTER);
    }

    /** Adds the sticker at the centre, or at the top, and makes it the current one. */
    public void addSticker(Sticker sticker, int position) {
        if (getWidth() > 0) {
            place(sticker, position);
        } else {
            unplaced.put(sticker, position);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
    }

    public boolean remove(Sticker sticker) {
        unplaced.remove(sticker);
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        invalidate();
        return stickers.remove(sticker);
    }

    /** The view as drawn, stickers included; it leaves no sticker current, so no border or icons. */
    public Bitmap createBitmap() {
        handlingSticker = null;
        invalidate();
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private void place(Sticker sticker, int position) {
        // A new sticker keeps its own size here, centred across and either centred down or at the
        // top, while the library also scales a new sticker to fit the view's size when it adds it.
        float top = position == Sticker.Position.TOP ? 0 : (getHeight() - sticker.getHeight()) / 2f;
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth()) / 2f, top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Map.Entry<Sticker, Integer> entry : unplaced.entrySet()) {
            place(entry.getKey(), entry.getValue());
        }
        unplaced.clear();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && !locked) {
            float[] c = handlingSticker.getMappedCorners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, c[icon.getGravity() * 2], c[icon.getGravity() * 2 + 1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // Only one finger is followed here, with no case for a second pointer, whereas the library
        // also scales and rotates the current sticker with a two-finger gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // A touched icon gets no down event here, so its event runs only on move and up,
                // while the library's icon events are also called on the down.
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) {
                    handlingSticker = findSticker(downX, downY);
                }
                if (handlingSticker != null) {
                    downMatrix.set(handlingSticker.getMatrix());
                    center = handlingSticker.getMappedCenter();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(event.getX() - downX, event.getY() - downY) < touchSlop) {
                    break;
                }
                moved = true;
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                } else if (handlingSticker != null) {
                    drag(event);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionUp(this, event);
                    currentIcon = null;
                } else if (handlingSticker != null && moved) {
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerDragFinished(handlingSticker);
                    }
                } else if (handlingSticker != null) {
                    tap(handlingSticker, event.getEventTime());
                }
                invalidate();
                break;
        }
        return true;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        float[] c = handlingSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            int i = icon.getGravity() * 2;
            if (Math.hypot(x - c[i], y - c[i + 1]) <= icon.getRadius()) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void drag(MotionEvent event) {
        Matrix matrix = handlingSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postTranslate(event.getX() - downX, event.getY() - downY);
        if (constrained) {
            PointF moved = handlingSticker.getMappedCenter();
            float x = Math.max(0, Math.min(getWidth(), moved.x));
            float y = Math.max(0, Math.min(getHeight(), moved.y));
            matrix.postTranslate(x - moved.x, y - moved.y);
        }
    }

    private void tap(Sticker sticker, long time) {
        boolean doubleTap = sticker == lastTapped && time - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
        lastTapped = doubleTap ? null : sticker;
        lastTapTime = time;
        if (onStickerOperationListener == null) {
            return;
        }
        if (doubleTap) {
            onStickerOperationListener.onStickerDoubleTapped(sticker);
        } else {
            onStickerOperationListener.onStickerClicked(sticker);
        }
    }

    // The icon events, which run only while there is a current sticker.

    /** Scales and rotates the current sticker about its centre after the finger. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        double downDistance = Math.hypot(downX - center.x, downY - center.y);
        double distance = Math.hypot(event.getX() - center.x, event.getY() - center.y);
        double downAngle = Math.atan2(downY - center.y, downX - center.x);
        double angle = Math.atan2(event.getY() - center.y, event.getX() - center.x);
        Matrix matrix = handlingSticker.getMatrix();
        matrix.set(downMatrix);
        if (downDistance > 0) {
            float scale = (float) (distance / downDistance);
            matrix.postScale(scale, scale, center.x, center.y);
        }
        matrix.postRotate((float) Math.toDegrees(angle - downAngle), center.x, center.y);
    }

    void zoomFinished() {
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(handlingSticker);
        }
    }

    /** Mirrors the current sticker left to right about its centre. */
    void flipCurrentSticker() {
        PointF c = handlingSticker.getMappedCenter();
        handlingSticker.getMatrix().postScale(-1, 1, c.x, c.y);
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
    }

    void deleteCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (remove(sticker) && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
    }
}
