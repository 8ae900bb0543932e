/*
 * Schedules and cancels three one-shot broadcast alarms aimed at AlarmReceiver, due 10, 30 and 60
 * minutes after scheduling. Both paths build the same explicit Intent with the same receiver
 * class, action and package. Paired with a per-delay request code, this lets each alarm map to one
 * PendingIntent that cancelAlarm can find again.
 */
package com.ld.sdk.account.utils;

import compat.AlarmCompat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ld.sdk.account.api.AlarmReceiver;

public class AlarmHelper {

    public final static String ACTION_ALARM = "com.ld.autologin.ACTION_ALARM";
    public final static String LOGIN_TIME = "need_alarm_login_time";
    /**
     * Each delay has its own request code; PendingIntents whose Intents match differ only by
     * request code, so these codes keep the three alarms from replacing one another.
     */
    public static final int REQUEST_CODE_60 = 112360;
    public static final int REQUEST_CODE_30 = 112330;
    public static final int REQUEST_CODE_10 = 112310;

    public static void cancelAlarm(Context context) {
        cancelAlarm(context, REQUEST_CODE_10);
        cancelAlarm(context, REQUEST_CODE_30);
        cancelAlarm(context, REQUEST_CODE_60);
    }

    private static void cancelAlarm(Context context, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ACTION_ALARM);
        intent.setPackage(context.getPackageName());
        // FLAG_NO_CREATE makes getBroadcast return null instead of creating a PendingIntent when
        // none matches, so cancelling an alarm that was never set does nothing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                requestCode, intent,PendingIntent.FLAG_NO_CREATE|PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            am.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * 分别设置10、30、60分钟后触发的闹钟
     */
    public static void setTwoDaysAlarm(Context context) {
        setTwoDaysAlarm(context, 10,REQUEST_CODE_10);
        setTwoDaysAlarm(context, 30,REQUEST_CODE_30);
        setTwoDaysAlarm(context, 60,REQUEST_CODE_60);
    }

    private static void setTwoDaysAlarm(Context context, long delayMinute, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Wall-clock trigger time, computed in long because delayMinute is long; e.g. delayMinute
        // 30 gives now + 30*60*1000 = now + 1,800,000 ms.
        long systemTime = System.currentTimeMillis() + delayMinute * 60 * 1000;
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ACTION_ALARM);
        intent.setPackage(context.getPackageName());
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with this request code, so calling
        // again reschedules that alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode,
                intent,PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);

        // From M on, scheduling goes through AlarmCompat; older versions set an exact RTC_WAKEUP
        // alarm directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AlarmCompat.setExactCompat(am, systemTime, pendingIntent);
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, systemTime, pendingIntent);
        }
    }

}
