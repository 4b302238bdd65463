/*
 * Static helpers for Android screens: launching other apps through intents built from coordinates,
 * phone numbers, e-mail addresses and links, reading device and locale details, vibrating,
 * converting units and colors, and building per-language UI strings. Most launchers catch and drop
 * every exception, so a caller gets no signal when nothing opened. googleNavigate and
 * saveContactsRequest fall back to OtherApps and callRequest instead. getStrings fills a
 * MyStaticKeys holder from a Options.languages value plus the Theme singleton. Intent actions,
 * URIs, extras and several returned strings come from decrypt calls made each time a method runs.
 */
package com.lorveza.bot.Util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.SpeechRecognizer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Others.LorvezaLogs;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel.ColorsBean.HeaderBean;
import com.lorveza.bot.Theme.ThemeModel.ColorsBean.HelpList;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.gms.common.GoogleApiAvailability;

import org.jsoup.Jsoup;

import static com.telnenor.security.StringDecrypter.decrypt;

public class LorvezaTools {
    /**
     * Fallback navigation request for any app that can handle it.
     */
    private static void OtherApps(Context context, LatLng sourcePosition, LatLng destPosition) {
        // COMMA joins each latitude to its longitude, so the URI is a prefix, source lat, COMMA,
        // source lng, a second prefix, then dest lat, COMMA, dest lng. No package is set, so any
        // app able to handle it may open. Every failure, a null position included, is dropped
        // silently, because this is the last fallback.
        String COMMA = decrypt("}|p");
        Intent intent = null;
        try {
            intent = new Intent(decrypt("z{t{"), Uri.parse(decrypt("}\u007futy") + sourcePosition.latitude + COMMA + sourcePosition.longitude + decrypt("}\u007futx") + destPosition.latitude + COMMA + destPosition.longitude));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * return an Array with 2 value, first is height, second is Width.
     */
    public static int[] calculateTextViewHeight(TextView mTxtView, String content, int padding, final int windowWidth) {
        mTxtView.setText(content);
        if (Build.VERSION.SDK_INT >= 24)
            mTxtView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        else
            mTxtView.setText(Html.fromHtml(content));
        // Width is capped at windowWidth - padding with AT_MOST and height is UNSPECIFIED, so the
        // view reports its full wrapped height. Example: windowWidth 1080 and padding 64 wrap
        // lines at 1016 px at most; short text may measure narrower. Index 0 of the result is the
        // height, index 1 the width.
        mTxtView.measure(View.MeasureSpec.makeMeasureSpec(windowWidth - padding, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The returned size is taken from this measure pass, made while the HTML text was set.
        int mTextViewHeight = mTxtView.getMeasuredHeight();
        int mTextViewWidth = mTxtView.getMeasuredWidth();
        return new int[]{mTextViewHeight, mTextViewWidth};
    }

    public static void callRequest(Context context, String phone) {
        try {
            // A null phone does nothing, and any startActivity exception, such as no handler, is
            // swallowed. saveContactsRequest reuses this as its fallback.
            if (phone != null) {
                Intent intent = new Intent(decrypt("}\u007fut\u007f"), Uri.parse(decrypt("}\u007fut~") + phone));
                context.startActivity(intent);
            }
        } catch (Exception ex) {
        }
    }

    private static String capitalize(String str) {
        // Null or empty input returns the decrypt("}x") constant rather than null.
        if (str == null || str.length() == 0) {
            return decrypt("}x");
        }
        // Only the first character changes: "samsung" becomes "Samsung", "Pixel" is returned as
        // is.
        final char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    public static Options.languages checkLanguage(String content) {
        // The ranges cover Arabic, Arabic Supplement, part of Presentation Forms-A (FB50–FC3F) and
        // Presentation Forms-B. find() needs just one matching character: "hello مرحبا" gives
        // arabic, "hello" gives english. Only these two values can be returned, so text in any
        // other script, Cyrillic for example, yields english.
        Pattern mPattern = Pattern.compile("[\\u0600-\\u06ff]|[\\u0750-\\u077f]|[\\ufb50-\\ufc3f]|[\\ufe70-\\ufefc]");
        Matcher mMatcher = mPattern.matcher(content);
        return mMatcher.find() ? Options.languages.arabic : Options.languages.english;
    }

    /**
     * SDK_INT:An integer used to tell the version of the operating system
     */
    public static String getDeviceDetails() {
        String Manufacturer = Build.MANUFACTURER;
        String Model = Build.MODEL;
        String Version = Build.VERSION.RELEASE;
        // This takes the name of the VERSION_CODES field whose value equals SDK_INT, or the
        // number itself when no field matches.
        String Low = String.valueOf(Build.VERSION.SDK_INT);
        // getInt(null) reads each static field; a field that cannot be read as an int throws and
        // is skipped. For SDK_INT 30 the first matching field found, R, replaces "30".
        for (java.lang.reflect.Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getInt(null) == Build.VERSION.SDK_INT) {
                    Low = field.getName();
                    break;
                }
            } catch (Exception ignored) {
            }
        }
        // Manufacturer, model, the resolved code name and the release string are joined with
        // decrypted separators between them.
        return decrypt("}\u007fut}") + Manufacturer + decrypt("}\u007fut|") + Model + decrypt("}\u007fw|{") + Low + decrypt("}\u007fw|z") + Version;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The case-insensitive prefix check keeps the brand from appearing twice: manufacturer
        // "samsung" with model "samsung SM-X" gives "Samsung SM-X", while "Google" with "Pixel 7"
        // gives "Google" plus a separator plus "Pixel 7".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + decrypt("}x{}") + model;
        }
    }

    public static MyStaticKeys getStrings(Options.languages language) {
        // The fresh holder starts with the constructor defaults, so a language value missing from
        // the switch keeps them, with RTL false.
        MyStaticKeys strings = new MyStaticKeys();
        switch (language) {
            case arabic:
                // Only the arabic case sets RTL true. The voice key comes from decrypt and the
                // text key from ChatEnums.SRLanguages, so the two are set independently.
                strings.setRTL(true);
                strings.setMainMenuKey("القائمة الرئيسية");
                strings.setInputHint("اكتب هنا...");
                strings.setVoiceLanguageKey(decrypt("}\u007fsy|"));
                strings.setTextLanguageKey(ChatEnums.SRLanguages.Arabic.getLanguage());
                break;
            case english:
                strings.setRTL(false);
                strings.setMainMenuKey(decrypt("}\u007futr"));
                strings.setInputHint(decrypt("}\u007fuu{"));
                strings.setVoiceLanguageKey(decrypt("}\u007fsys"));
                strings.setTextLanguageKey(ChatEnums.SRLanguages.English.getLanguage());
                break;
            case russian:
                strings.setRTL(false);
                strings.setMainMenuKey("Главное меню");
                strings.setInputHint("Скажите что-то...");
                strings.setVoiceLanguageKey(decrypt("}\u007fsyr"));
                strings.setTextLanguageKey(ChatEnums.SRLanguages.Russian.getLanguage());
                break;
            case germany:
                strings.setRTL(false);
                strings.setMainMenuKey("Hauptmenü");
                strings.setInputHint(decrypt("}\u007futs"));
                strings.setVoiceLanguageKey(decrypt("}\u007fsz{"));
                strings.setTextLanguageKey(ChatEnums.SRLanguages.Germany.getLanguage());
                break;
            case chinese:
                strings.setRTL(false);
                strings.setMainMenuKey("主菜單");
                strings.setInputHint("说些什么 ...");
                strings.setVoiceLanguageKey(decrypt("}\u007fszz"));
                strings.setTextLanguageKey(ChatEnums.SRLanguages.Chinese.getLanguage());
                break;
        }
        //get Theme for current language
        strings.setHeader(Theme.getInstance().getThemeModel().getColors().getHeader(language));
        strings.setHelpModel(Theme.getInstance().getThemeModel().getColors().getHelpList(language));
        return strings;
    }

    /**
     * Navigation request to a specific app package.
     */
    public static void googleNavigate(Context context, LatLng sourcePosition, LatLng destPosition) {
        String COMMA = decrypt("}|p");
        Intent intent = null;
        try {
            // Same coordinate layout as OtherApps but with other prefixes. setPackage limits
            // resolution to one app, so when it cannot start, startActivity throws and the catch
            // retries through OtherApps.
            intent = new Intent(decrypt("z{t{"), Uri.parse(decrypt("}\u007fuuz") + sourcePosition.latitude + COMMA + sourcePosition.longitude + decrypt("}\u007fuuy") + destPosition.latitude + COMMA + destPosition.longitude));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(decrypt("}\u007fuux"));
            context.startActivity(intent);
        } catch (Exception ex) {
            //fall back to any app if the request fails
            OtherApps(context, sourcePosition, destPosition);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(decrypt("yxty"));
            // With nothing focused, a throwaway View stands in so getWindowToken is never called
            // on null. Flags 0 set no hide conditions. A null activity is ignored.
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isLayoutRTL() {
        // Follows the device's default locale, not the language picked through getStrings. The two
        // can disagree, for example Arabic strings on an English-locale device.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isPlayServicesAvailable(Activity activity) {
        // Any non-zero status, whether Play services are missing, outdated or disabled, yields
        // false.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        // 0 means available
        if (status == 0) {
            return true;
        }
        return false;
    }

    /**
     * Speech recognition may be reported available while its service cannot be bound, so binding is checked too.
     */
    public static boolean isSRAvailable(Context context) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            // When PackageManager is null, recognition availability is not checked at all.
            boolean isRecognitionService = packageManager != null && SpeechRecognizer.isRecognitionAvailable(context);
            if (isRecognitionService) {
                ServiceConnection conn = new ServiceConnection() {
                    public void onServiceConnected(ComponentName className, IBinder service) {
                    }

                    public void onServiceDisconnected(ComponentName arg0) {
                    }
                };
                // A no-op connection is bound to a fixed component. A true result means the system
                // resolved the service, and it is unbound at once so the connection is not leaked.
                // Only this path returns true. A null context, no PackageManager, unavailable
                // recognition or a refused bind all give false.
                Intent serviceIntent = new Intent(decrypt("}\u007fuu\u007f"));
                serviceIntent.setComponent(ComponentName.unflattenFromString(decrypt("}\u007fuu~")));
                boolean isRegistered = context.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE);
                if (isRegistered) {
                    context.unbindService(conn);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param requestCode passed to startActivityForResult.
     */
    public static void openFileBrowser(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent();
            // API 30 and up use one action and grant read permission on the returned URI; older
            // versions use another action. Both use the same MIME type. If no app handles it, the
            // exception is swallowed and no result ever reaches onActivityResult for requestCode.
            if (Build.VERSION.SDK_INT >= 30) {
                intent.setAction(decrypt("}\u007fuu}"));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setAction(decrypt("}\u007frt"));
            }
            intent.setType(decrypt("yrw|"));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    /**
     * Request open web url
     */
    public static void openWebUrl(Context context, Uri link) {
        try {
            // No NEW_TASK flag is set here, unlike the navigation helpers. Any startActivity
            // exception, including no handler, is swallowed.
            Intent mIntent = new Intent(decrypt("z{t{"), link);
            context.startActivity(mIntent);
        } catch (Exception ex) {
        }
    }

    public static void retriveVideoFrameFromVideo(final String videoPath, final Listeners.onProcessFinish onProcessFinish) {
        // Each call starts a new raw thread. The callback runs on that worker thread, so UI work
        // inside it must be posted to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                MediaMetadataRetriever mediaMetadataRetriever = null;
                try {
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(videoPath, new HashMap());
                    //  Grab a representative frame
                    bitmap = mediaMetadataRetriever.getFrameAtTime();
                } catch (Exception ex) {
                    if (ex.getMessage() != null) {
                        // Only exceptions with a message are logged; others pass silently.
                        LorvezaLogs.errorLog(decrypt("}\u007fz|s") + ex.getMessage());
                    }
                } finally {
                    if (mediaMetadataRetriever != null) {
                        // release() declares IOException on the current platform.
                        try {
                            mediaMetadataRetriever.release();
                        } catch (java.io.IOException ignored) {
                        }
                    }
                }
                // The callback fires even when extraction failed, with a null bitmap, so callers
                // must handle null.
                if (onProcessFinish != null) {
                    onProcessFinish.onProcessFinish(bitmap);
                }
            }
        }).start();
    }

    /**
     * Save contact request.
     */
    public static void saveContactsRequest(Context context, String phone, String name) {
        try {
            Intent contactIntent = new Intent(decrypt("}\u007fuu|"));
            contactIntent.setType(decrypt("}\u007fuus"));
            // The name extra is added only when non-empty, but the phone extra is always put, even
            // when null. On failure callRequest runs, and it ignores a null phone.
            if (name != null && !name.isEmpty()) {
                contactIntent.putExtra(decrypt("x\u007ft"), name);
            }
            //add phone number.
            contactIntent.putExtra(decrypt("~zr"), phone);
            context.startActivity(contactIntent);
        } catch (Exception ex) {
            //fall back to a call request if saving the contact fails
            callRequest(context, phone);
        }
    }

    /**
     * Opens a chooser for sending to the given address.
     *
     * @param context      app context
     * @param email        receiver address
     * @param emailSubject optional, added as an extra when not blank
     */
    public static void sendEmail(Context context, String email, String emailSubject) {
        if (email != null) {
            // A null email does nothing. The address becomes the scheme-specific part of a URI
            // whose scheme is decrypted, with no fragment.
            final Uri selectedUri = Uri.fromParts(decrypt("}\u007fuur"), email, null);
            Intent intent = new Intent(decrypt("}\u007fz|{"), selectedUri);
            //Add extra to the intent.
            if (emailSubject != null && !emailSubject.trim().isEmpty()) {
                try {
                    // The subject is wrapped in a one-element String array under a decrypted extra
                    // key.
                    intent.putExtra(decrypt("}\u007fz|z"), new String[]{emailSubject});
                } catch (Exception ex) {
                }
            }
            // The same title string is stored as an extra and used as the chooser title. The
            // startActivity call below is not inside a try, so its exceptions reach the caller.
            String extraKey = decrypt("yrwx");
            String title = decrypt("}\u007fz|y");
            intent.putExtra(extraKey, title);
            intent.putExtra(decrypt("yrw\u007f"), decrypt("}x"));
            // start App to complete the request.
            context.startActivity(Intent.createChooser(intent, title));
        }
    }

    /**
     * @param duration  vibrate dur. in milli second
     * @param amplitude The strength of the vibration.
     */
    public static String vibrateOnce(Context context, int duration, int amplitude) {
        try {
            // Returns the decrypt("}x") constant after vibrating, "This device has no vibrator"
            // when there is none, or the exception message, which may be null, on failure.
            Vibrator v = (Vibrator) context.getSystemService(decrypt("}\u007fz|x"));
            if (v != null && v.hasVibrator()) {
                // On API 26 and up, createOneShot needs duration > 0 and amplitude 1–255 or
                // VibrationEffect.DEFAULT_AMPLITUDE. Other values throw IllegalArgumentException,
                // which is caught and its message returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibrationEffect vibrationEffect1;
                    vibrationEffect1 = VibrationEffect.createOneShot(duration, amplitude);
                    v.vibrate(vibrationEffect1);
                } else {
                    v.vibrate(150);
                }
                return decrypt("}x");
            } else
                return "This device has no vibrator";
        } catch (Exception ex) {
            return ex.getMessage();
        }
    }

    /**
     * @param duration  vibrate dur. in milli second
     * @param amplitude The strength of the vibration.
     */
    public static String vibrateTwice(Context context, int duration, int amplitude) {
        try {
            Vibrator v = (Vibrator) context.getSystemService(decrypt("}\u007fz|x"));
            if (v != null && v.hasVibrator()) {
                // Timings alternate off and on in ms: 0 wait, duration on, 200 off, duration on.
                // With duration 100 the whole pattern lasts 400 ms. The amplitudes are 0 for the
                // off parts, both arrays have the same length, and -1 means no repeat.
                long[] mVibratePattern = new long[]{0, duration, 200, duration};
                int[] mAmplitudes = new int[]{0, amplitude, 0, amplitude};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createWaveform(mVibratePattern, mAmplitudes, -1));
                } else {
                    //deprecated in API 26
                    v.vibrate(mVibratePattern, -1);
                }
                return decrypt("}x");
            } else
                return "This device has no vibrator";
        } catch (Exception ex) {
            return ex.getMessage();
        }
    }

