/*
 * Lists assignment attachments with name, size and a type icon, and opens them when tapped. Audio
 * and video go to the host BaseActivity players using the first rendition's HLS URL. Other
 * non-document files open in the image viewer when a local copy exists; otherwise downloadAndOpen
 * starts a download whose completion calls openDownloaded. Progress and a pending key are kept on
 * the host, which must be a BaseActivity and is updated only when it is an AssignmentActivity or
 * AssignmentHistoryActivity. Removal goes through a confirmation dialog that calls back into
 * AssignmentActivity.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.Job;

import app.assignment.AssignmentAttachment;
import app.assignment.AssignmentRendition;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.assignment.AssignmentActivity;
import in.galrelix.rapl.activities.assignment.AssignmentHistoryActivity;
import in.galrelix.rapl.activities.library.PdfViewActivity;

import base.BaseActivity;
import app.binding.AssignmentAttachmentBinding;
import app.util3.AppHelper;
import app.util3.AssignmentUtils;
import app.util3.DialogHelper;
import app.util3.FileUtils;
import app.util3.FontManager;
import app.util3.LogUtils;

import vo.DownloadRequest;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for displaying assignment attachments in a RecyclerView.
 * Handles downloading, opening, removing, and displaying metadata
 * for PDFs, documents, images, videos, and audio files.
 */
public class AttachmentAdapter extends RecyclerView.Adapter {

    /**
     * The same list object the caller passed in; setAttachments clears and refills it in place.
     */
    private final List attachments;
    private final Context context;
    /**
     * Fixed for the adapter's lifetime: clickable decides whether tapping a card does anything,
     * and removable decides whether the remove button is shown.
     */
    private final boolean clickable;
    private final boolean removable;

    public AttachmentAdapter(List attachments, Context context, boolean clickable, boolean removable) {
        this.context = context;
        this.attachments = attachments;
        this.clickable = clickable;
        this.removable = removable;
    }

    /**
     * Stores the source URL of a running download on the host, or null once it is opened; hosts of
     * other types are left alone.
     */
    private void notifyActivity(String key) {
        if (context instanceof AssignmentActivity) {
            ((AssignmentActivity) context).setPendingKey(key);
        } else if (context instanceof AssignmentHistoryActivity) {
            ((AssignmentHistoryActivity) context).setPendingAction(key);
        }
    }

    /**
     * Downloads an attachment to the device and opens it upon completion.
     * <p>
     * Without network a message is shown. A new download is only started
     * for a non-empty source that is not already being downloaded and
     * a positive attachment id.
     * </p>
     * The progress indicator is shown before the download starts and hidden
     * when the downloaded file is opened.
     */
    private void downloadAndOpen(AttachmentViewHolder holder, AssignmentAttachment attachment) {

        if (!AppHelper.isNetworkAvailable(context)) {
            AppHelper.showToast(context, context.getString(R.string.cant_download));
            return;
        }

        if (TextUtils.isEmpty(attachment.getSource())) {
            return;
        }

        // A second tap while a job for the same source is still active returns here, so one source
        // is never downloaded twice at once.
        Job job = ((BaseActivity) context).getBaseApplication().getStorageHelper().findJob(attachment.getSource());
        if (job != null && job.isActive()) {
            return;
        }

        // Progress is shown and the pending key set before the id is parsed; the id string has to
        // be a decimal long for Long.parseLong.
        onDownloadStarted();
        notifyActivity(attachment.getSource());
        long attachmentId = Long.parseLong(attachment.getAttachmentId());
        if (attachmentId <= 0) {
            return;
        }
        // The request carries the numeric id, name, extension and URL, with no local path and zero
        // progress. The lambda passed with it opens the file once the storage helper completes the
        // download.
        DownloadRequest dr = new DownloadRequest();
        dr.setId(attachmentId);
        dr.setName(attachment.getName());
        dr.setLocalPath(null);
        dr.setExtension(attachment.getFileExtension());
        dr.setUrl(attachment.getSource());
        dr.setProgress(0L);
        ((BaseActivity) context).getBaseApplication().getStorageHelper().startDownload(dr, false, () -> {
            openDownloaded(attachmentId, attachment, holder);
        }, null);
    }

