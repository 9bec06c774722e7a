/*
 * Shows a list of node assignments as rows, each displaying its node's name in the semi-bold font.
 * onCreateViewHolder inflates a row from its binding. onBindViewHolder then goes through bindNode
 * to bindNodeView, which finds the name view by id and fills it from the node at that position.
 */
package app.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.NodeListItemBinding;
import app.model.NodeAssignment;
import app.util3.FontManager;

import in.galrelix.rapl.R;

import java.util.List;

public class NodeAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so changes made to this list by its owner show after the next bind.
     */
    private final List nodes;

    public NodeAdapter(List nodes) {
        this.nodes = nodes;
    }

    /**
     * Looks up the name view with findViewById on each bind instead of caching it in the holder,
     * and sets the font each time too.
     */
    private void bindNodeView(View root, int position) {

        NodeAssignment node = (NodeAssignment) nodes.get(position);
        TextView titleView = root.findViewById(R.id.node_name);

        Typeface semiBold = FontManager.getFont("worksansSemiBold");

        titleView.setTypeface(semiBold);
        titleView.setText(node.getName());
    }

    /**
     * Keeps only the row root. The views inside it are found again on every bind.
     */
    static class NodeViewHolder extends RecyclerView.ViewHolder {
        final View root;

        NodeViewHolder(NodeListItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
        }

    }

    public void bindNode(NodeViewHolder holder, int position) {

        bindNodeView(holder.root, position);
    }

    @Override
    public NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        NodeListItemBinding binding = NodeListItemBinding.inflate(inflater, parent, false);
        return new NodeViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindNode((NodeViewHolder) holder, position);
    }

}
