/*
 * Draws a rounded rectangle outline in the theme's carousel card border color, sized to the
 * parent's measured height. Every constructor calls initPaints, which replaces the default color
 * and radius fields with theme values before setting up the Paint.
 */
package com.lorveza.bot.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class CardsBorderView extends View {
    private Paint p = new Paint();

    /**
     * Stroke width in raw pixels, with no conversion from dp.
     */
    private int lineWidth = 5;
    private String lineColor = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fr\u007f|");
    private Paint.Cap endsShape = Paint.Cap.SQUARE;
    /**
     * Initial radius only; initPaints overwrites it with the theme's card radius converted from
     * dp.
     */
    private int cornerRadius = LorvezaTools.dpToPx(20);


    public CardsBorderView(Context context) {
        super(context);
        initPaints();


    }

    private void initPaints() {
        lineColor = Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselCardBorderColor();
        cornerRadius = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getSizesAndMeasures().getCardsRadius());

        p.setColor(Color.parseColor(lineColor));
        p.setStrokeWidth(lineWidth);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(endsShape);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Copies the parent's measured height into this view's layout params so the border spans
        // the whole parent, and requestLayout makes the next layout pass use it. This needs a View
        // parent and non-null layout params, so the view must be attached.
        int desireHeight = ((View) this.getParent()).getMeasuredHeight();


        this.requestLayout();
        this.getLayoutParams().height = desireHeight;
        // The stroke is centred on the rectangle's edge, so half of lineWidth falls outside the
        // canvas and is clipped.
        RectF r = new RectF(0, 0, canvas.getWidth(), desireHeight);

        canvas.drawRoundRect(r, cornerRadius, cornerRadius, p);
    }

    public CardsBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CardsBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

}
