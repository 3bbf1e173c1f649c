/* Stand-in for an androidx class served only as an AAR (see README: stubs/); a plain working version of what the app calls. */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
