// Stand-in for AndroidX AppCompat's AppCompatActivity, which is not served here: a plain
// platform Activity, whose theme gives the action bar.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the real class, which also requires an AppCompat theme.
 */
public class AppCompatActivity extends Activity {
}
