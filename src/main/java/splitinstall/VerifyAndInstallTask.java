/*
 * Verifies a module list on whatever thread runs it. Depending on the result, it calls the owner's
 * verified or not-verified step with the same callback, which therefore hears about the outcome
 * exactly once.
 */
package splitinstall;

import install.TaskCallback;

import java.util.List;

final class VerifyAndInstallTask implements Runnable {
  final JoinLibraryToTopic owner;
  final List moduleNames;
  final TaskCallback callback;

  VerifyAndInstallTask(JoinLibraryToTopic owner, List moduleNames, TaskCallback callback) {
    this.owner = owner;
    this.moduleNames = moduleNames;
    this.callback = callback;
  }

  @Override
  public final void run() {
    boolean verified;
    try {
      verified = JoinLibraryToTopic.getVerifier(this.owner).verify(this.moduleNames);
    } catch (Exception exception) {
      this.callback.onError(-11);
      return;
    }
    if (verified) {
      JoinLibraryToTopic.onModulesVerified(this.owner, this.callback);
    } else {
      JoinLibraryToTopic.onModulesNotVerified(this.owner, this.moduleNames, this.callback);
    }
  }
}
