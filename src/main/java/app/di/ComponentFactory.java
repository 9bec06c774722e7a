/*
 * Builds a ComponentVisitor whose sixteen inject overloads each hand a CoroutineScope to one
 * dependant type through that type's Injector.setTarget. Control runs from create() through
 * Factory to a new ComponentImpl, whose constructor wires one index-0 Provider, wrapped by
 * DoubleCheck.scopedProvider, into the provider field. Each inject call goes to a private helper
 * that calls provider.get(), casts the result and passes it to the injector. Index 0 resolves to
 * ScopeAccess.getScope(), which asks ScopeHolder, and ScopeHolder builds a new scope on each call.
 * So whether dependants share one scope rests on how the DoubleCheck wrapper treats repeated get
 * calls.
 */
package app.di;

import app.content.AssessmentLoader;
import app.content.AssessmentLoaderInjector;
import app.content.AssignmentSyncJob;
import app.content.AssignmentSyncJobInjector;
import app.content.CertificateLoader;
import app.content.CertificateLoaderInjector;
import app.content.ContentSyncJob;
import app.content.ContentSyncJobInjector;
import app.content.DataSyncJob;
import app.content.DataSyncJobInjector;
import app.content.FeedbackListUpdate;
import app.content.FeedbackListUpdateInjector;
import app.content.FeedbackSubmission;
import app.content.FeedbackSubmissionInjector;
import app.content.FirebaseNotificationHandler;
import app.content.FirebaseNotificationHandlerInjector;
import app.content.LearningPathSave;
import app.content.LearningPathSaveInjector;
import app.content.LearningPathSaver;
import app.content.LearningPathSaverInjector;
import app.content.NotificationHandler;
import app.content.NotificationHandlerInjector;
import app.content.OrgSettingsLoader;
import app.content.OrgSettingsLoaderInjector;
import app.content.PollsUpdate;
import app.content.PollsUpdateInjector;
import app.content.SubscriptionUpdate;
import app.content.SubscriptionUpdateInjector;
import app.content.TopicsUpdate;
import app.content.TopicsUpdateInjector;
import app.content.VacationsUpdate;
import app.content.VacationsUpdateInjector;
import inject.DoubleCheck;
import kotlinx.coroutines.CoroutineScope;

/**
 * Creates the component that injects the shared scope into its dependants.
 */
public abstract class ComponentFactory {

    /**
     * Each call builds a fresh Factory and a fresh component, so two callers of create() get
     * separate providers rather than one shared component.
     */
    public static ComponentVisitor create() {
        return new Factory().create();
    }

    /**
     * Factory for the component.
     */
    public static final class Factory {

        /**
         * Private, so code outside ComponentFactory can reach a Factory only through the static
         * create() path.
         */
        private Factory() {
        }

        /**
         * Returns a new ComponentImpl on every call; nothing here caches a component.
         */
        public ComponentVisitor create() {
            return new ComponentImpl();
        }

    }

    /**
     * Component implementation.
     */
    private static final class ComponentImpl implements ComponentVisitor {

        /**
         * Field initializers run before the constructor body, so self already refers to this
         * component when initialize() passes it to the Provider.
         */
        private final ComponentImpl self = this;

        // dependants initialization & injection

        private void initialize() {
            // Index 0 is the only case Provider.get handles; any other index passed here would
            // make every later get throw AssertionError.
            provider = DoubleCheck.scopedProvider(new Provider(self, 0));
        }

