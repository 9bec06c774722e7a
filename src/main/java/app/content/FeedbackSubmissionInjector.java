/*
 * Assigns the given coroutine scope to a FeedbackSubmission's scope field.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

public abstract class FeedbackSubmissionInjector {

    public static void setTarget(final FeedbackSubmission binding, final CoroutineScope scope) {
        binding.scope = scope;
    }
}
