/*
 * Drives a chat RecyclerView in which every Text_Chat_Data row in chat_list carries a layout key.
 * getItemViewType maps that key to a layout resource id, onCreateViewHolder inflates that layout
 * into the matching holder, and onBindViewHolder fills it with text, Glide images, MediaPlayer
 * audio, video, or nested card, choice, grid and help lists. The add methods append a row, notify
 * the insertion and scroll the attached RecyclerView, so setRecyclerView must run before any of
 * them. removeChoices and removeTyping drop the last row only when its key matches. The attach and
 * detach hooks, the video field and savedVideoHolder let the host pause or stop playback.
 */
package com.lorveza.bot.Adapters;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.ChatEnums;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.ViewHolders.AttachmentViewHolder;
import com.lorveza.bot.ViewHolders.Audio_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Audio_ViewHolder_User;
import com.lorveza.bot.ViewHolders.Bar_Chart_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Card_ViewHolder_User;
import com.lorveza.bot.ViewHolders.Cards_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Choices_ViewHolder;
import com.lorveza.bot.ViewHolders.GeneraListViewHolder;
import com.lorveza.bot.ViewHolders.HelpListViewHolder;
import com.lorveza.bot.ViewHolders.Images_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Images_ViewHolder_User;
import com.lorveza.bot.ViewHolders.Line_Chart_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Map_ViewHolder_User;
import com.lorveza.bot.ViewHolders.Pie_chart_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.TestVideoHolder;
import com.lorveza.bot.ViewHolders.Text_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.Text_ViewHolder_User;
import com.lorveza.bot.ViewHolders.Typing_ViewHolder_Bot;
import com.lorveza.bot.ViewHolders.VideoViewViewHolder;
import com.lorveza.bot.ViewHolders.Video_ViewHolder_Bot;
import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

/**
 * The view type is a layout resource id, so a key mapped in getItemViewType needs a matching
 * branch in onCreateViewHolder and onBindViewHolder; any id not matched there falls through to the
 * card layout and Card_ViewHolder_User.
 */
