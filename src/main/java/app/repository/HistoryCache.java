/*
 * Reads and writes topics through greenDAO DAOs from the application's DaoSession, splitting them
 * by two flags: History for past topics and IsPath for topics that belong to learning paths.
 * Open-topic lists are built from two queries, dated then undated, and can be cut to a count.
 * saveTopics can first clear one group, either the history or the open non-path topics, removing
 * their translations and certificates before the topics themselves. Path topics are never cleared
 * by it.
 */
package app.repository;

import app.dao.DaoSession;
import app.model.Topic;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.QuestionDao;
import in.galrelix.rapl.models.dao.TopicCertificateDao;
import in.galrelix.rapl.models.dao.TopicDao;
import in.galrelix.rapl.models.dao.TopicTranslationDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The stored topics with their translations and certificates: the current ones (HISTORY false),
 * the history (HISTORY true) and the topics of learning paths (IS_PATH true). Batches of saves go
 * between clearState() and flushState().
 */
public class HistoryCache extends BaseRepository {

    private final TopicDao topicDao;
    private final TopicTranslationDao translationDao;
    private final TopicCertificateDao certificateDao;
    private final QuestionDao questionDao;

    public HistoryCache() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        topicDao = daoSession.getTopicDao();
        translationDao = daoSession.getTopicTranslationDao();
        certificateDao = daoSession.getTopicCertificateDao();
        questionDao = daoSession.getQuestionDao();
    }

    /** The stored topic, or null. */
    public Topic getTopic(Long topicId) {
        // load goes by primary key; the cast relies on the DAO returning Topic rows.
        return (Topic) topicDao.load(topicId);
    }

    /** The stored topic with this id and path flag as a list: empty when there is none. */
    public List getTopics(Long topicId, Long itemId, Boolean path) {
        QueryBuilder query = topicDao.queryBuilder().where(TopicDao.Properties.Id.eq(topicId));
        // A null path leaves the flag out, so only the id is matched; TRUE or FALSE also requires
        // IsPath to equal it.
        if (path != null) {
            query.where(TopicDao.Properties.IsPath.eq(path));
        }
        return query.list();
    }

    /** The history topics, most recently answered first. */
    public List<Topic> getCachedTopics() {
        // Only History rows; open topics and path topics without the flag are left out.
        return topicDao.queryBuilder()
                .where(TopicDao.Properties.History.eq(true))
                .orderDesc(TopicDao.Properties.LastResponseAt)
                .list();
    }

    /**
     * The open topics with the given path flag: those with an end date first, the soonest ending
     * first, then the others in id order; at most count of them when count is given.
     */
    public List findActiveTopics(Long pathId, Long count, boolean path) {
        // Two separate queries keep null ValidTill rows out of the date ordering, so they always
        // come after every dated topic rather than wherever the database sorts nulls.
        List dated = topicDao.queryBuilder()
                .where(TopicDao.Properties.History.eq(false))
                .where(TopicDao.Properties.IsPath.eq(path))
                .where(TopicDao.Properties.ValidTill.isNotNull())
                .orderAsc(TopicDao.Properties.ValidTill)
                .list();
        List undated = topicDao.queryBuilder()
                .where(TopicDao.Properties.History.eq(false))
                .where(TopicDao.Properties.IsPath.eq(path))
                .where(TopicDao.Properties.ValidTill.isNull())
                .orderAsc(TopicDao.Properties.Id)
                .list();
        List result = new ArrayList<>(dated);
        result.addAll(undated);
        // Example: 3 dated and 4 undated topics with count 5 give the 3 dated ones and the first 2
        // undated by id; count 0 gives an empty list, and null keeps all 7.
        if (count != null && result.size() > count) {
            // Copied so the returned list does not stay a view backed by result.
            return new ArrayList<>(result.subList(0, count.intValue()));
        }
        return result;
    }

    /** The stored translations of the topic. */
    public List getTranslations(Long topicId) {
        return translationDao.queryByTopicId(topicId);
    }

    /** The stored questions of the topic, newest first, at most limit of them. */
    public List getRecentQuestions(Long topicId, int limit) {
        // A higher id is taken as newer; limit caps the row count in the query itself.
        return questionDao.queryBuilder()
                .where(QuestionDao.Properties.TopicId.eq(topicId))
                .orderDesc(QuestionDao.Properties.Id)
                .limit(limit)
                .list();
    }

    public void saveTopic(Topic topic) {
        topicDao.insertOrReplace(topic);
    }

    /**
     * Saves the topics. With a scenario, the stored topics of that scenario ("HISTORY", or any
     * other value for the current ones outside paths) are removed first, with their translations
     * and certificates.
     */
    public void saveTopics(List topics, String scenario) {
        if (scenario != null) {
            QueryBuilder query = topicDao.queryBuilder();
            // "HISTORY" is matched case-sensitively; any other non-null value, such as "history",
            // selects the open non-path topics instead.
            if ("HISTORY".equals(scenario)) {
                query.where(TopicDao.Properties.History.eq(true));
            } else {
                query.where(TopicDao.Properties.History.eq(false))
                        .where(TopicDao.Properties.IsPath.eq(false));
            }
            // Ids are collected before anything is deleted, since translations and certificates
            // are found by TopicId and would be orphaned if the topics went first.
            List<Long> ids = new ArrayList<>();
            for (Object topic : query.list()) {
                ids.add(((Topic) topic).getId());
            }
            if (!ids.isEmpty()) {
                translationDao.deleteInTx(translationDao.queryBuilder()
                        .where(TopicTranslationDao.Properties.TopicId.in(ids)).list());
                certificateDao.deleteInTx(certificateDao.queryBuilder()
                        .where(TopicCertificateDao.Properties.TopicId.in(ids)).list());
                topicDao.deleteByKeyInTx(ids);
            }
        }
        // An empty or null list still clears the chosen group; for example saveTopics(emptyList,
        // "HISTORY") leaves no history topics stored.
        if (topics != null && !topics.isEmpty()) {
            topicDao.insertOrReplaceInTx(topics);
        }
    }

    public void saveTranslations(List translations) {
        // Null or empty input is skipped, so callers may pass a list straight from a response
        // without checking it.
        if (translations != null && !translations.isEmpty()) {
            translationDao.insertOrReplaceInTx(translations);
        }
    }

    public void saveCertificates(List certificates) {
        if (certificates != null && !certificates.isEmpty()) {
            certificateDao.insertOrReplaceInTx(certificates);
        }
    }
}
