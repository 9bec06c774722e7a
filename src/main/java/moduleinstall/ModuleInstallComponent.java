/*
 * Cannot be instantiated and has no members besides its private constructor.
 */
package moduleinstall;

/**
 * The module install part of the app start. Its simple name is the tag of BaseApplication's log
 * lines.
 */
public final class ModuleInstallComponent {

    private ModuleInstallComponent() {
    }
}
