/*
 * Base for the client-side proxies of a binder service: it keeps the remote IBinder, which
 * asBinder hands back. newRequestParcel starts a request by writing the interface token. A
 * subclass then appends its arguments and passes the parcel to transact, which sends it and gives
 * the parcel back to the pool.
 */
package splitinstall;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AbstractServiceProxy implements IInterface {
    private final String descriptor;
    private final IBinder binder;

    protected AbstractServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = "com.google.android.play.core.splitinstall.protocol.ISplitInstallService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel newRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(descriptor);
        return request;
    }

    /**
     * Flag 1 is FLAG_ONEWAY and no reply parcel is passed, so the call returns without waiting for
     * the service. The finally block recycles the request even when transact throws, so callers
     * must not touch the parcel afterwards.
     */
    protected final void transact(int transact, Parcel request) throws RemoteException {
        try {
            binder.transact(transact, request, null, 1);
        } finally {
            request.recycle();
        }
    }
}
