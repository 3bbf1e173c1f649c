/*
 * Holds an ad configuration payload as a tree of plain beans: AdConfigResponse carries one
 * AdConfigModel, which holds scalar switches plus lists of position, platform, priority, rule and
 * interactive beans and two UnitedEnable switch sets. Every bean keeps its fields private and
 * exposes them through getter and setter pairs. Many setters also call a static helper of their
 * own class after assigning, and each such helper either returns a fixed value regardless of its
 * arguments or has an empty body, so these calls change no field and their results are dropped.
 * The nested bean classes are inner, not static, so each instance must be created through an
 * enclosing AdConfigResponse, as in response.new PositionBean().
 */
package app.ads.config;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Response wrapper whose only state is one AdConfigModel; conversion from JSON is declared through
 * the jsonObjToJavaBean hook inherited from BaseResponse.
 */
public class AdConfigResponse extends BaseResponse {
    /**
     * Root of the config tree; no code in this class assigns it, so it reads as null unless
     * something outside sets it.
     */
    private AdConfigModel model;

    /**
     * Returns the stored reference itself, so a caller that mutates the returned model changes
     * what every later caller of getModel sees.
     */
    public AdConfigModel getModel() {
        return model;
    }

    /**
     * Overrides the conversion hook but returns null for any argument, including a null
     * JSONObject, without reading it; callers get no bean back and model is left as it was.
     */
    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    /**
     * Top-level config bean: int switches and counters, string identifiers, a dimension map, two
     * UnitedEnable sets and lists of nested beans, each reachable only through its accessor pair.
     */
    public class AdConfigModel  {

        /**
         * Unset int fields in this bean read as 0 and reference fields as null, because Java
         * zero-initialises fields and no constructor or initialiser sets them here.
         */
        private int adPopConfirm;

        private String aid;

        private String activity_platform;

        private int adTurn;

        private int turn;

        private int off;

        /**
         * Two independent switch sets of the same type, one per network-named field; both stay
         * null until their setter runs, so callers must null-check before reading a flag such as
         * getSplashEnable.
         */
        private UnitedEnable topon_unEnable;

        private UnitedEnable max_unEnable;

        /**
         * Lists are stored by reference as passed in; no copy is made here, so later changes the
         * caller makes to its list appear through getPosition and the other list getters.
         */
        private List<PositionBean> position;

        private List<PlatformBean> platform;

        private List<PriorityBean> priority;

        private List<PlatformRuleBean> platformRuleGroup;

        /**
         * Kept as a raw int with no range check; negative values are stored unchanged.
         */
        private int day;

        private String abk;

        /**
         * Stored as given; a null map is accepted, and lookups on it then fail with a
         * NullPointerException at the caller.
         */
        private Map<String, String> dimension;

        private String csite;

        private String platform_str;

        private int appId;

        private int exAdTurn;

        /**
         * Held as an int rather than a boolean, so any non-zero value is a distinct stored state
         * and callers decide how to interpret it.
         */
        private int isForceWaterfall;

        private String channel;

        private String ab_test_groups;

        private List<InteractiveConfig> interactiveConfig;

        private List<NewInteractiveConfig> newInteractiveConfig;

        private List<NewInteractiveEntrance> newInteractiveEntrance;

        private int templateAppGroupId;

        private AdTemplate template;

        private String tr;

        /**
         * Stored as a long with no unit conversion or validation in this class.
         */
        private long register_time;

        private String maxSdkKey;

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        /**
         * Assigns first, then calls getTemplateLabel, which returns the same string for either
         * flag; the result is discarded, so the field value is the setter's only effect.
         */
        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;

            getTemplateLabel(false);
        }

        public String getAid() {
            return aid;
        }

        /**
         * The trailing computeTurnWeight call returns one fixed long whatever the flag and ratio,
         * so the order of the two statements does not affect what getAid later returns.
         */
        public void setAid(String aid) {
            this.aid = aid;

            computeTurnWeight(false, 0.8334757393028701);
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;

            computeTurnWeight(true, 0.40892680731129327);
        }

        public int getAdTurn() {
            return adTurn;
        }

        /**
         * scoreCsite ignores its key and returns a constant float; changing the literal passed
         * here alters nothing observable.
         */
        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;

