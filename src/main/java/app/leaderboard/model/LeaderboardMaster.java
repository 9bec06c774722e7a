/*
 * Holds one leaderboard period definition (id, last computation time, start, end, frequency and
 * type) together with its per-language translations and the standing entries from its self array.
 * Instances come either from fromJson, which fills both lists at once, or from the constructor,
 * whose lists stay null until getTranslations or getSelfEntries loads them through the DaoSession
 * given to attachSession. getTranslationForLocale builds on getTranslations to pick the text that
 * matches the signed-in user's language.
 */
package app.leaderboard.model;

import android.content.Context;

import app.model.User;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.GroupMasterLBDao;

import app.dao.DaoSession;
import app.util.PeriodCodes;
import app.util3.AppHelper;
import app.util3.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardMaster {
    /**
     * Both DAO handles are transient and stay null until attachSession runs; while session is
     * null, the lazy getters below throw DaoException.
     */
    private transient DaoSession session;
    transient private GroupMasterLBDao masterDao;

    private Long masterId;
    private Date lastComputedAt;
    private Date startTime;
    private Date endTime;
    private String frequency;
    /**
     * fromJson derives this from the frequency string through PeriodCodes.parsePeriod; the
     * constructor stores whatever value it is given.
     */
    private int frequencyCode;
    private String type;

    /**
     * Null means not yet loaded: the getters below query the DAO once and then cache the result
     * here.
     */
    private List<LeaderboardTranslation> translations;
    private List<MasterTeamStanding> selfEntries;


    public LeaderboardMaster(Long masterId, Date lastComputedAt, Date startTime, Date endTime, String frequency, int frequencyCode, String type) {
        this.masterId = masterId;
        this.lastComputedAt = lastComputedAt;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frequency = frequency;
        this.frequencyCode = frequencyCode;
        this.type = type;
    }

    /**
     * Parses the translations first, then builds the master, then parses the self entries; a
     * missing or mistyped key, here or in a child parser, ends in ModelCastException carrying the
     * JSON error message.
     */
    public static LeaderboardMaster fromJson(JSONObject jsonObject) throws ModelCastException {

        try {
            JSONArray jsonTranslations = jsonObject.getJSONArray("translations");

            List<LeaderboardTranslation> translations = new ArrayList<>();

            long masterId = jsonObject.getLong("master_id");

            for (int i = 0; i < jsonTranslations.length(); i++)
            {
                // Writes master_id into each child object of the caller's JSON before parsing it,
                // because LeaderboardTranslation.fromJson requires that key; the input object is
                // changed in place.
                jsonTranslations.getJSONObject(i).put("master_id",  masterId);
                translations.add(LeaderboardTranslation.fromJson(jsonTranslations.getJSONObject(i)));
            }

            LeaderboardMaster master = new LeaderboardMaster(masterId,
                                                             AppHelper.parseDate(jsonObject.getString("last_computed_at")),
                                                             AppHelper.parseDate(jsonObject.getString("start_time")),
                                                             AppHelper.parseDate(jsonObject.getString("end_time")),
                                                             jsonObject.getString("frequency"),
                                                             PeriodCodes.parsePeriod(jsonObject.getString("frequency")),
                                                             jsonObject.getString("type"));

            master.translations = translations;

            List<MasterTeamStanding> selfEntries = new ArrayList<>();


            JSONArray jsonArray = jsonObject.getJSONArray("self");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                // Same injection for the self entries, which MasterTeamStanding.fromJson reads as
                // master_id.
                jsonArray.getJSONObject(i).put("master_id", masterId);
                selfEntries.add(MasterTeamStanding.fromJson(jsonArray.getJSONObject(i)));
            }

            master.selfEntries = selfEntries;
            return master;
        } catch (JSONException e)
        {
            throw new ModelCastException(e.getMessage());
        }
    }

    public void attachSession(DaoSession session) {
        this.session = session;
        // Passing null detaches the entity: lists already cached stay readable, but a list that is
        // still null will throw on access.
        masterDao = session != null ? session.getGroupMasterLBDao() : null;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getFrequencyCode() {
        return frequencyCode;
    }

    public List<MasterTeamStanding> getSelfEntries() {
        if (selfEntries == null) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both load; the synchronized
            // re-check keeps whichever list was stored first and returns that same list to both
            // threads.
            List<MasterTeamStanding> selfEntriesNew = session.getGroupMasterLBTeamDao().findByMasterId(masterId);
            synchronized (this) {
                if (selfEntries == null) {
                    selfEntries = selfEntriesNew;
                }
            }
        }
        return selfEntries;
    }

    public List<LeaderboardTranslation> getTranslations() {
        if (translations == null) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<LeaderboardTranslation> translationsNew = session.getGroupMasterLBTranslationDao().findByMasterId(masterId);
            synchronized (this) {
                if (translations == null) {
                    translations = translationsNew;
                }
            }
        }
        return translations;
    }


    public Date getLastComputedAt() {
        return lastComputedAt;
    }


    public Long getMasterId() {
        return masterId;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Returns the first translation whose language equals the user's, ignoring case; otherwise the
     * last default-flagged one, or null when none is flagged. Example: for [en default, fr], a
     * user language of FR returns fr, and de returns en.
     */
    public LeaderboardTranslation getTranslationForLocale(Context context)
    {
        List<LeaderboardTranslation> translations = getTranslations();
        // An empty list is only logged; the loop then finds nothing and the method returns null.
        if (translations.isEmpty()) {
            LogUtils.logMessage("GroupMasterLBTranslations.isEmpty for group ID " + masterId);
        }
        // The application context must be a BaseApplication, or this cast throws
        // ClassCastException.
        User user = ((BaseApplication)context.getApplicationContext()).getUserSession().getUserProfile();

        LeaderboardTranslation defaultTranslation = null;

        for(LeaderboardTranslation translation: translations)
        {
            if (translation.getLanguage().equalsIgnoreCase(user.getLanguage()))
            {
                return translation;
            }
            if (translation.isDefaultTranslation())
            {
                defaultTranslation = translation;
            }
        }
        if(defaultTranslation == null) {
            LogUtils.logMessage("GroupMasterLBDefaultTranslation is null for group ID " + masterId);
        }

        return defaultTranslation;
    }

    public String getType() {
        return type;
    }


}
