/*
 * Serializable author of one comment, keyed by the comment's id rather than its own, and parsed
 * from the JSON object that Comment.fromJson prepares.
 */
package app.model3;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONObject;

import app.util3.AppHelper;
import app.util3.LogUtils;

public class CommentAuthor implements Serializable {

    private Long id;        // comment ID
    private Long userId;
    private String firstName;
    private String lastName;
    private String avatar;

    public CommentAuthor(Long id, Long userId, String first, String last, String avatar) {
        this.id = id;
        this.userId = userId;
        this.firstName = first;
        this.lastName = last;
        this.avatar = avatar;
    }

    public static CommentAuthor fromJson(JSONObject jsonObject) throws ModelCastException {
        CommentAuthor author;

        try {
            // Every key is required except last_name, including the comment_id that
            // Comment.fromJson inserts; any failure is logged and rethrown as ModelCastException
            // with the message.
            author = new CommentAuthor(jsonObject.getLong("comment_id"),
                    jsonObject.getLong("user_id"),
                    jsonObject.getString("first_name"),
                    AppHelper.getNullableString(jsonObject, "last_name"),
                    jsonObject.getString("avatar")
            );
        } catch (Exception ex) {
            LogUtils.logMessage(ex.getMessage());
            throw new ModelCastException(ex.getMessage());
        }
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long keep_id) {
        this.id = keep_id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Unboxes the Long field, so a null userId throws NullPointerException here; fromJson always
     * sets it from getLong.
     */
    public long getUserId() {
        return userId;
    }
}
