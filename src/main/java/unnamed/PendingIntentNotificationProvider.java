/*
 * Supplies player notification content from the player's metadata: a fixed content intent, a
 * title, text, subtext and an icon. The title prefers displayTitle over title, and the text
 * prefers subtitle over description. Subtext comes from DescriptionAdapterDefaults. The large icon
 * is decoded synchronously from artwork bytes, so the callback is never used.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

public final class PendingIntentNotificationProvider implements PlayerNotifications.DescriptionAdapter {
    public final PendingIntent contentIntent;

    public PendingIntentNotificationProvider(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    @Override
    public PendingIntent getContentIntent(PlayerHandle player) {
        return contentIntent;
    }

    @Override
    public CharSequence getTitle(PlayerHandle player) {
        CharSequence title = player.getMetadata().displayTitle;
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        title = player.getMetadata().title;
        // Reached when displayTitle is null or empty; a null title falls back to a decrypted
        // constant string.
        return title == null ? StringDecrypter.decrypt("}x") : title;
    }

    @Override
    public CharSequence getText(PlayerHandle player) {
        CharSequence text = player.getMetadata().subtitle;
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        // May return null when both subtitle and description are absent or empty.
        return player.getMetadata().description;
    }

    @Override
    public CharSequence getSubText(PlayerHandle player) {
        return DescriptionAdapterDefaults.getSubText(this, player);
    }

    @Override
    public Bitmap getLargeIcon(PlayerHandle player, PlayerNotifications.BitmapCallback callback) {
        byte[] artworkData = player.getMetadata().artworkData;
        if (artworkData == null) {
            return null;
        }
        // Returns null without artwork bytes, and decodeByteArray also returns null for bytes it
        // cannot decode.
        return BitmapFactory.decodeByteArray(artworkData, 0, artworkData.length);
    }
}
