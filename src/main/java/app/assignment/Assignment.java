/*
 * Models one assignment together with the current user's submission and grading state, built
 * either from a server JSON object through fromJson or through the full constructor. fromJson
 * parses the nested translations, instruction attachments and response attachments by handing each
 * child object to that type's own fromJson, after writing the parent assignment_id into it. An
 * entity from fromJson holds its child lists directly. An entity built through the constructor
 * leaves them null, so the lazy getters first need a DaoSession bound by attach. The same attach
 * call enables update, and getTranslation picks the entry that suits the signed-in user's
 * language.
 */
package app.assignment;

import android.content.Context;

import app.dao.DaoSession;
import app.model.User;
import app.util3.AppHelper;
import app.util3.LogUtils;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.AssignmentDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Assignment implements Serializable {
    private Long assignmentId;
    private String shortCode;
    private String status;
    private boolean inlineSubmission;
    private boolean fileSubmission;
    private String resubmitCriterion;
    private Date validFrom;
    private Date validUntil;
    private Date dueDate;
    private Date createdAt;
    private Date updatedAt;


    /**
     * fromJson fills savePoint, submissionStatus, gradingStatus, latestGrade, latestRemark, passed
     * and lastGradedOn only from the user_assignment_correlation block. They stay null or false
     * when that block is absent.
     */
    private Date savePoint;
    private boolean needsGrading;
    private boolean history;
    private String submissionStatus;
    private String gradingStatus;
    private String responseText;
    private String latestGrade;
    private String latestRemark;
    /**
     * These are boxed so that null means the grading block was never read. fromJson leaves them
     * null unless needs_grading is true and a grading object is present.
     */
    private Integer maxGrade;
    private Integer passGrade;
    private Integer gradeCutoffReduction;
    private boolean passed;
    private Date lastGradedOn;
    /**
     * These are null unless file_submission is true and a file object is present in the JSON.
     */
    private Integer maxFileUploads;
    private Integer minFileUploads;
    private Integer maxUploadSize;
    private boolean path;

    /**
     * Null until fromJson assigns a list or a lazy getter loads one. The getters below use null as
     * their signal to query the DAO.
     */
    private List<AssignmentAttachment> responseAttachments;

    private List<InstructionAttachment> attachments;

    private List<AssignmentTranslation> translations;

    /**
     * Sets every scalar column but none of the three child lists. Those stay null until fromJson
     * assigns them or a lazy getter loads them through the DAO.
     */
    public Assignment(Long assignmentId, String shortCode, String status, boolean inlineSubmission,
                      boolean fileSubmission, String resubmitCriterion, Date validFrom, Date validUntil,
                      Date dueDate, Date createdAt, Date updatedAt, Date savePoint,
                      boolean needsGrading, boolean history, String submissionStatus,
                      String gradingStatus, String responseText, String latestGrade, String latestRemark,
                      Integer maxGrade, Integer passGrade, Integer gradeCutoffReduction, boolean passed,
                      Date lastGradedOn, Integer maxFileUploads, Integer minFileUploads,
                      Integer maxUploadSize, boolean path) {
        this.assignmentId = assignmentId;
        this.shortCode = shortCode;
        this.status = status;
        this.inlineSubmission = inlineSubmission;
        this.fileSubmission = fileSubmission;
        this.resubmitCriterion = resubmitCriterion;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.dueDate = dueDate;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.savePoint = savePoint;
        this.needsGrading = needsGrading;
        this.history = history;
        this.submissionStatus = submissionStatus;
        this.gradingStatus = gradingStatus;
        this.responseText = responseText;
        this.latestGrade = latestGrade;
        this.latestRemark = latestRemark;
        this.maxGrade = maxGrade;
        this.passGrade = passGrade;
        this.gradeCutoffReduction = gradeCutoffReduction;
        this.passed = passed;
        this.lastGradedOn = lastGradedOn;
        this.maxFileUploads = maxFileUploads;
        this.minFileUploads = minFileUploads;
        this.maxUploadSize = maxUploadSize;
        this.path = path;
    }

    /**
     * Leaves every reference null and every boolean false, so all child lists must load lazily.
     */
    public Assignment() {
    }

    /**
     * Requires assignment_id and a translations array. attachments, user_assignment_correlation,
     * user_response, grading and file are all optional. The caller's JSON is changed in place:
     * each nested translation and attachment object gets an assignment_id key before its own
     * fromJson reads it.
     */
    public static Assignment fromJson(JSONObject assignmentJson) throws ModelCastException {
        Date dueDate = null;
        Date savePoint = null;
        Date lastGradedOn = null;
        String submissionStatus = null;
        String gradingStatus = null;
        String latestGrade = null;
        String latestRemark = null;
        String responseText = null;
        // passed stays false, and the Integer limits below stay null, whenever their source blocks
        // are missing.
        boolean passed = false;

        Integer maxGrade = null;
        Integer passGrade = null;
        Integer gradeCutoffReduction = null;

        Integer maxFileUploads = null;
        Integer minFileUploads = null;
        Integer maxUploadSize = null;

        // These start empty rather than null, so the built entity never falls back to a DAO lookup
        // for its lists, even when the JSON has no attachments.
        ArrayList<AssignmentTranslation> insTransList = new ArrayList<>();
        ArrayList<AssignmentAttachment> insResponseAttachmentList = new ArrayList<>();
        ArrayList<InstructionAttachment> insAttachmentList = new ArrayList<>();

        try {
            // getJSONArray throws when translations is missing or is not an array, and that
            // surfaces as ModelCastException. Each element gets the parent id first because
            // AssignmentTranslation.fromJson reads assignment_id with getLong.
            JSONArray transArray = assignmentJson.getJSONArray("translations");
            for (int y = 0; y < transArray.length(); y++) {
                transArray.getJSONObject(y).put("assignment_id", assignmentJson.getLong("assignment_id"));
                AssignmentTranslation insTrans = AssignmentTranslation.fromJson(transArray.getJSONObject(y));
                insTransList.add(insTrans);
            }

            // Parsing attachments
            JSONArray attachArray = assignmentJson.optJSONArray("attachments");
            // optJSONArray returns null for a missing or non-array value, so instruction
            // attachments are optional here, unlike translations.
            if (attachArray != null) {
                for (int y = 0; y < attachArray.length(); y++) {
                    JSONObject obj = attachArray.getJSONObject(y);
                    obj.put("assignment_id", assignmentJson.getLong("assignment_id"));
                    InstructionAttachment insAttach = InstructionAttachment.fromJson(obj);
                    insAttachmentList.add(insAttach);
                }
            }

            // The has check plus the null check skips both a missing key and a value that is not
            // an object. Keys missing inside the object fall back to the optString and optBoolean
            // defaults.
            if(assignmentJson.has("user_assignment_correlation")) {
                JSONObject correlationJson = assignmentJson.optJSONObject("user_assignment_correlation");
                if (correlationJson != null) {
                    submissionStatus = correlationJson.optString("submission_status");
                    gradingStatus = correlationJson.optString("grading_status");
                    latestGrade = correlationJson.optString("latest_grade");
                    latestRemark = AppHelper.getOptionalString(correlationJson, "latest_remark");
                    savePoint = AppHelper.parseDate(correlationJson.optString("save_point"));
                    lastGradedOn = AppHelper.parseDate(correlationJson.optString("last_graded_on"));
                    passed = correlationJson.optBoolean("passed");
                    // dueDate comes from the correlation block, not from the assignment's top
                    // level, so it stays null when that block is absent.
                    dueDate = AppHelper.parseDate(correlationJson.optString("due_date"));
                }
            }

            // The user's response text and its attachments are read only when user_response is an
            // object. Otherwise responseText stays null and the response list stays empty.
            if(assignmentJson.has("user_response")) {
                JSONObject responseJson = assignmentJson.optJSONObject("user_response");
                if (responseJson != null) {
                    responseText = AppHelper.getOptionalString(responseJson, "text");

                    if(responseJson.has("attachments")) {
                        // Parsing attachments
                        JSONArray responseAttachArray = responseJson.optJSONArray("attachments");
                        if (responseAttachArray != null) {
                            for (int y = 0; y < responseAttachArray.length(); y++) {
                                JSONObject obj = responseAttachArray.getJSONObject(y);
                                // AssignmentAttachment.fromJson reads assignment_id with getLong,
                                // so the parent id is written into each response attachment first.
                                obj.put("assignment_id", assignmentJson.getLong("assignment_id"));
                                AssignmentAttachment responseAssignAttachment = AssignmentAttachment.fromJson(obj);
                                insResponseAttachmentList.add(responseAssignAttachment);
                            }
                        }
                    }
                }
            }

            // Grading limits are read only when needs_grading is true. If the grading object
            // exists but lacks a key, optInt yields 0, so that field becomes 0 rather than null.
            // For example, an object holding only max_grade 10 gives maxGrade 10, passGrade 0 and
            // gradeCutoffReduction 0.
            if(assignmentJson.optBoolean("needs_grading")) {
                JSONObject gradingJson = assignmentJson.optJSONObject("grading");
                if (gradingJson != null) {
                    maxGrade = gradingJson.optInt("max_grade");
                    passGrade = gradingJson.optInt("pass_grade");
                    gradeCutoffReduction = gradingJson.optInt("grade_cutoff_reduction");
                }
            }

            // Same rule as the grading block: upload limits need file_submission true and a file
            // object, and any key missing inside that object becomes 0.
            if(assignmentJson.optBoolean("file_submission")) {
                if(assignmentJson.has("file")) {
                    JSONObject fileJson = assignmentJson.optJSONObject("file");
                    if (fileJson != null) {
                        maxFileUploads = fileJson.optInt("max_file_uploads");
                        minFileUploads = fileJson.optInt("min_file_uploads");
                        maxUploadSize = fileJson.optInt("max_upload_size");
                    }
                }
            }

            // assignment_id is the only top-level scalar read with getLong, so it is required.
            // Every other scalar uses an opt call and takes a default when absent; history and
            // is_path default to false.
            Assignment assignment = new Assignment(
                    assignmentJson.getLong("assignment_id"),
                    assignmentJson.optString("short_code"),
                    assignmentJson.optString("status"),
                    assignmentJson.optBoolean("inline_submission"),
                    assignmentJson.optBoolean("file_submission"),
                    assignmentJson.optString("resubmit_criterion"),
                    AppHelper.parseDate(assignmentJson.optString("valid_from")),
                    AppHelper.parseDate(assignmentJson.optString("valid_until")),
                    dueDate,
                    AppHelper.parseDate(assignmentJson.optString("created_at")),
                    AppHelper.parseDate(assignmentJson.optString("updated_at")),
                    savePoint,
                    assignmentJson.optBoolean("needs_grading"),
                    assignmentJson.optBoolean("history", false),
                    submissionStatus,
                    gradingStatus,
                    responseText,
                    latestGrade,
                    latestRemark,
                    maxGrade,
                    passGrade,
                    gradeCutoffReduction,
                    passed,
                    lastGradedOn,
                    maxFileUploads,
                    minFileUploads,
                    maxUploadSize,
                    assignmentJson.optBoolean("is_path", false)
            );
            // The lists are assigned after construction because the constructor takes none.
            // Because they are non-null, the getters below return them without touching the DAO.
            assignment.translations = insTransList;
            assignment.responseAttachments = insResponseAttachmentList;
            assignment.attachments = insAttachmentList;
            return assignment;
        } catch (JSONException jse) {
            // Only JSONException is wrapped here, and only its message is kept. A
            // ModelCastException thrown by a child fromJson passes through unchanged.
            throw new ModelCastException(jse.getMessage());
        }
    }

    /**
     * Unique Server ID for Assignment.
     */
    public Long getAssignmentId() {
        return this.assignmentId;
    }

    public String getShortCode() {
        return this.shortCode;
    }

    public String getStatus() {
        return this.status;
    }

    public boolean isInlineSubmission() {
        return this.inlineSubmission;
    }

    public boolean isFileSubmission() {
        return this.fileSubmission;
    }

    public String getResubmitCriterion() {
        return this.resubmitCriterion;
    }

    /**
     * Date from which the assignment is valid.
     */
    public Date getValidFrom() {
        return this.validFrom;
    }

    /**
     * Date until which the assignment is valid.
     */
    public Date getValidUntil() {
        return this.validUntil;
    }

    /**
     * Date until which the user is expected to submit the assignment.
     */
    public Date getDueDate() {
        return this.dueDate;
    }

    /**
     * Date on which the assignment was created on server.
     */
    public Date getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Date on which the assignment was updated on server.
     */
    public Date getUpdatedAt() {
        return this.updatedAt;
    }

    public Date getSavePoint() {
        return this.savePoint;
    }

    public boolean isNeedsGrading() {
        return this.needsGrading;
    }

    public boolean isNeedsGradingEnabled() {
        return this.needsGrading;
    }

    public boolean isHistory() {
        return this.history;
    }

    public boolean isHistoryEnabled() {
        return this.history;
    }

    public String getSubmissionStatus() {
        return this.submissionStatus;
    }

    public String getGradingStatus() {
        return this.gradingStatus;
    }

    public String getResponseText() {
        return this.responseText;
    }

    public String getLatestGrade() {
        return this.latestGrade;
    }

    public String getLatestRemark() {
        return this.latestRemark;
    }

    public Integer getMaxGrade() {
        return this.maxGrade;
    }

    public Integer getPassGrade() {
        return this.passGrade;
    }

    public Integer getGradeCutoffReduction() {
        return this.gradeCutoffReduction;
    }

    /**
     * A flag indicating whether or not the user has passed the assignment.
     */
    public boolean isPassed() {
        return this.passed;
    }

    public boolean isPassedValue() {
        return this.passed;
    }

    /**
     * Date on which the assignment was last graded.
     */
    public Date getLastGradedOn() {
        return this.lastGradedOn;
    }

    public Integer getMaxFileUploads() {
        return this.maxFileUploads;
    }

    public Integer getMinFileUploads() {
        return this.minFileUploads;
    }

    public Integer getMaxUploadSize() {
        return this.maxUploadSize;
    }

    public boolean isPath() {
        return this.path;
    }

    /**
     * Returns the translation matching the user's language, falling back to the default one.
     */
    public AssignmentTranslation getTranslation(Context context) {
        // This goes through getTranslations, so an entity with no list and no DaoSession throws
        // DaoException here.
        ArrayList<AssignmentTranslation> translationList = (ArrayList<AssignmentTranslation>) getTranslations();
        // An empty list is only logged. The loop then finds nothing, and null is returned.
        if (translationList.isEmpty()) {
            LogUtils.log("assignmentTranslations.isEmpty for assignment ID " + assignmentId);
        }
        // The user's language comes from the application's session, so context must belong to an
        // application that is a BaseApplication.
        User userProfile = ((BaseApplication) context.getApplicationContext()).getUserSession()
                .getUserProfile();
        AssignmentTranslation defaultTranslation = null;
        // The first translation whose language matches, ignoring case, wins at once; otherwise the
        // last entry flagged default is kept. For example, with en (default) and fr, a user
        // language of FR returns fr and de returns en.
        for (AssignmentTranslation translation : translationList) {
            if (translation.getLanguage().equalsIgnoreCase(userProfile.getLanguage())) {
                return translation;
            }
            if (translation.isDefault()) {
                defaultTranslation = translation;
            }
        }
        if (defaultTranslation == null) {
            LogUtils.log("defaultTranslation is null for topic ID " + assignmentId);
        }
        // This is null when nothing matches and no entry is flagged default, so callers must
        // handle a null result.
        return defaultTranslation;
    }

    /**
     * Clearing the list makes the next getResponseAttachments call query the DAO again, which
     * needs an attached session.
     */
    public synchronized void resetResponseAttachments() {
        responseAttachments = null;
    }

    /**
     * To-many relationship, resolved on first use (lazily).
     */
    public List<AssignmentAttachment> getResponseAttachments() {
        // Double-checked load: the query runs outside the lock, and its result is stored only if
        // no other thread stored one first. Two racing callers may both query, but both end up
        // returning one shared list.
        if (responseAttachments == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached when the list is still null and attach was never called, or was called
                // with null.
                throw new DaoException("Entity is detached from DAO context");
            }
            List<AssignmentAttachment> attachmentListNew = daoSession.getAssignmentAttachmentDao()
                    .findByAssignmentId(this.assignmentId);

            synchronized (this) {
                if (responseAttachments == null) {
                    responseAttachments = attachmentListNew;
                }
            }
        }
        return responseAttachments;
    }

    /**
     * To-many relationship, resolved on first use (lazily).
     */
    public List<InstructionAttachment> getAttachments() {
        // Same lazy pattern as getResponseAttachments, but the rows come from the instruction
        // reference DAO, keyed by this assignment's id.
        if (attachments == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<InstructionAttachment> attachmentListNew = daoSession.getInstructionReferenceDao()
                    .findByAssignmentId(this.assignmentId);

            synchronized (this) {
                if (attachments == null) {
                    attachments = attachmentListNew;
                }
            }
        }
        return attachments;
    }

    /**
     * To-many relationship, resolved on first use (lazily).
     */
    public List<AssignmentTranslation> getTranslations() {
        // Same lazy pattern, loading translations by assignment id. getTranslation depends on this
        // list.
        if (translations == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<AssignmentTranslation> translationsNew = daoSession.getAssignmentTranslationDao()
                    .at_Assignment(this.assignmentId);

            synchronized (this) {
                if (translations == null) {
                    translations = translationsNew;
                }
            }
        }
        return translations;
    }

    public void setAssignmentId(Long assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setPath(boolean path) {
        this.path = path;
    }

    public void setSavePoint(Date savePoint) {
        this.savePoint = savePoint;
    }

    public void setSubmissionStatus(String status) {
        this.submissionStatus = status;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public void setLatestGrade(String latestGrade) {
        this.latestGrade = latestGrade;
    }

    public void setLatestRemark(String latestRemark) {
        this.latestRemark = latestRemark;
    }

    public void setGradingStatus(String gradingStatus) {
        this.gradingStatus = gradingStatus;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Updates this entity in the database.
     * <p/>
     * The entity must be attached to a DAO session.
     */
    public void update() {
        // Only attach sets assignmentDao, so an entity built by fromJson must be attached before
        // update or it throws DaoException.
        if (assignmentDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        assignmentDao.update(this);
    }

    /**
     * Binds this entity to the given DAO session.
     */
    public void attach(final DaoSession daoSession) {
        // Passing null detaches the entity: both references become null, after which update and
        // any lazy getter still holding a null list throw.
        this.daoSession = daoSession;
        assignmentDao = daoSession != null ? daoSession.getAssignmentDao() : null;
    }

    /** Used for active entity operations. */
    private transient AssignmentDao assignmentDao;
    /**
     * Both DAO references are transient, so they do not survive Java serialization. A deserialized
     * Assignment starts detached and must be attached again before lazy loads or update.
     */
    private transient DaoSession daoSession;

}
