/*
 * Fills its bounds with a linear gradient that runs from top to bottom through three color stops.
 * The shader is rebuilt each time the bounds change. Alpha and color filter go to the single Paint
 * used for drawing.
 */
package com.lorveza.bot.Util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CustomDrawable extends Drawable {
 private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
 private int[] colors;
 private float[] positions;

 /**
  * The float becomes the middle stop between 0 and 1, so colors must hold exactly three entries to
  * match; for example, 0.3 places the second color 30% of the way down.
  */
 public CustomDrawable(int[] colors,float positions) {
  paint.setStyle(Paint.Style.FILL);
  this.colors = colors;
  this.positions = new float[]{0f,positions ,1f};
 }

 /**
  * setBounds(Rect) also goes through this overload, so each bounds change creates a new gradient
  * that spans the new rectangle.
  */
 @Override
 public void setBounds(int left, int top, int right, int bottom) {
  super.setBounds(left, top, right, bottom);
  // Vertical gradient along the left edge, from top to bottom
  float x0 = left, x1 = left, y0 = top, y1 = bottom;
  LinearGradient gradient = new LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP);
  paint.setShader(gradient);
 }

 @Override
 public void draw(Canvas canvas) {
  canvas.drawRect(getBounds(), paint);
 }

 @Override
 public int getOpacity() {
  return PixelFormat.TRANSLUCENT;
 }

 @Override
 public void setAlpha(int alpha) {
  paint.setAlpha(alpha);
 }

 @Override
 public void setColorFilter(ColorFilter colorFilter) {
  paint.setColorFilter(colorFilter);
 }
}
