/*
 * Covers the bookmark list and the search screen. Bookmarks are made through the long-press popup
 * on a text. The list shows one caption per bookmarked text and opens that text when tapped. Back
 * steps from the text to the list and then to the main screen. Search fills its list with the
 * texts that contain the words.
 */
package mhh.karafarini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.StrictMode;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

public class BookmarkSearchTest extends AppTestBase {
	private static final String TRAITS = "ویژگی های کارآفرین";
	private static final String PLAN = "طرح کسب و کار";

	/** Bookmarks the texts of the second and third topics, then opens the bookmark list. */
	private void bookmarkTwoAndOpenList() {
		start();
		click(R.id.imgContent);
		// Topics 1 and 2 are the second and third, so the bookmarks are made in the order TRAITS,
		// PLAN. Row 0 on each topic page is its text, and back() returns to the topic list before
		// the next one.
		for (int topic = 1; topic <= 2; topic++) {
			tap(list(R.id.listViewPoint), topic);
			longPress(list(R.id.listViewPoint), 0);
			clickInDialog(R.id.img_bookmark);
			back();
		}
		back();
		byText("علاقه مندیها").performClick();
	}

	private void search(String words) {
		((EditText) activity.findViewById(R.id.edt_search)).setText(words);
		click(R.id.btn_search);
	}

	@Test
	public void bookmarkListOpensATextAndGoesBack() {
		bookmarkTwoAndOpenList();
		assertArrayEquals(new String[] { TRAITS, PLAN }, rows(list(R.id.listView_bookmark)));
		tap(list(R.id.listView_bookmark), 1);
		// Tapping a bookmark reuses the same list view to show that single text, so the row count
		// drops to one.
		String[] text = rows(list(R.id.listView_bookmark));
		assertEquals(1, text.length);
		assertEquals(true, text[0].startsWith("طرح کسب و کار نشان"));
		back();
		assertArrayEquals(new String[] { TRAITS, PLAN }, rows(list(R.id.listView_bookmark)));
		back();
		assertEquals(Farsi.Convert(activity.getString(R.string.exit)), text(R.id.imgExit));
	}

	@Test
	public void unbookmarkRemovesTheEntry() {
		AtomicInteger leaks = new AtomicInteger();
		// The Runnable::run executor reports each leaked SQLite object synchronously, and leaks
		// counts the reports.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
				.penaltyListener(Runnable::run, v -> leaks.incrementAndGet()).build());
		bookmarkTwoAndOpenList();
		longPress(list(R.id.listView_bookmark), 0);
		ImageView remove = (ImageView) dialog().findViewById(R.id.img_bookmark);
		// The popup on an existing bookmark shows the unbookmark icon, so the same button removes
		// the entry.
		assertEquals(R.drawable.unbookmark, ((ShadowDrawable) Shadow.extract(remove.getDrawable())).getCreatedFromResId());
		clickInDialog(R.id.img_bookmark);
		// The expected toast keeps its double spaces; the comparison is exact.
		assertEquals("متن مورد نظر  از لیست علاقه مندیها  حذف شد", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new String[] { PLAN }, rows(list(R.id.listView_bookmark)));
		// Every query cursor is closed by now: none is found unclosed when it is finalized.
		System.gc();
		// A collection followed by finalization makes an unclosed cursor get finalized now, so
		// StrictMode can report it before the count is read.
		System.runFinalization();
		assertEquals(0, leaks.get());
	}

	@Test
	public void searchListsMatchesAndBookmarksAResult() {
		start();
		byText("جستجو").performClick();
		// This word is found in two texts, listed in the order checked below; the second search
		// finds none and leaves the list empty.
		search("سرمایه");
		String[] found = rows(list(R.id.listView_search));
		assertEquals(2, found.length);
		assertEquals(true, found[0].startsWith("کارآفرینی یعنی"));
		assertEquals(true, found[1].startsWith("کارآفرین خلاق"));
		search("هواپیما");
		assertEquals(0, rows(list(R.id.listView_search)).length);

		search("سرمایه");
		// Row 1 is the text starting "کارآفرین خلاق". The bookmark list then shows TRAITS, so that
		// text is filed under the traits topic.
		longPress(list(R.id.listView_search), 1);
		clickInDialog(R.id.img_bookmark);
		back();
		byText("علاقه مندیها").performClick();
		assertArrayEquals(new String[] { TRAITS }, rows(list(R.id.listView_bookmark)));
	}
}
