/*
 * Chooses which ad unit id to request for a placement code and ad type, keeps a shared cache of
 * chosen AdInfo entries, and applies show and click caps per rule id. obtainAdInfo is the main
 * path: it finds the configured position, reuses a matching cached entry or builds one through
 * createAdInfo or createPriorityAdInfo, and may then swap in an id from findAvailableAdvertId.
 * Those builders pick a channel by weight, then an id from a comma-separated list indexed by
 * getOperationCount. recordAdShow and recordAdClick update FrequencyRecord JSON under day-scoped
 * keys from buildCacheKey, and findAvailableAdvertId reads the same records to decide whether a
 * rule id may still be used.
 */
package app.ads.manager;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.ads.fullscreen.AdCache;
import app.ads.fullscreen.AdmobInterstitialLoader;
import app.ads.fullscreen.AdmobRewardLoader;
import app.ads.fullscreen.AppLovinAdLoader;
import app.ads.fullscreen.AppOpenAdLoader;
import app.ads.fullscreen.FeedAdLoader;
import app.ads.fullscreen.FullscreenVideoAdLoader;
import app.ads.fullscreen.OfmFullscreenVideoAdLoader;
import app.ads.fullscreen.IronSourceFullScreenAdLoader;
import app.ads.fullscreen.IronSourceRewardAd;
import app.ads.fullscreen.RewardVideoAdLoader;
import app.ads.fullscreen.RewardedVideoLoader;
import app.ads.AdCreator;
import app.ads.RequestParams;
import app.ads.SdkInitListener;
import app.ads.UserInfoService;
import app.ads.fullscreen.AdFactory;
import app.ads.fullscreen.UserInfoFetcher;
import app.ads.init.AdInitManager;
import app.ads.mediation.SensorsAnalytics;

