/*
 * Gathers thin wrappers that call platform APIs from newer Android levels: notification channels,
 * receivers registered with export flags, foreground service start, font variation settings and
 * timed process waits. Each static method forwards its arguments directly and keeps no state. The
 * download notification builder and the default channel share the id "filedownloader_channel", so
 * notifications built here go to that channel once it exists.
 */
package download;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.text.TextPaint;

import com.android.accountmanager.LoginActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.TimeUnit;

import com.liulishuo.filedownloader.services.FileDownloadService;

public abstract class CompatUtils {
   public static void clearColorSpace(BitmapFactory.Options options) {
      options.inPreferredColorSpace = null;
   }

   public static void clipOutRect(Canvas canvas, RectF rect) {
      canvas.clipOutRect(rect);
   }

   public static void disableAutofill(TextInputLayout layout) {
      layout.setImportantForAutofill(1);
   }

   public static void doNothing() {
   }

   public static NotificationChannel createChannel(String id, String name) {
      // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
      return new NotificationChannel(id, name, 3);
   }

   public static Notification.Builder createNotificationBuilder(FileDownloadService context) {
      return new Notification.Builder(context, "filedownloader_channel");
   }

   public static NotificationChannel createDefaultChannel() {
      // Importance 2 is NotificationManager.IMPORTANCE_LOW, so notifications posted to this
      // channel make no sound.
      return new NotificationChannel("filedownloader_channel", "Filedownloader", 2);
   }

   public static ColorSpace getSrgbColorSpace() {
      return ColorSpace.get(ColorSpace.Named.SRGB);
   }

   public static void registerActivityReceiver(LoginActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
      // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send broadcasts to this
      // receiver.
      activity.registerReceiver(receiver, filter, 4);
   }

   public static void registerReceiver(Application application, BroadcastReceiver receiver, IntentFilter filter) {
      // Flag 2 is Context.RECEIVER_EXPORTED, so other apps may also deliver broadcasts to this
      // receiver.
      application.registerReceiver(receiver, filter, 2);
   }

   public static void setFontVariation(TextPaint paint, String settings) {
      paint.setFontVariationSettings(settings);
   }

   public static void startForegroundCompat(Context context, Intent intent) {
      context.startForegroundService(intent);
   }

   public static boolean waitForProcess(Process process) throws InterruptedException {
      // Returns false if the process has not exited within 5 seconds; the process is not destroyed
      // here.
      return process.waitFor(5L, TimeUnit.SECONDS);
   }
}