    /**
     * Shows a confirmation dialog for removing the attachment.
     */
    private void confirmRemoveAttachment(String attachmentId) {
        try {
            // The dialog calls the public AssignmentActivity method onAttachmentRemoved by
            // reflection with the id. If it is renamed or made non-public, getMethod throws, the
            // error is only logged and no dialog appears.
            DialogHelper.showConfirmDialog(context,
                    context.getString(R.string.alert),
                    context.getString(R.string.attachment_remove), null,
                    null, AssignmentActivity.class.getMethod("onAttachmentRemoved", String.class), attachmentId);
        } catch (NoSuchMethodException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    /**
     * Hides progress/loading indicator before opening viewer.
     */
    private void onOpenStarted() {
        // Hides the indicator shown by onDownloadStarted; it is also called for images opened
        // straight from local storage.
        if (context instanceof AssignmentActivity) {
            ((AssignmentActivity) context).hideProgress();
        } else if (context instanceof AssignmentHistoryActivity) {
            ((AssignmentHistoryActivity) context).hideLoader();
        }
    }

    /**
     * Checks if the file extension corresponds to a document.
     */
    private boolean isDocumentType(String fileExtension) {
        // Case-insensitive; a null extension matches none of these and returns false. pdf counts
        // as a document here.
        return "doc".equalsIgnoreCase(fileExtension) ||
                "docx".equalsIgnoreCase(fileExtension) ||
                "csv".equalsIgnoreCase(fileExtension) ||
                "odp".equalsIgnoreCase(fileExtension) ||
                "odt".equalsIgnoreCase(fileExtension) ||
                "ppt".equalsIgnoreCase(fileExtension) ||
                "pptx".equalsIgnoreCase(fileExtension) ||
                "rtf".equalsIgnoreCase(fileExtension) ||
                "txt".equalsIgnoreCase(fileExtension) ||
                "xls".equalsIgnoreCase(fileExtension) ||
                "xlsx".equalsIgnoreCase(fileExtension) ||
                "ods".equalsIgnoreCase(fileExtension) ||
                "pdf".equalsIgnoreCase(fileExtension);
    }

    /**
     * Opens a downloaded file (PDF or image) from the device.
     */
    private void openDownloaded(long attachmentId, AssignmentAttachment attachment, AttachmentViewHolder holder) {
        // Clears the host's pending key first, whether or not a file is found.
        notifyActivity(null);
        // The local name is the id followed directly by whatever getFileExtension returns, the
        // same pattern onItemClick checks; for id 42 it starts with 42.
        File file = FileUtils.findDocumentFile(context, attachmentId + attachment.getFileExtension());

        // PDFs, judged by extension, go to PdfViewActivity, and image-typed items go to the image
        // viewer. Any other file, or a missing one, opens nothing.
        if (file.exists()) {
            if ("pdf".equalsIgnoreCase(attachment.getFileExtension())) {
                openPdf(file.getAbsolutePath(), attachment.getName());
            } else if ("image".equalsIgnoreCase(attachment.getType())) {
                showImage(holder.typeIcon, attachment);
            }
        }
    }

    /**
     * Handles remove button click.
     */
    private void onRemoveClick(AssignmentAttachment attachment, View view) {
        confirmRemoveAttachment(attachment.getAttachmentId());
    }

    /**
     * Handles main attachment item click.
     */
    private void onItemClick(AssignmentAttachment attachment, AttachmentViewHolder holder, View view) {
        // Dispatch by type: audio and video stream without a download, and any extension
        // isDocumentType accepts gets no action. Everything else opens locally if already saved,
        // or is downloaded first.
        if ("audio".equalsIgnoreCase(attachment.getType())) {
            playAudio(attachment);
        } else if ("video".equalsIgnoreCase(attachment.getType())) {
            playVideo(attachment);
        } else if (!isDocumentType(attachment.getFileExtension())) {
            // An existing file is shown straight away, with no network check or download.
            File file = FileUtils.findDocumentFile(context, attachment.getAttachmentId() + attachment.getFileExtension());
            if (file.exists()) {
                showImage(holder.typeIcon, attachment);
            } else {
                downloadAndOpen(holder, attachment);
            }
        }
    }

    /**
     * Plays audio file.
     */
    private void playAudio(AssignmentAttachment attachment) {
        ((BaseActivity) context).openAudioPlayer(
                ((AssignmentRendition) attachment.getRenditions().get(0)).getHlsUrl(),
                attachment.getName(),
                getClass().getSimpleName()
        );
    }

    /**
     * Opens image in full screen.
     */
    private void showImage(ImageView imageView, AssignmentAttachment attachment) {
        // Skips opening when the host activity is finishing. The viewer gets the source URL, not
        // the local file, along with the item's icon view.
        if (!((Activity) context).isFinishing()) {
            onOpenStarted();
            ((BaseActivity) context).openImageViewer(
                    context,
                    imageView,
                    attachment.getSource(),
                    null,
                    AssignmentActivity.class.getSimpleName()
            );
        }
    }

    /**
     * Opens PDF in a viewer activity.
     */
    private void openPdf(String filePath, String fileName) {
        // The PDF path and display name travel as the uri and name extras.
        if (!((Activity) context).isFinishing()) {
            onOpenStarted();
            Intent viewIntent = new Intent(context, PdfViewActivity.class);
            viewIntent.putExtra("uri", filePath);
            viewIntent.putExtra("name", fileName);
            context.startActivity(viewIntent);
        }
    }

    /**
     * Plays video file.
     */
    private void playVideo(AssignmentAttachment attachment) {
        ((BaseActivity) context).openVideoPlayer(
                ((AssignmentRendition) attachment.getRenditions().get(0)).getHlsUrl(),
                attachment.getName(),
                getClass().getSimpleName(),
                attachment.getNearestAspectRatio()
        );
    }

    /**
     * Builds the displayed file name of the attachment.
     */
    private String getFileName(AssignmentAttachment attachment) {
        // The extension derived from the name and the attachment's own extension are both passed
        // to buildFileName to form the shown title.
        String fileExt = AssignmentUtils.getFileExtension(attachment.getName());
        return FileUtils.buildFileName(attachment.getName(), attachment.getFileExtension(), fileExt);
    }

    /**
     * Binds attachment view data to ViewHolder.
     * Handles metadata, icons, click/remove behavior, and divider visibility.
     */
    private void bindAttachmentView(AttachmentViewHolder holder, int position) {
        AssignmentAttachment attachment = (AssignmentAttachment) attachments.get(position);

        holder.card.setTag(attachment.getAttachmentId());

        String fileName = getFileName(attachment);
        holder.nameText.setText(fileName);

        // The size text is upper-cased with a fixed English locale, so the result does not depend
        // on the device language.
        String size = AssignmentUtils.INSTANCE.formatBytes(attachment.getFileSize());
        holder.typeText.setText(size.toUpperCase(Locale.ENGLISH));

        // Show remove button only if allowed
        if (removable) {
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.removeButton.setOnClickListener(v -> onRemoveClick(attachment, v));
        } else {
            // A hidden remove button cannot be tapped, even if a listener from an earlier bind is
            // still attached.
            holder.removeButton.setVisibility(View.GONE);
        }

        // Set icon based on type
        if ("image".equalsIgnoreCase(attachment.getType())) {
            // The icon comes from the type field; any other type, including null, gets the
            // document icon.
            holder.typeIcon.setImageResource(R.drawable.ic_lib_image);
        } else if ("video".equalsIgnoreCase(attachment.getType())) {
            holder.typeIcon.setImageResource(R.drawable.ic_lib_video);
        } else if ("audio".equalsIgnoreCase(attachment.getType())) {
            holder.typeIcon.setImageResource(R.drawable.ic_lib_audio);
        } else {
            holder.typeIcon.setImageResource(R.drawable.ic_document);
        }

        // With clickable false no listener is set at all, so the cards do nothing when tapped.
        if (clickable) {
            holder.card.setOnClickListener(v -> onItemClick(attachment, holder, v));
        }

        // Show divider only for last item
        if (position == attachments.size() - 1) {
            // Only the last position shows the divider. For example, with 3 items position 2 shows
            // it and positions 0 and 1 hide it, which also resets recycled holders.
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Shows loading indicator depending on context.
     */
    private void onDownloadStarted() {
        // Shows the host's progress indicator; onOpenStarted hides it when the file opens.
        if (context instanceof AssignmentActivity) {
            ((AssignmentActivity) context).showProgress();
        } else if (context instanceof AssignmentHistoryActivity) {
            ((AssignmentHistoryActivity) context).showLoader();
        }
    }

    /**
     * Binds data to a single attachment item.
     */
    public void bindItem(AttachmentViewHolder holder, int position) {
        bindAttachmentView(holder, position);
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView attaches the item view.
        AssignmentAttachmentBinding binding =
                AssignmentAttachmentBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
        return new AttachmentViewHolder(binding);
    }

    public void setAttachments(List attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);
        // Every visible row is rebound, which also moves the divider to the new last item.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw-typed, so the holder is cast back to the type onCreateViewHolder
        // creates.
        bindItem((AttachmentViewHolder) holder, position);
    }

    /**
     * ViewHolder for attachment item.
     */
    static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final ImageView typeIcon;
        final ImageView removeButton;
        final TextView nameText;
        final TextView typeText;
        final ConstraintLayout card;
        final View divider;

        AttachmentViewHolder(AssignmentAttachmentBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            // Fonts are looked up once per holder: semibold for the name and regular for the size.
            Typeface worksansSemiBold = FontManager.getFont("worksansSemiBold");
            Typeface worksansRegular = FontManager.getFont("worksansRegular");
            card = binding.cardView;
            typeIcon = binding.imageAttachment;
            removeButton = binding.attachmentClose;
            nameText = binding.fileName;
            typeText = binding.fileSize;
            divider = binding.bottomSpaceView;
            nameText.setTypeface(worksansSemiBold);
            typeText.setTypeface(worksansRegular);
        }
    }
}
