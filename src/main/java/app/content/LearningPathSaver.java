/*
 * Saves one batch of learning paths and their criteria through LearningPathRepository, then posts
 * a LearningPathsChangedEvent on the default EventBus. The constructor stores the lists and has
 * ComponentFactory inject the listener scope.
 */
package app.content;

import app.di.ComponentFactory;
import app.events.LearningPathsChangedEvent;
import kotlinx.coroutines.CoroutineScope;
import learningpath.LearningPathRepository;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class LearningPathSaver {
    private final List learningPathList;
    private final List learningPathCriteria;
    private final boolean enabled;
    public CoroutineScope listener;

    public LearningPathSaver(List learningPathList, List learningPathCriteria, boolean enabled) {
        this.learningPathList = learningPathList;
        this.learningPathCriteria = learningPathCriteria;
        this.enabled = enabled;
        ComponentFactory.create().inject(this);
    }

    private void postChangeEvent() {
        EventBus.getDefault().post(new LearningPathsChangedEvent());
    }

    /**
     * The repository state is cleared before the items and criteria are written and flushed
     * afterwards. The change event is posted only after flushState returns.
     */
    public final void save(boolean isSignIn) {
        final LearningPathRepository feedDaoHelper = new LearningPathRepository();
        feedDaoHelper.clearState();
        feedDaoHelper.saveItems(this.learningPathList, isSignIn);
        feedDaoHelper.saveCriteria(this.learningPathCriteria);
        feedDaoHelper.flushState();
        postChangeEvent();
    }
}
