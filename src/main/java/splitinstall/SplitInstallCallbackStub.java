/*
 * Server side of the split install callback interface. ServiceCallbackStub checks the interface
 * token, then passes each transaction code to dispatchRequest. That method reads the arguments in
 * the order the sender wrote them and calls the matching abstract handler. Codes outside 2 to 13
 * return false, so the caller sees the call as unhandled.
 */
package splitinstall;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;

public abstract class SplitInstallCallbackStub extends ServiceCallbackStub implements TopicInsights {
  public SplitInstallCallbackStub() {
    super("com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
  }

  @Override
  protected final boolean dispatchRequest(int code, Parcel data, Parcel reply, int flags) {
    Bundle bundle;
    switch (code) {
      // Codes 2 to 5 carry an int session id ahead of the bundle; the id must be read first, or
      // the bundle would be read from the wrong position.
      case 2: {
        int id = data.readInt();
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        // Runs after the last argument and before the handler, in every case.
        ParcelHelper.checkFullyRead(data);
        this.onStartInstall(id, bundle);
        break;
      }
      case 3: {
        int id = data.readInt();
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkFullyRead(data);
        this.onCancelInstall(id, bundle);
        break;
      }
      case 4: {
        int id = data.readInt();
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkFullyRead(data);
        this.onStateUpdate(id, bundle);
        break;
      }
      case 5: {
        int id = data.readInt();
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkFullyRead(data);
        this.onDeferredInstallState(id, bundle);
        break;
      }
      // Codes 6 and 8 to 13 carry only one bundle and no id.
      case 6: {
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkFullyRead(data);
        this.onDeferredUninstall(bundle);
        break;
      }
      case 7: {
        // Code 7 alone carries a list of bundles rather than a single one.
        ArrayList moduleList = data.createTypedArrayList(Bundle.CREATOR);
        ParcelHelper.checkFullyRead(data);
        this.onModulesReady(moduleList);
        break;
      }
      case 8: {
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkFullyRead(data);
        this.onCompleteInstall(bundle);
        break;
      }
      case 9: {
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkFullyRead(data);
        this.onDeferredInstallResult(bundle);
        break;
      }
      case 10: {
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkFullyRead(data);
        this.onSessionStates(bundle);
        break;
      }
      case 11: {
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkFullyRead(data);
        this.onRequestInstall(bundle);
        break;
      }
      case 12: {
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkFullyRead(data);
        this.onCancelled(bundle);
        break;
      }
      case 13: {
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkFullyRead(data);
        this.onError(bundle);
        break;
      }
      // Returning false lets the binder layer report an unknown code instead of a handled call.
      default:
        return false;
    }
    return true;
  }
}
