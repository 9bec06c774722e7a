/*
 * Drives SubscriptionActivity under Robolectric in two ways, both on the signed-in fixture
 * inherited from SignedInTest. Launched with a subscriptionId extra, it must first show the
 * applied-successfully toast and then list one row mentioning "Sales tips". Launched with no
 * extra, its single row must show exactly that title and no other visible text. Both tests poll
 * with waitFor until the adapter exists and holds one item. Texts.row then lays the list out so
 * the row view exists before its texts are read.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Subscriptions of the org, with one applied from the launching intent. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest extends SignedInTest {

    @Test
    public void subscriptionFromTheIntentIsAppliedAndListed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)
                .putExtra("subscriptionId", "sub-sales-2024");
        try (ActivityController<SubscriptionActivity> controller =
                     Robolectric.buildActivity(SubscriptionActivity.class, intent).setup()) {
            SubscriptionActivity activity = controller.get();
            String applied = activity.getString(R.string.subscription_applied_successfully);
            // The toast is compared with the app's own string resource rather than a literal, and
            // polled, because applying the subscription finishes only after setup returns.
            waitFor(() -> applied.equals(ShadowToast.getTextOfLatestToast()));
            RecyclerView list = activity.findViewById(R.id.subscriptions_recycler);
            // The adapter can still be null while data loads, so it is checked before its count;
            // one item means the single subscription has been listed.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            // Texts.row returns a laid-out row view and Texts.of flattens its visible texts, so
            // contains matches the title wherever it sits in the row.
            String row = Texts.of(Texts.row(list, 0)).toString();
            assertTrue(row, row.contains("Sales tips"));
        }
    }

    @Test
    public void unsubscribedEntryOffersNoUnsubscribe() {
        try (ActivityController<SubscriptionActivity> controller =
                     Robolectric.buildActivity(SubscriptionActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.subscriptions_recycler);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            // Equality with a one-element list proves the row shows no other visible text, such as
            // an unsubscribe label. Texts.of skips views that are not VISIBLE, so a hidden button
            // does not count.
            assertEquals(List.of("Sales tips"), Texts.of(Texts.row(list, 0)));
        }
    }
}
