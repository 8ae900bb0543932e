/*
 * Collects device facts as strings (local IPv4 address, Wi-Fi MAC, network type, free external
 * storage, stream volumes, CPU line, boot time), keeps a small size-capped text log, and replays
 * pre-API-28 key dispatch for activity, dialog and other windows, alongside a few view and
 * fragment helpers. Logging depends on shared static settings: setLogConfig must supply a file
 * name and tag before logMessage or logThrowable write anything, and every logging method is
 * synchronized on the class. Key dispatch caches reflective lookups in static fields that are
 * resolved once per process. Most probes swallow failures and return an empty string, "0" or a
 * fixed default instead of throwing.
 */
package app.device;

import app.view.KeyEventTag;
import androidx.core.view.KeyEventDispatcher;
import app.view.ViewCompat2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.widget.LegacyStrategy;
import app.widget.ViewState;
import app.widget.ViewHolderState;
import app.widget.DefaultStrategy;

import kotlin.jvm.internal.Intrinsics;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ld.module_manage.bean.ImConfigRecord;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

import app.strategy.KeyStrategy;
import android.text.TextUtils;
import android.util.Base64;
import app.elevation.ElevationInfo;

import app.dialog.ImBindQrCodeDialogFragment;
import app.dialog.ImBindDialogFragment;

public abstract class DeviceUtils {
   /**
    * Log destination and line prefix, all empty until setLogConfig assigns them; writeLog skips
    * writing while the name or tag is empty.
    */
   public static String logFileName = "";
   public static String logDir = "";
   public static String logTag = "";
   /**
    * Cached handle to Dialog's private key listener field, resolved on the first Dialog dispatch;
    * it stays null if the lookup failed.
    */
   public static Field dialogKeyListenerField;
   /**
    * Set after the first lookup attempt whether or not it succeeded, so a missing field is never
    * searched for again.
    */
   public static boolean dialogKeyListenerLookedUp;
   public static boolean initialized;
   /**
    * Same once-only caching as the dialog field, here for the action bar's menu-key method looked
    * up by reflection.
    */
   public static boolean menuKeyMethodLookedUp;
   public static Method onMenuKeyEventMethod;

   /**
    * Walks interfaces and their addresses in enumeration order and returns the first IPv4 address
    * that is not loopback; IPv6 addresses are skipped, and any failure or no match gives an empty
    * string.
    */
   public static String getLocalIpAddress() {
      try {
         Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();

         while(networkInterfaces.hasMoreElements()) {
            Enumeration inetAddresses = ((NetworkInterface)networkInterfaces.nextElement()).getInetAddresses();

            while(inetAddresses.hasMoreElements()) {
               InetAddress address = (InetAddress)inetAddresses.nextElement();
               if(!address.isLoopbackAddress() && address instanceof Inet4Address) {
                  String hostAddress = address.getHostAddress().toString();
                  return hostAddress;
               }
            }
         }
      } catch (Throwable ignored) {
         ;
      }

      return "";
   }

   /**
    * Wraps one message in a list so it goes through the same formatting and size cap as any other
    * log line.
    */
   public static synchronized void logMessage(String msg) {
      ArrayList msgs = new ArrayList();
      msgs.add(msg);
      writeLog(msgs);
   }

   public static synchronized void setLogConfig(String fileDir, String fileName, String tag) {
      logDir = fileDir;
      logFileName = fileName;
      logTag = tag;
   }

   /**
    * Renders the full stack trace into one string, so a trace becomes a single comma-joined entry
    * after the tag.
    */
   public static synchronized void logThrowable(Throwable e) {
      ArrayList msgs = new ArrayList();
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      e.printStackTrace(pw);
      msgs.add(sw.toString());
      writeLog(msgs);
   }

