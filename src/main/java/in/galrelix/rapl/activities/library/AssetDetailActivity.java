/*
 * onCreate reads the ids from the intent, draws whatever the local repository holds, and builds a
 * linked list of neighbouring asset ids. When online, it then refreshes the detail, emojis and
 * comments from the server; offline, it shows the stored emojis and comments instead. Server
 * replies are parsed on the callback's thread, saved through LibraryAssetRepository and redrawn
 * with runOnUiThread. Comment editing is a two-step state: onEditClicked sets editedComment and
 * editedPosition, and postComment uses and clears them.
 */
package in.galrelix.rapl.activities.library;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.EmojiApi;
import app.api.LibraryApi;
import app.binding.AssetDetailBinding;
import app.callback.ApiResultCallback;
import app.filter.CommentAdapter;
import app.filter2.LibraryAssetRepository;
import app.listeners.CommentListener;
import app.model.Emoji;
import app.model3.AssetTagCount;
import app.model3.Comment;
import app.model3.LibraryAsset;
import app.reactions.ReactableEmojiAdapter;
import app.reactions.ReactionAdapter;
import app.repository.EmojiRepository;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;
import base.BaseActivity;
import events.RefreshEvent;
import filters.FileFilter;
import filters.SortOrder;
import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;
import listeners.EmojiReactionListener;
import network.ApiResponse;
import params.AssetParams;
import rapl.models.MediaType;
import vo.DownloadRequest;

/**
 * Shows one library asset: its title, type, description, assigned and last-viewed dates, view and
 * comment counts, its reactions and its comments. Opening the asset counts a view on the server and
 * hands the asset to the viewer of its type. The previous and next arrows walk the list the asset
 * was opened from (its topic, its assessment, the viewing history or the whole library).
 * <p>
 * Extras: asset_id, topicId, assessmentId, viewHistoryAssetsFlg, award_points, previousAssetId and
 * the Serializable filterParams, learningItemsDetail and assetPagination.
 */
public class AssetDetailActivity extends BaseActivity implements CommentListener, EmojiReactionListener {

    /** Reactions shown in the reacted row before the add-reaction button. */
    private static final int REACTION_LIMIT = 6;

    private AssetDetailBinding binding;
    private LibraryAssetRepository repository;
    private LibraryApi libraryApi;
    private EmojiApi emojiApi;

    /**
     * Zero when the extra is missing; lookups by that id then find nothing, and showAsset only
     * shows a toast.
     */
    private Long assetId;
    private Long topicId;
    private Long assessmentId;
    private boolean viewHistoryAssets;
    /**
     * Null until showAsset receives a stored asset. openAsset returns early while it is null, and
     * bindOpenButton reads it.
     */
    private LibraryAsset asset;
    /**
     * Built once in onCreate from stored assets; null when the source list is empty, which hides
     * both arrows.
     */
    private AssetNode listHead;

    private CommentAdapter commentAdapter;
    private ReactionAdapter reactionAdapter;
    private ReactableEmojiAdapter reactableAdapter;
    /** Set while the comment box edits an existing comment instead of posting a new one. */
    private Comment editedComment;
    /**
     * -1 while no edit is pending. postComment hands it to the adapter only when editedComment is
     * set.
     */
    private int editedPosition = -1;

    /**
     * One asset id of the list the screen was opened from, linked to the asset after it.
     */
    public static class AssetNode {
        /**
         * Holds the asset's file id, which is compared with assetId to find this asset's place in
         * the list.
         */
        private final Long id;
        /**
         * Null on the last node. There is no backward link, so the previous asset is found by
         * scanning from the head.
         */
        private AssetNode next;

        public AssetNode(Long id) {
            this.id = id;
        }

        public Long getId() {
            return id;
        }

        public AssetNode getNext() {
            return next;
        }

