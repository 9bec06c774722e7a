/*
 * Loader strategy that passes both operations straight to Category's static install and
 * injectElements, adding nothing of its own.
 */
package splitinstall;

import java.io.File;
import java.util.Set;

final class DirectLoaderStrategy implements Emojis {
    @Override
    public final boolean install(ClassLoader loader, File file, File optFile, boolean collectDependencies) {
        return Category.install(loader, file, optFile, collectDependencies);
    }

    @Override
    public final void injectElements(ClassLoader loader, Set elements) {
        Category.injectElements(loader, elements);
    }
}
