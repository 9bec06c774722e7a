/*
 * Caches questions, their choices and the translations of both. Questions are read per topic in
 * ascending Position, either all up to a limit or only bookmarked ones. The save methods insert or
 * replace lists in transactions, and their clear flags empty a whole table, not just the rows of
 * one topic.
 */
package app.repository;

import app.dao.DaoSession;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.ChoiceDao;
import in.galrelix.rapl.models.dao.ChoiceTranslationDao;
import in.galrelix.rapl.models.dao.QuestionDao;
import in.galrelix.rapl.models.dao.QuestionTranslationDao;

import java.util.List;

public class QuestionRepository extends BaseRepository {
    private QuestionDao questionDao;
    private QuestionTranslationDao questionTranslationDao;
    private ChoiceDao choiceDao;
    private ChoiceTranslationDao choiceTranslationDao;

    public QuestionRepository() {
        initDaos();
    }

    private void initDaos() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        questionDao = daoSession.getQuestionDao();
        questionTranslationDao = daoSession
                .getQuestionTranslationDao();
        choiceDao = daoSession.getChoiceDao();
        choiceTranslationDao = daoSession
                .getChoiceTranslationDao();
    }

    /**
     * With positions 1 to 5 in a topic and the questions at positions 2 and 4 bookmarked, a limit
     * of 1 returns the one at position 2.
     */
    public List getBookmarkedQuestions(final Long topicId, final int limit) {
        return questionDao.queryBuilder()
                .where(QuestionDao.Properties.TopicId.eq(topicId))
                .where(QuestionDao.Properties.Bookmarked.eq(Boolean.TRUE))
                .orderAsc(QuestionDao.Properties.Position).limit(limit).list();
    }

    public List getQuestionsByTopic(final Long topicId, final int limit) {
        return questionDao.queryBuilder()
                .where(QuestionDao.Properties.TopicId.eq(topicId))
                .orderAsc(QuestionDao.Properties.Position).limit(limit).list();
    }

    public void saveChoices(final List choices) {
        // Choices are never cleared here, so choices dropped from a question stay stored unless
        // replaced by key.
        choiceDao.insertOrReplaceInTx(choices);
    }

    public void saveChoiceTranslations(final List translations,
                                       final boolean clear) {
        if (clear) {
            choiceTranslationDao.deleteAll();
        }
        choiceTranslationDao.insertOrReplaceInTx(translations);
    }

    public void saveQuestionTranslations(final List translations,
                                         final boolean clear) {
        if (clear) {
            questionTranslationDao.deleteAll();
        }
        questionTranslationDao.insertOrReplaceInTx(translations);
    }

    /**
     * clear deletes the questions of every topic and leaves choices and translations in place;
     * their own save methods clear those.
     */
    public void saveQuestions(final List questions, final boolean clear) {
        if (clear) {
            questionDao.deleteAll();
        }
        questionDao.insertOrReplaceInTx(questions);
    }
}
