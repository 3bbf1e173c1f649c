/*
 * Binds the device's user with the backend and reports the outcome.
 */
package app.ads;

import app.ads.config.MemberInfo;

public interface UserInfoService {
    void fetch(UserInfoCallback callback);

    void report(String resultType, String errorMsg);

    interface UserInfoCallback {
        void onLoginSuccess(MemberInfo memberInfo, String result);

        void onLoginFailed(String msg);
    }

    interface UserInfoListener {
        void onResult(String resultType, String errorMsg);
    }
}
