/*
 * Schedules a device-waking alarm at a wall-clock time in milliseconds since the epoch, and it
 * fires even while the device is idle in doze.
 */
package compat;

import android.app.AlarmManager;
import android.app.PendingIntent;

/** Exact alarms from Android M on: fire even in doze. */
public final class AlarmCompat {
    private AlarmCompat() {
    }

    public static void setExactCompat(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }
}
