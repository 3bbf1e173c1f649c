/*
 * Fetches pending GSpace reward orders from the OkSpin SDK, keeps only those whose reward id
 * matches a configured reward code, sums their configured amounts, and then asks the SDK to mark
 * those orders as paid out, giving the caller the total. It also opens the SDK's interactive,
 * GSpace and icon placements for the configured ad id, and registers the caller's listener with
 * SpinAdManager first. The amount and orders fields are the state shared between loadRewards and
 * notifyPayout. Each query, notify and payout-success step is also logged through EventTracker.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.model.GSpaceReward;
import com.spin.ok.gp.utils.Error;

import java.util.ArrayList;
import java.util.List;

import app.ads.InteractiveAd;
import app.ads.config.AdConfigResponse;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.init.AdInitManager;
import app.ads.mediation.SensorsAnalytics;
import app.ads.mediation.SpinAdManager;

import org.json.JSONObject;

public class GSpaceInteractiveAd extends AdLoader implements InteractiveAd {
    /**
     * Running total of configured amounts for the matched orders. It is reset to 0 only when a
     * payout or query callback finishes, so it must stay in step with orders.
     */
    public int amount;
    public List<GSpaceReward.GSpaceOrder> orders;

    public GSpaceInteractiveAd(AdParams builder, AdInfo config, Activity activity) {
        super(builder, config, activity, false);
        orders = new ArrayList<>();
        amount = 0;
    }

    @Override
    public void loadRewards(final NativeAdViewListener callback) {
        // The query event is logged before the null check, so it fires even when no callback is
        // given.
        reportQuery();
        if (callback == null) {
            return;
        }
        // Looks up the config for argument 0. Its reward list maps reward codes to amounts, and
        // without a non-empty list no order could be matched, so the caller gets error -1 instead.
        final AdConfigResponse.NewInteractiveConfig config = AdInitManager.getInstance().findNewInteractiveConfig(0);
        if (config == null || config.getRewardConfig() == null || config.getRewardConfig().isEmpty()) {
            callback.onError(-1, "RewardConfig is null");
            return;
        }
        OkSpin.queryGSpaceRewards(new OkSpin.QueryGSpaceRewardsCallback() {

            @Override
            public void onGetGSRewards(GSpaceReward gSpaceReward) {
                // Each order is kept only for the first config entry whose reward code equals its
                // reward id. For example, codes a=10 and b=5 with orders a, b and c give amount 15
                // and orders [a, b]; c is dropped and never paid out.
                if (gSpaceReward.getOrders() != null) {
                    for (GSpaceReward.GSpaceOrder order : gSpaceReward.getOrders()) {
                        for (int i = 0; i < config.getRewardConfig().size(); i++) {
                            if (config.getRewardConfig().get(i).getRewardCode().equals(order.getRewardId())) {
                                amount += config.getRewardConfig().get(i).getAmount();
                                orders.add(order);
                                break;
                            }
                        }
                    }
                }
                // The kept ids are logged and payout is requested at once, so a successful query
                // always leads into notifyPayout, even when no order matched.
                queryRewards();
                notifyPayout(callback);
            }

            @Override
            public void onGetGSRewardsError(Error error) {
                // On failure both fields are reset, so any orders still held from earlier calls
                // are dropped as well.
                callback.onError(error.getCode(), error.getMsg());
                amount = 0;
                orders.clear();
            }
        });
    }

    @Override
    public void showInteractive(NativeAdListener listener) {
        // The listener is stored under the ad id before opening so that SDK events routed through
        // SpinAdManager reach it. It stays registered even when the placement is not ready.
        SpinAdManager.putAdListener(getConfig().getAdId(), listener);
        if (OkSpin.isInteractiveReady(getConfig().getAdId())) {
            OkSpin.openInteractive(getConfig().getAdId());
        } else {
            listener.onError(-1, "Icon is not ready");
        }
    }

    @Override
    public void showGSpace(NativeAdListener listener) {
        SpinAdManager.putAdListener(getConfig().getAdId(), listener);
        if (OkSpin.isGSpaceReady(getConfig().getAdId())) {
            OkSpin.openGSpace(getConfig().getAdId());
        } else {
            listener.onError(-1, "GSpace is not ready");
        }
    }

    @Override
    public void showIcon(@NonNull ViewGroup inContainerView, @NonNull NativeAdListener listener) {
        SpinAdManager.putAdListener(getConfig().getAdId(), listener);
        View iconView = OkSpin.showIcon(getConfig().getAdId());
        if (iconView != null) {
            // The SDK may return a view that is already in this container, and adding a child
            // twice throws, so the view is only sized and added when it is absent.
            if (inContainerView.indexOfChild(iconView) == -1) {
                iconView.setLayoutParams(new ViewGroup.LayoutParams(requestParams.getAdWidth(), requestParams.getAdHeight()));
                inContainerView.addView(iconView);
            }
        } else {
            listener.onError(0, "iconView is null");
        }
    }

    @Override
    public void loadIcon(@NonNull LoadCallback callback) {
        String adId = getConfig().getAdId();
        // An icon already recorded in SpinAdManager.readyIcons counts as loaded and succeeds at
        // once. Otherwise the callback is parked under the ad id until the SDK reports the load.
        if (SpinAdManager.readyIcons.get(adId) == null) {
            SpinAdManager.putIconListener(adId, callback);
            OkSpin.loadIcon(adId);
        } else {
            callback.onSuccess();
        }
    }

    public void notifyPayout(final NativeAdViewListener callback) {
        // Logged before the null checks with the current ids and amount, so the event fires even
        // when nothing will be paid out.
        reportNotify();
        if (callback == null) {
            return;
        }
        if (orders == null) {
            return;
        }
        OkSpin.notifyGSPubTaskPayout(orders, new OkSpin.GSPubTaskPayoutCallback() {
            @Override
            public void onGSPubTaskPayoutSuccess() {
                reportNotifySuccess();
                // The caller receives the total before both fields are cleared, ready for the next
                // query.
                callback.onNotifySuccess(amount);
                amount = 0;
                orders.clear();
            }

            @Override
            public void onGSPubTaskPayoutError(Error error) {
                callback.onError(error.getCode(), error.getMsg());
                amount = 0;
                orders.clear();
            }
        });
    }

    public final void reportNotifySuccess() {
        try {
            JSONObject jsonObject = new JSONObject();
            SensorsAnalytics.trackSensorsEvent("okSpinNotifySuccess", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the id list the same way queryRewards does. Tracking failures are swallowed so that
     * reporting never interrupts payout.
     */
    public final void reportNotify() {
        List<String> ids = new ArrayList<>();
        if (orders != null) {
            for (GSpaceReward.GSpaceOrder order : orders) {
                ids.add(order.getRewardId());
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ids", ids.toString());
            jsonObject.put("amount", amount);
            SensorsAnalytics.trackSensorsEvent("okSpinNotify", jsonObject);
        } catch (Exception ignored) {
        }
    }

    public final void reportQuery() {
        try {
            JSONObject jsonObject = new JSONObject();
            SensorsAnalytics.trackSensorsEvent("okSpinQuery", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Makes no SDK call; it only logs the kept order ids as a second okSpinQuery event, this time
     * with an ids field.
     */
    public final void queryRewards() {
        List<String> ids = new ArrayList<>();
        List<GSpaceReward.GSpaceOrder> list = this.orders;
        if (list != null) {
            for (GSpaceReward.GSpaceOrder order : list) {
                ids.add(order.getRewardId());
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ids", ids.toString());
            SensorsAnalytics.trackSensorsEvent("okSpinQuery", jsonObject);
        } catch (Exception ignored) {
        }
    }
}
