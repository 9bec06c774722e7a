/*
 * Keeps the local copy of assignments with their translations, instruction attachments and
 * response attachments, through DAOs fetched once from the application DaoSession. Each kind of
 * attachment has its own rendition table. Reads filter on the History and IsPath flags, and active
 * lists put dated rows before undated ones. Writes replace rows by key, and saveAssignments can
 * first clear the rows of a scenario. deleteAssignment runs the related-row cascade and then
 * removes the assignment row itself.
 */
package app.assignment;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.AssignmentAttachmentDao;
import in.galrelix.rapl.models.dao.AssignmentAttachmentRenditionDao;
import in.galrelix.rapl.models.dao.AssignmentDao;
import in.galrelix.rapl.models.dao.AssignmentTranslationDao;
import in.galrelix.rapl.models.dao.InstructionReferenceDao;
import in.galrelix.rapl.models.dao.InstructionReferenceRenditionDao;

import java.util.ArrayList;
import java.util.List;

import app.dao.DaoSession;
import app.repository.BaseRepository;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Stores assignments, their translations and their attachments through the greenDAO DAOs. An assignment is "HISTORY" when its History flag is set and "CURRENT" otherwise;
 * path assignments (IsPath) are never touched by a CURRENT clean-up.
 */
public class AssignmentRepository extends BaseRepository {
    private AssignmentDao assignments;
    private AssignmentTranslationDao translations;
    private InstructionReferenceDao instructions;
    private InstructionReferenceRenditionDao instructionRenditions;
    private AssignmentAttachmentDao responseAttachments;
    private AssignmentAttachmentRenditionDao responseRenditions;

    public AssignmentRepository() {
        // The application's DaoSession must already exist when a repository is built.
        DaoSession daoSession = BaseApplication.getDaoSession();
        assignments = daoSession.getAssignmentDao();
        translations = daoSession.getAssignmentTranslationDao();
        instructions = daoSession.getInstructionReferenceDao();
        instructionRenditions = daoSession.getInstructionReferenceRenditionDao();
        responseAttachments = daoSession.getAssignmentAttachmentDao();
        responseRenditions = daoSession.getAssignmentAttachmentRenditionDao();
    }

    /**
     * Returns null when the assignment is not stored.
     */
    public Assignment findById(Long assignmentId) {
        return assignmentId == null ? null : assignments.load(assignmentId);
    }

    /**
     * The assignment's stored translations, the default one first.
     */
    public List findTranslations(Long assignmentId) {
        // A descending sort on the boolean IsDefault column, which is stored as 1 or 0, puts the
        // default translation ahead of the rest.
        return translations.queryBuilder()
                .where(AssignmentTranslationDao.Properties.AssignmentId.eq(assignmentId))
                .orderDesc(AssignmentTranslationDao.Properties.IsDefault)
                .list();
    }

    /**
     * The stored history, most recently updated first.
     */
    public List getAssignments() {
        return assignments.queryBuilder()
                .where(AssignmentDao.Properties.History.eq(true))
                .orderDesc(AssignmentDao.Properties.UpdatedAt)
                .list();
    }

    /**
     * The stored copy of the assignment behind one learning path item, as a list that is empty
     * when it is not stored. itemId names the path item and does not narrow the query.
     */
    public List getAssignments(Long assignmentId, Long itemId, boolean path) {
        return assignments.queryBuilder()
                .where(AssignmentDao.Properties.Id.eq(assignmentId))
                .where(AssignmentDao.Properties.IsPath.eq(path))
                .list();
    }

    /**
     * Open assignments, on a learning path or not as path says: dated ones by soonest DueDate,
     * then undated ones by id, at most count in all when count is given. pathId names the
     * caller's path and does not narrow the query.
     */
    public List findActiveAssignments(Long pathId, Long count, boolean path) {
        // An ascending sort in SQLite places nulls first, so dated and undated rows are queried
        // separately and the undated ones are appended last.
        List dated = assignments.queryBuilder()
                .where(AssignmentDao.Properties.History.eq(false))
                .where(AssignmentDao.Properties.IsPath.eq(path))
                .where(AssignmentDao.Properties.DueDate.isNotNull())
                .orderAsc(AssignmentDao.Properties.DueDate)
                .list();
        List undated = assignments.queryBuilder()
                .where(AssignmentDao.Properties.History.eq(false))
                .where(AssignmentDao.Properties.IsPath.eq(path))
                .where(AssignmentDao.Properties.DueDate.isNull())
                .orderAsc(AssignmentDao.Properties.Id)
                .list();
        List result = new ArrayList<>(dated);
        result.addAll(undated);
        // Example: 2 dated and 4 undated with a count of 3 returns both dated rows and the undated
        // row with the lowest id. The subList view is copied into a standalone list.
        if (count != null && result.size() > count) {
            return new ArrayList<>(result.subList(0, count.intValue()));
        }
        return result;
    }

