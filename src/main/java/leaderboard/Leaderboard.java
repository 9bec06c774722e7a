/*
 * Models a leaderboard that is read from JSON or backed by a DAO session. fromJson reads the
 * header fields, converts the translations, and builds either team or user toppers depending on
 * teamBased, marking the caller's own row and appending it when it is absent. Any list left null,
 * such as user toppers on a team-based board, is loaded lazily from the session passed to attach,
 * so attach must come before those getters on such instances. The JSON inputs are changed in place
 * and gain lb_id and self keys.
 */
package leaderboard;

import app.dao.DaoSession;
import app.leaderboard.LeaderboardEntry;
import app.leaderboard.model.TeamStanding;
import app.util.PeriodCodes;
import app.util3.AppHelper;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.LeaderboardDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Leaderboard{

    private List userToppers;
    private List teamToppers;
    private Long id;
    private String frequency;
    private boolean frozen;
    private int frequencyType;
    private Date lastComputedAt;
    private Date createdAt;
    private String type;
    private Long userId;
    private int toppersLimit;
    private int winnersLimit;
    private String startDate;
    private String endDate;    private Date startTime;
    private Date endTime;

    private boolean teamBased;

    private boolean frozenToppers;

    /**
     * Transient; only attach sets it, and the lazy list getters need it while their list is still
     * null.
     */
    private transient DaoSession daoSession;

    private transient LeaderboardDao leaderboardDao;

    private List translations;

    public Leaderboard(Long id, Long userId, String frequency, int toppersLimit, int winnersLimit, String startDate, String endDate, Date startTime, Date endTime, boolean frozen, Date lastComputedAt,  Date createdAt, boolean teamBased, boolean frozenToppers, int frequencyType, String type) {
        this.id = id;
        this.userId = userId;
        this.frequency = frequency;
        this.toppersLimit = toppersLimit;
        this.winnersLimit = winnersLimit;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frozen = frozen;
        this.lastComputedAt = lastComputedAt;
        this.createdAt = createdAt;
        this.teamBased = teamBased;
        this.frozenToppers = frozenToppers;
        this.frequencyType = frequencyType;
        this.type = type;
    }

    /**
     * Needs the keys translations, toppers, lb_id, frequency, toppers_limit, winners_limit, the
     * date and time strings, frozen and type, plus self for the topper builders; any missing key
     * raises a JSONException, which is rethrown as ModelCastException.
     */
    public static Leaderboard fromJson(JSONObject leaderboardJson, Long userId, boolean teamBased) throws ModelCastException{
        try {
            JSONArray translationsArray = leaderboardJson.getJSONArray("translations");
            JSONArray toppersArray =leaderboardJson.getJSONArray("toppers");

            List translations = new ArrayList();

            for (int i = 0; i < translationsArray.length(); i++) {
                // lb_id is written into each translation object first because
                // LeaderboardTranslation.fromJson reads it from there; this changes the caller's
                // array.
                translationsArray.getJSONObject(i).put("lb_id", leaderboardJson.getLong("lb_id"));
                translations.add(LeaderboardTranslation.fromJson(translationsArray.getJSONObject(i), teamBased));
            }

            // The frozen flag fills both frozen and frozenToppers, and frequencyType is derived
            // from the same frequency string through PeriodCodes.parsePeriod.
            Leaderboard leaderboard = new Leaderboard(
                    leaderboardJson.getLong("lb_id"),
                    userId,
                    leaderboardJson.getString("frequency"),
                    leaderboardJson.getInt("toppers_limit"),
                    leaderboardJson.getInt("winners_limit"),
                    leaderboardJson.getString("start_date"),
                    leaderboardJson.getString("end_date"),
                    AppHelper.parseDate(leaderboardJson.getString("start_time")),
                    AppHelper.parseDate(leaderboardJson.getString("end_time")),
                    leaderboardJson.getBoolean("frozen"),
                    AppHelper.parseDate(leaderboardJson.getString("last_computed_at")),
                    AppHelper.parseDate(leaderboardJson.getString("created_at")),
                    teamBased,
                    leaderboardJson.getBoolean("frozen"),
                    PeriodCodes.parsePeriod(leaderboardJson.getString("frequency")),
                    leaderboardJson.getString("type")
            );

            // Only one of the two topper lists is filled here; the other stays null, and its
            // getter then falls back to the DAO.
            if(teamBased)
                leaderboard.teamToppers = Leaderboard.buildTeamToppers(toppersArray, leaderboardJson, leaderboardJson.getBoolean("frozen"));
            else
                leaderboard.userToppers = Leaderboard.buildUserToppers(toppersArray, leaderboardJson, leaderboardJson.getBoolean("frozen"));

            leaderboard.translations = translations;

            return leaderboard;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    /**
     * Expects self to be an array whose first element is the caller's team row; an empty self
     * array makes getJSONObject throw a JSONException.
     */
    private static List buildTeamToppers(JSONArray topperJsonArray, JSONObject lbJson, boolean teamBased) throws ModelCastException, JSONException {
        List teamToppers = new ArrayList();

        boolean addSelf = false;

        JSONObject selfToppers = lbJson.getJSONArray("self").getJSONObject(0);

        for (int i = 0 ; i < topperJsonArray.length(); i++) {
            JSONObject json = topperJsonArray.getJSONObject(i);
            json.put("lb_id", lbJson.getLong("lb_id"));
            // Flags each topper by comparing its team_id with the self row's, e.g. self team 9
            // against toppers 4 and 9 flags only the second.
            json.put("self", selfToppers.getLong("team_id")==json.getLong("team_id"));
            teamToppers.add(TeamStanding.fromJson(topperJsonArray.getJSONObject(i), teamBased));
        }

        // Own entry is appended only when there are toppers and none of them is self
        for(TeamStanding topper : (ArrayList<TeamStanding>)teamToppers){
            if(topper.isSelf()){
                return teamToppers;
            }
            addSelf = true;
        }

        if(addSelf){
            // The self row gets the same lb_id and a forced self flag so that it parses like the
            // topper rows.
            selfToppers.put("lb_id",lbJson.getLong("lb_id"));
            selfToppers.put("self",true);
            teamToppers.add(TeamStanding.fromJson(selfToppers, teamBased));
        }

        return teamToppers;
    }

    /**
     * Follows the same flow as buildTeamToppers, except that self is a single object and rows are
     * matched on user_id.
     */
    private static List buildUserToppers(JSONArray topperJsonArray, JSONObject lbJson, boolean teamBased) throws ModelCastException, JSONException {
        List userToppers = new ArrayList();

        boolean addSelf = false;

        JSONObject selfToppers = lbJson.getJSONObject("self");

        for (int i = 0 ; i < topperJsonArray.length(); i++) {
            JSONObject json = topperJsonArray.getJSONObject(i);
            json.put("lb_id", lbJson.getLong("lb_id"));
            json.put("self", selfToppers.getLong("user_id")==json.getLong("user_id"));
            userToppers.add(LeaderboardEntry.fromJson(topperJsonArray.getJSONObject(i), teamBased));
        }

        // Own entry is appended only when there are toppers and none of them is self
        for(LeaderboardEntry topper : (ArrayList<LeaderboardEntry>)userToppers){
            if(topper.isSelf()){
                return userToppers;
            }
            addSelf = true;
        }

        if(addSelf) {
            selfToppers.put("lb_id",lbJson.getLong("lb_id"));
            selfToppers.put("self",true);
            userToppers.add(LeaderboardEntry.fromJson(selfToppers, teamBased));
        }

        return userToppers;
    }

    /**
     * Passing null detaches the entity by clearing both the session and the DAO; lazy getters then
     * throw for any list that is still null.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.leaderboardDao = daoSession != null ? daoSession.getLeaderboardDao() : null;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getEndDate() {
        return endDate;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public boolean isFrozen() {
        return frozen;
    }

    /**
     * Returns the list built by fromJson if there is one; otherwise it queries the group team DAO
     * by this id. The query runs outside the lock, so concurrent first calls may both query, but
     * the re-check under synchronized keeps only the first stored result.
     */
    public List getTeamToppers(){
        if (teamToppers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }

            final List groupLBTeams = daoSession.getGroupLBTeamDao().findByLbId(id);

            synchronized (this) {
                if(teamToppers == null) {
                    teamToppers = groupLBTeams;
                }
            }
        }

        return teamToppers;
    }

    public Long getId() {
        return id;
    }

    /**
     * Uses the same lazy pattern as getTeamToppers, reading from the individual user DAO.
     */
    public List getUserToppers(){
        if (userToppers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }

            final List individualLBUsers = daoSession.getIndividualLBUserDao().findByLbId(id);

            synchronized (this) {
                if(userToppers == null) {
                    userToppers = individualLBUsers;
                }
            }
        }

        return userToppers;
    }

    public boolean isTeamBased() {
        return teamBased;
    }

    public boolean isFrozenToppers() {
        return frozenToppers;
    }

    public Date getLastComputedAt() {
        return lastComputedAt;
    }

    /**
     * Uses the same lazy pattern, loading translations by leaderboard id; fromJson always sets
     * this list, so only instances built through the constructor take the DAO path.
     */
    public List getTranslations() {
        if (translations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }

            final List leaderboardTranslations = daoSession.getLeaderboardTranslationDao().getListByLbId(id);

            synchronized (this) {
                if(translations == null) {
                    translations = leaderboardTranslations;
                }
            }
        }

        return translations;
    }

    public Long getUserId() {
        return userId;
    }

    public String getStartDate() {
        return startDate;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Shifts the UTC epoch millis by the default zone's offset at that instant, e.g. 1,000,000 ms
     * in a +5:30 zone (19,800,000 ms) gives 20,800,000; lastComputedAt must be non-null.
     */
    public Long getLastComputedAtLocal(){
        final int offset = TimeZone.getDefault().getOffset(lastComputedAt.getTime());
        return  lastComputedAt.getTime() + offset;
    }

    /**
     * The id also keys the DAO lookups of any list that is still null.
     */
    public void setId(Long id){
        this.id = id;
    }

    public int getToppersLimit() {
        return toppersLimit;
    }

    public String getType() {
        return type;
    }

    public int getWinnersLimit() {
        return winnersLimit;
    }
}
