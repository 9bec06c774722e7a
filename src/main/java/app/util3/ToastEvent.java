/*
 * An immutable carrier for one failed request, filled once in the constructor and afterwards only
 * read through its getters.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * A failed request as ErrorHandler.handleError receives it: the screen it happened on, the status
 * code (null when no response arrived), the view that shows the error (null for a toast), whether
 * the request carried the user's token, the error body the server sent and a plain message shown
 * when there is no body.
 */
public class ToastEvent {

    private final Context context;
    private final Integer statusCode;
    private final TextView errorView;
    private final boolean authRequired;
    private final String errorBody;
    private final String message;

    /**
     * Arguments follow the field order. errorView, errorBody and message may each be null, and
     * statusCode is a boxed Integer so it can be null too.
     */
    public ToastEvent(Context context, Integer statusCode, TextView errorView, boolean authRequired, String errorBody, String message) {
        this.context = context;
        this.statusCode = statusCode;
        this.errorView = errorView;
        this.authRequired = authRequired;
        this.errorBody = errorBody;
        this.message = message;
    }

    public Context getContext() {
        return context;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public TextView getErrorView() {
        return errorView;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getMessage() {
        return message;
    }

    /** There is something to show: an error body or a message. */
    public boolean shouldShowError() {
        // TextUtils.isEmpty treats null and "" alike. So an event with neither an error body nor a
        // message has nothing to show, and either one alone is enough.
        return !TextUtils.isEmpty(errorBody) || !TextUtils.isEmpty(message);
    }
}
