/*
 * Runs the app's Flutter UI inside an Android activity and answers calls from the Dart side over
 * one method channel. Four calls report native checks as booleans: the signing-certificate hash
 * compared against a raw resource, the installer package, the debuggable flag and the device's
 * build properties. A fifth call sets the chat theme, endpoint fields and profile map, then
 * creates a conversation. A full-window logo overlay is added in onCreate, shown in onPause and
 * hidden in onResume.
 */
package com.fenrevan.mename;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.Others.Lorveza;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.Keys;
import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import unnamed.ColorResources;

public class MainActivity extends FlutterFragmentActivity
{

    /**
     * Gets the app's signer certificates, using SigningInfo's APK content signers on API 28 and
     * above and the older signatures array below that. Each certificate is hashed with the digest
     * named by the returned string, then Base64-encoded and trimmed. The hash is compared with
     * split fields 1, 2 and 3 of the raw resource, so field 0 is never checked. The method returns
     * true on the first match. Any exception, such as a missing package, an unknown algorithm or
     * too few fields, ends in false.
     */
    public static boolean isSignatureValid(final Context context) {
        // String.split reads this value as a regular expression, so any regex metacharacters in it
        // act as syntax rather than literal text.
        String delimiterJK2_S = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{}");
        try {
            final Signature[] packageSignatures;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final SigningInfo signingInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                packageSignatures = signingInfo.getApkContentsSigners();
            } else {
                packageSignatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }

            // The raw resource is reopened and reread for every certificate, so each pass starts
            // from an empty StringBuilder.
            for (Signature signature : packageSignatures) {
                final MessageDigest messageDigest = MessageDigest.getInstance(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rxy"));
                messageDigest.update(signature.toByteArray());
                // Base64.DEFAULT ends its output with a newline; trim removes it so the hash can
                // equal resource text, whose line breaks readLine has already dropped.
                final String encodedSignature = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT).trim();
                // The raw resource holds the accepted signature hashes, separated by the delimiter.
                InputStream inputStream = context.getResources().openRawResource(R.raw.mena);
                InputStreamReader inReader = new InputStreamReader(inputStream);
                BufferedReader buffReader = new BufferedReader(inReader);
                StringBuilder text = new StringBuilder();
                String line = "";

                // Lines are appended with no separator, so a file like "x<d>h1\n<d>h2<d>h3"
                // becomes one string before splitting.
                while (true) {
                    try {
                        if ((line = buffReader.readLine()) == null) break;
                    } catch (IOException e) {
                    }
                    text.append(line);
                }
                try {
                    buffReader.close();
                } catch (IOException e) {
                }

                // Each operand splits the text again. Because || short-circuits, index 3 is read
                // only when fields 1 and 2 did not match. For example, text "a<d>h1" has two
                // parts: a match on h1 returns true, while a mismatch throws on index 2, and the
                // catch turns that into false.
                if (text.toString().split(delimiterJK2_S)[1].equals(encodedSignature) || text.toString().split(delimiterJK2_S)[2].equals(encodedSignature) || text.toString().split(delimiterJK2_S)[3].equals(encodedSignature)) {
                    return true; // Signature matched.
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Returns true when any listed Build test holds. Since && binds tighter than ||, the first
     * test needs BRAND and DEVICE both to start with the same prefix; every other test stands
     * alone. Build fields are read directly, so no Context is needed.
     */
    public static boolean isEmulator() {
        return Build.BRAND.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|uy")) && Build.DEVICE.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|uy"))
                || Build.FINGERPRINT.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|uy")) || Build.FINGERPRINT.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~u{"))
                || Build.HARDWARE.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|uz")) || Build.HARDWARE.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|u{"))
                || Build.MODEL.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|ut")) || Build.MODEL.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|uu"))
                || Build.MODEL.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|z|")) || Build.MANUFACTURER.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|z}"))
                || Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|z~")) || Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|ut"))
                || Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|z\u007f")) || Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|zx"))
                || Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rxx")) || Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|zy"))
                || Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|zz")) || Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|z{"));
    }

    /**
     * Returns false when the package manager reports no installer (null). Otherwise it is true
     * only when the installer package name starts with one of two prefixes.
     */
    public static boolean isInstalledFromStore(final Context context) {
        String installerPackageName;
        installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return (installerPackageName != null && (installerPackageName.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ry\u007f")) || installerPackageName.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ry~")))) ? true : false;
    }

    public static boolean isDebuggable(Context context)
    {
        // FLAG_DEBUGGABLE is set when the manifest marks the app debuggable, which debug builds do
        // by default. A nonzero masked value means the bit is set.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * Created in addLoadingOverlay and null until then, which is why onResume and onPause check it
     * before use.
     */
    public LinearLayout loadingOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so this initialization happens before the superclass sets up
        // the Flutter fragment and engine.
        TelnenorSecurity.initialize(MainActivity.this, getApplicationContext());
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate so the window already holds the Flutter content and the
        // overlay is stacked on top of it.
        addLoadingOverlay();
    }

    /**
     * Builds a white LinearLayout that fills the window, with a centered 200x200 logo;
     * LayoutParams sizes are in pixels. addContentView adds it above the existing content instead
     * of replacing it.
     */
    public final void addLoadingOverlay() {

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        loadingOverlay = new LinearLayout(this);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(200, 200);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(imageParams);
        imageView.setImageResource(R.drawable.mename_logo);


        loadingOverlay.setGravity(Gravity.CENTER);
        // Starts hidden, so the overlay appears only once the activity is paused.
        loadingOverlay.setVisibility(View.GONE);
        loadingOverlay.addView(imageView);
        loadingOverlay.setBackgroundColor(Color.WHITE);

        getWindow().addContentView(loadingOverlay, linearParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the overlay again when the activity returns to the foreground.
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the white logo overlay covers the Flutter content, so the window shows the
        // logo until the next onResume.
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.VISIBLE);

    }

    /**
     * Set in configureFlutterEngine; each new engine configuration replaces the previous channel
     * here.
     */
    public MethodChannel methodChannel;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // The Dart side must open a channel with the same name, or its calls never reach
        // handleMethodCall.
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(),  mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ry}"));
        methodChannel.setMethodCallHandler(
                this:: handleMethodCall);
    }

    /**
     * Dispatches on call.method. The four check branches reply with a boolean from the static
     * checks. The conversation branch replies with null. Any other name gets notImplemented, which
     * Flutter reports on the Dart side as a missing-plugin error.
     */
    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {

        if (call.method.equals( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rx\u007f"))) {
            result.success(isSignatureValid(MainActivity.this));
        } else if (call.method.equals( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rx~"))) {
            result.success(isInstalledFromStore(MainActivity.this));
        } else if (call.method.equals( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rx}"))) {
            result.success(isDebuggable(this));
        } else if (call.method.equals( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rx|"))) {
            result.success(isEmulator());
        } else if (call.method.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rxs"))) {

            // call.argument returns null for an absent key. lang must be present because
            // configureLorveza calls equals on it; the other five values are passed through as
            // they are.
            String id = call.argument(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y|zz"));
            String lang = call.argument(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rxr"));
            String firstName = call.argument(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ry{"));
            String lastName = call.argument(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ryz"));
            String email = call.argument(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ryy"));
            String phoneNumber = call.argument(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ryx"));

            // The theme and configuration are set first, so the theme, endpoint fields and profile
            // map are in place before createConversation runs.
            prepareTheme();
            configureLorveza( id, lang, firstName, lastName,  email,  phoneNumber);
            Lorveza.createConversation(MainActivity.this);
            // The reply is sent after createConversation returns, so Dart's await finishes only
            // then.
            result.success(null);
        } else {
            result.notImplemented();
        }
    }


        /**
         * Maps lang to a language enum: one exact value selects english, and every other value,
         * such as an unknown code, selects arabic. It then sets the recipient and overwrites the
         * static Keys endpoint fields on every call. Finally it stores the six caller values in
         * the ProfileData singleton, replacing any earlier map.
         */
        public final void configureLorveza(String id, String lang, String firstName, String lastName, String email, String phoneNumber)
        {
            Options options = new Options(MainActivity.this);
            Options.languages con;

            if (lang.equals( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fv|")))
                con = Options.languages.english;

            else
                con = Options.languages.arabic;


            // The recipient id is fixed; only the language changes from call to call.
            options.setRecipientId( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ry|"),con );


            Keys.LORVEZA_BASE_URL = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rys");
            Keys.VOICE_BASE_URL = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ryr");
            Keys.MediaUploadUrl = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{x");
            Keys.MessagingServiceUrl = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rz{");
            Keys.VoiceServiceUrl = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rzz");
            Keys.LOGGING_URL = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rzy");
            // The map uses the same keys that handleMethodCall used to read the arguments, so the
            // profile mirrors the incoming call. Null values are stored as they are, because
            // HashMap accepts them.
            Map<String, Object> map = new HashMap<>();

            map.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y|zz"), id);
            map.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rxr"), lang);
          map.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ry{"), firstName);
            map.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ryz"), lastName);
            map.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ryy"), email);
            map.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ryx"), phoneNumber);


            ProfileData.getInstance().setParamsList(map);

        }

    /**
     * Takes default theme 1 and changes it in place; its properties are set here and not returned.
     * Colors are passed as the returned strings, and one value often serves several roles: the bot
     * bubble text value also sets the typing indicator and carousel title. Icons are loaded as
     * drawables through ColorResources.getDrawable with this activity as the context.
     */
    public final void prepareTheme() {
        ThemeModel theme = Theme.getInstance().getDefaultTheme(1);

        // Input switching is on, while auto-listening and the mute and home buttons are off.
        theme.setSwitchableInputs(true);
        theme.setAutoListining(false);
        theme.setAddMuteButton(false );
        theme.setAddHomeButton(false);
        theme.getColors().setAddTimeToBubbles(true);
        theme.getColors().setBottomBarColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rzx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rz\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rz~"));
        theme.getColors().setToolbarColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rz~"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rz~"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rzx"));
        theme.getColors().setToolbarIconsColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rz}"));
        theme.getColors().setUserBubbleBackgroundColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rz|"));
        theme.getColors().setUserBubbleTextColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{ts"));
        theme.getColors().setBotBubbleBackgroundColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rzs"));
        theme.getColors().setBotBubbleTextColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rzr"));
        theme.getColors().setTypingIndicatorColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rzr"));
        theme.getColors().setMainBackground( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~r{{"));
        theme.getColors().getChoicesColor().setStorkColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rz|"));
        theme.getColors().getChoicesColor().setTextColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rz}"));
        theme.getColors().getCardColors().setCarouselCardBackground( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{ts"));
        theme.getColors().getCardColors().setCarouselImageBackgroundColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fr\u007f|"));
        theme.getColors().getCardColors().setCarouselTitleColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rzr"));
        theme.getColors().getCardColors().getCardButtons().setCarouselButtonsBackground( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{ts"));
        theme.getColors().getCardColors().getCardButtons().setButtons( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{ts"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fr\u007f|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rzr"));
        theme.getColors().setMicColors( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~r{z"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{ts"));
        theme.getColors().setInputBackgroundColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~r{y"));
        theme.getColors().setInputTextColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rz}"));
        theme.getColors().setInputHintColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~r{y"));
        theme.getColors().setInputMicColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~r{x"));
        theme.getColors().setInputKeyboardColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fr\u007f|"));
        theme.getColors().getMenuBubblesColor().setBackgroundColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~r{z"));
        theme.getColors().getMenuBubblesColor().setIconsColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{ts"));
        theme.getColors().setMainColor( mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~rz|"));
        // Choices use corner radius 40 and stroke width 1. Bot and user bubbles use the same 40
        // corner value, and cards use radius 20.
        theme.getSizesAndMeasures().setChoiceCornerRadius(40);
        theme.getSizesAndMeasures().setChoiceStrokeWidth(1);
        theme.getSizesAndMeasures().setChatSideMargin(20);
        theme.getSizesAndMeasures().setCardsRadius(20);
        theme.getSizesAndMeasures().setBotBubbleCorners(40, true, true);
        theme.getSizesAndMeasures().setUserBubbleCorners(40, true, true);
        // The close icon uses the back-arrow drawable, and the next two lines set the keyboard and
        // microphone icons from their own drawables.
        theme.getIcons().setCloseIcon(ColorResources.getDrawable(this, R.drawable.arrow_back));
        theme.getIcons().setKeyboardIcon(ColorResources.getDrawable(this, R.drawable.keyboard_icon_bg));
        theme.getIcons().setMicIcon(ColorResources.getDrawable(this, R.drawable.mic_icon));
    }
}
