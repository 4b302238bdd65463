/*
 * Builds and updates a notification around one NotificationCompat.Builder, which is the shared
 * mutable state. The constructor fills the builder from LocationSettingsParams without posting.
 * applyContent, also reached through updateContent, overwrites the title, text, icon and launch
 * intent, and can post the notification under the stored id. buildNotification turns the current
 * builder state into a Notification. On API 26 and later, the channel with channelId must exist
 * before posting, which is what createNotificationChannel sets up.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.telnenor.security.StringDecrypter;

public class NotificationHelper {
    public final Context context;
    public final String channelId;
    public final Integer notificationId;

    public NotificationCompat.Builder builder;

    public NotificationHelper(Context context, String channelId, Integer notificationId, LocationSettingsParams enableForegroundParams) {
        this.context = context;
        this.notificationId = notificationId;
        this.channelId = channelId;
        // Priority 1 is NotificationCompat.PRIORITY_HIGH, which applies where channels do not set
        // importance.
        builder = new NotificationCompat.Builder(context, this.channelId).setPriority(1);

        // Passing false fills the builder without posting anything while the object is being
        // built.
        applyContent(enableForegroundParams, false);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public final PendingIntent createContentIntent() {
        // This is the app's own launcher intent. It is null when the package has no launchable
        // activity, and then the method returns null and no content intent is set.
        Intent notificationIntent = context.getPackageManager()
                .getLaunchIntentForPackage(this.context.getPackageName());
        if (notificationIntent != null) {
            notificationIntent.setPackage((String)null);
            // NEW_TASK is needed because the activity is started from outside an Activity context.
            // RESET_TASK_IF_NEEDED brings an existing task forward instead of stacking a new one.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            int pendingFlags;
            // From API 24 on, FLAG_IMMUTABLE is added to FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT > 23) {
                pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            } else {
                pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            // A fixed request code of 0 with FLAG_UPDATE_CURRENT means that repeated calls reuse
            // one PendingIntent and update it in place.
            return PendingIntent.getActivity(this.context, 0, notificationIntent, pendingFlags);
        } else {
            return null;
        }
    }

    public void createNotificationChannel(String channelName) {
        // Channels exist only from API 26 on. The channel uses IMPORTANCE_DEFAULT, and lockscreen
        // visibility 0 is VISIBILITY_PRIVATE.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(0);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    public final void applyContent(LocationSettingsParams enableForegroundParams, boolean javaNotifyFlag) {
        // Get the resource ID of an icon.
        int iconId = this.getResourceId(enableForegroundParams.getIcon().getName(), enableForegroundParams.getIcon().getType());
        // getIdentifier returns 0 when no resource matches. If the fallback name and type also
        // miss, iconId stays 0.
        if (iconId == 0) {
            // If the specified icon cannot be found, use the default icon.
            iconId = this.getResourceId(StringDecrypter.decrypt("~~s{}"), StringDecrypter.decrypt("}{uxs"));
        }
        // Every call overwrites all four fields. Reassigning keeps the same builder, since these
        // setters return it.
        builder = builder.setContentTitle(enableForegroundParams.getTitle()).setSmallIcon(iconId).setContentText(enableForegroundParams.getText()).setContentIntent(this.createContentIntent());
        if (javaNotifyFlag) {
            // Posting again with the same id replaces the earlier notification rather than adding
            // a second one. A null notificationId fails on unboxing.
            NotificationManagerCompat.from(context).notify(notificationId, builder.build());
        }
    }

    public Notification buildNotification(){
        // Each call builds a new Notification from whatever state the builder holds at that
        // moment.
        return builder.build();
    }

    public final int getResourceId(String name, String type) {
        return this.context.getResources().getIdentifier(name, type, this.context.getPackageName());
    }

    public void updateContent(LocationSettingsParams enableForegroundParams, boolean javaNotifyFlag) {
        this.applyContent(enableForegroundParams, javaNotifyFlag);
    }

}
