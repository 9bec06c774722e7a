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
	 * There is one inject method per dependant type. Adding a dependant needs a method here and a
	 * matching override in ComponentFactory.ComponentImpl, which implements every one of them.
	 */
	public void inject(AssessmentLoader injectedClass);
	public void inject(ContentSyncJob injectedClass);
	public void inject(FeedbackListUpdate injectedClass);
	public void inject(FirebaseNotificationHandler injectedClass);
	public void inject(FeedbackSubmission injectedClass);
	public void inject(SubscriptionUpdate injectedClass);
	public void inject(PollsUpdate injectedClass);
	public void inject(VacationsUpdate injectedClass);
	public void inject(CertificateLoader injectedClass);
	public void inject(NotificationHandler injectedClass);
	public void inject(LearningPathSave injectedClass);
	public void inject(LearningPathSaver injectedClass);
	public void inject(TopicsUpdate injectedClass);
	public void inject(OrgSettingsLoader injectedClass);
	public void inject(DataSyncJob injectedClass);
	/**
	 * Each inject call passes the instance to its type's injector, which sets the scope on it.
	 */
	public void inject(AssignmentSyncJob injectedClass);

}
