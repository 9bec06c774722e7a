/*
 * Shows a screen that explains how points are awarded, with the text built from the
 * "masterCriteria" intent extra. onCreate inflates the binding and then calls checkAndSetup. That
 * method either closes the screen for a logged-out user or runs bindViews and setupViews.
 * setupViews reads the criteria, sets the title and back click, and then fills and styles the text
 * views. Back presses, the back-arrow container and the home menu item each finish the activity.
 */
package in.galrelix.rapl.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import app.binding.PointDetailBinding;

import in.galrelix.rapl.R;

import app.util3.AppHelper;
import app.util3.FontManager;

public final class PointDetailActivity extends BaseActivity {
   private PointDetailBinding binding;

   public TextView toolbarTitle;

   public Toolbar toolbar;

   private TextView attemptPointWrapper;

   private TextView attemptTipWrapper;

   private TextView questionMasteryPoints;

   private TextView masteryTipOne;

   private TextView masteryTipOneWrapper;

   private TextView masteryTipTwo;

   private TextView masteryTipTwoWrapper;

   private TextView masteryTipThree;

   private TextView masteryTipThreeWrapper;

   private TextView topicMasteryPoints;

   private TextView topicMasteryTipWrapper;

   private TextView textFive;

   private TextView textViewOneTimer;

   private TextView textThree;

   private TextView textOne;

   private TextView textViewTwoTimer;

   private TextView textViewThreeTimer;

   private TextView masterPointTv;

   private TextView noPointsAwardedTv;

   private ConstraintLayout infoContainer;

   private int masterCriteria;

   private final BackPressCallback backPressedCallback = new BackPressCallback();

   /**
    * Copies each binding view into a field so the later setup methods can reach it. It must run
    * before setupViews, or those methods would dereference null fields.
    */
   private final void bindViews() {
      this.setToolbarTitle(this.binding.pointToolbarTitle);
      this.setToolbar(this.binding.pointToolbar);
      this.attemptPointWrapper = this.binding.attemptPointWrapper;
      this.attemptTipWrapper = this.binding.attemptTipWrapper;
      this.questionMasteryPoints = this.binding.questionMasteryPoints;
      this.masteryTipOne = this.binding.masteryTipOne;
      this.masteryTipOneWrapper = this.binding.masteryTipOneWrapper;
      this.masteryTipTwo = this.binding.masteryTipTwo;
      this.masteryTipTwoWrapper = this.binding.masteryTipTwoWrapper;
      this.masteryTipThree = this.binding.masteryTipThree;
      this.masteryTipThreeWrapper = this.binding.masteryTipThreeWrapper;
      this.topicMasteryPoints = this.binding.topicMasteryPoints;
      this.topicMasteryTipWrapper = this.binding.topicMasteryTipWrapper;
      this.infoContainer = this.binding.backArrow.rootLayout;
      this.textFive = this.binding.textFive;
      this.textViewOneTimer = this.binding.textViewOneTimer;
      this.textThree = this.binding.textThree;
      this.textOne = this.binding.textOne;
      this.textViewTwoTimer = this.binding.textViewTwoTimer;
      this.textViewThreeTimer = this.binding.textViewTimerThree;
      this.masterPointTv = this.binding.masteryPointTv;
      this.noPointsAwardedTv = this.binding.noPointsAwardedTv;
   }

   /**
    * A logged-out user gets a long toast and a finished activity, and views are never bound. The
    * back callback is still registered afterwards in onCreate.
    */
   private final void checkAndSetup() {
      if (!this.isUserLoggedIn()) {
         this.finish();
         AppHelper.Utils.showLongToast(this, this.getString(R.string.hacker_message));
      } else {
         this.bindViews();
         this.setupViews();
      }
   }

   /**
    * Order matters here: masterCriteria must be read before populateTexts uses it for every
    * attempt count.
    */
   private final void setupViews() {
      this.readMasterCriteria();
      this.setupTitleAndInfoClick();
      this.populateTexts();
   }

   /**
    * Fills the tiers from masterCriteria. With a value of 3, tier one reads 5 points for 3
    * attempts and tier two reads 3 points for 4 attempts. Tier three reads 1 point for 5 or more
    * attempts, the no-point tip gets 4, and the attempt list reads "1, 2, 3". Plural strings pick
    * their wording from the same count that is passed as the format argument.
    */
   private final void populateTexts() {
      this.masteryTipOne.setText(this.getResources().getQuantityString(R.plurals.point_counts, 5, 5));
      int criteria = this.masterCriteria;
      this.masteryTipOneWrapper.setText(this.getResources().getQuantityString(R.plurals.master_in_x_attempt, criteria, criteria));
      this.masteryTipTwo.setText(this.getResources().getQuantityString(R.plurals.point_counts, 3, 3));
      int nextCriteria = this.masterCriteria;
      this.masteryTipTwoWrapper.setText(this.getResources().getQuantityString(R.plurals.master_in_x_attempt, nextCriteria + 1, nextCriteria + 1));
      this.masteryTipThree.setText(this.getResources().getQuantityString(R.plurals.point_counts, 1, 1));
      this.masterPointTv.setText(this.getResources().getQuantityString(R.plurals.point_counts, 30, 30));
      this.masteryTipThreeWrapper.setText(this.getString(R.string.master_in_x_or_more_attempt, this.masterCriteria + 2));
      this.attemptTipWrapper.setText(this.getResources().getString(R.string.no_point_tip, this.masterCriteria + 1));

      // Lists the attempt numbers 1..masterCriteria, separated by ", "
      StringBuilder attemptNumbers = new StringBuilder();
      // When masterCriteria is 0 or negative, the loop never runs and only the label and a
      // trailing space are shown.
      for (int attempt = 1; attempt <= this.masterCriteria; attempt++) {
         if (attempt > 1) {
            attemptNumbers.append(", ");
         }
         attemptNumbers.append(String.valueOf(attempt));
      }

      String attemptPoints = this.getResources().getString(R.string.attempt_points) + " " + attemptNumbers;
      this.attemptPointWrapper.setText(attemptPoints);
      // Typefaces are set before measuring, because the font changes the measured widths that
      // equalizeTipWidths compares.
      this.applyTypefaces();
      this.equalizeTipWidths();
   }

