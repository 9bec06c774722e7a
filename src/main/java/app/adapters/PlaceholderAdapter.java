/*
 * Shows a fixed count of five rows, each inflated from the layout resource passed to the
 * constructor, with nothing bound to them. Creating, counting and binding all go through the
 * methods below, and bindPlaceholder is the single bind step.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderAdapter extends RecyclerView.Adapter {
    private final int layoutRes;

    public PlaceholderAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * Intentionally empty: a placeholder row shows only its inflated layout, so binding leaves the
     * view as inflated.
     */
    public void bindPlaceholder(PlaceholderViewHolder holder, int position) {
    }

    @Override
    public PlaceholderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself; the parent is
        // still passed so the layout's root parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        return new PlaceholderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so five placeholder rows appear whatever the data.
        return 5;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlaceholder((PlaceholderViewHolder) holder, position);
    }

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        PlaceholderViewHolder(View view) {
            super(view);
        }
    }
}
