/*
 * Client-facing contract of the split install service. Every call is answered asynchronously
 * through the TopicInsights callback, and a RemoteException reports failure to reach the binder.
 */
package splitinstall;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the split install service.
 */
public interface SplitInstallService extends IInterface {

  void startInstall(String packageName, List moduleNames, Bundle params, TopicInsights callback) throws RemoteException;

  void startDeferredInstall(String packageName, int version, Bundle params, TopicInsights callback) throws RemoteException;

  void getSessionStates(String packageName, TopicInsights callback) throws RemoteException;
}
