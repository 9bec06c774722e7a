/*
 * Server-side base of the split install service, plus the factory a client uses to turn a bound
 * IBinder into a SplitInstallService.
 */
package splitinstall;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ServiceStub extends ServiceCallbackStub implements SplitInstallService {
  /**
   * Returns null for a null binder. In the same process, the stub attached under the descriptor is
   * returned directly; otherwise the binder is wrapped in a ServiceProxy.
   */
  public static SplitInstallService asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
    if (iInterface instanceof SplitInstallService) {
      return (SplitInstallService) iInterface;
    }
    return new ServiceProxy(iBinder);
  }

  protected ServiceStub() {
    super("com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
  }
}
