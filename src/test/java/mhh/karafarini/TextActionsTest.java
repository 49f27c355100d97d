/*
 * Covers the popup that a long press on a text row opens, with copy, save, sms and bookmark
 * actions. Copy fills the clipboard and save writes a named UTF-8 file. Sms sends an editable
 * message, to no address or to a number picked from a contact. Bookmark stores the text's key
 * once. Contacts is a test content provider registered under the contacts authority, so the picker
 * result resolves to its two numbers.
 */
package mhh.karafarini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TextActionsTest extends AppTestBase {
	private String text;

	/** Opens the second topic's text and long-presses it. */
	private void openPopup() {
		start();
		click(R.id.imgContent);
		tap(list(R.id.listViewPoint), 1);
		// Row 0 of a topic page is its text; it is kept so later actions can be compared with it.
		text = rows(list(R.id.listViewPoint))[0];
		longPress(list(R.id.listViewPoint), 0);
	}

	@Test
	public void longPressOnAHeadingOpensNothing() {
		start();
		click(R.id.imgContent);
		Dialog before = dialog();
		longPress(list(R.id.listViewPoint), 0);
		// Long-pressing a heading shows no dialog, so the latest one is still whatever was shown
		// before.
		assertSame(before, dialog());
	}

	@Test
	public void copyPutsTheTextOnTheClipboard() {
		openPopup();
		clickInDialog(R.id.img_copy);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("متن مورد نظر کپی شد", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWritesTheTextToANamedFileAndCancelWritesNothing() throws Exception {
		openPopup();
		clickInDialog(R.id.img_save);
		clickInDialog(R.id.buttonDismis);
		File folder = new File(Environment.getExternalStorageDirectory(), "Maliat");
		assertFalse(dialog().isShowing());
		// Dismissing the name dialog writes nothing, and the Maliat folder is not even created.
		assertFalse(folder.exists());

		longPress(list(R.id.listViewPoint), 0);
		clickInDialog(R.id.img_save);
		((EditText) dialog().findViewById(R.id.editTextName)).setText("note");
		clickInDialog(R.id.btnApply);
		// The name entered becomes name.txt in the Maliat folder, holding the text as UTF-8 bytes.
		assertEquals(text, new String(Files.readAllBytes(new File(folder, "note.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void smsSendsTheEditedText() {
		openPopup();
		clickInDialog(R.id.img_sms);
		EditText message = (EditText) dialog().findViewById(R.id.editTextMsg);
		// The message box starts with the text and can be edited; Send uses the edited content.
		assertEquals(text, message.getText().toString());
		message.setText("edited");
		clickInDialog(R.id.buttonSend);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("edited", sms.getStringExtra("sms_body"));
		// With no contact picked, the intent carries no address extra.
		assertNull(sms.getStringExtra("address"));
		assertFalse(dialog().isShowing());
	}

	/** Stands in for the contacts app's provider: one contact with two numbers. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// The numbers contain hyphens, but the app's number list is expected to show them as
			// digits only.
			for (String number : new String[] { "0912-111-2233", "0935-444-5566" }) {
				MatrixCursor.RowBuilder row = cursor.newRow();
				row.add(Phone.NUMBER, number);
				row.add(Phone.DISPLAY_NAME, "Sara");
			}
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void smsToAPickedContactNumber() {
		// Registering under the contacts authority makes the app's query for the picked contact
		// reach this provider.
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		openPopup();
		clickInDialog(R.id.img_sms);
		Dialog message = dialog();
		// textView4 closes the message dialog and starts the contact picker for a result.
		clickInDialog(R.id.textView4);
		assertFalse(message.isShowing());
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(Phone.CONTENT_URI, pick.getData());

		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
		idle();
		ListView numbers = (ListView) dialog().findViewById(R.id.listViewPoint);
		assertEquals("09354445566", numbers.getAdapter().getItem(1));
		numbers.performItemClick(null, 1, 1);
		idle();
		// After a number is picked, Send uses it as the address and sends the unedited text as the
		// body.
		clickInDialog(R.id.buttonSend);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("09354445566", sms.getStringExtra("address"));
		assertEquals(text, sms.getStringExtra("sms_body"));
	}

	@Test
	public void bookmarkStoresTheKeyOnce() {
		openPopup();
		clickInDialog(R.id.img_bookmark);
		assertEquals("متن مورد نظر به لیست علاقه مندیها اضافه شد", ShadowToast.getTextOfLatestToast());
		dataHelper db = new dataHelper(activity);
		// checkCode returns 1 for a key that is stored.
		assertEquals(1, db.checkCode("sub2.xml-12"));
		db.close();

		longPress(list(R.id.listViewPoint), 0);
		clickInDialog(R.id.img_bookmark);
		// A second bookmark of the same text is refused with an "already in the list" toast.
		assertEquals("متن مورد نظر در لیست علاقه مندیها وجود دارد", ShadowToast.getTextOfLatestToast());
	}
}
