/*
 * Feeds a RecyclerView with the emojis a user can pick as a reaction. Each row inflates the
 * ReactableEmojisBinding layout and loads the emoji image from its source URL through Glide. A tap
 * is reported to the listener as onReaction(emoji, true). The backing list is the one passed in,
 * and setEmojis changes it in place before triggering a full redraw.
 */
package app.reactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.Emoji;

import in.galrelix.rapl.R;
import in.galrelix.rapl.helpers.OkHttpGlideModule;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.binding.ReactableEmojisBinding;

import listeners.EmojiReactionListener;

/**
 * ReactableEmojiAdapter shows the emojis a user can react with.
 */
public final class ReactableEmojiAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * The same list instance the caller passed in; setEmojis clears and appends to it, so the
     * caller's list changes too.
     */
    private final List<Emoji> emojis;
    private final EmojiReactionListener listener;

    public ReactableEmojiAdapter(Context context, List<Emoji> reactableEmojis,
                                 EmojiReactionListener reactionListener) {
        super();
        this.context = context;
        this.emojis = reactableEmojis;
        this.listener = reactionListener;
    }

    // This method loads emoji image using Glide Library
    private void loadEmojiImage(final Context context, final String emojiUrl, final ImageView imageView) {
        // Builds the request from the application context rather than the view's, and shows the
        // add-reaction icon both while loading and when the load fails.
        Glide.with(context.getApplicationContext())
                .load(OkHttpGlideModule.buildGlideUrl(context, emojiUrl))
                .apply(new RequestOptions().placeholder(R.drawable.ic_add_reaction)
                        .error(R.drawable.ic_add_reaction))
                .apply(new RequestOptions())
                .into(imageView);
    }

    // This method binds the emoji image and handles clicks on it
    public void bindEmoji(final ReactableEmojiAdapter.ReactableEmojiViewHolder viewHolder, final int position) {

        loadEmojiImage(context, emojis.get(position).getSource(), viewHolder.getEmojiImage());
        // Every tap reports the emoji as a new reaction (true); this list has no way to remove a
        // reaction.
        viewHolder.itemView.setOnClickListener(view -> listener.onReaction(emojis.get(position), true));
    }

    @Override
    public ReactableEmojiAdapter.ReactableEmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReactableEmojisBinding binding  = ReactableEmojisBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ReactableEmojiViewHolder(binding);
    }

    // This method updates adapter with new reactable emojis
    public void setEmojis(List<Emoji> emojis, boolean isRefresh) {
        // With isRefresh false the new emojis go after the existing ones, so 3 existing plus 2 new
        // gives 5 items; with true the list is replaced.
        if (isRefresh) {
            this.emojis.clear();
        }
        this.emojis.addAll(emojis);
        notifyDataSetChanged();
    }

    // This method give item count of reactable emojis list
    @Override
    public int getItemCount() {
        return emojis.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ReactableEmojiViewHolder.
        bindEmoji(((ReactableEmojiViewHolder)holder), position);
    }

    /**
     * ReactableEmojiViewHolder holds emojis and other required elements for recycler view.
     */
    public static final class ReactableEmojiViewHolder extends RecyclerView.ViewHolder {

        private final ReactableEmojisBinding binding;
        private final ImageView emojiImage;

        public ReactableEmojiViewHolder(ReactableEmojisBinding reactableEmojisBinding) {
            super(reactableEmojisBinding.getRoot());
            this.binding = reactableEmojisBinding;
            this.emojiImage = reactableEmojisBinding.reactableEmojiImage;
        }

        // This method returns emoji image view
        public ImageView getEmojiImage() {
            return emojiImage;
        }
    }
}
