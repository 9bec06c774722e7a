/*
 * Reads and writes polls and surveys, their translations, questions, choices and asset renditions
 * through greenDAO DAOs, all taken from the application-wide session when the repository is built.
 * Polls and surveys share one table, told apart by Type, and are split into path items (IsPath 1)
 * and standalone ones (IsPath 0); History is set on closed polls. Active lists put dated entries
 * first, ordered by ValidUntil, then undated ones by id. The save methods insert or replace in
 * transactions and can first wipe one class of standalone polls together with their translations.
 */
package polls;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.PollQuestionAssetDao;
import in.galrelix.rapl.models.dao.PollQuestionAssetRenditionDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceAssetDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceAssetRenditionDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceDao;
import in.galrelix.rapl.models.dao.PollQuestionChoiceTranslationDao;
import in.galrelix.rapl.models.dao.PollQuestionDao;
import in.galrelix.rapl.models.dao.PollQuestionTranslationDao;
import in.galrelix.rapl.models.dao.PollTranslationDao;
import in.galrelix.rapl.models.dao.PollsDao;

import java.util.ArrayList;
import java.util.List;

import app.dao.DaoSession;
import app.repository.BaseRepository;
import app.util3.AppUtils;
import app.util3.DateHelpersKt;

import models.Poll;
import models.PollChoiceAsset;
import models.PollQuestion;
import models.PollQuestionAsset;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class PollRepository extends BaseRepository {
    private PollsDao polls;
    private PollTranslationDao pollTranslations;
    private PollQuestionDao pollQuestions;
    private PollQuestionTranslationDao pollQuestionTranslations;
    private PollQuestionAssetDao pollQuestionAssets;
    private PollQuestionAssetRenditionDao pollQuestionAssetRenditions;
    private PollQuestionChoiceDao pollQuestionChoices;
    private PollQuestionChoiceTranslationDao pollQuestionChoiceTranslations;
    private PollQuestionChoiceAssetDao pollQuestionChoiceAssets;
    private PollQuestionChoiceAssetRenditionDao pollQuestionChoiceAssetRenditions;

    public PollRepository() {
        // Every DAO comes from BaseApplication.getDaoSession(), so that session must exist before
        // a repository is created.
        initDaos();
    }

    /**
     * Removes standalone polls with History true, and their translations; savePolls calls this
     * before it inserts.
     */
    private void deleteHistoricalPolls() {
        QueryBuilder query = polls.queryBuilder()
                .where(PollsDao.Properties.History.eq(true))
                .where(PollsDao.Properties.IsPath.eq(0));
        // Translations must go first: they are found by listing the polls this query matches, and
        // once the polls are deleted that list would be empty.
        deleteTranslationsFor(query);
        // Deletes the rows in the database, while entities already loaded stay cached in the
        // session.
        query.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes standalone polls with History false, of every type, and their translations;
     * saveSurveys calls this before it inserts.
     */
    private void deleteActivePolls() {
        QueryBuilder query = polls.queryBuilder()
                .where(PollsDao.Properties.History.eq(false))
                .where(PollsDao.Properties.IsPath.eq(0));
        deleteTranslationsFor(query);
        query.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    // Removes the translations of every poll matched by the query
    private void deleteTranslationsFor(QueryBuilder query) {
        ArrayList<Long> pollIds = new ArrayList<>();
        // The full Poll entities are loaded only to collect their ids.
        List<Poll> pollObjects = query.list();

        for (Poll poll : pollObjects) {
            pollIds.add(poll.getId());
        }

        deletePollTranslations(pollIds);
    }

    private void deletePollTranslations(ArrayList<Long> pollIds) {
        pollTranslations.queryBuilder().where(
                PollTranslationDao.Properties.PollId.in(pollIds)
        ).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Each condition is added with its own where call, and greenDAO joins these with AND; an empty
     * list matches every poll.
     */
    private QueryBuilder buildQuery(List<WhereCondition> args) {
        QueryBuilder query = polls.queryBuilder();
        for (int i = 0; i < args.size(); i++) {
            query = query.where(args.get(i));
        }

        return query;
    }

    private void initDaos() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        polls = daoSession.getPollsDao();
        pollTranslations = daoSession.getPollTranslationDao();
        pollQuestions = daoSession.getPollQuestionDao();
        pollQuestionTranslations = daoSession.getPollQuestionTranslationDao();
        pollQuestionAssets = daoSession.getPollQuestionAssetDao();
        pollQuestionAssetRenditions = daoSession.getPollQuestionAssetRenditionDao();
        pollQuestionChoices = daoSession.getPollQuestionChoiceDao();
        pollQuestionChoiceAssets = daoSession.getPollQuestionChoiceAssetDao();
        pollQuestionChoiceAssetRenditions = daoSession.getPollQuestionChoiceAssetRenditionDao();
        pollQuestionChoiceTranslations = daoSession.getPollQuestionChoiceTranslationDao();
    }

    /**
     * Inserts or replaces the given renditions in one transaction; deleteAssets calls it after the
     * old rows are deleted.
     */
    private void deleteAssetRenditions(List renditions) {
        pollQuestionAssetRenditions.insertOrReplaceInTx(renditions);
    }

    /**
     * Inserts or replaces the given choice asset renditions in one transaction; deleteChoiceAssets
     * calls it after the old rows are deleted.
     */
    private void deleteChoiceAssetRenditions(ArrayList renditions) {
        pollQuestionChoiceAssetRenditions.insertOrReplaceInTx(renditions);
    }

    /**
     * Marks the poll as history and sets RespondedAt to the current UTC time; an unknown id does
     * nothing. update() writes the change back through the session the poll was loaded from.
     */
    public void closePoll(Long pollId) {
        Poll poll = findPollById(pollId);
        if (poll != null) {
            poll.setHistory(true);
            poll.setRespondedAt(AppUtils.parseDate(DateHelpersKt.currentUtcTimestamp()));
            poll.update();
        }

    }

    public Poll findPollById(Long pollId) {
        // unique() returns null when no row matches, and limit(1) keeps it from failing if more
        // than one did.
        return polls.queryBuilder()
                .where(PollsDao.Properties.Id.eq(pollId))
                .limit(1).unique();
    }

    public PollQuestion findQuestionByPollId(Long pollId) {
        // No order is set, so when a poll has several questions, the database decides which one
        // comes back.
        return pollQuestions.queryBuilder()
                .where(PollQuestionDao.Properties.PollId.eq(pollId))
                .limit(1).unique();
    }

    public PollQuestion findQuestion(Long pollId, Long questionId) {
        return pollQuestions.queryBuilder()
                .where(PollQuestionDao.Properties.PollId.eq(pollId))
                .where(PollQuestionDao.Properties.Id.eq(questionId))
                .limit(1).unique();
    }

    public List<PollQuestion> findQuestionsByPollId(Long pollId) {
        return pollQuestions.queryBuilder()
                .where(PollQuestionDao.Properties.PollId.eq(pollId)).list();
    }

    /**
     * Standalone history polls, with the most recently responded first.
     */
    public List<Poll> findHistoricalPolls() {

        return polls.queryBuilder()
                .where(PollsDao.Properties.History.eq(true))
                .where(PollsDao.Properties.IsPath.eq(0))
                .orderDesc(PollsDao.Properties.RespondedAt).list();
    }

    /**
     * Active path polls of type POLL. When pathFlag is true, both queries also require Id to equal
     * later. pathFlag is unboxed, so passing null throws NullPointerException.
     */
    public List<Poll> findActivePolls(Long pathId, Long later, Boolean pathFlag) {
        List<WhereCondition> queriesWithDate = new ArrayList<>();
        List<WhereCondition> queriesWithNoDate;
        List<Poll> activePollsWithDate = new ArrayList<>();
        List<Poll> activePollsWithNoDate;
        List<Poll> activeCharacterPolls = new ArrayList<>();

        queriesWithDate.add(PollsDao.Properties.History.eq(false));
        queriesWithDate.add(PollsDao.Properties.ValidUntil.isNotNull());
        queriesWithDate.add(PollsDao.Properties.IsPath.eq(1));
        queriesWithDate.add(PollsDao.Properties.Type.eq("POLL"));
        if (pathFlag) {
            queriesWithDate.add(PollsDao.Properties.Id.eq(later));
        }

        // For example, poll 7 valid until an earlier deadline, poll 3 valid until a later one and
        // undated poll 5 come back in the order 7, 3, 5.
        activePollsWithDate = buildQuery(queriesWithDate)
                .orderAsc(PollsDao.Properties.ValidUntil)
                .list();

        queriesWithNoDate = new ArrayList<>();

        queriesWithNoDate.add(PollsDao.Properties.History.eq(false));
        queriesWithNoDate.add(PollsDao.Properties.ValidUntil.isNull());
        queriesWithNoDate.add(PollsDao.Properties.IsPath.eq(1));
        queriesWithNoDate.add(PollsDao.Properties.Type.eq("POLL"));
        if (pathFlag) {
            queriesWithNoDate.add(PollsDao.Properties.Id.eq(later));
        }

        activePollsWithNoDate = buildQuery(queriesWithNoDate)
                .orderAsc(PollsDao.Properties.Id).list();
        activeCharacterPolls.addAll(activePollsWithDate);
        activeCharacterPolls.addAll(activePollsWithNoDate);
        return activeCharacterPolls;
    }

    /**
     * Runs the same two-part query as findActivePolls, but with Type SURVEY.
     */
    public List<Poll> findActiveSurveys(Long pathId, Long later, Boolean pathFlag) {
        List<WhereCondition> queriesWithDate = new ArrayList<>();
        List<WhereCondition> queriesWithNoDate;
        List<Poll> activeSurveysWithDate = new ArrayList<>();
        List<Poll> activeSurveysWithNoDate;
        List<Poll> activeCharacterSurveys = new ArrayList<>();

        queriesWithDate.add(PollsDao.Properties.History.eq(false));
        queriesWithDate.add(PollsDao.Properties.ValidUntil.isNotNull());
        queriesWithDate.add(PollsDao.Properties.IsPath.eq(1));
        queriesWithDate.add(PollsDao.Properties.Type.eq("SURVEY"));
        if (pathFlag) {
            queriesWithDate.add(PollsDao.Properties.Id.eq(later));
        }

        activeSurveysWithDate = buildQuery(queriesWithDate)
                .orderAsc(PollsDao.Properties.ValidUntil)
                .list();

        queriesWithNoDate = new ArrayList<>();

        queriesWithNoDate.add(PollsDao.Properties.History.eq(false));
        queriesWithNoDate.add(PollsDao.Properties.ValidUntil.isNull());
        queriesWithNoDate.add(PollsDao.Properties.IsPath.eq(1));
        queriesWithNoDate.add(PollsDao.Properties.Type.eq("SURVEY"));
        if (pathFlag) {
            queriesWithNoDate.add(PollsDao.Properties.Id.eq(later));
        }

        activeSurveysWithNoDate = buildQuery(queriesWithNoDate)
                .orderAsc(PollsDao.Properties.Id).list();
        activeCharacterSurveys.addAll(activeSurveysWithDate);
        activeCharacterSurveys.addAll(activeSurveysWithNoDate);
        return activeCharacterSurveys;
    }

    /**
     * The stored copy of the poll behind one learning path item, as a list that is empty when it
     * is not stored. itemId names the path item and does not narrow the query.
     */
    public List<Poll> getPolls(Long pollId, Long itemId, Boolean path) {
        return findByIdAndType(pollId, "POLL", path);
    }

    /**
     * Same as getPolls, for a survey.
     */
    public List<Poll> getSurveys(Long surveyId, Long itemId, Boolean path) {
        return findByIdAndType(surveyId, "SURVEY", path);
    }

    /**
     * A null or false path selects standalone rows (IsPath 0), and true selects path rows; the
     * list is empty when no row has this id and type.
     */
    private List<Poll> findByIdAndType(Long id, String type, Boolean path) {
        return polls.queryBuilder()
                .where(PollsDao.Properties.Id.eq(id))
                .where(PollsDao.Properties.Type.eq(type))
                .where(PollsDao.Properties.IsPath.eq(Boolean.TRUE.equals(path) ? 1 : 0))
                .list();
    }

    /**
     * A raw List of one poll's translation rows, in no set order.
     */
    public List findPollTranslations(Long pollId) {
        return pollTranslations.queryBuilder()
                .where(PollTranslationDao.Properties.PollId.eq(pollId))
                .list();
    }

    /**
     * Standalone active polls of every type, ordered as in findActivePolls: dated ones by
     * ValidUntil first, then undated ones by id.
     */
    public List<Poll> findCurrentPolls() {
        List<Poll> activeCharacterPolls = new ArrayList<>();
        List<Poll> activePollsWithDate = polls.queryBuilder()
                .where(PollsDao.Properties.History.eq(false))
                .where(PollsDao.Properties.ValidUntil.isNotNull())
                .where(PollsDao.Properties.IsPath.eq(0))
                .orderAsc(PollsDao.Properties.ValidUntil).list();

        List<Poll> activePollsWithNoDate = polls.queryBuilder()
                .where(PollsDao.Properties.History.eq(false))
                .where(PollsDao.Properties.ValidUntil.isNull())
                .where(PollsDao.Properties.IsPath.eq(0))
                .orderAsc(PollsDao.Properties.Id).list();

        activeCharacterPolls.addAll(activePollsWithDate);
        activeCharacterPolls.addAll(activePollsWithNoDate);
        return activeCharacterPolls;
    }

    /**
     * With delete true, the stored standalone history polls and their translations are removed
     * before the collection is written. The delete and the insert do not share a transaction.
     */
    public void savePolls(List<Poll> collection, boolean delete) {
        if (delete) {
            deleteHistoricalPolls();
        }
        polls.insertOrReplaceInTx(collection);
    }

    /**
     * Writes the question, then its translations, then its choices, each in its own transaction.
     */
    public void saveQuestion(PollQuestion pollQuestion) {
        pollQuestions.insertOrReplaceInTx(pollQuestion);
        pollQuestionTranslations.insertOrReplaceInTx(pollQuestion.getTranslations());
        pollQuestionChoices.insertOrReplaceInTx(pollQuestion.getChoices());
    }

    /**
     * Stores the given assets, then replaces their renditions: every stored rendition carrying one
     * of these asset ids is deleted, and then the renditions held by the assets are inserted. The
     * delete must run before the insert, or the new renditions would be removed along with the old
     * ones.
     */
    public void deleteAssets(List<PollQuestionAsset> pollQuestionAssetsList) {
        pollQuestionAssets.insertOrReplaceInTx(pollQuestionAssetsList);
        ArrayList renditions = new ArrayList<>();
        ArrayList<Long> assetIds = new ArrayList<>();

        for (PollQuestionAsset asset : pollQuestionAssetsList) {
            renditions.addAll(asset.getRenditions());
            assetIds.add(asset.getAssetId());
        }

        pollQuestionAssetRenditions.queryBuilder()
                .where(PollQuestionAssetRenditionDao.Properties.AssetId.in(assetIds))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        deleteAssetRenditions(renditions);
    }

    public void deleteChoiceAssets(List<PollChoiceAsset> pollChoiceAssetsList) {
        // Follows the same steps as deleteAssets, for choice assets.
        pollQuestionChoiceAssets.insertOrReplaceInTx(pollChoiceAssetsList);
        // This local list shadows the field of the same name, so the DAO below is reached through
        // this.
        ArrayList pollQuestionChoiceAssetRenditions = new ArrayList<>();
        ArrayList<Long> assetIds = new ArrayList<>();

        for (PollChoiceAsset asset : pollChoiceAssetsList) {
            pollQuestionChoiceAssetRenditions.addAll(asset.getRenditions());
            assetIds.add(asset.getAssetId());
        }

        this.pollQuestionChoiceAssetRenditions.queryBuilder()
                .where(PollQuestionChoiceAssetRenditionDao.Properties.AssetId.in(assetIds))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        deleteChoiceAssetRenditions(pollQuestionChoiceAssetRenditions);
    }

    public void saveQuestionTranslations(List translations) {
        // Inserts or replaces the question translations in one transaction.
        pollQuestionTranslations.insertOrReplaceInTx(translations);
    }

    public void saveChoiceTranslations(List translations) {
        // Inserts or replaces the choice translations in one transaction.
        pollQuestionChoiceTranslations.insertOrReplaceInTx(translations);
    }

    public void saveChoices(List choices) {
        pollQuestionChoiceTranslations.insertOrReplaceInTx(choices);
    }

    public void savePollTranslations(List translations) {
        // Inserts or replaces the poll translations in one transaction.
        pollTranslations.insertOrReplaceInTx(translations);
    }

    /**
     * With delete true, every stored standalone poll with History false, of any type, is removed
     * together with its translations before the list is written.
     */
    public void saveSurveys(List surveys, boolean delete) {
        if (delete) {
            deleteActivePolls();
        }
        polls.insertOrReplaceInTx(surveys);
    }
}
