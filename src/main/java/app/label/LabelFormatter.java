/*
 * Reads and writes the stored issue categories, the reportable issues and their translations
 * through the application's shared DaoSession. Writers replace rows by key inside a transaction,
 * optionally after a delete, and readers list rows ordered by their Position column.
 * getCategoryName resolves a display name through the category's translation for the held context.
 */
package app.label;

import android.content.Context;

import app.dao.DaoSession;
import app.model.translation.IssueCategory;
import app.model.translation.IssueCategoryTranslation;
import app.model.translation.ReportableIssue;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.IssueCategoryDao;
import in.galrelix.rapl.models.dao.ReportableIssueDao;

import java.util.List;

/**
 * Local store of the support issue categories and their reportable issues, with the translations
 * of both. The issue screens cache each loaded page here and read it back when offline.
 */
public class LabelFormatter {
    private final Context context;
    private final DaoSession daoSession;

    public LabelFormatter() {
        this(null);
    }

    public LabelFormatter(Context context) {
        this.context = context;
        // The session comes from BaseApplication at construction and is shared with every other
        // user of it, so identity-scope clears made here affect them as well.
        this.daoSession = BaseApplication.getDaoSession();
    }

    /**
     * Stored categories in their server order.
     */
    public List<IssueCategory> getCategories() {
        return daoSession.getIssueCategoryDao().queryBuilder()
                .orderAsc(IssueCategoryDao.Properties.Position).list();
    }

    /**
     * With clear, every stored category and its translations are removed first (a first page or a
     * refresh); otherwise the page is added to the stored ones.
     */
    public void setCategories(List<IssueCategory> categories, boolean clear) {
        if (clear) {
            daoSession.getIssueCategoryDao().deleteAll();
            daoSession.getIssueCategoryTranslationDao().deleteAll();
        }
        // insertOrReplaceInTx writes the whole list in one transaction and replaces any row with
        // the same key. Stored issues are not touched here, even when clear removed their
        // categories.
        daoSession.getIssueCategoryDao().insertOrReplaceInTx(categories);
    }

    public void setCategoryTranslations(List translations) {
        daoSession.getIssueCategoryTranslationDao().insertOrReplaceInTx((List<IssueCategoryTranslation>) translations);
    }

    /**
     * With clear, the stored issues of the category are removed first; otherwise the issues are
     * added to (or replace) the stored ones.
     */
    public void setIssues(long categoryId, List issues, boolean clear) {
        ReportableIssueDao issueDao = daoSession.getReportableIssueDao();
        if (clear) {
            // Deletes only this category's issues; their stored translations are left in place.
            issueDao.queryBuilder()
                    .where(ReportableIssueDao.Properties.CategoryId.eq(categoryId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // The bulk delete bypasses the identity scope, so deleted issues could otherwise still
            // come back from load. Clearing the session's identity scopes drops the cached
            // entities of every DAO, not only those of the issues.
            daoSession.clearIdentityScopes();
        }
        issueDao.insertOrReplaceInTx(issues);
    }

    /** setIssues under the name the issue list uses. */
    public void cacheIssues(long categoryId, List issues, boolean clear) {
        setIssues(categoryId, issues, clear);
    }

    public void setIssueTranslations(List translations) {
        daoSession.getReportableIssueTranslationDao().insertOrReplaceInTx(translations);
    }

    /** setIssueTranslations under the name the issue list uses. */
    public void cacheTranslations(List translations) {
        setIssueTranslations(translations);
    }

    /**
     * Stored issues of one category in their server order.
     */
    public List<ReportableIssue> findIssues(long categoryId) {
        return daoSession.getReportableIssueDao().queryBuilder()
                .where(ReportableIssueDao.Properties.CategoryId.eq(categoryId))
                .orderAsc(ReportableIssueDao.Properties.Position).list();
    }

    /** The stored category, or null. */
    public IssueCategory findCategory(long categoryId) {
        return daoSession.getIssueCategoryDao().load(categoryId);
    }

    /** The stored issue, or null. */
    public ReportableIssue findIssue(long issueId) {
        return (ReportableIssue) daoSession.getReportableIssueDao().load(issueId);
    }

    /**
     * Name of the category in the user's language (or its default translation); an empty string
     * when the category is not stored.
     */
    public String getCategoryName(long categoryId) {
        IssueCategory category = findCategory(categoryId);
        // An unknown id and a category without a translation both give the empty string, so
        // callers cannot tell the two cases apart by the result.
        if (category == null) {
            return "";
        }
        // With the no-argument constructor the context is null, and it is passed on as it is.
        IssueCategoryTranslation translation = category.getTranslationFor(context);
        return translation != null ? translation.getName() : "";
    }
}
