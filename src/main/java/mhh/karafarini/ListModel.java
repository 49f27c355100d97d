package mhh.karafarini;

/*********  Model of one list row ( Encapsulate info ) *********/
public class ListModel {
	/**
	 * Img starts as null while the other fields start empty, so callers must set it before the row
	 * is drawn.
	 */
	private String Img;
	private String Cnt = "";
	private String Url = "";


	/*********** Set methods ******************/
	public void setContent(String cnt) {
		Cnt = cnt;
	}
	public void setUrl(String Url) {
		this.Url = Url;
	}
	
	public void setImg(String Img) {
		this.Img = Img;
	}


	/*********** Get methods ****************/
	public String getContent() {
		return this.Cnt;
	}
	public String getImg() {
		return this.Img;
	}
	public String getUrl() {
		return this.Url;
	}
	

}
