/*
 * Builds the carousel cards of a chat view: each card can show an image, a title, a subtitle and a
 * column of buttons, all styled from the shared Theme singleton. onCreateViewHolder picks one of
 * four row layouts from the full-image theme flag and the card type, and the CardsViewHolder
 * constructor applies theme colours, radius, padding and the optional gradient once per holder.
 * onBindViewHolder then fills the holder and appends the title, subtitle, separator lines and
 * buttons to buttonsContainer at run time. Button taps go through ContrallClick to the callback
 * set by setOnCardsClickListener. The lines field is shared by all holders and keeps the tallest
 * subtitle line count seen so far.
 */
package com.lorveza.bot.Adapters;

import static android.text.Html.FROM_HTML_MODE_COMPACT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.Util.ShapesColorEditor;
import com.lorveza.bot.Views.CardsBorderView;
import com.lorveza.bot.Views.CustomBoldTextView;
import com.lorveza.bot.Views.CustomNormalTextView;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;

public class Cards_Recyclerview_Adapter extends RecyclerView.Adapter<Cards_Recyclerview_Adapter.CardsViewHolder> {

    private Context context;
    /**
     * Public and replaceable through setList; every bind reads the card for the holder's adapter
     * position from it.
     */
    public ArrayList<Cards_Data> list;
    private LayoutInflater inflater;
    /**
     * May stay null; clicks are then dropped in ContrallClick.
     */
    private Listeners.onCardsClickCallback onCardsClickCallback;
    /**
     * Largest subtitle line count met so far across all holders, starting at 0; addSubtitle only
     * ever raises it.
     */
    private int lines = 0;

