package com.lorveza.bot.Activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Fragments.CustomMapFragment;
import com.lorveza.bot.Fragments.Map_Location;
import com.lorveza.bot.Fragments.MenuCards_Fragment;
import com.lorveza.bot.HttpRequests.ConvertMessage;
import com.lorveza.bot.HttpRequests.GetHttp_Data;
import com.lorveza.bot.HttpRequests.HandlingResponse;
import com.lorveza.bot.HttpRequests.Media_Get;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.Models.Message;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.MyListeners.POC_Listeners;
import com.lorveza.bot.Others.LorvezaLogs;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.QRScanner.QRFragment;
import com.lorveza.bot.R;
import com.lorveza.bot.Retrofit.RetrofitCall;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.CardsKeys;
import com.lorveza.bot.Util.ChatEnums;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.Views.CustomEditTextNormal;
import com.telnenor.security.StringDecrypter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat screen. Like ChatBotCarActivity it sends an opening message on create and each user
 * input through ConvertMessage and RetrofitCall; every element of a reply is shown through
 * GetHttp_Data. Quick replies, card buttons and menu cards send their payload back as a postback.
 * Its layout holds the containers the map screens are put in (maps_fragment_layout,
 * custom_map_layout), and it is the host the chat's fragments call back.
 */
public class ChatBotMainActivity extends AppCompatActivity implements Listeners.MainRequestListener,
        Listeners.onCardsClickCallback, Listeners.onChoiceClickListener, Listeners.VideoListener,
        Listeners.MetaDataListener, Listeners.onDateTimeRangeCallback, Listeners.SetOnMenuCardClickListener,
        Listeners.NavigationCallback, Listeners.onLocationFinishedCallback, Listeners.CompletionListener,
        Media_Get.onCardResivedListener, POC_Listeners.TextCheckerListener, QRFragment.QrCodeScannerResults {

    private RecyclerView recyclerView;
    private Chat_Recyclerview_Adapter adapter;
    private ConvertMessage convertMessage;
    private CustomEditTextNormal input;
    private View mainLayout;
    private MediaPlayer mPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_bot_main);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        mainLayout = findViewById(R.id.chatMainLayout);
        recyclerView = findViewById(R.id.chatRecyclerView);
        input = findViewById(R.id.chatInput);

        adapter = new Chat_Recyclerview_Adapter(this);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnCardClickListener(this);
        adapter.setOnChoiceClickListener(this);
        adapter.setOnVideoStatusChangeListener(this);
        // Map_Location reports the picked location here.
        ProfileData.getInstance().locationCallback = this;

        applyTheme(Theme.getInstance().getThemeModel());

        findViewById(R.id.chatSendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInput();
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendInput();
                return true;
            }
            return false;
        });

        convertMessage = new ConvertMessage(this);

        // With JWT parameters set (LorvezaConfig.setJWTAuthParameters) the token is fetched first;
        // MyInterceptor sends it with every later request.
        if (!Keys.auths.isEmpty()) {
            new RetrofitCall().getAuthKey(new Listeners.AuthListener() {
                @Override
                public void onAuthFailed(String message) {
                    runOnUiThread(() -> Toast.makeText(ChatBotMainActivity.this, message, Toast.LENGTH_SHORT).show());
                }

                @Override
                public void onAuthSuccess(String newToken, String messageId) {
                    runOnUiThread(() -> openConversation());
                }
            });
        } else {
            openConversation();
        }
    }

    /** The opening message, as ChatBotCarActivity sends it; it carries the user's profile. */
    private void openConversation() {
        sendMessage(StringDecrypter.decrypt("}\u007fpux"), StringDecrypter.decrypt("}x"), ChatEnums.MessageType.text, true);
    }

    private void applyTheme(ThemeModel theme) {
        ThemeModel.ColorsBean colors = theme.getColors();
        Options.languages language = new Options(this).getConversationLanguage();
        LorvezaTools.MyStaticKeys strings = LorvezaTools.getStrings(language);
        mainLayout.setLayoutDirection(strings.isRTL() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        getWindow().setStatusBarColor(Color.parseColor(colors.getStatusbarColor()));
        mainLayout.setBackgroundColor(Color.parseColor(colors.getMainBackground().getColor()));
        if (colors.getMainBackground().getImageBackground() != null)
            Glide.with(this).load(colors.getMainBackground().getImageBackground()).into((ImageView) findViewById(R.id.chatBackgroundImage));

        ThemeModel.ColorsBean.ToolbarColorBean toolbarColor = colors.getToolbarColor();
        findViewById(R.id.chatToolbar).setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(toolbarColor.getStart()), Color.parseColor(toolbarColor.getEnd())}));
        TextView title = findViewById(R.id.chatTitle);
        title.setTextColor(Color.parseColor(toolbarColor.getTitleColor()));

        ImageView close = findViewById(R.id.chatCloseButton);
        if (theme.getIcons().getCloseIcon() != null)
            close.setImageDrawable(theme.getIcons().getCloseIcon());
        close.setColorFilter(Color.parseColor(colors.getToolbarIconsColor()), PorterDuff.Mode.SRC_ATOP);
        close.setOnClickListener(v -> finish());

        ThemeModel.ColorsBean.HeaderBean header = strings.getHeader();
        if (header.getTitle() != null)
            title.setText(header.getTitle());
        if (theme.isAddHeader()) {
            findViewById(R.id.chatHeader).setVisibility(View.VISIBLE);
            TextView description = findViewById(R.id.chatHeaderDescription);
            description.setText(header.getDescription());
            description.setTextColor(Color.parseColor(colors.getBotBubbleTextColor()));
            if (header.getImage() != null)
                Glide.with(this).load(header.getImage()).into((ImageView) findViewById(R.id.chatHeaderImage));
        }

        ThemeModel.ColorsBean.BottomBarColorBean bottomBar = colors.getBottomBarColor();
        LinearLayout bottom = findViewById(R.id.chatBottomBar);
        bottom.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                Color.parseColor(bottomBar.getStart()), Color.parseColor(bottomBar.getMid()), Color.parseColor(bottomBar.getEnd())}));
        input.setBackgroundColor(Color.parseColor(colors.getInputBackgroundColor()));
        input.setTextColor(Color.parseColor(colors.getInputTextColor()));
        input.setHintTextColor(Color.parseColor(colors.getInputHintColor()));
        input.setHint(strings.getInputHint());
        TextView send = findViewById(R.id.chatSendButton);
        send.setBackgroundColor(Color.parseColor(colors.getMainColor()));
        send.setTextColor(Color.parseColor(colors.getMenuBubblesColor().getIconsColor()));
    }

    private void sendInput() {
        String text = input.getText() == null ? "" : input.getText().toString();
        if (text.trim().isEmpty())
            return;
        input.setText("");
        adapter.removeChoices();
        adapter.addUserText(text.trim());
        sendMessage(text, StringDecrypter.decrypt("}x"), ChatEnums.MessageType.text, false);
    }

    /** Shows the user's pick and sends its payload back to the bot as a postback. */
    private void sendPostback(String shownText, String payload) {
        adapter.removeChoices();
        if (shownText != null && !shownText.isEmpty())
            adapter.addUserText(shownText);
        sendMessage(payload, StringDecrypter.decrypt("}x"), ChatEnums.MessageType.card, false);
    }

    private void sendMessage(String str, String payload, ChatEnums.MessageType type, boolean isInitial) {
        stopPlayer();
        if (!isInitial)
            Keys.DID_USER_INTERACT = true;
        String jsonObject = convertMessage.prepareJSON(str, payload, type, isInitial);
        LorvezaLogs.infoLog(StringDecrypter.decrypt("}\u007ftz}") + jsonObject);

        Message message = new Gson().fromJson(jsonObject, Message.class);
        adapter.addTyping();
        // The activity is the listener; replies come back through onSuccess or onFail.
        new RetrofitCall(message, RetrofitCall.ALL_RESPONSES, this);
    }

    /**
     * Speaks a bot text (Get_Text calls it when the theme enables TTS): the voice service turns it
     * into an audio file, which is played.
     */
    public void speakArabic(String text, boolean isSSML) {
        new RetrofitCall().getTTSLink(text, new Options(this).getSenderId(), Keys.VOICE_LANGUAGE, isSSML, new Listeners.TTSRequestListener() {
            @Override
            public void onTTSSuccess(String uri) {
                runOnUiThread(() -> play(uri));
            }

            @Override
            public void onTTSFail(String reason) {
                LorvezaLogs.errorLog(reason);
            }
        });
    }

    private void play(String uri) {
        stopPlayer();
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mPlayer.setDataSource(this, Uri.parse(uri));
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            LorvezaLogs.errorLog(e.getMessage());
        }
    }

    private void stopPlayer() {
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (Exception e) {
                LorvezaLogs.errorLog(e.getMessage());
            }
            mPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopPlayer();
        if (ProfileData.getInstance().locationCallback == this)
            ProfileData.getInstance().locationCallback = null;
        super.onDestroy();
    }

    //region replies
    @Override
    public void onSuccess(final String str, List<Message.Messaging> msgs, List<HandlingResponse> handlingResponses) {
        LorvezaLogs.infoLog(StringDecrypter.decrypt("}\u007ft{z") + str);
        runOnUiThread(() -> {
            try {
                JSONArray elements = new JSONArray(str);
                for (int i = 0; i < elements.length(); i++)
                    new GetHttp_Data(ChatBotMainActivity.this, adapter, elements.getJSONObject(i).toString(),
                            ChatBotMainActivity.this, ChatBotMainActivity.this, ChatBotMainActivity.this, ChatBotMainActivity.this);
            } catch (Exception e) {
                LorvezaLogs.errorLog(e.getMessage());
            }
            adapter.removeTyping();
        });
    }

    @Override
    public void onFail(final String msg, int error_type) {
        runOnUiThread(() -> {
            adapter.removeTyping();
            Toast.makeText(ChatBotMainActivity.this, msg, Toast.LENGTH_SHORT).show();
        });
    }
    //endregion

    //region picks
    @Override
    public void OnChoiceClick(View v, int pos, ArrayList<Choices_Data> list) {
        Choices_Data choice = list.get(pos);
        sendPostback(choice.getText(), choice.getPayload());
    }

    @Override
    public void onClick(Cards_buttons_Data data, String pos) {
        String type = data.getType() == null ? "" : data.getType();
        switch (type) {
            case CardsKeys.BUTTON_TYPE_WEB:
                LorvezaTools.openWebUrl(this, Uri.parse(data.getUrl()));
                break;
            case CardsKeys.BUTTON_TYPE_PHONE:
                LorvezaTools.callRequest(this, data.getExtra());
                break;
            case CardsKeys.BUTTON_TYPE_EMAIL:
                LorvezaTools.sendEmail(this, data.getExtra(), StringDecrypter.decrypt("}x"));
                break;
            default:
                sendPostback(data.getTitle(), data.getExtra());
        }
    }

    @Override
    public void OnMenuCardClick(View v, int pos, String item, ArrayList<Cards_Data> list) {
        sendPostback(list.get(pos).getTitle(), item);
    }

    /** Menu cards the theme does not show in the list open as the menu grid (Fragments.MenuCards_Fragment). */
    @Override
    public void onCardResived(ArrayList<Cards_Data> cards) {
        MenuCards_Fragment menu = new MenuCards_Fragment();
        menu.setCardsList(cards);
        slideUpOverChat(menu);
    }

    /** Shows the maps container and slides the fragment up into it, over the chat. */
    private void slideUpOverChat(Fragment fragment) {
        findViewById(R.id.maps_fragment_layout).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                .add(R.id.maps_fragment_layout, fragment).commit();
    }

    @Override
    public void onDateTimeDone(String from, String to) {
        String text = to == null || to.isEmpty() ? from : from + " - " + to;
        adapter.addUserText(text);
        sendMessage(text, StringDecrypter.decrypt("}x"), ChatEnums.MessageType.text, false);
    }

    @Override
    public void onNavigateClicked(LatLng origin, LatLng destination) {
        LorvezaTools.googleNavigate(this, origin, destination);
    }

    /** A code read by the QR scanner goes to the bot as the user's text. */
    @Override
    public void onSucess(String sessionId, long timeStamp) {
        runOnUiThread(() -> {
            adapter.addUserText(sessionId);
            sendMessage(sessionId, StringDecrypter.decrypt("}x"), ChatEnums.MessageType.text, false);
        });
    }
    //endregion

    //region location picked on the map
    @Override
    public void asTextFinished(String userInput) {
        adapter.addUserText(userInput);
        sendMessage(userInput, StringDecrypter.decrypt("}x"), ChatEnums.MessageType.text, false);
    }

    @Override
    public void asLocationFinished(String userInput) {
        sendMessage(userInput, StringDecrypter.decrypt("}x"), ChatEnums.MessageType.location, false);
    }

    @Override
    public void screenshot(String path, String filename, String type, Bitmap bitmap) {
        adapter.addUserText(new Text_Chat_Data(StringDecrypter.decrypt("}\u007fvx}"), filename, type, path, bitmap));
    }

    @Override
    public void onClose() {
    }
    //endregion

    //region bot data for the host
    /**
     * Metadata of a bot reply goes to the host's data listener (Listeners.setLorvezaDataListener);
     * the host reports back through completed.
     */
    @Override
    public void metaData(String data) {
        if (ProfileData.getInstance().passingDataListener != null) {
            Map<String, Object> post = new HashMap<>();
            post.put("metadata", data);
            ProfileData.getInstance().passingDataListener.createPost(this, post, this);
        }
    }

    /** The host's outcome of a createPost goes back to the bot. */
    @Override
    public void completed(boolean isProcessDone, Map<String, Object> body) {
        if (isProcessDone && body != null)
            runOnUiThread(() -> sendMessage(new Gson().toJson(body), StringDecrypter.decrypt("}x"), ChatEnums.MessageType.card, false));
    }
    //endregion

    //region video and demo commands
    @Override
    public void onStarted() {
        stopPlayer();
    }

    @Override
    public void onPauseed() {
    }

    /** The branch map (Fragments.CustomMapFragment) opens over the chat; when it goes it hides the container. */
    @Override
    public void demoMap() {
        findViewById(R.id.custom_map_layout).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.scale_in, R.anim.scale_out)
                .add(R.id.custom_map_layout, new CustomMapFragment()).commit();
    }

    /**
     * The location picker (Fragments.Map_Location) opens over the chat; the pick comes back here
     * (onLocationFinishedCallback).
     */
    @Override
    public void map() {
        slideUpOverChat(new Map_Location());
    }

    @Override
    public void redBackground() {
        mainLayout.setBackgroundColor(Color.RED);
    }

    @Override
    public void greenBackground() {
        mainLayout.setBackgroundColor(Color.GREEN);
    }

    @Override
    public void blueBackground() {
        mainLayout.setBackgroundColor(Color.BLUE);
    }

    @Override
    public void mainBackground() {
        mainLayout.setBackgroundColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getMainBackground().getColor()));
    }

    @Override
    public void animateGif(String name, boolean isAudio) {
    }
    //endregion
}
