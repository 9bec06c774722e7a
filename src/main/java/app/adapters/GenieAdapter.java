/*
 * Renders a question-and-answer conversation in which each GenieQAData is one row, bound in one of
 * three states: waiting, failed or answered. The host appends a question with addQuestion and
 * later fills it with updateResponse or replaceItem. Every user action on a row, whether retry,
 * like, dislike, feedback or skip, goes back to the ItemActionListener with the row's current
 * adapter position. Rating is two-step: a like or dislike is sent with TAG_REACTION, then the
 * written feedback with TAG_FEEDBACK, while the row's feedback flags decide which parts are shown.
 */
package app.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AskGenieQuesAnsBinding;
import app.callback.ItemActionListener;
import app.model.Organization;
import app.model.User;
import app.util3.FontManager;
import app.util3.OrgUtils;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import models.GenieQAData;

import org.commonmark.ext.gfm.tables.TablesExtension;
import org.commonmark.parser.Parser;

/**
 * Rows of the Genie conversation: the user's question, then either a loading placeholder, the
 * answer rendered from Markdown, or an error with a retry button. An answer can be rated with a
 * like or dislike, after which an optional written feedback can be sent or skipped.
 */
public class GenieAdapter extends RecyclerView.Adapter<GenieAdapter.GenieViewHolder> {
    public static final int REACTION_LIKE = 1;
    /**
     * Passed as the reaction argument of onItemAction and stored on the item; binding compares the
     * stored reaction with them to choose which rating icon stays visible.
     */
    public static final int REACTION_DISLIKE = -1;
    /** Tag of a rating sent on its own; the row then waits for the written feedback. */
    public static final String TAG_REACTION = "GENIE_REACTION";
    /** Tag of the written feedback; it ends the rating of the row. */
    public static final String TAG_FEEDBACK = "GENIE_FEEDBACK";
    public static final String NETWORK_ERROR = "GENIE_NETWORK_ERROR";

    private final Context context;
    private final ItemActionListener listener;
    /**
     * Owned by the adapter: the host changes it only through addQuestion, updateResponse and
     * replaceItem.
     */
    private final List<GenieQAData> items = new ArrayList<>();
    private final Markwon markwon;

