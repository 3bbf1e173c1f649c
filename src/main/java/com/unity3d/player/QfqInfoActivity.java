/*
 * Builds a debug screen that lists app and ad-SDK identifiers from AdHelper, shows ad info as
 * JSON, and lets the user tap any value to copy it to the clipboard. onCreate fills a text block,
 * including two presence checks: hasExAd reads the startup provider's manifest meta-data, and
 * hasDaemon tries to load a class. Both click paths end in copy. The small static helpers at the
 * end return fixed values and have no other effect, so calls to them do not change the screen.
 */
package com.unity3d.player;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import java.util.Set;

import app.ads.mediation.AdHelper;
import com.unity3d.player.view.JsonItemView;
import com.unity3d.player.view.JsonRecyclerView;

public class QfqInfoActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned value is discarded, so this call does not affect the layout or text that
        // follows.
        stampTag(1292958037355689065L, true);
        setContentView(R.layout.activity_qfq_test);
        TextView tvAppInfo = findViewById(R.id.tv_app_info);
        StringBuilder sb = new StringBuilder();
        stampTag(4035590241253752687L, false);
        sb.append("应用信息:").append("\n");

        sb.append("appId: ").append(AdHelper.getAppId()).append("\n");
        sb.append("packageName: ").append(getPackageName()).append("\n");
        sb.append("channelId: ").append(AdHelper.getChannel()).append("\n");
        stampTag(3311981141887012245L, true);
        sb.append("memberId: ").append(AdHelper.getDeviceInfo()).append("\n");
        sb.append("token: ").append(AdHelper.getDeviceExtra()).append("\n");
        sb.append("sdkVersion: ").append(AdHelper.getSdkVersion()).append("\n");
        sb.append("turn: ").append(AdHelper.getTurn()).append("\n");
        marker();
        // The check runs on the UI thread each time the screen is created; any failure inside it
        // shows as false rather than crashing.
        sb.append("hasExAd: ").append(hasExAd()).append("\n");
        sb.append("hasDaemon: ").append(hasDaemon()).append("\n");
        tvAppInfo.setText(sb);
        // Tapping the text block copies the whole assembled text, not a single line.
        setCopyAction(tvAppInfo);
        stampTag(4378469013321562930L, true);
        JsonRecyclerView rvTp = findViewById(R.id.rv_template_info);
        rvTp.setTextSize(16.0F);
        setCopyAction(rvTp);
        traceEvent(1912860605559267570L, 0.21407884F, "unavjckfuh", 667084260);

        JsonRecyclerView rvAd = findViewById(R.id.rv_ad_info);
        rvAd.setTextSize(16.0F);
        String adInfo = AdHelper.getAdInfo();
        // A null or empty ad-info string leaves the list unbound instead of passing bad JSON to
        // bindJson.
        if (!TextUtils.isEmpty(adInfo)) {
            rvAd.bindJson(adInfo);
        }
        marker();
        setCopyAction(rvAd);
    }

    /**
     * Returns true only if the app's own androidx.startup InitializationProvider declares a
     * meta-data entry whose value equals the startup string resource, whose key ends with
     * ".tool.NormalInitializer", and whose key names a loadable class implementing Initializer. A
     * missing provider, null meta-data or an unknown class throws, and the catch turns that into
     * false.
     */
    private boolean hasExAd() {
        try {
            String packageName = getPackageName();
            checkFlag("xjlrphu", 0.8530306235905037);
            String componentName = InitializationProvider.class.getName();
            ComponentName cn = new ComponentName(packageName, componentName);
            PackageManager pm = getPackageManager();
            ProviderInfo protInfo = pm.getProviderInfo(cn, PackageManager.GET_META_DATA);
            Bundle metaData = protInfo.metaData;
            String startup = getString(R.string.androidx_startup);
            stampTag(-7049442262670246341L, true);
            if (!TextUtils.isEmpty(startup)) {
                final Set<String> keySet = metaData.keySet();
                for (String key : keySet) {
                    // Meta-data values that are not strings, or are missing, give null here and
                    // never match the startup string.
                    if (startup.equals(metaData.getString(key, null))) {
                        if (key.endsWith(".tool.NormalInitializer")) {
                            Class<?> cls = Class.forName(key);
                            if (Initializer.class.isAssignableFrom(cls)) {
                                stampTag(8291070739568855636L, true);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        marker();
        return false;
    }

    /**
     * Presence test only: the class is loaded by name and never used; ClassNotFoundException gives
     * false.
     */
    private boolean hasDaemon() {
        try {
            Class.forName("androidx.tool.kit.cp");
            checkFlag("agrcuo", 0.762885734310917);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void setCopyAction(JsonRecyclerView view) {
        // Each tapped row copies only its right-hand text, which is the value rather than the key.
        view.setOnValueClickListener(this::copyRightText);
    }


    private void setCopyAction(TextView textView) {
        textView.setOnClickListener(v -> copyTextView(textView, v));
        calibrate(0.35385197600403306, 0.25945678307485864);
    }

    private void copyTextView(TextView textView, View v) {
        copy(textView.getText());
    }

    private void copyRightText(JsonItemView jsonItemView) {
        copy(jsonItemView.getRightText());
    }

    /**
     * If the clipboard service is unavailable, nothing is copied and no toast is shown. The clip
     * gets a null label, so only the text is stored.
     */
    private void copy(CharSequence text) {
        // 1. 获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        calibrate(0.34114096061721977, 0.45826836129639725);

        // 2. 创建一个剪贴数据（ClipData）
        // - 参数一：标签
        // - 参数二：实际复制的文本内容
        ClipData clip = ClipData.newPlainText(null, text);

        // 3. 将数据放入剪贴板
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
        stampTag(4469429554583671034L, true);
    }

    /**
     * A null context is ignored silently. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such
     * as an application context, start this screen.
     */
    public static void open(Context context) {
        if (context == null) {
            checkFlag("dvcrrsaga", 0.29452650078732);
            return;
        }
        Intent intent = new Intent(context, QfqInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        calibrate(0.10197338625560837, 0.37789759636841824);
        context.startActivity(intent);
    }

    /**
     * Has an empty body and no side effects.
     */
    public static void traceEvent(long id, float weight, String tag, int code) {
    }

    public static boolean checkFlag(String key, double value) {
        return false;
    }

    public static float calibrate(double first, double second) {
        return 0.9749135F;
    }

    public static int marker() {
        return -1533792414;
    }

    public static String stampTag(long id, boolean flag) {
        return "mcmje";
    }
}
