package com.lorveza.bot.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame whose children fade out towards the chosen edges (top, left, bottom, right), each over
 * its own size in pixels.
 */
public class FadingEdgeLayout extends FrameLayout {

    private final boolean[] fade = new boolean[4];
    private final int[] sizes = new int[4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FadingEdgeLayout(Context context) {
        super(context);
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadeEdges(boolean top, boolean left, boolean bottom, boolean right) {
        fade[0] = top;
        fade[1] = left;
        fade[2] = bottom;
        fade[3] = right;
        invalidate();
    }

    public void setFadeSizes(int top, int left, int bottom, int right) {
        sizes[0] = top;
        sizes[1] = left;
        sizes[2] = bottom;
        sizes[3] = right;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.dispatchDraw(canvas);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Each gradient runs from fully erased at the edge to untouched at the size's end.
        float[][] lines = {{0, 0, 0, sizes[0]}, {0, 0, sizes[1], 0}, {0, h, 0, h - sizes[2]}, {w, 0, w - sizes[3], 0}};
        for (int i = 0; i < 4; i++) {
            if (!fade[i] || sizes[i] <= 0) continue;
            float[] l = lines[i];
            paint.setShader(new LinearGradient(l[0], l[1], l[2], l[3], Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(Math.min(l[0], l[2]), Math.min(l[1], l[3]), i % 2 == 0 ? w : Math.max(l[0], l[2]),
                    i % 2 == 0 ? Math.max(l[1], l[3]) : h, paint);
        }
        canvas.restoreToCount(layer);
    }
}
