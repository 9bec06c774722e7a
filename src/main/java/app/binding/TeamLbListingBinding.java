/*
 * Binds the views of the sub_view_team_lb_listing layout into an object whose 33 public final
 * fields each hold one child view, next to a private ConstraintLayout root returned by getRoot.
 * inflate builds the view tree and hands it to bind. bind finds each child by ID, checks it for
 * null, and only then calls the private constructor. The lookups run in ascending order of their
 * ID names, and the first missing one stops binding with a NullPointerException that names that
 * ID. Unlike the other two bindings in this package, there is no single-argument inflate, so
 * callers always pass a container and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/** Sub-view-specific view-binding class for the team-lb-listing sub-view. 

 */
public final class TeamLbListingBinding implements ViewBinding {

  
    /**
     * The cast to ConstraintLayout happens only after every child lookup has succeeded, so a root
     * of the wrong class shows up as ClassCastException, not as the missing-view error.
     */
    private final ConstraintLayout rootView;
    
  
    /**
     * Bound from R.id.average, the first ID checked, so a root with none of these children reports
     * this one.
     */
    public final TextView average;
    
  
    public final TextView currentRankUserName;
    
  
    /**
     * This and the other fields declared as ConstraintLayout reject any view at their ID that is
     * not a ConstraintLayout. The lookup cast then throws ClassCastException.
     */
    public final ConstraintLayout detailsContainer;
    
  
    /**
     * Declared as Button, while individualsHelpBtn and teamLbLoadMoreBtn are declared as TextView.
     * Since Button extends TextView, those two also accept a Button, but this one rejects a plain
     * TextView.
     */
    public final Button expandCollapseBtn;
    
   
    /**
     * TableLayout, as is liveTemplate. The two TableRow fields are found by their own IDs from the
     * root, so bind does not check which table they sit in.
     */
    public final TableLayout expandViewContent;
    
  
    public final ImageView imgTeamPastRankBadge;
    
  
    public final TextView individualsHelpBtn;
    
 
    public final TextView lastComputed;
    
  
    public final ConstraintLayout lbRankLyt;
    
  
    public final ConstraintLayout learnerTeamLbLoadMoreBtnContainer;
    
   
    public final TextView live;
    
   
    public final TableLayout liveTemplate;
    
  
    public final TableRow liveTemplateInfo;
    
   
    public final TableRow liveTemplateRankAndAverage;
    
  
    public final TextView pastAverage;
    
  
    public final TextView pastRank;
    
   
    public final TextView pastRankPeriod;
    
  
    public final TextView pastRankPeriodWrapper;
    
  
    public final TextView pastRankUnderLine;
    
  
    public final TextView pastRankUserName;
    
  
    /**
     * Declared as ConstraintLayout, while liveTemplate is a TableLayout; each is checked only
     * against its own declared class.
     */
    public final ConstraintLayout pastTemplate;
    
   
    public final TextView rank;
    
   
    public final TextView rankPeriodWrapper;
    
  
    public final TextView teamLastChangeDateTxt;
    
   
    public final ConstraintLayout teamLbDetailsContainer;
    
   
    public final TextView teamLbGreenDotView;
    
  
    /**
     * Declared as TextView, so any TextView subclass placed at R.id.team_lb_load_more_btn binds
     * here.
     */
    public final TextView teamLbLoadMoreBtn;
    
  
    public final ProgressBar teamLbLoadMoreProgressbar;
    
   
    /**
     * Bound from R.id.team_lb_rankTrendIcon, the only ID in this class written in mixed case; a
     * layout rename must keep that exact spelling or bind fails.
     */
    public final ImageView teamLbRankTrendIcon;
    
   
    public final ConstraintLayout teamLbRankViewsContainer;
    
   
    public final ConstraintLayout teamLbViewsContainer;
    
    
    public final ConstraintLayout teamLiveTemplateContainer;
    
    
    public final ConstraintLayout teamLiveTemplateInnerContainer;
    
