/*
 * Keeps the local copy of assessments, and of the questions, choices, translations and assets of
 * an attempt, through DAOs taken from the application DaoSession at construction. Assessment rows
 * are filtered by the History and IsPath flags: the history list is ordered by completion, and
 * active lists put dated rows first. Saves use insertOrReplaceInTx, optionally after a clean step
 * that removes the rows the new batch replaces. clearAttempt is the shared cascade that empties an
 * attempt from the questions down to the asset renditions, and saveQuestions relies on it.
 */
package app.assessment;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.AssessmentAssetDao;
import in.galrelix.rapl.models.dao.AssessmentAssetRenditionDao;
import in.galrelix.rapl.models.dao.AssessmentCertificateDao;
import in.galrelix.rapl.models.dao.AssessmentDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionChoiceDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionChoiceTranslationDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionTranslationDao;
import in.galrelix.rapl.models.dao.AssessmentTranslationDao;

import java.util.ArrayList;
import java.util.List;

import app.dao.DaoSession;
import app.model2.Assessment;
import app.model2.AssessmentChoice;
import app.model2.AssessmentQuestion;
import app.model2.AssessmentTranslation;
import app.model2.Asset;
import app.model2.ChoiceTranslation;
import app.model2.QuestionTranslation;
import app.repository.BaseRepository;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Stores assessments and the questions of an attempt through the greenDAO DAOs. An assessment is
 * "HISTORY" when its History flag is set and "CURRENT" otherwise; path assessments (IsPath) are
 * never touched by a CURRENT clean-up.
 */
public class AssessmentRepository extends BaseRepository {

    /**
     * The assessment whose answers were opened last. Shared by every repository instance.
     */
    private static Long selectedId;

    private AssessmentDao assessments;
    private AssessmentTranslationDao translations;
    private AssessmentCertificateDao certificates;
    private AssessmentQuestionDao questions;
    private AssessmentQuestionTranslationDao questionTranslations;
    private AssessmentQuestionChoiceDao choices;
    private AssessmentQuestionChoiceTranslationDao choiceTranslations;
    private AssessmentAssetDao assets;
    private AssessmentAssetRenditionDao assetRenditions;

    public AssessmentRepository() {
        // The application's DaoSession must already exist when a repository is built.
        DaoSession daoSession = BaseApplication.getDaoSession();
        assessments = daoSession.getAssessmentDao();
        translations = daoSession.getAssessmentTranslationDao();
        certificates = daoSession.getAssessmentCertificateDao();
        questions = daoSession.getAssessmentQuestionDao();
        questionTranslations = daoSession.getAssessmentQuestionTranslationDao();
        choices = daoSession.getAssessmentQuestionChoiceDao();
        choiceTranslations = daoSession.getAssessmentQuestionChoiceTranslationDao();
        assets = daoSession.getAssessmentAssetDao();
        assetRenditions = daoSession.getAssessmentAssetRenditionDao();
    }

    /**
     * Returns null when the assessment is not stored.
     */
    public Assessment getAssessment(Long assessmentId) {
        // A null id returns null at once, so load is never called with null.
        return assessmentId == null ? null : assessments.load(assessmentId);
    }

    /**
     * The assessment's stored translations, the default one first.
     */
    public List findTranslations(Long assessmentId) {
        return translations.findByAssessmentId(assessmentId);
    }

    /**
     * The stored history, most recently completed first.
     */
    public List getAssessments() {
        return assessments.queryBuilder()
                .where(AssessmentDao.Properties.History.eq(true))
                .orderDesc(AssessmentDao.Properties.CompletedAt)
                .list();
    }

    /**
     * The stored copy of the assessment behind one learning path item, as a list that is empty
     * when it is not stored. itemId names the path item and does not narrow the query.
     */
    public List getAssessments(Long assessmentId, Long itemId, boolean path) {
        return assessments.queryBuilder()
                .where(AssessmentDao.Properties.Id.eq(assessmentId))
                .where(AssessmentDao.Properties.IsPath.eq(path))
                .list();
    }

    /**
     * Open assessments, on a learning path or not as path says: dated ones by soonest ValidUntil,
     * then undated ones by id, at most count in all when count is given. pathId names the
     * caller's path and does not narrow the query.
     */
    public List findActiveAssessments(Long pathId, Long count, boolean path) {
        // An ascending sort in SQLite places nulls first, so the query is split in two and undated
        // rows are appended after every dated one.
        List dated = assessments.queryBuilder()
                .where(AssessmentDao.Properties.History.eq(false))
                .where(AssessmentDao.Properties.IsPath.eq(path))
                .where(AssessmentDao.Properties.ValidUntil.isNotNull())
                .orderAsc(AssessmentDao.Properties.ValidUntil)
                .list();
        List undated = assessments.queryBuilder()
                .where(AssessmentDao.Properties.History.eq(false))
                .where(AssessmentDao.Properties.IsPath.eq(path))
                .where(AssessmentDao.Properties.ValidUntil.isNull())
                .orderAsc(AssessmentDao.Properties.Id)
                .list();
        List result = new ArrayList<>(dated);
        result.addAll(undated);
        // Example: 3 dated and 2 undated with a count of 4 gives the 3 dated rows, then the
        // undated row with the lowest id. A null count returns all 5. The size is compared with
        // the unboxed count.
        if (count != null && result.size() > count) {
            // subList is only a view of result, so it is copied into a standalone list.
            return new ArrayList<>(result.subList(0, count.intValue()));
        }
        return result;
    }

