/*
 * launch takes the launcher intent from the package manager and loads its activity class by name,
 * so it follows whatever the manifest declares. It runs that activity up to visible and then walks
 * the window's view tree depth first, printing each shown TextView, buttons included since Button
 * extends TextView. It asserts nothing.
 */
package mobi.valbenix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, not a test: Robolectric launches the manifest's launcher
 * activity (MainActivity) as Android's launcher would, and prints what its screen shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("mobi.valbenix");
        // Class.forName returns a wildcard class, hence the unchecked cast and the suppression
        // above.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(
                launch.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible, so its views are
        // attached and isShown can be true.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Started " + screen.getSimpleName() + ", which shows:");
        show(activity.getWindow().getDecorView());
    }

    private static void show(View view) {
        // isShown needs every ancestor visible, so text inside a hidden group is skipped, yet the
        // group is still walked.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
