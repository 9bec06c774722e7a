/*
 * Loader strategy that installs through ChangePasswordApi with a fixed "path" argument and a check
 * that always passes, and injects elements through Category.
 */
package splitinstall;

import java.io.File;
import java.util.Set;

final class PathReflectionStrategy implements Emojis {

  @Override
  public final boolean install(ClassLoader classLoader, File zipFile, File libsFile, boolean isSecondary) {
    // AlwaysValidCheck returns true for every input, so this install never rejects a source or
    // target.
    return ChangePasswordApi.install(classLoader, zipFile, libsFile, isSecondary, new Org(), "path", new AlwaysValidCheck());
  }

  @Override
  public final void injectElements(ClassLoader classLoader, Set elements) {
    Category.injectElements(classLoader, elements);
  }
}
