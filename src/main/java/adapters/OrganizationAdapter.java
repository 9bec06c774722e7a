/*
 * Shows the organizations in the given list as cards and closes the list with a single footer row,
 * both built from one inflated layout whose view holders hide whichever container they don't use.
 * Tapping a card selects that organization in the hosting activity, its remove icon hands the
 * holder to the listener as a swipe, and the footer asks the listener to clear input. The list
 * passed in is kept and changed in place by setItems, so the caller must notify the adapter
 * afterwards.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SubViewRecentOrgListBinding;
import app.model.RecentOrganization;
import app.util3.FontManager;

import in.galrelix.rapl.activities.OrganizationActivity;

import java.util.List;

import listeners.OrganizationItemListener;

/**
 * Lists the recent organizations followed by one footer row for typing another domain. Both row
 * types inflate the same item layout and differ only in which container is shown.
 */
public class OrganizationAdapter extends RecyclerView.Adapter {
    private static final int ITEM = 0;
    private static final int FOOTER = 1;

    private final OrganizationActivity activity;
    /**
     * Held by reference: setItems empties and refills this very list, so the caller's list changes
     * too.
     */
    private final List items;
    private final OrganizationItemListener listener;

    public OrganizationAdapter(OrganizationActivity activity, List items, OrganizationItemListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Replaces the contents of the list given to the constructor. Nothing is notified here.
     */
    public void setItems(List items) {
        // Passing the held list itself would otherwise clear it before addAll copies from it,
        // leaving it empty.
        if (items == this.items) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer
        return position < getItemCount() - 1 ? ITEM : FOOTER;
    }

    @Override
    public int getItemCount() {
        // One more than the list for the footer: three organizations give four rows, positions 0
        // to 2 as items and 3 as the footer; an empty list still shows the footer alone.
        return this.items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubViewRecentOrgListBinding binding = SubViewRecentOrgListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // viewType decides the holder, and each holder's constructor sets which container is
        // visible, so a holder is never rebound as the other row type.
        if (viewType == ITEM) {
            return new OrganizationViewHolder(binding);
        }
        return new AddItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrganizationViewHolder) {
            OrganizationViewHolder orgHolder = (OrganizationViewHolder) holder;
            // Positions below the footer index map straight onto the list, so only a holder of the
            // item type reaches this cast.
            RecentOrganization organization = (RecentOrganization) this.items.get(position);
            orgHolder.name.setText(organization.getName());
            orgHolder.domain.setText(organization.getSlug());
            // Listeners are set again on each bind so they capture the organization and holder of
            // the current position rather than those of a recycled row.
            orgHolder.card.setOnClickListener(view -> activity.selectOrganization(organization));
            orgHolder.remove.setOnClickListener(view -> listener.onItemSwiped(orgHolder));
        } else if (holder instanceof AddItemViewHolder) {
            ((AddItemViewHolder) holder).container.setOnClickListener(view -> listener.clearInput());
        }
    }

    static class OrganizationViewHolder extends RecyclerView.ViewHolder {
        final ConstraintLayout card;
        final TextView name;
        final TextView domain;
        final ImageView remove;

        OrganizationViewHolder(SubViewRecentOrgListBinding binding) {
            super(binding.getRoot());
            this.card = binding.orgInfoLayout;
            this.name = binding.orgName;
            this.domain = binding.domainName;
            this.remove = binding.imgRemoveOrg;
            binding.useAnotherOrgContainer.setVisibility(View.GONE);
            this.card.setVisibility(View.VISIBLE);
            this.name.setTypeface(FontManager.getFont("worksansSemiBold"));
            this.domain.setTypeface(FontManager.getFont("worksansRegular"));
        }
    }

    /**
     * The footer row: the organization card is hidden and the "use another organization"
     * container is shown.
     */
    public static class AddItemViewHolder extends RecyclerView.ViewHolder {
        final ConstraintLayout container;

        AddItemViewHolder(SubViewRecentOrgListBinding binding) {
            super(binding.getRoot());
            binding.orgInfoLayout.setVisibility(View.GONE);
            this.container = binding.useAnotherOrgContainer;
            this.container.setVisibility(View.VISIBLE);
            binding.useAnotherAccTv.setTypeface(FontManager.getFont("worksansSemiBold"));
            binding.orgNotSeeHintTv.setTypeface(FontManager.getFont("worksansRegular"));
        }
    }
}