    /**
     * Called only from bind with 34 checked references: the root first, then the children in the
     * same order as the lookups. Adding a view means adding a field, a parameter, an assignment, a
     * lookup block and an argument, all in matching positions.
     */
    private TeamLbListingBinding(
        ConstraintLayout rootView,
        TextView average,
        TextView currentRankUserName,
        ConstraintLayout detailsContainer,
        Button expandCollapseBtn,
        TableLayout expandViewContent,
        ImageView imgTeamPastRankBadge,
        TextView individualsHelpBtn,
        TextView lastComputed,
        ConstraintLayout lbRankLyt,
        ConstraintLayout learnerTeamLbLoadMoreBtnContainer,
        TextView live,
        TableLayout liveTemplate,
        TableRow liveTemplateInfo,
        TableRow liveTemplateRankAndAverage,
        TextView pastAverage,
        TextView pastRank,
        TextView pastRankPeriod,
        TextView pastRankPeriodWrapper,
        TextView pastRankUnderLine,
        TextView pastRankUserName,
        ConstraintLayout pastTemplate,
        TextView rank,
        TextView rankPeriodWrapper,
        TextView teamLastChangeDateTxt,
        ConstraintLayout teamLbDetailsContainer,
        TextView teamLbGreenDotView,
        TextView teamLbLoadMoreBtn,
        ProgressBar teamLbLoadMoreProgressbar,
        ImageView teamLbRankTrendIcon,
        ConstraintLayout teamLbRankViewsContainer,
        ConstraintLayout teamLbViewsContainer,
        ConstraintLayout teamLiveTemplateContainer,
        ConstraintLayout teamLiveTemplateInnerContainer) {
      this.rootView = rootView;
      this.average = average;
      this.currentRankUserName = currentRankUserName;
      this.detailsContainer = detailsContainer;
      this.expandCollapseBtn = expandCollapseBtn;
      this.expandViewContent = expandViewContent;
      this.imgTeamPastRankBadge = imgTeamPastRankBadge;
      this.individualsHelpBtn = individualsHelpBtn;
      this.lastComputed = lastComputed;
      this.lbRankLyt = lbRankLyt;
      this.learnerTeamLbLoadMoreBtnContainer = learnerTeamLbLoadMoreBtnContainer;
      this.live = live;
      this.liveTemplate = liveTemplate;
      this.liveTemplateInfo = liveTemplateInfo;
      this.liveTemplateRankAndAverage = liveTemplateRankAndAverage;
      this.pastAverage = pastAverage;
      this.pastRank = pastRank;
      this.pastRankPeriod = pastRankPeriod;
      this.pastRankPeriodWrapper = pastRankPeriodWrapper;
      this.pastRankUnderLine = pastRankUnderLine;
      this.pastRankUserName = pastRankUserName;
      this.pastTemplate = pastTemplate;
      this.rank = rank;
      this.rankPeriodWrapper = rankPeriodWrapper;
      this.teamLastChangeDateTxt = teamLastChangeDateTxt;
      this.teamLbDetailsContainer = teamLbDetailsContainer;
      this.teamLbGreenDotView = teamLbGreenDotView;
      this.teamLbLoadMoreBtn = teamLbLoadMoreBtn;
      this.teamLbLoadMoreProgressbar = teamLbLoadMoreProgressbar;
      this.teamLbRankTrendIcon = teamLbRankTrendIcon;
      this.teamLbRankViewsContainer = teamLbRankViewsContainer;
      this.teamLbViewsContainer = teamLbViewsContainer;
      this.teamLiveTemplateContainer = teamLiveTemplateContainer;
      this.teamLiveTemplateInnerContainer = teamLiveTemplateInnerContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
      // Returns the same root that was given to bind, typed as ConstraintLayout through a
      // covariant override of ViewBinding.getRoot.
      return rootView;
    }

    /** Method to create a view binding object by inflating its layout. */
    public static TeamLbListingBinding inflate(LayoutInflater inflater,
        ViewGroup container, boolean attachToParent) {
        // Because attachToRoot is false, the container only supplies layout params here. Attaching
        // is done by the addView call below, which needs a non-null container when attachToParent
        // is true.
        View view = inflater.inflate(R.layout.sub_view_team_lb_listing, container, false);
        if (attachToParent) {
            container.addView(view);
        }
      // bind runs after any attaching, so a failed lookup throws with the view already added to
      // the container.
      return bind(view);
    }

