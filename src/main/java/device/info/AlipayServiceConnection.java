/*
 * Receives the pay service binder, stores it as an AlixPayInterface on the owning AlipayClient,
 * and wakes a thread waiting on the AlixPayInterface class monitor. Disconnection clears the
 * stored service.
 */
package device.info;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.alipay.AlixPayCodes;
import app.alipay.AlixPayInterface;
import app.alipay.AlixPayProxy;

public final class AlipayServiceConnection implements ServiceConnection
{
   public final AlipayClient owner;
   public AlipayServiceConnection(AlipayClient owner)
   {
      this.owner = owner;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder)
   {
      // notify requires holding this same monitor.
      synchronized (AlixPayInterface.class)
      {
         AlipayClient client = this.owner;
         int code = AlixPayCodes.code;
         AlixPayInterface service;
         if(binder == null)
         {
            service = null;
         }
         else
         {
            // A binder from the same process returns its local AlixPayInterface directly, and a
            // remote one is wrapped in AlixPayProxy. A null binder stores null.
            IInterface localInterface = binder.queryLocalInterface("com.alipay.android.app.IAlixPay");
            if(localInterface != null && localInterface instanceof AlixPayInterface)
            {
               service = (AlixPayInterface)localInterface;
            }
            else
            {
               // Remote binder: wrap it in a proxy
               AlixPayProxy proxy = new AlixPayProxy();
               proxy.remote = binder;
               service = proxy;
            }
         }
         client.service = service;
         // Wakes one waiting thread, if there is one, after the service field has been set.
         AlixPayInterface.class.notify();
         return;
      }
   }

   @Override
   public final void onServiceDisconnected(ComponentName name)
   {
      // Clears the service without notifying.
      this.owner.service = null;
   }

}
