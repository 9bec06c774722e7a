/*
 * Records per-question progress in an assessment (position, answered and correct state, and page),
 * parsed from JSON. It implements Parcelable so it can travel between Android components.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionProgress implements Parcelable
{
    /**
     * Rebuilds instances through the private Parcel constructor; Android looks this field up by
     * name, so it must stay public static and named CREATOR.
     */
    public static final Parcelable.Creator<QuestionProgress> CREATOR = new Parcelable.Creator<QuestionProgress>()
    {
        @Override
        public QuestionProgress createFromParcel(Parcel in)
        {
            return new QuestionProgress(in);
        }

        @Override
        public QuestionProgress[] newArray(int size)
        {
            return new QuestionProgress[size];
        }
    };
    private int position;
    private long questionId;
    private boolean isAnswered;
    private boolean isCorrect;
    private int page;

    public static QuestionProgress fromJson(JSONObject json) throws ModelCastException
    {
        try
        {
            // is_answered, position, question_id and page are required, but a missing is_correct
            // defaults to false.
            return new QuestionProgress(json.getInt("position"), json.getLong("question_id"), json.getBoolean("is_answered"),
                    json.optBoolean("is_correct", false), json.getInt("page"));
        } catch (JSONException ex)
        {
            throw new ModelCastException(ex.getMessage());
        }
    }

    public int getPage()
    {
        return page;
    }

    public int getPosition()
    {
        return position;
    }

    public boolean isAnswered()
    {
        return isAnswered;
    }

    @Override
    public int describeContents()
    {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    public boolean isCorrect()
    {
        return isCorrect;
    }

    public void setAnswered(boolean answered)
    {
        isAnswered = answered;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.position);
        dest.writeLong(this.questionId);
        // A Parcel has no boolean writer here, so booleans are stored as bytes 1 or 0, and the
        // reader treats any non-zero byte as true.
        dest.writeByte(this.isAnswered ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCorrect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.page);
    }

    private QuestionProgress(int position, long questionId, boolean isAnswered, boolean isCorrect, int page)
    {
        this.position = position;
        this.questionId = questionId;
        this.isAnswered = isAnswered;
        this.isCorrect = isCorrect;
        this.page = page;
    }

    private QuestionProgress(Parcel in)
    {
        // Reads back in exactly the order of writeToParcel (int, long, byte, byte, int); changing
        // one without the other corrupts every field after it.
        this.position = in.readInt();
        this.questionId = in.readLong();
        this.isAnswered = in.readByte() != 0;
        this.isCorrect = in.readByte() != 0;
        this.page = in.readInt();
    }
}
