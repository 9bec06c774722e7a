/*
 * Wraps the greenDAO DAOs for assignments and their attachments, both taken from the application's
 * DaoSession when the repository is built. Attachments are written one at a time or as a batch in
 * one transaction and deleted by their String key; assignments are only read by id.
 */
package app.storage;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.AssignmentAttachmentDao;
import in.galrelix.rapl.models.dao.AssignmentDao;

import java.util.List;

import app.assignment.Assignment;
import app.assignment.AssignmentAttachment;
import app.dao.DaoSession;
import app.repository.BaseRepository;

/**
 * Stores the files attached to an assignment response, keyed by attachment id, and reads back the
 * assignment they belong to.
 */
public class AttachmentRepository extends BaseRepository {
    private AssignmentDao assignments;
    private AssignmentAttachmentDao attachments;

    public AttachmentRepository() {
        // The application's DaoSession must already exist when a repository is built.
        DaoSession daoSession = BaseApplication.getDaoSession();
        assignments = daoSession.getAssignmentDao();
        attachments = daoSession.getAssignmentAttachmentDao();
    }

    /**
     * Returns null when the assignment is not stored.
     */
    public Assignment getAssignment(Long assignmentId) {
        return assignments.load(assignmentId);
    }

    public void saveAttachment(AssignmentAttachment attachment) {
        attachments.insertOrReplace(attachment);
    }

    public void saveAll(List<AssignmentAttachment> list) {
        // The whole list is written in one transaction; a row whose key already exists is
        // replaced.
        attachments.insertOrReplaceInTx(list);
    }

    /**
     * An unknown key does nothing.
     */
    public void deleteAttachment(String attachmentId) {
        attachments.deleteByKey(attachmentId);
    }
}