   /**
    * Builds one line as the tag followed by ", msg" for each entry, then a newline; for tag "T"
    * and messages "a","b" the line is "T, a, b\n". The directory and file are created when absent,
    * and I/O errors are dropped silently.
    */
   public static synchronized void writeLog(ArrayList msgs) {
      if(!TextUtils.isEmpty(logFileName) && !TextUtils.isEmpty(logTag)) {
         StringBuffer sb = new StringBuffer();
         sb.append(logTag);
         Iterator iterator = msgs.iterator();

         while(iterator.hasNext()) {
            String msg = (String)iterator.next();
            sb.append(", " + msg);
         }

         sb.append("\n");

         try {
            File file = new File(logDir);
            if(!file.exists()) {
               file.mkdirs();
            }

            file = new File(logDir, logFileName);
            if(!file.exists()) {
               file.createNewFile();
            }

            // The cap compares characters in the new line with bytes already on disk; for example
            // a 51000-byte file plus a 300-character line gives 51300, over the limit, so the file
            // is overwritten rather than appended.
            long length = file.length();
            Object writer;
            // The file is started over once appending would push it past 51200 bytes.
            if((long)sb.length() + length > 51200L) {
               writer = new FileWriter(file);
            } else {
               writer = new FileWriter(file, true);
            }

            ((FileWriter)writer).write(sb.toString());
            ((FileWriter)writer).flush();
            ((FileWriter)writer).close();
         } catch (Exception ignored) {
            ;
         }
      }

   }

   /**
    * A result other than PERMISSION_GRANTED (0) counts as lacking the permission.
    */
   public static boolean lacksPermission(Context context, String permission) {
      return context.getPackageManager().checkPermission(permission, context.getPackageName()) != 0;
   }

   /**
    * Returns free bytes on external storage as a decimal string, or "0" when storage is not
    * mounted or any step fails.
    */
   public static String getAvailableStorage() {
      long result = 0L;

      try {
         if("mounted".equals(Environment.getExternalStorageState())) {
            File directory = null;
            String methodName = null;

            try {
               // The storage directory method is looked up on Environment by a name decoded at run
               // time and invoked statically; if this fails the directory stays null and the outer
               // catch turns the result into "0".
               methodName = new String(Base64.decode("Z2V0RXh0ZXJuYWxTdG9yYWdlRGlyZWN0b3J5", Base64.DEFAULT));
               Method method = Environment.class.getMethod(methodName, new Class[0]);
               directory = (File)method.invoke((Object)null, new Object[0]);
            } catch (Exception ignored) {
               ;
            }

            StatFs sf = new StatFs(directory.getPath());
            // Both factors are widened to long before multiplying so large volumes do not overflow
            // int; 4096-byte blocks times 1000 free blocks give "4096000".
            result = (long)sf.getBlockSize() * (long)sf.getAvailableBlocks();
         }
      } catch (Throwable ignored) {
         ;
      }

      return String.valueOf(result);
   }

   /**
    * Index 1 selects the legacy strategy; 0 and every other value fall back to the default one.
    */
   public static KeyStrategy createStrategy(int index) {
      switch(index) {
      case 0:
      default:
         return new DefaultStrategy();
      case 1:
         return new LegacyStrategy();
      }
   }

   /**
    * Returns a JSON object whose values are all strings; if the audio service call fails midway,
    * only the keys already put are kept, and "{}" when none were.
    */
   public static String getVolumeInfo(Context context) {
      JSONObject json = new JSONObject();

      try {
         AudioManager audioManager = (AudioManager)context.getSystemService("audio");
         // ringermode is "1" only for RINGER_MODE_SILENT (0) and "0" for vibrate or normal.
         int ringermode = audioManager.getRingerMode() == 0 ? 1 : 0;
         // Streams 0 to 4 are voice call, system, ring, music and alarm, matching the JSON keys
         // below.
         int call = audioManager.getStreamVolume(0);
         int system = audioManager.getStreamVolume(1);
         int ring = audioManager.getStreamVolume(2);
         int music = audioManager.getStreamVolume(3);
         int alarm = audioManager.getStreamVolume(4);
         json.put("ringermode", String.valueOf(ringermode));
         json.put("call", String.valueOf(call));
         json.put("system", String.valueOf(system));
         json.put("ring", String.valueOf(ring));
         json.put("music", String.valueOf(music));
         json.put("alarm", String.valueOf(alarm));
      } catch (Throwable ignored) {
         ;
      }

      return json.toString();
   }

