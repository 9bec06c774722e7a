/*
 * Client proxy for the split install service. Each method starts a parcel carrying the interface
 * token, writes its arguments in the order the service reads them, adds the callback as a strong
 * binder and sends it one-way. Results come back later through that callback, not as return
 * values.
 */
package splitinstall;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class ServiceProxy extends AbstractServiceProxy implements SplitInstallService {
  ServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
  }

  @Override
  public final void startInstall(String packageName, List moduleNames, Bundle params, TopicInsights callback) throws RemoteException {
    Parcel request = this.newRequestParcel();
    request.writeString(packageName);
    request.writeTypedList(moduleNames);
    ParcelHelper.writeTyped(request, params);
    request.writeStrongBinder((IBinder) callback);
    this.transact(2, request);
  }

  @Override
  public final void startDeferredInstall(String packageName, int version, Bundle params, TopicInsights callback) throws RemoteException {
    Parcel request = this.newRequestParcel();
    request.writeString(packageName);
    request.writeInt(version);
    ParcelHelper.writeTyped(request, params);
    request.writeStrongBinder((IBinder) callback);
    this.transact(4, request);
  }

  @Override
  public final void getSessionStates(String packageName, TopicInsights callback) throws RemoteException {
    Parcel request = this.newRequestParcel();
    request.writeString(packageName);
    int write = ParcelHelper.initFlag;
    request.writeStrongBinder((IBinder) callback);
    this.transact(6, request);
  }
}
