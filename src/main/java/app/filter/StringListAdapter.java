/*
 * Displays a list of strings as single text rows, each set in the font FontManager returns for
 * "worksansRegular".
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.AssetCategoryBinding;

import app.util3.FontManager;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {

    /**
     * Held by reference: setItems clears and refills the caller's list, which must therefore
     * support clear and addAll.
     */
    private final List<String> items;

    public StringListAdapter(List<String> items){
        this.items=items;
    }

    @NonNull
    @Override
    public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AssetCategoryBinding binding = AssetCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StringViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StringViewHolder holder, int position) {
        String item = items.get(position);
        holder.bind(item);
    }

    static class StringViewHolder extends RecyclerView.ViewHolder
    {
        final TextView label;

        StringViewHolder(AssetCategoryBinding binding)
        {
            super(binding.getRoot());
            label=binding.assetCategoryItem;
            // The font is set once, when the holder is created, since bind only changes the text.
            label.setTypeface(FontManager.getFont("worksansRegular"));
        }

        void bind(String item)
        {
            label.setText(item);
        }
    }

    /**
     * Rebinds every row after replacing the contents, since no finer change notice is sent.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
