/*
 * The web page's loading animation.
 */
package loading.anim.drawable;

import android.graphics.drawable.AnimationDrawable;

public class LoadingDrawable extends AnimationDrawable {
}