    public static int changeColorAlpha(String color, int value) {
        // parseColor accepts "#RRGGBB", "#AARRGGBB" or a color name, and value replaces the alpha
        // byte: "#FF0000" with 128 gives 0x80FF0000. A bad string or an alpha outside 0–255 throws
        // IllegalArgumentException, which is not caught.
        return ColorUtils.setAlphaComponent(Color.parseColor(color), value);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density and truncates: at density 2.75, 10 dp becomes 27.5 and
        // then 27 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getSDKVersion() {
        // A fixed decrypted constant, not read from Build.
        return decrypt("}{s{}");
    }

    public static boolean isTablet(Context context) {
        // The value comes from the R.bool.isTablet resource, so resource qualifiers decide it.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static int pxToDp(int px) {
        // Truncates too: 27 px / 2.75 = 9.8, giving 9 dp, so a round trip through dpToPx can lose
        // one unit.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static String removeHtmlTags(String content) {
        // Jsoup's text() drops tags, decodes entities and collapses whitespace: "<b>A&amp;B</b>
        // c" becomes "A&B c".
        return Jsoup.parse(content).text();
    }

    /**
     * Per-language strings, RTL flag and theme beans filled by getStrings.
     */
    public static class MyStaticKeys {

        private HeaderBean header;
        private HelpList helpList;
        private String mainMenuKey, inputHint, voiceLanguageKey, textLanguageKey;
        private boolean isRTL;