        public void setNext(AssetNode next) {
            this.next = next;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logMessage(getClass().getSimpleName());
        binding = AssetDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = new LibraryAssetRepository();
        libraryApi = new LibraryApi(this);
        emojiApi = new EmojiApi(this);

        Intent intent = getIntent();
        // getLongExtra returns 0 when an extra is missing, and the value is boxed into the Long
        // fields.
        assetId = intent.getLongExtra("asset_id", 0L);
        topicId = intent.getLongExtra("topicId", 0L);
        assessmentId = intent.getLongExtra("assessmentId", 0L);
        viewHistoryAssets = intent.getBooleanExtra("viewHistoryAssetsFlg", false);

        // The views and adapters must exist before showAsset and the offline branch below use
        // them.
        setupViews();
        // The stored copy is shown first, so the screen is filled before any server reply arrives.
        showAsset(repository.getAsset(this, assetId));
        // The list comes only from stored assets, so the arrows follow the local list and its
        // order.
        listHead = buildAssetList();
        updateNavigation();
        // Online, three independent requests start, and their callbacks may finish in any order.
        if (AppHelper.isNetworkAvailable(this)) {
            loadAssetDetail();
            loadEmojis();
            loadComments();
        } else {
            // Offline, the stored emojis and comments are shown and the detail is not refreshed.
            showReactions(new EmojiRepository().getEmojis());
            commentAdapter.replaceComments(repository.getCommentsWithUsers(assetId), true);
            updateEmptyComments();
        }
    }

    private void setupViews() {
        binding.assetTitleTv.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.assetDetailsTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.assetDescription.setTypeface(FontManager.getFont("worksansRegular"));
        binding.backArrowContainer.backArrow.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        commentAdapter = new CommentAdapter(this, new ArrayList<>(), this);
        binding.commentsBottomsheetLayout.commentsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.commentsBottomsheetLayout.commentsRecyclerview.setAdapter(commentAdapter);
        binding.commentsBottomsheetLayout.postCommentsImg.setOnClickListener(view -> postComment());

        // REACTION_LIMIT caps the number of reacted emojis shown before the add button.
        reactionAdapter = new ReactionAdapter(this, new ArrayList<>(), this, REACTION_LIMIT, false);
        binding.socialReactedEmojisRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.socialReactedEmojisRecyclerview.setAdapter(reactionAdapter);
        reactableAdapter = new ReactableEmojiAdapter(this, new ArrayList<>(), this);
        binding.socialReactableEmojisRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.socialReactableEmojisRecyclerview.setAdapter(reactableAdapter);
        // The picker starts hidden; onAddReaction toggles it and onReaction hides it again.
        binding.socialReactableEmojisRecyclerview.setVisibility(View.GONE);

        binding.previousHolder.previousCardView.setOnClickListener(view -> openNeighbour(false));
        binding.nextHolder.nextCardview.setOnClickListener(view -> openNeighbour(true));
    }

    /**
     * Fills the screen from the asset; a missing asset leaves it empty apart from a toast.
     */
    private void showAsset(LibraryAsset shown) {
        // A null asset only shows a toast; the asset field keeps whatever it held before, which on
        // the first call is null.
        if (shown == null) {
            AppHelper.showToast(this, getString(R.string.update_asset));
            return;
        }
        asset = shown;
        binding.assetTitleTv.setText(title());
        // With no translation the description stays null, and the empty check below then hides the
        // description block.
        String description = asset.getTranslation(this) == null ? null : asset.getTranslation(this).getDescription();
        binding.assetDescription.setText(description);
        binding.assetDescContainer.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        binding.assetTypeIcon.setImageResource(AppHelper.getFileThumbnailRes(asset.getType(), asset.getUrlType()));
        // Missing dates are shown as a dash by formatDate.
        binding.assetAssignedOn.setText(formatDate(asset.getAssignedAt()));
        binding.lastViewedTv.setText(formatDate(asset.getViewedAt()));
        binding.viewsTv.setText(String.valueOf(asset.getViewCount()));
        binding.commentsTv.setText(String.valueOf(asset.getCommentsCount()));
        // Must run after the asset field is set, since it reads the asset's type.
        bindOpenButton();
    }

    /** The title of the shown translation, also when it has no source (LibraryAsset.getTitle needs one). */
    private String title() {
        // A missing translation gives a null title, which leaves the title view empty.
        return asset.getTranslation(this) == null ? null : asset.getTranslation(this).getTitle();
    }

