/*
 * Feeds in-memory menu XML to XMLPullParserHandler through its public parent and id filters. Each
 * case checks which entries are kept and with which fields. The Robolectric runner supplies
 * android.util.Xml, which the handler uses.
 */
package mhh.karafarini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XMLPullParserHandlerTest {
	/**
	 * One entry has parent 0 and two have parent 1; the third entry's filename element is empty.
	 */
	private static final String MENU = "<items>"
			+ "<item><id>1</id><parent>0</parent><filename>a.xml</filename><caption>one</caption></item>"
			+ "<item><id>2</id><parent>1</parent><filename>sub1.xml</filename><caption>two</caption></item>"
			+ "<item><id>3</id><parent>1</parent><filename></filename><caption>three</caption></item>"
			+ "</items>";

	private static List<XmlMenu> parse(String parent, String id, String xml) {
		XMLPullParserHandler parser = new XMLPullParserHandler();
		parser.parent = parent;
		parser.id = id;
		return parser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void noFilterKeepsEveryEntryWithItsFields() {
		List<XmlMenu> all = parse(null, null, MENU);
		assertEquals(3, all.size());
		assertEquals("2", all.get(1).getId());
		assertEquals("1", all.get(1).getParent());
		assertEquals("sub1.xml", all.get(1).getFilename());
		assertEquals("two", all.get(1).getCaption());
		// An empty element gives "" because the text is reset at each start tag and no text event
		// follows.
		assertEquals("", all.get(2).getFilename());
	}

	@Test
	public void parentAndIdFilterTheEntries() {
		List<XmlMenu> children = parse("1", null, MENU);
		assertEquals(2, children.size());
		assertEquals("three", children.get(1).getCaption());
		assertEquals("one", parse(null, "1", MENU).get(0).getCaption());
		assertEquals(1, parse("1", "3", MENU).size());
		// Both filters must match: no entry has parent 0 and id 3.
		assertEquals(0, parse("0", "3", MENU).size());
	}

	@Test
	public void brokenFileGivesNull() {
		// The closing item tag does not match the open id tag, so the parser throws and the whole
		// result is null rather than a partial list.
		assertNull(parse(null, null, "<items><item><id>1</item></items>"));
	}
}
