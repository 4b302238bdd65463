/*
 * Stores one ThemeModel as a single SQLite row and rebuilds it on read. addTheme turns the model's
 * sub-objects into Gson JSON and its header and icon images into PNG bytes on a worker thread. It
 * then posts the ContentValues to a main-looper Handler, which deletes every row and inserts the
 * new one, but only if no later addTheme call has started. getTheme reads each row by fixed column
 * position, parsing JSON back into beans and decoding blobs into bitmaps and drawables.
 * addGeneration is shared between addTheme and the handler, and both methods also read or write
 * the added languages held by the Theme singleton.
 */
package com.lorveza.bot.Theme;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.lorveza.bot.Others.LorvezaLogs;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Views.BottomView;
import com.fenrevan.mename.DebugLogger;
import com.telnenor.security.StringDecrypter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * This Class implements the Database Functions
 */
public class ThemeDatabaseHandler extends SQLiteOpenHelper {
    /**
     * Used for resource lookups when images are converted in either direction, and in getTheme to
     * find the current conversation language.
     */
    private Context context;

    /**
     * <p> Constructor
     *
     * @param context Context of activity
     */
    public ThemeDatabaseHandler(Context context) {
        // The database name and DATABASE_VERSION go to SQLiteOpenHelper. The file is opened on the
        // first getReadableDatabase or getWritableDatabase call, and onCreate or onUpgrade runs at
        // that point if needed.
        super(context, StringDecrypter.decrypt("}\u007frz~"), null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * The worker thread reads theme's getters after this method has returned, so changes made to
     * the model before that thread runs can end up in the stored row. The caller gets no signal
     * when the write finishes.
     */
    @SuppressLint("StaticFieldLeak")
    /**
     * method to Add the theme Object to the database
     * @param theme Theme Object Values Model
     */
    public void addTheme(final ThemeModel theme) {
        // The delete and the insert both run later on the main thread, and only for the latest
        // call, so until the posted message is handled getTheme returns the previous theme.
        final int generation = addGeneration.incrementAndGet();
        // Values are gathered off the calling thread because converting icons to PNG can be slow.
        // Any exception here is only logged, so nothing is inserted and the previous theme stays.
        new Thread(new Runnable() {

            // Gathers every column into one ContentValues so the handler can replace the stored
            // row with a single insert.
            public void run() {
                try {
                    Gson gson = new Gson();
                    ContentValues values = new ContentValues();

                    // Each bean is stored as its Gson JSON text. getTheme parses these back in
                    // this same sequence from cursor positions 1 to 11.
                    values.put(StringDecrypter.decrypt("}x{ux"), gson.toJson(theme.getSettings()));
                    values.put(StringDecrypter.decrypt("}x{ur"), gson.toJson(theme.getColors()));
                    values.put(StringDecrypter.decrypt("}\u007fr|{"), gson.toJson(theme.getVoiceSettings()));
                    values.put(StringDecrypter.decrypt("}\u007fr|z"), gson.toJson(theme.getSizesAndMeasures()));
                    values.put(StringDecrypter.decrypt("}\u007fr|y"), gson.toJson(theme.getPermissionsMessages()));
                    values.put(StringDecrypter.decrypt("}\u007fr|x"), gson.toJson(theme.getActionParams()));
                    values.put(StringDecrypter.decrypt("}\u007fr|\u007f"), gson.toJson(theme.getLiveChat()));
                    // The bottom view type is written as JSON but never parsed back. getTheme only
                    // checks whether the stored text contains a marker string, so any value
                    // without it reads back as regular.
                    values.put(StringDecrypter.decrypt("}\u007fr|~"), gson.toJson(theme.getBottomViewType()));
                    values.put(StringDecrypter.decrypt("}\u007fr|}"), gson.toJson(theme.getSwitchableType()));
                    values.put(StringDecrypter.decrypt("}\u007fr||"), gson.toJson(theme.getExitOnBackpress()));
                    values.put(StringDecrypter.decrypt("}\u007fr|s"), gson.toJson(theme.getStatus()));

                    // When no header is wanted, both header columns get the same placeholder value
                    // that is used whenever an image is absent.
                    if (theme.isAddHeader()) {

                        Object image = null;

                        // This lookup sits outside the inner try, so an exception here reaches the
                        // outer catch and the whole insert is skipped.
                        image = theme.getColors().getHeader(Options.languages.english).getImage();

                        // The Arabic header is used only when the English image is null or an
                        // empty string. If that lookup throws, the error is ignored and image
                        // keeps the English value.
                        try {
                            if (image instanceof String && ((String) image).isEmpty()) {
                                image = theme.getColors().getHeader(Options.languages.arabic).getImage();
                            } else if (image == null) {
                                image = theme.getColors().getHeader(Options.languages.arabic).getImage();
                            }
                        } catch (Exception ignored) {

                        }

                        if (image != null) {
                            // A non-empty String goes to the string column and the blob column
                            // gets the placeholder. Anything else, such as a Drawable or an
                            // Integer resource id, becomes PNG bytes in the blob column. An empty
                            // string that survives the fallback also takes the else branch, where
                            // convertToByteArray returns null for it. getTheme uses the text
                            // column first when it is non-empty and otherwise decodes the blob.
                            if (image instanceof String && !((String) image).isEmpty()) {
                                values.put(StringDecrypter.decrypt("}\u007fr}{"), (String) image);
                                values.put(StringDecrypter.decrypt("}\u007fr|r"), StringDecrypter.decrypt("}x"));

                            } else {
                                values.put(StringDecrypter.decrypt("}\u007fr}{"), StringDecrypter.decrypt("}x"));
                                values.put(StringDecrypter.decrypt("}\u007fr|r"), convertToByteArray(image));
                            }
                        } else {
                            values.put(StringDecrypter.decrypt("}\u007fr}{"), StringDecrypter.decrypt("}x"));
                            values.put(StringDecrypter.decrypt("}\u007fr|r"), StringDecrypter.decrypt("}x"));
                        }
                    } else {
                        values.put(StringDecrypter.decrypt("}\u007fr}{"), StringDecrypter.decrypt("}x"));
                        values.put(StringDecrypter.decrypt("}\u007fr|r"), StringDecrypter.decrypt("}x"));
                    }

                    // A non-null icon is stored as PNG bytes and a null icon as the placeholder.
                    // getTheme restores an icon only when its blob is non-null and non-empty.
                    if (theme.getIcons().getCloseIcon() != null) {
                        values.put(StringDecrypter.decrypt("}\u007fr}z"), convertToByteArray(theme.getIcons().getCloseIcon()));
                    } else {
                        values.put(StringDecrypter.decrypt("}\u007fr}z"), StringDecrypter.decrypt("}x"));
                    }
                    if (theme.getIcons().getHomeIcon() != null) {
                        values.put(StringDecrypter.decrypt("}\u007fr}y"), convertToByteArray(theme.getIcons().getHomeIcon()));
                    } else {
                        values.put(StringDecrypter.decrypt("}\u007fr}y"), StringDecrypter.decrypt("}x"));
                    }
                    if (theme.getIcons().getMuteIcon() != null) {
                        values.put(StringDecrypter.decrypt("}\u007fr}x"), convertToByteArray(theme.getIcons().getMuteIcon()));
                    } else {
                        values.put(StringDecrypter.decrypt("}\u007fr}x"), StringDecrypter.decrypt("}x"));
                    }
                    if (theme.getIcons().getUnMuteIcon() != null) {
                        values.put(StringDecrypter.decrypt("}\u007fr}\u007f"), convertToByteArray(theme.getIcons().getUnMuteIcon()));
                    } else {
                        values.put(StringDecrypter.decrypt("}\u007fr}\u007f"), StringDecrypter.decrypt("}x"));
                    }
                    if (theme.getIcons().getVideoCallIcon() != null) {
                        values.put(StringDecrypter.decrypt("}\u007fr}~"), convertToByteArray(theme.getIcons().getVideoCallIcon()));
                    } else {
                        values.put(StringDecrypter.decrypt("}\u007fr}~"), StringDecrypter.decrypt("}x"));
                    }
                    if (theme.getIcons().getSettingsIcon() != null) {
                        values.put(StringDecrypter.decrypt("}\u007fr}}"), convertToByteArray(theme.getIcons().getSettingsIcon()));
                    } else {
                        values.put(StringDecrypter.decrypt("}\u007fr}}"), StringDecrypter.decrypt("}x"));
                    }
                    if (theme.getIcons().getMicIcon() != null) {
                        values.put(StringDecrypter.decrypt("}\u007fr}|"), convertToByteArray(theme.getIcons().getMicIcon()));
                    } else {
                        values.put(StringDecrypter.decrypt("}\u007fr}|"), StringDecrypter.decrypt("}x"));
                    }
                    if (theme.getIcons().getKeyboardIcon() != null) {
                        values.put(StringDecrypter.decrypt("}\u007fr}s"), convertToByteArray(theme.getIcons().getKeyboardIcon()));
                    } else {
                        values.put(StringDecrypter.decrypt("}\u007fr}s"), StringDecrypter.decrypt("}x"));
                    }
                    if (theme.getIcons().getAttachmentIcon() != null) {
                        values.put(StringDecrypter.decrypt("}\u007fr}r"), convertToByteArray(theme.getIcons().getAttachmentIcon()));
                    } else {
                        values.put(StringDecrypter.decrypt("}\u007fr}r"), StringDecrypter.decrypt("}x"));
                    }

                    // The icon list is stored as a JSON array only when it is non-empty. Otherwise
                    // the key is left out of the values, and the insert leaves that column at the
                    // table's default.
                    if (theme.getIcons() != null && theme.getIcons().getIconsList() != null && theme.getIcons().getIconsList().size() > 0) {
                        values.put(StringDecrypter.decrypt("}\u007fr~{"), new Gson().toJson(theme.getIcons().getIconsList()));
                    }

                    // Both this key and the next are gated on the Theme singleton's added-language
                    // list, not on the theme argument. When that list is empty, neither the icon
                    // set nor the languages is written.
                    if (Theme.getInstance().getSettingsModel().getAddedLanguages().size() > 0) {
                        values.put(StringDecrypter.decrypt("}\u007fr~z"), theme.getIcons().getIconsSet());
                    }

                    if (Theme.getInstance().getSettingsModel().getAddedLanguages().size() > 0) {
                        // The singleton's languages are saved along with the theme, and getTheme
                        // writes them back into the singleton.
                        values.put(StringDecrypter.decrypt("}\u007fr~y"), new Gson().toJson(Theme.getInstance().getSettingsModel().getAddedLanguages()));
                    }

                    // The delete and insert are handed to the main-looper handler, which drops
                    // values from any call older than the latest one.
                    Message msg = new Message();
                    msg.obj = values;
                    // The generation is taken on the calling thread, so the order of addTheme
                    // calls decides which one wins, not the order in which the workers finish.
                    // Example: calls A and B get generations 1 and 2. If A's message is handled
                    // after B has incremented the counter, A is dropped because 1 != 2. If A is
                    // handled first, A is inserted and B's insert later replaces it.
                    msg.arg1 = generation;
                    // Queues the message on the main looper from the worker thread. handleMessage
                    // then runs on the main thread.
                    addingHandler.sendMessage(msg);

                } catch (Exception e) {
                    LorvezaLogs.errorLog(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * A null where clause deletes every row. This is what leaves the handler's insert as the
     * table's only row.
     */
    private void deleteAllRecords() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(StringDecrypter.decrypt("}\u007fryz"), null, null);
        // Closes the connection, and handleMessage then reopens it with getWritableDatabase for
        // the insert.
        db.close();
    }


    /**
     * Returns PNG bytes for a Drawable or an Integer drawable resource id. Any other type,
     * including a String, gives a null bitmap and a null result.
     */
    private byte[] convertToByteArray(Object object) {
        Bitmap bitmap = null;
        if (object instanceof Drawable) {
            Drawable img = (Drawable) object;
            /**
             * <p> Check if the drawable is a vector drawable then draw it as canvas
             */
            if (img instanceof VectorDrawableCompat || img instanceof VectorDrawable) {
                // Vector drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic size.
                // For example, a 48x48 intrinsic vector becomes a 48x48 bitmap with its alpha
                // kept.
                bitmap = Bitmap.createBitmap(img.getIntrinsicWidth(), img.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                img.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                img.draw(canvas);
            } else {
                // Any other drawable is cast to BitmapDrawable. A drawable of another class throws
                // ClassCastException, which reaches the catch in addTheme's worker, so nothing is
                // inserted.
                bitmap = ((BitmapDrawable) img).getBitmap();
            }
        } else if (object instanceof Integer) {
            // BitmapFactory.decodeResource returns null when the resource cannot be decoded as a
            // bitmap. In that case this method returns null.
            bitmap = BitmapFactory.decodeResource(context.getResources(), (int) object);
        }
        if (bitmap == null) {
            return null;
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 0 is ignored by Bitmap.compress for this
            // format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            byte[] byteArray = stream.toByteArray();
            return byteArray;
        }
    }


    /**
     * Returns null if the bytes are not a decodable image. getTheme calls this only after checking
     * that the blob is non-null and non-empty.
     */
    private Bitmap convertToBitmap(byte[] b) {
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * Wraps the bitmap with the context's resources so the drawable uses the display's density.
     */
    private Drawable convertToDrawable(Bitmap bitmapDrawable) {
        return new BitmapDrawable(context.getResources(), bitmapDrawable);
    }

    /**
     * Method to get The Saved Theme
     *
     * @return Theme model
     */
    public ThemeModel getTheme() {

        // Fields with nothing stored keep ThemeModel's defaults. If the table has no rows, this
        // default model is returned unchanged.
        ThemeModel themeObject = new ThemeModel();

        SQLiteDatabase db = this.getReadableDatabase();


        // Columns are read by position, so the query's column order must match these positions.
        // Positions 1 to 11 hold JSON, 12 and 13 hold the header text and blob, 14 to 22 hold the
        // icon blobs, 23 holds the icon list, 24 the icon set and 25 the languages. Position 0 is
        // never read.
        Cursor cursor = db.rawQuery(StringDecrypter.decrypt("}\u007frz|"), null);

        if (cursor.moveToFirst()) {
            // Every row is applied to the same model, so a later row overwrites an earlier one.
            // After handleMessage there is only one row, so the loop makes one pass.
            while (!cursor.isAfterLast()) {
                // An exception stops the current row partway through. Fields set before the
                // failure are kept, and the loop goes on to the next row.
                try {
                    themeObject.setSettings(new Gson().fromJson(cursor.getString(1), ThemeModel.LorvezaSettingsBean.class));
                    themeObject.setColors(new Gson().fromJson(cursor.getString(2), ThemeModel.ColorsBean.class));
                    themeObject.setVoiceSettings(new Gson().fromJson(cursor.getString(3), ThemeModel.VoiceSettings.class));
                    themeObject.setSizesAndMeasures(new Gson().fromJson(cursor.getString(4), ThemeModel.SizesAndMeasures.class));
                    themeObject.setPermissionsMessages(new Gson().fromJson(cursor.getString(5), ThemeModel.PermissionsMessagesAndText.class));
                    themeObject.setActionParams(new Gson().fromJson(cursor.getString(6), ThemeModel.ActionParams.class));
                    themeObject.setLiveChat(new Gson().fromJson(cursor.getString(7), ThemeModel.LiveChat.class));

                    String bottomType = cursor.getString(8);
                    DebugLogger.log(StringDecrypter.decrypt("}\u007frzs"),bottomType);

                    // The test is a substring match on the stored JSON text, so the marker is
                    // found even inside the enum name's quotes.
                    if (bottomType.contains(StringDecrypter.decrypt("}\u007frzr"))) {
                        themeObject.setBottomViewType(BottomView.BottomViewType.newDesign);
                    } else {
                        themeObject.setBottomViewType(BottomView.BottomViewType.regular);
                    }

                    themeObject.setSwitchableType(new Gson().fromJson(cursor.getString(9), ThemeModel.SwitchableType.class));
                    themeObject.setExitOnBackpress(new Gson().fromJson(cursor.getString(10), ThemeModel.backAction.class));
                    themeObject.setStatus(new Gson().fromJson(cursor.getString(11), ThemeModel.inputStatus.class));

                    // The header image is placed on the header for the current conversation
                    // language. This can differ from the English or Arabic header it was taken
                    // from when it was saved.
                    if (!cursor.getString(12).isEmpty()) {
                        themeObject.getColors().getHeader(new Options(context).getConversationLanguage()).setImage(cursor.getString(12));

                    } else if (cursor.getBlob(13) != null && cursor.getBlob(13).length > 0) {
                        // Here the header is restored as a Bitmap, while the icons below are
                        // wrapped as Drawables.
                        themeObject.getColors().getHeader(new Options(context).getConversationLanguage()).setImage(convertToBitmap(cursor.getBlob(13)));
                    }

                    if (cursor.getBlob(14) != null && cursor.getBlob(14).length > 0) {
                        themeObject.getIcons().setCloseIcon(convertToDrawable(convertToBitmap(cursor.getBlob(14))));
                    }
                    if (cursor.getBlob(15) != null && cursor.getBlob(15).length > 0) {
                        themeObject.getIcons().setHomeIcon(convertToDrawable(convertToBitmap(cursor.getBlob(15))));
                    }
                    // Mute and unmute are set together, and only when both blobs are non-empty.
                    if (cursor.getBlob(16) != null && cursor.getBlob(16).length > 0 && cursor.getBlob(17) != null && cursor.getBlob(17).length > 0) {
                        themeObject.getIcons().setMuteIcon(convertToDrawable(convertToBitmap(cursor.getBlob(16))), convertToDrawable(convertToBitmap(cursor.getBlob(17))));
                    }
                    if (cursor.getBlob(18) != null && cursor.getBlob(18).length > 0) {
                        themeObject.getIcons().setVideoCallIcon(convertToDrawable(convertToBitmap(cursor.getBlob(18))));
                    }
                    if (cursor.getBlob(19) != null && cursor.getBlob(19).length > 0) {
                        themeObject.getIcons().setSettingsIcon(convertToDrawable(convertToBitmap(cursor.getBlob(19))));
                    }
                    if (cursor.getBlob(20) != null && cursor.getBlob(20).length > 0) {
                        themeObject.getIcons().setMicIcon(convertToDrawable(convertToBitmap(cursor.getBlob(20))));
                    }
                    if (cursor.getBlob(21) != null && cursor.getBlob(21).length > 0) {
                        themeObject.getIcons().setKeyboardIcon(convertToDrawable(convertToBitmap(cursor.getBlob(21))));
                    }
                    if (cursor.getBlob(22) != null && cursor.getBlob(22).length > 0) {
                        themeObject.getIcons().setAttachmentIcon(convertToDrawable(convertToBitmap(cursor.getBlob(22))));
                    }

                    // Each array element's string form is parsed again with Gson. A stored empty
                    // array still sets an empty list on the icons.
                    if (cursor.getString(23) != null && !cursor.getString(23).isEmpty()) {
                        String stringList = cursor.getString(23);
                        JSONArray jsonArray = new JSONArray(stringList);
                        List<ThemeModel.ToolbarIconsSettings> resulList = new ArrayList<>();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                resulList.add(new Gson().fromJson(jsonArray.getString(i), ThemeModel.ToolbarIconsSettings.class));
                            }
                        }
                        themeObject.getIcons().setIconsList(resulList);
                    }


                    // A stored value of 1 leaves the ThemeModel's own icon set in place; any other
                    // value replaces it.
                    if (cursor.getInt(24) != 1) {
                        themeObject.getIcons().setIconsSet(cursor.getInt(24));
                    }

                    if (cursor.getString(25) != null && !cursor.getString(25).isEmpty()) {
                        String stringList = cursor.getString(25);
                        JSONArray jsonArray = new JSONArray(stringList);
                        List<SettingsModel.LanguagesModel> resulList = new ArrayList<>();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                resulList.add(new Gson().fromJson(jsonArray.getString(i), SettingsModel.LanguagesModel.class));
                            }
                        }
                        // The languages are written into the Theme singleton, not into the
                        // returned model. Reading a theme therefore also changes shared state.
                        Theme.getInstance().getSettingsModel().setAddedLanguages(resulList);
                    }
                } catch (Exception e) {
                    LorvezaLogs.errorLog(e.getMessage());
                }
                // This sits outside the try, so a row that throws still advances the cursor and
                // the loop cannot stall on it.
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close(); // Closing database connection
        return themeObject;
    }

    /**
     * Incremented on the caller's thread in addTheme and compared on the main thread in the
     * handler. The AtomicInteger makes the latest value visible across those threads.
     */
    private final AtomicInteger addGeneration = new AtomicInteger();

    @SuppressLint("HandlerLeak")
    private final Handler addingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread; values from an older addTheme call are dropped.
            if (msg.arg1 != addGeneration.get()) {
                return;
            }
            // The delete runs before the insert, so the table ends up holding only this row.
            deleteAllRecords();
            SQLiteDatabase db = getWritableDatabase();
            db.insert(StringDecrypter.decrypt("}\u007fryz"), null, (ContentValues) msg.obj);
            db.close();
        }
    };

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created.
        CreateTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when DATABASE_VERSION is higher than the version stored on disk. Raise that
        // constant when the column layout in CreateTable changes so this path runs.
        db.execSQL(StringDecrypter.decrypt("}\u007fr{{"));

        CreateTable(db);
    }

    private void CreateTable(SQLiteDatabase db) {
        // The table this creates must provide the keys written in addTheme and the positions read
        // in getTheme.
        db.execSQL(StringDecrypter.decrypt("}\u007frz}"));
    }


    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_THEME = "ThemeTable";
    private static final String DATABASE_NAME = "LorvezaThemeDB";

    // Column names
    private static final String KEY_SETTINGS = "Settings";
    private static final String KEY_COLORS = "Colors";
    private static final String KEY_VOICE = "Voice";
    private static final String KEY_SIZES = "Sizes";
    private static final String KEY_PERMISSIONS = "Permissions";
    private static final String KEY_ACTION_PARAMS = "ActionParams";
    private static final String KEY_LIVE_CHAT = "Livechat";
    private static final String KEY_BOTTOM_STATUS = "BottomStatus";
    private static final String KEY_SWITCHABLE_STATUS = "SwitchableStatus";
    private static final String KEY_BACK_ACTION = "BackAction";
    private static final String KEY_INPUT_STATUS = "InputStatus";
    private static final String KEY_HEADER_IMAGE_STRING = "HeaderImageString";
    private static final String KEY_HEADER_IMAGE = "HeaderImage";
    private static final String KEY_CLOSE_ICON = "CloseIcon";
    private static final String KEY_HOME_ICON = "HomeIcon";
    private static final String KEY_MUTE_ICON = "MuteIcon";
    private static final String KEY_UN_MUTE_ICON = "UnMuteIcon";
    private static final String KEY_VIDEO_ICON = "VideoIcon";
    private static final String KEY_SETTINGS_ICON = "SettingsIcon";
    private static final String KEY_MIC_ICON = "MicIcon";
    private static final String KEY_KEYBOARD_ICON = "KeyboardIcon";
    private static final String KEY_ATTACHMENT_ICON = "AttachmentIcon";
    private static final String KEY_ICONS = "Icons";
    private static final String KEY_ICONS_SET = "IconsSet";
    private static final String KEY_LANGUAGES = "Languages";


}
