/*
 * Adapts two lists to one RecyclerView row layout: issue category names while browsing, or
 * reportable issues whose descriptions show the search query highlighted while searching. The
 * searchMode flag decides both the item count and which list bindItem reads, so the two always
 * agree; setCategories turns it off, and setSearchResults turns it on and stores the query used
 * for highlighting. Both backing lists come from the caller and are cleared and refilled in place
 * by the setters. Each bound row carries its model object as the view tag and forwards clicks to
 * the shared listener.
 */
package app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;

import java.util.List;

import app.binding.IssueCategoryListBinding;

import app.model.translation.IssueCategory;
import app.model.translation.ReportableIssue;

import app.util3.CustomTypefaceSpan;
import app.util3.FontManager;

import app.listeners.ItemClickListener;

import app.label.LabelFormatter;

public class CategoryAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Holds IssueCategory items, cast in bindItem; it is the caller's list, so the clear and
     * addAll in setCategories change it for the caller too.
     */
    private final List categories;
    /**
     * Holds ReportableIssue items shown in search mode, cast in bindItem; also the caller's list,
     * mutated in place by setSearchResults.
     */
    private final List results;

    private final ItemClickListener clickListener;

    private final LabelFormatter labelFormatter;
    /**
     * Chooses which list getItemCount and bindItem use: results when true, categories when false.
     */
    private boolean searchMode;
    /**
     * Set only by setSearchResults and applied to every search row, including rows appended later.
     */
    private String query;

    public CategoryAdapter(final Context context, final List            categories, final List results,
                           final ItemClickListener clickListener, final boolean searchMode) {
        this.context = context;
        this.categories = categories;
        this.results = results;
        this.clickListener = clickListener;
        this.searchMode = searchMode;

        // Built once per adapter and used only in search mode, to look up the category name shown
        // before each result.
        labelFormatter = new LabelFormatter(context);
    }

    // Highlights each run of characters that matches the query, skipping the optional category prefix.
    private SpannableString getHighlightedSearchString(final String matchingCategory,
                                                       final String text, final String match) {
        final SpannableString span;
        final char[] alphabets;
        int start = 0;
        int totalChars = 0;
        final String transformedText;
        // With a category, the text becomes "name : text" and scanning starts after the prefix, so
        // the prefix is never highlighted. For "Power" the prefix "Power : " is 8 characters, so
        // start is 8, and the 18dp size span covers indexes 0 to 7 because
        // matchingCategory.length() + 3 equals start.
        if (matchingCategory != null) {
            final String categoryString = matchingCategory + " : ";
            start = categoryString.length();
            transformedText = matchingCategory + " : " + text;
            span = new SpannableString(transformedText);
            span.setSpan(new AbsoluteSizeSpan(18, true), 0, matchingCategory.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            transformedText = text;
            span = new SpannableString(text);
        }
        // Characters are compared with ==, so matching is case-sensitive.
        alphabets = match.toCharArray();
        final char[] chars = transformedText.toCharArray();
        int startIndex = -1;

        // Counts consecutive characters equal to the query; when the count reaches the query
        // length, the run from startIndex to i is styled and the counters reset, so later
        // occurrences are found too. For query "ab" in "xaby", i=1 sets startIndex to 1 and i=2
        // completes the match, spanning 1 to 3 exclusive.
        for (int i = start; i < chars.length; i++) {
            new StringBuilder().append("getHighlightedString:  ").append(chars[i]).append("   Position ").append(i);
            if (chars[i] == alphabets[totalChars]) {
                totalChars++;
                if (startIndex == -1) startIndex = i;
                if (totalChars == alphabets.length) {
                    // Each complete match gets three spans over the same range: dark text colour,
                    // pale background and the semi-bold face.
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blueWhale, null)),
                            startIndex, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.paleBlue, null)),
                            startIndex, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new CustomTypefaceSpan(FontManager.getFont("worksansSemiBold")),
                            startIndex, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    startIndex = -1;
                    totalChars = 0;
                }


            } else {
                // A mismatch drops the partial run, so only unbroken occurrences of the whole
                // query are styled.
                startIndex = -1;
                totalChars = 0;
            }

        }
        return span;
    }

    /**
     * Binds the row at position from the list that searchMode selects; the typeface is set in both
     * branches because rows are reused across modes.
     */
    private void bindItem(final View view, final int position) {
        final TextView label = view.findViewById(R.id.category_name);
        if (!searchMode) {
            label.setTypeface(FontManager.getFont("worksansSemiBold"));
            final IssueCategory category = (IssueCategory) categories.get(position);
            // The tag lets the click listener read the model from the clicked view.
            view.setTag(category);
            label.setText(category.getTranslationFor(context).getName());
        } else {
            label.setTypeface(FontManager.getFont("worksansRegular"));
            final ReportableIssue issue = (ReportableIssue) results.get(position);
            view.setTag(issue);
            label.setTextColor(context.getResources().getColor(R.color.blueWhale, null));
            // When the formatter gives no name, getHighlightedSearchString shows the description
            // alone, with no prefix.
            final String categoryName =
                    labelFormatter.getCategoryName(issue.getCategoryId());
            label.setText(getHighlightedSearchString(
                    categoryName, issue.getTranslationFor(context).getDescription(), query));
        }
        // The method reference passes the clicked View to onItemClick.
        view.setOnClickListener(clickListener::onItemClick);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        bindItem(holder.root, position);
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the row itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final IssueCategoryListBinding binding =
                IssueCategoryListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Replaces the category contents and leaves search mode, then refreshes every row because the
     * count and all positions may change.
     */
    public void setCategories(final List categories) {
        this.categories.clear();

        this.categories.addAll(categories);

        this.searchMode = false;
        notifyDataSetChanged();
    }

    /**
     * With isAppend the new results extend the current ones, as when more are loaded; otherwise
     * they replace them. Either way search mode is entered and the query is replaced.
     */
    public void setSearchResults(final List results, final String query, final boolean isAppend) {
        if (isAppend) {
            this.results.addAll(results);
        } else {
            this.results.clear();
            this.results.addAll(results);
        }
        this.searchMode = true;
        this.query = query;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Must agree with the list bindItem reads, or positions would index the wrong list.
        if (searchMode) {
            return results.size();
        } else {
            return categories.size();
        }
    }

    /**
     * The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Keeps the binding's root view, which bindItem searches for the label.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final View root;

        ViewHolder(final IssueCategoryListBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
        }
    }
}
