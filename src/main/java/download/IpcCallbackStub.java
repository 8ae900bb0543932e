/*
 * Receives download message snapshots sent over Binder from another process and passes each one
 * into MessageSnapshotFlow, synchronously on the calling binder thread. onTransact turns
 * transaction 1 into a snapshot and calls callback, and it also answers the interface descriptor
 * query.
 */
package download;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.i.IFileDownloadIPCCallback;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;

public final class IpcCallbackStub extends Binder implements IFileDownloadIPCCallback {
   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public void callback(MessageSnapshot callback) {
      MessageSnapshotFlow.getImpl().inflow(callback);
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         // 1598968902 is the binder INTERFACE_TRANSACTION code.
         if (code != 1598968902) {
            return super.onTransact(code, data, reply, flags);
         } else {
            reply.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
            return true;
         }
      } else {
         // Rejects data whose interface token does not match this descriptor. A leading int of 0
         // marks a null snapshot, which callback still receives.
         data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
         MessageSnapshot callback;
         if (data.readInt() != 0) {
            callback = MessageSnapshot.CREATOR.createFromParcel(data);
         } else {
            callback = null;
         }

         this.callback(callback);
         return true;
      }
   }
}
