/*
 * Models one master leaderboard (id, last computation time, start and end times, frequency and
 * type) with two lazily loaded lists: its translations and its self entries. fromJson fills both
 * lists directly, so its instances need no DAO. An instance built by the constructor needs
 * attachDao before getTranslations or getSelf, which throw DaoException when no session is
 * attached. localTranslation picks the translation in the session user's language, or else a
 * default one.
 */
package app.leaderboard;

import android.content.Context;

import app.model.User;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.IndividualMasterLBDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dao.DaoSession;
import app.util.PeriodCodes;
import app.util3.AppHelper;
import app.util3.LogUtils;

public class IndividualMaster {

    private Long id;
    private Date lastComputedAt;

    private Date startTime;
    private Date endTime;

    private String frequency;
    /**
     * fromJson fills this with PeriodCodes.parsePeriod of the same frequency string; the
     * constructor stores whatever it is given.
     */
    private int frequencyValue;
    private String type;

    private transient IndividualMasterLBDao dao;
    /**
     * Null means not loaded yet; fromJson sets it directly and resetTranslations clears it.
     */
    private List translations;

    /**
     * To-many relationship, resolved on first access.
     */

    private List selfList;

    public Date getEndTime() {
        return endTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getFrequencyValue() {
        return frequencyValue;
    }

    /**
     * The query runs outside the lock and only the first result assigned is kept, so racing first
     * callers may both query but later calls share one list. A session is needed only while the
     * list is still null.
     */
    public List getTranslations() {
        if (translations == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List list = daoSession.getIndividualMasterLBTranslationDao().queryByMasterId(id);
            synchronized (this) {
                if (translations == null) {
                    translations = list;
                }
            }
        }
        return translations;
    }

    /**
     * Same lazy pattern using the user DAO keyed by this id; no method resets this list once it is
     * filled.
     */
    public List getSelf() {
        if (selfList == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List list = daoSession.getIndividualMasterLBUserDao().queryByMasterId(id);
            synchronized (this) {
                if (selfList == null) {
                    selfList = list;
                }
            }
        }
        return selfList;
    }

    public Date getLastComputedAt() {
        return lastComputedAt;
    }


    public Long getId() {
        return id;
    }

    public Date getStartTime() {
        return startTime;
    }

    public IndividualMaster(Long id, Date lastComputedAt, Date startTime, Date endTime, String frequency, int frequencyValue, String type) {
        this.id = id;
        this.lastComputedAt = lastComputedAt;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frequency = frequency;
        this.frequencyValue = frequencyValue;
        this.type = type;
    }

    public IndividualMasterTranslation localTranslation(Context ctx) {

        // The cast requires getTranslations to return an ArrayList; the list fromJson stores is
        // one.
        ArrayList<IndividualMasterTranslation> translations= (ArrayList<IndividualMasterTranslation>) getTranslations();
        // An empty list is only logged; the loop then runs zero times and null is returned.
        if(translations.isEmpty()) {
            LogUtils.logMessage("IndividualMasterLBTranslation.isEmpty for master ID " + this.id);
        }
        User user =((BaseApplication) ctx.getApplicationContext()).getUserSession().getUserProfile();
        IndividualMasterTranslation defaultTranslaction=null;

        // A language match returns at once; otherwise the last default-flagged entry seen is kept.
        // With [en (default), fr], a fr user gets fr, a de user gets en, and with no default entry
        // the result is null.
        for(IndividualMasterTranslation translation: translations){
            if(translation.getLanguage().equalsIgnoreCase(user.getLanguage())){
                return translation;
            }
            if (translation.isDefaultTranslation()){
                defaultTranslaction = translation;
            }
        }
        if(defaultTranslaction==null) {
            LogUtils.logMessage("IndividualMasterLBDefaultTranslation.isEmpty for master ID " + this.id);
        }
        return defaultTranslaction;

    }

    public String getType() {
        return type;
    }
    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /**
     * enter properties of Master from json object
     */
    public static IndividualMaster fromJson(JSONObject jObjMaster) throws ModelCastException {
        try {
            IndividualMaster individualMaster;
            // Keys read with plain getters are required; a missing key or a wrong type ends in
            // ModelCastException.
            JSONArray translationsJson = jObjMaster.getJSONArray("translations");
            List<IndividualMasterTranslation> translations = new ArrayList<>();
            long masterId = jObjMaster.getLong("master_id");
            for (int i = 0; i < translationsJson.length(); i++) {
                // Each translation object is changed in place to carry master_id, which
                // IndividualMasterTranslation.fromJson reads as a required long.
                translationsJson.getJSONObject(i).put("master_id", masterId);
                translations.add(IndividualMasterTranslation.fromJson(translationsJson.getJSONObject(i)));
            }
            individualMaster = new IndividualMaster(masterId, AppHelper.parseDate(jObjMaster.getString("last_computed_at")), AppHelper.parseDate(jObjMaster.getString("start_time")), AppHelper.parseDate(jObjMaster.getString("end_time")), jObjMaster.getString("frequency"),PeriodCodes.parsePeriod (jObjMaster.getString("frequency")), jObjMaster.getString("type"));
            individualMaster.translations = translations;
            List<MasterLeaderboardEntry> selfList = new ArrayList<>();
            // self must be a single object, so selfList holds exactly one entry, which likewise
            // gets master_id added first.
            JSONObject json = jObjMaster.getJSONObject("self");
            json.put("master_id", jObjMaster.getLong("master_id"));
            selfList.add(MasterLeaderboardEntry.fromJson(json));
            individualMaster.selfList = selfList;

            return individualMaster;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());

        }
    }

    /**
     * Passing null detaches both the session and the DAO, and later loads of null lists throw
     * again.
     */
    public void attachDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.dao = daoSession != null ? daoSession.getIndividualMasterLBDao() : null;

    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTranslations() {
        // The next getTranslations call queries again, so a session must be attached by then, even
        // for instances built by fromJson.
        translations = null;
    }


    public void setId(Long id) {
        this.id = id;
    }
}
