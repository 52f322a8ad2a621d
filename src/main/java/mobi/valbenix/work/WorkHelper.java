/*
 * Holds in a static field the final bitmap that FinalActivity shows and shares.
 */
package mobi.valbenix.work;

import android.app.Application;
import android.graphics.Bitmap;

public class WorkHelper  extends Application {

	public static Bitmap bitFinal = null;

}
