/*
 * Builds the bot side of a text chat row in a RecyclerView and styles it from the shared Theme
 * singleton. The constructor finds the views, paints the bubble through refreshColors, may show a
 * bot icon loaded with Glide, and sets the row margins and text padding. refreshColors rebuilds
 * the bubble background from the theme's colors and corner radii, moving the pointer corner when
 * the conversation language is Arabic. It only does work when forced or when the current language
 * differs from the one stored in the holder. The static handleTimeView sets the timestamp and
 * decides whether it is shown, based on the neighbouring row.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.Util.ShapesColorEditor;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

import androidx.core.graphics.drawable.DrawableCompat;

public class Text_ViewHolder_Bot extends RecyclerView.ViewHolder {


    public TextView chat_text,timeTV;
    public ImageView bubble ;

    private LinearLayout mainLayout;

    /**
     * Language the bubble was last drawn for. refreshColors compares the current Options value
     * against it to skip rebuilding the drawable when nothing changed.
     */
    private Options.languages language;

    public Text_ViewHolder_Bot(View itemView) {

        super(itemView);
        chat_text = (TextView) itemView.findViewById(R.id.bot_chat_text);
        timeTV = (TextView) itemView.findViewById(R.id.botChatTime);
        bubble = (ImageView) itemView.findViewById(R.id.chat_bot_text_bubble);
        mainLayout = (LinearLayout) itemView.findViewById(R.id.botTextBubbleLayout);

        Options options = new Options(itemView.getContext());
        language = options.getConversationLanguage();
        Theme theme = Theme.getInstance();
        ThemeModel themeModel = theme.getThemeModel();
        String colorString = theme.getThemeModel().getColors().getBotbubbleIconBackground();
        String botbubbleStrokeColor = themeModel.getColors().getBotBubbleBackgroundColor().getStart();

        // The icon background tint falls back to the start colour of the bubble gradient when the
        // theme gives none.
        if(colorString == null) {
            colorString = botbubbleStrokeColor;
        }


        // Forced, because language was just set to the current value, so the language comparison
        // alone would skip the first paint.
        refreshColors(true);



        // The icon is shown only for a non-null, non-empty theme value. Otherwise the bubble keeps
        // the visibility set in its layout. Color.parseColor throws IllegalArgumentException if
        // colorString cannot be parsed.
        if(themeModel.getColors().getBotbubbleIcon() != null){
            String img = themeModel.getColors().getBotbubbleIcon();
            if(!img.isEmpty()){
                bubble.setVisibility(View.VISIBLE);
                DrawableCompat.setTint(bubble.getBackground(), Color.parseColor(colorString));
                Glide.with(itemView.getContext()).load(img).into(bubble);
            }

        }




        // The theme margin is converted from dp to px, and tablets add 10 dp. The fixed 100 dp on
        // the end side keeps bot bubbles from reaching the opposite edge.
        int margin  = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getSizesAndMeasures().getChatSideMargin());
        int rightMargin = LorvezaTools.dpToPx(100);
        if(LorvezaTools.isTablet(itemView.getContext())){
            margin += LorvezaTools.dpToPx(10);
        }


        // 5 dp of extra bottom padding leaves room for the bubble shadow. It stays 0 when the
        // theme's bot-bubble shadow flag is off.
        int shadowSize = 0;
        if(Theme.getInstance().getThemeModel().getColors().isShadowAddedToBotBubble()){
            shadowSize = LorvezaTools.dpToPx(5);
        }


        // Relative padding puts the margin on the start side and the 100 dp on the end side, so
        // the two sides swap by themselves in right-to-left layouts.
        mainLayout.setPaddingRelative(margin,0, rightMargin,0);

        // When neither override is set, the padding from the layout is kept and only the shadow
        // room is added to the bottom. If either override is set, the else branch replaces the
        // padding.
        if(Theme.getInstance().getThemeModel().getSizesAndMeasures().getTextBubblePadding_LR() == null && Theme.getInstance().getThemeModel().getSizesAndMeasures().getTextBubblePadding_TB() == null) {
            //original padding
            chat_text.setPadding(chat_text.getPaddingLeft(), chat_text.getPaddingTop(), chat_text.getPaddingRight(), chat_text.getPaddingBottom() + shadowSize);
        }
        else{
            //new padding

            int start = chat_text.getPaddingStart();
            int top = chat_text.getPaddingTop();

            // The 3 dp is added before converting to pixels. For example, a vertical padding of 8
            // becomes dpToPx(11) on a tablet.
            int tabletFactor = 0;
            if(LorvezaTools.isTablet(itemView.getContext())){
                tabletFactor = 3;

            }


            if(Theme.getInstance().getThemeModel().getSizesAndMeasures().getTextBubblePadding_TB() != null){
                top = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getSizesAndMeasures().getTextBubblePadding_TB() + tabletFactor);
            }

            if(Theme.getInstance().getThemeModel().getSizesAndMeasures().getTextBubblePadding_LR() != null){
                start = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getSizesAndMeasures().getTextBubblePadding_LR()+tabletFactor);
            }




            // start is used for both the left and right sides, so the horizontal padding is
            // symmetric. The bottom is the top padding plus the shadow pixels.
            chat_text.setPadding(start, top, start, top + shadowSize);

        }



    }

    /**
     * position must be a valid index into data, because the row is read before any size check.
     * With a single row the time is hidden, and the last row always shows it. Any other row hides
     * it when the next row's layout equals the decrypted value. For example, with three rows, row
     * 2 shows its time and row 0 hides it if row 1's layout matches.
     */
    public static void handleTimeView(TextView time , int position, ArrayList<Text_Chat_Data> data){
        if(time != null) {
            String s = StringDecrypter.decrypt("}\u007fqzs") + data.get(position).getTime();
            // Arabic uses a fixed Arabic prefix with getTimeAr. Every other language uses the
            // decrypted prefix with getTime.
            time.setText(new Options(time.getContext()).getConversationLanguage() == Options.languages.arabic ? "بوت - " + data.get(position).getTimeAr() : s);
            if (data.size() > 0) {
                if (data.size() == 1) {
                    time.setVisibility(View.GONE);

                } else if (position == data.size() - 1) {
                    time.setVisibility(View.VISIBLE);

                } else {
                    if (data.get(position + 1).getLayout().equals(StringDecrypter.decrypt("}\u007fqzr"))) {
                        time.setVisibility(View.GONE);
                    } else {
                        time.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                time.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Pass true to rebuild regardless of language, as the constructor does. Otherwise the method
     * returns without changes unless the conversation language changed since the last paint.
     */
    public void refreshColors(boolean force){

        Options options = new Options(itemView.getContext());
        Options.languages newlan = options.getConversationLanguage();

        if (newlan != language || force) {

            ThemeModel themeModel = Theme.getInstance().getThemeModel();
            String botBubbleTopColor = themeModel.getColors().getBotBubbleBackgroundColor().getStart();
            String botBubbleBottomColor = themeModel.getColors().getBotBubbleBackgroundColor().getEnd();
            String botBubbleTextColor = themeModel.getColors().getBotBubbleTextColor();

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

            // The four radius arguments are positional. Arabic moves the pointer radius one slot
            // earlier than the other branch: slot 1 instead of slot 2 for a top pointer, and slot
            // 3 instead of slot 4 for a bottom pointer. This mirrors the bubble.
            if (language == Options.languages.arabic) {

                if(!isBottom){
                    //top pointer
                    drawable = ShapesColorEditor.ChangeBotLayoutCorners(botBubbleTopColor,botBubbleBottomColor, pointerCornerRadius, radius, radius, radius, addShadow);

                }else{
                    //bottom pointer
                    drawable = ShapesColorEditor.ChangeBotLayoutCorners(botBubbleTopColor,botBubbleBottomColor, radius, radius, pointerCornerRadius, radius, addShadow);

                }

            } else {


                //english

                if(!isBottom){
                    //top pointer
                    drawable = ShapesColorEditor.ChangeBotLayoutCorners(botBubbleTopColor,botBubbleBottomColor, radius, pointerCornerRadius, radius, radius, addShadow);

                }else{
                    //bottom pointer
                    drawable = ShapesColorEditor.ChangeBotLayoutCorners(botBubbleTopColor,botBubbleBottomColor, radius, radius, radius, pointerCornerRadius,addShadow);

                }

            }

            // A zero multiplier leaves the TextView's existing line spacing untouched. Any other
            // value is used as the spacing multiplier, with no added extra.
            if(Theme.getInstance().getThemeModel().getSizesAndMeasures().getChatTextLinesSpacing() != 0f){
                chat_text.setLineSpacing(0f, Theme.getInstance().getThemeModel().getSizesAndMeasures().getChatTextLinesSpacing());
            }
            chat_text.setTextColor(Color.parseColor(botBubbleTextColor));
            // The background is cleared first, then replaced with the freshly built layer
            // drawable.
            chat_text.setBackground(null);
            chat_text.setBackground(drawable);

        }
    }


}
