/*
 * Holds the root ConstraintLayout of a choice grid item together with its text view and image
 * view, so callers reach both children without repeated lookups. Instances come only from inflate
 * or bind, and bind builds one only when both child views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class ChoiceGridTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView choiceText;

  @NonNull
  public final ImageView radioImage;

  private ChoiceGridTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView choiceText, @NonNull ImageView radioImage) {
    this.rootView = rootView;
    this.choiceText = choiceText;
    this.radioImage = radioImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceGridTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies LayoutParams; attaching is done
    // explicitly next, and bind therefore always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.sub_view_choice_grid_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceGridTextItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path, with id still holding the ID that was not found.
    missingId: {
      id = R.id.choice_text;
      TextView choiceText = ViewBindings.findChildViewById(rootView, id);
      if (choiceText == null) {
        break missingId;
      }

      id = R.id.radio_image;
      ImageView radioImage = ViewBindings.findChildViewById(rootView, id);
      if (radioImage == null) {
        break missingId;
      }

      return new ChoiceGridTextItemBinding((ConstraintLayout) rootView, choiceText, radioImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
