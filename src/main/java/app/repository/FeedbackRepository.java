/*
 * Reads and writes feedback forms and their dependent rows through the greenDAO DAOs taken from
 * the application's DaoSession. A form's submission is linked only by its AssessmentId column, so
 * every read re-attaches it by query and every save replaces it by AssessmentId. Deleting a form
 * walks its children first: choices and file choices by question id, then questions, tags and
 * submissions, then the form. The save methods for questions, choices, file choices, tags and
 * submissions only insert or replace and never remove stale rows.
 */
package app.repository;

import app.acknowledgement.Acknowledgement;
import app.acknowledgement.Feedback;
import app.acknowledgement.FeedbackQuestion;
import app.dao.DaoSession;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.FeedbackDao;
import in.galrelix.rapl.models.dao.FeedbackFileChoiceDao;
import in.galrelix.rapl.models.dao.FeedbackQuestionChoiceDao;
import in.galrelix.rapl.models.dao.FeedbackQuestionDao;
import in.galrelix.rapl.models.dao.FeedbackSubmissionDao;
import in.galrelix.rapl.models.dao.FeedbackTagDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stored feedback forms with their questions, answer choices, file choices, tags and the
 * user's submissions. Batches of saves go between clearState() and flushState().
 */
public class FeedbackRepository extends BaseRepository {

    /**
     * One DAO per table; all come from the same DaoSession, so they share its database and
     * identity scope.
     */
    private final FeedbackDao feedbackDao;
    private final FeedbackQuestionDao questionDao;
    private final FeedbackQuestionChoiceDao choiceDao;
    private final FeedbackFileChoiceDao fileChoiceDao;
    private final FeedbackSubmissionDao submissionDao;
    private final FeedbackTagDao tagDao;

