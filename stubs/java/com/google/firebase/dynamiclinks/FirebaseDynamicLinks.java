// Stand-in for Firebase's com.google.firebase.dynamiclinks.FirebaseDynamicLinks (not served here).
// There is no link service to expand short links: a link that arrives in the intent's data is
// taken as it is, or, for a long dynamic link, its "link" parameter is the deep link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The result is null when the intent carries no link. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Tasks.forResult(null);
        }
        Uri link = data;
        String deepLink = data.isHierarchical() ? data.getQueryParameter("link") : null;
        if (deepLink != null && !deepLink.isEmpty()) {
            link = Uri.parse(deepLink);
        }
        // The click time is the time of this call, not the time of the click that Firebase
        // reports.
        return Tasks.forResult(new PendingDynamicLinkData(link, System.currentTimeMillis()));
    }
}
