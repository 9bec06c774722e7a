package app.content;

import app.scope.DownloadScope;

public abstract class LearningPathSaveInjector {

    /**
     * Assigns the scope to an existing save. Binding must be non-null.
     */
    public static void setTarget(final LearningPathSave binding, final DownloadScope scope) {
        binding.scope = scope;
    }
}