        /**
         * Every inject method asks the provider again on each call and returns the same instance
         * it was given. The cast relies on index 0 yielding ScopeAccess.getScope(), which is typed
         * CoroutineScope.
         */
        private AssessmentLoader injectAssessmentLoader(AssessmentLoader injectedInstance) {
           // provider is a raw javax.inject.Provider, so get() returns Object; a value that is not
           // a CoroutineScope fails here with ClassCastException before setTarget runs.
           AssessmentLoaderInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private ContentSyncJob injectContentSyncJob(ContentSyncJob injectedInstance) {
           ContentSyncJobInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private FeedbackListUpdate injectFeedbackListUpdate(FeedbackListUpdate injectedInstance) {
           FeedbackListUpdateInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private FirebaseNotificationHandler injectFirebaseNotificationHandler(FirebaseNotificationHandler injectedInstance) {
           FirebaseNotificationHandlerInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private FeedbackSubmission injectFeedbackSubmission(FeedbackSubmission injectedInstance) {
           FeedbackSubmissionInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private SubscriptionUpdate injectSubscriptionUpdate(SubscriptionUpdate injectedInstance) {
           SubscriptionUpdateInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private PollsUpdate injectPollsUpdate(PollsUpdate injectedInstance) {
           PollsUpdateInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private VacationsUpdate injectVacationsUpdate(VacationsUpdate injectedInstance) {
           VacationsUpdateInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private CertificateLoader injectCertificateLoader(CertificateLoader injectedInstance) {
           CertificateLoaderInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private NotificationHandler injectNotificationHandler(NotificationHandler injectedInstance) {
           NotificationHandlerInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private LearningPathSave injectLearningPathSave(LearningPathSave injectedInstance) {
           LearningPathSaveInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private LearningPathSaver injectLearningPathSaver(LearningPathSaver injectedInstance) {
           LearningPathSaverInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private TopicsUpdate injectTopicsUpdate(TopicsUpdate injectedInstance) {
           TopicsUpdateInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private OrgSettingsLoader injectOrgSettingsLoader(OrgSettingsLoader injectedInstance) {
           OrgSettingsLoaderInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private DataSyncJob injectDataSyncJob(DataSyncJob injectedInstance) {
           DataSyncJobInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        private AssignmentSyncJob injectAssignmentSyncJob(AssignmentSyncJob injectedInstance) {
           AssignmentSyncJobInjector.setTarget(injectedInstance, (CoroutineScope) provider.get());
           return injectedInstance;
        }

        // interface implementation

        @Override
        public void inject(AssessmentLoader injectedClass) {
           // The helper's returned instance is dropped, since this override returns void; the
           // injector call is the only effect.
           injectAssessmentLoader(injectedClass);
        }

        @Override
        public void inject(ContentSyncJob injectedClass) {
           injectContentSyncJob(injectedClass);
        }

        @Override
        public void inject(FeedbackListUpdate injectedClass) {
           injectFeedbackListUpdate(injectedClass);
        }

        @Override
        public void inject(FirebaseNotificationHandler injectedClass) {
           injectFirebaseNotificationHandler(injectedClass);
        }

        @Override
        public void inject(FeedbackSubmission injectedClass) {
           injectFeedbackSubmission(injectedClass);
        }

        @Override
        public void inject(SubscriptionUpdate injectedClass) {
           injectSubscriptionUpdate(injectedClass);
        }

        @Override
        public void inject(PollsUpdate injectedClass) {
           injectPollsUpdate(injectedClass);
        }

        @Override
        public void inject(VacationsUpdate injectedClass) {
           injectVacationsUpdate(injectedClass);
        }

        @Override
        public void inject(CertificateLoader injectedClass) {
           injectCertificateLoader(injectedClass);
        }

        @Override
        public void inject(NotificationHandler injectedClass) {
           injectNotificationHandler(injectedClass);
        }

        @Override
        public void inject(LearningPathSave injectedClass) {
           injectLearningPathSave(injectedClass);
        }

        @Override
        public void inject(LearningPathSaver injectedClass) {
           injectLearningPathSaver(injectedClass);
        }

        @Override
        public void inject(TopicsUpdate injectedClass) {
           injectTopicsUpdate(injectedClass);
        }

        @Override
        public void inject(OrgSettingsLoader injectedClass) {
           injectOrgSettingsLoader(injectedClass);
        }

        @Override
        public void inject(DataSyncJob injectedClass) {
           injectDataSyncJob(injectedClass);
        }

        @Override
        public void inject(AssignmentSyncJob injectedClass) {
           // Like every override above, this one only forwards to its helper, so any change to how
           // a scope reaches a dependant belongs in the helper, not here.
           injectAssignmentSyncJob(injectedClass);
        }

        /**
         * Calling initialize here ensures provider is set before any inject method can run.
         */
        private ComponentImpl() {
            initialize();
        }

        /**
         * Set once by initialize() in the constructor and read by every inject helper; it holds
         * the DoubleCheck wrapper, not the Provider itself.
         */
        private javax.inject.Provider provider;

        /**
         * Provider that hands out the scope for index 0.
         */
        private static final class Provider implements javax.inject.Provider {

            private final ComponentImpl owner;
            /**
             * Selects which dependency get() returns; only 0 is constructed in this component.
             */
            private final int index;

            /**
             * owner and index are fixed at construction, so a Provider never changes which
             * dependency it yields.
             */
            Provider(ComponentImpl owner, int index) {
                this.owner = owner;
                this.index = index;
            }

            /**
             * Reached through the DoubleCheck wrapper held in provider; the inject helpers never
             * call this Provider directly.
             */
            @Override
            public Object get() {
                switch (index) {
                    case 0: {
                        // Goes through ScopeAccess, which passes ScopeHolder's newly built scope
                        // through Preconditions.checkNonNullProvided before returning it.
                        return ScopeAccess.getScope();
                    }
                    default: {
                        // Any index without a case is treated as a wiring bug; the index value is
                        // carried in the AssertionError for diagnosis.
                        throw new AssertionError(index);
                    }
                }
            }

        }

    }
}
