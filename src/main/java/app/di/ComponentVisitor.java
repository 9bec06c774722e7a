package app.di;

import app.content.AssessmentLoader;
import app.content.AssignmentSyncJob;
import app.content.CertificateLoader;
import app.content.ContentSyncJob;
import app.content.DataSyncJob;
import app.content.FeedbackListUpdate;
import app.content.FeedbackSubmission;
import app.content.FirebaseNotificationHandler;
import app.content.LearningPathSave;
import app.content.LearningPathSaver;
import app.content.NotificationHandler;
import app.content.OrgSettingsLoader;
import app.content.PollsUpdate;
import app.content.SubscriptionUpdate;
import app.content.TopicsUpdate;
import app.content.VacationsUpdate;

/**
 * Injects the shared scope into each dependant type.
 */
public interface ComponentVisitor {

	/**
	 * There is one handle method per dependant type. Adding a dependant needs a method here and a
	 * matching override in ComponentFactory.ComponentImpl, which implements every one of them.
	 */
	public void handleAssessmentLoader(AssessmentLoader injectedClass);
	public void handleContentSyncJob(ContentSyncJob injectedClass);
	public void handleFeedbackListUpdate(FeedbackListUpdate injectedClass);
	public void handleFirebaseNotificationHandler(FirebaseNotificationHandler injectedClass);
	public void handleFeedbackSubmission(FeedbackSubmission injectedClass);
	public void handleSubscriptionUpdate(SubscriptionUpdate injectedClass);
	public void handlePollsUpdate(PollsUpdate injectedClass);
	public void handleVacationsUpdate(VacationsUpdate injectedClass);
	public void handleCertificateLoader(CertificateLoader injectedClass);
	public void handleNotificationHandler(NotificationHandler injectedClass);
	public void handleLearningPathSave(LearningPathSave injectedClass);
	public void handleLearningPathSaver(LearningPathSaver injectedClass);
	public void handleTopicsUpdate(TopicsUpdate injectedClass);
	public void handleOrgSettingsLoader(OrgSettingsLoader injectedClass);
	public void handleDataSyncJob(DataSyncJob injectedClass);
	/**
	 * Each handle call passes the instance to its type's injector, which sets the scope on it.
	 */
	public void handleAssignmentSyncJob(AssignmentSyncJob injectedClass);

}
