/*
 * Checks the main screen's six buttons. Their captions are shaped with Farsi.Convert and shown in
 * the stored font, or in the defaults on first start. Those defaults are written to preferences,
 * and the exit button finishes the activity.
 */
package mhh.karafarini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestBase {
	private static final int[] BUTTONS = { R.id.imgContent, R.id.imgHistory, R.id.imgExam, R.id.imgSetting, R.id.imgRef, R.id.imgExit };
	private static final int[] CAPTIONS = { R.string.content, R.string.history, R.string.exam, R.string.setting, R.string.ref, R.string.exit };

	@Test
	public void firstStartShowsConvertedCaptionsInDefaultFontAndStoresIt() {
		start();
		for (int i = 0; i < BUTTONS.length; i++) {
			Button button = (Button) activity.findViewById(BUTTONS[i]);
			assertEquals(Farsi.Convert(activity.getString(CAPTIONS[i])), button.getText().toString());
			assertEquals(18f, button.getTextSize(), 0.01f);
			// With nothing stored, every button uses nazanin at 18, and start writes both defaults
			// to preferences.
			assertEquals("fonts/nazanin.ttf", fontOf(button.getTypeface()));
		}
		assertEquals("fonts/nazanin.ttf", pref("FontName"));
		// The first-start size is stored as "18", while the size dialog later stores "30.0".
		assertEquals("18", pref("FontSize"));
	}

	@Test
	public void storedFontIsUsedAtStart() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("FontName", "fonts/titr.ttf").commit();
		start();
		assertEquals("fonts/titr.ttf", fontOf(((Button) activity.findViewById(R.id.imgHistory)).getTypeface()));
	}

	@Test
	public void exitFinishes() {
		start();
		click(R.id.imgExit);
		assertTrue(activity.isFinishing());
	}
}
