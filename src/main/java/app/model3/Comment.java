/*
 * Serializable comment on an asset, carrying its text, timestamps and author, parsed by fromJson
 * and deletable through a greenDAO CommentDao once attached to a session.
 */
package app.model3;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.CommentDao;

import java.io.Serializable;
import java.util.Date;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

import app.dao.DaoSession;
import app.util3.AppHelper;
import app.util3.LogUtils;

public class Comment implements Serializable {

    private Long id;
    private Long assetId;

    private String text;
    private Date createdAt;
    private Date updatedAt;

    public Comment(Long id, Long assetId, String text, Date createdAt, Date updatedAt) {
        this.id = id;
        this.assetId = assetId;
        this.text = text;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    private transient DaoSession daoSession;
    private transient CommentDao commentDao;
    /**
     * Public and not set by the constructor; only fromJson fills it, so an instance built directly
     * has a null author.
     */
    public CommentAuthor author;

    public static Comment fromJson(JSONObject jsonObject) throws ModelCastException {
        Comment comment;
        try {
            // Timestamps are parsed by AppHelper.parseDate from required string keys; the
            // comment_id key is read again below for the author.
            comment = new Comment(jsonObject.getLong("comment_id"),
                    jsonObject.getLong("assetId"),
                    jsonObject.getString("comment_text"),
                    AppHelper.parseDate(jsonObject.getString("created_at")),
                    AppHelper.parseDate(jsonObject.getString("updated_at")));

            // The comment's id is copied into the author JSON because CommentAuthor.fromJson reads
            // comment_id as its own id.
            JSONObject authorJSON = jsonObject.getJSONObject("author");
            authorJSON.put("comment_id", jsonObject.getLong("comment_id"));
            comment.author = CommentAuthor.fromJson(authorJSON);
        } catch (Exception ex) {
            LogUtils.logMessage(ex.getMessage());
            throw new ModelCastException(ex.getMessage());
        }
        return comment;

    }

    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        commentDao = daoSession != null ? daoSession.getCommentDao() : null;
    }

    public void delete() {
        final CommentDao myDao = commentDao;
        // delete needs attach(session) first; without it, or after attach(null), a DaoException is
        // thrown.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public Long getAssetId() {
        return assetId;
    }

    public Long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setId(Long keep_id) {
        this.id = keep_id;
    }
}