    private static String formatDate(Date date) {
        // Formatted in the device locale's medium date style; null gives "-".
        return date == null ? "-" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /**
     * Shows the thumbnail block of the asset's type and lets its open button open the asset.
     */
    private void bindOpenButton() {
        // All six blocks are hidden first, because showAsset runs again after each server reply
        // and the type may have changed.
        binding.pdfThumbnailView.getRoot().setVisibility(View.GONE);
        binding.textThumbnailView.getRoot().setVisibility(View.GONE);
        binding.imageThumbnailView.getRoot().setVisibility(View.GONE);
        binding.linkThumbnailView.getRoot().setVisibility(View.GONE);
        binding.scormThumbnailView.getRoot().setVisibility(View.GONE);
        binding.defaultThumbnailView.getRoot().setVisibility(View.GONE);
        String type = asset.getType();
        View.OnClickListener open = view -> openAsset();
        if (MediaType.PDF.getType().equals(type)) {
            binding.pdfThumbnailView.getRoot().setVisibility(View.VISIBLE);
            binding.pdfThumbnailView.pdfOpen.setOnClickListener(open);
        } else if (MediaType.TEXT.getType().equals(type)) {
            binding.textThumbnailView.getRoot().setVisibility(View.VISIBLE);
            binding.textThumbnailView.textOpenButton.setOnClickListener(open);
        } else if (MediaType.IMAGE.getType().equals(type) || MediaType.VIDEO.getType().equals(type)
                || MediaType.AUDIO.getType().equals(type)) {
            binding.imageThumbnailView.getRoot().setVisibility(View.VISIBLE);
            binding.imageThumbnailView.imageThumbnail.setImageResource(AppHelper.getFileThumbnailRes(type, asset.getUrlType()));
            binding.imageThumbnailView.imageOpen.setOnClickListener(open);
        } else if (MediaType.URL.getType().equals(type)) {
            binding.linkThumbnailView.getRoot().setVisibility(View.VISIBLE);
            binding.linkThumbnailView.linkOpen.setOnClickListener(open);
        } else {
            binding.defaultThumbnailView.getRoot().setVisibility(View.VISIBLE);
            binding.defaultThumbnailView.getRoot().setOnClickListener(open);
        }
    }

    /**
     * Counts the view on the server and in the store, then hands the asset to the viewer of its
     * type. Opening needs a connection, since every viewer streams or downloads the source.
     */
    void openAsset() {
        // Nothing happens when no stored asset was shown.
        if (asset == null) {
            return;
        }
        if (!AppHelper.isNetworkAvailable(this)) {
            AppHelper.showToast(this, getString(R.string.network_offline));
            return;
        }
        String source = asset.getSource(this);
        String type = asset.getType();
        // && binds tighter than ||, so an empty source is rejected for every type except TEXT,
        // whose content is read by asset id instead. Invalid types and SCORM are always rejected.
        if (!MediaType.isValidType(type) || MediaType.SCORM.getType().equals(type) || TextUtils.isEmpty(source) && !MediaType.TEXT.getType().equals(type)) {
            AppHelper.showToast(this, getString(R.string.update_asset));
            return;
        }
        // The view is recorded before any viewer starts, so it counts even if the viewer then
        // fails.
        markViewed();
        String title = title();
        String sourceName = AssetDetailActivity.class.getSimpleName();
        if (MediaType.PDF.getType().equals(type)) {
            // PDFs go through the download manager rather than a viewer activity.
            downloadAndOpen(source, title, "application/pdf");
        } else if (MediaType.TEXT.getType().equals(type)) {
            // The text viewer receives only the asset id, which is why an empty source was allowed
            // above.
            Intent intent = new Intent(this, TextSourceViewActivity.class);
            intent.putExtra("assetId", assetId);
            startActivity(intent);
        } else if (MediaType.AUDIO.getType().equals(type)) {
            openAudioPlayer(source, title, sourceName);
        } else if (MediaType.VIDEO.getType().equals(type)) {
            // The video player receives the ratio text, for example "16:9", which
            // AspectRatioHelper turns back into an AspectRatio.
            openVideoPlayer(source, title, sourceName, asset.getAspectRatio(this).getRatio());
        } else if (MediaType.IMAGE.getType().equals(type)) {
            ImageView thumbnail = binding.imageThumbnailView.imageThumbnail;
            openImageViewer(this, thumbnail, source, title, sourceName);
        } else {
            // Any remaining valid type, such as a URL, opens through the system view intent for
            // its source.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(source)));
        }
    }

    /**
     * The download manager opens the stored copy, or downloads it first and then opens it.
     */
    private void downloadAndOpen(String source, String title, String mimeType) {
        // The file id, extension, MIME type and translation id travel with the request to the
        // storage helper.
        DownloadRequest request = new DownloadRequest();
        request.setFileId(asset.getFileId());
        request.setTitle(title);
        request.setFileExtension(asset.getFileExtension());
        request.setSource(source);
        request.setMimeType(mimeType);
        request.setOrigin("Asset_detail");
        // The translation id is set only when a translation exists.
        if (asset.getTranslation(this) != null) {
            request.setTransId(asset.getTranslation(this).getTransId());
        }
        getBaseApplication().getStorageHelper().startDownload(request, true, null, null);
    }

    private void markViewed() {
        // The local view time is written first, so the history and the last-viewed date change
        // even if the request fails.
        repository.updateAsset(assetId, System.currentTimeMillis());
        libraryApi.postAssetViewed(assetId, new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The reply carries the updated asset, so counts and reactions are redrawn;
                // RefreshEvent then tells other subscribers.
                handleAssetReply((ApiResponse) result);
                EventBus.getDefault().post(new RefreshEvent(true));
            }

            @Override
            public void onFailure(Integer code, String message) {
                // Callbacks may run off the main thread, so the error toast is posted to the UI
                // thread.
                runOnUiThread(() -> ErrorHandler.handle(new ToastEvent(AssetDetailActivity.this, code, null, true, message, null)));
            }
        });
    }