    public GenieAdapter(Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        // Tables in answers are parsed with the GitHub tables extension of commonmark.
        this.markwon = Markwon.builder(context)
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureParser(@NonNull Parser.Builder builder) {
                        builder.extensions(Collections.singleton(TablesExtension.create()));
                    }
                })
                .build();
    }

    /**
     * Appends a question whose answer is still awaited.
     */
    public void addQuestion(GenieQAData data) {
        items.add(data);
        // Only the new last row is announced, so rows already shown are not redrawn.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Puts the answer (or the error, when errorType is given) in place of the row at position,
     * or of the last row when position is null.
     */
    public void updateResponse(GenieQAData data, String errorType, Integer position) {
        // Nothing is replaced when there is no row yet.
        if (items.isEmpty()) {
            return;
        }
        // Example: with three rows and a null position, row 2 is replaced; a position of 5 is
        // ignored.
        int index = position != null ? position : items.size() - 1;
        if (index < 0 || index >= items.size()) {
            return;
        }
        if (errorType != null) {
            // The error is written onto the new data itself, and a non-null error type is what
            // makes the row bind as failed.
            data.setErrorType(errorType);
        }
        items.set(index, data);
        notifyItemChanged(index);
    }

    /**
     * Puts data in place of the row at position; the tag says which action led to it.
     */
    public void replaceItem(GenieQAData data, int position, String tag) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.set(position, data);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public GenieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout; onBindViewHolder switches parts of it on and off.
        return new GenieViewHolder(AskGenieQuesAnsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GenieViewHolder holder, int position) {
        GenieQAData data = items.get(position);
        AskGenieQuesAnsBinding binding = holder.binding;

        binding.genieUserQuestion.setText(data.getQuestion());
        // The initial is looked up from the session on every bind.
        binding.genieUserInitialTv.setText(userInitial());

        boolean failed = data.getErrorType() != null;
        // Checked before the error: a row with an error type that is not marked as answered still
        // shows the loading placeholder.
        if (!data.isAnswerReceived()) {
            binding.genieAnswerTextViewShimmer.setVisibility(View.VISIBLE);
            binding.genieAnswerTextViewShimmer.startShimmer();
            // Every answer part is hidden here because a recycled holder may have shown another
            // row's answer.
            binding.genieResponseTv.setVisibility(View.GONE);
            binding.genieResponseBtnContainer.setVisibility(View.GONE);
            binding.genieReactionViewsContainer.setVisibility(View.GONE);
            binding.genieFeedbackAckViewsContainer.setVisibility(View.GONE);
            return;
        }
        binding.genieAnswerTextViewShimmer.stopShimmer();
        binding.genieAnswerTextViewShimmer.setVisibility(View.GONE);
        binding.genieResponseTv.setVisibility(View.VISIBLE);
        if (failed) {
            // A failed row shows its answer text plain, without Markdown.
            binding.genieResponseTv.setText(data.getAnswer());
            binding.genieResponseBtnContainer.setVisibility(View.VISIBLE);
            binding.genieResponseRetryBtn.setOnClickListener(v -> retry(holder));
            binding.genieReactionViewsContainer.setVisibility(View.GONE);
            binding.genieFeedbackAckViewsContainer.setVisibility(View.GONE);
            return;
        }
        // A null answer renders as empty text.
        markwon.setMarkdown(binding.genieResponseTv, data.getAnswer() != null ? data.getAnswer() : "");
        binding.genieResponseBtnContainer.setVisibility(View.GONE);

        // A rating needs the server's message id; it can be given once per answer.
        boolean canRate = data.getMessageId() != 0;
        binding.genieReactionViewsContainer.setVisibility(canRate ? View.VISIBLE : View.GONE);
        // Before feedback is submitted both icons show; afterwards only the one matching the
        // stored reaction stays. Example: a submitted dislike (-1) hides the like icon.
        binding.genieLikeImgContainer.setVisibility(!data.isFeedbackSubmitted() || data.getReaction() == REACTION_LIKE ? View.VISIBLE : View.GONE);
        binding.genieDislikeImgContainer.setVisibility(!data.isFeedbackSubmitted() || data.getReaction() == REACTION_DISLIKE ? View.VISIBLE : View.GONE);
        binding.genieLikeImgContainer.setOnClickListener(v -> react(holder, REACTION_LIKE));
        binding.genieDislikeImgContainer.setOnClickListener(v -> react(holder, REACTION_DISLIKE));
        binding.genieCopyImgContainer.setOnClickListener(v -> copyAnswer(data));

        binding.genieFeedbackAckViewsContainer.setVisibility(data.isAwaitingFeedback() ? View.VISIBLE : View.GONE);
        // Cleared on each bind so text typed for one row does not reappear in a recycled holder.
        binding.askGenieFeedbackETV.setText("");
        binding.askGenieFeedbackETV.setTypeface(FontManager.getTypeface("worksansRegular"));
        binding.askGenieFeedbackETV.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The ask bar makes way while feedback is typed.
                listener.onRefreshed(false);
            }
        });
        // Click handlers take the holder, not the bound position, and read its adapter position
        // when clicked, so rows inserted or changed since binding are still found.
        binding.genieFeedbackSubmitBtn.setOnClickListener(v -> submitFeedback(holder));
        binding.genieFeedBackDenyBtn.setOnClickListener(v -> skipFeedback(holder));
    }

    private void retry(GenieViewHolder holder) {
        // A holder whose row is gone or not yet laid out reports NO_POSITION and is ignored.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        GenieQAData data = items.get(position);
        // The error is cleared on the stored item before asking again, and the listener gets the
        // row index, which updateResponse accepts as its position.
        data.setErrorType(null);
        Organization organization = OrgUtils.getOrgOrLogout(context);
        // No request is made when there is no organization or its domain is empty.
        if (organization != null && !TextUtils.isEmpty(organization.getDomain())) {
            listener.onItemOpened(data, organization.getDomain(), position);
        }
    }

    private void react(GenieViewHolder holder, int reaction) {
        int position = holder.getBindingAdapterPosition();
        // A rating can't change once feedback has been submitted for the row.
        if (position == RecyclerView.NO_POSITION || items.get(position).isFeedbackSubmitted()) {
            return;
        }
        GenieQAData data = items.get(position);
        data.setReaction(reaction);
        listener.onItemAction(data, reaction, null, position, TAG_REACTION);
    }

    private void submitFeedback(GenieViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String feedback = holder.binding.askGenieFeedbackETV.getText().toString().trim();
        // Blank or whitespace-only feedback sends nothing.
        if (TextUtils.isEmpty(feedback)) {
            return;
        }
        GenieQAData data = items.get(position);
        // The feedback goes out with the reaction that react stored on the item.
        listener.onItemAction(data, data.getReaction(), feedback, position, TAG_FEEDBACK);
    }

    private void skipFeedback(GenieViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Skipping only clears the waiting flag and redraws the row; no feedback is sent, and
        // onRefreshed(true) is the counterpart of the call made when the feedback field gains
        // focus.
        items.get(position).setAwaitingFeedback(false);
        notifyItemChanged(position);
        listener.onRefreshed(true);
    }

    private void copyAnswer(GenieQAData data) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing is copied, and no toast shown, when the answer is null.
        if (clipboard != null && data.getAnswer() != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("genie_answer", data.getAnswer()));
            Toast.makeText(context, R.string.genie_answer_copied, Toast.LENGTH_SHORT).show();
        }
    }

    private String userInitial() {
        User user = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();
        if (user == null || TextUtils.isEmpty(user.getFirstName())) {
            return "";
        }
        // Only the first character is kept and upper-cased, so a lowercase first name still gives
        // a capital initial.
        return user.getFirstName().substring(0, 1).toUpperCase();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class GenieViewHolder extends RecyclerView.ViewHolder {
        final AskGenieQuesAnsBinding binding;

        GenieViewHolder(AskGenieQuesAnsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
