package mhh.karafarini;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the <item> entries of a menu file (<id>, <parent>, <filename> and <caption> inside each)
 * into XmlMenu objects, keeping only those that match parent and id; a null filter keeps all.
 * Returns null when the stream is not well-formed.
 */
public class XMLPullParserHandler {
	/**
	 * Filters are read during parse and must be set before it; null matches every entry.
	 */
	public String parent;
	public String id;

	public List<XmlMenu> parse(InputStream is) {
		List<XmlMenu> items = new ArrayList<XmlMenu>();
		XmlMenu item = null;
		String text = "";
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// The name is null on text events and is only used on tag events.
				String tag = parser.getName();
				if (event == XmlPullParser.START_TAG) {
					// Reset at every start tag so an empty element such as <filename></filename>
					// gives "" instead of the previous element's text.
					text = "";
					if (tag.equals("item"))
						item = new XmlMenu();
				} else if (event == XmlPullParser.TEXT) {
					text = parser.getText().trim();
				} else if (event == XmlPullParser.END_TAG && item != null) {
					// Field tags seen before the first <item> are ignored because item is still
					// null.
					if (tag.equals("id"))
						item.setId(text);
					else if (tag.equals("parent"))
						item.setParent(text);
					else if (tag.equals("filename"))
						item.setFilename(text);
					else if (tag.equals("caption"))
						item.setCaption(text);
					else if (tag.equals("item") && (parent == null || parent.equals(item.getParent()))
							&& (id == null || id.equals(item.getId())))
						items.add(item);
				}
			}
		} catch (Exception e) {
			android.util.Log.v(MainActivity.Tag, "parse: " + e.getMessage());
			// Any failure gives null rather than the entries read so far, so callers must check
			// for null.
			return null;
		}
		return items;
	}
}
