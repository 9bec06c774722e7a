/*
 * Feeds a RecyclerView with the reactions given so far, showing each emoji with its usage count
 * and a highlighted style when the user has selected it. In read-only mode every row is a plain
 * reaction row with no click handling. Otherwise the last row becomes an add-reaction button while
 * the list is still below the limit. A tap on a reaction toggles it through the listener, and a
 * tap on the add row calls onAddReaction. setEmojis changes the caller's list and can change the
 * limit before a full redraw.
 */
package app.reactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.model.Emoji;

import com.bumptech.glide.Glide;

import in.galrelix.rapl.R;
import in.galrelix.rapl.helpers.OkHttpGlideModule;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.binding.ReactedEmojiLayoutBinding;
import app.binding.AddReactionBinding;

import app.util3.FontManager;

import listeners.EmojiReactionListener;

/**
 * ReactionAdapter shows the reactions given so far, with an entry to add a new one.
 */
public final class ReactionAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_REACTION = 0;
    private static final int VIEW_TYPE_ADD = 1;
    private static final int VIEW_TYPE_READONLY = 2;

    private final Context context;
    /**
     * The caller's list, changed in place by setEmojis. onBindViewHolder wires the add click only
     * when the entry at the add row's position is null.
     */
    private final List<Emoji> emojis;
    private final EmojiReactionListener listener;
    private int limit;
    private final boolean readOnly;

    public ReactionAdapter(Context context,
                           List<Emoji> reactedEmojis,
                           EmojiReactionListener emojiReactionListener,
                           int limit,
                           boolean readOnly) {
        super();
        this.context = context;
        this.emojis = reactedEmojis;
        this.listener = emojiReactionListener;
        this.limit = limit;
        this.readOnly = readOnly;
    }

    // This method loads emoji image using Glide Library
    private void loadEmojiImage(final Context context, final String emojiUrl, final ImageView imageView) {
        // Builds the request from the application context rather than the view's, with the
        // add-reaction icon shown while loading and on failure.
        Glide.with(context.getApplicationContext())
                .load(OkHttpGlideModule.buildGlideUrl(context, emojiUrl))
                .apply(new RequestOptions().placeholder(R.drawable.ic_add_reaction)
                        .error(R.drawable.ic_add_reaction))
                .into(imageView);
    }

    // This method updates adapter with new reacted emojis
    public void setEmojis(List<Emoji> reactableEmojis, boolean isRefresh, int limit) {
        // With isRefresh false the new entries are appended. The limit is stored before
        // notifyDataSetChanged so the redraw's getItemViewType calls already see the new value.
        if (isRefresh) {
            emojis.clear();
        }
        this.limit = limit;
        emojis.addAll(reactableEmojis);
        notifyDataSetChanged();
    }

    // This method give item count of reacted emojis list
    @Override
    public int getItemCount() {
        return emojis.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add type goes only to the last position, and only while that position is below limit
        // - 1. With limit 5 and 3 entries, position 2 passes 2 < 4 and becomes the add row. With 5
        // entries, position 4 fails 4 < 4 and stays a reaction row.
        if(readOnly)
            return VIEW_TYPE_READONLY;
        else return position == emojis.size() - 1 && position < limit - 1 ? VIEW_TYPE_ADD : VIEW_TYPE_REACTION;
    }

    // This method listens and handles clicks of reacted emojis, add new reactions.
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Reaction and read-only rows both get ReactedEmojiViewHolder. A null entry in such a row
        // matches neither branch, so that holder is left untouched.
        if (holder instanceof ReactedEmojiViewHolder && emojis.get(position) != null) {
            loadEmojiImage(context, emojis.get(position).getSource(), ((ReactedEmojiViewHolder) holder).getEmojiImage());
            // A count of zero hides the label instead of showing 0.
            if (emojis.get(position).getUsageCount() != 0) {
                ((ReactedEmojiViewHolder) holder).getCountView().setText(String.valueOf(emojis.get(position).getUsageCount()));
                ((ReactedEmojiViewHolder) holder).getCountView().setVisibility(View.VISIBLE);
            } else {
                ((ReactedEmojiViewHolder) holder).getCountView().setVisibility(View.GONE);
            }

            // Both branches set the background and the text colour, so a recycled holder always
            // ends up in one of the two styles.
            if (emojis.get(position).isSelected()) {
                ((ReactedEmojiViewHolder) holder).getContainer()
                        .setBackground(ContextCompat.getDrawable(context, R.drawable.reaction_bg));
                ((ReactedEmojiViewHolder) holder).getCountView()
                        .setTextColor(context.getResources().getColor(R.color.navyBlue, null));

            } else {
                ((ReactedEmojiViewHolder) holder).getContainer()
                        .setBackground(ContextCompat.getDrawable(context, R.drawable.un_reaction_bg));
                ((ReactedEmojiViewHolder) holder).getCountView()
                        .setTextColor(context.getResources().getColor(R.color.raplBlack, null));
            }
            // Read-only rows get no click listener. A tap sends false for an emoji that is already
            // selected and true otherwise, so each tap toggles the user's reaction.
            if (!readOnly) holder.itemView.setOnClickListener(view -> {
                if (emojis.get(position).isSelected()) {
                    listener.onReaction(emojis.get(position), false);
                } else {
                    listener.onReaction(emojis.get(position), true);
                }
            });
            ((ReactedEmojiViewHolder) holder).setupFont();
        } else if (emojis.get(position) == null && holder instanceof AddEmojiViewHolder) {
            // An add row gets this handler only when its entry is null, so a non-null last item
            // shown as an add row does not respond to taps.
            holder.itemView.setOnClickListener(view -> listener.onAddReaction());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only VIEW_TYPE_ADD gets the add-reaction layout; VIEW_TYPE_REACTION and
        // VIEW_TYPE_READONLY share the reacted-emoji layout.
        if (viewType == VIEW_TYPE_ADD) {
            ConstraintLayout layout = AddReactionBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false).getRoot();
            return new AddEmojiViewHolder(layout);
        } else {
            ReactedEmojiLayoutBinding binding = ReactedEmojiLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ReactedEmojiViewHolder(binding);
        }

    }
    /**
     * AddEmojiViewHolder holds add emojis view and other required elements for recycler view.
     */
    public static final class AddEmojiViewHolder extends RecyclerView.ViewHolder {

        public AddEmojiViewHolder(View view) {
            super(view);
        }
    }

    /**
     * ReactedEmojiViewHolder holds reacted emojis and other required elements for recycler view.
     */
    public static final class ReactedEmojiViewHolder extends RecyclerView.ViewHolder {

        private final ImageView emojiImage;
        private final TextView countView;
        private final ConstraintLayout container;

        public ReactedEmojiViewHolder(ReactedEmojiLayoutBinding reactedEmojiLayoutBinding) {
            super(reactedEmojiLayoutBinding.getRoot());
            this.emojiImage = reactedEmojiLayoutBinding.reactableEmojiImg;
            this.countView = reactedEmojiLayoutBinding.emojiReactionCountTv;
            this.container = reactedEmojiLayoutBinding.emojisContainer;
        }

        // This method returns emoji image view
        public ImageView getEmojiImage() {
            return emojiImage;
        }

        public ConstraintLayout getContainer() {
            return container;
        }

        public TextView getCountView() {
            return countView;
        }

        /**
         * Looks up the count label's typeface from FontManager by the name worksansRegular; called
         * each time a reaction row is bound.
         */
        public void setupFont() {
            countView.setTypeface(FontManager.Companion.getFont("worksansRegular"));
        }
    }
}
