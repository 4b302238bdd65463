package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/** The notification of a playing player. */
public final class PlayerNotifications {
    private PlayerNotifications() {
    }

    /** What the notification shows of the player's current media. */
    public interface DescriptionAdapter {
        CharSequence getTitle(PlayerHandle player);

        PendingIntent getContentIntent(PlayerHandle player);

        CharSequence getText(PlayerHandle player);

        CharSequence getSubText(PlayerHandle player);

        /** The artwork now, or null; a late artwork goes to the callback. */
        Bitmap getLargeIcon(PlayerHandle player, BitmapCallback callback);
    }

    /** Takes an artwork loaded later. */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }
}