    private void loadAssetDetail() {
        // The reply is handled by handleAssetReply, the same path used after a view, a reaction or
        // a new comment.
        libraryApi.loadAssetDetail(assetId, new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleAssetReply((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> ErrorHandler.handle(new ToastEvent(AssetDetailActivity.this, code, null, true, message, null)));
            }
        });
    }

    /**
     * Stores the asset the server sent and shows it again with its counts and reactions.
     */
    private void handleAssetReply(ApiResponse response) {
        try {
            // Runs on the callback's thread: parsing and saving happen here, and only the redraw
            // moves to the UI thread.
            JSONObject json = ResponseParser.parseResponse(response);
            LibraryAsset parsed = LibraryAsset.fromJson(json);
            List<LibraryAsset> assets = new ArrayList<>();
            assets.add(parsed);
            repository.saveAssets(assets, false);
            repository.saveTranslations(parsed.getTranslations(), false);
            List<AssetTagCount> reactions = new ArrayList<>();
            JSONArray array = json.optJSONArray("reactions");
            // The null check in the loop condition means a reply without "reactions" saves an
            // empty list.
            for (int i = 0; array != null && i < array.length(); i++) {
                AssetTagCount count = AssetTagCount.fromJson(array.getJSONObject(i));
                // Each count is tagged with this screen's asset id before it is saved.
                count.setAssetId(assetId);
                reactions.add(count);
            }
            // Saved only after every entry has parsed; one bad entry jumps to the catch below and
            // nothing more is saved.
            repository.saveEmojiReactions(reactions, assetId, true);
            runOnUiThread(() -> {
                // The asset is read back from the repository rather than taken from the parsed
                // object, so the screen shows what was stored.
                showAsset(repository.getAsset(this, assetId));
                showReactions(new EmojiRepository().getEmojis());
            });
        } catch (IOException | JSONException | ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    /**
     * Loads the organisation's emojis, the ones an asset can be reacted with.
     */
    private void loadEmojis() {
        emojiApi.loadEmojis(new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject json = ResponseParser.parseResponse((ApiResponse) result);
                    JSONArray array = json.optJSONArray("list");
                    List<Emoji> emojis = new ArrayList<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        emojis.add(Emoji.fromJson(array.getJSONObject(i)));
                    }
                    // Stored so that offline visits and failed loads can show the same emojis
                    // later.
                    new EmojiRepository().saveEmojis(emojis, true);
                    runOnUiThread(() -> showReactions(emojis));
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                // On failure the stored emojis are shown, which may be an empty list.
                runOnUiThread(() -> showReactions(new EmojiRepository().getEmojis()));
            }
        });
    }

    /**
     * The reacted row holds the org's emojis that this asset has counts for, with the user's own
     * reactions selected; the picker holds every org emoji.
     */
    private void showReactions(List<Emoji> orgEmojis) {
        List<Emoji> reacted = new ArrayList<>();
        // Each stored count is matched to the org emoji with the same short name.
        for (Object item : repository.getEmojiReactions(assetId)) {
            AssetTagCount count = (AssetTagCount) item;
            for (Emoji emoji : orgEmojis) {
                // Emojis without a short name and counts of zero are left out; for example, a
                // count of 3 for "smile" adds the org's "smile" emoji with a usage of 3.
                if (emoji.getShortName() != null && emoji.getShortName().equals(count.getShortName()) && count.getCount() > 0) {
                    // The org emoji objects themselves are changed, so the picker list passed
                    // below carries the same counts and selections.
                    emoji.setUsageCount(count.getCount());
                    emoji.setSelected(count.isChosen());
                    reacted.add(emoji);
                }
            }
        }
        // A null entry stands for the add-reaction button at the end of the row.
        reacted.add(null);
        // The limit is passed again when the list is set, so the row never shows more than
        // REACTION_LIMIT emojis.
        reactionAdapter.setEmojis(reacted, true, REACTION_LIMIT);
        reactableAdapter.setEmojis(orgEmojis, true);
    }

    @Override
    public void onReaction(Emoji emoji, boolean add) {
        // The picker closes on any choice, even when the request is then refused for lack of a
        // network.
        binding.socialReactableEmojisRecyclerview.setVisibility(View.GONE);
        if (!AppHelper.isNetworkAvailable(this)) {
            AppHelper.showToast(this, getString(R.string.network_offline));
            return;
        }
        emojiApi.submitEmojiReaction(new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Success reloads the asset detail, and its reply redraws the reactions with the
                // server's counts.
                loadAssetDetail();
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> ErrorHandler.handle(new ToastEvent(AssetDetailActivity.this, code, null, true, message, null)));
            }
        }, emoji.getShortName(), add ? "POST" : "DELETE", assetId);
    }

    @Override
    public void onAddReaction() {
        View picker = binding.socialReactableEmojisRecyclerview;
        // Each tap on the add button shows or hides the picker.
        picker.setVisibility(picker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void loadComments() {
        // Only the first page is requested; "GET" selects the method.
        libraryApi.loadComments(assetId, 1, new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject json = ResponseParser.parseResponse((ApiResponse) result);
                    JSONArray array = json.optJSONArray("list");
                    List<Comment> comments = new ArrayList<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        comments.add(Comment.fromJson(array.getJSONObject(i)));
                    }
                    // Saved before being shown, so later offline visits see the same list.
                    repository.saveComments(comments, assetId, true);
                    runOnUiThread(() -> {
                        commentAdapter.replaceComments(comments, true);
                        updateEmptyComments();
                    });
                } catch (IOException | JSONException | ModelCastException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> {
                    // On failure the stored comments are shown instead.
                    commentAdapter.replaceComments(repository.getCommentsWithUsers(assetId), true);
                    updateEmptyComments();
                });
            }
        }, "GET");
    }

    private void updateEmptyComments() {
        // The empty-state layout follows the adapter's count after every replace, add or update.
        boolean empty = commentAdapter.getItemCount() == 0;
        binding.commentsBottomsheetLayout.emptyCommentLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the text of the comment box as a new comment, or as the new text of the comment being
     * edited. Empty text is not sent.
     */
    private void postComment() {
        // Trimmed, so text made only of spaces counts as empty and nothing is sent.
        String text = binding.commentsBottomsheetLayout.postEditCommentEditTv.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        if (!AppHelper.isNetworkAvailable(this)) {
            AppHelper.showToast(this, getString(R.string.network_offline));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("comment_text", text);
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            return;
        }
        // The edit state is copied into finals before the request, because the fields are cleared
        // just below and the callback runs later.
        final Comment edited = editedComment;
        final int position = editedPosition;
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    Comment comment = Comment.fromJson(ResponseParser.parseResponse((ApiResponse) result));
                    repository.saveComment(comment, assetId, true);
                    runOnUiThread(() -> {
                        if (edited != null) {
                            // An edited comment replaces the entry at the position saved when
                            // editing began.
                            commentAdapter.updateComment(comment, position);
                        } else {
                            // A new comment also reloads the detail, so the comment count updates.
                            commentAdapter.addComment(comment);
                            loadAssetDetail();
                        }
                        // The box is cleared only on success; after a failure its text stays for
                        // another try.
                        binding.commentsBottomsheetLayout.postEditCommentEditTv.setText("");
                        updateEmptyComments();
                    });
                } catch (IOException | JSONException | ModelCastException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                runOnUiThread(() -> ErrorHandler.handle(new ToastEvent(AssetDetailActivity.this, code, null, true, message, null)));
            }
        };
        if (edited != null) {
            libraryApi.updateComment(assetId, edited.getId(), body, callback);
        } else {
            libraryApi.addComment(assetId, body, callback);
        }
        // Cleared whether or not the request succeeds, so a failed edit must be started again from
        // the edit action.
        editedComment = null;
        editedPosition = -1;
    }

    @Override
    public void onEditClicked(Comment comment, int position) {
        // Sets the state that postComment reads; the next send updates this comment instead of
        // adding a new one.
        editedComment = comment;
        editedPosition = position;
        binding.commentsBottomsheetLayout.postEditCommentEditTv.setText(comment.getText());
        binding.commentsBottomsheetLayout.postEditCommentEditTv.requestFocus();
    }

    /**
     * The ids of the list this asset was opened from, linked in the list's order.
     */
    private AssetNode buildAssetList() {
        List assets;
        // Ascending unless the filter map holds sort_by, whose value SortOrder.fromValue converts.
        SortOrder order = SortOrder.ASCENDING;
        Serializable filters = getIntent().getSerializableExtra("filterParams");
        if (filters instanceof Map && ((Map) filters).get("sort_by") != null) {
            order = SortOrder.fromValue(String.valueOf(((Map) filters).get("sort_by")));
        }
        // Priority is topic, then assessment, then view history, then the whole library. View
        // history ignores the sort order.
        if (topicId > 0L) {
            assets = repository.getAssetsByViewState(this, repository.getTopicIds(topicId), order, FileFilter.NONE, null);
        } else if (assessmentId > 0L) {
            assets = repository.getAssetsByViewState(this, repository.getAssessmentIds(assessmentId), order, FileFilter.NONE, null);
        } else if (viewHistoryAssets) {
            assets = repository.getRecentlyViewedAssets(this);
        } else {
            assets = repository.getAssetsByViewState(this, null, order, FileFilter.NONE, null);
        }
        AssetNode head = null;
        AssetNode tail = null;
        // A null list runs no loop and returns a null head. The tail pointer keeps the
        // repository's order; ids 4, 7, 9 become 4, then 7, then 9.
        for (Object item : assets == null ? Collections.emptyList() : assets) {
            AssetNode node = new AssetNode(((LibraryAsset) item).getFileId());
            if (head == null) {
                head = node;
            } else {
                tail.setNext(node);
            }
            tail = node;
        }
        return head;
    }

    private AssetNode findPrevious() {
        // The list is singly linked, so the scan looks for the node whose successor is this asset:
        // with 4, 7, 9 and assetId 7 it returns 4. The head has no previous node.
        for (AssetNode node = listHead; node != null; node = node.getNext()) {
            if (node.getNext() != null && assetId.equals(node.getNext().getId())) {
                return node;
            }
        }
        return null;
    }

    private void updateNavigation() {
        AssetNode current = AssetDetailLauncher.findInList(assetId, listHead);
        // Next shows only when this asset is in the list and has a successor, and previous only
        // when some node links to it. An asset not in the list hides both.
        binding.nextHolder.getRoot().setVisibility(current != null && current.getNext() != null ? View.VISIBLE : View.GONE);
        binding.previousHolder.getRoot().setVisibility(findPrevious() != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the asset after (forward) or before this one in the same list, in place of this
     * screen.
     */
    private void openNeighbour(boolean forward) {
        AssetNode current = AssetDetailLauncher.findInList(assetId, listHead);
        AssetNode target = forward ? (current == null ? null : current.getNext()) : findPrevious();
        // At either end of the list the tap does nothing.
        if (target == null) {
            return;
        }
        AssetParams params = new AssetParams();
        params.setAssetId(target.getId());
        // The current id is passed as the previous asset id for the next screen.
        params.setPreviousAssetId(assetId);
        params.setTopicId(topicId);
        params.setAssessmentId(assessmentId);
        params.setViewHistoryAssets(viewHistoryAssets);
        // The intent's extras are read again and passed on, so the next screen builds the same
        // list in the same order. Values of the wrong type become false or empty maps.
        Serializable awardPoints = getIntent().getSerializableExtra("award_points");
        params.setAwardPoints(awardPoints instanceof Boolean ? (Boolean) awardPoints : Boolean.FALSE);
        Serializable filters = getIntent().getSerializableExtra("filterParams");
        params.setFilterParams(filters instanceof Map ? (Map) filters : new HashMap());
        Serializable details = getIntent().getSerializableExtra("learningItemsDetail");
        params.setLearningItemsDetail(details instanceof Map ? (Map) details : new HashMap());
        params.setAssetPagination(getIntent().getSerializableExtra("assetPagination"));
        AssetDetailLauncher.startAssetDetail(this, true, forward, params);
    }
}
