package app.content;

import app.scope.DownloadScope;

public abstract class FeedbackSubmissionInjector {

    /**
     * Assigns the scope to an existing submission. Binding must be non-null.
     */
    public static void setTarget(final FeedbackSubmission binding, final DownloadScope scope) {
        binding.scope = scope;
    }
}
