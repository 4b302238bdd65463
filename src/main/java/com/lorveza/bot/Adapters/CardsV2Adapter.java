/*
 * Binds carousel cards, each with an image loaded by Glide, an HTML title, optional HTML text and
 * a nested horizontal list of buttons. Every bind builds a fresh CardsButtonV2Adapter for the
 * card's buttons, sharing the click listener passed to the constructor, and keeps it in the
 * adapter field. When a card has no usable image URL, the image is collapsed, the button area
 * takes its space, and title and text are cut to three lines. Otherwise the holder restores the
 * layout values it captured when inflated. The theme is read once per holder for radius and
 * colours.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;

public class CardsV2Adapter extends RecyclerView.Adapter<CardsV2Adapter.Cards_VideoHolder> {



    public ArrayList<Cards_Data> list;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Passed to every button adapter built in onBindViewHolder, so all cards report button clicks
     * to the same listener.
     */
    private CardsButtonV2Adapter.SetCardButtomClickListener  setCardButtonClickListener;
    /**
     * Replaced on each bind, so it holds the button adapter of the card bound last, not of any
     * particular position.
     */
    public CardsButtonV2Adapter adapter;
    public List<Integer> buttonPosition;
    private int Type;



    public CardsV2Adapter(Context context, int type, CardsButtonV2Adapter.SetCardButtomClickListener setCardButtonClickListener){

        Type = type;
        this.context = context;
        this.setCardButtonClickListener=setCardButtonClickListener;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        buttonPosition = new ArrayList<>();

    }
    @Override
    public void onBindViewHolder(@NonNull Cards_VideoHolder holder, int positiion) {

        // A new adapter and layout manager on each bind mean a recycled holder never shows the
        // buttons of the card it held before.
        adapter = new CardsButtonV2Adapter(context, setCardButtonClickListener);

        holder.rv.setAdapter(adapter);
        holder.rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // A card with no button list leaves the new adapter empty, so its row shows no buttons.
        if(list.get(holder.getAdapterPosition()).getButtons_list()!=null){

            adapter.setButtonsList(list.get(positiion).getButtons_list());
        }
        // The fixed background colour shows behind the image area while Glide loads or when
        // nothing is loaded.
        holder.img.setBackgroundColor(Color.parseColor(StringDecrypter.decrypt("}\u007fv|}")));
        Glide.with(context).load(list.get(holder.getAdapterPosition()).getUrl()).into(holder.img);
        holder.title.setText(Html.fromHtml(list.get(positiion).getTitle()));
        // Null text is shown as an empty string instead of being passed to Html.fromHtml.
        holder.text.setText(list.get(positiion).getText() != null ? Html.fromHtml(list.get(positiion).getText()) : "");
        holder.title.setGravity(Gravity.CENTER);
        holder.text.setGravity(Gravity.CENTER);


        // The text view is shown only when its rendered text differs from both fixed values;
        // otherwise it is removed from layout with GONE.
        if(!holder.text.getText().toString().equals(StringDecrypter.decrypt("}x")) &&
                !holder.text.getText().toString().equals(StringDecrypter.decrypt("\u007fzp~")) ){
            holder.text.setVisibility(View.VISIBLE);

            if(list.get(holder.getAdapterPosition()).getUrl() != null
                    && !list.get(holder.getAdapterPosition()).getUrl().equals(StringDecrypter.decrypt("}x"))
                    && !list.get(holder.getAdapterPosition()).getUrl().isEmpty()){

                if(list.get(holder.getAdapterPosition()).getUrl().equals(StringDecrypter.decrypt("\u007fzp~"))){
                }

            }
        }else{
            holder.text.setVisibility(View.GONE);
        }


        // Title weight depends on the raw text, not on the rendered text checked above: any
        // non-empty text makes the title bold.
        if(list.get(positiion).getText()!=null && !list.get(positiion).getText().isEmpty()){
            holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
            holder.title.setGravity(Gravity.CENTER);
            holder.text.setGravity(Gravity.CENTER);

        }else{
            // Rebuilding the typeface with NORMAL style clears bold left on a recycled holder by
            // an earlier card that had text.
            holder.title.setTypeface(Typeface.create(holder.title.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        }




        // A null, empty or marker URL collapses the image: its weight becomes 0 and the button
        // area's becomes 1, so the buttons fill the space the image would use. For example, a card
        // with no URL but long text shows at most three lines of title and three of text, each
        // ending in an ellipsis.
        if(list.get(positiion).getUrl() ==null || list.get(positiion).getUrl().isEmpty() ||
                list.get(positiion).getUrl().equals(StringDecrypter.decrypt("\u007fzp~"))
        ){
            ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
            {
                ((LinearLayout.LayoutParams) layoutParams).weight = 0;
                holder.img.setLayoutParams(layoutParams);
            }



            ViewGroup.LayoutParams layoutParams2 = holder.buttons_background.getLayoutParams();
            {
                ((LinearLayout.LayoutParams) layoutParams2).weight = 1;
                holder.buttons_background.setLayoutParams(layoutParams2);
            }



            holder.title.setMaxLines(3);
            holder.text.setMaxLines(3);
            holder.title.setEllipsize(TextUtils.TruncateAt.END);
            holder.text.setEllipsize(TextUtils.TruncateAt.END);

        }else{
            // A recycled holder gets back the image weight and line limits it was inflated with.
            ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
            // These casts are checked, so a parent that does not use LinearLayout parameters
            // leaves the weights untouched.
            if(layoutParams instanceof LinearLayout.LayoutParams){
                ((LinearLayout.LayoutParams) layoutParams).weight = holder.imgWeight;
                holder.img.setLayoutParams(layoutParams);
            }
            ViewGroup.LayoutParams layoutParams2 = holder.buttons_background.getLayoutParams();
            if(layoutParams2 instanceof LinearLayout.LayoutParams){
                ((LinearLayout.LayoutParams) layoutParams2).weight = holder.buttonsWeight;
                holder.buttons_background.setLayoutParams(layoutParams2);
            }
            holder.title.setMaxLines(holder.titleMaxLines);
            holder.text.setMaxLines(holder.textMaxLines);
            holder.title.setEllipsize(holder.titleEllipsize);
            holder.text.setEllipsize(holder.textEllipsize);
        }
        // Tells the new button adapter to lay out the list handed to it above.
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Cards_VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cards_layout_row, parent, false);
        return new Cards_VideoHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface callBack {
        void onClick(String text);
    }

    public class Cards_VideoHolder extends RecyclerView.ViewHolder
    {

        public TextView title,text;
        public ImageView img;
        public RecyclerView rv;
        public CardView cardView;
        public RelativeLayout main_layout, buttons_background;
        /**
         * Layout values read once from the inflated view and used to undo the collapsed-image
         * layout when the holder is rebound to a card that has an image. A weight stays 0 if the
         * view's parent does not use LinearLayout parameters.
         */
        private float imgWeight, buttonsWeight;
        private int titleMaxLines, textMaxLines;
        private TextUtils.TruncateAt titleEllipsize, textEllipsize;


        public Cards_VideoHolder(@NonNull View itemView)
        {
            super(itemView);
            img = itemView.findViewById(R.id.cards_images);
            title = itemView.findViewById(R.id.cards_title);
            text = itemView.findViewById(R.id.cards_text);
            main_layout = itemView.findViewById(R.id.card_main_layout);
            cardView = itemView.findViewById(R.id.cards_cardview);
            buttons_background = itemView.findViewById(R.id.CardButtonsBackground);
            if(img.getLayoutParams() instanceof LinearLayout.LayoutParams)
                imgWeight = ((LinearLayout.LayoutParams) img.getLayoutParams()).weight;
            if(buttons_background.getLayoutParams() instanceof LinearLayout.LayoutParams)
                buttonsWeight = ((LinearLayout.LayoutParams) buttons_background.getLayoutParams()).weight;
            titleMaxLines = title.getMaxLines();
            textMaxLines = text.getMaxLines();
            titleEllipsize = title.getEllipsize();
            textEllipsize = text.getEllipsize();

            Theme theme = Theme.getInstance();
            ThemeModel themeModel = theme.getThemeModel();
            rv = itemView.findViewById(R.id.cards_recyclerview_buttons);
            // The theme radius is in dp and is converted to pixels. The title colour is parsed
            // without a null check, while the button area colour is applied only when the theme
            // gives a non-empty value.
            cardView.setRadius(LorvezaTools.dpToPx(themeModel.getSizesAndMeasures().getCardsRadius()));
            title.setTextColor(Color.parseColor(themeModel.getColors().getCardColors().getCarouselTitleColor()));
            String carouselButtonsBackground = themeModel.getColors().getCardColors().getCardButtons().getCarouselButtonsBackground();
            if(carouselButtonsBackground!=null && !carouselButtonsBackground.isEmpty())
                buttons_background.setBackgroundColor(Color.parseColor(carouselButtonsBackground));


        }
    }



}