    public FeedbackRepository() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        feedbackDao = daoSession.getFeedbackDao();
        questionDao = daoSession.getFeedbackQuestionDao();
        choiceDao = daoSession.getFeedbackQuestionChoiceDao();
        fileChoiceDao = daoSession.getFeedbackFileChoiceDao();
        submissionDao = daoSession.getFeedbackSubmissionDao();
        tagDao = daoSession.getFeedbackTagDao();
    }

    /** The stored feedback forms with their submissions, the latest submission date first. */
    public List<Feedback> getAllFeedbacks() {
        List<Feedback> feedbacks = feedbackDao.queryBuilder().orderDesc(FeedbackDao.Properties.SubmissionDate).list();
        for (Feedback feedback : feedbacks) {
            attachSubmission(feedback);
        }
        return feedbacks;
    }

    /** The stored feedback form with its questions and submission resolved, or null. */
    public Feedback getFeedback(Long id) {
        Feedback feedback = feedbackDao.load(id);
        if (feedback != null) {
            // The returned list is discarded; the call is made only for its effect on the loaded
            // form.
            feedback.getQuestions();
            attachSubmission(feedback);
        }
        return feedback;
    }

    /** A form's submission is stored beside it, under the form's id, and read back into it. */
    private void attachSubmission(Feedback feedback) {
        // limit(1) keeps unique() from failing when several rows share the AssessmentId, taking
        // the first one instead; with no row the field becomes null.
        feedback.submission = submissionDao.queryBuilder()
                .where(FeedbackSubmissionDao.Properties.AssessmentId.eq(feedback.getId())).limit(1).unique();
    }

    /** Removes the form with its questions, their choices, its tags and its submissions. */
    public void deleteFeedback(Long id) {
        // Question ids are gathered first, because choices and file choices are found through them
        // and would be unreachable once the questions are gone.
        List<Long> questionIds = new ArrayList<>();
        for (FeedbackQuestion question : questionDao._queryFeedback_Questions(id)) {
            questionIds.add(question.getId());
        }
        // A form without questions skips this block, so no IN query is built from an empty id
        // list.
        if (!questionIds.isEmpty()) {
            choiceDao.deleteInTx(choiceDao.queryBuilder()
                    .where(FeedbackQuestionChoiceDao.Properties.QuestionId.in(questionIds)).list());
            fileChoiceDao.deleteInTx(fileChoiceDao.queryBuilder()
                    .where(FeedbackFileChoiceDao.Properties.QuestionId.in(questionIds)).list());
            questionDao.deleteByKeyInTx(questionIds);
        }
        tagDao.deleteInTx(tagDao._queryFeedback_Tags(id));
        submissionDao.deleteInTx(submissionDao.queryBuilder()
                .where(FeedbackSubmissionDao.Properties.AssessmentId.eq(id)).list());
        feedbackDao.deleteByKey(id);
    }

    /** Records when the user viewed the stored submissions of the form. */
    public void markViewed(Long id, Date viewedAt) {
        // Every stored submission of the form gets the same time; with none stored, the update is
        // an empty batch and nothing changes.
        List<Acknowledgement> submissions = submissionDao.queryBuilder()
                .where(FeedbackSubmissionDao.Properties.AssessmentId.eq(id)).list();
        for (Acknowledgement submission : submissions) {
            submission.setViewedAt(viewedAt);
        }
        submissionDao.updateInTx(submissions);
    }

    /**
     * Saves the forms with their submissions; with clean set, every stored form and its parts are
     * removed first.
     */
    public void saveFeedback(List feedbacks, boolean clean) {
        // Clears all six tables, including forms that are not in the incoming list.
        if (clean) {
            feedbackDao.deleteAll();
            questionDao.deleteAll();
            choiceDao.deleteAll();
            fileChoiceDao.deleteAll();
            tagDao.deleteAll();
            submissionDao.deleteAll();
        }
        // Elements are cast to Feedback below, so the list must hold only Feedback objects or the
        // loop throws ClassCastException.
        feedbackDao.insertOrReplaceInTx(feedbacks);
        // Submissions carry no id of their own, so each form's new one replaces the stored one;
        // a view already recorded here stays, since a copy fetched earlier may not have it yet.
        List<Acknowledgement> submissions = new ArrayList<>();
        for (Object feedback : feedbacks) {
            Acknowledgement submission = ((Feedback) feedback).submission;
            if (submission != null) {
                Acknowledgement stored = submissionDao.queryBuilder()
                        .where(FeedbackSubmissionDao.Properties.AssessmentId.eq(((Feedback) feedback).getId())).limit(1).unique();
                // Example: stored viewedAt is set and the incoming copy has null, so the stored
                // time is copied over; an incoming non-null time wins over the stored one.
                if (stored != null && submission.getViewedAt() == null) {
                    submission.setViewedAt(stored.getViewedAt());
                }
                // Old rows are removed by a bulk delete before the batch insert, so each form ends
                // with only its new submission; forms whose submission is null keep whatever is
                // stored.
                submissionDao.queryBuilder().where(FeedbackSubmissionDao.Properties.AssessmentId.eq(((Feedback) feedback).getId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                submissions.add(submission);
            }
        }
        // All new submissions go in one transaction after the loop, once every stored row they
        // replace has been deleted.
        submissionDao.insertOrReplaceInTx(submissions);
    }

    /**
     * This and the following save methods insert rows or replace those with the same key; nothing
     * is deleted, so rows missing from the list stay stored.
     */
    public void saveQuestions(List questions) {
        questionDao.insertOrReplaceInTx(questions);
    }

    public void saveChoices(List choices) {
        choiceDao.insertOrReplaceInTx(choices);
    }

    public void saveFileChoices(List fileChoices) {
        fileChoiceDao.insertOrReplaceInTx(fileChoices);
    }

    public void saveTags(List tags) {
        tagDao.insertOrReplaceInTx(tags);
    }

    public void saveSubmissions(List submissions) {
        submissionDao.insertOrReplaceInTx(submissions);
    }
}
