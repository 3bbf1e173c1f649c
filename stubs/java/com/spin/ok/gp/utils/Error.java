/* Stand-in for the OkSpin SDK (see README: stubs/): init, icon, interactive and GSpace pages answer through its SpinListener; no rewards of its own. */
package com.spin.ok.gp.utils;

public class Error {
    private final int code;
    private final String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
