package splitinstall;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of a binder interface. It is registered under the descriptor it is given, so
 * queryLocalInterface returns this object within the same process.
 */
public abstract class ServiceCallbackStub extends Binder implements IInterface {

  protected ServiceCallbackStub(String descriptor) {
    this.attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above 16777215 (LAST_CALL_TRANSACTION) are system transactions handled by Binder, and
    // any it declines still go to dispatchRequest. Lower codes must carry the interface token, or
    // enforceInterface throws.
    if (code > 16777215) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      data.enforceInterface(this.getInterfaceDescriptor());
    }
    return this.dispatchRequest(code, data, reply, flags);
  }

  protected abstract boolean dispatchRequest(int code, Parcel data, Parcel reply, int flags);
}
