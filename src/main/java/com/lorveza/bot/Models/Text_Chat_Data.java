/*
 * Describes one chat message for display. A layout string says what kind of item it is, and each
 * constructor fills only the fields that kind uses: text, a link, a string list, choices, cards,
 * an image resource id or a bitmap. The creation time is captured once, when the object is built,
 * and is formatted on demand with the stored pattern, either in English or in a second locale.
 */
package com.lorveza.bot.Models;

import android.graphics.Bitmap;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Text_Chat_Data {
    private String text, distance, extra, layout, link;
    private List<String> list;
    private Bitmap bitmap;
    private ArrayList<Cards_Data> cards;
    private ArrayList<Choices_Data> choices;
    private int image;
    /**
     * Set when the object is created and never changed, because there is no setter, so the
     * displayed time is when this object was built, not when it is shown.
     */
    private long timestamp = System.currentTimeMillis();
    private String timeFormat = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fw{\u007f");

    public Text_Chat_Data(String layout, String text) {
        this.layout = layout;
        this.text = text;
    }

    /**
     * Builds a new SimpleDateFormat on every call. That class is not thread-safe, so a new
     * instance per call avoids sharing one between threads.
     */
    private static String generateCurrentTime(String format, long time) {
        return new SimpleDateFormat(format, Locale.ENGLISH)
                .format(new Date(time));
    }

    /**
     * Works like generateCurrentTime but with a locale built from a string, which changes
     * locale-dependent output such as month and day names. Being public, it lets other code format
     * any time the same way.
     */
    public static String generateCurrentTimeAr(String format, long time) {
        return new SimpleDateFormat(format, new Locale(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("usz~")))
                .format(new Date(time));
    }

    public Text_Chat_Data(String layout, String text, String link) {
        this.layout = layout;
        this.text = text;
        this.link = link;
    }

    public Text_Chat_Data(String layout, String text, List<String> list) {
        this.layout = layout;
        this.text = text;
        this.list = list;
    }

    public Text_Chat_Data(String layout, List<String> list) {
        this.layout = layout;
        this.list = list;
    }

    public Text_Chat_Data(String layout, ArrayList<Choices_Data> choices) {
        this.layout = layout;
        this.choices = choices;
    }

    /**
     * The third argument is stored as text, so a cards message can also carry a string. The
     * argument is also needed to keep this signature distinct from the choices constructor,
     * because both ArrayList parameters erase to the same type.
     */
    public Text_Chat_Data(String layout, ArrayList<Cards_Data> cards, String whatever) {
        this.layout = layout;
        this.cards = cards;
        this.text = whatever;
    }

    /**
     * An image resource id and a Bitmap go through separate constructors; when only the bitmap is
     * set, image stays 0.
     */
    public Text_Chat_Data(String layout, int image) {
        this.layout = layout;
        this.image = image;
    }

    public Text_Chat_Data(String layout, Bitmap bitmap) {
        this.layout = layout;
        this.bitmap = bitmap;
    }

    public Text_Chat_Data(String layout, String text, String distance,
                          String link, Bitmap bitmap) {
        this.layout = layout;
        this.text = text;
        this.distance = distance;
        this.link = link;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ArrayList<Cards_Data> getCards() {
        return cards;
    }

    public ArrayList<Choices_Data> getChoices() {
        return choices;
    }

    public String getDistance() {
        return distance;
    }

    public String getExtra() {
        return extra;
    }

    public int getImage() {
        return image;
    }

    public String getLayout() {
        return layout;
    }

    public String getLink() {
        return link;
    }

    public List<String> getList() {
        return list;
    }

    public String getText() {
        return text;
    }

    /**
     * Formats timestamp, so the returned string stays the same between calls.
     */
    public String getTime() {
        return generateCurrentTime(timeFormat, timestamp);
    }

    public String getTimeAr() {
        return generateCurrentTimeAr(timeFormat, timestamp);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCards(ArrayList<Cards_Data> cards) {
        this.cards = cards;
    }

    public void setChoices(ArrayList<Choices_Data> choices) {
        this.choices = choices;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setText(String text) {
        this.text = text;
    }
}
