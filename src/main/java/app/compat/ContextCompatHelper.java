/*
 * Static helpers that pass broadcast-receiver registration and foreground-service starts on to a
 * Context, adjusting the receiver flags first.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.core.content.ContextCompat;

public abstract class ContextCompatHelper
{
    public static Intent registerReceiver( Context context, BroadcastReceiver broadcastReceiver,IntentFilter intentFilter, String broadcastPermission, Handler scheduler, int flags )
    {
        // A not-exported request with no permission becomes a registration guarded by the
        // permission that ContextCompat obtains, and no flags are passed.
        if ( ( flags & Context.RECEIVER_NOT_EXPORTED ) != 0 && broadcastPermission == null )
        {
            broadcastPermission = ContextCompat.obtainAndCheckReceiverPermission( context );
            return context.registerReceiver( broadcastReceiver, intentFilter, broadcastPermission, scheduler );
        }
        // Otherwise only the RECEIVER_VISIBLE_TO_INSTANT_APPS bit of flags is kept; any other
        // bits, such as RECEIVER_EXPORTED, are masked off.
        return context.registerReceiver( broadcastReceiver, intentFilter, broadcastPermission, scheduler, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS );
    }
    public static ComponentName startForegroundService( Context context, Intent service )
    {
        return context.startForegroundService( service );
    }
}
