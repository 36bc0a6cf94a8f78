/*
 * Checks MainActivity under Robolectric by starting it the way the device launcher would, then
 * reading its views by their fixed position in the activity's linearLayout: 1 banner, 2 button, 3
 * spinner, 4 input, 5 result. The convert helper fills the input, clicks the button and reads the
 * result, so most tests share that path. The tests cover the starting screen, both conversion
 * directions, input that cannot be parsed, and hiding the keyboard on touch.
 */
package elena.conversorkmhms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest's launcher entry names, as the host does. */
    private MainActivity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest must declare a launcher entry, and it must name MainActivity, or the cast
        // below fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so its views exist before
        // any test reads them.
        return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /**
     * Indexes follow the layout's child order, so reordering that layout breaks every test here.
     */
    private static View child(MainActivity activity, int index) {
        return activity.linearLayout.getChildAt(index);
    }

    private static String convert(MainActivity activity, String input) {
        ((EditText) child(activity, 4)).setText(input);
        // performClick runs the button's click listener at once, so the result can be read
        // straight after.
        child(activity, 2).performClick();
        return ((TextView) child(activity, 5)).getText().toString();
    }

    @Test
    public void startShowsTheConverterUnderTheBanner() throws Exception {
        MainActivity activity = start();

        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(child(activity, 1) instanceof AdView);
        assertEquals("Hacer la conversión", ((Button) child(activity, 2)).getText().toString());
        Spinner spinner = (Spinner) child(activity, 3);
        assertEquals(2, spinner.getCount());
        assertEquals("De Km/h a m/s", spinner.getItemAtPosition(0));
        assertEquals("De m/s a Km/h", spinner.getItemAtPosition(1));
        assertEquals(0, spinner.getSelectedItemPosition());
        assertEquals("100", ((EditText) child(activity, 4)).getText().toString());
        assertEquals("", ((TextView) child(activity, 5)).getText().toString());
    }

    @Test
    public void convertsKmhToMs() throws Exception {
        // 100 km/h divided by 3.6 is 27.777…, shown rounded to two decimals as 27.78.
        assertEquals("100.0 km/h equivalen a 27.78 m/s", convert(start(), "100"));
    }

    @Test
    public void convertsMsToKmh() throws Exception {
        MainActivity activity = start();
        ((Spinner) child(activity, 3)).setSelection(1);

        // 10 m/s times 3.6 gives 36, printed with two decimals as 36.00.
        assertEquals("10.0 m/s equivalen a 36.00 km/h", convert(activity, "10"));
    }

    @Test
    public void unparsableInputKeepsTheLastResultAndZeroConvertsToZero() throws Exception {
        MainActivity activity = start();
        String last = convert(activity, "100");

        // Neither "" nor "." parses as a number, so the result text from the "100" conversion must
        // stay as it was.
        assertEquals(last, convert(activity, ""));
        assertEquals(last, convert(activity, "."));
        assertEquals("0.0 km/h equivalen a 0.00 m/s", convert(activity, "0"));
    }

    @Test
    public void touchingTheLayoutOrTheButtonHidesTheKeyboard() throws Exception {
        MainActivity activity = start();
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        ShadowInputMethodManager keyboard = shadowOf(imm);
        View result = child(activity, 5);

        // The keyboard is shown first so that hiding it can be seen.
        imm.showSoftInput(child(activity, 4), 0);
        // The result text takes no touch, so the layout's own listener gets it.
        touch(activity.linearLayout, MotionEvent.ACTION_DOWN, result.getTop() + 1);
        assertFalse(keyboard.isSoftInputVisible());

        imm.showSoftInput(child(activity, 4), 0);
        // A full press of down then up is needed because a view handles a click only on the up
        // event.
        touch(child(activity, 2), MotionEvent.ACTION_DOWN, 1);
        touch(child(activity, 2), MotionEvent.ACTION_UP, 1);
        // The click queued on the main looper by the up event runs only when that looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(keyboard.isSoftInputVisible());
        assertEquals("100.0 km/h equivalen a 27.78 m/s", ((TextView) result).getText().toString());
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event has x 1 and no meta state, and its down time equals its event time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, y, 0));
    }
}
