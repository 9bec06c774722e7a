/*
 * Gives typed access to one table row of the sub_view_lb_node_row layout: a TableRow root and nine
 * views found below it. inflate builds the row and passes it to bind. bind looks up the children
 * in a fixed order and throws a NullPointerException naming the first missing id; otherwise it
 * builds the binding. The root is held twice, as root and as row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * View-binding wrapper for layout/sub_view_lb_node_row.xml
 */
public final class SubViewLbNodeRowBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the row field holds the same TableRow.
   */
  @NonNull
  private final TableRow root;

  @NonNull
  public final ImageView teamRankBadge;

  @NonNull
  public final TextView nodeAverage;

  @NonNull
  public final TextView nodeName;

  @NonNull
  public final TextView nodeRank;

  /**
   * The same object as the root, taken by cast in bind rather than looked up by id.
   */
  @NonNull
  public final TableRow row;

  @NonNull
  public final View teamLbBottomLine;

  @NonNull
  public final ConstraintLayout teamLbRankLyt;

  @NonNull
  public final ConstraintLayout teamUserAvgLyt;

  @NonNull
  public final ConstraintLayout teamUserContainer;

  @NonNull
  public final ConstraintLayout teamUserNameLyt;

  /**
   * Private, so bind is the only way to build a binding. It receives the root twice, once as root
   * and once as row.
   */
  private SubViewLbNodeRowBinding(@NonNull TableRow root, @NonNull ImageView teamRankBadge,
      @NonNull TextView nodeAverage, @NonNull TextView nodeName, @NonNull TextView nodeRank,
      @NonNull TableRow row, @NonNull View teamLbBottomLine,
      @NonNull ConstraintLayout teamLbRankLyt, @NonNull ConstraintLayout teamUserAvgLyt,
      @NonNull ConstraintLayout teamUserContainer, @NonNull ConstraintLayout teamUserNameLyt) {
    this.root = root;
    this.teamRankBadge = teamRankBadge;
    this.nodeAverage = nodeAverage;
    this.nodeName = nodeName;
    this.nodeRank = nodeRank;
    this.row = row;
    this.teamLbBottomLine = teamLbBottomLine;
    this.teamLbRankLyt = teamLbRankLyt;
    this.teamUserAvgLyt = teamUserAvgLyt;
    this.teamUserContainer = teamUserContainer;
    this.teamUserNameLyt = teamUserNameLyt;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the row is returned unattached, and no parent supplies its
   * layout parameters.
   */
  @NonNull
  public static SubViewLbNodeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubViewLbNodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView below does it, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sub_view_lb_node_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubViewLbNodeRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // A break from any lookup jumps past the return to the report, with id holding the first
    // missing id in this order.
    missingId: {
      // The id img_team_rank_badge differs from the field name teamRankBadge. This line is where
      // the two are tied, so a rename of either must be matched here.
      id = R.id.img_team_rank_badge;
      ImageView teamRankBadge = ViewBindings.findChildViewById(rootView, id);
      if (teamRankBadge == null) {
        break missingId;
      }

      id = R.id.node_average;
      TextView nodeAverage = ViewBindings.findChildViewById(rootView, id);
      if (nodeAverage == null) {
        break missingId;
      }

      id = R.id.node_name;
      TextView nodeName = ViewBindings.findChildViewById(rootView, id);
      if (nodeName == null) {
        break missingId;
      }

      id = R.id.node_rank;
      TextView nodeRank = ViewBindings.findChildViewById(rootView, id);
      if (nodeRank == null) {
        break missingId;
      }

      // This cast does not set id. A ClassCastException here leaves the block by exception, not
      // through the break path.
      TableRow row = (TableRow) rootView;

      id = R.id.team_lb_bottom_line;
      View teamLbBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (teamLbBottomLine == null) {
        break missingId;
      }

      id = R.id.team_lb_rank_lyt;
      ConstraintLayout teamLbRankLyt = ViewBindings.findChildViewById(rootView, id);
      if (teamLbRankLyt == null) {
        break missingId;
      }

      id = R.id.team_user_avg_lyt;
      ConstraintLayout teamUserAvgLyt = ViewBindings.findChildViewById(rootView, id);
      if (teamUserAvgLyt == null) {
        break missingId;
      }

      id = R.id.team_user_container;
      ConstraintLayout teamUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamUserContainer == null) {
        break missingId;
      }

      id = R.id.team_user_name_lyt;
      ConstraintLayout teamUserNameLyt = ViewBindings.findChildViewById(rootView, id);
      if (teamUserNameLyt == null) {
        break missingId;
      }

      // rootView is cast again for root, so root and row hold the same TableRow.
      return new SubViewLbNodeRowBinding((TableRow) rootView, teamRankBadge, nodeAverage, nodeName,
          nodeRank, row, teamLbBottomLine, teamLbRankLyt, teamUserAvgLyt, teamUserContainer,
          teamUserNameLyt);
    }
    // getResourceName gives the package:type/entry name of the failing id for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
