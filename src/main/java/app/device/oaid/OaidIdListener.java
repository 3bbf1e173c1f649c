/*
 * Identifier listener that keeps the callback it is constructed with in a public final field.
 */
package app.device.oaid;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.spin.ok.gp.code.u2bbu2beu2c8;

public final class OaidIdListener implements IIdentifierListener {
    public final u2bbu2beu2c8.u2bb callback;

    public OaidIdListener(u2bbu2beu2c8.u2bb callback) {
        this.callback = callback;
    }
}