import app.ads.config.AdConfigResponse.InteractiveConfig;
import app.ads.config.AdConfigResponse.NewInteractiveConfig;
import app.ads.config.AdConfigResponse.PlatformBean;
import app.ads.config.AdConfigResponse.PlatformRuleBean;
import app.ads.config.AdConfigResponse.PositionBean;
import app.ads.config.AdConfigResponse.PriorityBean;
import app.ads.config.AdInfo;
import app.ads.config.FrequencyRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class AdManager {

    /**
     * Shared cache of AdInfo entries that obtainAdInfo reuses and appends to and removeAdInfo
     * drops from; it is a synchronized list, so any iteration must hold its lock, as obtainAdInfo
     * does.
     */
    public static final List<AdInfo> adInfoList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Counts one show against the matching platform rule; ids with no rule in the config are
     * ignored, and any exception is printed and swallowed.
     */
    public static void recordAdShow(String advertId, String channel, String adOriginalId) {

        try {
            PlatformRuleBean platformRule = findPlatformRule(advertId, channel);
            
            if (platformRule != null) {
                advertId = platformRule.getAdvertId();
                // 有配置规则且规则生效的平台,加入展示计数和展示时间
                int advertRuleTimeInterval = platformRule.getRuleTime() * 60 * 1000; //分钟转换成毫秒

                // The rule window is fixed, not sliding: it starts at the first show and is only
                // restarted once a show lands after it ends. Example with ruleTime 5 (300000 ms):
                // shows at t and t+2min give ruleFrequency 2 with recordTime t; a show at t+6min
                // resets ruleFrequency to 1 and recordTime to t+6min.
                long curTime = System.currentTimeMillis();//当前时间
                // The key changes whenever DateUtil.getToday() does, so a new day starts from a
                // fresh record rather than clearing the old one.
                String storeKey = buildCacheKey(advertId);
                String cacheStr = MMKV.defaultMMKV().decodeString(storeKey);
                // Gson returns null when there is no JSON to parse, which leads to the
                // fresh-record branch below.
                FrequencyRecord frequencyRecord = new Gson().fromJson(cacheStr, FrequencyRecord.class);

                if (frequencyRecord != null) {
                    long prevTime = frequencyRecord.getRecordTime();
                    // The total for the key grows on every show, whether or not the rule window
                    // has expired.
                    frequencyRecord.setTotalFrequency(frequencyRecord.getTotalFrequency() + 1);

                    if ((curTime - prevTime) <= advertRuleTimeInterval) {
                        frequencyRecord.setRecordTime(prevTime);
                        frequencyRecord.setRuleFrequency(frequencyRecord.getRuleFrequency() + 1);
                    } else {
                        //离上次记录时间超过规则间隔，重设规则期间内的展示次数
                        frequencyRecord.setRecordTime(curTime);
                        frequencyRecord.setRuleFrequency(1);
                    }
                } else {
                    //重置所有数值
                    frequencyRecord = new FrequencyRecord();
                    frequencyRecord.setRecordTime(curTime);
                    frequencyRecord.setRuleFrequency(1); // 规则期间内展示1次
                    frequencyRecord.setTotalFrequency(1); // 单日展示1次
                    frequencyRecord.setTotalClicks(0); // 单日点击0次
                }
                //保存到缓存
                MMKV.defaultMMKV().encode(storeKey, new Gson().toJson(frequencyRecord));

                // The analytics event uses the rule's ad type and the updated total so the report
                // matches what was just stored.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ad_id", advertId);
                jsonObject.put("platform", channel);
                jsonObject.put("platform_id", adOriginalId);
                jsonObject.put("type", platformRule.getAdType());
                jsonObject.put("totalFrequency", frequencyRecord.getTotalFrequency());
                SensorsAnalytics.trackSensorsEvent("ruleAdShow", jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once the stored click total reaches the rule's click cap. Example with cap 2:
     * the first click returns false and the second returns true. A click is only counted if a show
     * has already been recorded under today's key; otherwise nothing is stored and false is
     * returned.
     */
    public static boolean recordAdClick(String advertId, String channel, String adOriginalId) {
        boolean reach = false;

        try {
            PlatformRuleBean platformRule = findPlatformRule(advertId, channel);
            
            if (platformRule != null) {
                advertId = platformRule.getAdvertId();
                String storeKey = buildCacheKey(advertId);
                String cacheStr = MMKV.defaultMMKV().decodeString(storeKey);
                FrequencyRecord frequencyRecord = new Gson().fromJson(cacheStr, FrequencyRecord.class);

                // A missing record means no show was recorded today for this id, so the click is
                // neither stored nor reported.
                if (frequencyRecord != null) {
                    //增加点击次数
                    frequencyRecord.setTotalClicks(frequencyRecord.getTotalClicks() + 1);
                    //保存缓存
                    MMKV.defaultMMKV().encode(storeKey, new Gson().toJson(frequencyRecord));

                    //日志上报
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ad_id", advertId);
                    jsonObject.put("platform", channel);
                    jsonObject.put("platform_id", adOriginalId);
                    jsonObject.put("type", platformRule.getAdType());
                    jsonObject.put("totalFrequency", frequencyRecord.getTotalFrequency());
                    jsonObject.put("totalClicks", frequencyRecord.getTotalClicks());
                    SensorsAnalytics.trackSensorsEvent("ruleAdClick", jsonObject);

                    //是否达到最大点击次数
                    reach = frequencyRecord.getTotalClicks() >= platformRule.getTotalClicks();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return reach;
    }

    /**
     * Removing the entry lets the next obtainAdInfo call for this type build a new AdInfo rather
     * than reuse it.
     */
    public static void removeAdInfo(AdInfo adInfo) {
        LogUtil.logInfo("AdLogTag", "removeInfo: " + adInfo.getAdType());
        adInfoList.remove(adInfo);
    }

    /**
     * Only types 4 and 5 have counters. A negative value from getVideoCount is written back
     * unchanged rather than incremented.
     */
    public static void incrementVideoCount(int adType) {
        if (adType == 5 || adType == 4) {
            String storeKey = "video_count_" + adType;
            int count = getVideoCount(adType);
            if (count >= 0) {
                count ++;
            }
            MMKV.defaultMMKV().encode(storeKey, count);
        }
    }

    /**
     * Scales by 100000 and returns the double's text form, e.g. 0.5 becomes "50000.0".
     */
    public static String formatRevenue(double revenue) {
        revenue = revenue * 1000 * 100;
        return String.valueOf(revenue);
    }

    /**
     * Same 100000 scaling as formatRevenue, kept as a double.
     */
    public static double convertRevenue(double revenue) {
        return revenue * 1000.0 * 100.0;
    }

    /**
     * Picks one id from a comma-separated list, using the channel's operation count as the index
     * and clamping it to the list bounds. Example with "a,b,c": count -1 gives "a", count 1 gives
     * "b" and count 5 gives "c". A value with no comma is returned as is; a blank value gives
     * null.
     */
    public static String pickIdFromList(String channel, String platformIds, int adType) {
        if (DeviceInfoHelper.isBlank(platformIds)) {
            return null;
        }
        if (!platformIds.contains(",")) {
            return platformIds;
        }
        // A value made only of commas splits to an empty list, which falls through to the null
        // return.
        List<String> stringList = Arrays.asList(platformIds.split(","));
        if (stringList != null && stringList.size() > 0) {
            int position = AdManager.getOperationCount(channel, adType);
            if (position < 0) {
                position = 0;
            }
            if (position >= stringList.size()) {
                // 当达到最大值时，始终拉取数组最后一个数据
                position = stringList.size() - 1;
            }
            return stringList.get(position);
        }
        return null;
    }

    /**
     * Only channels with a positive weight take part in the draw; if every weight is zero or the
     * bean is null, the result is null.
     */
    public static String pickPriorityChannel(PriorityBean priorityBean) {
        String channel = null;
        if (priorityBean != null) {
            List<WeightedRandom.WeightedItem<String>> weightedItems = new ArrayList<>();
            if (priorityBean.getMax_un() > 0) {
                weightedItems.add(new WeightedRandom.WeightedItem<>("max_un", priorityBean.getMax_un()));
            }
            if (priorityBean.getTopon_un() > 0) {
                weightedItems.add(new WeightedRandom.WeightedItem<>("topon_un", priorityBean.getTopon_un()));
            }
            if (priorityBean.getIronsource() > 0) {
                weightedItems.add(new WeightedRandom.WeightedItem<>("ironsource", priorityBean.getIronsource()));
            }
            if (priorityBean.getAdmob() > 0) {
                weightedItems.add(new WeightedRandom.WeightedItem<>("googleadmob", priorityBean.getAdmob()));
            }
            if (weightedItems.size() > 0) {
                channel = new WeightedRandom<>(weightedItems).sample();
            }
        }
        return channel;
    }

    /**
     * Builds an AdInfo for a configured position. With a priority bean, a channel is drawn by
     * weight and its id is taken from the position's list, falling back to the platform's list for
     * that channel; without one, the global priority list for the type is used.
     */
    public static AdInfo createAdInfo(PositionBean positionBean, int adType, boolean loaded_TopOn) {
        AdInfo adInfo;
        String platformPId = null;
        int renderType = 0;
        String channel = null;

        PriorityBean priorityBean = positionBean.getPriority();
        if (priorityBean != null) {// 如果配置优先级，则按照优先级展示
            channel = pickPriorityChannel(priorityBean);

            // When obtainAdInfo found a cached "topon_un" entry that is not yet loaded, the
            // "max_un" channel is forced here, but only if it has a positive weight.
            if (loaded_TopOn && priorityBean.getMax_un() > 0)
                channel = "max_un"; // 已有未加载的topon广告时改用max渠道

            if (channel != null) {
                if (channel.equals("max_un")) {
                    platformPId = pickIdFromList(channel, positionBean.getMax_un(), adType);
                    renderType = positionBean.getMax_unRenderType();
                } else if (channel.equals("topon_un")) {
                    platformPId = pickIdFromList(channel, positionBean.getTopon_un(), adType);
                    renderType = positionBean.getTopon_unRenderType();
                } else if (channel.equals("ironsource")) {
                    platformPId = pickIdFromList(channel, positionBean.getIronsource(), adType);
                    renderType = positionBean.getIronsourceRenderType();
                } else if (channel.equals("googleadmob")) {
                    platformPId = pickIdFromList(channel, positionBean.getAdmob(), adType);
                    renderType = positionBean.getAdmobRenderType();
                }
            }

            // If no channel was drawn, channel is null here, and createPlatformAdInfo finds no
            // platform to match it, so the result is null.
            if (platformPId == null) { // 从对应的优先级列表渠道获取不到，则从平台默认渠道列表中获取
                adInfo = createPlatformAdInfo(channel, adType);
            } else {
                adInfo = new AdInfo(platformPId, channel, renderType, adType);
            }
        } else { // 如果没有配置优选级，则从优选级列表获取
            adInfo = createPriorityAdInfo(adType, loaded_TopOn);
        }

        // Token and description are copied only when the board name is set; createAdInfoByChannel
        // checks each field on its own.
        if (!DeviceInfoHelper.isBlank(positionBean.getBoardName())) {
            if (adInfo != null) {
                if (!DeviceInfoHelper.isBlank(positionBean.getBoardName()))
                    adInfo.setAdModuleName(positionBean.getBoardName());
                if (!DeviceInfoHelper.isBlank(positionBean.getBoardToken()))
                    adInfo.setAdModule(positionBean.getBoardToken());
                if (!DeviceInfoHelper.isBlank(positionBean.getDesc()))
                    adInfo.setDesc(positionBean.getDesc());
            }
        }

        return adInfo;
    }

    /**
     * Unlike createAdInfo, the channel is given by the caller, with no weighted draw and no
     * fallback to platform lists. An unknown channel or an empty id list yields null. The channel
     * must be non-null, since equals is called on it.
     */
    public static AdInfo createAdInfoByChannel(PositionBean positionBean, String channel, int adType) {
        int renderType = 0;
        String adId = null;
        AdInfo info = null;
        if (channel.equals("max_un")) {
            adId = pickIdFromList(channel, positionBean.getMax_un(), adType);
            renderType = positionBean.getMax_unRenderType();
        } else if (channel.equals("topon_un")) {
            adId = pickIdFromList(channel, positionBean.getTopon_un(), adType);
            renderType = positionBean.getTopon_unRenderType();
        } else if (channel.equals("ironsource")) {
            adId = pickIdFromList(channel, positionBean.getIronsource(), adType);
            renderType = positionBean.getIronsourceRenderType();
        } else if (channel.equals("googleadmob")) {
            adId = pickIdFromList(channel, positionBean.getAdmob(), adType);
            renderType = positionBean.getAdmobRenderType();
        }

        if (adId != null){
            info = new AdInfo(adId, channel, renderType, adType);
            if (!DeviceInfoHelper.isBlank(positionBean.getBoardName()))
                info.setAdModuleName(positionBean.getBoardName());
            if (!DeviceInfoHelper.isBlank(positionBean.getBoardToken()))
                info.setAdModule(positionBean.getBoardToken());
            if (!DeviceInfoHelper.isBlank(positionBean.getDesc()))
                info.setDesc(positionBean.getDesc());
        }
        return info;
    }

    // 从平台配置中获取指定渠道下最新的广告id
    public static AdInfo createPlatformAdInfo(String channel, int adType){
        // Uses the first platform whose channel matches exactly, then takes the id list and render
        // type for the ad type. Types outside 0–5 give null. An AdInfo is still built when
        // pickIdFromList returns null, so callers may get an entry with a null id.
        AdInfo adInfo = null;
        List<PlatformBean> platformList = AdInitManager.getInstance().getAdConfig().getPlatform();
        if (platformList != null && platformList.size() > 0) {
            PlatformBean platformBean = null;
            for (PlatformBean p_item : platformList) {
                if (p_item.getChannel().equals(channel)) {
                    platformBean = p_item;
                    break;
                }
            }

            if (platformBean != null) {
                switch (adType) {
                    case 0:
                        adInfo = new AdInfo(pickIdFromList(channel, platformBean.getFeed(), adType), channel, platformBean.getFeedRenderType(), adType);
                        break;
                    case 2:
                        adInfo = new AdInfo(pickIdFromList(channel, platformBean.getBanner(), adType), channel, platformBean.getBannerRenderType(), adType);
                        break;
                    case 3:
                        adInfo = new AdInfo(pickIdFromList(channel, platformBean.getInteraction(),adType), channel, platformBean.getInteractionRenderType(), adType);
                        break;
                    case 4:
                        adInfo = new AdInfo(pickIdFromList(channel, platformBean.getReward(), adType),channel, platformBean.getRewardRenderType(), adType);
                        break;
                    case 1:
                        adInfo = new AdInfo(pickIdFromList(channel, platformBean.getSplash(), adType),channel, platformBean.getSplashRenderType(), adType);
                        break;
                    case 5:
                        adInfo = new AdInfo(pickIdFromList(channel, platformBean.getFullscreen(),adType), channel, platformBean.getFullscreenRenderType(), adType);
                        break;
                    default:
                        break;
                }
            }
        }
        return adInfo;
    }

    /**
     * @param code   广告码位
     * @param adType 广告类型
     * @return AdInfo
     */
    public static AdInfo obtainAdInfo(String code, int adType) {
        // With no config loaded, nothing can be matched, so null is returned before any lookup.
        if (AdInitManager.getInstance().getAdConfig() == null) {
            return null;
        }

        PositionBean matchAdInfo = null; // 匹配到广告码位
        boolean loaded_TopOn = false; // 列表中是否有未加载的topon广告

        // 匹配对应的广告码位
        matchAdInfo = findPositionBean(AdInitManager.getInstance().getAdConfig().getPosition(), code, adType);

        // 匹配到广告码位
        AdInfo adInfoItem = null; // 广告信息
        // Reuse rules differ by path. With a matched position, an entry is reused only if its id
        // is the one the position currently allows (from an id list, the one pickIdFromList
        // gives). Without one, or without its priority bean, any cached entry of the same type is
        // reused. In both paths, cached "topon_un" entries that AdCache reports as not loaded are
        // skipped and turn on the "max_un" override.
        if (matchAdInfo != null) {
            // 优先遍历Info列表，查找adInfoList中已存在的广告条目
            synchronized (adInfoList) {
                for (AdInfo adInfo : adInfoList) {
                    //过滤非此广告类型的广告位信息
                    if (adInfo.getAdType() != adType) {
                        continue;
                    }


                    if (adInfo.getChannel().equals("topon_un") && !AdCache.isLoaded(adInfo.getChannel(), adInfo.getAdType(), adInfo.getAdId())) {
                        //如果是未加载的 Topon，则标记并跳过
                        loaded_TopOn = true;
                        continue;
                    }


                    // Without a priority bean, createAdInfo uses the global priority list, as the
                    // path without a position does, so any entry of the type is reused likewise.
                    if (matchAdInfo.getPriority() == null) {
                        return adInfo;
                    }

                    //如果config的id 包括了adinfo的id
                    boolean isMaxHaveInAdINfoList = matchAdInfo.getPriority().getMax_un()>0 && (adInfo.getAdId().equals(pickIdFromList("max_un", matchAdInfo.getMax_un(), adType))||adInfo.getAdId().equals(findAvailableAdvertId("max_un",adType)));
                    boolean isToponHaveInAdINfoList = matchAdInfo.getPriority().getTopon_un()>0 && (adInfo.getAdId().equals(pickIdFromList("topon_un", matchAdInfo.getTopon_un(), adType))||adInfo.getAdId().equals(findAvailableAdvertId("topon_un",adType)));
                    boolean isIronHaveInAdINfoList = matchAdInfo.getPriority().getIronsource()>0 && (adInfo.getAdId().equals(pickIdFromList("ironsource", matchAdInfo.getIronsource(), adType))||adInfo.getAdId().equals(findAvailableAdvertId("ironsource",adType)));
                    boolean isGoogleHaveInAdINfoList = matchAdInfo.getPriority().getAdmob()>0 && (adInfo.getAdId().equals(pickIdFromList("googleadmob", matchAdInfo.getAdmob(), adType))||adInfo.getAdId().equals(findAvailableAdvertId("googleadmob",adType)));
                    if (isMaxHaveInAdINfoList || isToponHaveInAdINfoList || isIronHaveInAdINfoList || isGoogleHaveInAdINfoList){
                        return adInfo;
                    }
                }
            }


            // Reached when no cached entry fits; this builds a new entry, which is cached below
            // only if it has an id.
            adInfoItem = createAdInfo(matchAdInfo, adType, loaded_TopOn);


        } else {
            
                // 查找是否已经存在相同类型的Info记录
                synchronized (adInfoList) {
                    // With no position for this code, any cached entry of the same type is reused,
                    // whichever code created it.
                    for (AdInfo adInfo : adInfoList) {

                        if (adInfo.getAdType() == adType) {
                            if (adInfo.getChannel().equals("topon_un") && !AdCache.isLoaded(adInfo.getChannel(), adInfo.getAdType(), adInfo.getAdId())) {
                                //如果是未加载的 Topon，则标记并跳过
                                loaded_TopOn = true;
                                continue;
                            }
                            return adInfo;
                        }
                    }
                }
                // 如果没有在列表中找到相同的记录，则通过优选列表生成adInfo
                adInfoItem = createPriorityAdInfo(adType, loaded_TopOn);

        }


        //处理同一广告位多渠道账号下，需要记录广告位Id轮询的情况
        if (adInfoItem != null) {
            // When a rule id is still under its caps for this channel and type, it replaces the id
            // picked from the lists. A null or blank result leaves the picked id in place.
            String channel = adInfoItem.getChannel();
            String position = findAvailableAdvertId(channel, adType);
            if (!DeviceInfoHelper.isBlank(position))
                adInfoItem.setAdId(position);
        }

        // Entries with a blank id are still returned but never cached, so the next call builds
        // again.
        if (adInfoItem != null && !DeviceInfoHelper.isBlank(adInfoItem.getAdId())) {
            LogUtil.logInfo("AdLogTag", "createInfo: " + adType + "---Channel: " + adInfoItem.getChannel());
            adInfoList.add(adInfoItem);
        }

        return adInfoItem;
    }

    /**
     * Builds an entry for a caller-chosen channel. It neither reads nor adds to adInfoList and
     * does not apply rule ids. Unlike obtainAdInfo, it does not check for a missing config first.
     */
    public static AdInfo getAdInfoByCode(String code, String channel, int adType) {
        AdInfo adInfo = null;
        PositionBean matchAdInfo = null; // 匹配到广告码位

        // 匹配对应的广告码位
        matchAdInfo = findPositionBean(AdInitManager.getInstance().getAdConfig().getPosition(), code, adType);

        if (matchAdInfo != null) {
            adInfo = createAdInfoByChannel(matchAdInfo, channel, adType);
        } else {
            adInfo = createPlatformAdInfo(channel, adType);
        }

        return adInfo;
    }

    // 从优选列表中生成adinfo
    public static AdInfo createPriorityAdInfo(int type, boolean loaded_TopOn) {
        //确定平台，查找优选列表中的对应广告平台
        AdInfo adInfo = null;
        String channel = null;

        // The priority entry comes from the global list by type only, not from a position. The
        // "max_un" override below mirrors createAdInfo.
        PriorityBean priorityBean = findPriorityBean(AdInitManager.getInstance().getAdConfig().getPriority(), type);
        if (priorityBean != null) {
            channel = pickPriorityChannel(priorityBean);

            if (loaded_TopOn && priorityBean.getMax_un() > 0)
                channel = "max_un"; // 已有未加载的topon广告时改用max渠道

            if (!DeviceInfoHelper.isBlank(channel)) {
                adInfo = createPlatformAdInfo(channel, type);
            }
        }
        return adInfo;
    }

    /**
     * Prefers the newer interactive config's placement id, falls back to the older config, and
     * leaves the id empty when neither exists. The value passed as the AdInfo id is that placement
     * id; the channel string is fixed per sort 0–3, with render type 1 and type 99, and any other
     * sort gives null.
     */
    public static AdInfo createInteractiveAdInfo(int interactiveSort) {
        AdInfo adInfo = null;
        String channel = "";
        NewInteractiveConfig newInteractiveConfig = AdInitManager.getInstance().findNewInteractiveConfig(interactiveSort);
        if (newInteractiveConfig != null) {
            channel = newInteractiveConfig.getPlacementID();
        } else {
            InteractiveConfig interactiveConfig = AdInitManager.getInstance().findInteractiveConfig(interactiveSort);
            if (interactiveConfig != null)
                channel = interactiveConfig.getPlacementId();
        }

        switch (interactiveSort) {
            case 0:
                adInfo = new AdInfo(channel, "okspin", 1, 99);
                break;
            case 1:
                adInfo = new AdInfo(channel, "adfly", 1, 99);
                break;
            case 2:
                adInfo = new AdInfo(channel, "roulax", 1, 99);
                break;
            case 3:
                adInfo = new AdInfo(channel, "cashcat", 1, 99);
                break;
            default:
                break;
        }
        return adInfo;
    }

    /**
     * Readiness is checked by the loader matching the platform and type; any other combination
     * returns false. For "max_un" and "topon_un" a null ad is never ready. The "ironsource" checks
     * ignore the ad and ask the loader statically. The platform must be non-null because switch on
     * a String dereferences it.
     */
    public static <TAd> boolean isAdReady(TAd ad, String platform, int type) {
        boolean isload = false;
        switch (platform) {
            case "max_un":
                if (ad != null) {
                    if (type == 0) {
                        isload = FeedAdLoader.isNotNull(ad);
                    } else if (type == 3) {
                        isload = AppLovinAdLoader.isNotNull(ad);
                    } else if (type == 4) { // 激励视频
                        isload = RewardedVideoLoader.isRewardedAdReady(ad);
                    } else if (type == 5) { // 全屏
                        isload = FullscreenVideoAdLoader.checkAdReady(ad);
                    }
                }
                break;
            case "topon_un":
                if (ad != null) {
                    if (type == 4) { // 激励视频
                        isload = RewardVideoAdLoader.isVideoReady(ad);
                    } else if (type == 5) {
                        isload = OfmFullscreenVideoAdLoader.isInterstitialReady(ad);
                    }
                }
                break;
            case "ironsource":
                if (type == 4) {
                    isload = IronSourceRewardAd.isAdAvailable();
                } else if (type == 5) {
                    isload = IronSourceFullScreenAdLoader.isAdReady();
                }
                break;
            case "googleadmob":
                if (type == 4) {
                    isload = AdmobRewardLoader.isNotNull(ad);
                } else if (type == 5) {
                    isload = AdmobInterstitialLoader.isPresent(ad);
                } else if (type == 1) {
                    isload = AppOpenAdLoader.isAdPresent(ad);
                }
                break;
        }
        return isload;
    }

    /**
     * Returns the first position whose code and type both match; a null or empty list gives null.
     * The code is compared with equals on each item's code, so items must have a non-null code.
     */
    public static PositionBean findPositionBean(List<PositionBean> positionBeans, String code, int type) {
        PositionBean matchAdInfo = null;
        if (positionBeans != null && positionBeans.size() > 0) {
            for (PositionBean item : positionBeans) {
                if (item.getCode().equals(code) && item.getType() == type) {
                    matchAdInfo = item;
                    break;
                }
            }
        }
        return matchAdInfo;
    }

    /**
     * Returns the first priority entry for the type; later entries with the same type are never
     * used.
     */
    public static PriorityBean findPriorityBean(List<PriorityBean> priorityBeans, int type) {
        PriorityBean matchPriority = null;
        if (priorityBeans != null && priorityBeans.size() > 0) {
            for (PriorityBean item : priorityBeans) {
                if (item.getType() == type) {
                    matchPriority = item;
                    break;
                }
            }
        }
        return matchPriority;
    }

    /**
     * Maps numeric provider ids to display names; any unlisted id is returned as its decimal text,
     * e.g. 999 becomes "999".
     */
    public static String getChannelName(int sdk_provider) {
        String channel = "";
        switch (sdk_provider) {
            case 66:
                channel = "toponadx";
                break;
            case 10:
                channel = "Tapjoy";
                break;
            case 1:
                channel = "Facebook";
                break;
            case 2:
                channel = "GoogleAdMob";
                break;
            case 12:
                channel = "UnityAds";
                break;
            case 50:
                channel = "Pangle";
                break;
            case 9:
                channel = "Chartboost";
                break;
            case 11:
                channel = "IronSource";
                break;
            case 37:
                channel = "Fyber";
                break;
            case 5:
                channel = "AppLovin";
                break;
            case 100528:
                channel = "roulax";
                break;
            case 3:
                channel = "Inmobi";
                break;
            case 13:
                channel = "Vungle";
                break;
            case 14:
                channel = "AdColony";
                break;
            case 6:
                channel = "Mintegral";
                break;
            default:
                channel = String.valueOf(sdk_provider);
                break;
        }
        return channel;
    }

    /**
     * Returns a rule-limited ad id for the channel and type, or null. Rules are tried in config
     * order, and rules with a zero or negative show cap are skipped.
     */
    public static String findAvailableAdvertId(String paramPlatformName, int paramType) {

        try {
            // No rule id is given out while ProxyDetector.isVpnActive() reports true.
            if (ProxyDetector.isVpnActive()) {
                return null;
            }


            List<PlatformRuleBean> platformRules = AdInitManager.getInstance().getAdConfig().getPlatformRuleGroup();
            if (platformRules == null || platformRules.size() <= 0) {
                return null;
            }

            for (int i = 0; i < platformRules.size(); i++) {
                PlatformRuleBean item = platformRules.get(i);
                if (item.getTotalFrequency() <= 0) {
                    continue;
                }
                // Matches on the rule's channel here, case-insensitively, while findPlatformRule
                // matches on the platform name; both fields must line up for shows to be counted
                // against the id handed out.
                if (!item.getChannel().equalsIgnoreCase(paramPlatformName) || paramType != item.getAdType()) {
                    continue;
                }

                String advertId = item.getAdvertId();
                String storeKey = buildCacheKey(advertId);
                String cacheStr = MMKV.defaultMMKV().decodeString(storeKey);
                FrequencyRecord frequencyRecord = new Gson().fromJson(cacheStr, FrequencyRecord.class);

                // A rule with no record under today's key has had no shows today, so its id is
                // returned at once.
                if (frequencyRecord == null) { //没有点击和展示记录，则直接返回广告id
                    return advertId;
                }

                // 对比同时满足展示&点击两个条件
                int advertRuleTimeInterval = item.getRuleTime() * 60 * 1000; //分钟转换成毫秒
                long curTime = System.currentTimeMillis(); //当前时间
                long prevTime = frequencyRecord.getRecordTime(); //上次缓存的时间

                // Reaching either daily cap returns null for the whole call; later rules for the
                // same channel are not tried.
                if (frequencyRecord.getTotalFrequency() >= item.getTotalFrequency()) {
                    // 当前日期已累计到达总展示次数,则不返回广告id
                    return null;
                }

                if (frequencyRecord.getTotalClicks() >= item.getTotalClicks()) {
                    // 当前日期已累计到达总点击次数,则不返回广告id
                    return null;
                }

                //大于规则的展示间隔时间 || 小于间隔时间，但未大于规则间隔时间内的展示次数，则可以使用此广告id
                if ((curTime - prevTime) > advertRuleTimeInterval ||
                        frequencyRecord.getRuleFrequency() < item.getRuleFrequency()) {
                    // Example with ruleTime 10 and ruleFrequency 3: a record at 3 shows within the
                    // last 4 minutes skips to the next rule, while the same record 11 minutes
                    // after its window start returns this id.
                    return advertId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // 获取广告的操作记录,broad:平台（topon），type：广告类型（插屏广告）
    public static int getOperationCount(String broad, int type) {

        // The key joins the prefix, channel and type with no separator, e.g. "max_un" and type 5
        // give "opr_max_un5". A blank channel always gives index 0.
        if (DeviceInfoHelper.isBlank(broad)) {
            return 0;
        }

        String key = "opr_" + broad + type;
        return AdIndexTimer.getCount(key);
    }

    /**
     * The Bundle key to read is chosen by the exact, case-sensitive channel name, which matches
     * the names normalizeChannel returns. "googleadmob" keeps the placement passed in, and any
     * other channel gives an empty string. The bundle is only read for the listed channels.
     */
    public static String getPlacementFromBundle(String channel, Bundle bundle, String placement) {
        switch (channel) {
            case "UnityAds":
            case "Fyber":
                placement = bundle.getString("placementID");
                break;
            case "googleadmob":
                break;
            case "IronSource":
                placement = bundle.getString("instanceID");
                break;
            case "Chartboost":
                placement = bundle.getString("adLocation");
                break;
            default:
                placement = "";
        }
        return placement;
    }

    /**
     * All whitespace is removed and the text is lowercased before matching. The first substring
     * test that matches decides the result, so the order of the checks matters. An unmatched input
     * is returned in that collapsed lowercase form, e.g. "My Net" becomes "mynet". A null or empty
     * input gives null.
     */
    public static String normalizeChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {

            // 替换空格
            channel = channel.replaceAll("\\s*", "").toLowerCase();

            if (channel.contains("admob")) {
                channel = "googleadmob";
            } else if (channel.contains("AdColony".toLowerCase())) {
                channel = "AdColony";
            } else if (channel.contains("AppLovin".toLowerCase())) {
                channel = "AppLovin";
            } else if (channel.contains("Chartboost".toLowerCase())) {
                channel = "Chartboost";
            } else if (channel.contains("Facebook".toLowerCase())) {
                channel = "Facebook";
            } else if (channel.contains("dtexchange")) {
                channel = "Fyber";
            } else if (channel.contains("Pangle".toLowerCase())) {
                channel = "Pangle";
            } else if (channel.contains("Tapjoy".toLowerCase())) {
                channel = "Tapjoy";
            } else if (channel.contains("UnityAds".toLowerCase())) {
                channel = "UnityAds";
            } else if (channel.contains("Vungle".toLowerCase())) {
                channel = "Vungle";
            } else if (channel.contains("IronSource".toLowerCase())) {
                channel = "IronSource";
            } else if (channel.contains("monetize")) {
                channel = "LiftoffMonetize";
            }
        } else {
            channel = null;
        }
        return channel;
    }

    /**
     * The same advertId maps to a different key once DateUtil.getToday() changes, which is what
     * makes the show and click totals per day.
     */
    public static String buildCacheKey(String advertId) {
        return DateUtil.getToday() + "_" + advertId; //增加当日到存储key
    }

    /**
     * Returns the first rule whose advertId matches exactly and whose platform name matches
     * case-insensitively. A null advertId or a missing config throws inside the try and results in
     * null.
     */
    public static PlatformRuleBean findPlatformRule(String paramAdvertId, String paramPlatformName) {

        try {
            List<PlatformRuleBean> platformRules = AdInitManager.getInstance().getAdConfig().getPlatformRuleGroup();
            if (platformRules == null || platformRules.size() <= 0) {
                return null;
            }

            for (int i = 0; i < platformRules.size(); i++) {
                PlatformRuleBean item = platformRules.get(i);
                String advertId = item.getAdvertId();
                if (paramAdvertId.equals(advertId) && paramPlatformName.equalsIgnoreCase(item.getPlatformName())) {
                    return item;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the app key of the first platform whose channel matches exactly, or null when there
     * is no config, no platform list or no match.
     */
    public static String getAppKey(String channel) {
        String key = null;
        if (AdInitManager.getInstance().getAdConfig() != null
                && AdInitManager.getInstance().getAdConfig().getPlatform() != null
                && AdInitManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (PlatformBean item : AdInitManager.getInstance().getAdConfig().getPlatform()) {
                if (item.getChannel().equals(channel)) {
                    key = item.getAppKey();
                    break;
                }
            }
        }
        return key;
    }

    /**
     * Same lookup as getAppKey, but returns the platform's id field.
     */
    public static String getPlatformId(String channel) {
        String id = null;
        if (AdInitManager.getInstance().getAdConfig() != null
                && AdInitManager.getInstance().getAdConfig().getPlatform() != null
                && AdInitManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (PlatformBean item : AdInitManager.getInstance().getAdConfig().getPlatform()) {
                if (item.getChannel().equals(channel)) {
                    id = item.getId();
                    break;
                }
            }
        }
        return id;
    }

    /**
     * Types other than 4 and 5 always return -1. For those two types, the value comes from MMKV
     * under the "video_count_" key that incrementVideoCount also uses.
     */
    public static int getVideoCount(int adType) {
        int count = -1;
        if (adType == 5 || adType == 4) {
            String key = "video_count_" + adType;
            count = MMKV.defaultMMKV().decodeInt(key);
        }
        return count;
    }

    public static final AdCreator adCreator = new AdFactory();
    public static final UserInfoService userCenter = new UserInfoFetcher();

    /**
     * Starts the SDK for the app (bundle id: the app's package): AdInitManager fetches the config
     * and tells the listener.
     */
    public static void init(Application application, RequestParams params, SdkInitListener listener) {
        if (params.getBundleId() == null) {
            params.setBundleId(application.getPackageName());
        }
        AdInitManager.getInstance().init(application, params, listener, null);
    }

    /**
     * Init again with the params of the first init; a loaded config answers at once.
     */
    public static void init(SdkInitListener listener) {
        AdInitManager.getInstance().addListenerAndStart(listener);
    }

    public static AdCreator getInstance() {
        return adCreator;
    }

    public static AdCreator getAdClient() {
        return adCreator;
    }

    public static UserInfoService getUserCenter() {
        return userCenter;
    }
}
