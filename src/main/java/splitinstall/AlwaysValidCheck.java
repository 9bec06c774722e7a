/*
 * A validity check whose isValid returns true for any executor, source and target.
 */
package splitinstall;

import java.io.File;

final class AlwaysValidCheck implements BaseActivity {
    @Override
    public final boolean isValid(Object executor, File source, File target) {
        return true;
    }
}
