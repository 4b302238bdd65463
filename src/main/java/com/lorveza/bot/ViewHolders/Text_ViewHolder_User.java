/*
 * Builds the user side of a text chat row, mirroring the bot holder. The constructor paints the
 * bubble through refreshColors and sets margins and text padding from the Theme singleton.
 * refreshColors rebuilds the gradient bubble from the user colors and corners only when forced or
 * when the conversation language changed. The static handleTimeView sets and shows or hides the
 * timestamp in the same way as the bot row, with its own prefix and layout value.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.Util.ShapesColorEditor;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

public class Text_ViewHolder_User extends RecyclerView.ViewHolder {

    public TextView chat_text,timeTV;
    private LinearLayout mainLayout;
    /**
     * Language the bubble was last drawn for. refreshColors skips the rebuild while it matches the
     * current Options value.
     */
    private Options.languages language;


    public Text_ViewHolder_User(View itemView) {

        super(itemView);

        chat_text = (TextView) itemView.findViewById(R.id.user_chat_text);
        timeTV = (TextView) itemView.findViewById(R.id.userChatTime);
        mainLayout = (LinearLayout) itemView.findViewById(R.id.userTextBubbleLayout);

        Options options = new Options(itemView.getContext());
        language = options.getConversationLanguage();

        // Forced, since language already equals the current value and an unforced call would do
        // nothing.
        refreshColors(true);

        // The side margin goes on the end side here, and the fixed 100 dp on the start side. This
        // is the reverse of the bot row, so user bubbles hug the opposite edge.
        int margin  = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getSizesAndMeasures().getChatSideMargin());
        int leftMargin  = LorvezaTools.dpToPx(100);
        if(LorvezaTools.isTablet(itemView.getContext())){
            margin += LorvezaTools.dpToPx(10);
        }



        // Shadow room depends on the user-bubble flag, not the bot one.
        boolean addShadow = Theme.getInstance().getThemeModel().getColors().isShadowAddedToUserBubble();

        int shadowSize = 0;
        if(addShadow){
            shadowSize = LorvezaTools.dpToPx(5);
        }

        mainLayout.setPaddingRelative(leftMargin,0, margin,0);

        // With no padding override, the layout's padding stays and only the bottom grows by the
        // shadow size.
        if(Theme.getInstance().getThemeModel().getSizesAndMeasures().getTextBubblePadding_LR() == null && Theme.getInstance().getThemeModel().getSizesAndMeasures().getTextBubblePadding_TB() == null) {
            //original padding
            chat_text.setPadding(chat_text.getPaddingLeft(), chat_text.getPaddingTop(), chat_text.getPaddingRight(), chat_text.getPaddingBottom() + shadowSize);
        }
        else{
            //new padding

            int start = chat_text.getPaddingStart();
            int top = chat_text.getPaddingTop();

            // The 3 dp is added before the dp-to-px conversion. For example, a horizontal padding
            // of 12 becomes dpToPx(15) on a tablet.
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




            // The same start value goes on both the left and right sides, and the shadow only adds
            // to the bottom.
            chat_text.setPadding(start, top, start, top + shadowSize);

        }


    }



    /**
     * position must index a row in data. With a single row the time is hidden, and the last row
     * always shows it. Any other row hides it when the next row's layout equals the decrypted
     * value.
     */
    public static void handleTimeView(TextView time , int position, ArrayList<Text_Chat_Data> data){
        if(time != null) {
            String s = StringDecrypter.decrypt("}\u007fq{{") + data.get(position).getTime();
            // Arabic gets a fixed Arabic prefix and getTimeAr. Any other language gets the
            // decrypted prefix and getTime.
            time.setText(new Options(time.getContext()).getConversationLanguage() == Options.languages.arabic ? "انت - " + data.get(position).getTimeAr() : s);
            if (data.size() > 0) {
                if (data.size() == 1) {
                    time.setVisibility(View.GONE);

                } else if (position == data.size() - 1) {
                    time.setVisibility(View.VISIBLE);

                } else {
                    if (data.get(position + 1).getLayout().equals(StringDecrypter.decrypt("}\u007fq{z"))) {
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
     * Rebuilds the bubble only when forced or after a language change, and records the new
     * language first.
     */
    public void refreshColors(boolean force){

        Options options = new Options(itemView.getContext());
        Options.languages newlan = options.getConversationLanguage();

        if (newlan != language || force) {

            language = newlan;

            ThemeModel themeModel = Theme.getInstance().getThemeModel();

            String userBubbleTextColor = themeModel.getColors().getUseBubbleTextColor();

            String userBubbleTopColor = themeModel.getColors().getUserBubbleBackgroundColor().getStart();
            String userBubbleBottomColor = themeModel.getColors().getUserBubbleBackgroundColor().getEnd();
            int radius = themeModel.getSizesAndMeasures().getUserBubbleCorners().getCornerRadius();

            // the corner where the pointer sits stays square
            int pointerCornerRadius;
            if(themeModel.getSizesAndMeasures().getUserBubbleCorners().isWithPointer()){
                pointerCornerRadius = 0;
            }else{
                pointerCornerRadius = radius;
            }

            boolean isBottom = themeModel.getSizesAndMeasures().getUserBubbleCorners().isBottomPointer();

            LayerDrawable drawable;

            boolean addShadow = Theme.getInstance().getThemeModel().getColors().isShadowAddedToUserBubble();

            // The pointer slots are the reverse of the bot bubble. Arabic puts the pointer radius
            // in slot 2 or 4, and the other branch puts it in slot 1 or 3.
            if (language == Options.languages.arabic) {

                if(!isBottom){
                    //top pointer
                    drawable = ShapesColorEditor.ChangeUserLayoutCorners(userBubbleTopColor,userBubbleBottomColor, radius, pointerCornerRadius, radius, radius,addShadow);

                }else{
                    //bottom pointer
                    drawable = ShapesColorEditor.ChangeUserLayoutCorners(userBubbleTopColor,userBubbleBottomColor, radius, radius, radius, pointerCornerRadius,addShadow);

                }

            } else {


                //english

                if(!isBottom){
                    //top pointer
                    drawable = ShapesColorEditor.ChangeUserLayoutCorners(userBubbleTopColor,userBubbleBottomColor, pointerCornerRadius, radius, radius, radius,addShadow);

                }else{
                    //bottom pointer
                    drawable = ShapesColorEditor.ChangeUserLayoutCorners(userBubbleTopColor,userBubbleBottomColor, radius, radius, pointerCornerRadius, radius,addShadow);

                }


            }


            // Only a positive multiplier is applied. Zero or negative values leave the current
            // line spacing.
            if(Theme.getInstance().getThemeModel().getSizesAndMeasures().getChatTextLinesSpacing()>0){
                chat_text.setLineSpacing(0f, Theme.getInstance().getThemeModel().getSizesAndMeasures().getChatTextLinesSpacing());
            }
            chat_text.setTextColor(Color.parseColor(userBubbleTextColor));
            // The old background is cleared before the new layer drawable is set.
            chat_text.setBackground(null);
            chat_text.setBackground(drawable);

        }
    }

}
