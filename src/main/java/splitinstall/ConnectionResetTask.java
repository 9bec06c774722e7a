/*
 * Handler-thread task posted on service disconnection that returns the manager to its unbound
 * state: it drops the death link, clears the service and clears the binding flag.
 */
package splitinstall;

final class ConnectionResetTask extends BackArrowBinding {
    final BindingConnection manager;

    ConnectionResetTask(BindingConnection manager) {
        this.manager = manager;
    }

    @Override
    public final void execute() {
        // Must run before setService(null), because unlinkBinderDeath reads the service's binder
        // and would otherwise dereference null.
        SplitInstallManager.unlinkBinderDeath(manager.manager);
        SplitInstallManager.setService(manager.manager, null);
        SplitInstallManager.clearBinding(manager.manager, false);
    }
}
