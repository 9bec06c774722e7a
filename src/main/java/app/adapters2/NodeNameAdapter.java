/*
 * Lists AssignedBundle entries in a RecyclerView, one row per entry, showing only its name in a
 * semibold font. Rows have no click handling, and the adapter never changes its list or notifies
 * itself, so the caller must call a notify method after editing the list it passed in.
 */
package app.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;

import java.util.List;

import leaderboard.AssignedBundle;

import app.binding.NodeListItemBinding;

import app.util3.FontManager;

public class NodeNameAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so any change the caller makes to this list affects what the adapter
     * shows.
     */
    private final List nodes;

    public NodeNameAdapter(List nodes) {
        this.nodes = nodes;
    }

    /**
     * Finds the name view and sets its typeface on every bind, rather than caching the view in the
     * holder.
     */
    private void bindNode(View view, int position) {
        AssignedBundle node = (AssignedBundle) nodes.get(position);
        TextView nameView = view.findViewById(R.id.node_name);
        nameView.setTypeface(FontManager.getFont("worksansSemiBold"));
        nameView.setText(node.getName());
    }

    public void bindHolder(NodeHolder holder, int position) {
        bindNode(holder.root, position);
    }

    @Override
    public NodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NodeListItemBinding binding = NodeListItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new NodeHolder(binding);
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NodeHolder) holder, position);
    }

    static class NodeHolder extends RecyclerView.ViewHolder {
        final View root;

        NodeHolder(NodeListItemBinding binding) {
            super(binding.getRoot());
            this.root =binding.getRoot();
        }
    }
}
