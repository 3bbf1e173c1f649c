/*
 * Chooses which interactive ad platform may be shown, based on the latest eCPM and per-platform
 * display caps from remote config. The display history is kept as JSON in MMKV under
 * "interactive_cache". The expected order is setEcpm, which stores the scaled eCPM and sets ready;
 * then selectPlatform, which reads the history and config; then recordDisplay, which updates the
 * history, persists it and clears ready. Each eCPM value therefore supports one recorded display,
 * and the static ecpm and ready fields are the state shared between these calls.
 */
package app.ads.manager;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.ads.config.AdConfigResponse;
import app.ads.config.InteractiveConfig;
import app.ads.init.AdInitManager;
import app.ads.mediation.SensorsAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractiveAdManager {
    /**
     * Stays -1 until setEcpm runs; selectPlatform refuses any value that is not positive.
     */
    public static double ecpm = -1;
    public static boolean ready=false;
    /**
     * @return 平台，不满足时返回 -1
     */
    public static int selectPlatform() {
        // Configs are sorted by ecpmSet descending, and the first config whose threshold exceeds
        // the current eCPM and passes its caps wins. With thresholds 50, 30, 10 and an eCPM of 20,
        // only 50 and 30 qualify, and they are tried in that order. Any exception, including a
        // null ad config, yields -1.
        try {
            InteractiveConfig interactiveConfig = loadCache();
            if (ecpm <= 0 || !ready) return -1;
            long time = System.currentTimeMillis();
            List<AdConfigResponse.InteractiveConfig> interactiveConfigList = AdInitManager.getInstance().getAdConfig().getInteractiveConfig();
            if (interactiveConfigList == null || interactiveConfigList.size() <= 0) {
                return -1;
            }
            // Sorts the list held by the ad config in place, so the stored order changes for every
            // other reader of it.
            sortConfigs(interactiveConfigList);
            int platform = -1;
            for (int i = 0; i < interactiveConfigList.size(); i++) {
                AdConfigResponse.InteractiveConfig config = interactiveConfigList.get(i);
                if (ecpm < config.getEcpmSet()) {
                    if (interactiveConfig.getInteractives() == null || interactiveConfig.getInteractives().size() <= 0) {
                        platform = config.getInteractivePlatform();
                    } else {
                        boolean codeContains = false; //平台是否已存在记录中
                        for (int j = 0; j < interactiveConfig.getInteractives().size(); j++) {
                            InteractiveConfig.Interactive interactive = interactiveConfig.getInteractives().get(j);
                            if (config.getInteractivePlatform() == interactive.getPlatform()) {
                                codeContains = true;
                                boolean canShow = false;
                                // A platform with history is allowed when the daily condition
                                // holds (a different day, or ceilingCount below the cap) and the
                                // frequency condition holds (the window has elapsed, or
                                // frequencyCount is below the window cap).
                                if (!DateUtil.isSameDay(time, interactive.getDisplayTime())
                                        || interactive.getCeilingCount() < config.getCeilingCount()) {//不在同一天 或者 累计次数少于规定次数
                                    // frequencyTime is in minutes: a value of 5 becomes 300000 ms.
                                    if (time - interactive.getDisplayTime() > config.getFrequencyTime() * 60 * 1000
                                            || interactive.getFrequencyCount() < config.getFrequencyCount()) {
                                        canShow = true;
                                    }
                                }
                                if (canShow) {
                                    platform = config.getInteractivePlatform();
                                    break;
                                }
                            }
                        }
                        // A platform with no history entry has never been shown, so it is eligible
                        // without any cap check.
                        if (!codeContains) {
                            platform = config.getInteractivePlatform();
                        }
                    }
                }
                if (platform != -1) {
                    break;
                }
            }
            return platform;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 记录广告展示次数
     */
    public static void recordDisplay(int platform) {
        // The frequency count restarts at 1 once the window has passed and is incremented
        // otherwise; the daily ceiling count restarts at 1 on a new day in the same way. If no
        // config matches the platform, or the platform has no entry yet, a new entry starting
        // both counts at 1 is appended.
        // Each updated or new entry is reported.
        try {
            InteractiveConfig interactiveConfig = loadCache();
            List<AdConfigResponse.InteractiveConfig> interactiveConfigList = AdInitManager.getInstance().getAdConfig().getInteractiveConfig();
            if (interactiveConfigList != null && interactiveConfigList.size() > 0) {
                AdConfigResponse.InteractiveConfig config = null;
                for (int i = 0; i < interactiveConfigList.size(); i++) {
                    AdConfigResponse.InteractiveConfig interactiveConfig1 = interactiveConfigList.get(i);
                    if (interactiveConfig1.getInteractivePlatform() == platform) {
                        config = interactiveConfig1;
                        break;
                    }
                }
             boolean isExist=false;
                if (config != null) {
                    if(interactiveConfig.getInteractives() != null&&interactiveConfig.getInteractives().size()>0){
                        for (int i = 0; i < interactiveConfig.getInteractives().size(); i++) {
                            InteractiveConfig.Interactive interactive=interactiveConfig.getInteractives().get(i);
                            if(interactive.getPlatform()==platform){
                                isExist=true;
                                long time=System.currentTimeMillis();
                                if (time-interactive.getDisplayTime()>config.getFrequencyTime()*60*1000){
                                    interactive.setFrequencyCount(1);
                                }else {
                                    interactive.setFrequencyCount(interactive.getFrequencyCount()+1);
                                }
                                interactive.setCeilingCount(DateUtil.isSameDay(time, interactive.getDisplayTime()) ? interactive.getCeilingCount()+1 : 1);
                                interactive.setDisplayTime(time);
                                reportShow(interactive);
                                break;
                            }
                        }
                    }
                }
                if (!isExist){
                    List<InteractiveConfig.Interactive> interactives=interactiveConfig.getInteractives();
                    if (interactives==null){
                        interactives=new ArrayList<>();
                    }
                    InteractiveConfig.Interactive interactive=new InteractiveConfig.Interactive();
                    interactive.setPlatform(platform);
                    interactive.setDisplayTime(System.currentTimeMillis());
                    interactive.setFrequencyCount(1);
                    interactive.setCeilingCount(1);
                    interactives.add(interactive);
                    interactiveConfig.setInteractives(interactives);
                    reportShow(interactive);
                }
            }
            // Clearing ready forces a fresh setEcpm before the next selection. If an exception
            // occurs earlier, ready stays set and nothing is persisted.
            ready=false;
            MMKV.defaultMMKV().encode("interactive_cache", new Gson().toJson(interactiveConfig));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param value eCPM
     */
    public static void setEcpm(double value) {
        // The raw value is scaled by AdManager.convertRevenue before it is compared against the
        // config thresholds.
        value = AdManager.convertRevenue(value);
        ecpm = value;
        ready=true;
    }

    /**
     * Returns an empty InteractiveConfig when nothing is cached. A Gson parse error propagates to
     * the caller; both callers catch it.
     */
    public static InteractiveConfig loadCache() {
        String cache = MMKV.defaultMMKV().decodeString("interactive_cache");
        if (!DeviceInfoHelper.isBlank(cache)) {
            return new Gson().fromJson(cache, InteractiveConfig.class);
        }
        return new InteractiveConfig();
    }

    /**
     * Orders configs by ecpmSet from highest to lowest: 10, 50, 30 becomes 50, 30, 10.
     */
    public static void sortConfigs(List<AdConfigResponse.InteractiveConfig> mConfigList) {
        Collections.sort(mConfigList, new Comparator<AdConfigResponse.InteractiveConfig>() {
            @Override
            public int compare(AdConfigResponse.InteractiveConfig o1, AdConfigResponse.InteractiveConfig o2) {
                return o2.getEcpmSet() - o1.getEcpmSet();
            }
        });
    }

    /**
     * Sends the counts as they stand after recordDisplay has updated them.
     */
    public static void reportShow(InteractiveConfig.Interactive interactive) {
        JSONObject attrs = new JSONObject();
        try {
            attrs.put("platform", interactive.getPlatform());
            attrs.put("frequency_count", interactive.getFrequencyCount());
            attrs.put("ceiling_count", interactive.getCeilingCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalytics.trackSensorsEvent("interactive_show", attrs);
    }

}
