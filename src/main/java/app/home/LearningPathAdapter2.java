/*
 * Shows a list of learning paths as RecyclerView rows. Each row has a translated title, then
 * either a completed-item count with a progress bar or a completion date, and a certificate area
 * when the path has certificates. onCreateViewHolder inflates a LearningPathHistoryBinding into a
 * PathViewHolder, and onBindViewHolder passes it to bindItem, which fills the row from the shared
 * learningPaths list and wires two click handlers. The certificate click opens a stored PDF or
 * starts its download, while the history click opens the path's details screen when the network is
 * up. updatePath replaces the list contents in place and reports the change as row ranges.
 */
package app.home;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import learningpath.LearningPath;
import learningpath.Translation;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.LearningPath.LearningPathDetailsActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import vo.CertificateRequest;

import app.binding.LearningPathHistoryBinding;

import kotlin.jvm.internal.Intrinsics;

import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.FileUtils;
import app.util3.FontManager;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and has to
 * cast it to PathViewHolder.
 */
public final class LearningPathAdapter2 extends RecyclerView.Adapter {

    /**
     * Used to read strings and drawables, to look up certificate files and to start activities
     * from the click handlers.
     */
    private final Context context;


    /**
     * Size of learningPaths just before the last updatePath; it is read only there, to split the
     * change into changed, inserted and removed ranges.
     */
    private int previousSize;


    /**
     * When true, bindItem shows the divider on the last row and hides it on all others; it is
     * false by default, and while false bindItem leaves the divider's visibility as it is.
     */
    private boolean showEndMarker;

    /**
     * Kept by reference, not copied, so the clear and addAll in updatePath also change the list
     * the caller passed in.
     */
    private final List<LearningPath> learningPaths;

    public LearningPathAdapter2(List<LearningPath> learningPaths, Context context) {
        // Kotlin runtime checks that throw if either argument is null.
        Intrinsics.checkNotNullParameter(learningPaths, "learningPaths");
        Intrinsics.checkNotNullParameter(context, "context");
        this.learningPaths = learningPaths;
        this.context = context;
    }

    /**
     * Looks for '<certificateId>.pdf' under the Certificates subdirectory, so id 42 is looked up
     * as '42.pdf'. If the file exists, it is opened in the PDF viewer with its local path and
     * marked downloaded. Otherwise, a request naming the Certificates folder is handed to
     * AppHelper to download.
     */
    private final void downloadCertificate(Context context, long certificateId, String certificateUrl, String fileName, String imageUrl) {
        File directoryPath = FileUtils.findDocumentFileInSubDirectory(context, certificateId +".pdf","/Certificates/");
        if (directoryPath.exists() ){
            CertificateRequest certificateRequest = new CertificateRequest();
            certificateRequest.setName(fileName);
            certificateRequest.setDownloaded(true);
            certificateRequest.setFilePath(directoryPath.getAbsolutePath());
            certificateRequest.setUrl(certificateUrl);
            certificateRequest.setId(certificateId);
            certificateRequest.setImageUrl(imageUrl);
            AppHelper.helper.openPdfViewer(context, certificateRequest);

        }else {
            CertificateRequest certificateRequest = new CertificateRequest();
            certificateRequest.setId(certificateId);
            certificateRequest.setUrl(certificateUrl);
            certificateRequest.setName(fileName);
            certificateRequest.setFolderName("Certificates");
            certificateRequest.setImageUrl(imageUrl);
            AppHelper.helper.downloadCertificate(context, certificateRequest);
        }
    }

    /**
     * Computes done as a percentage of total in float, so 4 of 10 gives 40.0. A total of 0 does
     * not throw: float division gives NaN when done is also 0, and Infinity otherwise.
     */
    public final float percentOf(int done, int total) {
        return (float) done / total * 100;
    }