   /**
    * Acts only below API 28 and returns true when the view has a captured target for this key
    * code; from 28 on, or when nothing is captured, it returns false.
    */
   public static boolean consumeKeyForView(View v, KeyEvent event) {
      if(Build.VERSION.SDK_INT < 28) {
         ArrayList tags = KeyEventTag.trackedViews;
         // Per-view tracking state lives in a view tag and is created empty on first use.
         KeyEventTag oldTag = (KeyEventTag)v.getTag(2131296999);
         if(oldTag == null) {
            oldTag = new KeyEventTag();
            oldTag.listenerViews = null;
            oldTag.capturedKeys = null;
            oldTag.lastKeyEvent = null;
            v.setTag(2131296999, oldTag);
         }

         Reference bufferedViews = oldTag.lastKeyEvent;
         // The same event object seen again is ignored, so one event is processed once even when
         // it reaches this view repeatedly; the repeat returns false.
         if(bufferedViews == null || bufferedViews.get() != event) {
            oldTag.lastKeyEvent = new WeakReference(event);
            if(oldTag.capturedKeys == null) {
               oldTag.capturedKeys = new SparseArray();
            }

            SparseArray capturedKeys = oldTag.capturedKeys;
            WeakReference reference = null;
            // On ACTION_UP (1) the capture entry is removed, so the release ends the capture for
            // that key code; other actions only read it.
            if(event.getAction() == 1) {
               int keyIndex = capturedKeys.indexOfKey(event.getKeyCode());
               if(keyIndex >= 0) {
                  WeakReference keyCode = (WeakReference)capturedKeys.valueAt(keyIndex);
                  reference = keyCode;
                  capturedKeys.removeAt(keyIndex);
               }
            }

            if(reference == null) {
               WeakReference keyedReference = (WeakReference)capturedKeys.get(event.getKeyCode());
               reference = keyedReference;
            }

            if(reference != null) {
               View target = (View)reference.get();
               if(target != null && target.isAttachedToWindow()) {
                  ArrayList listeners = (ArrayList)target.getTag(2131297000);
                  if(listeners != null) {
                     int last = listeners.size() - 1;
                     if(last >= 0) {
                        // No listener of the expected type can be stored in this list.
                        listeners.get(last).getClass();
                        throw new ClassCastException();
                     }
                  }
               }

               // True is returned whenever a captured reference existed, even if its view was
               // collected or detached.
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Returns false without a window; from API 28 it defers to the window's own
    * superDispatchKeyEvent. Below that it rebuilds platform dispatch: activities and dialogs go
    * through their own window and decor view, and only other callbacks use the given decor.
    */
   public static boolean dispatchKeyEvent(KeyEventDispatcher.Component originalWindow, View decor, Window.Callback callback, KeyEvent event) {
      if(originalWindow == null) {
         return false;
      } else if(Build.VERSION.SDK_INT >= 28) {
         return originalWindow.superDispatchKeyEvent(event);
      } else if(callback instanceof Activity) {
         Activity activity = (Activity)callback;
         // User interaction is reported before any handler sees the key, as the platform does for
         // activities.
         activity.onUserInteraction();
         Window win = activity.getWindow();
         // Menu key (82) gets first pass to the action bar only when the window has
         // FEATURE_ACTION_BAR (8); a null or non-Boolean-true result falls through to normal
         // dispatch.
         if(win.hasFeature(8)) {
            ActionBar ab = activity.getActionBar();
            boolean b = false;
            if(event.getKeyCode() == 82 && ab != null) {
               if(!menuKeyMethodLookedUp) {
                  try {
                     Class actionBarClass = ab.getClass();
                     onMenuKeyEventMethod = actionBarClass.getMethod("onMenuKeyEvent", new Class[]{KeyEvent.class});
                  } catch (NoSuchMethodException ignored) {
                     ;
                  }

                  menuKeyMethodLookedUp = true;
               }

               if(onMenuKeyEventMethod != null) {
                  try {
                     Object result = onMenuKeyEventMethod.invoke(ab, new Object[]{event});
                     if(result != null) {
                        b = ((Boolean)result).booleanValue();
                     }
                  } catch (IllegalAccessException ignored) {
                     ;
                  } catch (InvocationTargetException ignored) {
                     ;
                  }
               }

               if(b) {
                  return true;
               }
            }
         }

         // Order is window first, then the decor helper, then KeyEvent.dispatch with the activity
         // as receiver and the decor's dispatcher state, which may be null when there is no decor.
         if(!win.superDispatchKeyEvent(event)) {
            View decorView = win.getDecorView();
            if(!ViewCompat2.handleKeyEvent(decorView, event)) {
               KeyEvent.DispatcherState state = decorView != null?decorView.getKeyDispatcherState():null;
               return event.dispatch(activity, state, activity);
            }
         }

         return true;
      } else if(callback instanceof Dialog) {
         Dialog dialog = (Dialog)callback;
         DialogInterface.OnKeyListener listener = null;
         // The dialog's private listener is read reflectively because Dialog offers no getter;
         // when the field is missing, the listener step is skipped.
         if(!dialogKeyListenerLookedUp) {
            try {
               dialogKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
               dialogKeyListenerField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
               ;
            }

            dialogKeyListenerLookedUp = true;
         }

         if(dialogKeyListenerField != null) {
            try {
               listener = (DialogInterface.OnKeyListener)dialogKeyListenerField.get(dialog);
            } catch (IllegalAccessException ignored) {
               ;
            }
         }

         // A listener that consumes the key stops dispatch before the dialog window sees it.
         if(listener != null && listener.onKey(dialog, event.getKeyCode(), event)) {
            return true;
         }

         Window dialogWindow = dialog.getWindow();
         if(!dialogWindow.superDispatchKeyEvent(event)) {
            View dialogDecor = dialogWindow.getDecorView();
            if(!ViewCompat2.handleKeyEvent(dialogDecor, event)) {
               KeyEvent.DispatcherState dialogState = dialogDecor != null?dialogDecor.getKeyDispatcherState():null;
               return event.dispatch(dialog, dialogState, dialog);
            }
         }

         return true;
      } else {
         // For other callbacks, the decor helper runs first and the window's dispatch only when
         // the helper declines or the decor is null.
         return decor != null && ViewCompat2.handleKeyEvent(decor, event) || originalWindow.superDispatchKeyEvent(event);
      }
   }

   public static final EnumEntries enumEntries(Enum[] entries) {
      // A null array is rejected here with Kotlin's null-parameter exception before the entries
      // are built.
      Intrinsics.checkNotNullParameter(entries, "entries");
      return EnumEntriesKt.enumEntries(entries);
   }

   /**
    * Splits the int big-endian, most significant byte first; 0x0A000001 gives {10, 0, 0, 1}. Since
    * 256 divides evenly, % 256 keeps the low eight bits, so negative inputs give the same bytes as
    * a plain cast.
    */
   public static byte[] intToBytes(int ip) {
      byte[] arr = new byte[4];
      arr[3] = (byte)(ip % 256);
      arr[2] = (byte)((ip >> 8) % 256);
      arr[1] = (byte)((ip >> 16) % 256);
      arr[0] = (byte)((ip >> 24) % 256);
      return arr;
   }

   /**
    * Reads only the first line of /proc/cpuinfo and returns the text after the first colon
    * followed by whitespace, so "name : value" gives "value"; a line without that separator, an
    * unreadable file or an empty file gives an empty string.
    */
   public static String getCpuHardware() {
      Object fr = null;
      BufferedReader localBufferedReader = null;

      try {
         fr = new FileReader("/proc/cpuinfo");
         localBufferedReader = new BufferedReader((Reader)fr);
         String[] parts = localBufferedReader.readLine().split(":\\s+", 2);
         if(parts != null && parts.length > 1) {
            String value = parts[1];
            return value;
         }
      } catch (Throwable ignored) {
         ;
      } finally {
         // Both the FileReader and its wrapping BufferedReader are closed, each with its own catch
         // so a failure closing one does not skip the other.
         if(fr != null) {
            try {
               ((FileReader)fr).close();
            } catch (Throwable ignored) {
               ;
            }
         }

         if(localBufferedReader != null) {
            try {
               localBufferedReader.close();
            } catch (Throwable ignored) {
               ;
            }
         }

      }

      return "";
   }

   /**
    * Boot moment is wall-clock now minus time since boot, rounded down to whole seconds; now
    * 10000500 ms with elapsed 2000000 ms gives 8000500, then "8000000".
    */
   public static String getBootTime() {
      String bootT = "";

      try {
         long time = System.currentTimeMillis() - SystemClock.elapsedRealtime();
         time -= time % 1000L;
         bootT = "" + time;
      } catch (Throwable ignored) {
         ;
      }

      return bootT;
   }

   /**
    * Sums getElevation over every ancestor that is a View, stopping at the first non-View parent,
    * and stores the total only when elevation info exists and is enabled.
    */
   public static void updateElevation(View view, ViewHolderState s) {
      ElevationInfo ei = s.state.elevationInfo;
      if(ei != null && ei.enabled) {
         float elevation = 0.0F;

         for(ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            elevation += ((View)parent).getElevation();
         }

         ViewState state = s.state;
         // refreshState runs only when the total changed; ancestors at 2 and 4 give 6, and a
         // stored 6 triggers no refresh.
         if(state.parentElevation != elevation) {
            state.parentElevation = elevation;
            s.refreshState();
         }
      }

   }

   /**
    * Bind types 1 and 3 open the QR code dialog and type 2 the plain bind dialog; any other type
    * shows nothing. Both get the device id and the whole config record as arguments and attach to
    * the parent's child fragment manager.
    */
   public static void showBindFragment(Fragment parentFragment, int deviceId, ImConfigRecord imConfigRecord) {
      switch(imConfigRecord.getBindType()) {
      case 1:
      case 3:
         ImBindQrCodeDialogFragment qrcodeFragment = new ImBindQrCodeDialogFragment();
         Bundle qrcodeArgs = new Bundle();
         qrcodeArgs.putInt("arg_device_id", deviceId);
         qrcodeArgs.putSerializable("arg_im_config", imConfigRecord);
         qrcodeFragment.setArguments(qrcodeArgs);
         FragmentManager qrcodeFm = parentFragment.getChildFragmentManager();
         Intrinsics.checkNotNullExpressionValue(qrcodeFm, "getChildFragmentManager(...)");
         qrcodeFragment.show(qrcodeFm);
         break;
      case 2:
         ImBindDialogFragment dialogFragment = new ImBindDialogFragment();
         Bundle args1 = new Bundle();
         args1.putInt("arg_device_id", deviceId);
         args1.putSerializable("arg_im_config", imConfigRecord);
         dialogFragment.setArguments(args1);
         FragmentManager fm = parentFragment.getChildFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fm, "getChildFragmentManager(...)");
         dialogFragment.show(fm);
      }
   }

   /**
    * Returns "" without ACCESS_NETWORK_STATE, "WIFI" for TYPE_WIFI (1), and a generation label for
    * TYPE_MOBILE (0) chosen by TelephonyManager subtype. No active network, any other type or a
    * failure returns null.
    */
   public static String getNetworkType(Context context) {
      if(lacksPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
         return "";
      } else {
         try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            NetworkInfo aNet = connectivityManager.getActiveNetworkInfo();
            if(aNet != null) {
               if(aNet.getType() == 1) {
                  return "WIFI";
               }

               if(aNet.getType() == 0) {
                  // Unlisted subtypes, including newer ones, report "UNKNOW".
                  switch(aNet.getSubtype()) {
                  case 1:
                  case 2:
                  case 4:
                  case 7:
                  case 11:
                     return "2G";
                  case 3:
                  case 5:
                  case 6:
                  case 8:
                  case 9:
                  case 10:
                  case 12:
                  case 14:
                  case 15:
                     return "3G";
                  case 13:
                     return "4G";
                  default:
                     return "UNKNOW";
                  }
               }
            }
         } catch (Throwable ignored) {
            ;
         }

         return null;
      }
   }

   /**
    * Resolves the attribute against the Animation_Activity style and returns its resource id, or
    * -1 when the style does not define it; the TypedArray is recycled before returning.
    */
   public static int getThemeResourceId(Context context, int attr) {
      TypedArray styledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
      int result = styledAttributes.getResourceId(0, -1);
      styledAttributes.recycle();
      return result;
   }

   /**
    * Finds the interface named wlan0, ignoring case, and formats its hardware address as uppercase
    * colon-separated hex; no such interface, no address or any error gives the fixed fallback
    * string.
    */
   public static String getWlanMacAddress() {
      String dmac = "02:00:00:00:00:00";

      String result;
      try {
         List interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
         if(interfaces == null) {
            return dmac;
         }

         Iterator iterator = interfaces.iterator();

         NetworkInterface nif;
         do {
            if(!iterator.hasNext()) {
               return dmac;
            }

            nif = (NetworkInterface)iterator.next();
         } while(nif == null || nif.getName() == null || !nif.getName().equalsIgnoreCase("wlan0"));

         byte[] hardwareAddress = nif.getHardwareAddress();
         if(hardwareAddress == null) {
            return "02:00:00:00:00:00";
         }

         StringBuilder buf = new StringBuilder();
         byte[] addressBytes = hardwareAddress;
         int length = hardwareAddress.length;

         for(int index = 0; index < length; ++index) {
            byte b = addressBytes[index];
            // Masking with 255 makes negative bytes print as 00 to FF; bytes {0x1A, 0x2B} build
            // "1A:2B:" and the trailing colon is then dropped, giving "1A:2B".
            buf.append(String.format("%02X:", new Object[]{Integer.valueOf(b & 255)}));
         }

         if(buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
         }

         result = buf.toString();
      } catch (Throwable ignored) {
         return dmac;
      }

      return result;
   }
}
