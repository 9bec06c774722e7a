package surveyevents;

/** Posted over EventBus. */
public class SurveyHistoryQuestionsRetrievedEvent {
}
