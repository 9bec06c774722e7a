/*
 * Stores survey questions and the data attached to them: translations, choices with their
 * translations, graphics templates, choice graphic assets and summaries. saveSurvey first clears a
 * survey's stored questions through deleteSurveyQuestions. It then gathers the children of the
 * given questions, writes each kind in its own transaction and posts a SurveySavedEvent.
 * findQuestionsBySurveyId reads questions back in Position order.
 */
package polls;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.SurveyGraphicAssetDao;
import in.galrelix.rapl.models.dao.SurveyGraphicsTemplateDao;
import in.galrelix.rapl.models.dao.SurveyQuestionChoiceDao;
import in.galrelix.rapl.models.dao.SurveyQuestionChoiceTranslationDao;
import in.galrelix.rapl.models.dao.SurveyQuestionDao;
import in.galrelix.rapl.models.dao.SurveyQuestionSummaryDao;
import in.galrelix.rapl.models.dao.SurveyQuestionTranslationDao;

import java.util.ArrayList;
import java.util.List;

import app.dao.DaoSession;
import app.repository.BaseRepository;
import app.survey2.SurveyQuestion;
import app.survey2.SurveyQuestionChoice;

import org.greenrobot.eventbus.EventBus;

import events.SurveySavedEvent;

public class SurveyRepository extends BaseRepository {

    private SurveyQuestionDao questions;
    private SurveyQuestionTranslationDao questionTranslations;
    private SurveyQuestionChoiceDao questionChoices;
    private SurveyQuestionChoiceTranslationDao questionChoiceTranslations;
    private SurveyGraphicsTemplateDao graphicsTemplates;
    private SurveyGraphicAssetDao graphicAssets;
    private SurveyQuestionSummaryDao questionSummaries;

    public SurveyRepository() {
        initDaos();
    }

    /**
     * Removes choice translations, choices and question translations for every question of the
     * survey, and then the question rows themselves.
     */
    private void deleteSurveyQuestions(Long surveyId) {
        List<SurveyQuestion> surveyQuestions = questions.queryBuilder()
                .where(SurveyQuestionDao.Properties.SurveyId.eq(surveyId)).list();

        for (SurveyQuestion question : surveyQuestions) {
            // Children are found through loadChoices and loadTranslations, so only the rows those
            // calls return are removed.
            List<SurveyQuestionChoice> choices = question.loadChoices();
            for (SurveyQuestionChoice choice : choices) {
                // Choice translations are deleted before their choices, and choices and question
                // translations before the questions they belong to.
                questionChoiceTranslations.deleteInTx(choice.loadTranslations());
            }

            questionChoices.deleteInTx(question.loadChoices());
            questionTranslations.deleteInTx(question.loadTranslations());
        }
        questions.deleteInTx(surveyQuestions);
    }

    private void initDaos() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        questions = daoSession.getSurveyQuestionDao();
        questionTranslations = daoSession.getSurveyQuestionTranslationDao();
        questionChoices = daoSession.getSurveyQuestionChoiceDao();
        questionChoiceTranslations = daoSession.getSurveyQuestionChoiceTranslationDao();
        graphicsTemplates = daoSession.getSurveyGraphicsTemplateDao();
        graphicAssets = daoSession.getSurveyGraphicAssetDao();
        questionSummaries = daoSession.getSurveyQuestionSummaryDao();
    }

    public List<SurveyQuestion> findQuestionsBySurveyId(Long surveyId) {
        return questions.queryBuilder()
                .where(SurveyQuestionDao.Properties.SurveyId.eq(surveyId))
                .orderAsc(SurveyQuestionDao.Properties.Position).list();
    }

    /**
     * Rows with SurveyId equal to id are cleared first, and then the given questions are written
     * as they are, so each question's own SurveyId decides where it is stored. Templates, graphic
     * assets and summaries are not deleted beforehand: insertOrReplace overwrites rows with
     * matching keys and leaves the rest.
     */
    public void saveSurvey(List<SurveyQuestion> questions, Long id) {
        deleteSurveyQuestions(id);

        List<SurveyQuestionChoice> choices = new ArrayList<>();
        List translations = new ArrayList<>();
        List choiceTranslations = new ArrayList<>();
        List surveyGraphicsTemplates = new ArrayList<>();
        List surveyGraphicAssets = new ArrayList<>();

        List questionSummaryList = new ArrayList<>();

        for (SurveyQuestion question : questions) {

            choices.addAll(question.loadChoices());
            translations.addAll(question.loadTranslations());
            // A missing graphic template or summary list is skipped rather than added as null.
            if (question.getGraphicTemplate() != null) {
                surveyGraphicsTemplates.add(question.getGraphicTemplate());
            }
            if (question.getSummaries() != null) {
                questionSummaryList.addAll(question.getSummaries());
            }

            //choices
            for (SurveyQuestionChoice choice : question.loadChoices()) {
                choiceTranslations.addAll(choice.loadTranslations());
                if (choice.getGraphic() != null) {
                    surveyGraphicAssets.add(choice.getGraphic());
                }
            }
        }

        // Children are written before questions, each kind in its own transaction, so a failure
        // partway leaves the earlier kinds written.
        questionChoiceTranslations.insertOrReplaceInTx(choiceTranslations);
        questionChoices.insertOrReplaceInTx(choices);
        questionTranslations.insertOrReplaceInTx(translations);
        // this is needed because the parameter named questions shadows the DAO field.
        this.questions.insertOrReplaceInTx(questions);

        // An empty collection skips its DAO call.
        if (!surveyGraphicsTemplates.isEmpty()) {
            graphicsTemplates.insertOrReplaceInTx(surveyGraphicsTemplates);
        }

        if (!surveyGraphicAssets.isEmpty()) {
            graphicAssets.insertOrReplaceInTx(surveyGraphicAssets);
        }

        if (!questionSummaryList.isEmpty()) {
            questionSummaries.insertOrReplaceInTx(questionSummaryList);
        }

        // Posted on the default EventBus only after every write has returned.
        EventBus.getDefault().post(new SurveySavedEvent());
    }
}
