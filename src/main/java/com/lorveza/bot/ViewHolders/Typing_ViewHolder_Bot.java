/*
 * Shows the bot "typing" bubble: three dots tinted with the theme's indicator colour and animated
 * in a staggered, endlessly reversing loop. The constructor finds the views, paints the bubble
 * background through refreshBackground, tints the dots, may show a Glide-loaded bot icon, sets the
 * dot and row padding, and starts the animation. refreshBackground uses the same pointer-corner
 * and Arabic mirroring rules as the bot text bubble, but paints the background layout instead of a
 * TextView. The animation is tied to the item view's attach state, so it stops when the row leaves
 * the window and resumes when it returns.
 */
package com.lorveza.bot.ViewHolders;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.Util.ShapesColorEditor;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.Collection;

import androidx.core.graphics.drawable.DrawableCompat;

public class Typing_ViewHolder_Bot extends RecyclerView.ViewHolder  {

    public ImageView dot_start, dot_mid, dot_end;
    public ImageView bubble ;
    public LinearLayout mainLayout,background;

    /**
     * Language the background was last drawn for. refreshBackground compares against it unless
     * forced.
     */
    private Options.languages language;


    public Typing_ViewHolder_Bot(View itemView) {
        super(itemView);
        dot_start = (ImageView) itemView.findViewById(R.id.dot1_start);
        dot_mid = (ImageView) itemView.findViewById(R.id.dot1_mid);
        dot_end = (ImageView) itemView.findViewById(R.id.dot1_end);
        bubble = (ImageView) itemView.findViewById(R.id.typing_bot_bubble);
        background = (LinearLayout) itemView.findViewById(R.id.typingBackground);
        mainLayout = (LinearLayout) itemView.findViewById(R.id.botTypingBubbleLayout);
        Options options = new Options(itemView.getContext());
        language = options.getConversationLanguage();
        Theme theme = Theme.getInstance();
        String colorString = theme.getThemeModel().getColors().getBotbubbleIconBackground();
        String botbubbleStrokeColor = theme.getThemeModel().getColors().getBotBubbleBackgroundColor().getStart();




        // Forced, because language was just set to the current value and an unforced call would
        // skip the paint.
        refreshBackground(true);

        // Each dot's drawable is tinted separately with the same theme colour.
        ShapesColorEditor.ChangeDrawableTint(dot_start.getDrawable(),Theme.getInstance().getThemeModel().getColors().getTypingIndicatorColor());
        ShapesColorEditor.ChangeDrawableTint(dot_mid.getDrawable(),Theme.getInstance().getThemeModel().getColors().getTypingIndicatorColor());
        ShapesColorEditor.ChangeDrawableTint(dot_end.getDrawable(),Theme.getInstance().getThemeModel().getColors().getTypingIndicatorColor());

        // The icon tint falls back to the start colour of the bubble gradient when the theme gives
        // no icon background.
        if(colorString == null) {
            colorString = botbubbleStrokeColor;
        }


        ThemeModel model = theme.getThemeModel();

        // The icon is made visible only for a non-null, non-empty theme value. The tint is applied
        // to the view background, while Glide loads the image into the view itself.
        if(model.getColors().getBotbubbleIcon() != null){
            String img = model.getColors().getBotbubbleIcon();
            if(!img.isEmpty()){
                bubble.setVisibility(View.VISIBLE);


                DrawableCompat.setTint(bubble.getBackground(), Color.parseColor(colorString));

                Glide.with(itemView.getContext()).load(img).into(bubble);
            }

        }


        // Each dot gets 5 dp of bottom padding when the theme's bot-bubble shadow flag is set,
        // and 0 otherwise.
        int shadowSize = 0;
        if(Theme.getInstance().getThemeModel().getColors().isShadowAddedToBotBubble()){
            shadowSize = LorvezaTools.dpToPx(5);
        }

        // Only the bottom padding is set on each dot, which also clears any padding from the
        // layout.
        dot_start.setPadding(0,0,0,shadowSize);
        dot_mid.setPadding(0,0,0,shadowSize);
        dot_end.setPadding(0,0,0,shadowSize);




        int margin  = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getSizesAndMeasures().getChatSideMargin());
        if(LorvezaTools.isTablet(itemView.getContext())){
            margin += LorvezaTools.dpToPx(10);
        }
        // Only the start side gets the margin (plus 10 dp on tablets). The end padding is zero,
        // unlike the text rows, which reserve 100 dp.
        mainLayout.setPaddingRelative(margin,0, 0,0);





