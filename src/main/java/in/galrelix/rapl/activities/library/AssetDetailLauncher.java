/*
 * Opens the asset detail screen from another activity, copying the fields of an AssetParams into
 * the launch intent and replacing the calling screen. buildIntent stores the ids and flags as
 * plain extras. startAssetDetail adds the filter, pagination and learning-item objects as
 * serializable extras, starts the screen, finishes the caller and can play a slide transition.
 * findInList walks a linked chain of AssetNode values to find the node with a given id.
 */
package in.galrelix.rapl.activities.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.filter2.LibraryAssetRepository;

import in.galrelix.rapl.R;

import java.io.Serializable;

import params.AssetParams;

public abstract class AssetDetailLauncher {
   private static final LibraryAssetRepository assetService = new LibraryAssetRepository();

   private static Intent buildIntent(Activity activity, AssetParams params) {
      Intent intent = new Intent(activity, AssetDetailActivity.class);
      intent.putExtra("previousAssetId", params.getPreviousAssetId());
      intent.putExtra("asset_id", params.getAssetId());
      intent.putExtra("topicId", params.getTopicId());
      intent.putExtra("assessmentId", params.getAssessmentId());
      intent.putExtra("viewHistoryAssetsFlg", params.isViewHistoryAssets());
      intent.putExtra("award_points", params.getAwardPoints());
      return intent;
   }

   /**
    * The extra keys must match the ones AssetDetailActivity reads. filterParams and
    * learningItemsDetail are cast to Serializable, so their runtime objects must implement it or
    * the cast throws.
    */
   public static void startAssetDetail(Activity activity, boolean animate, boolean forward, AssetParams params) {
      Intent intent = buildIntent(activity, params);
      Bundle extras = new Bundle();
      extras.putSerializable("filterParams", (Serializable) params.getFilterParams());
      extras.putSerializable("assetPagination", params.getAssetPagination());
      extras.putSerializable("learningItemsDetail", (Serializable) params.getLearningItemsDetail());
      intent.putExtras(extras);
      // If an AssetDetailActivity is already in the task, CLEAR_TOP closes the activities above
      // it, so moving between assets does not stack detail screens.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
      activity.finish();
      // The transition is set after startActivity and finish. Forward slides the new screen in
      // from the right, and backward slides it in from the left.
      if (animate) {
         if (forward) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
         } else {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
         }
      }

   }

   /**
    * Follows getNext links from node and returns the first node whose id equals the given one, or
    * null when the chain ends. A null start node gives null, and id must not be null because
    * equals is called on it.
    */
   public static AssetDetailActivity.AssetNode findInList(Long id, AssetDetailActivity.AssetNode node) {
      for(; node != null; node = node.getNext()) {
         if (id.equals(node.getId())) {
            return node;
         }
      }

      return null;
   }
}