        /**
         * Every field gets a non-null default, so an unmatched language in getStrings still yields
         * a usable holder.
         */
        public MyStaticKeys() {
            header = new HeaderBean();
            isRTL = false;
            mainMenuKey = inputHint = voiceLanguageKey = textLanguageKey = decrypt("}x");
            helpList = new HelpList();
        }

        public HeaderBean getHeader() {
            // setHeader and setHelpModel may store null, for example from Theme; both getters
            // replace it lazily so callers never receive null.
            if (header == null) header = new HeaderBean();
            return header;
        }

        public HelpList getHelpModel() {
            if (helpList == null) helpList = new HelpList();
            return helpList;
        }

        public String getInputHint() {
            return inputHint;
        }

        public String getMainMenuKey() {
            return mainMenuKey;
        }

        public String getTextLanguageKey() {
            return textLanguageKey;
        }

        public String getVoiceLanguageKey() {
            return voiceLanguageKey;
        }

        public boolean isRTL() {
            return isRTL;
        }

        public void setHeader(HeaderBean header) {
            this.header = header;
        }

        public void setHelpModel(HelpList helpList) {
            this.helpList = helpList;
        }

        public void setInputHint(String inputHint) {
            this.inputHint = inputHint;
        }

        public void setMainMenuKey(String mainMenu) {
            this.mainMenuKey = mainMenu;
        }

        public void setRTL(boolean RTL) {
            isRTL = RTL;
        }

        public void setTextLanguageKey(String textLanguage) {
            this.textLanguageKey = textLanguage;
        }

        public void setVoiceLanguageKey(String voiceLanguage) {
            this.voiceLanguageKey = voiceLanguage;
        }

    }

    public static class PermisstionsChecker {
        /**
         * Check for audio Permission
         *
         * @param activity    to start permission popUp.
         * @param requestCode to intract depending on permission result.
         * @return true if accepted and vise versa.
         */
        public static boolean CheckForVoicePermissions(Activity activity, int requestCode) {
            String permission = decrypt("y}p|");
            // 0 equals PackageManager.PERMISSION_GRANTED. When not granted, the dialog is
            // requested and false returns at once; the user's answer arrives later in
            // onRequestPermissionsResult with requestCode. If already granted, true returns with
            // no prompt.
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                return false;
            } else return true;
        }
    }
}