        // With 500 ms, the middle dot starts 166 ms late (500/3 in integer division) and the last
        // dot 250 ms late.
        setAnimation(500);


    }




    /**
     * Rebuilds the background only when forced or when the conversation language changed, storing
     * the new language before choosing the corner layout.
     */
    public void refreshBackground(boolean force){

        Options options = new Options(itemView.getContext());
        Options.languages newlan = options.getConversationLanguage();
        if (newlan != language || force) {

            ThemeModel themeModel = Theme.getInstance().getThemeModel();
            String botBubbleTopColor = themeModel.getColors().getBotBubbleBackgroundColor().getStart();
            String botBubbleBottomColor = themeModel.getColors().getBotBubbleBackgroundColor().getEnd();
            int radius = themeModel.getSizesAndMeasures().getBotBubbleCorners().getCornerRadius();

            // the corner where the pointer sits stays square
            int pointerCornerRadius;
            if(themeModel.getSizesAndMeasures().getBotBubbleCorners().isWithPointer()){
                pointerCornerRadius = 0;
            }else{
                pointerCornerRadius = radius;
            }




            boolean isBottom = themeModel.getSizesAndMeasures().getBotBubbleCorners().isBottomPointer();
// set language

            LayerDrawable drawable;

            language = newlan;

            boolean addShadow = Theme.getInstance().getThemeModel().getColors().isShadowAddedToBotBubble();

            // Arabic puts the pointer radius in slot 1 for a top pointer and slot 3 for a bottom
            // pointer. The other branch uses slots 2 and 4, which mirrors the bubble.
            if (language == Options.languages.arabic) {

                if(!isBottom){
                    //top pointer
                    drawable = ShapesColorEditor.ChangeBotLayoutCorners(botBubbleTopColor,botBubbleBottomColor, pointerCornerRadius, radius, radius, radius,addShadow);

                }else{
                    //bottom pointer
                    drawable = ShapesColorEditor.ChangeBotLayoutCorners(botBubbleTopColor,botBubbleBottomColor, radius, radius, pointerCornerRadius, radius,addShadow);

                }

            } else {


                //english

                if(!isBottom){
                    //top pointer
                    drawable = ShapesColorEditor.ChangeBotLayoutCorners(botBubbleTopColor,botBubbleBottomColor, radius, pointerCornerRadius, radius, radius,addShadow);

                }else{
                    //bottom pointer
                    drawable = ShapesColorEditor.ChangeBotLayoutCorners(botBubbleTopColor,botBubbleBottomColor, radius, radius, radius, pointerCornerRadius,addShadow);

                }

            }


            // The background is cleared before the new layer drawable is set.
            background.setBackground(null);
            background.setBackground(drawable);
        }
    }


    /**
     * Re-applies the current theme indicator colour to all three dots. Only dot_start is
     * null-checked, so the other two dots must exist whenever it does.
     */
    public void refreshTyping(){
        if(dot_start != null) {
            ShapesColorEditor.ChangeDrawableTint(dot_start.getDrawable(), Theme.getInstance().getThemeModel().getColors().getTypingIndicatorColor());
            ShapesColorEditor.ChangeDrawableTint(dot_mid.getDrawable(), Theme.getInstance().getThemeModel().getColors().getTypingIndicatorColor());
            ShapesColorEditor.ChangeDrawableTint(dot_end.getDrawable(), Theme.getInstance().getThemeModel().getColors().getTypingIndicatorColor());
        }
    }



    /**
     * Durations under 400 ms are raised to 400. For example, 300 becomes 400, which gives a middle
     * delay of 133 ms and an end delay of 200 ms.
     */
    private void setAnimation(int duration) {
        if (duration < 400) {
            duration = 400;
        }

        int delay = duration / 2;
        int delay1 = duration / 3;

        AnimatorSet animator = null;
        Collection<Animator> animators = new ArrayList<>();

        ImageView dot11 = dot_start;

        // Each holder gets a single target value of 0f. With one value, ObjectAnimator animates
        // from the property's current value to that value.
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(StringDecrypter.decrypt("}\u007fqu{"), 0f);
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(StringDecrypter.decrypt("}\u007fquz"), 0f);

        ObjectAnimator moveDotZ = ObjectAnimator.ofPropertyValuesHolder(dot11, pvh1, pvh2);
        // Infinite repeats in REVERSE mode make the dot move back and forth continuously instead
        // of jumping back to its start.
        moveDotZ.setRepeatCount(ValueAnimator.INFINITE);
        moveDotZ.setRepeatMode(ObjectAnimator.REVERSE);
        animators.add(moveDotZ);

        pvh1 = PropertyValuesHolder.ofFloat(StringDecrypter.decrypt("}\u007fqu{"), 0f);
        pvh2 = PropertyValuesHolder.ofFloat(StringDecrypter.decrypt("}\u007fquz"), 0f);
        moveDotZ = ObjectAnimator.ofPropertyValuesHolder(dot_mid, pvh1, pvh2);
        moveDotZ.setRepeatCount(ValueAnimator.INFINITE);
        moveDotZ.setRepeatMode(ObjectAnimator.REVERSE);
        // Staggered starts create the wave: the first dot has no delay, the middle dot waits
        // duration/3 and the last dot waits duration/2.
        moveDotZ.setStartDelay(delay1);
        animators.add(moveDotZ);

        pvh1 = PropertyValuesHolder.ofFloat(StringDecrypter.decrypt("}\u007fqu{"), 0f);
        pvh2 = PropertyValuesHolder.ofFloat(StringDecrypter.decrypt("}\u007fquz"), 0f);
        moveDotZ = ObjectAnimator.ofPropertyValuesHolder(dot_end, pvh1, pvh2);
        moveDotZ.setRepeatCount(ValueAnimator.INFINITE);
        moveDotZ.setRepeatMode(ObjectAnimator.REVERSE);
        moveDotZ.setStartDelay(delay);
        animators.add(moveDotZ);

        // The set's duration overrides each child's own duration. The set stays local; it is
        // stopped when the item view detaches and started again when it reattaches.
        animator = new AnimatorSet();
        // All three animators are started together, so each one's own start delay sets its offset.
        animator.playTogether(animators.toArray(new ObjectAnimator[animators.size()]));
        animator.setDuration(duration);
        animator.start();
        // A final copy is needed because animator is assigned twice and so cannot be captured by
        // the anonymous listener.
        final AnimatorSet running = animator;
        // One listener is added per holder, and it captures this holder's set. On re-attach the
        // set restarts only if it is not already started.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!running.isStarted()) {
                    running.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                running.cancel();
            }
        });
    }
}