    public Cards_Recyclerview_Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public CardsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // The theme flag selects the full-image layout family, and a card type equal to the
        // constant string selects the square layout; any other type, including another case or
        // spelling, gets the wide layout.
        if (Theme.getInstance().getThemeModel().isFullImageCards()) {
            // The card is looked up by viewType used as an index, so the type that decides the
            // layout comes from whatever card sits at that index.
            if (list.get(viewType).getCardType().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{y"))) {
                view = inflater.inflate(R.layout.square_full_card_layout, parent, false);
            } else {
                view = inflater.inflate(R.layout.wide_full_card_layout, parent, false);
            }
        } else {
            if (list.get(viewType).getCardType().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{y"))) {
                view = inflater.inflate(R.layout.square_cards_row, parent, false);
            } else {
                view = inflater.inflate(R.layout.wide_card_row, parent, false);
            }
        }

        return new CardsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardsViewHolder holder, int position) {
        // Titles, subtitles, separators and buttons are appended to buttonsContainer on each bind,
        // so a recycled holder would stack them on top of the old ones; turning recycling off
        // gives each bind a fresh holder.
        holder.setIsRecyclable(false);


        // An image is shown only when the URL is non-null, non-empty and not equal to the constant
        // string; otherwise the else branch hides both image views and the gradient.
        if (list.get(holder.getAdapterPosition()).getUrl() != null && !list.get(holder.getAdapterPosition()).getUrl().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzp~")) && !list.get(holder.getAdapterPosition()).getUrl().isEmpty()) {
            if (Theme.getInstance().getThemeModel().isFullImageCards()) {
                holder.img.setVisibility(View.GONE);
                holder.fullImg.setVisibility(View.VISIBLE);
                // addGradient is set in the constructor when the theme has a gradient start
                // colour; the container background is cleared so the overlay shows through under
                // the text.
                if (holder.addGradient) {
                    holder.gradient.setVisibility(View.VISIBLE);
                    holder.buttonsContainer.setBackground(null);
                }
                Glide.with(context)
                        .load(list.get(holder.getAdapterPosition()).getUrl())
                        .into(holder.fullImg);
            } else {
                holder.fullImg.setVisibility(View.GONE);
                holder.img.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(list.get(holder.getAdapterPosition()).getUrl())
                        .into(holder.img);
            }
        } else {
            holder.img.setVisibility(View.GONE);
            holder.fullImg.setVisibility(View.GONE);
            holder.gradient.setVisibility(View.GONE);
        }

        // The title is trimmed before the empty and constant checks, so a title of only spaces
        // counts as missing.
        if (list.get(holder.getAdapterPosition()).getTitle() != null && !list.get(holder.getAdapterPosition()).getTitle().trim().isEmpty() && !list.get(holder.getAdapterPosition()).getTitle().trim().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzp~"))) {
            // holder.title is null when the inflated layout has no cardTitle view; a bold TextView
            // is then built and appended by addTitle.
            if (holder.title != null) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(Html.fromHtml(list.get(holder.getAdapterPosition()).getTitle()));
                holder.title.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselTitleColor()));
                int titleSize = Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselCardTitleSize();
                // Tablets get the theme title size plus 4 sp, for example 14 becomes 18 sp.
                if (LorvezaTools.isTablet(context)) {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize + 4);
                } else {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
                }
            } else {
                holder.addTitle(list.get(holder.getAdapterPosition()).getTitle());
            }
        } else {
            if (holder.title != null) {
                holder.title.setVisibility(View.GONE);
            }
        }

        // Unlike the title, the text is not trimmed, so a subtitle of only spaces is still added.
        if (list.get(holder.getAdapterPosition()).getText() != null && !list.get(holder.getAdapterPosition()).getText().isEmpty() && !list.get(holder.getAdapterPosition()).getText().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzp~"))) {
            holder.addSubtitle(list.get(holder.getAdapterPosition()).getText());
        }

        int buttonCount = list.get(holder.getAdapterPosition()).getButtons_list().size();
        if (buttonCount > 0) {
            // Each button gets its theme colours by index: the first three use button1, button2
            // and button3, and any further button gets null, which addButton replaces with a
            // default colour set.
            for (int i = 0; i < list.get(holder.getAdapterPosition()).getButtons_list().size(); i++) {
                ThemeModel.ColorsBean.CardButtonColors colors = null;
                if (i == 0) {
                    colors = Theme.getInstance().getThemeModel().getColors().getCardColors().getCardButtons().getButton1();
                } else if (i == 1) {
                    colors = Theme.getInstance().getThemeModel().getColors().getCardColors().getCardButtons().getButton2();
                } else if (i == 2) {
                    colors = Theme.getInstance().getThemeModel().getColors().getCardColors().getCardButtons().getButton3();
                }
                holder.addButton(list.get(holder.getAdapterPosition()).getButtons_list().get(i), buttonCount, i, holder.getAdapterPosition(), colors);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the current list reference, which setList can swap.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This returns the base class value, which RecyclerView gives as 0 for every position, so
        // onCreateViewHolder always reads the type of the first card.
        return super.getItemViewType(position);
    }

    public class CardsViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public ImageView fullImg;
        public ImageView gradient;
        public LinearLayout buttonsContainer;
        public LinearLayout titleMainLayout;
        public CardView cardView;
        public TextView title;
        public CardsBorderView cardBorder;
        /**
         * Kept so the helper methods can reach the row view and its context after construction.
         */
        public View itemView;
        /**
         * True once the theme defines a gradient start colour; onBindViewHolder reads it to show
         * the overlay on full-image cards.
         */
        public boolean addGradient = false;

        private CardsViewHolder(final View itemView) {
            // This runs once per holder, so theme values read here hold for the holder's whole
            // life and later theme changes reach only new holders.
            super(itemView);
            this.itemView = itemView;
            img = itemView.findViewById(R.id.cards_images);
            fullImg = itemView.findViewById(R.id.cardsFullImage);
            gradient = itemView.findViewById(R.id.cardsGradient);
            buttonsContainer = itemView.findViewById(R.id.cardDataContainer);
            titleMainLayout = itemView.findViewById(R.id.cardTitleButtonsLayout);
            cardView = itemView.findViewById(R.id.card_main_layout);
            title = itemView.findViewById(R.id.cardTitle);
            cardBorder = itemView.findViewById(R.id.cardBorder);

            ThemeModel model = Theme.getInstance().getThemeModel();
            // The theme radius is in dp and is turned into pixels first.
            cardView.setRadius(LorvezaTools.dpToPx(model.getSizesAndMeasures().getCardsRadius()));
            // Each optional theme colour is applied only when present and non-empty, so an absent
            // value keeps the layout's own background.
            if (model.getColors().getCardColors().getCardButtons().getCarouselButtonsBackground() != null && !model.getColors().getCardColors().getCardButtons().getCarouselButtonsBackground().isEmpty()) {
                buttonsContainer.setBackgroundColor(Color.parseColor(model.getColors().getCardColors().getCardButtons().getCarouselButtonsBackground()));
            }

            if (model.getColors().getCardColors().getCarouselCardBackground() != null && !model.getColors().getCardColors().getCarouselCardBackground().isEmpty()) {
                cardView.setCardBackgroundColor(Color.parseColor(model.getColors().getCardColors().getCarouselCardBackground()));
            }

            // a background longer than "#RRGGBB" carries an alpha channel, so the card gets no shadow
            if (model.getColors().getCardColors().getCarouselCardBackground() != null && model.getColors().getCardColors().getCarouselCardBackground().length() > 7) {
                cardView.setCardElevation(0);
            } else {
                cardView.setCardElevation(10);
            }


            if (model.getColors().getCardColors().getCarouselImageBackgroundColor() != null && !model.getColors().getCardColors().getCarouselImageBackgroundColor().isEmpty()) {
                img.setBackgroundColor(Color.parseColor(model.getColors().getCardColors().getCarouselImageBackgroundColor()));
            }

            // Padding is applied only when it is positive, so 0 or a negative value keeps the
            // layout padding.
            if (model.getColors().getCardColors().getCarouselCardInternalPadding() > 0) {
                int padding = LorvezaTools.dpToPx(model.getColors().getCardColors().getCarouselCardInternalPadding());
                titleMainLayout.setPadding(padding, padding, padding, padding);
            }


            // A gradient start colour turns the overlay on. A missing or empty end colour falls back
            // to the start colour, giving a flat tint. The colours are passed end first.
            if (model.getColors().getCardColors().getCarouselCardGradientStart() != null && !model.getColors().getCardColors().getCarouselCardGradientStart().isEmpty()) {
                addGradient = true;

                String startColor = model.getColors().getCardColors().getCarouselCardGradientStart();
                String endColor = model.getColors().getCardColors().getCarouselCardGradientEnd();

                if(endColor == null || endColor.isEmpty()){
                    endColor = startColor;
                }

                int endColorInt = Color.parseColor(endColor);
                int startColorInt = Color.parseColor(startColor);

                ShapesColorEditor.ChangeShapeGradientColor(gradient.getDrawable(),new int[] {endColorInt, startColorInt});
            }
        }


        /**
         * Any exception, such as a colour string that Color.parseColor rejects, is swallowed and
         * leaves the card with no title.
         */
        private void addTitle(String text) {
            try {
                CustomBoldTextView title = new CustomBoldTextView(itemView.getContext());

                TableLayout.LayoutParams titleParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 0);
                titleParams.gravity = Gravity.CENTER;
                titleParams.leftMargin = LorvezaTools.dpToPx(10);
                titleParams.rightMargin = LorvezaTools.dpToPx(10);
                titleParams.topMargin = LorvezaTools.dpToPx(4);

                title.setLayoutParams(titleParams);
                title.setGravity(Gravity.CENTER);
                // setLines(2) makes every generated title take two lines of height, even a
                // one-word title.
                title.setLines(2);
                title.setMaxLines(2);
                // Same sizing rule as the layout title: tablets get the theme size plus 4 sp.
                int size = Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselCardTitleSize();

                if (LorvezaTools.isTablet(context)) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size + 4);
                } else {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                }
                title.setText(Html.fromHtml(text));
                title.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselTitleColor()));
                buttonsContainer.addView(title);
            } catch (Exception ignore) {

            }
        }

        /**
         * Subtitle size is fixed rather than themed: 15 sp on tablets and 11 sp elsewhere.
         */
        private void addSubtitle(final String text) {
            try {
                CustomNormalTextView subTitle = new CustomNormalTextView(itemView.getContext());

                TableLayout.LayoutParams descriptionParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 0);
                descriptionParams.gravity = Gravity.CENTER;
                descriptionParams.leftMargin = LorvezaTools.dpToPx(14);
                descriptionParams.rightMargin = LorvezaTools.dpToPx(14);
                descriptionParams.topMargin = LorvezaTools.dpToPx(4);
                descriptionParams.bottomMargin = LorvezaTools.dpToPx(4);

                subTitle.setMaxLines(2);
                subTitle.setLayoutParams(descriptionParams);
                subTitle.setGravity(Gravity.CENTER);


                if (LorvezaTools.isTablet(itemView.getContext())) {
                    subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                }
                // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the one-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    subTitle.setText(Html.fromHtml(text, FROM_HTML_MODE_COMPACT));
                } else {
                    subTitle.setText(Html.fromHtml(text));
                }
                subTitle.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselSubTitleColor()));


                // An empty string is hidden, but the view is still added to the container.
                if (text.isEmpty()) {
                    subTitle.setVisibility(View.GONE);
                } else {
                    // If the measured line count beats the shared maximum, the maximum is raised
                    // and this subtitle is fixed to that many lines; for example with lines at 1
                    // and a count of 2, lines becomes 2.
                    int lines1 = subTitle.getLineCount();
                    if (lines1 > lines) {
                        lines = lines1;
                        subTitle.setLines(lines);
                    }
                    subTitle.setVisibility(View.VISIBLE);
                }
                buttonsContainer.addView(subTitle);
            } catch (Exception ignore) {

            }
        }

        /**
         * Each button is preceded by an optional separator from addLine. A title that matches
         * Patterns.WEB_URL is loaded as an image through addImageButton; any other title becomes a
         * themed text button. position is the button index within the card and outerPosition is
         * the card index.
         */
        private void addButton(final Cards_buttons_Data par_buttonsList, final int par_buttons_size, int position, int outerPosition, ThemeModel.ColorsBean.CardButtonColors cardButtonColors) {
            try {
                int buttonsMargin = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getColors().getCardColors().getCardButtons().getCarouselButtonsMargin());
                int buttonsTextSize = Theme.getInstance().getThemeModel().getColors().getCardColors().getCardButtons().getTextSize();
                addLine(par_buttons_size, buttonsMargin);
                CustomNormalTextView button = new CustomNormalTextView(itemView.getContext());

                LinearLayout.LayoutParams layoutButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                layoutButton.gravity = Gravity.CENTER;
                layoutButton.topMargin = buttonsMargin;
                layoutButton.leftMargin = LorvezaTools.dpToPx(10);
                layoutButton.rightMargin = LorvezaTools.dpToPx(10);
                button.setMinimumWidth(LorvezaTools.dpToPx(50));
                button.setPadding(LorvezaTools.dpToPx(10), 0, LorvezaTools.dpToPx(10), 0);
                // Only the last button gets a 4 dp bottom margin; with three buttons that is index
                // 2.
                if (position == par_buttons_size - 1) {
                    layoutButton.bottomMargin = LorvezaTools.dpToPx(4);
                }

                if (Patterns.WEB_URL.matcher(par_buttonsList.getTitle()).matches()) {
                    addImageButton(layoutButton, par_buttonsList, par_buttons_size, par_buttonsList.getTitle());
                } else {
                    button.setLayoutParams(layoutButton);
                    button.setGravity(Gravity.CENTER);

                    // A lone button whose title equals the card title is hidden, but it is still
                    // added and its click listener is still set on the whole card.
                    if (par_buttons_size == 1) {
                        if (par_buttonsList.getTitle().equals(list.get(outerPosition).getTitle())) {
                            button.setVisibility(View.GONE);
                        } else {
                            button.setVisibility(View.VISIBLE);
                        }
                    } else {
                        button.setVisibility(View.VISIBLE);
                    }


                    if (cardButtonColors == null) {
                        cardButtonColors = new ThemeModel.ColorsBean.CardButtonColors();
                    }

                    // Unless the border colour equals the constant string, the button gets the
                    // choices_background shape with a 2 px stroke, a fill colour, a corner radius
                    // of 100 px, 10 dp padding and a 125 dp minimum width.
                    if (!cardButtonColors.getBorderColor().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fr\u007f|"))) {
                        String borderColor = cardButtonColors.getBorderColor();
                        String backgroundColor = cardButtonColors.getBackgroundColor();
                        button.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.choices_background));
                        int padding = LorvezaTools.dpToPx(10);
                        int sidesPadding = LorvezaTools.dpToPx(10);
                        button.setPadding(sidesPadding, padding, sidesPadding, padding);
                        button.setMinWidth(LorvezaTools.dpToPx(125));
                        // The cast needs choices_background to inflate as a GradientDrawable;
                        // otherwise the exception is caught below and the button is skipped.
                        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
                        gradientDrawable.setStroke(2, Color.parseColor(borderColor));
                        gradientDrawable.setColor(Color.parseColor(backgroundColor));
                        gradientDrawable.setCornerRadius(100);
                        buttonsContainer.setPadding(0, 0, 0, LorvezaTools.dpToPx(7));

                    }

                    button.setText(par_buttonsList.getTitle());
                    button.setTextColor(Color.parseColor(cardButtonColors.getTextColor()));

                    if (LorvezaTools.isTablet(itemView.getContext())) {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonsTextSize + 4);
                    } else {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonsTextSize);
                    }

                    // With one button the whole card is the tap target; with several, each button
                    // takes its own tap.
                    if (par_buttons_size == 1) {
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContrallClick(par_buttonsList, par_buttonsList.getTitle());
                            }
                        });
                    } else {
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContrallClick(par_buttonsList, par_buttonsList.getTitle());
                            }
                        });
                    }

                    buttonsContainer.addView(button);
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }

        /**
         * The image takes the layout params built by addButton, with the height set to 50 dp on
         * tablets and 30 dp elsewhere, and Glide loads the button title as the image URL.
         */
        private void addImageButton(final LinearLayout.LayoutParams par_layoutParams, final Cards_buttons_Data par_buttonsList, final int par_buttons_size, String text) {
            if (LorvezaTools.isTablet(itemView.getContext())) {
                par_layoutParams.height = LorvezaTools.dpToPx(50);
            } else {
                par_layoutParams.height = LorvezaTools.dpToPx(30);
            }
            ImageView button = new ImageView(itemView.getContext());
            button.setLayoutParams(par_layoutParams);
            button.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The image is tinted with the card title colour, and SRC_ATOP keeps the source alpha,
            // so the icon shape stays the same.
            button.setColorFilter(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselTitleColor()), PorterDuff.Mode.SRC_ATOP);

            Glide.with(itemView.getContext())
                    .load(par_buttonsList.getTitle())
                    .into(button);


            // A button whose extra equals the constant string is shown without a click listener.
            if (!par_buttonsList.getExtra().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))) {
                if (par_buttons_size == 1) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContrallClick(par_buttonsList, text);

                        }
                    });
                } else {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContrallClick(par_buttonsList, text);
                        }
                    });
                }
            }
            buttonsContainer.addView(button);
        }

        /**
         * Sends both the button data and the given title to the callback; nothing happens when no
         * callback is set.
         */
        private void ContrallClick(final Cards_buttons_Data par_buttonsList, String title) {
            if (onCardsClickCallback != null) {
                onCardsClickCallback.onClick(par_buttonsList, title);
            }
        }

        /**
         * A separator is drawn when the theme turns on line separators or when the card has more
         * than one button; it is 2 px high and has the themed top and side margins.
         */
        private void addLine(int par_buttons_size, int buttonsMargin) {
            int sidesMargin = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getColors().getCardColors().getSeparatorLine().getSidesMargin());
            if (Theme.getInstance().getThemeModel().getColors().getCardColors().getSeparatorLine().isSeparateButtonsWithLines() || par_buttons_size > 1) {
                ImageView separator = new ImageView(itemView.getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);

                layoutParams.topMargin = buttonsMargin;
                layoutParams.rightMargin = sidesMargin;
                layoutParams.leftMargin = sidesMargin;

                separator.setLayoutParams(layoutParams);
                separator.setBackgroundColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getSeparatorLine().getSeparatorLineColor()));
                buttonsContainer.addView(separator);
            }
        }
    }

    /**
     * The reference is replaced as it is, with no notify call here; the caller must refresh the
     * adapter.
     */
    public void setList(ArrayList<Cards_Data> list) {
        this.list = list;
    }

    public void setOnCardsClickListener(Listeners.onCardsClickCallback callback) {
        this.onCardsClickCallback = callback;
    }
}
