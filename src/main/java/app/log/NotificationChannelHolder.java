package app.log;

import download.CompatUtils;

import com.blankj.utilcode.util.Utils;

import android.app.NotificationChannel;
import android.os.Build;

public final class NotificationChannelHolder {

    public NotificationChannel channel;

    public static final NotificationChannelHolder INSTANCE;

    static {
        // The channel id and name are both the package name. Utils must hold the application when
        // this class loads.
        String channelId = Utils.getApp().getPackageName();
        String channelName = Utils.getApp().getPackageName();
        NotificationChannelHolder holder = new NotificationChannelHolder();
        // Notification channels exist only from API 26; on older devices channel stays null.
        if (Build.VERSION.SDK_INT >= 26) {
            holder.channel = CompatUtils.createChannel(channelId, channelName);
        }
        INSTANCE = holder;
    }
}
