package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.Map;

/**
 * The viewfinder drawn over the camera preview: the area outside a centred square is dimmed, and
 * while scanning runs a line sweeps down the square.
 */
public class OverlayView extends View {
    public static final long FRAME_DELAY_MS = 16;

    public final Paint maskPaint = new Paint();
    public final Paint linePaint = new Paint();
    public final Rect frame = new Rect();
    public boolean running;
    public int linePosition;

    public OverlayView(Context context, Activity activity, Map<String, Object> params) {
        super(context);
        maskPaint.setColor(Color.argb(0x80, 0, 0, 0));
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(4f);
    }

    public void resume() {
        running = true;
        invalidate();
    }

    public void pause() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 2 / 3;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        if (running && side > 0) {
            linePosition = (linePosition + 4) % side;
            float y = frame.top + linePosition;
            canvas.drawLine(frame.left, y, frame.right, y, linePaint);
            postInvalidateDelayed(FRAME_DELAY_MS);
        }
    }
}
