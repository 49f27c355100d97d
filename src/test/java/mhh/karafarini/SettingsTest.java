/*
 * Covers the settings dialog, which appears on first start only and sets the FontTypeSelected
 * flag. Its font-type and font-size choices are written to preferences and then used by the main
 * buttons and content rows. The reference dialog opens a site through a view intent.
 */
package mhh.karafarini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestBase {

	private TextView firstRow() {
		ListView list = list(R.id.listViewPoint);
		// Each content row returned by getView is itself a TextView.
		return (TextView) list.getAdapter().getView(0, null, list);
	}

	@Test
	public void firstStartPromptsForSettingsOnlyOnce() {
		start();
		Dialog prompt = dialog();
		assertTrue(prompt.isShowing());
		assertTrue(prompt.findViewById(R.id.btn_FontType) != null);
		assertEquals("TRUE", pref("FontTypeSelected"));

		start();
		// The count covers both starts, so still one dialog means the second start showed no
		// prompt.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void chosenFontTypeIsStoredAndUsed() {
		start();
		Dialog settings = dialog();
		// Back does not close the first-start settings dialog.
		settings.onBackPressed();
		assertTrue(settings.isShowing());
		clickInDialog(R.id.btn_FontType);
		clickInDialog(R.id.btn_type2);
		// The font choice is stored as soon as its button is clicked, before Return.
		assertEquals("fonts/iraniansans.ttf", pref("FontName"));

		// dialog() may now be the font-type dialog, so Return is clicked through the saved
		// reference to the settings dialog.
		settings.findViewById(R.id.btn_Return).performClick();
		idle();
		assertFalse(settings.isShowing());
		assertEquals("fonts/iraniansans.ttf", fontOf(((Button) activity.findViewById(R.id.imgRef)).getTypeface()));
		click(R.id.imgContent);
		assertEquals("fonts/iraniansans.ttf", fontOf(firstRow().getTypeface()));
	}

	@Test
	public void fontSizeStaysWithinBoundsAndOnlyOkStoresIt() {
		start();
		clickInDialog(R.id.btn_FontSize);
		Dialog size = dialog();
		TextView sample = (TextView) size.findViewById(R.id.textView1);
		for (int i = 0; i < 3; i++)
			clickInDialog(R.id.btn_minus);
		assertEquals(16f, sample.getTextSize(), 0.01f);
		for (int i = 0; i < 9; i++)
			clickInDialog(R.id.btn_plus);
		// Three minus clicks from 18 stop at 16, and nine plus clicks from there stop at 30, so
		// the test expects both ends clamped.
		assertEquals(30f, sample.getTextSize(), 0.01f);
		clickInDialog(R.id.btn_sizeOk);
		// Stored as a float string, "30.0".
		assertEquals("30.0", pref("FontSize"));

		click(R.id.imgSetting);
		clickInDialog(R.id.btn_FontSize);
		clickInDialog(R.id.btn_minus);
		clickInDialog(R.id.btn_sizeCancel);
		// Cancel drops the pending minus click: the stored size stays 30.0 and content rows use
		// it.
		assertEquals("30.0", pref("FontSize"));
		click(R.id.imgContent);
		assertEquals(30f, firstRow().getTextSize(), 0.01f);
	}

	@Test
	public void referenceButtonOpensItsSite() {
		start();
		click(R.id.imgRef);
		Dialog refs = dialog();
		clickInDialog(R.id.btn_ref4);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://www.donyaeeqtesad.com"), view.getData());
		// Opening a reference also closes the reference dialog.
		assertFalse(refs.isShowing());
	}
}
