/*
 * Binds the views of the activity_consumed_questions layout into one object of typed, final
 * fields. Callers can go through inflate, which inflates the layout and then calls bind, or pass
 * an already inflated root straight to bind. bind looks up each required child by ID in a fixed
 * order and builds the object only when every lookup succeeds. Two children are wrapped in their
 * own bindings, BackArrowBinding and NoBookmarksBinding, rather than kept as plain views, and the
 * root is returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

/** View-binding class for the consumed-questions activity layout.
 
 */
public final class DialogFactory implements ViewBinding {

   
    /**
     * bind casts the given root to CoordinatorLayout only after every child lookup has succeeded,
     * so a root of another class fails with ClassCastException rather than with the missing-view
     * error.
     */
    private final CoordinatorLayout rootView;
  
    public final AppBarLayout appBarLayout;
 
    /**
     * Built by BackArrowBinding.bind from the view with ID back_arrow_container, not from an ID
     * named after this field.
     */
    public final BackArrowBinding backArrow;
    
  
    public final RelativeLayout consumedQuestionsLayout;
    
   
    public final ProgressBar consumedQuestionsLoader;
    
   
    public final RecyclerView consumedQuestionsRecyclerView;
    
   
    public final SwipeRefreshLayout consumedQuestionsRefresher;
    
    
    public final ImageButton goUp;
    
   
    public final RelativeLayout noBookmark;
    
   
    /**
     * Built by NoBookmarksBinding.bind from the view with ID subview_container; the field holds
     * that nested binding, not the container view itself.
     */
    public final NoBookmarksBinding subviewContainer;
    
    public final TextView toolbarTitle;
    
    /**
     * The constructor is private, so instances come only from bind. bind passes a value only after
     * its null check, so every public field is non-null on a bound object.
     */
    private DialogFactory(
        CoordinatorLayout rootView,
        AppBarLayout appBarLayout,
        BackArrowBinding backArrow,
        RelativeLayout consumedQuestionsLayout,
        ProgressBar consumedQuestionsLoader,
        RecyclerView consumedQuestionsRecyclerView,
        SwipeRefreshLayout consumedQuestionsRefresher,
        ImageButton goUp,
        RelativeLayout noBookmark,
        NoBookmarksBinding subviewContainer,
        TextView toolbarTitle) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.backArrow = backArrow;
      this.consumedQuestionsLayout = consumedQuestionsLayout;
      this.consumedQuestionsLoader = consumedQuestionsLoader;
      this.consumedQuestionsRecyclerView = consumedQuestionsRecyclerView;
      this.consumedQuestionsRefresher = consumedQuestionsRefresher;
      this.goUp = goUp;
      this.noBookmark = noBookmark;
      this.subviewContainer = subviewContainer;
      this.toolbarTitle = toolbarTitle;
    }

    @Override
    public CoordinatorLayout getRoot() {
      return rootView;
    }

    /** Method to create a view binding object by inflating its layout. */
    public static DialogFactory inflate(LayoutInflater inflater) {
      // Inflates with no parent, so the layout root gets no layout params from a container and is
      // returned unattached.
      return inflate(inflater, null, false);
    }

    /** Method to create a view binding object by inflating its layout. */
    public static DialogFactory inflate(LayoutInflater inflater,
        ViewGroup container, boolean attachToParent) {
        // With attachToRoot false the inflater still uses the container, when given, for layout
        // params, and it returns the layout root itself; attaching is then done by hand. When
        // attachToParent is true the container must not be null, or addView throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.activity_consumed_questions, container, false);
        if (attachToParent) {
            container.addView(view);
        }
      return bind(view);
    }

    /** Method to create a view binding object by binding to an already inflated view. */
    public static DialogFactory bind(View rootView) {
      // Holds the ID of the lookup in progress, so after a break it names the first view that was
      // not found.
      int id;
      // A break leaves this labelled block, skips the constructor and falls through to the
      // exception; reaching the return means all lookups succeeded.
      missingId: {
        id = R.id.app_bar_layout;
        // findChildViewById is generic, so this assignment casts to the declared type. A view that
        // has this ID but another class throws ClassCastException instead of breaking out.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
          break missingId;
        }

        id = R.id.back_arrow_container;
        View backArrow = ViewBindings.findChildViewById(rootView, id);
        if (backArrow == null) {
          break missingId;
        }
        // The nested binding is built as soon as its container is found, before the later IDs are
        // checked.
        BackArrowBinding back_arrowBinding = BackArrowBinding.bind(backArrow);

        id = R.id.consumed_questions_layout;
        RelativeLayout consumedQuestionsLayout = ViewBindings.findChildViewById(rootView, id);
        if (consumedQuestionsLayout == null) {
          break missingId;
        }

        id = R.id.consumed_questions_loader;
        ProgressBar consumedQuestionsLoader = ViewBindings.findChildViewById(rootView, id);
        if (consumedQuestionsLoader == null) {
          break missingId;
        }

        id = R.id.consumed_questions_recycler_view;
        RecyclerView consumedQuestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (consumedQuestionsRecyclerView == null) {
          break missingId;
        }

        id = R.id.consumed_questions_refresher;
        SwipeRefreshLayout consumedQuestionsRefresher = ViewBindings.findChildViewById(rootView, id);
        if (consumedQuestionsRefresher == null) {
          break missingId;
        }

        id = R.id.go_up;
        ImageButton goUp = ViewBindings.findChildViewById(rootView, id);
        if (goUp == null) {
          break missingId;
        }

        id = R.id.no_bookmark;
        RelativeLayout noBookmark = ViewBindings.findChildViewById(rootView, id);
        if (noBookmark == null) {
          break missingId;
        }

        id = R.id.subview_container;
        View subviewContainer = ViewBindings.findChildViewById(rootView, id);
        if (subviewContainer == null) {
          break missingId;
        }
        NoBookmarksBinding subview_containerBinding = NoBookmarksBinding.bind(subviewContainer);

        id = R.id.toolbar_title;
        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (toolbarTitle == null) {
          break missingId;
        }

        return new DialogFactory((CoordinatorLayout) rootView, appBarLayout, back_arrowBinding,
            consumedQuestionsLayout, consumedQuestionsLoader, consumedQuestionsRecyclerView,
            consumedQuestionsRefresher, goUp, noBookmark, subview_containerBinding,
            toolbarTitle);
      }
      // getResourceName turns the numeric ID into its full package:type/entry name. For example,
      // if go_up is the first view missing, the message ends with the resource name of R.id.go_up.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