   private final void readMasterCriteria() {
      // Defaults to 0 when the extra is missing.
      this.masterCriteria = this.getIntent().getIntExtra("masterCriteria", 0);
   }

   // Gives the three mastery tip labels the width of the widest one
   private final void equalizeTipWidths() {
      // A measure spec of 0 is UNSPECIFIED, so each label reports its natural text width rather
      // than a width limited by its parent.
      this.masteryTipOne.measure(0, 0);
      this.masteryTipTwo.measure(0, 0);
      this.masteryTipThree.measure(0, 0);
      int widthOne = this.masteryTipOne.getMeasuredWidth();
      int widthTwo = this.masteryTipTwo.getMeasuredWidth();
      int widthThree = this.masteryTipThree.getMeasuredWidth();
      // Keeps widthOne unless another width is strictly larger than both others. With 40, 60 and
      // 50, widthTwo wins and 60 is used.
      int widest = widthOne;
      if (widthOne <= widthTwo || widthOne <= widthThree) {
         if (widthTwo > widthOne && widthTwo > widthThree) {
            widest = widthTwo;
         } else if (widthThree > widthOne && widthThree > widthTwo) {
            widest = widthThree;
         }
      }

      final int width = widest;
      // setWidth is posted to each view's queue, so it is applied after the current setup pass has
      // finished.
      this.masteryTipThree.post(() -> this.masteryTipThree.setWidth(width));
      this.masteryTipTwo.post(() -> this.masteryTipTwo.setWidth(width));
      this.masteryTipOne.post(() -> this.masteryTipOne.setWidth(width));
   }

   private final void applyTypefaces() {
      // Typefaces are looked up by name through FontManager's companion object. Semi-bold goes to
      // headings and point values, and regular goes to explanatory and timer text.
      FontManager.Companion fontManager = FontManager.Companion;
      Typeface semiBold = fontManager.getTypeface("worksansSemiBold");
      Typeface regular = fontManager.getTypeface("worksansRegular");
      this.getToolbarTitle().setTypeface(semiBold);
      this.attemptPointWrapper.setTypeface(semiBold);
      this.masteryTipOne.setTypeface(semiBold);
      this.masteryTipTwo.setTypeface(semiBold);
      this.masteryTipThree.setTypeface(semiBold);
      this.attemptTipWrapper.setTypeface(semiBold);
      this.questionMasteryPoints.setTypeface(semiBold);
      this.topicMasteryPoints.setTypeface(semiBold);
      this.topicMasteryTipWrapper.setTypeface(regular);
      this.masteryTipOneWrapper.setTypeface(regular);
      this.masteryTipTwoWrapper.setTypeface(regular);
      this.masteryTipThreeWrapper.setTypeface(regular);
      this.textViewOneTimer.setTypeface(regular);
      this.textViewTwoTimer.setTypeface(regular);
      this.textViewThreeTimer.setTypeface(regular);
      this.textFive.setTypeface(semiBold);
      this.textOne.setTypeface(semiBold);
      this.textThree.setTypeface(semiBold);
      this.masterPointTv.setTypeface(semiBold);
      this.noPointsAwardedTv.setTypeface(regular);
   }

   private final void setupTitleAndInfoClick() {
      this.getToolbarTitle().setText(this.getString(R.string.points_details));
      ConstraintLayout container = this.infoContainer;
      if (container != null) {
         // A tap on the container is sent through the back dispatcher, which reaches
         // BackPressCallback and finishes the activity.
         container.setOnClickListener(view -> this.getOnBackPressedDispatcher().onBackPressed());
      }
   }

   public final TextView getToolbarTitle() {
      return this.toolbarTitle;
   }

   public final void setToolbar(Toolbar toolbar) {
      this.toolbar = toolbar;
   }

   public final void setToolbarTitle(TextView toolbarTitle) {
      this.toolbarTitle = toolbarTitle;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = PointDetailBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      this.checkAndSetup();
      this.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The activity finishes when the item id matches R.id.home, but the call is still passed to
      // the superclass.
      if (item.getItemId() == R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Created enabled by passing true, so it handles every back press while the activity is alive.
    */
   private final class BackPressCallback extends OnBackPressedCallback {
      public BackPressCallback() {
         super(true);
      }

      @Override
      public void handleOnBackPressed() {
         PointDetailActivity.this.finish();
      }
   }
}
