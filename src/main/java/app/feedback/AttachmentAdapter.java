/*
 * Shows a list of Recipient labels as tag views, with one bold-or-regular flag shared by every
 * row. Callers fill the list with setItems and change the style with setBold. Each of these calls
 * rebinds all rows, and bindItem reads the flag again at bind time.
 */
package app.feedback;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.acknowledgement.Recipient;
import app.binding.FeedbackTagBinding;
import app.util3.FontManager;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter {
    private final Context context;
    private boolean boldText;
    /**
     * Raw list that must hold only Recipient objects, because bindItem casts each element.
     */
    private final List items = new ArrayList();

    public AttachmentAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setBold(boolean value) {
        this.boldText = value;
        this.notifyDataSetChanged();
    }

    /**
     * The label and typeface are set on every bind, so a reused holder never keeps the previous
     * row's style. The SemiBold face set in the holder constructor is always replaced here.
     */
    public void bindItem(AttachmentViewHolder holder, int position) {
        (holder.textView).setText(((Recipient) items.get(position)).getLabel());

        if(boldText) {
            (holder.textView).setTypeface(FontManager.getFont("worksansRegular"), Typeface.BOLD);
        } else {
            (holder.textView).setTypeface(FontManager.getFont("worksansRegular"));
        }
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedbackTagBinding item = FeedbackTagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AttachmentViewHolder(item);
    }

    /**
     * Copies the given elements into the adapter's own list. Later changes to the caller's list
     * are not shown until setItems is called again.
     */
    public void setItems(List items) {
        (this.items).clear();
        (this.items).addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AttachmentViewHolder) holder, position);
    }

    static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public AttachmentViewHolder(FeedbackTagBinding view) {
            super(view.getRoot());
            this.textView = view.feedbackTagTv;
            this.textView.setTypeface(FontManager.getFont("worksansSemiBold"));
        }
    }
}