public class Chat_Recyclerview_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Set only by setRecyclerView and null until then; every add method dereferences it to
     * invalidate decorations and scroll.
     */
    private RecyclerView recyclerView;
    /**
     * Read by adapter position during every bind; code outside the adapter that edits this list
     * must send the matching notify call, or positions and view types go out of step.
     */
    public ArrayList<Text_Chat_Data> chat_list;
    private LayoutInflater inflater;

    /**
     * Both this field and clip are shared by every text row's long-press handler and are
     * overwritten on each copy.
     */
    private ClipboardManager clipboard;
    private ClipData clip;

    /**
     * cardsAdapter and choicesAdapter hold only the nested adapter created by the most recent bind
     * of that row type, since every bind builds a new one.
     */
    private Cards_Recyclerview_Adapter cardsAdapter;
    private Choices_Recyclerview_Adapter choicesAdapter;

    /**
     * Holds the VideoView of the last bound video_layout_row and is never cleared here;
     * stopVideoIfExists pauses it.
     */
    private VideoView video;
    public String choice_name;
    /**
     * Set true by every click on a bot audio play button, including one that pauses, and false
     * when a bot clip completes; user audio rows never change it.
     */
    public boolean isPlaying = false;

    private Listeners.onCardsClickCallback cardClickListener;
    private Listeners.onChoiceClickListener choiceClickListener;
    private Listeners.VideoListener videoStatusChangeListener;
    /**
     * Holds the test-video holder whose play button was pressed last, so that pressing another one
     * can pause it first.
     */
    private TestVideoHolder savedVideoHolder;
    /**
     * Final, and the only constructor shown sets it to false.
     */
    private final boolean shouldUseDiffUtil;

    /**
     * Read once from the theme here, so a theme change after construction does not reach this
     * adapter.
     */
    private boolean showTimeWithBubbles = false;
    /**
     * A single AlphaAnimation that every fading row reuses; starting it for one row restarts it
     * for any row still holding it.
     */
    private Animation alphaAnimation;

    /**
     * Builds the inflater and the fade animation. It does not set recyclerView, so the host must
     * call setRecyclerView before adding rows.
     */
    public Chat_Recyclerview_Adapter(Context context) {
        this.shouldUseDiffUtil = false;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        chat_list = new ArrayList<>();

        showTimeWithBubbles = Theme.getInstance().getThemeModel().getColors().isAddTimeToBubbles();

        // Fades from alpha 0 (transparent) to 1 (opaque) over 300 ms.
        alphaAnimation = new AlphaAnimation(0,1);
        alphaAnimation.setDuration(300);
    }

    //return the position of last item in list or 0 if there is no items
    private int getLastPosition(){
        if(chat_list !=null && chat_list.size() > 0)
            return chat_list.size()-1;
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null layout key throws here. Keys from StringDecrypter are tested in a fixed order and
        // the first match wins. The last four tests use endsWith instead of equals, so a key that
        // only ends with one of those strings still matches. Any other key gets chat_card_layout.
        Text_Chat_Data model = chat_list.get(position);

        if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fq{z")))
            return R.layout.text_layout_row_user;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fqzr")))
            return R.layout.text_layout_row_bot;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fpzx")))
            return R.layout.choices_layout;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fvxy")))
            return R.layout.images_layout_row_user;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fp~z")))
            return R.layout.images_layout_row_bot;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fvxx")))
            return R.layout.audio_layout_row;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fvx\u007f")))
            return R.layout.video_layout_row;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fvx~")))
            return R.layout.cards_layout;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fvx}")))
            return R.layout.map_layout_user;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fp~x")))
            return R.layout.audio_layout_bot;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fp~{")))
            return R.layout.bot_typing_row;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fp}}")))
            return R.layout.pie_chart_row;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fp{{")))
            return R.layout.liear_chart_row;

        else if(model.getLayout().equals(StringDecrypter.decrypt("}\u007fp\u007fx")))
            return R.layout.bar_chart_row;

        else if(model.getLayout().endsWith(StringDecrypter.decrypt("}\u007fp~y")))
            return R.layout.item_video_view;

        else if(model.getLayout().endsWith(StringDecrypter.decrypt("}\u007fvx|")))
            return R.layout.general_recycler_row;

        else if(model.getLayout().endsWith(StringDecrypter.decrypt("}\u007fvxs")))
            return R.layout.help_list_layout;
        else if (model.getLayout().endsWith(StringDecrypter.decrypt("}\u007fvxz")))
            return R.layout.attachment_layout;

        else
            return R.layout.chat_card_layout;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Each branch compares the holder's view type against the layout ids produced by
        // getItemViewType and casts the holder to the class created for that id in
        // onCreateViewHolder.
        if(holder.getItemViewType() == R.layout.text_layout_row_user){

            final Text_ViewHolder_User user_text = (Text_ViewHolder_User) holder;
            // The time label is handled only when the theme enabled it at construction.
            // handleTimeView receives the whole list, along with this row's position.
            if (showTimeWithBubbles) {
                Text_ViewHolder_User.handleTimeView(user_text.timeTV, holder.getAdapterPosition(), chat_list);
            }
            user_text.refreshColors(false);
            // Most branches read the row through getAdapterPosition instead of the position
            // argument, so they see the holder's current place in the list.
            String text = chat_list.get(user_text.getAdapterPosition()).getText();

            user_text.chat_text.setText(text);
            // A long press copies the row's raw text to the clipboard. Returning false leaves the
            // long click unconsumed, so other long-click handling can still run.
            user_text.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The system service name comes from StringDecrypter, and the result is cast
                    // to ClipboardManager.
                    clipboard = (ClipboardManager) context.getSystemService(StringDecrypter.decrypt("zyu}"));
                    String data = chat_list.get(user_text.getAdapterPosition()).getText();
                    // The clip label comes from StringDecrypter, and the data is the text stored
                    // in chat_list for this row.
                    clip = ClipData.newPlainText(StringDecrypter.decrypt("}\u007fv|x"), data);

                    clipboard.setPrimaryClip(clip);

                    return false;
                }
            });
        }//user text layout

        else if(holder.getItemViewType() == R.layout.text_layout_row_bot){

            final Text_ViewHolder_Bot bot_text = (Text_ViewHolder_Bot) holder;

            if (showTimeWithBubbles) {
                Text_ViewHolder_Bot.handleTimeView(bot_text.timeTV, holder.getAdapterPosition(), chat_list);
            }

            bot_text.refreshColors(false);

            // When the text is null or empty, nothing in this branch runs, so the text view and
            // click listeners keep whatever this holder showed before it was recycled.
            if(chat_list.get(bot_text.getAdapterPosition()).getText() != null &&
                    !chat_list.get(bot_text.getAdapterPosition()).getText().isEmpty()){

                // Replaces each Arabic diacritic mark from U+064B through U+0652 with one shared
                // StringDecrypter value before URL search and HTML parsing. String.replace acts on
                // every occurrence of each mark.
                String text = chat_list.get(bot_text.getAdapterPosition()).getText()
                        .replace("\u064E", StringDecrypter.decrypt("}x"))
                        .replace("\u064B", StringDecrypter.decrypt("}x"))
                        .replace("\u064F", StringDecrypter.decrypt("}x"))
                        .replace("\u064C", StringDecrypter.decrypt("}x"))
                        .replace("\u0650", StringDecrypter.decrypt("}x"))
                        .replace("\u064D", StringDecrypter.decrypt("}x"))
                        .replace("\u0652", StringDecrypter.decrypt("}x"))
                        .replace("\u0651", StringDecrypter.decrypt("}x"));

                // Only the first web URL that Patterns.WEB_URL finds in the cleaned text is
                // considered.
                Matcher matcher = Patterns.WEB_URL.matcher(text);

                if (matcher.find()){
                    // The URL is wrapped only if it contains one of two StringDecrypter fragments.
                    // The wrapping puts a StringDecrypter prefix before it and a suffix after it,
                    // and String.replace then rewrites every occurrence of that URL in the text,
                    // not just the first.
                    if (matcher.group().contains(StringDecrypter.decrypt("}\u007fvxr"))||
                            matcher.group().contains(StringDecrypter.decrypt("ysv"))){
                        String urlStrung = StringDecrypter.decrypt("}\u007fvy{");
                        urlStrung += matcher.group();
                        urlStrung += StringDecrypter.decrypt("}\u007fvyz");
                        text = text.replace(matcher.group(), urlStrung);
                    }
                }

                // Inter-word justification needs API 26 (O), so older devices skip it even when
                // the theme asks for it.
                if (Theme.getInstance().getThemeModel().isEnableJustifyBotText()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        bot_text.chat_text.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                    }
                }

                // On API 24 and above, compact mode plus the separator flags split paragraphs,
                // divs, headings, lists, list items and blockquotes with single line breaks. Older
                // devices use the one-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bot_text.chat_text.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
                } else {
                    bot_text.chat_text.setText(Html.fromHtml(text));
                }

                // The copied text is the original string from chat_list, not the
                // diacritic-stripped, wrapped or HTML-rendered version shown on screen.
                bot_text.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        clipboard = (ClipboardManager) context.getSystemService(StringDecrypter.decrypt("zyu}"));
                        String data = chat_list.get(bot_text.getAdapterPosition()).getText();
                        clip = ClipData.newPlainText(StringDecrypter.decrypt("}\u007fv|x"), data);
                        clipboard.setPrimaryClip(clip);

                        return false;
                    }
                });

                // The click re-checks the stored text for a URL, but the URL it opens is
                // matcher.group() from the bind-time matcher, which is the first URL in the
                // diacritic-stripped text before any wrapping.
                bot_text.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Patterns.WEB_URL.matcher(chat_list.get(bot_text.getAdapterPosition()).getText()).find()){
                            String url = matcher.group();
                            LorvezaTools.openWebUrl(context, Uri.parse(url));
                        }

                    }
                });
            }
        }//bot text layout

        else if(holder.getItemViewType() == R.layout.choices_layout){

            final Choices_ViewHolder choicesHolder = (Choices_ViewHolder) holder;

            // A fresh choices adapter is built on each bind and replaces the shared choicesAdapter
            // field.
            choicesAdapter = new Choices_Recyclerview_Adapter();
            choicesHolder.recyclerView.setAdapter(choicesAdapter);

            // The click listener is attached only if it was set before this bind; setting it later
            // affects only rows bound afterwards.
            if(choiceClickListener != null)
            { //return chosen choice on the choices recyclerview
                choicesAdapter.setOnChoiceClickListener(choiceClickListener);
            }

            // Choices scroll horizontally in reading order (reverseLayout false).
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);//setlayoutManager
            choicesHolder.recyclerView.setLayoutManager(layoutManager);

            // The list is taken from the row, and notifyDataSetChanged makes the new adapter draw
            // it at once.
            choicesAdapter.setList(chat_list.get(holder.getAdapterPosition()).getChoices());

            choicesAdapter.notifyDataSetChanged();
        }//choices layout

        else if(holder.getItemViewType() == R.layout.images_layout_row_user){

            final Images_ViewHolder_User user = (Images_ViewHolder_User) holder;

            // Glide loads the bitmap stored on the row into the thumbnail.
            Glide.with(context).load(chat_list.get(user.getAdapterPosition()).getBitmap()).into(user.image);

            // A new dialog is built on each bind and captured by the thumbnail's click listener,
            // so a tap shows the image of the row this holder was last bound to.
            final AlertDialog dialog =
                    new AlertDialog.Builder(context).create();
            //inflate view
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_image_show, null);
            //set view to dialog
            dialog.setView(dialogView);
            //hide the dialog title
            dialog.requestWindowFeature(1);
            //find views and change it's data
            ImageView img = (ImageView) dialogView.findViewById(R.id.dialog_image);
            // The full-size dialog view gets the bitmap directly, without Glide.
            img.setImageBitmap(chat_list.get(user.getAdapterPosition()).getBitmap());
            //set onclicklisteners

            user.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //show dialog
                    dialog.show();
                }
            });

            // Only the row at the last index fades in; with 5 rows, only position 4 animates.
            // Earlier rows bound later, such as during a scroll back, do not.
            if(user.getAdapterPosition() == chat_list.size()-1){
                user.itemView.setAnimation(alphaAnimation);
                alphaAnimation.start();
            }

        }//user images layout

        else if(holder.getItemViewType() == R.layout.images_layout_row_bot){

            final Images_ViewHolder_Bot bot = (Images_ViewHolder_Bot) holder;
            // For bot images the row's text field holds the image source that Glide loads, here
            // for the thumbnail and again below for the dialog.
            Glide.with(context).load(chat_list.get(bot.getAdapterPosition()).getText()).into(bot.image);

            final AlertDialog dialog =
                    new AlertDialog.Builder(context).create();

            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_image_show, null);

            dialog.setView(dialogView);
            dialog.requestWindowFeature(1);

            ImageView img = (ImageView) dialogView.findViewById(R.id.dialog_image);
            Glide.with(context).load(chat_list.get(bot.getAdapterPosition()).getText()).into(img);

            bot.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();
                }
            });

            if(bot.getAdapterPosition() == chat_list.size()-1){
                bot.itemView.setAnimation(alphaAnimation);
                alphaAnimation.start();

            }

        }//bot images layout

        else if(holder.getItemViewType() == R.layout.audio_layout_row){
            // User audio: each bind builds a new MediaPlayer for the row's path, and the play
            // button toggles it.
            final Audio_ViewHolder_User audio_user = (Audio_ViewHolder_User) holder;

            final String path = chat_list.get(audio_user.getAdapterPosition()).getText();
            try {
                // The holder's previous player is released before the new one is made, so a
                // recycled holder owns at most one player.
                if (audio_user.mediaPlayer != null) {
                    audio_user.mediaPlayer.release();
                }
                audio_user.mediaPlayer = new MediaPlayer();
                audio_user.mediaPlayer.setDataSource(path);
                // prepare() loads the source synchronously on this thread before the holder's
                // listeners are set.
                audio_user.mediaPlayer.prepare();
                audio_user.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        int duration = mp.getDuration();
                        // Splits milliseconds into whole minutes and leftover seconds for the
                        // StringDecrypter format; for 125000 ms that gives 2 minutes and 125 - 120
                        // = 5 seconds.
                        String Audio_duration = String.format(StringDecrypter.decrypt("}\u007fv|\u007f"),
                                TimeUnit.MILLISECONDS.toMinutes((long) duration),
                                TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))
                        );
                        audio_user.duration.setText(Audio_duration);
                        audio_user.seekBar.setProgress(audio_user.mediaPlayer.getCurrentPosition());
                    }
                });
            } catch (IOException e) {
                audio_user.play.setOnClickListener(null);
                return;
            }

            // A path equal to this StringDecrypter value gets no play or completion listener, so
            // the button keeps whatever listener the recycled holder had.
            if(!path.equals(StringDecrypter.decrypt("}x"))){

                audio_user.play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback state is the holder's IsPlaying flag, not the adapter's. The
                        // seek bar maximum is set to the duration in ms so that progress can use
                        // getCurrentPosition, and removeCallbacks before postDelayed keeps a
                        // single pending seek-bar update, which first fires after 100 ms.
                        if (!audio_user.IsPlaying) {
                            audio_user.play.setImageResource(R.drawable.lorveza_pause_icon);
                            audio_user.seekBar.setMax(audio_user.mediaPlayer.getDuration());
                            audio_user.mediaPlayer.start();
                            audio_user.handler.removeCallbacks(audio_user.moveSeekBarThread);
                            audio_user.handler.postDelayed(audio_user.moveSeekBarThread, 100);
                            audio_user.IsPlaying = true;
                        } else {
                            audio_user.play.setImageResource(R.drawable.lorveza_play_icon);
                            audio_user.mediaPlayer.pause();
                            audio_user.IsPlaying = false;
                        }
                    }
                });

                // On completion the player is stopped and reset to idle, and the icon and flag go
                // back to play. The same path is then loaded and prepared again so the next tap
                // can replay it; a failure in that reload is ignored.
                audio_user.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audio_user.mediaPlayer.stop();
                        audio_user.mediaPlayer.reset();
                        audio_user.play.setImageResource(R.drawable.lorveza_play_icon);
                        audio_user.IsPlaying = false;
                        if (!mp.isPlaying()) {
                            try {
                                audio_user.seekBar.setProgress(0);
                                audio_user.mediaPlayer.setDataSource(path);
                                audio_user.mediaPlayer.prepare();
                            } catch (IOException e) {
                            }
                        }
                    }
                });
            }
        }//audio user

        else if(holder.getItemViewType() == R.layout.video_layout_row){

            // The video URI is parsed once at bind time from the row's text and captured by the
            // click listener.
            final Uri uri;

            final Video_ViewHolder_Bot video_bot = (Video_ViewHolder_Bot) holder;

            uri = Uri.parse(chat_list.get(video_bot.getAdapterPosition()).getText());

            // Stores this holder's VideoView in the adapter-wide field, replacing the one from any
            // earlier video row.
            video = video_bot.video;

            video_bot.play.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // A tap starts playback when the video is not playing or is buffering. A
                    // paused video resumes with start(); any other status calls startVideo(uri),
                    // which loads it again. The holder's runnable is posted after
                    // autoDisapearDelay.
                    if(!video_bot.video.isPlaying() || video_bot.statusInfo == Video_ViewHolder_Bot.videoStatus.buffering){
                        video_bot.handler.postDelayed(video_bot.runnable, video_bot.autoDisapearDelay);
                        video_bot.play.setImageResource(R.drawable.lorveza_pause_icon);
                        if(videoStatusChangeListener != null){
                            videoStatusChangeListener.onStarted();
                        }
                        if(video_bot.statusInfo == Video_ViewHolder_Bot.videoStatus.paused){
                            video_bot.video.start();
                            video_bot.statusInfo = Video_ViewHolder_Bot.videoStatus.playing;
                        }else{
                            video_bot.startVideo(uri);
                        }
                    }else{
                        // The pause path removes the pending runnable, swaps the icon, and pauses
                        // only if the VideoView reports canPause; only then does the status become
                        // paused and the listener get told.
                        video_bot.handler.removeCallbacks(video_bot.runnable);
                        video_bot.play.setImageResource(R.drawable.lorveza_play_icon);
                        if(video_bot.video.canPause()){
                            video_bot.video.pause();
                            video_bot.statusInfo = Video_ViewHolder_Bot.videoStatus.paused;
                            video_bot.scaleUp();
                            if(videoStatusChangeListener != null){
                                videoStatusChangeListener.onPauseed();
                            }
                        }
                    }
                }
            });

        }//bot video layout

        else if(holder.getItemViewType() == R.layout.cards_layout){

            final Cards_ViewHolder_Bot bot = (Cards_ViewHolder_Bot) holder;

            // A row with no cards binds nothing, so the holder keeps the adapter and cards of its
            // previous row.
            if(chat_list.get(bot.getAdapterPosition()).getCards().size() > 0){
                // A new cards adapter on each bind means addAll below starts from an empty list,
                // so cards do not pile up across binds.
                bot.adapter = new Cards_Recyclerview_Adapter(context);
                cardsAdapter = bot.adapter;
                bot.rv.setAdapter(bot.adapter);

                // The click listener reaches only adapters created after setOnCardClickListener
                // was called.
                if(cardClickListener != null)
                { //return clicked card on the cards recyclerview
                    cardsAdapter.setOnCardsClickListener(cardClickListener);
                }

                bot.rv.offsetChildrenHorizontal(100);

                LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                bot.rv.setLayoutManager(llm);

                bot.adapter.list.addAll(chat_list.get(bot.getAdapterPosition()).getCards());
                bot.adapter.notifyDataSetChanged();
            }//if there is cards in bot adapter
        }//bot cards layout

        else if (holder.getItemViewType() == R.layout.attachment_layout) {
            // The attachment row shows its text as the file name, and a tap opens the row's link,
            // read when the tap happens.
            final AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
            viewHolder.fileName.setText(chat_list.get(viewHolder.getAdapterPosition()).getText());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = chat_list.get(viewHolder.getAdapterPosition()).getLink();
                    LorvezaTools.openWebUrl(context, Uri.parse(url));
                }
            });

        }

        else if(holder.getItemViewType() == R.layout.map_layout_user){

            final Map_ViewHolder_User map_user = (Map_ViewHolder_User) holder;

            // The map row's bitmap, address text and distance all come from the same
            // Text_Chat_Data.
            map_user.map_img.setImageBitmap(chat_list.get(map_user.getAdapterPosition()).getBitmap());
            map_user.address.setText(chat_list.get(map_user.getAdapterPosition()).getText());
            map_user.distance.setText(chat_list.get(map_user.getAdapterPosition()).getDistance());

            map_user.layout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The link is parsed into a URI and started as an intent whose action comes
                    // from StringDecrypter, using the adapter's context.
                    Uri gmmIntentUri = Uri.parse(chat_list.get(map_user.getAdapterPosition()).getLink());
                    Intent mapIntent = new Intent(StringDecrypter.decrypt("z{t{"), gmmIntentUri);
                    context.startActivity(mapIntent);
                }
            });

            // Like the image rows, only the last row gets the shared fade-in.
            if(map_user.getAdapterPosition() == chat_list.size()-1){
                map_user.itemView.setAnimation(alphaAnimation);
                alphaAnimation.start();
            }
        }//user map layout

        else if(holder.getItemViewType() == R.layout.audio_layout_bot){

            // Bot audio follows the user audio branch, but it catches any Exception, uses the
            // green icons and also updates the adapter-wide isPlaying flag.
            final Audio_ViewHolder_Bot audio_bot = (Audio_ViewHolder_Bot) holder;

            final String path = chat_list.get(audio_bot.getAdapterPosition()).getText();

            try {
                if (audio_bot.mediaPlayer != null) {
                    audio_bot.mediaPlayer.release();
                }
                audio_bot.mediaPlayer = new MediaPlayer();
                audio_bot.mediaPlayer.setDataSource(path);
                audio_bot.mediaPlayer.prepare();
                audio_bot.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        int duration = mp.getDuration();
                        // The same minutes-and-seconds split as user audio; for example, 61000 ms
                        // gives 1 minute and 61 - 60 = 1 second.
                        String Audio_duration = String.format(StringDecrypter.decrypt("}\u007fv|\u007f"),
                                TimeUnit.MILLISECONDS.toMinutes((long) duration),
                                TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))
                        );
                        audio_bot.duration.setText(Audio_duration);
                        audio_bot.seekBar.setProgress(audio_bot.mediaPlayer.getCurrentPosition());
                    }
                });
            } catch (Exception e) {
                audio_bot.play.setOnClickListener(null);
                return;
            }

            if(!path.equals(StringDecrypter.decrypt("}x"))){
                audio_bot.play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!audio_bot.IsPlaying) {
                            audio_bot.play.setImageResource(R.drawable.pause_icon_green);
                            audio_bot.seekBar.setMax(audio_bot.mediaPlayer.getDuration());
                            audio_bot.mediaPlayer.start();
                            audio_bot.handler.removeCallbacks(audio_bot.moveSeekBarThread);
                            audio_bot.handler.postDelayed(audio_bot.moveSeekBarThread, 100);
                            audio_bot.IsPlaying = true;
                        } else {
                            audio_bot.play.setImageResource(R.drawable.play_icon_green);
                            audio_bot.mediaPlayer.pause();
                            audio_bot.IsPlaying = false;
                        }
                        // Set true on every click, whether that click started or paused playback.
                        isPlaying = true;
                    }
                });

                audio_bot.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audio_bot.mediaPlayer.stop();
                        audio_bot.mediaPlayer.reset();
                        audio_bot.play.setImageResource(R.drawable.play_icon_green);
                        audio_bot.IsPlaying = false;
                        if (!mp.isPlaying()) {
                            try {
                                audio_bot.seekBar.setProgress(0);
                                // Cleared only here, when the clip finishes and is being reloaded.
                                isPlaying = false;
                                audio_bot.mediaPlayer.setDataSource(path);
                                audio_bot.mediaPlayer.prepare();
                            } catch (Exception e) {
                            }
                        }

                    }
                });
            }
        }//bot audio layout

        else if (holder.getItemViewType() == R.layout.test_video_row) {
            // addVideo receives the row's text as the video source.
            final TestVideoHolder vHolder = (TestVideoHolder) holder;
            vHolder.addVideo(chat_list.get(vHolder.getAdapterPosition()).getText());

            vHolder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps one test video playing at a time: a different holder that is still
                    // playing is paused before this one becomes savedVideoHolder.
                    if(savedVideoHolder != null && savedVideoHolder != vHolder && savedVideoHolder.status == TestVideoHolder.videoStatus.playing){
                        savedVideoHolder.pauseVideo();
                    }
                    savedVideoHolder = vHolder;
                    // playing pauses. paused prepares the video if it was never prepared, or plays
                    // it if it was. stopped and recycled prepare it again. Any other status, such
                    // as loading, does nothing. Every case except paused reports onPauseed to the
                    // listener.
                    switch (vHolder.status){
                        case playing:
                            if(videoStatusChangeListener != null){
                                videoStatusChangeListener.onPauseed();
                            }
                            vHolder.pauseVideo();
                            break;
                        case paused:
                            if(videoStatusChangeListener != null){
                                videoStatusChangeListener.onStarted();
                            }
                            if(!vHolder.isPrepared){
                                vHolder.prepareTheVideo();
                            }else{
                                vHolder.playVideo();
                            }
                            break;
                        case stopped:
                            if(videoStatusChangeListener != null){
                                videoStatusChangeListener.onPauseed();
                            }
                            vHolder.prepareTheVideo();
                            break;
                        case recycled:
                            if(videoStatusChangeListener != null){
                                videoStatusChangeListener.onPauseed();
                            }
                            vHolder.prepareTheVideo();
                            break;
                    }
                }
            });

        } else if (holder.getItemViewType() == R.layout.item_video_view) {
            final VideoViewViewHolder videoViewHolder = (VideoViewViewHolder) holder;
            // The row's text is used as the VideoView's path.
            videoViewHolder.videoView.setVideoPath(chat_list.get(videoViewHolder.getAdapterPosition()).getText());
        }// video view layout

        else if (holder.getItemViewType() == R.layout.pie_chart_row || holder.getItemViewType() == R.layout.liear_chart_row
                || holder.getItemViewType() == R.layout.bar_chart_row){
            // chart rows need no binding here
        } else if (holder.getItemViewType() == R.layout.bot_typing_row) {
            Typing_ViewHolder_Bot viewHolder = (Typing_ViewHolder_Bot) holder;
            // The typing indicator only refreshes its background with false.
            viewHolder.refreshBackground(false);
        } else if (holder.getItemViewType() == R.layout.help_list_layout) {
            HelpListViewHolder helpHolder = (HelpListViewHolder) holder;
            helpHolder.bodyTitle.setText(chat_list.get(helpHolder.getAdapterPosition()).getText());
            // A new help adapter and a vertical LinearLayoutManager are set on each bind, with the
            // list taken from the row.
            HelpListAdapter helpListAdapter = new HelpListAdapter();
            helpListAdapter.setList(chat_list.get(helpHolder.getAdapterPosition()).getList());
            helpHolder.list.setLayoutManager(new LinearLayoutManager(context));
            helpHolder.list.setAdapter(helpListAdapter);
        } else if (holder.getItemViewType() == R.layout.general_recycler_row) {
            GeneraListViewHolder generalHolder = (GeneraListViewHolder) holder;
            // Color.parseColor throws IllegalArgumentException if the theme's menu background
            // string is not a valid color.
            String backColor = Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuBackgroundColor();
            generalHolder.recyclerView.setBackgroundColor(Color.parseColor(backColor));
            GridRecyclerAdapter gridRecyclerAdapter = new GridRecyclerAdapter(context);
            gridRecyclerAdapter.setCardsList(chat_list.get(holder.getAdapterPosition()).getCards());
            // Cards are laid out in a 3-column grid.
            generalHolder.setAdapter(gridRecyclerAdapter, new GridLayoutManager(context, 3));
            gridRecyclerAdapter.notifyDataSetChanged();
        }
        else{ //card layout

            // Reached for any view type not matched above, which is normally chat_card_layout.
            // This branch mixes the position argument with getAdapterPosition when reading the
            // row.
            Card_ViewHolder_User user = (Card_ViewHolder_User) holder;

            user.title.setText(chat_list.get(position).getText());

            // Options is built on each bind from the item view's context; the Arabic conversation
            // language flips the card to right-to-left, and every other language sets
            // left-to-right.
            Options options = new Options(holder.itemView.getContext());

            if (options.getConversationLanguage() == Options.languages.arabic) {
                user.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                user.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            // Size and padding are reset to the holder's stored defaults first, because a recycled
            // holder may still carry the image or single-character settings applied below.
            user.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, user.defaultTextSize);
            user.title.setPadding(user.defaultPaddingLeft, user.defaultPaddingTop, user.defaultPaddingRight, user.defaultPaddingBottom);

            // The image is shown only when the link differs from two StringDecrypter values and is
            // not empty; a null link throws at the first equals.
            if (!chat_list.get(position).getLink().equals(StringDecrypter.decrypt("\u007fzp~")) &&
                    !chat_list.get(user.getAdapterPosition()).getLink().equals(StringDecrypter.decrypt("}x")) &&
                    !chat_list.get(user.getAdapterPosition()).getLink().isEmpty()) {

                Glide.with(context).load(chat_list.get(position).getLink()).into(user.imageView);
                user.imageView.setVisibility(View.VISIBLE);

                // With an image, the title spans the width under the image view and wraps its
                // height.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.BELOW, R.id.chat_cards_layout_image);
                user.title.setLayoutParams(params);

                // Phones get 7 dp of padding on three sides, no bottom padding and 14 sp text;
                // tablets get 10 dp sides and keep the default size.
                if (!LorvezaTools.isTablet(context)) {
                    user.title.setPadding(LorvezaTools.dpToPx(7), LorvezaTools.dpToPx(7), LorvezaTools.dpToPx(7), LorvezaTools.dpToPx(0));
                    user.title.setTextSize(14);
                } else {
                    user.title.setPadding(LorvezaTools.dpToPx(10), LorvezaTools.dpToPx(7), LorvezaTools.dpToPx(10), LorvezaTools.dpToPx(0));
                }

            } else {
                // Without an image, the title fills the card and is centred in it.
                user.imageView.setVisibility(View.GONE);//set imageView gone
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                user.title.setLayoutParams(params);

                user.title.setFontStyle(ChatEnums.FontStyle.REGULAR);
                if (!LorvezaTools.isTablet(context)) {
                    user.title.setTextSize(15);
                }
                // A single-character title, such as "A", is drawn bold at 25 sp. Longer titles
                // stay regular, at 15 sp on phones and at the default size on tablets.
                if (chat_list.get(position).getText().length() == 1) {
                    user.title.setFontStyle(ChatEnums.FontStyle.BOLD);
                    user.title.setTextSize(25);
                } else {
                    user.title.setFontStyle(ChatEnums.FontStyle.REGULAR);
                }

            }

        }//user cards layout
    }//onBindViewHolder

    /**
     * The view type is the layout id itself. Each layout is inflated with attachToRoot false so
     * that RecyclerView can attach it, and any unmatched id creates a card holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == R.layout.text_layout_row_user){
            View bot = inflater.inflate(R.layout.text_layout_row_user, parent, false);
            return new Text_ViewHolder_User(bot);
        }
        else if(viewType == R.layout.text_layout_row_bot){
            View user = inflater.inflate(R.layout.text_layout_row_bot, parent, false);
            return new Text_ViewHolder_Bot(user);
        }
        else if(viewType == R.layout.choices_layout){
            View choices = inflater.inflate(R.layout.choices_layout, parent, false);
            return new Choices_ViewHolder(choices);
        }
        else if(viewType == R.layout.images_layout_row_bot){
            View images_user = inflater.inflate(R.layout.images_layout_row_bot, parent, false);
            return new Images_ViewHolder_Bot(images_user);
        }
        else if(viewType == R.layout.images_layout_row_user){
            View images_bot = inflater.inflate(R.layout.images_layout_row_user, parent, false);
            return new Images_ViewHolder_User(images_bot);
        }
        else if(viewType == R.layout.audio_layout_row){
            View audio_user = inflater.inflate(R.layout.audio_layout_row, parent, false);
            return new Audio_ViewHolder_User(audio_user);
        }
        else if(viewType == R.layout.video_layout_row){
            View video = inflater.inflate(R.layout.video_layout_row, parent, false);
            return new Video_ViewHolder_Bot(video);
        }
        else if(viewType == R.layout.cards_layout){
            View cards = inflater.inflate(R.layout.cards_layout, parent, false);
            return new Cards_ViewHolder_Bot(cards);
        }
        else if(viewType == R.layout.map_layout_user){
            View map_user = inflater.inflate(R.layout.map_layout_user, parent, false);
            return new Map_ViewHolder_User(map_user);
        }
        else if(viewType == R.layout.audio_layout_bot){
            View audio_bot = inflater.inflate(R.layout.audio_layout_bot, parent, false);
            return new Audio_ViewHolder_Bot(audio_bot);
        }
        else if (viewType == R.layout.bot_typing_row) {
            View bot_typing = inflater.inflate(R.layout.bot_typing_row, parent, false);
            return new Typing_ViewHolder_Bot(bot_typing);
        } else if (viewType == R.layout.pie_chart_row) {
            View layoutView = inflater.inflate(R.layout.pie_chart_row, parent, false);
            return new Pie_chart_ViewHolder_Bot(layoutView);
        } else if (viewType == R.layout.liear_chart_row) {
            View layoutView = inflater.inflate(R.layout.liear_chart_row, parent, false);
            return new Line_Chart_ViewHolder_Bot(layoutView);
        } else if (viewType == R.layout.bar_chart_row) {
            View layoutView = inflater.inflate(R.layout.bar_chart_row, parent, false);
            return new Bar_Chart_ViewHolder_Bot(layoutView);
        } else if (viewType == R.layout.test_video_row) {
            View layoutView = inflater.inflate(R.layout.test_video_row, parent, false);
            return new TestVideoHolder(layoutView);
        } else if (viewType == R.layout.item_video_view) {
            View layoutView = inflater.inflate(R.layout.item_video_view, parent, false);
            return new VideoViewViewHolder(layoutView);
        } else if (viewType == R.layout.general_recycler_row) {
            View layoutView = inflater.inflate(R.layout.general_recycler_row, parent, false);
            return new GeneraListViewHolder(layoutView);
        } else if (viewType == R.layout.help_list_layout) {
            View layoutView = inflater.inflate(R.layout.help_list_layout, parent, false);
            return new HelpListViewHolder(layoutView);
        } else if (viewType == R.layout.attachment_layout) {
            View layoutView = inflater.inflate(R.layout.attachment_layout, parent, false);
            return new AttachmentViewHolder(layoutView);
        } else{//card user
            View card_user = inflater.inflate(R.layout.chat_card_layout, parent, false);
            return new Card_ViewHolder_User(card_user);
        }

    }

    /**
     * A video row marked recyceled on detach calls onRecycling when it comes back on screen, and a
     * test-video row that is playing is paused on reattach. super runs last.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if(holder.getItemViewType() == R.layout.video_layout_row){
            Video_ViewHolder_Bot bot = (Video_ViewHolder_Bot) holder;
            if(bot.statusInfo == Video_ViewHolder_Bot.videoStatus.recyceled){
                bot.onRecycling();
            }
        }else if(holder.getItemViewType() == R.layout.test_video_row){
            TestVideoHolder testHolder = (TestVideoHolder) holder;
            if(testHolder.mp != null && testHolder.mp.isPlaying()){
                testHolder.pauseVideo();
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Detaching marks a video row recyceled so the attach hook can restore it. A test-video row
     * that was loading has its loading, percentage and stop controls called with -1 and its play
     * control with 1, and shows the play icon. Every detached test-video row is then marked
     * recycled and paused.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if(holder.getItemViewType() == R.layout.video_layout_row){
            Video_ViewHolder_Bot bot = (Video_ViewHolder_Bot) holder;
            bot.statusInfo = Video_ViewHolder_Bot.videoStatus.recyceled;
        }else if(holder.getItemViewType() == R.layout.test_video_row){
            TestVideoHolder testHolder = (TestVideoHolder) holder;
            if(testHolder.status == TestVideoHolder.videoStatus.loading){
                testHolder.loadingViewContrall(-1);
                testHolder.persentageViewContrall(-1);
                testHolder.stopViewContrall(-1);
                testHolder.playButton.setImageResource(R.drawable.lorveza_play_icon);
                testHolder.playViewContrall(1);
            }
            testHolder.status = TestVideoHolder.videoStatus.recycled;
            testHolder.pauseVideo();
        }
        super.onViewDetachedFromWindow(holder);
    }

    public void removeChoices(){

        // Removes the last row only if its key equals the choices key used by getItemViewType and
        // addChoice. After the removal the size equals the old last index: with 6 rows, index 5 is
        // removed, the size becomes 5, and notifyItemRemoved(5) is correct.
        if(chat_list.size() > 0){
            if(chat_list.get(getLastPosition()).getLayout() != null && chat_list.get(getLastPosition()).getLayout().equals(StringDecrypter.decrypt("}\u007fpzx"))){
                chat_list.remove(getLastPosition());
                notifyItemRemoved(chat_list.size());
            }
        }
    }

    public void removeTyping(){

        // Same rule as removeChoices, for the typing key that addTyping uses, so only a typing row
        // at the end is dropped.
        if(chat_list.size() > 0){
            if(chat_list.get(getLastPosition()).getLayout() != null && chat_list.get(getLastPosition()).getLayout().equals(StringDecrypter.decrypt("}\u007fp~{"))){
                chat_list.remove(getLastPosition());
                notifyItemRemoved(chat_list.size());
            }
        }
    }

    /**
     * A VideoView bound at any time takes priority, and while that field is set the saved
     * test-video holder is never checked. The VideoView is paused only if it reports canPause, and
     * the test holder is stopped only while playing.
     */
    public void stopVideoIfExists(){
        if(video != null){
            if(video.canPause()){
                video.pause();
            }
        }else if(savedVideoHolder != null && savedVideoHolder.status == TestVideoHolder.videoStatus.playing){
            savedVideoHolder.stopVideo();
        }
    }

    /**
     * Appends a bot text row and notifies its index, which is size minus 1 after the add.
     * Invalidating decorations lets spacing be recomputed before scrolling to the new row.
     */
    public void addBotText(final String text){

        chat_list.add(new Text_Chat_Data(StringDecrypter.decrypt("}\u007fqzr"), text));
        notifyItemInserted(getLastPosition());
        recyclerView.invalidateItemDecorations();
        recyclerView.scrollToPosition(getLastPosition());

    }

    public void addUserText(final String text){

        // The key matches the user text key in getItemViewType, so the row binds as
        // Text_ViewHolder_User.
        chat_list.add(new Text_Chat_Data(StringDecrypter.decrypt("}\u007fq{z"), text));
        notifyItemInserted(getLastPosition());
        recyclerView.invalidateItemDecorations();
        recyclerView.scrollToPosition(getLastPosition());

    }

    public void addAttachment(final String text, final String link) {
        // The attachment key pairs the displayed name with the link that a tap will open.
        chat_list.add(new Text_Chat_Data(StringDecrypter.decrypt("}\u007fvxz"), text, link));
        notifyItemInserted(getLastPosition());
        recyclerView.invalidateItemDecorations();
        recyclerView.scrollToPosition(getLastPosition());
    }

    /**
     * Appends a row built by the caller as-is, so its own layout key, not this method's name,
     * decides how it is drawn.
     */
    public void addUserText(Text_Chat_Data text_chat_data){

        chat_list.add(text_chat_data);
        notifyItemInserted(getLastPosition());
        recyclerView.invalidateItemDecorations();
        recyclerView.scrollToPosition(getLastPosition());

    }

    public void addChoice(ArrayList<Choices_Data> choices_list){

        // The choices row is appended at the end, where removeChoices expects to find it.
        chat_list.add(new Text_Chat_Data(StringDecrypter.decrypt("}\u007fpzx"), choices_list));
        notifyItemInserted(getLastPosition());
        recyclerView.invalidateItemDecorations();
        recyclerView.scrollToPosition(getLastPosition());

    }

    public void addTyping(){
        // The typing row uses the same key that removeTyping checks. Here the scroll is requested
        // before notifyItemInserted, in the reverse order from the other add methods.
        chat_list.add(new Text_Chat_Data(StringDecrypter.decrypt("}\u007fp~{"), StringDecrypter.decrypt("}x")));
        recyclerView.scrollToPosition(getLastPosition());
        recyclerView.invalidateItemDecorations();
        notifyItemInserted(getLastPosition());
    }

    @Override
    public int getItemCount() {
        return chat_list.size();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * These setters affect only rows bound after the call; nested adapters that already exist keep
     * their old listener.
     */
    public void setOnCardClickListener(Listeners.onCardsClickCallback onCardsClickListener){
        this.cardClickListener = onCardsClickListener;
    }

    public void setOnChoiceClickListener(Listeners.onChoiceClickListener onChoiceClickListener){
        this.choiceClickListener = onChoiceClickListener;
    }

    public void setOnVideoStatusChangeListener(Listeners.VideoListener videoStatusChangeListener){
        this.videoStatusChangeListener = videoStatusChangeListener;
    }
    /**
     * Must be called before any add method, because they all use this view.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private void updateData(ArrayList<Text_Chat_Data> newData) {
        // The diff is computed between the current list and newData and sent to this adapter, and
        // only then does chat_list point at newData itself, not a copy.
        MyDiffCallback diffCallback = new MyDiffCallback(chat_list, newData);
        DiffUtil.DiffResult diffResults = DiffUtil.calculateDiff(diffCallback);
        diffResults.dispatchUpdatesTo(this); //Return Diff Result to Adapter
        chat_list = newData;
    }

    /**
     * Rows count as the same item when their timestamps compare equal with ==, and as unchanged
     * when their hashCode values match, so content changes are seen only as far as
     * Text_Chat_Data.hashCode reflects them.
     */
    public static class MyDiffCallback extends DiffUtil.Callback {
        public List<Text_Chat_Data> oldList;
        public List<Text_Chat_Data> newList;

        public MyDiffCallback(List<Text_Chat_Data> oldList, List<Text_Chat_Data> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).getTimestamp() == (newList.get(newItemPosition).getTimestamp());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).hashCode() == (newList.get(newItemPosition).hashCode());
        }

        //Optional
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            //you can return particular field for changed item.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }
    }
}//Adapter class
