/*
 * Lists an assignment's instruction attachments in a RecyclerView, showing each one's name,
 * upper-cased size and a type icon. A tap on an attachment that is not ACTIVE shows a pending
 * dialog for audio or video. Active audio and video stream their first rendition. Other types open
 * the local file when it exists, or otherwise start a download whose completion callback opens it.
 * The context must be a BaseActivity. When it is an AssignmentActivity or
 * AssignmentHistoryActivity, the adapter also drives that screen's progress indicator and pending
 * key.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.assignment.InstructionAttachment;
import app.assignment.InstructionRendition;
import base.BaseActivity;
import app.binding.CardViewAttachmentBinding;

import app.util3.AppHelper;
import app.util3.AssignmentUtils;
import app.util3.DialogHelper;
import app.util3.FileUtils;
import app.util3.FontManager;

import kotlinx.coroutines.Job;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.assignment.AssignmentActivity;
import in.galrelix.rapl.activities.assignment.AssignmentHistoryActivity;
import in.galrelix.rapl.activities.library.PdfViewActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;

import vo.DownloadRequest;

public class AttachmentAdapter2 extends RecyclerView.Adapter {

    /**
     * Holds InstructionAttachment objects behind a raw List; bindItem casts each element by
     * position.
     */
    private final List items;
    /**
     * Cast to BaseActivity for playback, image and download helpers, and to Activity to check
     * isFinishing.
     */
    private final Context context;

    public AttachmentAdapter2(List items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardViewAttachmentBinding binding = CardViewAttachmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AttachmentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AttachmentViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Passes the attachment source to the host as its pending key, and null clears it. Contexts
     * other than the two assignment screens are ignored.
     */
    private void notifyHost(String pendingKey) {
        if (this.context instanceof AssignmentActivity) {
            ((AssignmentActivity) this.context).setPendingKey(pendingKey);
        } else if (this.context instanceof AssignmentHistoryActivity) {
            ((AssignmentHistoryActivity) this.context).setPendingAction(pendingKey);
        }
    }

    /**
     * Does nothing if the source is empty or a job for the same source is still active, so
     * repeated taps do not start parallel downloads. When offline it shows a toast instead.
     */
    private void downloadAttachment(AttachmentViewHolder holder, InstructionAttachment attachment) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            if (TextUtils.isEmpty(attachment.getSource())) {
                return;
            }

            Job downloadJob = ((BaseActivity) context).getBaseApplication().getStorageHelper().findJob(attachment.getSource());
            if (downloadJob != null && downloadJob.isActive()) {
                return;
            }

            // Progress is shown here and hidden by clearHostState when a PDF or image is opened.
            showProgress();

            // Track Pending entity
            notifyHost(attachment.getSource());
            // The request uses the source as its url, which is the same string findJob looked up
            // above; path is left null and size set to 0L.
            DownloadRequest book = new DownloadRequest();
            book.setId(attachment.getAttachmentId());
            book.setName(attachment.getName());
            book.setPath(null);
            book.setExtension(attachment.getFileExtension());
            book.setUrl(attachment.getSource());
            book.setSize(0L);

            ((BaseActivity) context).getBaseApplication().getStorageHelper().startDownload(book, false, () -> openDownloaded(attachment, holder), null);
        } else {
            AppHelper.showToast(context, context.getString(R.string.cant_download));
        }
    }

    private void clearHostState() {
        if (this.context instanceof AssignmentActivity) {
            ((AssignmentActivity) this.context).hideProgress();
        } else if (this.context instanceof AssignmentHistoryActivity) {
            ((AssignmentHistoryActivity) this.context).hideLoader();
        }
    }

    /**
     * Clears the pending key, then looks up the file under the attachment id joined with its
     * extension. For example, id 42 with extension "pdf" is looked up as "42pdf". If no file is
     * found, nothing is opened.
     */
    private void openDownloaded(InstructionAttachment attachment, AttachmentViewHolder holder) {
        notifyHost(null);

        File f = FileUtils.findDocumentFile(context, (attachment.getAttachmentId() + attachment.getFileExtension()));
        if (!f.exists()) {
            return;
        }
        // Open the downloaded file
        if ("pdf".equalsIgnoreCase(attachment.getFileExtension())) {
            openPdf(f.getAbsolutePath(), attachment.getName());
        } else if ("image".equalsIgnoreCase(attachment.getType())){
            showImage(holder.thumbnail, attachment);
        }
    }

    /**
     * Checks the state first, so an attachment that is not ACTIVE is never played, opened or
     * downloaded. For types other than audio and video, that tap does nothing.
     */
    private void onAttachmentClick(InstructionAttachment attachment, AttachmentViewHolder holder, View v) {

        // Attachment is not active yet: show its pending state
        if (!"ACTIVE".equalsIgnoreCase(attachment.getState())) {
            if ("audio".equalsIgnoreCase(attachment.getType())) {
                showPendingMessage(R.string.assignment_attachment_pending_audio, attachment.getState());
            } else if ("video".equalsIgnoreCase(attachment.getType())) {
                showPendingMessage(R.string.assignment_attachment_pending_video, attachment.getState());
            }
            return;
        }

        if ("audio".equalsIgnoreCase(attachment.getType())) {
            playAudio(attachment);
            return;
        }

        if ("video".equalsIgnoreCase(attachment.getType())) {
            playVideo(attachment);
            return;
        }

        // Uses the same id-plus-extension file name as openDownloaded, so a finished download is
        // found here on later taps.
        File f = FileUtils.findDocumentFile(context, (attachment.getAttachmentId() + attachment.getFileExtension()));

        // Open view if the file is already downloaded
        if (f.exists()) {
            if ("pdf".equalsIgnoreCase(attachment.getFileExtension())) {
                openPdf(f.getAbsolutePath(), attachment.getName());
            } else if ("image".equalsIgnoreCase(attachment.getType())){
                showImage(holder.thumbnail, attachment);
            }
        } else {
            downloadAttachment(holder, attachment);
        }
    }

    /**
     * Streams the HLS url of the first rendition, so the attachment needs at least one rendition.
     */
    private void playAudio(InstructionAttachment attachment) {
        ((BaseActivity) context).openAudioViewer(((InstructionRendition) attachment.getRenditions().get(0)).getHlsUrl(),
                attachment.getName(), getClass().getSimpleName());
    }

    /**
     * Skipped while the activity is finishing; host progress is cleared before the image viewer
     * opens.
     */
    private void showImage(ImageView v, InstructionAttachment attachment) {
        if (!((Activity) context).isFinishing()) {

            clearHostState();

            ((BaseActivity) context).showImageWithSource(context, v, attachment.getSource(),
                    null, AssignmentActivity.class.getSimpleName());
        }
    }

    /**
     * Passes the file's absolute path as the "uri" extra, together with the display name.
     */
    private void openPdf(String path, String name) {
        if (!((Activity) context).isFinishing()) {

            clearHostState();

            Intent pdf = new Intent(context, PdfViewActivity.class);
            pdf.putExtra("uri", path);
            pdf.putExtra("name", name);
            context.startActivity(pdf);
        }
    }

    private void playVideo(InstructionAttachment attachment) {
        ((BaseActivity) context).openVideoPlayer(((InstructionRendition) attachment.getRenditions().get(0)).getHlsUrl(),
                attachment.getName(), getClass().getSimpleName(), attachment.getNearestAspectRatio());
    }

    /**
     * Derives an extension from the attachment name and passes it with the stored file extension
     * to FileUtils to build the displayed name.
     */
    private String buildFileName(InstructionAttachment itemAttachment) {
        String ext = AssignmentUtils.getFileExtension(itemAttachment.getName());
        String name = FileUtils.buildFileName(itemAttachment.getName(), itemAttachment.getFileExtension(), ext);
        return name;
    }

    /**
     * Builds three styled parts, the type-specific notice at size 16 and the retry hint and the
     * state at size 14, separated by blank lines. The raw state string is inserted into the status
     * format string.
     */
    private void showPendingMessage(int typeStringId, String state) {
        SpannableString part1 = AppHelper.createStyledTitle(context.getString(typeStringId),
                FontManager.getFont("worksansRegular"), 16, ContextCompat.getColor(context, R.color.blueWhale));
        SpannableString part2 = AppHelper.createStyledTitle(context.getString(R.string.assignment_attachment_pending_retry),
                FontManager.getFont("worksansRegular"), 14, ContextCompat.getColor(context, R.color.blueWhale));
        SpannableString part3 = AppHelper.createStyledTitle(String.format(context.getString(R.string.assignment_attachment_pending_status), state),
                FontManager.getFont("worksansRegular"), 14, ContextCompat.getColor(context, R.color.blueWhale));

        CharSequence message = TextUtils.concat(part1, "\n", "\n", part2, "\n", "\n", part3);

        DialogHelper.showMessageDialog(context, context.getString(R.string.warning), message, null);
    }

    /**
     * Sets the tag, name, size and icon for one row; the badge is hidden on every row.
     */
    private void bindItem(AttachmentViewHolder viewHolder, int position) {
        InstructionAttachment itemAttachment = (InstructionAttachment)this.items.get(position);
        viewHolder.container.setTag(itemAttachment.getAttachmentId());

        String fileName = buildFileName(itemAttachment);
        viewHolder.nameText.setText(fileName);
        String fileSize = AssignmentUtils.INSTANCE.formatBytes(itemAttachment.getFileSize());
        // Upper-casing with Locale.ENGLISH keeps the unit letters the same whatever the device
        // language is.
        viewHolder.typeText.setText(fileSize.toUpperCase(Locale.ENGLISH));

        viewHolder.badge.setVisibility(View.GONE);

        // Types match case-insensitively. For a type other than these four, no icon is set, so the
        // view keeps its previous drawable.
        if ("image".equalsIgnoreCase(itemAttachment.getType())) {
            viewHolder.thumbnail.setImageResource(R.drawable.ic_lib_image);
        } else if ("PDF".equalsIgnoreCase(itemAttachment.getType())){
            viewHolder.thumbnail.setImageResource(R.drawable.ic_lib_pdf);
        } else if ("video".equalsIgnoreCase(itemAttachment.getType())){
            viewHolder.thumbnail.setImageResource(R.drawable.ic_lib_video);
        } else if ("audio".equalsIgnoreCase(itemAttachment.getType())){
            viewHolder.thumbnail.setImageResource(R.drawable.ic_lib_audio);
        }

        viewHolder.container.setOnClickListener((View v) -> onAttachmentClick(itemAttachment, viewHolder, v));
    }

    /**
     * Shows the host screen's own progress indicator; other contexts are ignored.
     */
    private void showProgress() {
        if (this.context instanceof AssignmentActivity) {
            ((AssignmentActivity) this.context).showProgress();
        } else if (this.context instanceof AssignmentHistoryActivity) {
            ((AssignmentHistoryActivity) this.context).showLoader();
        }
    }

    public void bindViewHolder( AttachmentViewHolder viewHolder, int position) {
        this.bindItem(viewHolder, position);
    }

    /**
     * Looks up the card's views once and sets their fonts. badge is the binding's attachmentClose
     * view, which bindItem hides.
     */
    static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final ConstraintLayout container;
        final ImageView thumbnail;
        final ImageView badge;
        final TextView nameText;
        final TextView typeText;

        AttachmentViewHolder(CardViewAttachmentBinding binding) {
            super(binding.getRoot());

             this.root = binding.getRoot();

            Typeface tfSemiBold, tfRegular;
            tfSemiBold = FontManager.getFont("worksansSemiBold");
            tfRegular = FontManager.getFont("worksansRegular");
            this.container = binding.container;
            this.thumbnail = binding.imageAttachment;
            this.badge = binding.attachmentClose;
            this.nameText = binding.fileName;
            this.typeText = binding.fileSize;

            nameText.setTypeface(tfSemiBold);
            typeText.setTypeface(tfRegular);
        }
    }
}
