/*
 * Collects typed references to every view of one comments screen layout, so callers can use fields
 * instead of repeated ID lookups. The static bind method is the only way to build an instance. It
 * looks up each required ID under a given root in a fixed order, and on the first miss it leaves a
 * labeled block and throws an exception naming that ID. Once every lookup succeeds, the private
 * constructor copies each reference into a public final field, and getRoot returns the root typed
 * as a ConstraintLayout. One nested layout is wrapped in its own NoInternetBinding rather than
 * kept as a raw view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

/**
 * An instance holds nothing beyond the view references fixed at construction, and every field is
 * final, so a binding never starts pointing at a different view. Because the constructor is
 * private, bind is the only way to get an instance.
 */
public final class FragmentCommentsBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast there to ConstraintLayout. It is kept
   * private and reached only through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned exactly once, in the constructor. For any instance built
   * by bind, each one is non-null, because bind throws before construction if any lookup returns
   * null.
   */
  public final View commentLineView;

  /**
   * Not a raw view. bind finds the view with ID commentNoInterNetView, passes it to
   * NoInternetBinding.bind, and stores the resulting binding, so callers reach that nested layout
   * through the binding's own fields.
   */
  public final NoInternetBinding commentNoInternetLayout;

  /**
   * commentShimmer1 through commentShimmer9 are nine separate lookups with their own IDs. They are
   * not kept in an array or list, so code that treats them alike must name each field in turn.
   */
  public final ConstraintLayout commentShimmer1;

  public final ConstraintLayout commentShimmer2;

  public final ConstraintLayout commentShimmer3;

  public final ConstraintLayout commentShimmer4;

  public final ConstraintLayout commentShimmer5;

  public final ConstraintLayout commentShimmer6;

  public final ConstraintLayout commentShimmer7;

  public final ConstraintLayout commentShimmer8;

  public final ConstraintLayout commentShimmer9;

  /**
   * Unlike most fields declared nearby, this one is typed ConstraintLayout. bind therefore assigns
   * the generic lookup result to that type, and a view of another class under this ID would fail
   * with ClassCastException inside bind.
   */
  public final ConstraintLayout commentTopContainer;

  /**
   * The numbered families that follow mix declared types: most members are plain View, while a few
   * are TextView. A caller that needs TextView methods on a View-typed field must cast it, and
   * that cast fails at runtime if the layout holds a different class under that ID.
   */
  public final View commentUserInitialContainer;

  public final View commentUserInitialContainer1;

  public final View commentUserInitialContainer2;

  public final View commentUserInitialContainer3;

  public final View commentUserInitialContainer4;

  public final View commentUserInitialContainer5;

  public final View commentUserInitialContainer6;

  public final View commentUserInitialContainer7;

  public final View commentUserInitialContainer8;

  /**
   * The commentedAuthorName family runs from the unnumbered field through index 8, nine fields in
   * all, matching the nine commentUserInitialContainer fields above.
   */
  public final View commentedAuthorName;

  public final View commentedAuthorName1;

  public final View commentedAuthorName2;

  public final View commentedAuthorName3;

  public final View commentedAuthorName4;

  public final View commentedAuthorName5;

  public final View commentedAuthorName6;

  public final View commentedAuthorName7;

  /**
   * This is the only member of the commentedAuthorName family typed as TextView. The members at
   * the unnumbered slot and at indexes 1 to 7 are plain View.
   */
  public final TextView commentedAuthorName8;

  /**
   * Typed ImageView, so bind's assignment checks the class. A different view class under
   * comments_close_icon throws ClassCastException rather than being reported as missing.
   */
  public final ImageView commentsCloseIcon;

  public final View commentsDateTv;

  public final View commentsDateTv1;

  public final View commentsDateTv2;

  public final View commentsDateTv3;

  /**
   * In the commentsDateTv family, only indexes 4 and 8 are typed TextView. The unnumbered field
   * and indexes 1, 2, 3, 5, 6 and 7 are plain View.
   */
  public final TextView commentsDateTv4;

  public final View commentsDateTv5;

  public final View commentsDateTv6;

  public final View commentsDateTv7;

  public final TextView commentsDateTv8;

  /**
   * Typed TextView, so callers can set or read its text without a cast.
   */
  public final TextView commentsDisclaimerTv;

  /**
   * All nine commentsEditIcon fields, from the unnumbered one through index 8, are plain View, so
   * no method beyond View's is available without a cast.
   */
  public final View commentsEditIcon;

  public final View commentsEditIcon1;

  public final View commentsEditIcon2;

  public final View commentsEditIcon3;

  public final View commentsEditIcon4;

  public final View commentsEditIcon5;

  public final View commentsEditIcon6;

  public final View commentsEditIcon7;

  public final View commentsEditIcon8;

  /**
   * Typed RecyclerView, so an adapter or layout manager can be attached directly. Because the
   * lookup is generic, a view of another class under this ID raises ClassCastException in bind
   * rather than producing null.
   */
  public final RecyclerView commentsRecyclerview;

  /**
   * Typed ShimmerFrameLayout, the class from the Shimmer library imported above. Its own methods
   * can therefore be called on this field without a cast.
   */
  public final ShimmerFrameLayout commentsShimmerLayout;

  /**
   * In the commentsTextTv family, indexes 1, 2, 3, 5 and 8 are typed TextView. The unnumbered
   * field and indexes 4, 6 and 7 are plain View.
   */
  public final View commentsTextTv;

  public final TextView commentsTextTv1;

  public final TextView commentsTextTv2;

  public final TextView commentsTextTv3;

  public final View commentsTextTv4;

  public final TextView commentsTextTv5;

  public final View commentsTextTv6;

  public final View commentsTextTv7;

  public final TextView commentsTextTv8;

  /**
   * Like the other title and message fields here, this one is TextView, unlike many of the
   * numbered fields.
   */
  public final TextView commentsTitleTv;

  public final ImageView emptyCommentImg;

  /**
   * A ConstraintLayout container, kept separately from emptyCommentImg and the two text fields
   * that follow. Each is its own lookup in bind, so each must exist in the layout.
   */
  public final ConstraintLayout emptyCommentLayout;

  public final TextView firstCommentTxtTv;

  public final TextView noCommentsTxtTv;

  /**
   * Of the post-prefixed fields, this and postCommentsViewsContainer are ConstraintLayout, the two
   * image fields are ImageView, and the initial field is TextView.
   */
  public final ConstraintLayout postCommentUserInitialContainer;

  public final ImageView postCommentsAuthorImage;

  public final ImageView postCommentsImg;

  public final TextView postCommentsInitialTv;

  public final ConstraintLayout postCommentsViewsContainer;

  /**
   * The only EditText field. It is also the last lookup in bind, so its absence is reported only
   * when every earlier view was found.
   */
  public final EditText postEditCommentEditTv;

  /**
   * The parameter order must match both the call in bind and the assignments below. Many adjacent
   * parameters share the type View, so swapping two of them still compiles but silently binds the
   * wrong view to a field.
   */
  private FragmentCommentsBinding(ConstraintLayout rootView, View commentLineView,
      NoInternetBinding commentNoInternetLayout, ConstraintLayout commentShimmer1,
      ConstraintLayout commentShimmer2, ConstraintLayout commentShimmer3,
      ConstraintLayout commentShimmer4, ConstraintLayout commentShimmer5,
      ConstraintLayout commentShimmer6, ConstraintLayout commentShimmer7,
      ConstraintLayout commentShimmer8, ConstraintLayout commentShimmer9,
      ConstraintLayout commentTopContainer, View commentUserInitialContainer,
      View commentUserInitialContainer1, View commentUserInitialContainer2,
      View commentUserInitialContainer3, View commentUserInitialContainer4,
      View commentUserInitialContainer5, View commentUserInitialContainer6,
      View commentUserInitialContainer7, View commentUserInitialContainer8,
      View commentedAuthorName, View commentedAuthorName1, View commentedAuthorName2,
      View commentedAuthorName3, View commentedAuthorName4, View commentedAuthorName5,
      View commentedAuthorName6, View commentedAuthorName7, TextView commentedAuthorName8,
      ImageView commentsCloseIcon, View commentsDateTv, View commentsDateTv1,
      View commentsDateTv2, View commentsDateTv3, TextView commentsDateTv4,
      View commentsDateTv5, View commentsDateTv6, View commentsDateTv7, TextView commentsDateTv8,
      TextView commentsDisclaimerTv, View commentsEditIcon, View commentsEditIcon1,
      View commentsEditIcon2, View commentsEditIcon3, View commentsEditIcon4,
      View commentsEditIcon5, View commentsEditIcon6, View commentsEditIcon7,
      View commentsEditIcon8, RecyclerView commentsRecyclerview,
      ShimmerFrameLayout commentsShimmerLayout, View commentsTextTv, TextView commentsTextTv1,
      TextView commentsTextTv2, TextView commentsTextTv3, View commentsTextTv4,
      TextView commentsTextTv5, View commentsTextTv6, View commentsTextTv7, TextView commentsTextTv8,
      TextView commentsTitleTv, ImageView emptyCommentImg, ConstraintLayout emptyCommentLayout,
      TextView firstCommentTxtTv, TextView noCommentsTxtTv,
      ConstraintLayout postCommentUserInitialContainer, ImageView postCommentsAuthorImage,
      ImageView postCommentsImg, TextView postCommentsInitialTv,
      ConstraintLayout postCommentsViewsContainer, EditText postEditCommentEditTv) {
    // The assignments do no null checks. bind has already rejected any null lookup result before
    // reaching this constructor.
    this.rootView = rootView;
    this.commentLineView = commentLineView;
    // This stores the NoInternetBinding object built in bind, not the underlying view found by ID.
    this.commentNoInternetLayout = commentNoInternetLayout;
    this.commentShimmer1 = commentShimmer1;
    this.commentShimmer2 = commentShimmer2;
    this.commentShimmer3 = commentShimmer3;
    this.commentShimmer4 = commentShimmer4;
    this.commentShimmer5 = commentShimmer5;
    this.commentShimmer6 = commentShimmer6;
    this.commentShimmer7 = commentShimmer7;
    this.commentShimmer8 = commentShimmer8;
    this.commentShimmer9 = commentShimmer9;
    this.commentTopContainer = commentTopContainer;
    this.commentUserInitialContainer = commentUserInitialContainer;
    this.commentUserInitialContainer1 = commentUserInitialContainer1;
    this.commentUserInitialContainer2 = commentUserInitialContainer2;
    this.commentUserInitialContainer3 = commentUserInitialContainer3;
    this.commentUserInitialContainer4 = commentUserInitialContainer4;
    this.commentUserInitialContainer5 = commentUserInitialContainer5;
    this.commentUserInitialContainer6 = commentUserInitialContainer6;
    this.commentUserInitialContainer7 = commentUserInitialContainer7;
    this.commentUserInitialContainer8 = commentUserInitialContainer8;
    this.commentedAuthorName = commentedAuthorName;
    this.commentedAuthorName1 = commentedAuthorName1;
    this.commentedAuthorName2 = commentedAuthorName2;
    this.commentedAuthorName3 = commentedAuthorName3;
    this.commentedAuthorName4 = commentedAuthorName4;
    this.commentedAuthorName5 = commentedAuthorName5;
    this.commentedAuthorName6 = commentedAuthorName6;
    this.commentedAuthorName7 = commentedAuthorName7;
    this.commentedAuthorName8 = commentedAuthorName8;
    this.commentsCloseIcon = commentsCloseIcon;
    this.commentsDateTv = commentsDateTv;
    this.commentsDateTv1 = commentsDateTv1;
    this.commentsDateTv2 = commentsDateTv2;
    this.commentsDateTv3 = commentsDateTv3;
    this.commentsDateTv4 = commentsDateTv4;
    this.commentsDateTv5 = commentsDateTv5;
    this.commentsDateTv6 = commentsDateTv6;
    this.commentsDateTv7 = commentsDateTv7;
    this.commentsDateTv8 = commentsDateTv8;
    this.commentsDisclaimerTv = commentsDisclaimerTv;
    this.commentsEditIcon = commentsEditIcon;
    this.commentsEditIcon1 = commentsEditIcon1;
    this.commentsEditIcon2 = commentsEditIcon2;
    this.commentsEditIcon3 = commentsEditIcon3;
    this.commentsEditIcon4 = commentsEditIcon4;
    this.commentsEditIcon5 = commentsEditIcon5;
    this.commentsEditIcon6 = commentsEditIcon6;
    this.commentsEditIcon7 = commentsEditIcon7;
    this.commentsEditIcon8 = commentsEditIcon8;
    this.commentsRecyclerview = commentsRecyclerview;
    this.commentsShimmerLayout = commentsShimmerLayout;
    this.commentsTextTv = commentsTextTv;
    this.commentsTextTv1 = commentsTextTv1;
    this.commentsTextTv2 = commentsTextTv2;
    this.commentsTextTv3 = commentsTextTv3;
    this.commentsTextTv4 = commentsTextTv4;
    this.commentsTextTv5 = commentsTextTv5;
    this.commentsTextTv6 = commentsTextTv6;
    this.commentsTextTv7 = commentsTextTv7;
    this.commentsTextTv8 = commentsTextTv8;
    this.commentsTitleTv = commentsTitleTv;
    this.emptyCommentImg = emptyCommentImg;
    this.emptyCommentLayout = emptyCommentLayout;
    this.firstCommentTxtTv = firstCommentTxtTv;
    this.noCommentsTxtTv = noCommentsTxtTv;
    this.postCommentUserInitialContainer = postCommentUserInitialContainer;
    this.postCommentsAuthorImage = postCommentsAuthorImage;
    this.postCommentsImg = postCommentsImg;
    this.postCommentsInitialTv = postCommentsInitialTv;
    this.postCommentsViewsContainer = postCommentsViewsContainer;
    this.postEditCommentEditTv = postEditCommentEditTv;
  }

  /**
   * Satisfies the ViewBinding contract. The return type narrows View to ConstraintLayout, so
   * callers get the root's layout type without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already cast. Nothing is looked up or created here.
    return rootView;
  }

  /**
   * The rootView argument must be the root of the inflated layout and must be a ConstraintLayout.
   * If it is not, the cast in the return statement throws ClassCastException, but only after every
   * lookup has succeeded. Each call builds a new instance and nothing is cached, so two calls
   * yield two bindings over the same views.
   */
  public static FragmentCommentsBinding bind(View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Within this labeled block, every break missingId skips the remaining lookups and the return
    // statement, and control resumes after the block. The only normal exit is the return, so
    // reaching the code after the block always means some lookup returned null.
    missingId: {
      // id is declared outside the block and reassigned before every lookup, so after a break it
      // still holds the ID that failed. Java's definite-assignment rules are satisfied because
      // each break follows an assignment to id.
      id = R.id.comment_line_view;
      // The search starts from rootView, and a null result means no view with that ID was found.
      // Since the call is generic, the result is cast to the declared local type at each
      // assignment.
      View commentLineView = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if comment_shimmer3 is absent, the lookups for comment_line_view through
      // comment_shimmer2 pass. id is then set to comment_shimmer3, its lookup returns null, and
      // the break leaves id naming comment_shimmer3 for the message built after the block.
      if (commentLineView == null) {
        break missingId;
      }

      // The ID here is commentNoInterNetView, while the field is commentNoInternetLayout. The two
      // names are independent, so renaming one does not rename the other.
      id = R.id.commentNoInterNetView;
      View commentNoInterNetView = ViewBindings.findChildViewById(rootView, id);
      if (commentNoInterNetView == null) {
        break missingId;
      }
      // This runs inside the labeled block, but it reports its own failures differently. If
      // NoInternetBinding.bind throws, that exception propagates directly out of this method
      // rather than through the missing-ID message below.
      NoInternetBinding commentNoInternetLayout = NoInternetBinding.bind(commentNoInterNetView);

      // The lookups follow the same order as the field declarations. Reordering them changes which
      // missing view is named first when several are absent.
      id = R.id.comment_shimmer1;
      ConstraintLayout commentShimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (commentShimmer1 == null) {
        break missingId;
      }

      id = R.id.comment_shimmer2;
      ConstraintLayout commentShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (commentShimmer2 == null) {
        break missingId;
      }

      id = R.id.comment_shimmer3;
      ConstraintLayout commentShimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (commentShimmer3 == null) {
        break missingId;
      }

      id = R.id.comment_shimmer4;
      ConstraintLayout commentShimmer4 = ViewBindings.findChildViewById(rootView, id);
      if (commentShimmer4 == null) {
        break missingId;
      }

      id = R.id.comment_shimmer5;
      ConstraintLayout commentShimmer5 = ViewBindings.findChildViewById(rootView, id);
      if (commentShimmer5 == null) {
        break missingId;
      }

      id = R.id.comment_shimmer6;
      ConstraintLayout commentShimmer6 = ViewBindings.findChildViewById(rootView, id);
      if (commentShimmer6 == null) {
        break missingId;
      }

      id = R.id.comment_shimmer7;
      ConstraintLayout commentShimmer7 = ViewBindings.findChildViewById(rootView, id);
      if (commentShimmer7 == null) {
        break missingId;
      }

      id = R.id.comment_shimmer8;
      ConstraintLayout commentShimmer8 = ViewBindings.findChildViewById(rootView, id);
      if (commentShimmer8 == null) {
        break missingId;
      }

      id = R.id.comment_shimmer9;
      ConstraintLayout commentShimmer9 = ViewBindings.findChildViewById(rootView, id);
      if (commentShimmer9 == null) {
        break missingId;
      }

      // The lookup pattern is identical for every field: set id, look up the view, then break on
      // null. A new view added to this binding needs all three steps, or a missing view would pass
      // unnoticed into the constructor.
      id = R.id.comment_top_container;
      ConstraintLayout commentTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentTopContainer == null) {
        break missingId;
      }

      // Nine lookups follow for the unnumbered container and indexes 1 to 8. Each is checked on
      // its own, so a gap at any index aborts bind.
      id = R.id.comment_user_initial_container;
      View commentUserInitialContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentUserInitialContainer == null) {
        break missingId;
      }

      id = R.id.comment_user_initial_container1;
      View commentUserInitialContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (commentUserInitialContainer1 == null) {
        break missingId;
      }

      id = R.id.comment_user_initial_container2;
      View commentUserInitialContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (commentUserInitialContainer2 == null) {
        break missingId;
      }

      id = R.id.comment_user_initial_container3;
      View commentUserInitialContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (commentUserInitialContainer3 == null) {
        break missingId;
      }

      id = R.id.comment_user_initial_container4;
      View commentUserInitialContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (commentUserInitialContainer4 == null) {
        break missingId;
      }

      id = R.id.comment_user_initial_container5;
      View commentUserInitialContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (commentUserInitialContainer5 == null) {
        break missingId;
      }

      id = R.id.comment_user_initial_container6;
      View commentUserInitialContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (commentUserInitialContainer6 == null) {
        break missingId;
      }

      id = R.id.comment_user_initial_container7;
      View commentUserInitialContainer7 = ViewBindings.findChildViewById(rootView, id);
      if (commentUserInitialContainer7 == null) {
        break missingId;
      }

      id = R.id.comment_user_initial_container8;
      View commentUserInitialContainer8 = ViewBindings.findChildViewById(rootView, id);
      if (commentUserInitialContainer8 == null) {
        break missingId;
      }

      // These nine lookups assign to View locals, except index 8, which is a TextView local. That
      // local's type is what makes bind check the class of that one view.
      id = R.id.commented_author_name;
      View commentedAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (commentedAuthorName == null) {
        break missingId;
      }

      id = R.id.commented_author_name1;
      View commentedAuthorName1 = ViewBindings.findChildViewById(rootView, id);
      if (commentedAuthorName1 == null) {
        break missingId;
      }

      id = R.id.commented_author_name2;
      View commentedAuthorName2 = ViewBindings.findChildViewById(rootView, id);
      if (commentedAuthorName2 == null) {
        break missingId;
      }

      id = R.id.commented_author_name3;
      View commentedAuthorName3 = ViewBindings.findChildViewById(rootView, id);
      if (commentedAuthorName3 == null) {
        break missingId;
      }

      id = R.id.commented_author_name4;
      View commentedAuthorName4 = ViewBindings.findChildViewById(rootView, id);
      if (commentedAuthorName4 == null) {
        break missingId;
      }

      id = R.id.commented_author_name5;
      View commentedAuthorName5 = ViewBindings.findChildViewById(rootView, id);
      if (commentedAuthorName5 == null) {
        break missingId;
      }

      id = R.id.commented_author_name6;
      View commentedAuthorName6 = ViewBindings.findChildViewById(rootView, id);
      if (commentedAuthorName6 == null) {
        break missingId;
      }

      id = R.id.commented_author_name7;
      View commentedAuthorName7 = ViewBindings.findChildViewById(rootView, id);
      if (commentedAuthorName7 == null) {
        break missingId;
      }

      id = R.id.commented_author_name8;
      TextView commentedAuthorName8 = ViewBindings.findChildViewById(rootView, id);
      if (commentedAuthorName8 == null) {
        break missingId;
      }

      // The first ImageView lookup in the sequence. A non-ImageView view under this ID would throw
      // ClassCastException here, not a NullPointerException with the missing-ID message.
      id = R.id.comments_close_icon;
      ImageView commentsCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentsCloseIcon == null) {
        break missingId;
      }

      id = R.id.comments_date_tv;
      View commentsDateTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsDateTv == null) {
        break missingId;
      }

      id = R.id.comments_date_tv1;
      View commentsDateTv1 = ViewBindings.findChildViewById(rootView, id);
      if (commentsDateTv1 == null) {
        break missingId;
      }

      id = R.id.comments_date_tv2;
      View commentsDateTv2 = ViewBindings.findChildViewById(rootView, id);
      if (commentsDateTv2 == null) {
        break missingId;
      }

      id = R.id.comments_date_tv3;
      View commentsDateTv3 = ViewBindings.findChildViewById(rootView, id);
      if (commentsDateTv3 == null) {
        break missingId;
      }

      // Index 4 is assigned to a TextView local, unlike its View-typed neighbours, so the class
      // check happens only at this slot and at index 8.
      id = R.id.comments_date_tv4;
      TextView commentsDateTv4 = ViewBindings.findChildViewById(rootView, id);
      if (commentsDateTv4 == null) {
        break missingId;
      }

      id = R.id.comments_date_tv5;
      View commentsDateTv5 = ViewBindings.findChildViewById(rootView, id);
      if (commentsDateTv5 == null) {
        break missingId;
      }

      id = R.id.comments_date_tv6;
      View commentsDateTv6 = ViewBindings.findChildViewById(rootView, id);
      if (commentsDateTv6 == null) {
        break missingId;
      }

      id = R.id.comments_date_tv7;
      View commentsDateTv7 = ViewBindings.findChildViewById(rootView, id);
      if (commentsDateTv7 == null) {
        break missingId;
      }

      id = R.id.comments_date_tv8;
      TextView commentsDateTv8 = ViewBindings.findChildViewById(rootView, id);
      if (commentsDateTv8 == null) {
        break missingId;
      }

      // From here to the end, the lookups mostly target distinct single views rather than numbered
      // families.
      id = R.id.comments_disclaimer_tv;
      TextView commentsDisclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsDisclaimerTv == null) {
        break missingId;
      }

      id = R.id.comments_edit_icon;
      View commentsEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditIcon == null) {
        break missingId;
      }

      id = R.id.comments_edit_icon1;
      View commentsEditIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditIcon1 == null) {
        break missingId;
      }

      id = R.id.comments_edit_icon2;
      View commentsEditIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditIcon2 == null) {
        break missingId;
      }

      id = R.id.comments_edit_icon3;
      View commentsEditIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditIcon3 == null) {
        break missingId;
      }

      id = R.id.comments_edit_icon4;
      View commentsEditIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditIcon4 == null) {
        break missingId;
      }

      id = R.id.comments_edit_icon5;
      View commentsEditIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditIcon5 == null) {
        break missingId;
      }

      id = R.id.comments_edit_icon6;
      View commentsEditIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditIcon6 == null) {
        break missingId;
      }

      id = R.id.comments_edit_icon7;
      View commentsEditIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditIcon7 == null) {
        break missingId;
      }

      id = R.id.comments_edit_icon8;
      View commentsEditIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditIcon8 == null) {
        break missingId;
      }

      // The recycler and shimmer lookups come after the numbered icon families. If both a numbered
      // icon and the recycler were missing, only the icon would be reported.
      id = R.id.comments_recyclerview;
      RecyclerView commentsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerview == null) {
        break missingId;
      }

      // The generic result is assigned to ShimmerFrameLayout, so the class of the view under
      // comments_shimmer_layout must be that class or a subclass.
      id = R.id.comments_shimmer_layout;
      ShimmerFrameLayout commentsShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsShimmerLayout == null) {
        break missingId;
      }

      id = R.id.comments_text_tv;
      View commentsTextTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextTv == null) {
        break missingId;
      }

      id = R.id.comments_text_tv1;
      TextView commentsTextTv1 = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextTv1 == null) {
        break missingId;
      }

      id = R.id.comments_text_tv2;
      TextView commentsTextTv2 = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextTv2 == null) {
        break missingId;
      }

      id = R.id.comments_text_tv3;
      TextView commentsTextTv3 = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextTv3 == null) {
        break missingId;
      }

      id = R.id.comments_text_tv4;
      View commentsTextTv4 = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextTv4 == null) {
        break missingId;
      }

      id = R.id.comments_text_tv5;
      TextView commentsTextTv5 = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextTv5 == null) {
        break missingId;
      }

      id = R.id.comments_text_tv6;
      View commentsTextTv6 = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextTv6 == null) {
        break missingId;
      }

      id = R.id.comments_text_tv7;
      View commentsTextTv7 = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextTv7 == null) {
        break missingId;
      }

      id = R.id.comments_text_tv8;
      TextView commentsTextTv8 = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextTv8 == null) {
        break missingId;
      }

      id = R.id.comments_title_tv;
      TextView commentsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitleTv == null) {
        break missingId;
      }

      id = R.id.empty_comment_img;
      ImageView emptyCommentImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyCommentImg == null) {
        break missingId;
      }

      // Assigned to ConstraintLayout, so a container of another class under empty_comment_layout
      // fails with ClassCastException here.
      id = R.id.empty_comment_layout;
      ConstraintLayout emptyCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyCommentLayout == null) {
        break missingId;
      }

      id = R.id.first_comment_txt_tv;
      TextView firstCommentTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (firstCommentTxtTv == null) {
        break missingId;
      }

      id = R.id.no_comments_txt_tv;
      TextView noCommentsTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsTxtTv == null) {
        break missingId;
      }

      id = R.id.post_comment_user_initial_container;
      ConstraintLayout postCommentUserInitialContainer = ViewBindings.findChildViewById(rootView, id);
      if (postCommentUserInitialContainer == null) {
        break missingId;
      }

      id = R.id.post_comments_author_image;
      ImageView postCommentsAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsAuthorImage == null) {
        break missingId;
      }

      id = R.id.post_comments_img;
      ImageView postCommentsImg = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsImg == null) {
        break missingId;
      }

      id = R.id.post_comments_initial_tv;
      TextView postCommentsInitialTv = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsInitialTv == null) {
        break missingId;
      }

      id = R.id.post_comments_views_container;
      ConstraintLayout postCommentsViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsViewsContainer == null) {
        break missingId;
      }

      // This is the last check. Passing it means all lookups and the nested binding succeeded, so
      // execution reaches the return.
      id = R.id.post_edit_comment_edit_tv;
      EditText postEditCommentEditTv = ViewBindings.findChildViewById(rootView, id);
      if (postEditCommentEditTv == null) {
        break missingId;
      }

      // Every local passed here is non-null. The cast of rootView is the last point where bind can
      // still fail, with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCommentsBinding((ConstraintLayout) rootView, commentLineView,
          commentNoInternetLayout, commentShimmer1, commentShimmer2, commentShimmer3,
          commentShimmer4, commentShimmer5, commentShimmer6, commentShimmer7, commentShimmer8,
          commentShimmer9, commentTopContainer, commentUserInitialContainer,
          commentUserInitialContainer1, commentUserInitialContainer2, commentUserInitialContainer3,
          commentUserInitialContainer4, commentUserInitialContainer5, commentUserInitialContainer6,
          commentUserInitialContainer7, commentUserInitialContainer8, commentedAuthorName,
          commentedAuthorName1, commentedAuthorName2, commentedAuthorName3, commentedAuthorName4,
          commentedAuthorName5, commentedAuthorName6, commentedAuthorName7, commentedAuthorName8,
          commentsCloseIcon, commentsDateTv, commentsDateTv1, commentsDateTv2, commentsDateTv3,
          commentsDateTv4, commentsDateTv5, commentsDateTv6, commentsDateTv7, commentsDateTv8,
          commentsDisclaimerTv, commentsEditIcon, commentsEditIcon1, commentsEditIcon2,
          commentsEditIcon3, commentsEditIcon4, commentsEditIcon5, commentsEditIcon6,
          commentsEditIcon7, commentsEditIcon8, commentsRecyclerview, commentsShimmerLayout,
          commentsTextTv, commentsTextTv1, commentsTextTv2, commentsTextTv3, commentsTextTv4,
          commentsTextTv5, commentsTextTv6, commentsTextTv7, commentsTextTv8, commentsTitleTv,
          emptyCommentImg, emptyCommentLayout, firstCommentTxtTv, noCommentsTxtTv,
          postCommentUserInitialContainer, postCommentsAuthorImage, postCommentsImg,
          postCommentsInitialTv, postCommentsViewsContainer, postEditCommentEditTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, for example a name ending in id/comment_shimmer3 for the worked
    // case above.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes. The views already found are discarded, and the caller receives
    // only the exception naming the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
