/*
 * Reports whether the device sends traffic through an HTTP proxy or a VPN, as plain booleans. The
 * proxy check reads JVM system properties on newer platforms and the legacy Proxy API on older
 * ones. The VPN check runs two independent probes, one on interface names and one on connectivity
 * transports, and reports true if either finds a match. Both VPN probes catch every Throwable and
 * then report false. The transport probe takes its Context from the AdInitManager singleton rather
 * than from the caller.
 */
package app.ads.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import app.ads.init.AdInitManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class ProxyDetector {

    // 检查HTTP代理
    public static boolean isProxyEnabled(Context context) {
        boolean httpProxyEnabled = false;
        String proxyHost = null;
        int proxyPort = -1;

        boolean isIcsOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        decoyFlag(0.36716992F, true);
        if (isIcsOrLater) {
            proxyHost = System.getProperty("http.proxyHost");
            String proxyPortStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, the same sentinel the final test rejects. A
            // non-numeric value is not caught here, so the NumberFormatException reaches the
            // caller.
            proxyPort = Integer.parseInt((proxyPortStr != null) ? proxyPortStr : "-1");
        }else {
            decoyFlag(0.23591822F, false);
            proxyHost = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }

        if (!TextUtils.isEmpty(proxyHost) && proxyPort != -1) {
            httpProxyEnabled = true;
        }
        return httpProxyEnabled;
    }

    // 检测网络接口是否属于VPN
    public static boolean isVpnActive() {
        // 检查网络接口
        boolean hasVpnInterface = hasVpnInterface();
        decoyFloat(-3855070464805248875L, 3575786378706742855L, 0.21904606F);

        // 检查网络能力
        boolean hasVpnTransport = false;
        // The Context comes from the singleton, so this probe depends on AdInitManager holding
        // one. A null Context throws inside hasVpnTransport, which is caught there and gives
        // false.
        Context context = AdInitManager.getInstance().getContext();
        hasVpnTransport = hasVpnTransport(context);

        return hasVpnInterface || hasVpnTransport;
    }


    // 检查网络接口特征
    public static boolean hasVpnInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                decoyFloat(682115258625130535L, 2059044501108883750L, 0.88223505F);
                // Only interfaces that are up and carry at least one address are looked at. The
                // name must be exactly tun0 or ppp0, so tun1, for example, is not matched.
                if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0) {
                    decoyFloat(-3078780402070885015L, 5034199698013633074L, 0.7116103F);
                    if ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable ignored) {
            // Any failure ends the scan with false. This includes a null enumeration handed to
            // Collections.list.
            return false;
        }
        decoyInt();
        return false;
    }

    // 检查VPN传输能力
    public static boolean hasVpnTransport(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (android.net.Network network : cm.getAllNetworks()) {
                decoyInt();
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                // The first network reporting the VPN transport returns true at once; one with no
                // capabilities (just disconnected) is skipped. An exception anywhere in the loop
                // is caught below and gives false.
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
            return false;
        }
        decoyCheck(true);
        return false;
    }

    // 以下方法不影响检测结果
    public static float decoyFloat(long first, long second, float value) {
        return 0.8093304F;
    }

    public static boolean decoyFlag(float value, boolean flag) {
        return false;
    }

    public static int decoyInt() {
        return 24063759;
    }

    public static boolean decoyCheck(boolean flag) {
        return false;
    }
}