    /**
     * With clean set, the stored assessments of the scenario ("HISTORY", or any other value for
     * the current ones) are removed with their translations and certificates before the save.
     */
    public void saveAssessments(List list, boolean clean, String scenario) {
        // A null scenario skips the clean step even when clean is set.
        if (clean && scenario != null) {
            QueryBuilder query = assessments.queryBuilder();
            if ("HISTORY".equals(scenario)) {
                query.where(AssessmentDao.Properties.History.eq(true));
            } else {
                // The CURRENT clean-up keeps path assessments, so saving a non-path batch does not
                // remove them.
                query.where(AssessmentDao.Properties.History.eq(false))
                        .where(AssessmentDao.Properties.IsPath.eq(false));
            }
            // Ids are gathered first so that the translation and certificate rows can be deleted
            // by AssessmentId before the parent rows go.
            List<Long> ids = new ArrayList<>();
            for (Object assessment : query.list()) {
                ids.add(((Assessment) assessment).getId());
            }
            // With no matching rows, all three deletes are skipped and no IN query runs over an
            // empty list.
            if (!ids.isEmpty()) {
                translations.deleteInTx(translations.queryBuilder()
                        .where(AssessmentTranslationDao.Properties.AssessmentId.in(ids)).list());
                certificates.deleteInTx(certificates.queryBuilder()
                        .where(AssessmentCertificateDao.Properties.AssessmentId.in(ids)).list());
                assessments.deleteByKeyInTx(ids);
            }
        }
        // Rows whose key already exists are overwritten and the others are added, whether or not
        // the clean step ran.
        assessments.insertOrReplaceInTx(list);
    }

    /**
     * Takes assessment, question and choice translations, in any mix; each goes to its own table.
     */
    public void saveTranslations(List list) {
        List assessmentRows = new ArrayList<>();
        List questionRows = new ArrayList<>();
        List choiceRows = new ArrayList<>();
        // Items of any other type are dropped without notice.
        for (Object translation : list) {
            if (translation instanceof AssessmentTranslation) {
                assessmentRows.add(translation);
            } else if (translation instanceof QuestionTranslation) {
                questionRows.add(translation);
            } else if (translation instanceof ChoiceTranslation) {
                choiceRows.add(translation);
            }
        }
        translations.insertOrReplaceInTx(assessmentRows);
        questionTranslations.insertOrReplaceInTx(questionRows);
        choiceTranslations.insertOrReplaceInTx(choiceRows);
    }

    public void saveCertificates(List list) {
        certificates.insertOrReplaceInTx(list);
    }

    /**
     * With clean set, the stored questions of the same assessments are removed first.
     */
    public void saveQuestions(List list, boolean clean) {
        if (clean) {
            // The same assessment id can appear once per question. After the first clearAttempt
            // for that id, the later calls find no questions and return early.
            List<Long> assessmentIds = new ArrayList<>();
            for (Object question : list) {
                assessmentIds.add(((AssessmentQuestion) question).getAssessmentId());
            }
            for (Long assessmentId : assessmentIds) {
                clearAttempt(assessmentId);
            }
        }
        questions.insertOrReplaceInTx(list);
    }

    /**
     * With clean set, the stored choices of the same questions are removed first.
     */
    public void saveChoices(List list, boolean clean) {
        if (clean) {
            List<Long> questionIds = new ArrayList<>();
            // Only choices whose QuestionId appears in the new batch are removed; choices of other
            // questions stay.
            for (Object choice : list) {
                questionIds.add(((AssessmentChoice) choice).getQuestionId());
            }
            choices.deleteInTx(choices.queryBuilder()
                    .where(AssessmentQuestionChoiceDao.Properties.QuestionId.in(questionIds)).list());
        }
        choices.insertOrReplaceInTx(list);
    }

