/* Stand-in for an androidx class served only as an AAR (see README: stubs/); a plain working version of what the app calls. */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
