/*
 * Walks the three levels of the content screen: topics, sub topics and a single text. It checks
 * the page title and rows at each level, then steps back to the main screen.
 */
package mhh.karafarini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContentTest extends AppTestBase {
	private static final String[] TOPICS = { "کارآفرینی چیست", "ویژگی های کارآفرین", "طرح کسب و کار" };
	private static final String[] SUB_TOPICS = { "تعریف کارآفرینی", "انواع کارآفرینی", "اهمیت کارآفرینی", "موانع کارآفرینی" };

	private void assertPage(String title, String... rows) {
		// The title is compared after Farsi.Convert shaping, while list rows are compared as the
		// raw strings.
		assertEquals(Farsi.Convert(title), text(R.id.textView1));
		assertArrayEquals(rows, rows(list(R.id.listViewPoint)));
	}

	@Test
	public void walksDownToATextAndBackToTheMainScreen() {
		start();
		click(R.id.imgContent);
		assertPage("مطالب کارآفرینی", TOPICS);
		tap(list(R.id.listViewPoint), 0);
		assertPage(TOPICS[0], SUB_TOPICS);
		tap(list(R.id.listViewPoint), 0);
		String text = rows(list(R.id.listViewPoint))[0];
		assertPage(SUB_TOPICS[0], text);
		assertEquals(true, text.startsWith("کارآفرینی یعنی"));
		tap(list(R.id.listViewPoint), 0);
		// Tapping the text row on the deepest page leaves the page as it was.
		assertPage(SUB_TOPICS[0], text);

		back();
		assertPage(TOPICS[0], SUB_TOPICS);
		back();
		assertPage("مطالب کارآفرینی", TOPICS);
		back();
		assertEquals(Farsi.Convert(activity.getString(R.string.content)), text(R.id.imgContent));
	}

	@Test
	public void tapAfterALongerListStillOpensTheTopic() {
		start();
		click(R.id.imgContent);
		tap(list(R.id.listViewPoint), 0);
		// The sub-topic page has four rows. After two backs, tapping topic 2 must open the third
		// topic with its single text, not act on a position from the longer list.
		tap(list(R.id.listViewPoint), 3);
		back();
		back();
		tap(list(R.id.listViewPoint), 2);
		assertEquals(Farsi.Convert(TOPICS[2]), text(R.id.textView1));
		assertEquals(1, rows(list(R.id.listViewPoint)).length);
	}
}