    /**
     * Saves question and choice assets with their renditions. With clean set, the stored
     * renditions of the same assets are removed first.
     */
    public void saveAssets(List list, boolean clean) {
        // Renditions travel inside each Asset and are pulled out here so they can be written to
        // their own table.
        List renditions = new ArrayList<>();
        List<Long> assetIds = new ArrayList<>();
        for (Object asset : list) {
            assetIds.add(((Asset) asset).getId());
            renditions.addAll(((Asset) asset).getRenditions());
        }
        // Old renditions are removed so that renditions missing from the new batch do not linger
        // beside the replaced asset.
        if (clean && !assetIds.isEmpty()) {
            assetRenditions.deleteInTx(assetRenditions.queryBuilder()
                    .where(AssessmentAssetRenditionDao.Properties.AssetId.in(assetIds)).list());
        }
        assets.insertOrReplaceInTx(list);
        assetRenditions.insertOrReplaceInTx(renditions);
    }

    /**
     * Writes the choices again by key, which binds each given instance to the session so that it
     * can resolve its translations and assets.
     */
    public void updateChoices(List list) {
        choices.updateInTx(list);
    }

    /**
     * Returns null when the question is not stored for this assessment.
     */
    public AssessmentQuestion getQuestion(Long assessmentId, Long questionId) {
        List list = questions.queryBuilder()
                .where(AssessmentQuestionDao.Properties.AssessmentId.eq(assessmentId))
                .where(AssessmentQuestionDao.Properties.Id.eq(questionId))
                .list();
        // If several rows match both values, only the first one is returned.
        return list.isEmpty() ? null : (AssessmentQuestion) list.get(0);
    }

    /**
     * position is the question's 1-based place in the assessment. Returns null when that question
     * is not stored yet.
     */
    public AssessmentQuestion getQuestionByPosition(Long assessmentId, int position) {
        List list = questions.queryBuilder()
                .where(AssessmentQuestionDao.Properties.AssessmentId.eq(assessmentId))
                .where(AssessmentQuestionDao.Properties.Position.eq(position))
                .list();
        return list.isEmpty() ? null : (AssessmentQuestion) list.get(0);
    }

    /**
     * Removes the stored questions of the assessment with their translations, choices, choice
     * translations, assets and renditions. The assessment itself stays.
     */
    public void clearAttempt(Long assessmentId) {
        // Everything else is found through the questions, so an assessment with no stored
        // questions returns at once.
        List storedQuestions = questions.queryBuilder()
                .where(AssessmentQuestionDao.Properties.AssessmentId.eq(assessmentId)).list();
        if (storedQuestions.isEmpty()) {
            return;
        }
        List<Long> questionIds = new ArrayList<>();
        for (Object question : storedQuestions) {
            // The choice, asset and translation tables are matched against getQuestionId, so those
            // are the values collected here.
            questionIds.add(((AssessmentQuestion) question).getQuestionId());
        }
        List storedChoices = choices.queryBuilder()
                .where(AssessmentQuestionChoiceDao.Properties.QuestionId.in(questionIds)).list();
        List<Long> choiceIds = new ArrayList<>();
        for (Object choice : storedChoices) {
            choiceIds.add(((AssessmentChoice) choice).getChoiceId());
        }
        // The result is copied into a new list because the choice-level assets are appended to it
        // below.
        List storedAssets = new ArrayList<>(assets.queryBuilder()
                .where(AssessmentAssetDao.Properties.QuestionId.in(questionIds)).list());
        // Choice assets and choice translations are found by choice id, so both steps are skipped
        // when no choices are stored.
        if (!choiceIds.isEmpty()) {
            storedAssets.addAll(assets.queryBuilder()
                    .where(AssessmentAssetDao.Properties.ChoiceId.in(choiceIds)).list());
            choiceTranslations.deleteInTx(choiceTranslations.queryBuilder()
                    .where(AssessmentQuestionChoiceTranslationDao.Properties.ChoiceId.in(choiceIds)).list());
        }
        // Asset ids are collected before any asset row is deleted, because the renditions can only
        // be found through them.
        List<Long> assetIds = new ArrayList<>();
        for (Object asset : storedAssets) {
            assetIds.add(((Asset) asset).getId());
        }
        if (!assetIds.isEmpty()) {
            assetRenditions.deleteInTx(assetRenditions.queryBuilder()
                    .where(AssessmentAssetRenditionDao.Properties.AssetId.in(assetIds)).list());
        }
        // Deletion runs from the leaves up: renditions, assets, question translations, choices,
        // and the questions last. Every step uses rows read before any delete began.
        assets.deleteInTx(storedAssets);
        questionTranslations.deleteInTx(questionTranslations.queryBuilder()
                .where(AssessmentQuestionTranslationDao.Properties.QuestionId.in(questionIds)).list());
        choices.deleteInTx(storedChoices);
        questions.deleteInTx(storedQuestions);
    }

    /**
     * Records the assessment whose answers are being opened.
     */
    public void setSelectedId(Long assessmentId) {
        selectedId = assessmentId;
    }
}
