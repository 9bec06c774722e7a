/*
 * Shows the descriptions of reportable issues, one per row, from a list the caller supplies and
 * setIssues refills in place. Each row is bound from its position, tagged with its issue and sends
 * its clicks to the shared listener, which can read the issue from the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;

import java.util.List;

import app.binding.ReportedIssueListBinding;

import app.util3.FontManager;

import app.listeners.ItemClickListener;

import app.model.translation.ReportableIssue;

public class IssueAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Holds ReportableIssue items, cast in bindIssue; it is the caller's list, and setIssues
     * clears and refills it in place.
     */
    private final List issues;

    private final ItemClickListener clickListener;

    public IssueAdapter(final Context context, final List                issues,
                        final ItemClickListener clickListener) {
        this.context = context;
        this.issues = issues;
        this.clickListener = clickListener;
    }

    /**
     * Uses the description translated for the context and the semi-bold face, set on every bind
     * because rows are reused.
     */
    private void bindIssue(final View view, final int position) {
        final ReportableIssue issue = (ReportableIssue) issues.get(position);
        view.setTag(issue);
        final TextView label = view.findViewById(R.id.issue_text);
        label.setTypeface(FontManager.getFont("worksansSemiBold"));
        label.setText(issue.getTranslationFor(context).getDescription());
        // The method reference passes the clicked View, whose tag is the issue.
        view.setOnClickListener(clickListener::onItemClick);
    }

    public void bindViewHolder(final IssueAdapter.ViewHolder holder, final int position) {

        bindIssue(holder.root, position);
    }

    @Override
    public IssueAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ReportedIssueListBinding binding = ReportedIssueListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new IssueAdapter.ViewHolder(binding);
    }

    /**
     * Replaces all items and refreshes every row, since the count and positions may all change.
     */
    public void setIssues(final List issues) {
        this.issues.clear();
        this.issues.addAll(issues);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return issues.size();

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View root;

        ViewHolder(final ReportedIssueListBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
        }
    }

}
