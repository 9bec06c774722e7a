/*
 * Binds the views of the sub_view_individual_lb_listing layout to typed final fields. Callers
 * either inflate the layout through inflate or pass an existing root to bind. Both paths go
 * through bind, which looks up thirty-seven children by id in a fixed order, casts each one to its
 * widget type, and builds the object only when all of them are found. A missing child ends the
 * chain and raises a NullPointerException naming the first absent id. This class has only the
 * three-argument inflate, so callers pass a parent and an attach flag explicitly.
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

/**
 * Instances exist only through bind, because the constructor is private, and bind checks each of
 * the thirty-seven looked-up views against null first.
 */
public final class IndividualLbListingBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout only at the moment the binding is created,
     * after every child lookup has passed.
     */
    private final ConstraintLayout root;
    /**
     * Cast to ImageView in bind, so any ImageView subclass under current_rank_user_image passes
     * and any other widget class fails with a ClassCastException.
     */
    public final ImageView currentRankUserImage;
    public final TextView currentRankUserName;
    public final ConstraintLayout detailsContainer;
    /**
     * Typed Button, so the widget under expand_collapse_btn must be a Button or a subclass of it.
     */
    public final Button expandCollapseBtn;
    /**
     * A TableLayout, which extends LinearLayout. A plain LinearLayout under expand_view_content
     * would still fail the cast.
     */
    public final TableLayout expandViewContent;
    public final ImageView imgPastRankBadge;
    /**
     * Filled from the mixed-case id individualLB_details_container; the field name and the
     * resource id differ in spelling, so a rename on either side must be matched in bind.
     */
    public final ConstraintLayout individualLbDetailsContainer;
    public final TextView individualLbGreenDotView;
    public final TextView individualLbLoadMoreTv;
    /**
     * Typed TextView despite the Btn suffix. A Button under individuals_help_btn would still pass
     * the cast, since Button extends TextView.
     */
    public final TextView individualsHelpBtn;
    public final TextView lastChangeDateTxt;
    public final TextView lastComputed;
    public final ConstraintLayout lbRankLyt;
    public final ConstraintLayout lbViewsContainer;
    public final ConstraintLayout learnerIndividualLbLoadMoreBtnContainer;
    /**
     * Required like every other field: bind treats its absence as a missing view, so a layout
     * variant that drops learner_individual_lb_progressbar or any other bound id cannot be bound
     * at all.
     */
    public final ProgressBar learnerIndividualLbProgressbar;
    public final TextView live;
    /**
     * A TableLayout looked up by live_template; it is separate from expand_view_content, and each
     * needs its own id in the layout.
     */
    public final TableLayout liveTemplate;
    public final ConstraintLayout liveTemplateContainer;
    /**
     * Cast to TableRow, so only a TableRow or subclass under live_template_info passes; the same
     * holds for liveTemplateRankAndPoints and userRowView.
     */
    public final TableRow liveTemplateInfo;
    public final ConstraintLayout liveTemplateInnerContainer;
    public final TableRow liveTemplateRankAndPoints;
    public final TextView pastPoints;
    public final TextView pastRank;
    public final TextView pastRankPeriod;
    public final TextView pastRankPeriodWrapper;
    /**
     * Typed TextView, the same as the other past_ text fields, so the view under
     * past_rank_under_line must be a TextView or subclass.
     */
    public final TextView pastRankUnderLine;
    public final ImageView pastRankUserImage;
    public final TextView pastRankUserName;
    /**
     * A ConstraintLayout found by past_template. It is looked up last in the past_ group, after
     * the seven past_ views listed above it.
     */
    public final ConstraintLayout pastTemplate;
    public final TextView points;
    public final TextView rank;
    public final ConstraintLayout rankContainer;
    public final TextView rankPeriodWrapper;
    /**
     * Filled from rankTrendIcon, the one id in this chain written in camelCase. The R.id name has
     * to match the layout entry exactly.
     */
    public final ImageView rankTrendIcon;
    public final ConstraintLayout userContainer;
    /**
     * The last view looked up in bind; finding it means every other child was already found.
     */
    public final TableRow userRowView;

    /**
     * Takes thirty-eight positional arguments, many of type TextView or ConstraintLayout. Keep the
     * argument list in bind in this exact order, because two same-typed values swapped there would
     * compile and bind a field to the wrong widget.
     */
    private IndividualLbListingBinding(ConstraintLayout root, ImageView currentRankUserImage,
            TextView currentRankUserName, ConstraintLayout detailsContainer, Button expandCollapseBtn,
            TableLayout expandViewContent, ImageView imgPastRankBadge, ConstraintLayout individualLbDetailsContainer,
            TextView individualLbGreenDotView, TextView individualLbLoadMoreTv, TextView individualsHelpBtn,
            TextView lastChangeDateTxt, TextView lastComputed, ConstraintLayout lbRankLyt,
            ConstraintLayout lbViewsContainer, ConstraintLayout learnerIndividualLbLoadMoreBtnContainer,
            ProgressBar learnerIndividualLbProgressbar, TextView live, TableLayout liveTemplate,
            ConstraintLayout liveTemplateContainer, TableRow liveTemplateInfo,
            ConstraintLayout liveTemplateInnerContainer, TableRow liveTemplateRankAndPoints, TextView pastPoints,
            TextView pastRank, TextView pastRankPeriod, TextView pastRankPeriodWrapper, TextView pastRankUnderLine,
            ImageView pastRankUserImage, TextView pastRankUserName, ConstraintLayout pastTemplate, TextView points,
            TextView rank, ConstraintLayout rankContainer, TextView rankPeriodWrapper, ImageView rankTrendIcon,
            ConstraintLayout userContainer, TableRow userRowView) {
        this.root = root;
        this.currentRankUserImage = currentRankUserImage;
        this.currentRankUserName = currentRankUserName;
        this.detailsContainer = detailsContainer;
        this.expandCollapseBtn = expandCollapseBtn;
        this.expandViewContent = expandViewContent;
        this.imgPastRankBadge = imgPastRankBadge;
        this.individualLbDetailsContainer = individualLbDetailsContainer;
        this.individualLbGreenDotView = individualLbGreenDotView;
        this.individualLbLoadMoreTv = individualLbLoadMoreTv;
        this.individualsHelpBtn = individualsHelpBtn;
        this.lastChangeDateTxt = lastChangeDateTxt;
        this.lastComputed = lastComputed;
        this.lbRankLyt = lbRankLyt;
        this.lbViewsContainer = lbViewsContainer;
        this.learnerIndividualLbLoadMoreBtnContainer = learnerIndividualLbLoadMoreBtnContainer;
        this.learnerIndividualLbProgressbar = learnerIndividualLbProgressbar;
        this.live = live;
        this.liveTemplate = liveTemplate;
        this.liveTemplateContainer = liveTemplateContainer;
        this.liveTemplateInfo = liveTemplateInfo;
        this.liveTemplateInnerContainer = liveTemplateInnerContainer;
        this.liveTemplateRankAndPoints = liveTemplateRankAndPoints;
        this.pastPoints = pastPoints;
        this.pastRank = pastRank;
        this.pastRankPeriod = pastRankPeriod;
        this.pastRankPeriodWrapper = pastRankPeriodWrapper;
        this.pastRankUnderLine = pastRankUnderLine;
        this.pastRankUserImage = pastRankUserImage;
        this.pastRankUserName = pastRankUserName;
        this.pastTemplate = pastTemplate;
        this.points = points;
        this.rank = rank;
        this.rankContainer = rankContainer;
        this.rankPeriodWrapper = rankPeriodWrapper;
        this.rankTrendIcon = rankTrendIcon;
        this.userContainer = userContainer;
        this.userRowView = userRowView;
    }

    /**
     * Checks thirty-seven ids one after another in a single nesting chain. It sets id before each
     * lookup, so a failed check leaves the name of the absent view for the error at the end. The
     * order of the chain decides which view is reported when several are missing: only the first
     * absent one appears, and later ones are never searched. Each cast also checks the widget
     * class and fails with a ClassCastException instead of the missing-view error. Inserting a new
     * lookup means adding a level to the chain and an argument to the constructor call.
     */
    public static IndividualLbListingBinding bind(View view) {
        // Seeded with the first id, so a failure at the very first lookup reports
        // current_rank_user_image.
        int id = R.id.current_rank_user_image;
        ImageView currentRankUserImage = (ImageView) ViewBindings.findChildViewById(view, R.id.current_rank_user_image);
        if (currentRankUserImage != null) {
            id = R.id.current_rank_user_name;
            TextView currentRankUserName = (TextView) ViewBindings.findChildViewById(view, R.id.current_rank_user_name);
            if (currentRankUserName != null) {
                // details_container and individualLB_details_container further on are distinct
                // ids, and each must resolve to its own ConstraintLayout.
                id = R.id.details_container;
                ConstraintLayout detailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.details_container);
                if (detailsContainer != null) {
                    id = R.id.expand_collapse_btn;
                    Button expandCollapseBtn = (Button) ViewBindings.findChildViewById(view, R.id.expand_collapse_btn);
                    if (expandCollapseBtn != null) {
                        id = R.id.expand_view_content;
                        TableLayout expandViewContent = (TableLayout) ViewBindings.findChildViewById(view, R.id.expand_view_content);
                        if (expandViewContent != null) {
                            id = R.id.img_past_rank_badge;
                            ImageView imgPastRankBadge = (ImageView) ViewBindings.findChildViewById(view, R.id.img_past_rank_badge);
                            if (imgPastRankBadge != null) {
                                // The id name must match the layout file exactly, including the
                                // upper-case LB, or this constant would not exist.
                                id = R.id.individualLB_details_container;
                                ConstraintLayout individualLbDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                        R.id.individualLB_details_container);
                                if (individualLbDetailsContainer != null) {
                                    // individual_lb_green_dot_view is cast to TextView, not to a
                                    // plain View, so the layout must use a TextView or subclass
                                    // under that id.
                                    id = R.id.individual_lb_green_dot_view;
                                    TextView individualLbGreenDotView = (TextView) ViewBindings.findChildViewById(view, R.id.individual_lb_green_dot_view);
                                    if (individualLbGreenDotView != null) {
                                        id = R.id.individual_lb_load_more_tv;
                                        TextView individualLbLoadMoreTv = (TextView) ViewBindings.findChildViewById(view, R.id.individual_lb_load_more_tv);
                                        if (individualLbLoadMoreTv != null) {
                                            id = R.id.individuals_help_btn;
                                            TextView individualsHelpBtn = (TextView) ViewBindings.findChildViewById(view, R.id.individuals_help_btn);
                                            if (individualsHelpBtn != null) {
                                                id = R.id.last_change_date_txt;
                                                TextView lastChangeDateTxt = (TextView) ViewBindings.findChildViewById(view, R.id.last_change_date_txt);
                                                if (lastChangeDateTxt != null) {
                                                    id = R.id.last_computed;
                                                    TextView lastComputed = (TextView) ViewBindings.findChildViewById(view, R.id.last_computed);
                                                    if (lastComputed != null) {
                                                        // The lb_rank_lyt and lb_views_container lookups
                                                        // both expect ConstraintLayout; a different
                                                        // container class under either id fails the cast.
                                                        id = R.id.lb_rank_lyt;
                                                        ConstraintLayout lbRankLyt = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                R.id.lb_rank_lyt);
                                                        if (lbRankLyt != null) {
                                                            id = R.id.lb_views_container;
                                                            ConstraintLayout lbViewsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                    R.id.lb_views_container);
                                                            if (lbViewsContainer != null) {
                                                                // Both this container and the progress bar after it
                                                                // are required, so bind fails if either is removed
                                                                // from the layout.
                                                                id = R.id.learner_individual_lb_load_more_btn_container;
                                                                ConstraintLayout learnerIndividualLbLoadMoreBtnContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                        R.id.learner_individual_lb_load_more_btn_container);
                                                                if (learnerIndividualLbLoadMoreBtnContainer != null) {
                                                                    id = R.id.learner_individual_lb_progressbar;
                                                                    ProgressBar learnerIndividualLbProgressbar = (ProgressBar) ViewBindings.findChildViewById(view,
                                                                            R.id.learner_individual_lb_progressbar);
                                                                    if (learnerIndividualLbProgressbar != null) {
                                                                        // The short id live is also the field name, and the
                                                                        // cast requires a TextView.
                                                                        id = R.id.live;
                                                                        TextView live = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.live);
                                                                        if (live != null) {
                                                                            // The five live_template lookups run in a row: a
                                                                            // TableLayout, its ConstraintLayout container and
                                                                            // inner container, and two TableRows. bind checks
                                                                            // only that each id exists under view with the right
                                                                            // class, not how they nest.
                                                                            id = R.id.live_template;
                                                                            TableLayout liveTemplate = (TableLayout) ViewBindings.findChildViewById(view,
                                                                                    R.id.live_template);
                                                                            if (liveTemplate != null) {
                                                                                id = R.id.live_template_container;
                                                                                ConstraintLayout liveTemplateContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                                        R.id.live_template_container);
                                                                                if (liveTemplateContainer != null) {
                                                                                    id = R.id.live_template_info;
                                                                                    TableRow liveTemplateInfo = (TableRow) ViewBindings.findChildViewById(view,
                                                                                            R.id.live_template_info);
                                                                                    if (liveTemplateInfo != null) {
                                                                                        id = R.id.live_template_inner_container;
                                                                                        ConstraintLayout liveTemplateInnerContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                                                R.id.live_template_inner_container);
                                                                                        if (liveTemplateInnerContainer != null) {
                                                                                            id = R.id.live_template_rank_and_points;
                                                                                            TableRow liveTemplateRankAndPoints = (TableRow) ViewBindings.findChildViewById(view,
                                                                                                    R.id.live_template_rank_and_points);
                                                                                            if (liveTemplateRankAndPoints != null) {
                                                                                                // The past_ lookups start here and run through
                                                                                                // past_template. Each must exist, and a missing one
                                                                                                // is reported before anything from points onward is
                                                                                                // searched.
                                                                                                id = R.id.past_points;
                                                                                                TextView pastPoints = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.past_points);
                                                                                                if (pastPoints != null) {
                                                                                                id = R.id.past_rank;
                                                                                                TextView pastRank = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.past_rank);
                                                                                                if (pastRank != null) {
                                                                                                id = R.id.past_rank_period;
                                                                                                TextView pastRankPeriod = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.past_rank_period);
                                                                                                if (pastRankPeriod != null) {
                                                                                                id = R.id.past_rank_period_wrapper;
                                                                                                TextView pastRankPeriodWrapper = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.past_rank_period_wrapper);
                                                                                                if (pastRankPeriodWrapper != null) {
                                                                                                id = R.id.past_rank_under_line;
                                                                                                TextView pastRankUnderLine = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.past_rank_under_line);
                                                                                                if (pastRankUnderLine != null) {
                                                                                                id = R.id.past_rank_user_image;
                                                                                                ImageView pastRankUserImage = (ImageView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.past_rank_user_image);
                                                                                                if (pastRankUserImage != null) {
                                                                                                id = R.id.past_rank_user_name;
                                                                                                TextView pastRankUserName = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.past_rank_user_name);
                                                                                                if (pastRankUserName != null) {
                                                                                                id = R.id.past_template;
                                                                                                ConstraintLayout pastTemplate = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                                                        R.id.past_template);
                                                                                                if (pastTemplate != null) {
                                                                                                // points and rank are short ids shared with the
                                                                                                // field names; both must be TextViews under the
                                                                                                // root.
                                                                                                id = R.id.points;
                                                                                                TextView points = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.points);
                                                                                                if (points != null) {
                                                                                                id = R.id.rank;
                                                                                                TextView rank = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.rank);
                                                                                                if (rank != null) {
                                                                                                id = R.id.rank_container;
                                                                                                ConstraintLayout rankContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                                                        R.id.rank_container);
                                                                                                if (rankContainer != null) {
                                                                                                id = R.id.rank_period_wrapper;
                                                                                                TextView rankPeriodWrapper = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.rank_period_wrapper);
                                                                                                if (rankPeriodWrapper != null) {
                                                                                                // The camelCase id rankTrendIcon sits among
                                                                                                // snake_case ids; its lookup and cast work the same
                                                                                                // way as the others.
                                                                                                id = R.id.rankTrendIcon;
                                                                                                ImageView rankTrendIcon = (ImageView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.rankTrendIcon);
                                                                                                if (rankTrendIcon != null) {
                                                                                                id = R.id.user_container;
                                                                                                ConstraintLayout userContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                                                        R.id.user_container);
                                                                                                if (userContainer != null) {
                                                                                                // The final lookup; if this check passes, every
                                                                                                // field passed to the constructor below is non-null.
                                                                                                id = R.id.user_row_view;
                                                                                                TableRow userRowView = (TableRow) ViewBindings.findChildViewById(view,
                                                                                                        R.id.user_row_view);
                                                                                                if (userRowView != null) {
                                                                                                // The root is cast only here, after all thirty-seven
                                                                                                // children were found. A layout whose root is not a
                                                                                                // ConstraintLayout therefore fails at this point
                                                                                                // with a ClassCastException, not with the
                                                                                                // missing-view message.
                                                                                                return new IndividualLbListingBinding((ConstraintLayout) view, currentRankUserImage,
                                                                                                        currentRankUserName, detailsContainer, expandCollapseBtn, expandViewContent,
                                                                                                        imgPastRankBadge, individualLbDetailsContainer, individualLbGreenDotView,
                                                                                                        individualLbLoadMoreTv, individualsHelpBtn, lastChangeDateTxt,
                                                                                                        lastComputed, lbRankLyt, lbViewsContainer, learnerIndividualLbLoadMoreBtnContainer,
                                                                                                        learnerIndividualLbProgressbar, live, liveTemplate, liveTemplateContainer,
                                                                                                        liveTemplateInfo, liveTemplateInnerContainer, liveTemplateRankAndPoints,
                                                                                                        pastPoints, pastRank, pastRankPeriod, pastRankPeriodWrapper, pastRankUnderLine,
                                                                                                        pastRankUserImage, pastRankUserName, pastTemplate, points, rank,
                                                                                                        rankContainer, rankPeriodWrapper, rankTrendIcon, userContainer, userRowView);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a null check failed, with id still holding that lookup's value. For
        // example, if everything up to lb_rank_lyt was found but lb_views_container is absent, id
        // is R.id.lb_views_container and the message ends with id/lb_views_container.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The only inflate overload in this class. Passing group to the inflater with attachToRoot
     * false gives the new root layout parameters from that parent while returning the inflated
     * view itself. attachToParent true then adds the view to group, which must be non-null for
     * that; with false, group may be null.
     */
    public static IndividualLbListingBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        View view = inflater.inflate(R.layout.sub_view_individual_lb_listing, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        // bind runs after any attach, so with attachToParent true a failed lookup throws while the
        // view is already a child of group.
        return bind(view);
    }

    /**
     * Returns the root view cast in bind, which for inflate is the inflated layout root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