    /** Method to create a view binding object by binding to an already inflated view. */
    public static TeamLbListingBinding bind(View rootView) {
      // Tracks the ID being looked up, so the exception after the block names the first missing
      // view.
      int id;
      // A break skips the constructor call. For example, if both R.id.live and R.id.rank are
      // absent, the break comes at live, which is checked before rank, and only live is named.
      missingId: {
        id = R.id.average;
        // The generic lookup casts to TextView at this assignment. A view with this ID but an
        // unrelated class throws ClassCastException rather than breaking out.
        TextView average = ViewBindings.findChildViewById(rootView, id);
        if (average == null) {
          break missingId;
        }

        id = R.id.current_rank_user_name;
        TextView currentRankUserName = ViewBindings.findChildViewById(rootView, id);
        if (currentRankUserName == null) {
          break missingId;
        }

        id = R.id.details_container;
        ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
        if (detailsContainer == null) {
          break missingId;
        }

        id = R.id.expand_collapse_btn;
        Button expandCollapseBtn = ViewBindings.findChildViewById(rootView, id);
        if (expandCollapseBtn == null) {
          break missingId;
        }

        id = R.id.expand_view_content;
        TableLayout expandViewContent = ViewBindings.findChildViewById(rootView, id);
        if (expandViewContent == null) {
          break missingId;
        }

        id = R.id.img_team_past_rank_badge;
        ImageView imgTeamPastRankBadge = ViewBindings.findChildViewById(rootView, id);
        if (imgTeamPastRankBadge == null) {
          break missingId;
        }

        id = R.id.individuals_help_btn;
        TextView individualsHelpBtn = ViewBindings.findChildViewById(rootView, id);
        if (individualsHelpBtn == null) {
          break missingId;
        }

        id = R.id.last_computed;
        TextView lastComputed = ViewBindings.findChildViewById(rootView, id);
        if (lastComputed == null) {
          break missingId;
        }

        id = R.id.lb_rank_lyt;
        ConstraintLayout lbRankLyt = ViewBindings.findChildViewById(rootView, id);
        if (lbRankLyt == null) {
          break missingId;
        }

        id = R.id.learner_team_lb_load_more_btn_container;
        ConstraintLayout learnerTeamLbLoadMoreBtnContainer = ViewBindings.findChildViewById(rootView, id);
        if (learnerTeamLbLoadMoreBtnContainer == null) {
          break missingId;
        }

        id = R.id.live;
        TextView live = ViewBindings.findChildViewById(rootView, id);
        if (live == null) {
          break missingId;
        }

        id = R.id.live_template;
        TableLayout liveTemplate = ViewBindings.findChildViewById(rootView, id);
        if (liveTemplate == null) {
          break missingId;
        }

        id = R.id.live_template_info;
        TableRow liveTemplateInfo = ViewBindings.findChildViewById(rootView, id);
        if (liveTemplateInfo == null) {
          break missingId;
        }

        id = R.id.live_template_rank_and_average;
        TableRow liveTemplateRankAndAverage = ViewBindings.findChildViewById(rootView, id);
        if (liveTemplateRankAndAverage == null) {
          break missingId;
        }

        id = R.id.past_average;
        TextView pastAverage = ViewBindings.findChildViewById(rootView, id);
        if (pastAverage == null) {
          break missingId;
        }

        id = R.id.past_rank;
        TextView pastRank = ViewBindings.findChildViewById(rootView, id);
        if (pastRank == null) {
          break missingId;
        }

        id = R.id.past_rank_period;
        TextView pastRankPeriod = ViewBindings.findChildViewById(rootView, id);
        if (pastRankPeriod == null) {
          break missingId;
        }

        id = R.id.past_rank_period_wrapper;
        TextView pastRankPeriodWrapper = ViewBindings.findChildViewById(rootView, id);
        if (pastRankPeriodWrapper == null) {
          break missingId;
        }

        id = R.id.past_rank_under_line;
        TextView pastRankUnderLine = ViewBindings.findChildViewById(rootView, id);
        if (pastRankUnderLine == null) {
          break missingId;
        }

        id = R.id.past_rank_user_name;
        TextView pastRankUserName = ViewBindings.findChildViewById(rootView, id);
        if (pastRankUserName == null) {
          break missingId;
        }

        id = R.id.past_template;
        ConstraintLayout pastTemplate = ViewBindings.findChildViewById(rootView, id);
        if (pastTemplate == null) {
          break missingId;
        }

        id = R.id.rank;
        TextView rank = ViewBindings.findChildViewById(rootView, id);
        if (rank == null) {
          break missingId;
        }

        id = R.id.rank_period_wrapper;
        TextView rankPeriodWrapper = ViewBindings.findChildViewById(rootView, id);
        if (rankPeriodWrapper == null) {
          break missingId;
        }

        id = R.id.team_last_change_date_txt;
        TextView teamLastChangeDateTxt = ViewBindings.findChildViewById(rootView, id);
        if (teamLastChangeDateTxt == null) {
          break missingId;
        }

        id = R.id.team_lb_details_container;
        ConstraintLayout teamLbDetailsContainer = ViewBindings.findChildViewById(rootView, id);
        if (teamLbDetailsContainer == null) {
          break missingId;
        }

        id = R.id.team_lb_green_dot_view;
        TextView teamLbGreenDotView = ViewBindings.findChildViewById(rootView, id);
        if (teamLbGreenDotView == null) {
          break missingId;
        }

        id = R.id.team_lb_load_more_btn;
        TextView teamLbLoadMoreBtn = ViewBindings.findChildViewById(rootView, id);
        if (teamLbLoadMoreBtn == null) {
          break missingId;
        }

        id = R.id.team_lb_load_more_progressbar;
        ProgressBar teamLbLoadMoreProgressbar = ViewBindings.findChildViewById(rootView, id);
        if (teamLbLoadMoreProgressbar == null) {
          break missingId;
        }

        id = R.id.team_lb_rankTrendIcon;
        ImageView teamLbRankTrendIcon = ViewBindings.findChildViewById(rootView, id);
        if (teamLbRankTrendIcon == null) {
          break missingId;
        }

        id = R.id.team_lb_rank_views_container;
        ConstraintLayout teamLbRankViewsContainer = ViewBindings.findChildViewById(rootView, id);
        if (teamLbRankViewsContainer == null) {
          break missingId;
        }

        id = R.id.team_lb_views_container;
        ConstraintLayout teamLbViewsContainer = ViewBindings.findChildViewById(rootView, id);
        if (teamLbViewsContainer == null) {
          break missingId;
        }

        id = R.id.team_live_template_container;
        ConstraintLayout teamLiveTemplateContainer = ViewBindings.findChildViewById(rootView, id);
        if (teamLiveTemplateContainer == null) {
          break missingId;
        }

        id = R.id.team_live_template_inner_container;
        ConstraintLayout teamLiveTemplateInnerContainer = ViewBindings.findChildViewById(rootView, id);
        if (teamLiveTemplateInnerContainer == null) {
          break missingId;
        }

        // Every argument has passed its null check by this point, which is what makes each public
        // field non-null on the returned object.
        return new TeamLbListingBinding((ConstraintLayout) rootView, average,
            currentRankUserName, detailsContainer, expandCollapseBtn, expandViewContent,
            imgTeamPastRankBadge, individualsHelpBtn, lastComputed, lbRankLyt,
            learnerTeamLbLoadMoreBtnContainer, live, liveTemplate, liveTemplateInfo,
            liveTemplateRankAndAverage, pastAverage, pastRank, pastRankPeriod,
            pastRankPeriodWrapper, pastRankUnderLine, pastRankUserName, pastTemplate, rank,
            rankPeriodWrapper, teamLastChangeDateTxt, teamLbDetailsContainer,
            teamLbGreenDotView, teamLbLoadMoreBtn, teamLbLoadMoreProgressbar,
            teamLbRankTrendIcon, teamLbRankViewsContainer, teamLbViewsContainer,
            teamLiveTemplateContainer, teamLiveTemplateInnerContainer);
      }
      // Resources.getResourceName gives the package:type/entry form of the ID recorded last. For
      // example, it ends in past_rank when that is the first view missing.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