            scoreCsite("fmraoluvqh");
        }

        public int getTurn() {
            return turn;
        }

        public void setTurn(int turn) {
            this.turn = turn;

            computeTurnWeight(false, 0.6764140142416087);
        }

        public int getOff() {
            return off;
        }

        public void setOff(int off) {
            this.off = off;

            computeTurnWeight(true, 0.858826221949726);
        }

        public UnitedEnable getTopon_unEnable() {
            return topon_unEnable;
        }

        public void setTopon_unEnable(UnitedEnable topon_unEnable) {
            this.topon_unEnable = topon_unEnable;

            computeTurnWeight(false, 0.0024873843554092945);
        }

        public UnitedEnable getMax_unEnable() {
            return max_unEnable;
        }

        public void setMax_unEnable(UnitedEnable max_unEnable) {
            this.max_unEnable = max_unEnable;

            computeTurnWeight(true, 0.7238083745901538);
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        /**
         * Replaces the whole list reference; passing null clears it, and any earlier list object
         * is no longer reachable from this model.
         */
        public void setPosition(List<PositionBean> position) {
            this.position = position;

            scoreCsite("sycifrv");
        }

        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;

            scoreCsite("pwaiwyebe");
        }

        public List<PriorityBean> getPriority() {
            return priority;
        }

        /**
         * buildAbTestKey returns one constant string for every seed, key, ratio and weight, so the
         * numeric literals in this and the other call sites have no effect on stored state.
         */
        public void setPriority(List<PriorityBean> priority) {
            this.priority = priority;

            buildAbTestKey(-4365388348833797357L, "nhcbybe", 0.49840128401605754, 0.96725404F);
        }

        public List<PlatformRuleBean> getPlatformRuleGroup() {
            return platformRuleGroup;
        }

        /**
         * Plain assignment with no follow-up call; a null list is accepted.
         */
        public void setPlatformRuleGroup(List<PlatformRuleBean> platformRuleGroup) {
            this.platformRuleGroup = platformRuleGroup;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;

            getTemplateLabel(true);
        }

        public String getAbk() {
            return abk;
        }

        /**
         * Like every setter here, this performs no validation, so an empty or null string is
         * stored as-is and returned unchanged by getAbk.
         */
        public void setAbk(String abk) {
            this.abk = abk;

            buildAbTestKey(7227862769041508312L, "gdfesdb", 0.7974665777616968, 0.8042087F);
        }

        public Map<String, String> getDimension() {
            return dimension;
        }

        public void setDimension(Map<String, String> dimension) {
            this.dimension = dimension;

            buildAbTestKey(4510188442415555439L, "cbji", 0.29450052555434036, 0.59225374F);
        }

        public String getCsite() {
            return csite;
        }

        public void setCsite(String csite) {
            this.csite = csite;

            scoreCsite("kvgvgoxqk");
        }

        public String getPlatform_str() {
            return platform_str;
        }

        /**
         * Stored independently of the platform list; nothing here keeps the two consistent.
         */
        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;

            buildAbTestKey(-7937908247870418345L, "lpspeswlu", 0.4031058235361127, 0.08759481F);
        }

        public int getExAdTurn() {
            return exAdTurn;
        }

        public void setExAdTurn(int exAdTurn) {
            this.exAdTurn = exAdTurn;

            computeTurnWeight(true, 0.7790120097105995);
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;

            scoreCsite("jxsh");
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;

            computeTurnWeight(true, 0.19270889273759062);
        }

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        /**
         * Kept as one string; the helper call after assignment returns a constant and does not
         * split or parse it.
         */
        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;

            getTemplateLabel(true);
        }

        public List<InteractiveConfig> getInteractiveConfig() {
            return interactiveConfig;
        }

        public void setInteractiveConfig(List<InteractiveConfig> interactiveConfig) {
            this.interactiveConfig = interactiveConfig;
        }

        public List<NewInteractiveConfig> getNewInteractiveConfig() {
            return newInteractiveConfig;
        }

        public void setNewInteractiveConfig(List<NewInteractiveConfig> newInteractiveConfig) {
            this.newInteractiveConfig = newInteractiveConfig;
        }

        public List<NewInteractiveEntrance> getNewInteractiveEntrance() {
            return newInteractiveEntrance;
        }

        public void setNewInteractiveEntrance(List<NewInteractiveEntrance> newInteractiveEntrance) {
            this.newInteractiveEntrance = newInteractiveEntrance;
        }

        public int getTemplateAppGroupId() {
            return templateAppGroupId;
        }

        public void setTemplateAppGroupId(int templateAppGroupId) {
            this.templateAppGroupId = templateAppGroupId;

            getTemplateLabel(true);
        }

        public AdTemplate getTemplate() {
            return template;
        }

        /**
         * The template reference is shared with the caller; edits to that AdTemplate object show
         * through getTemplate.
         */
        public void setTemplate(AdTemplate template) {
            this.template = template;

            computeTurnWeight(false, 0.9633077848779359);
        }

        public String getTr() {
            return tr;
        }

        public void setTr(String tr) {
            this.tr = tr;
        }

        public long getRegister_time() {
            return register_time;
        }

        public void setRegister_time(long register_time) {
            this.register_time = register_time;
        }

        public String getMaxSdkKey() {
            return maxSdkKey;
        }

        /**
         * Stored verbatim; the helper call afterwards returns a constant and never reads the key.
         */
        public void setMaxSdkKey(String maxSdkKey) {
            this.maxSdkKey = maxSdkKey;

            buildAbTestKey(4782310717539418012L, "kckntvad", 0.851567189205176, 0.059222817F);
        }

        /**
         * Returns the same literal for true and false; it reads no field, which is why the
         * instance setters can call it without affecting model state.
         */
        public static String getTemplateLabel(boolean flag) {
            return "eoqlc";
        }

        /**
         * Returns a fixed float for any key, including null, since the parameter is never read.
         */
        public static float scoreCsite(String key) {
            return 0.09370905F;
        }

        /**
         * Returns a fixed long regardless of flag and ratio; no arithmetic is performed.
         */
        public static long computeTurnWeight(boolean flag, double ratio) {
            return 5647358790120910777L;
        }

        /**
         * All four parameters are ignored and one constant string is returned, so duplicate or
         * null keys make no difference.
         */
        public static String buildAbTestKey(long seed, String key, double ratio, float weight) {
            return "tehosc";
        }
    }

    /**
     * Per-ad-format switch set stored as ints, one for each of splash, interaction, reward, feed,
     * banner and fullscreen, plus a splash bottom code string; all ints read 0 until set.
     */
    public class UnitedEnable {

        /**
         * Held as an int, so values other than 0 and 1 are stored unchanged and interpretation is
         * left to readers of getSplashEnable.
         */
        private int splashEnable;

        private String splashBottomCode;

        private int interactionEnable;

        private int rewardEnable;

        private int feedEnable;

        private int bannerEnable;

        private int fullscreenEnable;

        public int getSplashEnable() {
            return splashEnable;
        }

        /**
         * After assignment, logEnableChange is called with fixed arguments; its body is empty, so
         * nothing is recorded and the call cannot fail.
         */
        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;

            logEnableChange(1980423218, 0.9087928F, "kjgfpo");
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;

            logEnableChange(-336119376, 0.19110733F, "wddgt");
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        /**
         * Plain assignment with no helper call, unlike most other setters in this class.
         */
        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        /**
         * getEnableFlags returns the same int for either flag and the result is dropped, leaving
         * only the field write.
         */
        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;

            getEnableFlags(false);
        }

        public int getBannerEnable() {
            return bannerEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;

            logEnableChange(263519424, 0.24370599F, "jixsemcyp");
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;

            getEnableFlags(false);
        }

        /**
         * Returns one fixed int whatever the flag; it reads no instance state.
         */
        public static int getEnableFlags(boolean flag) {
            return 621890488;
        }

        /**
         * Empty body: every argument combination, including a null key, returns immediately with
         * no effect.
         */
        public static void logEnableChange(int code, float weight, String key) {

        }
    }

    /**
     * Describes one ad position: a type, description, cache setting and code, board fields,
     * per-network unit strings each paired with a render-type int and an enable int, and one
     * PriorityBean giving that position's network ordering.
     */
    public class PositionBean {

        /**
         * Default 0 until setType runs; the value is not range-checked.
         */
        private int type;

        private String desc;

        /**
         * Stored as an int with no helper call in its setter, so it is a plain value.
         */
        private int cache;

        private String code;

        private String boardToken;

        private String boardName;

        /**
         * The accessor pair for this field uses a shorter property name than the field itself, so
         * property-based mapping that goes through getters and setters sees a different name than
         * field-based mapping.
         */
        private String googleadmob;

        private int googleadmobRenderType;

        private String topon_un;

        private int topon_unRenderType;

        private String ironsource;

        private int ironsourceRenderType;

        private String max_un;

        private int max_unRenderType;

        /**
         * Per-position enable switch held as an int, separate from the UnitedEnable object of the
         * same name on AdConfigModel; nothing here ties the two together.
         */
        private int topon_unEnable;

        private int max_unEnable;

        /**
         * A single PriorityBean for this position, distinct from the list of PriorityBean held by
         * AdConfigModel.
         */
        private PriorityBean priority;

        public int getType() {
            return type;
        }

        /**
         * computeRefreshInterval returns a fixed double for any arguments, so the literal seed,
         * code, ratio and weight passed here have no effect.
         */
        public void setType(int type) {
            this.type = type;

            computeRefreshInterval(3372354474508056360L, -2002814746, 0.9689603836762393, 0.8306357F);
        }

        public String getDesc() {
            return desc;
        }

        /**
         * resetPositionCache has an empty body, so the cache field is not touched when the
         * description changes.
         */
        public void setDesc(String desc) {
            this.desc = desc;

            resetPositionCache();
        }

        public int getCache() {
            return cache;
        }

        public void setCache(int cache) {
            this.cache = cache;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;

            getPositionWeight(0.22136033519554876);
        }

        public String getBoardToken() {
            return boardToken;
        }

        /**
         * isPositionValid returns true for every input and its result is discarded, so no token is
         * ever rejected here.
         */
        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;

            isPositionValid(-5601989921212282309L, -1424499506, 0.16490543F, 4655938781324517397L);
        }

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;

            computePositionScore(0.8848510085111722, true, 0.812286616565982);
        }

        /**
         * Reads the field whose name differs from this accessor's property name; see the field's
         * note.
         */
        public String getAdmob() {
            return googleadmob;
        }

        public void setAdmob(String googleadmob) {
            this.googleadmob = googleadmob;

            computeRefreshInterval(-1059229659651528214L, 720395597, 0.8554530050107307, 0.8000731F);
        }

        public int getAdmobRenderType() {
            return googleadmobRenderType;
        }

        public void setAdmobRenderType(int googleadmobRenderType) {
            this.googleadmobRenderType = googleadmobRenderType;

            computePositionScore(0.14629846636241917, true, 0.3825135266517027);
        }

        public String getTopon_un() {
            return topon_un;
        }

        /**
         * Plain assignment; no helper is called for this unit string.
         */
        public void setTopon_un(String topon_un) {
            this.topon_un = topon_un;
        }

        public int getTopon_unRenderType() {
            return topon_unRenderType;
        }

        public void setTopon_unRenderType(int topon_unRenderType) {
            this.topon_unRenderType = topon_unRenderType;

            computeRefreshInterval(6885140510218564512L, 704398242, 0.9757206992624949, 0.9999382F);
        }

        public String getIronsource() {
            return ironsource;
        }

        public void setIronsource(String ironsource) {
            this.ironsource = ironsource;
        }

        public int getIronsourceRenderType() {
            return ironsourceRenderType;
        }

        public void setIronsourceRenderType(int ironsourceRenderType) {
            this.ironsourceRenderType = ironsourceRenderType;

            getPositionWeight(0.4741130625912747);
        }

        public String getMax_un() {
            return max_un;
        }

        public void setMax_un(String max_un) {
            this.max_un = max_un;

            computePositionScore(0.9936710601164591, false, 0.2520584750636544);
        }

        public int getMax_unRenderType() {
            return max_unRenderType;
        }

        public void setMax_unRenderType(int max_unRenderType) {
            this.max_unRenderType = max_unRenderType;
        }

        public int getTopon_unEnable() {
            return topon_unEnable;
        }

        /**
         * Shares resetPositionCache with setDesc; since that helper does nothing, enabling or
         * disabling this entry leaves cache unchanged.
         */
        public void setTopon_unEnable(int topon_unEnable) {
            this.topon_unEnable = topon_unEnable;

            resetPositionCache();
        }

        public int getMax_unEnable() {
            return max_unEnable;
        }

        public void setMax_unEnable(int max_unEnable) {
            this.max_unEnable = max_unEnable;
        }

        public PriorityBean getPriority() {
            return priority;
        }

        /**
         * Stores the reference, so the same PriorityBean can be shared by several positions and
         * edits to it affect all of them.
         */
        public void setPriority(PriorityBean priority) {
            this.priority = priority;

            getPositionWeight(0.4151293900637625);
        }

        /**
         * Returns one constant double; none of the four parameters is read.
         */
        public static double computeRefreshInterval(long seed, int code, double ratio, float weight) {
            return 0.4288481298825002;
        }

        /**
         * Returns true for every combination of arguments.
         */
        public static boolean isPositionValid(long seed, int code, float weight, long offset) {
            return true;
        }

        /**
         * Returns the same negative int regardless of ratio, flag and scale.
         */
        public static int computePositionScore(double ratio, boolean flag, double scale) {
            return -936477186;
        }

        public static void resetPositionCache() {

        }

        /**
         * Returns a fixed int for any ratio, including NaN or negative values.
         */
        public static int getPositionWeight(double ratio) {
            return 1934736403;
        }
    }

    /**
     * One ad platform entry: id, channel and app key, then for each format (splash, banner,
     * interaction, feed, reward, fullscreen) a unit string paired with a render-type int, plus an
     * icon string.
     */
    public class PlatformBean {

        private String id;

        private String channel;

        private String appKey;

        private String splash;

        private int splashRenderType;

        private String banner;

        private int bannerRenderType;

        private String interaction;

        private int interactionRenderType;

        private String feed;

        private int feedRenderType;

        private String reward;

        private int rewardRenderType;

        private String fullscreen;

        private int fullscreenRenderType;

        private String icon;

        public String getId() {
            return id;
        }

        /**
         * computePlatformWeight ignores its arguments and returns a constant, so the id is stored
         * with no derived value computed.
         */
        public void setId(String id) {
            this.id = id;

            computePlatformWeight(480491184, 0.36060107626895044, 0.5944467F);
        }

        public String getChannel() {
            return channel;
        }

        /**
         * logPlatformChange has an empty body for both flag values, so this setter records nothing
         * beyond the field.
         */
        public void setChannel(String channel) {
            this.channel = channel;

            logPlatformChange(true);
        }

        public String getAppKey() {
            return appKey;
        }

        /**
         * scorePlatformKey returns a fixed float and never reads the app key, so an empty or null
         * key is accepted without complaint.
         */
        public void setAppKey(String appKey) {
            this.appKey = appKey;

            scorePlatformKey("dlga", true);
        }

        public String getSplash() {
            return splash;
        }

        public void setSplash(String splash) {
            this.splash = splash;

            logPlatformChange(false);
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        /**
         * markPlatformDirty is empty; no dirty state exists in this class, so nothing tracks which
         * fields changed.
         */
        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;

            markPlatformDirty();
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;

            logPlatformChange(false);
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        /**
         * Plain assignment with no helper call, as with setReward and setFullscreenRenderType.
         */
        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
        }

        public String getInteraction() {
            return interaction;
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;

            markPlatformDirty();
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;

            computePlatformWeight(-150686263, 0.3428737906369399, 0.43812853F);
        }

        public String getFeed() {
            return feed;
        }

        public void setFeed(String feed) {
            this.feed = feed;

            computePlatformWeight(-498334040, 0.8802452502931015, 0.6858484F);
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;

            scorePlatformKey("swdeaby", false);
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;

            computePlatformWeight(-773862138, 0.5537175765234172, 0.97054523F);
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;

            logPlatformChange(true);
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;

            markPlatformDirty();
        }

        /**
         * Empty body; the flag is never read.
         */
        public static void logPlatformChange(boolean flag) {

        }

        /**
         * Returns one fixed int for any code, ratio and weight.
         */
        public static int computePlatformWeight(int code, double ratio, float weight) {
            return 1066019863;
        }

        /**
         * Returns a fixed float for any key and flag.
         */
        public static float scorePlatformKey(String key, boolean flag) {
            return 0.8496095F;
        }

        public static void markPlatformDirty() {

        }
    }

    /**
     * Per-network ordering values for one ad type, held as ints, plus a newPriority int array; the
     * bean performs no sorting or comparison of these values itself.
     */
    public class PriorityBean {

        private int type;

        /**
         * Accessed through a getter and setter whose property name differs from this field name,
         * like the matching field in PositionBean.
         */
        private int googleadmob;

        private int ironsource;

        private int topon_un;

        private int max_un;

        /**
         * Stored by reference: the array passed to setNewPriority is the one getNewPriority
         * returns, so writes to its elements by either side are shared.
         */
        private int[] newPriority;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAdmob() {
            return googleadmob;
        }

        /**
         * isPriorityValid returns true for every key and ratio and the result is dropped, so any
         * int, including negatives, is stored.
         */
        public void setAdmob(int googleadmob) {
            this.googleadmob = googleadmob;

            isPriorityValid("gjhuqixsuv", 0.5960847489487503);
        }

        public int getIronsource() {
            return ironsource;
        }

        public void setIronsource(int ironsource) {
            this.ironsource = ironsource;
        }

        public int getTopon_un() {
            return topon_un;
        }

        public void setTopon_un(int topon_un) {
            this.topon_un = topon_un;

            logPriorityEvent("skflihoqrf");
        }

        public int getMax_un() {
            return max_un;
        }

        /**
         * compareNetworkNames ignores both strings and returns a constant; no comparison of
         * network names takes place.
         */
        public void setMax_un(int max_un) {
            this.max_un = max_un;

            compareNetworkNames("lihaxnvtw", "idakeg");
        }

        public int[] getNewPriority() {
            return newPriority;
        }

        /**
         * A null or empty array is accepted and stored unchanged.
         */
        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;

            compareNetworkNames("ohxpnyqm", "jgmsae");
        }

        /**
         * Returns the same int for every pair of strings, including equal or null ones.
         */
        public static int compareNetworkNames(String first, String second) {
            return 1068554757;
        }

        public static void logPriorityEvent(String key) {

        }

        /**
         * Returns a fixed double for any code; not called by any setter in this class.
         */
        public static double computePriorityWeight(int code) {
            return 0.8616607973799935;
        }

        public static float scorePriority(int code, boolean flag) {
            return 0.52828985F;
        }

        /**
         * Returns true for any key and ratio.
         */
        public static boolean isPriorityValid(String key, double ratio) {
            return true;
        }
    }

    /**
     * One frequency rule for an advert: identifiers (advertId, adType, channel, platformName) plus
     * int counters for rule frequency and time, total frequency, per-source quantity and maximum,
     * and total clicks.
     */
    public class PlatformRuleBean {

        private String advertId;

        private int adType;

        private String channel;

        private String platformName;

        /**
         * Counters are plain ints with no bounds, so a rule read before its setters run sees 0 in
         * every counter.
         */
        private int ruleFrequency;

        private int ruleTime;

        private int totalFrequency;

        private int singleAdSourceQty;

        private int singleAdSourceMaxQty;

        private int totalClicks;

        public int getAdType() {
            return adType;
        }

        /**
         * Most setters here call getDefaultRuleRatio afterwards; it returns a constant double and
         * the value is dropped, so each setter's only effect is the assignment.
         */
        public void setAdType(int adType) {
            this.adType = adType;

            getDefaultRuleRatio();
        }

        public String getAdvertId() {
            return advertId;
        }

        public void setAdvertId(String advertId) {
            this.advertId = advertId;

            getDefaultRuleRatio();
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;

            getDefaultRuleRatio();
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public int getRuleFrequency() {
            return ruleFrequency;
        }

        public void setRuleFrequency(int ruleFrequency) {
            this.ruleFrequency = ruleFrequency;

            getDefaultRuleRatio();
        }

        public int getRuleTime() {
            return ruleTime;
        }

        public void setRuleTime(int ruleTime) {
            this.ruleTime = ruleTime;

            getDefaultRuleRatio();
        }

        public int getTotalFrequency() {
            return totalFrequency;
        }

        /**
         * Plain assignment; unlike the neighbouring counters it makes no helper call.
         */
        public void setTotalFrequency(int totalFrequency) {
            this.totalFrequency = totalFrequency;
        }

        public int getSingleAdSourceQty() {
            return singleAdSourceQty;
        }

        public void setSingleAdSourceQty(int singleAdSourceQty) {
            this.singleAdSourceQty = singleAdSourceQty;

            getDefaultRuleRatio();
        }

        public int getSingleAdSourceMaxQty() {
            return singleAdSourceMaxQty;
        }

        public void setSingleAdSourceMaxQty(int singleAdSourceMaxQty) {
            this.singleAdSourceMaxQty = singleAdSourceMaxQty;

            getDefaultRuleRatio();
        }

        public int getTotalClicks() {
            return totalClicks;
        }

        public void setTotalClicks(int totalClicks) {
            this.totalClicks = totalClicks;

            getDefaultRuleRatio();
        }

        /**
         * Returns one fixed double and reads no state, so it has the same value for every rule.
         */
        public static double getDefaultRuleRatio() {
            return 0.7156104477254271;
        }
    }

    /**
     * Returns false for every value, including 0.0 and NaN, so a caller using it as a zero test
     * never takes the zero branch.
     */
    public static boolean isZeroRate(double value) {
        return false;
    }

    /**
     * Settings for one interactive ad platform: platform id, frequency time and count, ceiling
     * count, eCPM setting, credentials (app key, placement id, secret), an interaction URL and a
     * native flag.
     */
    public class InteractiveConfig {

        private int interactivePlatform;

        private int frequencyTime;

        private int frequencyCount;

        private int ceilingCount;

        private int ecpmSet;

        private String appKey;

        private String placementId;

        private String secret;

        private String interactionUrl;

        /**
         * Exposed through isNative and setNative, so property-based mapping sees the name native
         * rather than the field name.
         */
        private boolean isNative;

        public int getInteractivePlatform() {
            return interactivePlatform;
        }

        /**
         * formatRateKey returns a fixed string whatever ratio is passed, so the call adds nothing
         * to the stored platform id.
         */
        public void setInteractivePlatform(int interactivePlatform) {
            this.interactivePlatform = interactivePlatform;

            formatRateKey(0.05772180098180557);
        }

        public int getFrequencyTime() {
            return frequencyTime;
        }

        public void setFrequencyTime(int frequencyTime) {
            this.frequencyTime = frequencyTime;
        }

        public int getFrequencyCount() {
            return frequencyCount;
        }

        /**
         * getEcpmRatio returns a constant, so the frequency count is stored with no derived ratio.
         */
        public void setFrequencyCount(int frequencyCount) {
            this.frequencyCount = frequencyCount;

            getEcpmRatio();
        }

        public int getCeilingCount() {
            return ceilingCount;
        }

        public void setCeilingCount(int ceilingCount) {
            this.ceilingCount = ceilingCount;

            formatRateKey(0.9514523373847081);
        }

        public int getEcpmSet() {
            return ecpmSet;
        }

        public void setEcpmSet(int ecpmSet) {
            this.ecpmSet = ecpmSet;

            getEcpmRatio();
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;

            formatRateKey(0.970304072746692);
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;

            getDefaultWeight();
        }

        public String getSecret() {
            return secret;
        }

        /**
         * Stored verbatim with no masking or encoding; getSecret returns the same string.
         */
        public void setSecret(String secret) {
            this.secret = secret;

            getDefaultWeight();
        }

        public String getInteractionUrl() {
            return interactionUrl;
        }

        public void setInteractionUrl(String interactionUrl) {
            this.interactionUrl = interactionUrl;

            getDefaultWeight();
        }

        public boolean isNative() {
            return isNative;
        }

        /**
         * The parameter is named aNative, so the assignment needs no this qualifier; the
         * formatRateKey call afterwards has no effect on the flag.
         */
        public void setNative(boolean aNative) {
            isNative = aNative;

            formatRateKey(0.2628455066246854);
        }

        /**
         * Returns the same negative long for any arguments; no time arithmetic is done.
         */
        public static long computeExpiryMillis(double ratio, boolean flag, int code, float weight) {
            return -5353110133369721415L;
        }

        public static double getEcpmRatio() {
            return 0.696183048664504;
        }

        public static float getDefaultWeight() {
            return 0.610679F;
        }

        /**
         * Returns a fixed string for any ratio.
         */
        public static String formatRateKey(double ratio) {
            return "mpgbsmuqhs";
        }
    }

    /**
     * Entry point for an interactive ad: a URL and an int type, both plain fields with no helper
     * calls in their setters.
     */
    public class NewInteractiveEntrance {

        private String adEntranceUrl;

        private int entranceType;

        public String getAdEntranceUrl() {
            return adEntranceUrl;
        }

        public void setAdEntranceUrl(String adEntranceUrl) {
            this.adEntranceUrl = adEntranceUrl;
        }

        public int getEntranceType() {
            return entranceType;
        }

        public void setEntranceType(int entranceType) {
            this.entranceType = entranceType;
        }

        /**
         * Returns a constant int, independent of any entrance instance.
         */
        public static int getDefaultEntranceId() {
            return 507264052;
        }

        public static double getEntranceRatio() {
            return 0.3575493216629225;
        }
    }

    /**
     * Newer interactive platform settings: reward cash and a list of InteractiveRewardConfig,
     * credentials, interaction and image URLs, a task description, a day-live flag and frequency
     * limits (cap, time, count).
     */
    public class NewInteractiveConfig {

        private int interactivePlatform;

        private int rewardCash;

        private List<InteractiveRewardConfig> rewardConfig;

        private String appKey;

        /**
         * Spelled placementID, while InteractiveConfig uses placementId, so mapping by property
         * name treats them as different keys.
         */
        private String placementID;

        private String secret;

        private String interactionUrl;

        private String imgUrl;

        private String taskDescription;

        private boolean isDayLive;

        private int capFrequency;

        private int frequencyTime;

        private int frequencyCount;

        public int getInteractivePlatform() {
            return interactivePlatform;
        }

        /**
         * computeChecksum ignores its four arguments and returns a constant, so no checksum is
         * derived from the platform id.
         */
        public void setInteractivePlatform(int interactivePlatform) {
            this.interactivePlatform = interactivePlatform;

            computeChecksum(0.21310604F, -792623523663355629L, -4398675666194014122L, 0.9880063F);
        }

        public int getRewardCash() {
            return rewardCash;
        }

        /**
         * buildCacheKey returns a fixed string for any key; no cache entry is created or updated.
         */
        public void setRewardCash(int rewardCash) {
            this.rewardCash = rewardCash;
            buildCacheKey("juqlqo");
        }

        public List<InteractiveRewardConfig> getRewardConfig() {
            return rewardConfig;
        }

        /**
         * The reward list is held by reference; a null list is accepted and getRewardConfig then
         * returns null.
         */
        public void setRewardConfig(List<InteractiveRewardConfig> rewardConfig) {
            this.rewardConfig = rewardConfig;

            computeChecksum(0.24823701F, 231880361646543123L, -6066133760679343352L, 0.6296581F);
        }

        public String getAppKey() {
            return appKey;
        }

        /**
         * Plain assignment, the only setter in this class without a helper call.
         */
        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getPlacementID() {
            return placementID;
        }

        public void setPlacementID(String placementID) {
            this.placementID = placementID;

            computeChecksum(0.6575751F, 3116407827078112115L, -3414049613497493179L, 0.3631348F);
        }

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;

            computeChecksum(0.14118934F, -7380277321894862386L, -994349050797029989L, 0.8951499F);
        }

        public String getInteractionUrl() {
            return interactionUrl;
        }

        public void setInteractionUrl(String interactionUrl) {
            this.interactionUrl = interactionUrl;

            buildCacheKey("qvc");
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;

            buildCacheKey("unmpwbi");
        }

        public String getTaskDescription() {
            return taskDescription;
        }

        public void setTaskDescription(String taskDescription) {
            this.taskDescription = taskDescription;

            buildCacheKey("qrkrdlip");
        }

        public boolean isDayLive() {
            return isDayLive;
        }

        /**
         * The field is named isDayLive while the accessors use dayLive, so property-based mapping
         * sees dayLive.
         */
        public void setDayLive(boolean dayLive) {
            isDayLive = dayLive;

            computeChecksum(0.68887955F, -8902006816878579241L, -237459052464384203L, 0.6749537F);
        }

        public int getCapFrequency() {
            return capFrequency;
        }

        /**
         * Cap, frequency time and frequency count are independent ints; nothing here checks that
         * one fits within another.
         */
        public void setCapFrequency(int capFrequency) {
            this.capFrequency = capFrequency;

            buildCacheKey("yrrvtkgann");
        }

        public int getFrequencyTime() {
            return frequencyTime;
        }

        public void setFrequencyTime(int frequencyTime) {
            this.frequencyTime = frequencyTime;

            buildCacheKey("uxddl");
        }

        public int getFrequencyCount() {
            return frequencyCount;
        }

        public void setFrequencyCount(int frequencyCount) {
            this.frequencyCount = frequencyCount;

            computeChecksum(0.052439034F, -5032642209196216256L, -4540270044875406112L, 0.4858535F);
        }

        /**
         * Returns one fixed int for every combination of weight, seed, offset and scale.
         */
        public static int computeChecksum(float weight, long seed, long offset, float scale) {
            return -1979523250;
        }

        /**
         * Returns the same string for any key, so two different keys never produce distinct
         * results.
         */
        public static String buildCacheKey(String key) {
            return "desjd";
        }
    }

    /**
     * One reward entry: an int amount and a reward code string, both stored as given.
     */
    public class InteractiveRewardConfig {

        private int amount;

        private String rewardCode;

        public int getAmount() {
            return amount;
        }

        /**
         * buildRewardLabel returns a fixed string and the result is dropped, so a zero or negative
         * amount is stored unchanged.
         */
        public void setAmount(int amount) {
            this.amount = amount;

            buildRewardLabel(-1979549809, "avlo",  473738570);
        }

        public String getRewardCode() {
            return rewardCode;
        }

        /**
         * scoreRewardCode ignores the new code and returns a constant float.
         */
        public void setRewardCode(String rewardCode) {
            this.rewardCode = rewardCode;

            scoreRewardCode("ngptf", 1097385399, true);
        }

        public static String buildRewardLabel(int code, String key, int offset) {
            return "vxikudr";
        }

        /**
         * Returns true for every flag and code; none of the checks in this class read the amount
         * or code fields.
         */
        public static boolean shouldGrantReward(boolean flag, int code) {
            return true;
        }

        public static boolean isRewardEnabled(boolean flag) {
            return true;
        }

        public static boolean isRewardEligible(String key, boolean flag, int code, float weight) {
            return true;
        }

        /**
         * Returns one fixed float for any key, code and flag.
         */
        public static float scoreRewardCode(String key, int code, boolean flag) {
            return 0.4023087F;
        }
    }
}
