/*
 * Checks the history screen, whose CustomAdapter rows show a person's name and picture. A click on
 * a row opens that person's story in the chosen font and size, with the same picture, and back
 * returns to the list and then to the main screen.
 */
package mhh.karafarini;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDrawable;

import java.util.ArrayList;

public class HistoryTest extends AppTestBase {
	private static final String[] PEOPLE = { "حسن رضایی", "مریم احمدی", "علی کریمی" };

	private static int pictureOf(View view) {
		// Reads the resource id the background drawable of the first R.id.img under the given view
		// was made from.
		return ((ShadowDrawable) Shadow.extract(((ImageView) view.findViewById(R.id.img)).getBackground())).getCreatedFromResId();
	}

	@Test
	public void listsPeopleOpensAStoryAndGoesBack() {
		start();
		click(R.id.imgHistory);
		assertEquals(Farsi.Convert("تاریخچه کارآفرینان"), text(R.id.textView1));
		ListView list = list(R.id.listViewPoint);
		assertEquals(3, list.getAdapter().getCount());
		int[] pictures = { R.drawable.p103n1, R.drawable.p103n2, R.drawable.p103n3 };
		for (int i = 0; i < 3; i++) {
			// Passing null builds a fresh row instead of reusing one.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(PEOPLE[i], ((TextView) row.findViewById(R.id.textTitle)).getText().toString());
			assertEquals(pictures[i], pictureOf(row));
		}

		// The story opens from a click on the row view the adapter builds, not through the list's
		// item listener.
		list.getAdapter().getView(1, null, list).performClick();
		idle();
		assertEquals(Farsi.Convert(PEOPLE[1]), text(R.id.textTitle));
		TextView story = (TextView) activity.findViewById(R.id.textCnt);
		assertEquals(true, story.getText().toString().startsWith("مریم احمدی با فروش"));
		// 18 and nazanin are the defaults when no font setting is stored.
		assertEquals(18f, story.getTextSize(), 0.01f);
		assertEquals("fonts/nazanin.ttf", fontOf(story.getTypeface()));
		// Searches the whole window, so this finds the story page's picture.
		assertEquals(R.drawable.p103n2, pictureOf(activity.getWindow().getDecorView()));

		back();
		assertEquals(3, list(R.id.listViewPoint).getAdapter().getCount());
		back();
		assertEquals(Farsi.Convert(activity.getString(R.string.history)), text(R.id.imgHistory));
	}

	@Test
	public void emptyListShowsOneNoDataRow() {
		start();
		ListView list = new ListView(activity);
		CustomAdapter adapter = new CustomAdapter(activity, new ArrayList<ListModel>(), activity.getResources());
		// An empty model list still gives a count of 1: a single row that reads "No Data".
		assertEquals(1, adapter.getCount());
		View row = adapter.getView(0, null, list);
		assertEquals("No Data", ((TextView) row.findViewById(R.id.textCnt)).getText().toString());
	}
}
