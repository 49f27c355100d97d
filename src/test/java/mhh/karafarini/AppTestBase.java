/*
 * Robolectric base for the UI tests: start() builds MainActivity and runs it through its
 * lifecycle, and the helpers act on its views, on the latest dialog or on list rows the way a user
 * would. Each action helper then advances the paused main looper, so the work it posts runs before
 * the next assertion. A test calls start() first, because every helper reads the activity field it
 * sets.
 */
package mhh.karafarini;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

import java.time.Duration;

/** Starts MainActivity as the launcher does and drives it the way a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected MainActivity activity;

	protected void start() {
		// setup() runs create, start, postCreate, resume and visible, so the views exist on
		// return. A second call replaces the field, but the dialogs shown so far stay recorded,
		// and SettingsTest counts on that.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Lets the delayed runnables (slides, button refresh) run. */
	protected void idle() {
		// Advancing the clock by one second runs every task due within that second; anything
		// posted with a longer delay stays queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	protected void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected void clickInDialog(int id) {
		// dialog() is whichever dialog was shown last, so after a click that opens a second
		// dialog, the next call acts on the new one.
		dialog().findViewById(id).performClick();
		idle();
	}

	protected Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected void back() {
		activity.onBackPressed();
		idle();
	}

	protected ListView list(int id) {
		return (ListView) activity.findViewById(id);
	}

	protected void tap(ListView list, int position) {
		// The view passed is null, so this reaches only the list's item-click listener, which must
		// not depend on the view argument.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		idle();
	}

	protected void longPress(ListView list, int position) {
		// Calls the listener directly with a null view and id equal to position; a list with no
		// long-click listener fails here with a NullPointerException.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		idle();
	}

	protected String[] rows(ListView list) {
		// Each adapter item is cast to String, so this works only for adapters that hold plain
		// strings.
		String[] rows = new String[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = (String) list.getAdapter().getItem(i);
		return rows;
	}

	protected String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected View byText(String text) {
		// Searches only the siblings of the content button, and every sibling must be a TextView
		// or the cast fails.
		ViewGroup root = (ViewGroup) activity.findViewById(R.id.imgContent).getParent();
		for (int i = 0; i < root.getChildCount(); i++)
			if (text.equals(((TextView) root.getChildAt(i)).getText().toString()))
				return root.getChildAt(i);
		throw new AssertionError("no control " + text);
	}

	protected static String fontOf(Typeface typeface) {
		// Robolectric records the family name a typeface was created from; here that is the asset
		// path, such as fonts/nazanin.ttf.
		return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
	}

	protected static String pref(String key) {
		// Returns null when the key has never been stored.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
	}
}