    /**
     * Fills one row from learningPaths.get(position). With an empty list, the title, subtitle,
     * progress and certificate parts are skipped, but the history click listener and the divider
     * rule still run.
     */
    public void bindItem(PathViewHolder pathViewHolder, final int position) {
        Intrinsics.checkNotNullParameter(pathViewHolder, "holder");
        if (!this.learningPaths.isEmpty()) {
            LearningPath learningPath = this.learningPaths.get(position);
            // The title comes from the path's translation for this context; the following check
            // throws if that translation is null.
            Translation translation = learningPath.getTranslation(this.context);
            Intrinsics.checkNotNullExpressionValue(translation, "getTranslation(...)");
            pathViewHolder.getTitleView().setText(translation.getTitle());
            // A path with no completion date counts as in progress and shows the progress bar with
            // a count subtitle; a completed path hides the bar and shows its date with a calendar
            // icon.
            if (learningPath.getCompletedAt() == null) {
                pathViewHolder.getProgressBar().setVisibility(View.VISIBLE);
                // Frozen items count as done here. For example, 3 completed and 1 frozen out of 10
                // items puts '4' and '10' into the completed_path string and sets the progress to
                // 40.
                int completedItemsCount = learningPath.getCompletedItemsCount() + learningPath.getFrozenItemsCount();
                TextView subtitleView = pathViewHolder.getSubtitleView();
                String string = this.context.getString(R.string.completed_path);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(completedItemsCount), String.valueOf(learningPath.getItems())}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                subtitleView.setText(format);
                // Clears any calendar icon that a recycled view still carries from a completed
                // row.
                pathViewHolder.getSubtitleView().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                // The animated setProgress(int, boolean) exists only from API 24, so on older
                // versions the bar's progress is not set here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    pathViewHolder.getProgressBar().setProgress((int) percentOf(completedItemsCount, this.learningPaths.get(position).getItems()), true);
                }
            } else {
                pathViewHolder.getProgressBar().setVisibility(View.GONE);
                TextView subtitleView2 = pathViewHolder.getSubtitleView();
                String string2 = this.context.getString(R.string.completed_on);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                Date completedAt = learningPath.getCompletedAt();
                Intrinsics.checkNotNullExpressionValue(completedAt, "getCompletedAt(...)");
                // Formats completedAt with formatOrdinalDate and the flag false, then places the
                // result in the completed_on string.
                String format2 = String.format(string2, Arrays.copyOf(new Object[]{DateHelpersKt.instance.formatOrdinalDate(completedAt, false)}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                subtitleView2.setText(format2);
                pathViewHolder.getSubtitleView().setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(this.context, R.drawable.calender_icon), null, null, null);
            }
            // The certificate area is shown only when the path has at least one certificate.
            if (learningPath.getCertificates().size() > 0) {
                pathViewHolder.getContentsLayout().setVisibility(View.VISIBLE);
            } else {
                pathViewHolder.getContentsLayout().setVisibility(View.GONE);
            }

            // This listener is set on each row bound while the list is non-empty, whether or not
            // the path has certificates; onCertificateClick reads certificate 0.
            pathViewHolder.getCertificateButton().setOnClickListener(it->onCertificateClick(this, learningPath, it));

        }
        // The position captured here is used at click time, so the click opens whatever path sits
        // at that index when it is tapped.
        pathViewHolder.getHistoryArea().setOnClickListener(it -> onHistoryClick(this, position, it));

