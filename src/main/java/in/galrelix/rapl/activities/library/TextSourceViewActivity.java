/*
 * Shows the default translation of a library asset as a title and styled source text. onCreate
 * inflates the binding, and bindViews stores the title, source and back-arrow views through their
 * setters. loadText then reads the assetId extra, fetches the translation from
 * LibraryAssetRepository, and writes its title and first source into the views. The back arrow
 * sends the user back through the activity's back-pressed dispatcher.
 */
package in.galrelix.rapl.activities.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TextSourceViewBinding;
import app.filter2.LibraryAssetRepository;
import app.model3.AssetSource;
import app.model3.AssetTranslation;
import app.util3.TextStyler;
import app.util3.FontManager;

public final class TextSourceViewActivity extends AppCompatActivity {
   public TextView titleView;
   public TextView sourceView;
   public ConstraintLayout backArrow;
   private TextSourceViewBinding binding;

   /**
    * The views are assigned only through these setters, so the getters return null until this
    * runs; loadText depends on it running first.
    */
   private final void bindViews() {
      this.setTitleView(this.binding.textViewTittleTv);
      this.setBackArrow(this.binding.textSourceViewBackArrowContainer.rootLayout);
      this.setSourceView(this.binding.textSourceTv);
   }

   /**
    * assetId defaults to 0 when the extra is absent. Only the first entry of translation.sources
    * is shown, so the translation must have at least one source. TextStyler writes that source
    * string into the text view.
    */
   private final void loadText(Intent intent) {
      this.getTitleView().setTypeface(FontManager.companion.getTypeface("worksansSemiBold"));
      this.getSourceView().setTypeface(FontManager.companion.getTypeface("worksansRegular"));
      long assetId = intent.getLongExtra("assetId", 0L);
      LibraryAssetRepository repository = new LibraryAssetRepository();
      AssetTranslation translation = repository.getDefaultTranslation(this, assetId);
      this.getTitleView().setText(translation.getTitle());
      TextStyler.TextStylerCompanion styler = TextStyler.companion;
      TextView sourceTv = this.getSourceView();
      String source = ((AssetSource) translation.sources.get(0)).getSource();
      styler.apply(sourceTv, source);
      this.getBackArrow().setOnClickListener(view -> loadText$lambda$1(this, view));
   }

   /**
    * Handler for the back arrow; it hands the press to the back dispatcher, so the screen closes
    * the same way as with the system back action.
    */
   private static final void loadText$lambda$1(TextSourceViewActivity activity, View view) {
      activity.getOnBackPressedDispatcher().onBackPressed();
   }

   public final ConstraintLayout getBackArrow() {
      return this.backArrow;
   }

   public final TextView getSourceView() {
      return this.sourceView;
   }

   public final TextView getTitleView() {
      return this.titleView;
   }

   public final void setBackArrow(ConstraintLayout layout) {
      this.backArrow = layout;
   }

   public final void setSourceView(TextView view) {
      this.sourceView = view;
   }

   public final void setTitleView(TextView view) {
      this.titleView = view;
   }

   /**
    * The binding must be inflated and the views bound before loadText runs, because it reads them
    * through the getters.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = TextSourceViewBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      this.bindViews();
      Intent intent = this.getIntent();
      this.loadText(intent);
   }
}
