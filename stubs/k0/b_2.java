// Stand-in for the app's Application base class, which ships under this hidden name: a plain
// platform Application.
package k0;

import android.app.Application;

public class b_2 extends Application {
}