        if (this.showEndMarker){
            if (position == this.learningPaths.size() - 1) {
                pathViewHolder.getDividerView().setVisibility(View.VISIBLE);
            } else {
                pathViewHolder.getDividerView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is passed so layout params can be built, while attachToRoot is false because
        // RecyclerView adds the row view itself.
        LearningPathHistoryBinding inflate = LearningPathHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new PathViewHolder(inflate);
    }

    /**
     * Affects only rows bound after the call, because this method sends no adapter notification.
     */
    public final void setEndMarkerVisible(boolean visible) {
        this.showEndMarker = visible;
    }

    /**
     * Records the old size, then replaces the contents in place. The rows that both lists have are
     * reported changed, and the rest as inserted or removed at the end, so the list keeps its
     * scroll position.
     */
    public final void updatePath(List<LearningPath> list, int count) {
        // Throws if list is null.
        Intrinsics.checkNotNullParameter(list, "path");
        // Captured before the clear, since the old size cannot be read afterwards.
        this.previousSize = this.learningPaths.size();
        this.learningPaths.clear();
        this.learningPaths.addAll(list);
        // For example, growing from 20 to 28 items reports rows 0-19 changed and 8 rows inserted
        // at 20.
        int common = Math.min(this.previousSize, this.learningPaths.size());
        // When either list is empty, common is 0 and this reports an empty range.
        notifyItemRangeChanged(0, common);
        if (this.learningPaths.size() > this.previousSize) {
            notifyItemRangeInserted(this.previousSize, this.learningPaths.size() - this.previousSize);
        } else {
            // This branch is also taken when the sizes are equal, with a count of 0. Shrinking
            // from 28 to 20 items removes 8 rows starting at row 20.
            notifyItemRangeRemoved(common, this.previousSize - common);
        }
    }

    @Override
    public int getItemCount() {
        return this.learningPaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only PathViewHolder instances.
        bindItem((PathViewHolder) viewHolder, position);
    }


    /**
     * When a network connection is available, opens LearningPathDetailsActivity for the path at
     * position, passing its id as the long extra pathId and IS_HISTORY as true. Otherwise it shows
     * the network_offline string as a long toast.
     */
    private static final void onHistoryClick(LearningPathAdapter2 adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (AppHelper.helper.isNetworkAvailable(adapter.context)) {
            Intent intent = new Intent(adapter.context,
                    LearningPathDetailsActivity.class);
            List<LearningPath> list = adapter.learningPaths;
            // The id is read as a Number and converted to long for the extra.
            Number id = list.get(position).getId();
            Intrinsics.checkNotNullExpressionValue(id, "getPathId(...)");
            long longValue = id.longValue();
            intent.putExtra("pathId", longValue);
            intent.putExtra("IS_HISTORY", true);
            adapter.context.startActivity(intent);
        }else{
            String message = adapter.context.getString(R.string.network_offline);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            AppHelper.helper.showLongToast(adapter.context, message);
        }
    }

    /**
     * Sends the first certificate's id, PDF URL, name and image URL to downloadCertificate, after
     * each value is checked for null. The path must hold at least one certificate for get(0) to
     * succeed.
     */
    private static final void onCertificateClick(LearningPathAdapter2 adapter, LearningPath learningPath, View view) {

        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(learningPath, "$path");
        Number number = learningPath.getCertificates().get(0).getCertificateId();
        Intrinsics.checkNotNullExpressionValue(number, "getId(...)");
        String pdfUrl = learningPath.getCertificates().get(0).getPdfUrl();
        Intrinsics.checkNotNullExpressionValue(pdfUrl, "getCertificateUrl(...)");
        String name = learningPath.getCertificates().get(0).getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        String imageUrl = learningPath.getCertificates().get(0).getImageUrl();
        Intrinsics.checkNotNullExpressionValue(imageUrl, "getCertificateImageUrl(...)");
        adapter.downloadCertificate(adapter.context, number.longValue(), pdfUrl, name, imageUrl);
    }

    /**
     * Holds the row's views from one LearningPathHistoryBinding and sets their fonts once, at
     * creation, so binding only sets text, visibility and listeners.
     */
    public static final class PathViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        private final TextView titleView;

        private final ImageView certificateButton;

        private final ConstraintLayout contentsLayout;

        private final TextView subtitleView;

        private final ProgressBar progressBar;

        private final ConstraintLayout historyArea;

        private final View dividerView;

        private final TextView badgeView;

        public PathViewHolder( LearningPathHistoryBinding learningPathHistoryBinding) {
            super(learningPathHistoryBinding.getRoot());
            Intrinsics.checkNotNullParameter(learningPathHistoryBinding, "cardviewLearningPathItemBinding");

            FontManager.FontManagerCompanion companion = FontManager.companion;

            // The semi-bold face goes to the title and badge text, the regular face to the
            // subtitle.
            Typeface typeface = companion.getTypeface("worksansSemiBold");
            Typeface typeface2 = companion.getTypeface("worksansRegular");
            this.rootView = learningPathHistoryBinding.getRoot();
            TextView textView = learningPathHistoryBinding.pathTitle;
            this.titleView = textView;
            textView.setTypeface(typeface);
            this.progressBar = learningPathHistoryBinding.progressBar;
            TextView textView2 = learningPathHistoryBinding.masteryInfo;
            this.subtitleView = textView2;
            textView2.setTypeface(typeface2);
            // The binding's fields map to the holder's roles: pathCertificateBg is the certificate
            // area, reviewPath the history tap target, and bottomSpaceView the end divider.
            this.contentsLayout = learningPathHistoryBinding.pathCertificateBg;
            this.historyArea = learningPathHistoryBinding.reviewPath;
            this.dividerView = learningPathHistoryBinding.bottomSpaceView;
            TextView textView3 = learningPathHistoryBinding.reviewTv;
            this.badgeView = textView3;
            textView3.setTypeface(typeface);
            this.certificateButton = learningPathHistoryBinding.pathCertificateImg;
        }

        public final View getDividerView() {
            return this.dividerView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final ImageView getCertificateButton() {
            return this.certificateButton;
        }

        public final ConstraintLayout getContentsLayout() {
            return this.contentsLayout;
        }

        public final TextView getSubtitleView() {
            return this.subtitleView;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }

        public final ConstraintLayout getHistoryArea() {
            return this.historyArea;
        }

    }
}
