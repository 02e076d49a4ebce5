package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a full-screen image: a downward fling tells the listener to dismiss, a fling to
 * the right goes back and one to the left forward; other touches go on to the view.
 */
public class ImageGestureDetector implements View.OnTouchListener {
    public interface ImageGestureListener {
        default void onDismiss() {}
        default void onSwipeBack() {}
        default void onSwipeForward() {}
    }

    private final GestureDetector detector;
    private ImageGestureListener listener;

    public ImageGestureDetector(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || listener == null) return false;
                float dy = e2.getY() - e1.getY();
                float dx = e2.getX() - e1.getX();
                if (dy > 200 && Math.abs(dy) > Math.abs(dx)) {
                    listener.onDismiss();
                    return true;
                }
                if (Math.abs(dx) > 200 && Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) listener.onSwipeBack(); else listener.onSwipeForward();
                    return true;
                }
                return false;
            }
        });
    }

    public void setGestureListener(ImageGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        return v.onTouchEvent(event);
    }
}