    /**
     * With clean set, the stored assignments of the scenario ("HISTORY", or any other value for
     * the current ones) are removed with their translations before the save.
     */
    public void saveAssignments(List list, boolean clean, String scenario) {
        // Nothing is cleared when scenario is null.
        if (clean && scenario != null) {
            QueryBuilder query = assignments.queryBuilder();
            if ("HISTORY".equals(scenario)) {
                query.where(AssignmentDao.Properties.History.eq(true));
            } else {
                // Path assignments survive the CURRENT clean-up.
                query.where(AssignmentDao.Properties.History.eq(false))
                        .where(AssignmentDao.Properties.IsPath.eq(false));
            }
            List<Long> ids = new ArrayList<>();
            for (Object assignment : query.list()) {
                // The keys come from getAssignmentId and are used both for the translation delete
                // and for deleteByKeyInTx.
                ids.add(((Assignment) assignment).getAssignmentId());
            }
            // An empty id list skips both deletes, so no IN query runs over an empty list.
            if (!ids.isEmpty()) {
                translations.deleteInTx(translations.queryBuilder()
                        .where(AssignmentTranslationDao.Properties.AssignmentId.in(ids)).list());
                assignments.deleteByKeyInTx(ids);
            }
        }
        assignments.insertOrReplaceInTx(list);
    }

    /**
     * Saves the instruction attachments with their renditions.
     */
    public void insertAttachments(List<InstructionAttachment> list) {
        List renditions = new ArrayList<>();
        // Renditions are carried inside each attachment and are flattened into one batch for their
        // own table.
        for (InstructionAttachment attachment : list) {
            renditions.addAll(attachment.getRenditions());
        }
        // Attachments and renditions are written in two separate transactions, attachments first.
        instructions.insertOrReplaceInTx(list);
        instructionRenditions.insertOrReplaceInTx(renditions);
    }

    /**
     * Saves the files of the user's response with their renditions.
     */
    public void insertResponseAttachments(List<AssignmentAttachment> list) {
        List renditions = new ArrayList<>();
        for (AssignmentAttachment attachment : list) {
            renditions.addAll(attachment.getRenditions());
        }
        responseAttachments.insertOrReplaceInTx(list);
        responseRenditions.insertOrReplaceInTx(renditions);
    }

    public void insertInstructionRenditions(List list) {
        instructionRenditions.insertOrReplaceInTx(list);
    }

    public void insertResponseRenditions(List list) {
        responseRenditions.insertOrReplaceInTx(list);
    }

    /**
     * Removes the assignment and everything stored with it.
     */
    public void deleteAssignment(Long assignmentId) {
        // Related rows are removed before the assignment row itself.
        deleteRelatedByAssignmentId(assignmentId);
        deleteByAssignmentId(assignmentId);
    }

    /**
     * Removes the assignment row only; an unknown id does nothing.
     */
    public void deleteByAssignmentId(Long assignmentId) {
        assignments.deleteByKey(assignmentId);
    }

    /**
     * Removes the translations, instruction attachments and response attachments of the
     * assignment, renditions included.
     */
    public void deleteRelatedByAssignmentId(Long assignmentId) {
        translations.deleteInTx(translations.queryBuilder()
                .where(AssignmentTranslationDao.Properties.AssignmentId.eq(assignmentId)).list());
        // Instruction rows are read before they are deleted, so that their ids can locate the
        // renditions.
        List storedInstructions = instructions.queryBuilder()
                .where(InstructionReferenceDao.Properties.AssignmentId.eq(assignmentId)).list();
        List<Long> instructionIds = new ArrayList<>();
        for (Object attachment : storedInstructions) {
            instructionIds.add(((InstructionAttachment) attachment).getAttachmentId());
        }
        if (!instructionIds.isEmpty()) {
            instructionRenditions.deleteInTx(instructionRenditions.queryBuilder()
                    .where(InstructionReferenceRenditionDao.Properties.AttachmentId.in(instructionIds)).list());
        }
        instructions.deleteInTx(storedInstructions);
        List storedResponses = responseAttachments.queryBuilder()
                .where(AssignmentAttachmentDao.Properties.AssignmentId.eq(assignmentId)).list();
        // Response attachment ids are strings, unlike the Long instruction ids, so each rendition
        // table gets its own id list and query.
        List<String> responseIds = new ArrayList<>();
        for (Object attachment : storedResponses) {
            responseIds.add(((AssignmentAttachment) attachment).getAttachmentId());
        }
        // An empty id list skips the rendition query, so no IN query runs over an empty list.
        if (!responseIds.isEmpty()) {
            responseRenditions.deleteInTx(responseRenditions.queryBuilder()
                    .where(AssignmentAttachmentRenditionDao.Properties.AttachmentId.in(responseIds)).list());
        }
        responseAttachments.deleteInTx(storedResponses);
    }

    public void saveTranslations(List list) {
        translations.insertOrReplaceInTx(list);
    }
}
