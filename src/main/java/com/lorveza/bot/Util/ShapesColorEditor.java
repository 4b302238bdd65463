/*
 * Recolours and reshapes backgrounds at run time. One group of methods edits drawables loaded from
 * resources or already attached to views, casting them to GradientDrawable or LayerDrawable and
 * setting radii, colours, stroke or orientation in place; a cast fails with ClassCastException
 * when the drawable has another type. The returning pair instead builds a fresh LayerDrawable,
 * optionally stacked on a shadow layer, for the caller to set. Colour strings go through
 * Color.parseColor, which throws IllegalArgumentException on text it cannot read. Nothing is
 * stored in the class.
 */
package com.lorveza.bot.Util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import com.lorveza.bot.R;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * This helper has some functions that change colors of the xml files.
 */

public class ShapesColorEditor {

    /**
     * Edits the five layers of R.drawable.text_chat_background_bot in place. Because mutate() is
     * never called, the changes land on state Android shares among drawables loaded from that
     * resource. Layers 1 to 4 always receive the four radii; layer 5 receives radii and a
     * two-colour gradient only when the colour condition below holds.
     */
    public static void ChangeBotLayoutCorners(Context context, String StartColor, String EndColor, int TopRightRadius, int TopLeftRadius, int BottomLeftRadius, int BottomRightRadius) {
        Resources resources = context.getResources();
        LayerDrawable mLayerDrawable = (LayerDrawable) resources.getDrawable(R.drawable.text_chat_background_bot);
        GradientDrawable mShape1 = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.bot_background_mainlayer1);
        GradientDrawable mShape2 = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.bot_background_mainlayer2);
        GradientDrawable mShape3 = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.bot_background_mainlayer3);
        GradientDrawable mShape4 = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.bot_background_mainlayer4);
        GradientDrawable mShape5 = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.bot_background_mainlayer5);
        // Each radius is written twice because setCornerRadii takes an x and a y radius per
        // corner, eight floats in all; for example TopLeftRadius 12 yields 12, 12 in the first
        // pair.
        mShape1.setCornerRadii(new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius});
        mShape2.setCornerRadii(new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius});
        mShape3.setCornerRadii(new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius});
        mShape4.setCornerRadii(new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius});
        // A null StartColor skips the gradient, and layer 5 then keeps its resource colours and
        // corners. EndColor is dereferenced unchecked and compared with the helper's string, and a
        // match also skips the step.
        if (StartColor != null && !EndColor.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))) {
            int[] Colors = new int[]{Color.parseColor(StartColor), Color.parseColor(EndColor)};
            // A gradient centre of (0.5, 0) lies at the horizontal middle of the top edge, as
            // fractions of the bounds.
            mShape5.setGradientCenter(0.5f, 0f);
            mShape5.setCornerRadii(new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius});
            mShape5.setColors(Colors);
        }

    }

    /**
     * A null drawable is ignored, and the colour string is only parsed when the drawable exists,
     * so a bad colour paired with a null drawable passes silently.
     */
    public static void ChangeDrawableTint(Drawable mDrawable, String Color) {
        if (mDrawable != null)
            DrawableCompat.setTint(mDrawable, android.graphics.Color.parseColor(Color));
    }

    /**
     * Both colours are parsed before the drawable is loaded, so a bad colour string fails before
     * any resource is touched. Only the named layer gets the two-colour gradient; the other layers
     * are left as loaded.
     */
    public static void ChangeShapeGradientColor(Context context, int MainDrawableId, int LayerDrawableId, String StartColor, String EndColor) {
        int[] Colors = new int[]{Color.parseColor(StartColor), Color.parseColor(EndColor)};
        LayerDrawable mLayerDrawable = (LayerDrawable) context.getResources().getDrawable(MainDrawableId);
        GradientDrawable mShape = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(LayerDrawableId);
        mShape.setColors(Colors);
    }


    /**
     * Same steps as the Context-taking bot variant, applied to
     * R.drawable.text_chat_background_user and its user_background_mainlayer1 to 5 layers.
     */
    public static void ChangeUserLayoutCorners(Context context, String StartColor, String EndColor, int TopRightRadius, int TopLeftRadius, int BottomLeftRadius, int BottomRightRadius) {
        Resources resources = context.getResources();
        LayerDrawable mLayerDrawable = (LayerDrawable) resources.getDrawable(R.drawable.text_chat_background_user);
        GradientDrawable mShape1 = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.user_background_mainlayer1);
        GradientDrawable mShape2 = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.user_background_mainlayer2);
        GradientDrawable mShape3 = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.user_background_mainlayer3);
        GradientDrawable mShape4 = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.user_background_mainlayer4);
        GradientDrawable mShape5 = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.user_background_mainlayer5);
        mShape1.setCornerRadii(new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius});
        mShape2.setCornerRadii(new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius});
        mShape3.setCornerRadii(new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius});
        mShape4.setCornerRadii(new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius});
        if (StartColor != null && !EndColor.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))) {
            int[] Colors = new int[]{Color.parseColor(StartColor), Color.parseColor(EndColor)};
            mShape5.setGradientCenter(0.5f, 0f);
            mShape5.setCornerRadii(new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius});
            mShape5.setColors(Colors);
        }

    }


    /**
     * Overwrites the view's existing background in place with a 2 pixel stroke in textColor and a
     * solid backgroundColor fill, which replaces any gradient colours the drawable had.
     */
    public static void ChangeDrawableTint(View rootView, String backgroundColor, String textColor) {
        GradientDrawable drawable = (GradientDrawable) rootView.getBackground();
        drawable.setStroke(2, Color.parseColor(textColor));
        drawable.setColor(Color.parseColor(backgroundColor));
    }

    /**
     * Sets a three-stop gradient on the view's background and keeps the orientation and radii the
     * drawable already has.
     */
    public static void ChangeShapeGradientColor(View view, String StartColor, String CenterColor, String EndColor) {
        int[] Colors = new int[]{Color.parseColor(StartColor), Color.parseColor(CenterColor), Color.parseColor(EndColor)};
        GradientDrawable shape = (GradientDrawable) view.getBackground();
        shape.setColors(Colors);
    }

    /**
     * The array holds packed colour ints, not strings, and is handed to setColors as given.
     */
    public static void ChangeShapeGradientColor(View view, int[] Colors) {
        GradientDrawable shape = (GradientDrawable) view.getBackground();
        shape.setColors(Colors);
    }

    public static void ChangeShapeGradientColor(Drawable drawable, int[] Colors) {
        GradientDrawable shape = (GradientDrawable) drawable;
        shape.setColors(Colors);
    }

    /**
     * Sets the colours, then the direction the gradient runs; for example, LEFT_RIGHT gives a
     * horizontal blend.
     */
    public static void ChangeShapeGradientColor(Drawable drawable, int[] Colors, GradientDrawable.Orientation Orientation) {
        GradientDrawable shape = (GradientDrawable) drawable;
        shape.setColors(Colors);
        shape.setOrientation(Orientation);
    }

    /**
     * Builds a new drawable instead of editing a resource, so each call returns an independent
     * object. The main shape is a blank GradientDrawable that gets radii and colours only under
     * the same StartColor and EndColor condition as above; otherwise it stays without colours or
     * radii. With isViewShade false, that shape is the result's only layer.
     */
    public static LayerDrawable ChangeBotLayoutCorners(String StartColor, String EndColor, int TopRightRadius, int TopLeftRadius, int BottomLeftRadius, int BottomRightRadius, boolean isViewShade) {
        LayerDrawable myLayer;
        float[] Corners = new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius};
        GradientDrawable mShape = new GradientDrawable();
        if (StartColor != null && !EndColor.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))) {
            int[] Colors = new int[]{Color.parseColor(StartColor), Color.parseColor(EndColor)};
            mShape.setGradientCenter(0.5f, 0f);
            mShape.setCornerRadii(Corners);
            mShape.setColors(Colors);
        }
        // The shadow layer always uses Corners, whether or not the main shape received them.
        if (isViewShade) {

            //shadow drawable
            final RoundRectShape rr = new RoundRectShape(Corners, null, null);
            final ShapeDrawable ShapeDrawable = new ShapeDrawable(rr);
            ShapeDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    // The shader is rebuilt on each resize and runs vertically over the full
                    // height. With height 100, the first colour fills down to y 80, blends into
                    // the second by y 95 and into the third by y 100.
                    LinearGradient linearGradient = new LinearGradient(0, 0, 0, height,
                            new int[]{
                                    android.graphics.Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz|r")),

                                    android.graphics.Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz}{")),
                                    android.graphics.Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz}z"))
                            },
                            new float[]{0.80f, 0.95f, 1}, Shader.TileMode.REPEAT);
                    return linearGradient;
                }
            });

            int dp5inpx = LorvezaTools.dpToPx(5);
            // The shadow is layer 0 and is drawn first, so it sits beneath the main shape.
            Drawable[] drawable = new Drawable[]{ShapeDrawable, mShape};
            myLayer = new LayerDrawable(drawable);
            // The shadow is inset 2 px on the left and dp5inpx at the top, and the main shape 2 px
            // on the right and dp5inpx at the bottom, so the shadow shows below and to the right
            // of the main shape.
            myLayer.setLayerInset(0, 2, dp5inpx, 0, 0);
            // Set padding for main shape.
            myLayer.setLayerInset(1, 0, 0, 2, dp5inpx);
        } else {
            Drawable[] drawable = new Drawable[]{mShape};
            myLayer = new LayerDrawable(drawable);
        }

        return myLayer;

    }

    /**
     * Same construction as the returning bot variant, except that a coloured main shape also gets
     * LEFT_RIGHT orientation, so its gradient runs horizontally instead of in GradientDrawable's
     * default top-to-bottom direction.
     */
    public static LayerDrawable ChangeUserLayoutCorners(String StartColor, String EndColor, int TopRightRadius, int TopLeftRadius, int BottomLeftRadius, int BottomRightRadius, boolean isViewShade) {
        LayerDrawable myLayer;
        float[] Corners = new float[]{TopLeftRadius, TopLeftRadius, TopRightRadius, TopRightRadius, BottomLeftRadius, BottomLeftRadius, BottomRightRadius, BottomRightRadius};
        GradientDrawable mShape = new GradientDrawable();
        if (StartColor != null && !EndColor.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))) {
            int[] Colors = new int[]{Color.parseColor(StartColor), Color.parseColor(EndColor)};
            mShape.setGradientCenter(0.5f, 0f);
            mShape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

            mShape.setCornerRadii(Corners);
            mShape.setColors(Colors);
        }
        if (isViewShade) {

            //shadow drawable
            final RoundRectShape rr = new RoundRectShape(Corners, null, null);
            final ShapeDrawable ShapeDrawable = new ShapeDrawable(rr);
            ShapeDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    LinearGradient linearGradient = new LinearGradient(0, 0, 0, height,
                            new int[]{
                                    android.graphics.Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz|r")),

                                    android.graphics.Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz}{")),
                                    android.graphics.Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz}z"))
                            },
                            new float[]{0.80f, 0.95f, 1}, Shader.TileMode.REPEAT);
                    return linearGradient;
                }
            });

            int dp5inpx = LorvezaTools.dpToPx(5);
            Drawable[] drawable = new Drawable[]{ShapeDrawable, mShape};
            myLayer = new LayerDrawable(drawable);
            myLayer.setLayerInset(0, 2, dp5inpx, 0, 0);
            // Set padding for main shape.
            myLayer.setLayerInset(1, 0, 0, 2, dp5inpx);
        } else {
            Drawable[] drawable = new Drawable[]{mShape};
            myLayer = new LayerDrawable(drawable);
        }

        return myLayer;

    }


}
