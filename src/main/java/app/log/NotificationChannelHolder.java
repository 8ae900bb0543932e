package app.log;

import download.CompatUtils;

import android.app.NotificationChannel;
import android.os.Build;

public final class NotificationChannelHolder {

    public NotificationChannel channel;

    public static final NotificationChannelHolder INSTANCE;

    static {
        // The channel id and name are both the package name. UserSession must hold a context when
        // this class loads.
        String channelId = UserSession.getContext().getPackageName();
        String channelName = UserSession.getContext().getPackageName();
        NotificationChannelHolder holder = new NotificationChannelHolder();
        // Notification channels exist only from API 26; on older devices channel stays null.
        if (Build.VERSION.SDK_INT >= 26) {
            holder.channel = CompatUtils.createChannel(channelId, channelName);
        }
        INSTANCE = holder;
    }
}
