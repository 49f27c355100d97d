/*
 * Plain holder for four string values (id, parent, filename, caption); each has a setter and
 * getter pair, and no method checks or changes the value it stores.
 */
package mhh.karafarini;

public class XmlMenu {
private String id;
private String parent;
private String filename;
private String caption;

public void setId(String _id) {
id = _id;
}
public void setParent(String _parent) {
parent = _parent;
}
public void setFilename(String _filename) {
filename = _filename;
}
public void setCaption(String _caption) {
caption = _caption;
}

public String getId() {
	return id;
}

public String getParent() {
	return parent;
}

public String getFilename() {
	return filename;
}

public String getCaption() {
	return caption;
}

}
