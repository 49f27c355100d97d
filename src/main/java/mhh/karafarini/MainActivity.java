/*
 * Runs a menu-driven reader whose text comes from XML asset files: a home screen of six buttons
 * leads to content browsing, a history list with pictures, bookmarks, search and settings. Each
 * screen loads entries with getItems, which parses an asset file filtered by parent or id and
 * stores the result in the shared myItemlist, so a row position taken from a click is only an
 * index into whichever list was loaded last. pageType records which screen is showing, and
 * onBackPressed switches on it to rebuild the screen above. itemsParent holds the id of the level
 * being shown. Long-pressing a row opens a popup that copies, texts, saves or bookmarks the
 * selected text, and bookmarks are stored through dataHelper under keys made of a file name, a
 * hyphen and an item id. Font choice and size live in SharedPreferences and are applied through
 * the shared mListTypeface and fontSize fields.
 */
package mhh.karafarini;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity {
	
	/**
	 * Request code sent by onClick_contact; onActivityResult only acts when this value comes back.
	 */
	static final int PICK_CONTACT_REQUEST = 1; 
	/**
	 * Screen selector read by onBackPressed and initLayout: 0 home buttons, 1 content browsing, 2
	 * bookmarks or search, 3 history, 4 settings dialog.
	 */
	private int pageType = 0;
	private int lastPosition = -1;
	
	/**
	 * Both views are found by initLayout after it swaps in the list layout; onClick_bookmark later
	 * points lstvW_items at the bookmark list instead.
	 */
	ListView lstvW_items;
	TextView txtVw_Caption;
	
	/**
	 * The list level on screen; row positions from click and long-press listeners index into it,
	 * so every call that replaces it changes what those positions mean.
	 */
	public List<XmlMenu> myItemlist;
	/**
	 * Result of a main_items.xml lookup by id; only element 0 is read, for its caption, its id and
	 * its parent when going back.
	 */
	public List<XmlMenu> myParentItem;
	
	float mainButtonFontSize= 20;
	String fontName="";
	/**
	 * Created while the activity is constructed on the main thread, so the runnables posted to it
	 * run on the UI thread.
	 */
	final Handler myHandler = new Handler();
	
	/**
	 * Rows for the history CustomAdapter; initHistoryListItems clears and refills it, and
	 * setListDatafromDB appends to it.
	 */
	public ArrayList<ListModel> CustomListViewValuesArr = new ArrayList<ListModel>();
	CustomAdapter adapter;
	public MainActivity CustomListView = null;
	public boolean justOne = false;
	
	/**
	 * Set by the theme buttons in onClick_theme together with the stored "Theme" preference.
	 */
	int backColor;
	int foreColor;
	PendingIntent sentPI;
	PendingIntent deliveredPI;
	boolean test = false;
	String searchedText = "";
	
	/**
	 * Rebuilds the home-button captions, size and typeface; the settings Return button posts it
	 * with a delay so a newly chosen font shows on the home screen.
	 */
	final Runnable btnRunnable = new Runnable(){
		public void run() {
		   Log.v(Tag, "btnRunnable");
		   initButton(null);
		}
	};
	
	static String Tag = "Karafarini";

	/**
	 * initFont runs before initButton because initButton applies mListTypeface, which is null
	 * until initFont builds it. selectFont only posts a runnable, so the first-run settings dialog
	 * opens after onCreate has returned.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			pageType = 0;
			setContentView(R.layout.activity_main);
			initFont();
			initButton(null);
			selectFont();
		}
		catch(Exception e){
			Log.v(Tag,e.getMessage());
		}
	}
	
    
	
	
	
    /**
     * Also called after each return to activity_main, because setContentView creates new buttons
     * with layout defaults. Every caption passes through Farsi.Convert, and all six buttons get
     * size 18 regardless of the fontSize preference.
     */
    private void initButton(Color fn_color){
    	try{
    		Log.v(Tag,"initButton");
    	 
	    	
	    	((Button)findViewById(R.id.imgContent)).setText(Farsi.Convert(getResources().getString(R.string.content)));
	    	((Button)findViewById(R.id.imgExam)).setText(Farsi.Convert(getResources().getString(R.string.exam)));
	    	((Button)findViewById(R.id.imgHistory)).setText(Farsi.Convert(getResources().getString(R.string.history)));
	    	((Button)findViewById(R.id.imgSetting)).setText(Farsi.Convert(getResources().getString(R.string.setting)));
	    	((Button)findViewById(R.id.imgRef)).setText(Farsi.Convert(getResources().getString(R.string.ref)));
	    	((Button)findViewById(R.id.imgExit)).setText(Farsi.Convert(getResources().getString(R.string.exit)));
	    	((Button)findViewById(R.id.imgContent)).setTextSize(18);
	    	((Button)findViewById(R.id.imgExam)).setTextSize(18);
	    	((Button)findViewById(R.id.imgHistory)).setTextSize(18);
	    	((Button)findViewById(R.id.imgSetting)).setTextSize(18);
	    	((Button)findViewById(R.id.imgRef)).setTextSize(18);
	    	((Button)findViewById(R.id.imgExit)).setTextSize(18);
	    	 
			// Kept in its own try so a typeface failure leaves the captions and sizes that were
			// already applied.
			try{
				
				if(mListTypeface!=null){
					((Button)findViewById(R.id.imgContent)).setTypeface(mListTypeface);
					((Button)findViewById(R.id.imgExam)).setTypeface(mListTypeface);
					((Button)findViewById(R.id.imgHistory)).setTypeface(mListTypeface);
					((Button)findViewById(R.id.imgSetting)).setTypeface(mListTypeface);
					((Button)findViewById(R.id.imgRef)).setTypeface(mListTypeface);
					((Button)findViewById(R.id.imgExit)).setTypeface(mListTypeface);
				}
			}
			catch(Exception e){
				Log.v(Tag,e.getMessage());
			}
			Log.v(Tag,"End of initButton");
    	}
    	catch(Exception e){
    		Log.v(Tag,e.getMessage());
    	}
    }
    /**
     * Posts btnRunnable with no delay, so initButton runs on the next pass of the main loop.
     */
    private void UpdateBtn(){    
		myHandler.post(btnRunnable);    	          
     }
    @Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Set by each getItems call: false when the file name contains "sub", true otherwise.
	 */
	Boolean fontBigSize;
    
    /**
     * Shared typeface read by the home buttons, captions, history text and every
     * StableArrayAdapter row; the font dialog replaces it, and it stays null if the asset cannot
     * be loaded.
     */
    private Typeface  mListTypeface;
    /**
     * Reads font name and size from preferences, writing defaults the first time. The "NULL"
     * string is the marker loadSavedPreferences returns for a missing key.
     */
    private void initFont(){
    	try{
    		Log.v(Tag,"initFont");
	    	dataHelper myDb =new dataHelper (getApplicationContext());
	    	
	    	
	    	// Example: on first launch the key is absent, so "fonts/nazanin.ttf" is stored and
	    	// used; later launches read back whatever the font dialog saved.
	    	if (!loadSavedPreferences("FontName").equals("NULL") ){
				fontName = loadSavedPreferences("FontName");
			}
			else{
				savePreferences("FontName","fonts/nazanin.ttf");
				fontName = "fonts/nazanin.ttf";
			}
			
	    	// createFromAsset throws when the asset path does not exist; the catch below then
	    	// leaves mListTypeface null and the views keep their default font.
	    	mListTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), fontName);  
	    	
	    	// The size dialog stores values such as "20.0", which parse back to 20.0. When absent,
	    	// "18" is stored while fontSize keeps its field value of 18.
	    	if(!loadSavedPreferences("FontSize").equals("NULL"))
	    		fontSize = Float.parseFloat(loadSavedPreferences("FontSize"));
		    else
		    	savePreferences("FontSize","18");
	    	
	    	 
	    	myDb.close();
	    	
	    	Log.v(Tag,"End of initFont");
    	}
    	catch(Exception e){
    		Log.v(Tag,e.getMessage());
    	}
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * pageType is set first because initLayout picks the caption colour from it. "101" is the
	 * main_items.xml id used as the content root, and onBackPressed goes home when itemsParent
	 * equals it.
	 */
	public void onClick_Content(View v){
		try{
			pageType = 1;
			initLayout("main_items.xml", "101");
    		configItemListLayout("main_items.xml", "101");
		}
		catch(Exception e){
    		Log.v(Tag,e.getMessage());
    	}
	}

	
	/**
	 * Same flow as content with root id "103" and pageType 3, but the rows come from the
	 * picture-bearing history adapter.
	 */
	public void onClick_History(View v){
		try{
			pageType = 3;
			Log.v(Tag,"onClick_History");
			initLayout("main_items.xml", "103");
    		configHistoryListLayout("main_items.xml", "103");
		}
		catch(Exception e){
    		Log.v(Tag,e.getMessage());
    	}
	}	
	
	/**
	 * Sets the caption from the main_items.xml entry whose id is parent, then fills
	 * CustomListViewValuesArr, the list given to the new CustomAdapter, before attaching that
	 * adapter to the list view. If getItems returns null, get(0) throws and the catch leaves the
	 * list without an adapter.
	 */
	void configHistoryListLayout(String file,  String parent){
		
		try {

			Resources res =getResources(); 
		    CustomListView = this;
		    
		    myParentItem = getItems("main_items.xml", null, parent);
			txtVw_Caption.setText(Farsi.Convert(myParentItem.get(0).getCaption()));
			Log.v(Tag,"myParentItem : "+myParentItem.get(0).getCaption());
			// onBackPressed compares this with "103" to decide whether back leaves history.
			itemsParent = parent;
			CustomListViewValuesArr.clear();
			adapter = new CustomAdapter(CustomListView, CustomListViewValuesArr,res);
			adapter.dataList = false;
			CustomAdapter.appcontext = getApplicationContext();
			initHistoryListItems(file,parent,null,getApplicationContext());
			lstvW_items.setAdapter( adapter );
		    
		    
		    Log.v(Tag,"End of config History layout");
		} catch (Exception w) {
			Log.v(Tag, w.getMessage());
		}
	}
	
	/**
	 * Starts the slide-out animation and runs HistoryCycle 400 ms later, so the animation plays
	 * before the layout is replaced. The position goes through clickedItemPosition because a
	 * Runnable takes no arguments.
	 */
	public void onItemClick(int position) {
		try {
			Log.v(Tag, "History OnItemClick Started");
			Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_from_right);
			lstvW_items.startAnimation(a);
			clickedItemPosition = position;
			handler.postDelayed(HistoryRunnable, 400);

			Log.v(Tag, "End of History OnItemClick");
		} catch (Exception w) {
			Log.v(Tag, w.getMessage());
		}
	}
	int clickedItemPosition = -1;
    /**
     * Runs HistoryCycle on the next main-loop pass with no animation delay.
     */
    private void UpdateGUIHistory(){    
		myHandler.post(HistoryRunnable);    	          
    }
    final Runnable HistoryRunnable = new Runnable(){
		public void run() {
		   HistoryCycle();
		}
	};
    /**
     * Normally the id of the shown level, such as "101" or "103", but click handlers briefly store
     * a row position here as text and parse it back as an index.
     */
    String itemsParent= "0";
	/**
	 * Opens a branch entry, one whose file name contains "xml", in the history content layout: its
	 * caption from main_items.xml becomes the title, the first entry of its own file becomes the
	 * body text, and a drawable named from the parent and child ids becomes the picture. Leaf
	 * entries do nothing.
	 */
	public void HistoryCycle() {

		try {

			Log.v(Tag, "Start HistoryCycle");
			int position = clickedItemPosition;

			if (myItemlist.get(position).getFilename().contains("xml")) {
				setContentView(R.layout.history_content_layout);
				
				
				try{
					Log.v(Tag,mListTypeface.toString());
					if (mListTypeface != null) {
						((TextView) findViewById(R.id.textTitle)).setTypeface(mListTypeface);
						
						((TextView) findViewById(R.id.textCnt)).setTypeface(mListTypeface);
					}
				}
				catch(Exception e){
					Log.v(Tag,e.getMessage());
				}
				((TextView) findViewById(R.id.textCnt)).setTextSize(fontSize);
				
				
				// The position round-trips through a string: row 2 becomes "2" and parses back to
				// index 2 in the lookups below.
				itemsParent = position+"";

				myParentItem = getItems("main_items.xml", null, myItemlist.get(Integer.parseInt(itemsParent)).getId());
				// Read before myItemlist is replaced on the next line; afterwards the same index
				// would address the child list.
				String par = myItemlist.get(Integer.parseInt(itemsParent)).getParent();
				// Java evaluates the arguments first, so the clicked entry's file name and id come
				// from the old list before the assignment replaces it.
				myItemlist = getItems(myItemlist.get(position).getFilename(), myItemlist.get(Integer.parseInt(itemsParent)).getId(), null);

				((TextView) findViewById(R.id.textTitle)).setText(Farsi.Convert(myParentItem.get(0).getCaption()));
				((TextView) findViewById(R.id.textCnt)).setText(myItemlist.get(0).getCaption());
				((ImageView)findViewById(R.id.img)).setBackgroundResource(getResources().getIdentifier("p"+par+"n"+myItemlist.get(0).getId(), "drawable", getPackageName()));
				// Example of the picture name: parent "5" and first child id "2" give "p5n2".
				// getIdentifier returns 0 when no such drawable exists, and a background resource
				// of 0 leaves the image without a background.
				Log.v(Tag, "myParentItem : " + myParentItem.get(0).getCaption());
				Log.v(Tag, "************"+"p"+par+"n"+myItemlist.get(0).getId());

				// Both branches store the clicked entry's id, which is never "103", so a back
				// press from here rebuilds the history root through onClick_History.
				if (!myItemlist.get(0).getFilename().contains("sub")) {
					itemsParent = myParentItem.get(0).getId();
				} else {
					itemsParent = myParentItem.get(0).getId();
				}
			}
		} catch (Exception e) {
			Log.v(Tag, e.getMessage());
		}
	}
	
	/**
	 * Replaces myItemlist with the entries of file filtered by parent and id, then builds one
	 * ListModel per entry with its caption, a picture name of the form "p" + parent + "n" + id,
	 * and a fixed URL string. If getItems returns null, the size call throws and the row list
	 * stays empty after the clear.
	 */
	public void initHistoryListItems(String file,String parent,String id,Context context){
    	
    	try {
			
			Log.v(Tag,"initListItems Started");
			
			myItemlist = getItems(file, parent,id);
		
			CustomListViewValuesArr.clear();
	    	for (int i = 0; i < myItemlist.size(); i++) {
	    		ListModel sched = new ListModel();
				
				sched.setContent(myItemlist.get(i).getCaption());
				sched.setImg("p"+parent+"n"+myItemlist.get(i).getId());
				sched.setUrl("www.test.com");
				CustomListViewValuesArr.add(sched);
	    	}
	    	Log.v(Tag,"End of initListItems");
			
		}
		catch (Exception w) {
			Log.v(Tag, w.getMessage());
		}
    }

	/**
	 * Appends one fixed placeholder row to the history rows; nothing is read from a database here.
	 */
	public void setListDatafromDB(int index) {

			 ListModel sched = new ListModel();
			
				Log.v(Tag, "Read data to list");
				sched.setContent("1");
				sched.setImg("ic_launcher");
				sched.setUrl("www.test.com");
			CustomListViewValuesArr.add(sched);
		
	}
    
	/**
	 * Dialogs are kept in fields so their own button listeners can cancel them after creation.
	 */
	Dialog myDialog;
	Dialog myDialog1;
	Dialog smsDialog;
	EditText txtName;
	Button btnApply ;
	Button btnCancel;
	Dialog refDlg;
	Dialog setting_dlg;
	Dialog font_dlg;
	Dialog fontsize_dlg;
	Dialog dlg_theme;
	/**
	 * Shows a dialog of seven buttons, each opening one fixed web page through an ACTION_VIEW
	 * intent and then closing the dialog.
	 */
	public void onClick_ref(View v) {
		try {

			Log.v(Tag, "Start ref dialog ");
			refDlg = new Dialog(this);
			refDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A transparent window background lets the dialog layout draw its own shape instead of
			// the default dialog frame.
			refDlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			
			
			
			refDlg.setContentView(R.layout.ref_layout);

			
			((Button) refDlg.findViewById(R.id.btn_ref1)).setTextSize(18);
			((Button) refDlg.findViewById(R.id.btn_ref2)).setTextSize(18);
			((Button) refDlg.findViewById(R.id.btn_ref3)).setTextSize(18);
			((Button) refDlg.findViewById(R.id.btn_ref4)).setTextSize(18);
			((Button) refDlg.findViewById(R.id.btn_ref5)).setTextSize(18);
			((Button) refDlg.findViewById(R.id.btn_ref6)).setTextSize(18);
			((Button) refDlg.findViewById(R.id.btn_ref7)).setTextSize(18);
			
			
			((Button) refDlg.findViewById(R.id.btn_ref1)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.karafarinenab.ir/"));
					startActivity(intent); 
					refDlg.cancel();
				}
			});
			((Button) refDlg.findViewById(R.id.btn_ref2)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.bazarekar.ir/"));
					startActivity(intent); 
					refDlg.cancel();
				}
			});
			((Button) refDlg.findViewById(R.id.btn_ref3)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.12ceo.ir"));
					startActivity(intent); 
					refDlg.cancel();
				}
			});
			((Button) refDlg.findViewById(R.id.btn_ref4)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.donyaeeqtesad.com"));
					startActivity(intent); 
					refDlg.cancel();
				}
			});
			((Button) refDlg.findViewById(R.id.btn_ref5)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.bartarinha.ir/"));
					startActivity(intent); 
					refDlg.cancel();
				}
			});
			((Button) refDlg.findViewById(R.id.btn_ref6)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.iranianpath.com/"));
					startActivity(intent); 
					refDlg.cancel();
				}
			});
			((Button) refDlg.findViewById(R.id.btn_ref7)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.modiryar.com"));
					startActivity(intent); 
					refDlg.cancel();
				}
			});
			
			
			refDlg.show();

			
		} catch (Exception e) {
			Log.v(Tag, e.getMessage());
		}
	}
	/**
	 * Settings dialog with font-size, font-type and return buttons. It cannot be cancelled with
	 * back, so only Return closes it; that button resets pageType to 0 and posts btnRunnable after
	 * 500 ms so the home buttons pick up any new typeface.
	 */
	public void onClick_Setting(View v) {
		try {

			Log.v(Tag, "Start font dialog ");
			pageType = 4;
			setting_dlg = new Dialog(this);
			setting_dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setting_dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			
			
			
			setting_dlg.setContentView(R.layout.setting_layout);

			((Button) setting_dlg.findViewById(R.id.btn_FontSize)).setText("اندازه فونت");
			((Button) setting_dlg.findViewById(R.id.btn_FontType)).setText("نوع فونت");
			((Button) setting_dlg.findViewById(R.id.btn_Return)).setText("بازگشت");
			
			((Button) setting_dlg.findViewById(R.id.btn_FontSize)).setTextSize(18);
			((Button) setting_dlg.findViewById(R.id.btn_FontType)).setTextSize(18);
			((Button)setting_dlg.findViewById(R.id.btn_Return)).setTextSize(18);
			
			((Button)setting_dlg.findViewById(R.id.btn_FontType)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onClick_FontType();
				}
			});
			
			((Button)setting_dlg.findViewById(R.id.btn_FontSize)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onClick_FontSize();
				}
			});
			
			((Button)setting_dlg.findViewById(R.id.btn_Return)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.v(Tag,"btn_Return");
					myHandler.postDelayed(btnRunnable, 500);
					setting_dlg.cancel();
					pageType = 0;
				}
			});
			

			setting_dlg.setCancelable(false);
			setting_dlg.show();

			
		} catch (Exception e) {
			Log.v(Tag, e.getMessage());
		}
	}
	
	/**
	 * Theme chooser: each button sets the background and text colour fields, stores "Theme" as
	 * "1", "2" or "3" in preferences, and closes the dialog.
	 */
	public void onClick_theme() {
		try {
			Log.v(Tag, "Start font dialog ");
			dlg_theme = new Dialog(this);
			dlg_theme.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg_theme.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

			dlg_theme.setContentView(R.layout.theme_layout);
			
			((Button) dlg_theme.findViewById(R.id.btn_theme2)).setTextColor(Color.WHITE);

			((Button) dlg_theme.findViewById(R.id.btn_theme1)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					backColor = Color.rgb(89, 10, 184);
					foreColor = Color.rgb(236, 180, 92);
					dataHelper myDb =new dataHelper (getApplicationContext());
					savePreferences("Theme","1");
					myDb.close();
					dlg_theme.cancel();
				}
			});

			((Button) dlg_theme.findViewById(R.id.btn_theme2)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					backColor = Color.WHITE;
					foreColor = Color.BLACK;
					dataHelper myDb =new dataHelper (getApplicationContext());
					savePreferences("Theme","2");
					myDb.close();
					dlg_theme.cancel();
				}
			});

			((Button) dlg_theme.findViewById(R.id.btn_theme3)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					backColor = Color.BLACK;
					foreColor = Color.WHITE;
					dataHelper myDb =new dataHelper (getApplicationContext());
					savePreferences("Theme","3");
					myDb.close();
					dlg_theme.cancel();
				}
			});

			dlg_theme.setCancelable(false);
			dlg_theme.show();

		} catch (Exception e) {
			Log.v(Tag, e.getMessage());
		}
	}
	/**
	 * Each of the three buttons is drawn in the font it selects, as a preview. Choosing one stores
	 * the asset path under "FontName" and rebuilds mListTypeface; views already on screen keep
	 * their old typeface until they are rebuilt or redrawn.
	 */
	public void onClick_FontType() {
		try {
			Log.v(Tag, "Start font dialog ");
			font_dlg = new Dialog(this);
			font_dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			font_dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

			font_dlg.setContentView(R.layout.font_layout);

			// A missing font asset throws here, the catch below logs it, and the dialog is never
			// shown.
			Typeface mTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/nazanin.ttf");
			((Button) font_dlg.findViewById(R.id.btn_type1)).setTypeface(mTypeface);
			Log.v(Tag, "1");

			mTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/iraniansans.ttf");
			((Button) font_dlg.findViewById(R.id.btn_type2)).setTypeface(mTypeface);
			Log.v(Tag, "2");

			mTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/titr.ttf");
			((Button) font_dlg.findViewById(R.id.btn_type3)).setTypeface(mTypeface);

			Log.v(Tag, "3");
			((Button) font_dlg.findViewById(R.id.btn_type1)).setTextSize(18);
			((Button) font_dlg.findViewById(R.id.btn_type2)).setTextSize(18);
			((Button) font_dlg.findViewById(R.id.btn_type3)).setTextSize(18);
			
			
			((Button) font_dlg.findViewById(R.id.btn_type1)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					fontName = "fonts/nazanin.ttf";
					dataHelper myDb =new dataHelper (getApplicationContext());
					
					savePreferences("FontName",""+fontName);
					myDb.close();
					mListTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), fontName);
					font_dlg.cancel();
				}
			});

			((Button) font_dlg.findViewById(R.id.btn_type2)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					fontName = "fonts/iraniansans.ttf";
					
					dataHelper myDb =new dataHelper (getApplicationContext());
					savePreferences("FontName",""+fontName);
					myDb.close();
					mListTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), fontName);
					font_dlg.cancel();
				}
			});
			
			((Button) font_dlg.findViewById(R.id.btn_type3)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					fontName = "fonts/titr.ttf";
					
					dataHelper myDb =new dataHelper (getApplicationContext());
					savePreferences("FontName",""+fontName);
					myDb.close();
					mListTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), fontName);
					font_dlg.cancel();
				}
			});

			font_dlg.setCancelable(false);
			font_dlg.show();

			
		} catch (Exception e) {
			Log.v(Tag, e.getMessage());
		}
	}
	/**
	 * Shared text size for list rows and the history body text; initFont loads it and the size
	 * dialog's OK button replaces it.
	 */
	float fontSize=18;
	/**
	 * Working copy edited by the plus and minus buttons, so Cancel leaves fontSize unchanged.
	 */
	float tempFontSize = 0;
	
	/**
	 * Previews the size on textView1 while plus and minus change tempFontSize by 2; only OK
	 * commits and stores it.
	 */
	public void onClick_FontSize() {
		try {
			Log.v(Tag, "Start font dialog ");
			fontsize_dlg = new Dialog(this);
			fontsize_dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			Log.v(Tag, "1");
			tempFontSize =  fontSize;
			
			fontsize_dlg.setContentView(R.layout.fontsize_layout);
			
			Log.v(Tag, "2");
												
			((Button) fontsize_dlg.findViewById(R.id.btn_sizeOk)).setText(Farsi.Convert("تایید"));
			((Button) fontsize_dlg.findViewById(R.id.btn_sizeCancel)).setText(Farsi.Convert("انصراف"));
			((TextView)fontsize_dlg.findViewById(R.id.textView1)).setText(Farsi.Convert("اندازه قلم"));
			
			Log.v(Tag, "3");
			((TextView)fontsize_dlg.findViewById(R.id.textView1)).setTextSize(tempFontSize);
			
			Log.v(Tag, "4");
			((Button) fontsize_dlg.findViewById(R.id.btn_sizeOk)).setTextSize(18);
			((Button) fontsize_dlg.findViewById(R.id.btn_sizeCancel)).setTextSize(18);
			
			((Button) fontsize_dlg.findViewById(R.id.btn_minus)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Starting from 18, the smallest reachable size is 16: from 18 one press gives
					// 16, and 16 fails the check.
					if(tempFontSize>17)
						tempFontSize -= 2;
					((TextView)fontsize_dlg.findViewById(R.id.textView1)).setTextSize(tempFontSize);
				}
			});
			
			((Button) fontsize_dlg.findViewById(R.id.btn_plus)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Starting from 18, the largest reachable size is 30: 28 passes the check and
					// becomes 30, then 30 fails it.
					if(tempFontSize<30)
						tempFontSize += 2;
					((TextView)fontsize_dlg.findViewById(R.id.textView1)).setTextSize(tempFontSize);
				}
			});
			
			((Button) fontsize_dlg.findViewById(R.id.btn_sizeOk)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					fontSize = tempFontSize;
					dataHelper myDb =new dataHelper (getApplicationContext());
					
					// Stored as the float's string form, such as "22.0", which initFont parses on
					// the next launch.
					savePreferences("FontSize",""+fontSize);
					myDb.close();
					fontsize_dlg.cancel();
				}
			});
			
			((Button) fontsize_dlg.findViewById(R.id.btn_sizeCancel)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					fontsize_dlg.cancel();
				}
			});

			fontsize_dlg.setCancelable(false);
			fontsize_dlg.show();
			
			
		} catch (Exception e) {
			Log.v(Tag, e.getMessage());
		}
	}
	/**
	 * Swaps in the search layout. Long-pressing a result opens popup type 3, which reads the
	 * parallel arrays that onClick_Search fills, so the row index and array index must stay
	 * aligned.
	 */
	public void onClick_SearchMenu(View v) {
		try {
			setContentView(R.layout.searchdialog);
			((ListView)findViewById(R.id.listView_search)).setOnItemLongClickListener(new OnItemLongClickListener() {

				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					selectedId = position;
					showPopup(3);
					return true;
				}
			});
			
			// pageType 2 shares the bookmark branch of onBackPressed, which goes home while
			// bookmarkPositionClicked is below zero.
			pageType = 2;
		} catch (Exception e) {
			Log.v(Tag, e.getMessage());
		}
}
	/**
	 * Scans all entries of sub1.xml through sub6.xml, in that order, for captions containing the
	 * typed text. For each match it appends the caption to the displayed list and its file, id and
	 * parent to the parallel arrays, so result row i matches array entry i. An empty query matches
	 * every caption, because String.contains with an empty string is true.
	 */
	public void onClick_Search(View v) {
		try {
			searchedText = ((EditText)findViewById(R.id.edt_search)).getText().toString();
			Log.v(Tag, "Search Started");

			 
			 
			 	// Cleared first so indices from an earlier search cannot leak into the new result
			 	// rows.
			 	textArray.clear();
	    		filenameArray.clear();
	    		idArray.clear();
	    		parentArray.clear();
	    		
	    		
			 
			// Null parent and id load the whole file. If one file fails to load, getItems returns
			// null, size() throws, and the remaining files and the adapter update are skipped.
			myItemlist = getItems("sub1.xml", null, null);

			ArrayList<String> list = new ArrayList<String>();
			
			for(int i=0;i<myItemlist.size();i++){
				if(myItemlist.get(i).getCaption().contains(searchedText)){
					list.add(myItemlist.get(i).getCaption());
					
					textArray.add(myItemlist.get(i).getCaption());
		    		// Example: a match in sub3.xml that is the fifth hit overall gets
		    		// filenameArray index 4 equal to "sub3.xml", the same index as its row.
		    		filenameArray.add("sub1.xml");
		    		idArray.add(myItemlist.get(i).getId());
		    		parentArray.add(myItemlist.get(i).getParent());
				}
			}
			
			
			myItemlist = getItems("sub2.xml", null, null);
			for(int i=0;i<myItemlist.size();i++){
				if(myItemlist.get(i).getCaption().contains(searchedText)){
					list.add(myItemlist.get(i).getCaption());
					
					textArray.add(myItemlist.get(i).getCaption());
		    		filenameArray.add("sub2.xml");
		    		idArray.add(myItemlist.get(i).getId());
		    		parentArray.add(myItemlist.get(i).getParent());
				}
			}
			
			myItemlist = getItems("sub3.xml", null, null);
			for(int i=0;i<myItemlist.size();i++){
				if(myItemlist.get(i).getCaption().contains(searchedText)){
					list.add(myItemlist.get(i).getCaption());
					
					textArray.add(myItemlist.get(i).getCaption());
		    		filenameArray.add("sub3.xml");
		    		idArray.add(myItemlist.get(i).getId());
		    		parentArray.add(myItemlist.get(i).getParent());
				}
			}
			
			myItemlist = getItems("sub4.xml", null, null);
			for(int i=0;i<myItemlist.size();i++){
				if(myItemlist.get(i).getCaption().contains(searchedText)){
					list.add(myItemlist.get(i).getCaption());
					
					textArray.add(myItemlist.get(i).getCaption());
		    		filenameArray.add("sub4.xml");
		    		idArray.add(myItemlist.get(i).getId());
		    		parentArray.add(myItemlist.get(i).getParent());
				}
			}
			
			myItemlist = getItems("sub5.xml", null, null);
			for(int i=0;i<myItemlist.size();i++){
				if(myItemlist.get(i).getCaption().contains(searchedText)){
					list.add(myItemlist.get(i).getCaption());
					
					textArray.add(myItemlist.get(i).getCaption());
		    		filenameArray.add("sub5.xml");
		    		idArray.add(myItemlist.get(i).getId());
		    		parentArray.add(myItemlist.get(i).getParent());
				}
			}
			
			myItemlist = getItems("sub6.xml", null, null);
			for(int i=0;i<myItemlist.size();i++){
				if(myItemlist.get(i).getCaption().contains(searchedText)){
					list.add(myItemlist.get(i).getCaption());
					
					textArray.add(myItemlist.get(i).getCaption());
		    		filenameArray.add("sub6.xml");
		    		idArray.add(myItemlist.get(i).getId());
		    		parentArray.add(myItemlist.get(i).getParent());
				}
			}
			
			
				// The rows are drawn with the activity's mListTypeface and fontSize by
				// StableArrayAdapter.getView.
				final StableArrayAdapter adapter = new StableArrayAdapter(this, android.R.layout.simple_list_item_1, list,"persian.ttf");
			    ((ListView)findViewById(R.id.listView_search)).setAdapter(adapter);
			    Log.v(Tag, "End of Search lenght: "+list.size());
		} catch (Exception e) {
			Log.v(Tag, e.getMessage());
		}
	}
	
	public void onClick_Exit(View v){
		try{
			finish();
		}
		catch(Exception e){
    		Log.v(Tag,e.getMessage());
    	}
	}
	
	
	/**
	 * Parses menu_item.xml and writes every caption into editText1, each one preceded by a CRLF
	 * line break.
	 */
	public void test(View v){
		try {
			XMLPullParserHandler myparser = new XMLPullParserHandler();
			List<XmlMenu> mylist = myparser.parse(getAssets().open("menu_item.xml"));
			String str="";
			Log.v(Tag,"array size : "+mylist.size());
			for(int i=0;i<mylist.size();i++){
				str += "\r\n"+mylist.get(i).getCaption();
				Log.v(Tag,"index : "+i+" caption : "+mylist.get(i).getCaption());
			}
			((EditText)findViewById(R.id.editText1)).setText(str);
		} catch (IOException e) {
			Log.v(Tag,e.getMessage());
		}
	}
	
	/**
	 * Parses an asset file with XMLPullParserHandler, handing over parent and id as its filter
	 * fields; the null arguments used by search and bookmarks load whole files. Any failure, such
	 * as a missing asset, returns null, so callers fail on their first use of the list and fall
	 * into their own catch.
	 */
	private List<XmlMenu> getItems(String file, String parent ,String id){
		try{
			Log.v(Tag,"getItems filename: "+file+"  - parent: "+parent + "  -  id: "+id );
			// Recorded as the file of the most recently loaded list; popup type 1 uses it as the
			// bookmark key prefix.
			lastParentfile = file;
			XMLPullParserHandler myparser = new XMLPullParserHandler();
			List<XmlMenu> mylist = null;
			if(file.contains("sub"))
				fontBigSize=false;
			else
				fontBigSize=true;
			myparser.parent = parent;
			myparser.id = id;
			Log.v(Tag,"Start read file");
			mylist = myparser.parse(getAssets().open(file));
			Log.v(Tag,"file was read size:"+mylist.size());
			Log.v(Tag,"array size : "+mylist.size());
			return mylist;
		}
		catch(Exception e){
			Log.v(Tag,e.getMessage());
			return null;
		}
	}
	
	/**
	 * Replaces myItemlist with the entries of file under parent and returns an adapter of their
	 * captions; the row order equals the myItemlist order, which click positions depend on.
	 * Returns null on failure, and setAdapter(null) then empties the list view.
	 */
	public StableArrayAdapter initListItems(String file,String parent,String id,Context context){
    	
    	try {
			Log.v(Tag,"initListItems Started "+file+" - "+parent+" - "+id);
			myItemlist = getItems(file, parent,id);
	    	
	    	ArrayList<String> list = new ArrayList<String>();
	    	for (int i = 0; i < myItemlist.size(); i++) {
	    		list.add(myItemlist.get(i).getCaption());
	    	}
	    	final StableArrayAdapter adapter = new StableArrayAdapter(this, android.R.layout.simple_list_item_1, list,"persian.ttf");
	    	
	    	Log.v(Tag,"End of initListItems");
	    	return adapter;
		}
		catch (Exception w) {
			Log.v(Tag, w.getMessage());
			return null;
		}
    }
	String lastParentfile = "";
	Dialog dlgItems;
	int pos = 0;
    /**
     * Separate handler used for the 400 ms delays that let a slide-out animation finish before the
     * list changes.
     */
    private Handler handler=new Handler();  
    
	/**
	 * Dialog-based browsing that works like the content screen: the caption comes from the
	 * main_items.xml entry with id parent, and the list shows the children from file. Tapping a
	 * row loads that entry's children in the same dialog, and cancelling rebuilds a new dialog one
	 * level up.
	 */
	void showItemList(String file,String parent ){
		try {
			Log.v(Tag, "showItemList filename : "+file+" parent : "+parent);
			
			dlgItems = new Dialog(this);
			dlgItems.setContentView(R.layout.pointdialog);
			dlgItems.setTitle(Farsi.Convert(""));
			final ListView listview = (ListView) dlgItems.findViewById(R.id.listViewPoint);
			listview.setBackgroundColor(Color.WHITE);
			
			
			
			try{
				Log.v(Tag,mListTypeface.toString());
				if (mListTypeface != null) {
					((TextView) dlgItems.findViewById(R.id.textView1)).setTypeface(mListTypeface);
				}
			}
			catch(Exception e){
				Log.v(Tag,e.getMessage());
			}
			
			
			// Sets the dialog caption from element 0 of the lookup; an unknown parent makes get
			// throw and the dialog is never shown.
			myParentItem = getItems("main_items.xml", null, parent);
			((TextView)dlgItems.findViewById(R.id.textView1)).setText(Farsi.Convert(myParentItem.get(0).getCaption()));
			Log.v(Tag,"myParentItem : "+myParentItem.get(0).getCaption());
		    itemsParent= parent;
			
			listview.setAdapter(initListItems(file,itemsParent,null,MainActivity.this ));
			
		    listview.setOnItemClickListener(new OnItemClickListener() {
			
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
				  int position, long id) {
					try{
						Log.v(Tag,"OnItemClick Started");
						
						// The tapped position is stored as text and parsed back as the index of
						// the tapped entry in myItemlist.
						itemsParent= ""+position;
						
						
						myParentItem = getItems("main_items.xml", null, myItemlist.get(Integer.parseInt(itemsParent)).getId());
						((TextView)dlgItems.findViewById(R.id.textView1)).setText(Farsi.Convert(myParentItem.get(0).getCaption()));
						Log.v(Tag,"myParentItem : "+myParentItem.get(0).getCaption());
		
						Log.v(Tag,"filename : "+myItemlist.get(position).getFilename()+"  id : - parent : "+myItemlist.get(Integer.parseInt(itemsParent)).getId() );
						// The file name and id are read from the current list before initListItems
						// replaces it with that entry's children.
						listview.setAdapter(initListItems(myItemlist.get(position).getFilename(), myItemlist.get(Integer.parseInt(itemsParent)).getId(), null,getApplicationContext()));
						Log.v(Tag,"************");
						
						if(!myItemlist.get(0).getFilename().contains("sub")){
							itemsParent = myParentItem.get(0).getId();
						}
						else{
							itemsParent = myParentItem.get(0).getId();
						}
						
						Log.v(Tag,"End of OnItemClick");
					}
					catch(Exception w){
						Log.v(Tag,w.getMessage());
					}
					  
				}
				
			});
			
			dlgItems.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
				  @Override
				  public void onCancel(DialogInterface dialog) {
					  try{
						Log.v(Tag,"OnCancel Started");
					  	  
					  	  // Called only to set myItemlist to the main_items.xml entry whose id is
					  	  // itemsParent; the returned adapter is discarded, and that entry's
					  	  // parent becomes the level the new dialog shows.
					  	  initListItems("main_items.xml", null, itemsParent,getApplicationContext());
					  	  showItemList("main_items.xml", myItemlist.get(0).getParent());
					  	  Log.v(Tag,"End of OnCancel");
					  }
						catch(Exception w){
							Log.v(Tag,w.getMessage());
					  	  }
				  }
				 }); 
			
			dlgItems.show();
		}
		catch(Exception w){
			Log.v(Tag,w.getMessage());
	  	}
	
	}
	
	/**
	 * Swaps in the list layout and finds the caption and list views that configItemListLayout and
	 * configHistoryListLayout use afterwards, so it must run first. The file and parent arguments
	 * are only logged.
	 */
	void initLayout(String file,String parent){
		try {
			Log.v(Tag, "showItemList filename : "+file+" parent : "+parent);
			
			setContentView(R.layout.pointdialog);
			
			lstvW_items = (ListView)findViewById(R.id.listViewPoint);
			
			txtVw_Caption = (TextView)findViewById(R.id.textView1);
			
			// Caption colour per screen: content, bookmark or search, and history each get their
			// own colour; any other pageType keeps the layout's colour.
			switch(pageType){
				case 1:txtVw_Caption.setBackgroundColor(Color.rgb(236, 180, 92));
					   break;
				case 2:txtVw_Caption.setBackgroundColor(Color.rgb(236, 146, 92));
				   break; 
				case 3:txtVw_Caption.setBackgroundColor(Color.rgb(22, 161, 241));
				   break;			
			}
			
			// Long-press opens popup type 1 for the pressed entry of myItemlist; its show rule
			// allows only leaf entries.
			lstvW_items.setOnItemLongClickListener(new OnItemLongClickListener() {

				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
				
					selectedId = position;
					showPopup(1);
					
					return true;
				}
			});
			
			try{
				Log.v(Tag,mListTypeface.toString());
				if(mListTypeface!=null){
					txtVw_Caption.setTypeface(mListTypeface);
				}
			}
			catch(Exception e){
				Log.v(Tag,e.getMessage());
			}
			Log.v(Tag,"End of init layout");
			
		}
		catch(Exception w){
			Log.v(Tag,w.getMessage());
	  	}
	}
	
	
	
	/**
	 * Sets the caption from the main_items.xml entry whose id is parent, then lists that entry's
	 * children from file; initListItems makes those children the new myItemlist. Tapping a branch
	 * row, one whose file name contains "xml", slides the list out and runs myCycle 400 ms later
	 * to descend; tapping a leaf row does nothing.
	 */
	void configItemListLayout(String file,String parent){
		try {
		    
		    myParentItem = getItems("main_items.xml", null, parent);
			txtVw_Caption.setText(Farsi.Convert(myParentItem.get(0).getCaption()));
			Log.v(Tag,"myParentItem : "+myParentItem.get(0).getCaption());
			// onBackPressed goes home when this equals "101", the content root.
			itemsParent = parent;
			
			lstvW_items.setAdapter(initListItems(file,itemsParent,null,MainActivity.this ));
		    
		    lstvW_items.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					try{
						contentPositionClicked = position; 
						
						Log.v(Tag, "OnItemClick Started getFilename : "+myItemlist.get(contentPositionClicked).getFilename());
						
						if(myItemlist.get(contentPositionClicked).getFilename().contains("xml")){
							Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_from_right);
							lstvW_items.startAnimation(a);
							
							handler.postDelayed(myRunnable, 400);	
						}
						
						Log.v(Tag,"End of OnItemClick");
					}
					catch(Exception w){
						Log.v(Tag,w.getMessage());
				  	}									
				}
			});
		    
		    Log.v(Tag,"End of config layout");
		} catch (Exception w) {
			Log.v(Tag, w.getMessage());
		}
	}
	/**
	 * Tapped row index handed from the click listener to myCycle, which runs later on the handler.
	 */
	int contentPositionClicked= 0;
    /**
     * Runs myCycle on the next main-loop pass, without the animation delay.
     */
    private void UpdateGUI(){    
		myHandler.post(myRunnable);    	          
    }
    final Runnable myRunnable = new Runnable(){
		public void run() {
		   myCycle();
		}
	};
    
    /**
     * Index of the long-pressed row; depending on the popup type it addresses myItemlist, the
     * search arrays or the bookmark list.
     */
    int selectedId =0;
	/**
	 * Descends one level: the caption becomes the tapped entry's main_items.xml caption, the list
	 * slides in with the children listed in the tapped entry's file under its id, and itemsParent
	 * ends as that id. Example: tapping the entry with id "12" and file "sub1.xml" lists the
	 * sub1.xml entries whose parent is "12".
	 */
	public void myCycle() {

		try {
				
			Log.v(Tag, "Start myCycle");
			
			if(myItemlist.get(contentPositionClicked).getFilename().contains("xml")){
				itemsParent= ""+contentPositionClicked;
					
				
				Log.v(Tag,"filename : "+myItemlist.get(contentPositionClicked).getFilename()+"  id : - parent : "+myItemlist.get(Integer.parseInt(itemsParent)).getId() );
				myParentItem = getItems("main_items.xml", null, myItemlist.get(Integer.parseInt(itemsParent)).getId());
				((TextView)findViewById(R.id.textView1)).setText(Farsi.Convert(myParentItem.get(0).getCaption()));
				Log.v(Tag,"myParentItem : "+myParentItem.get(0).getCaption());
				
				Log.v(Tag,"filename : "+myItemlist.get(contentPositionClicked).getFilename()+"  id : - parent : "+myItemlist.get(Integer.parseInt(itemsParent)).getId() );
				Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_from_right_short);
				lstvW_items.startAnimation(a);
				// The arguments are evaluated before initListItems replaces myItemlist, so they
				// still describe the tapped entry.
				lstvW_items.setAdapter(initListItems(myItemlist.get(contentPositionClicked).getFilename(), myItemlist.get(Integer.parseInt(itemsParent)).getId(), null,getApplicationContext()));
				Log.v(Tag,"************");
				
				if(!myItemlist.get(contentPositionClicked).getFilename().contains("sub")){
					itemsParent = myParentItem.get(0).getId();
				}
				else{
					itemsParent = myParentItem.get(0).getId();
				}
			}
			
			
		} catch (Exception e) {
			Log.v(Tag, e.getMessage());
		}
	}
	
	/**
	 * Only the home screen passes back to the default handling, which closes the activity; every
	 * other screen rebuilds a higher screen instead.
	 */
	@Override
	public void onBackPressed() {
		Log.v(Tag, "OnBack Started");
		Log.v(Tag, "itemsParent: "+itemsParent+"  PageType : "+pageType);
		
		
		
		switch(pageType){
			case 0:super.onBackPressed();
				  break;
			case 1: 
					// Not at the root: list the level above. configItemListLayout receives the
					// parent of the current level's entry, so if itemsParent "12" has parent
					// "101", the root children are shown and itemsParent becomes "101", and the
					// next back press goes home.
					if(itemsParent.equals("101")){
						pageType = 0;
						setContentView(R.layout.activity_main);
						initButton(null);
					}
					else{
						pageType = 1;
						initLayout("main_items.xml", myParentItem.get(0).getId());
						configItemListLayout("main_items.xml", myParentItem.get(0).getParent());
					}
				   break;
			case 2:
				// Below zero means the bookmark list itself, or the search screen, is showing;
				// otherwise a single bookmark is open and the full list is rebuilt.
				if(bookmarkPositionClicked<0){
					pageType = 0;
					setContentView(R.layout.activity_main);
					initButton(null);
				}					
				else{
					endPoint =false;
					onClick_bookmark(null);
				}					
			   break;
			case 3:
				// History shows at most one level below its root, so any back press away from
				// "103" rebuilds the root list.
				if(itemsParent.equals("103")){
					pageType = 0;
					setContentView(R.layout.activity_main);
					initButton(null);
				}
				else{
					pageType = 3;
					onClick_History(null);
				}
			   break;
			// Reached only if the settings dialog is not in front; resetting to 0 makes the next
			// back press leave the activity.
			case 4:pageType = 0;
					break;
		
		}
				
		Log.v(Tag,"End of OnCancel");

	}
    /**
     * Popup state read later by the popup's button listeners: popupType picks the bookmark rule,
     * selectedText is what is copied, texted or saved, and filename and id form bookmark keys.
     */
    int popupType = 0;
    String selectedText ="";
    String filename ="";
    String id ="";
    Dialog popUpDlg;
    /**
     * Loads the text, file and id for the long-pressed row from the source that matches the type
     * (1 content list, 3 search results, 2 bookmarks), then wires copy, SMS, save and bookmark
     * actions. For bookmarks the same button removes the entry, so its icon is switched.
     */
    private void showPopup(int type){
    	try {
    		
    		Log.v(Tag, "Start showPopup type :"+type+"  selectedIndex"+selectedId);
    		popUpDlg = new Dialog(this);
    		popUpDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);  
    		popUpDlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));    
    		popUpDlg.setContentView(R.layout.popup_layout);
    		popupType = type;
    		switch(type){
    			case 1:selectedText = myItemlist.get(selectedId).getCaption(); 
    				   filename =  myItemlist.get(selectedId).getFilename();
    				   id =  myItemlist.get(selectedId).getId();
    				   break;
    			case 3:
    				selectedText = textArray.get(selectedId);
     				   filename =  filenameArray.get(selectedId);
     				   id =  idArray.get(selectedId);
     				  
    					   break;
				case 2:selectedText = bookmarkArray.get(selectedId);
					// getAllPoints fills pointsName, and the row position then selects a stored
					// key, a full "file-id" string that the delete action passes to deleteCode.
					dataHelper myDb = new dataHelper(getApplicationContext());
					myDb.getAllPoints();
					filename = myDb.pointsName[selectedId];
					// While a single bookmarked item is open, the key is taken from the entry
					// bookmarkCycle opened instead of the list position.
					if(endPoint){
						filename = lastBookmarkFilename ;
					}
					Log.v(Tag,"bookmark item selected :"+filename+" selectedText: "+selectedText);
					((ImageView) popUpDlg.findViewById(R.id.img_bookmark)).setImageResource(R.drawable.unbookmark);
					myDb.close();
					break;					
    		}
    		
    		((ImageView) popUpDlg.findViewById(R.id.img_copy)).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Clipboard access differs by platform version: before Honeycomb only the
					// text-only android.text.ClipboardManager exists, later ones take ClipData.
					if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB){
						 android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						   clipboard.setText(selectedText);
						
					}
					else{
						
						android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text",selectedText);
						clipboard.setPrimaryClip(clip);
						
					}
					
					Toast.makeText(getApplicationContext(), "متن مورد نظر کپی شد",
							Toast.LENGTH_LONG).show();
					popUpDlg.cancel();
				}
			});
    		
    		((ImageView) popUpDlg.findViewById(R.id.img_sms)).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// No number is passed, so the SMS screen opens without an address; the contact
					// picker reached from the SMS dialog is the way to supply one.
					sendSms(selectedText, null, telName);
					popUpDlg.cancel();
					Log.v(Tag,"popup Dismiss by sms");
				}
			});
    		
    		((ImageView) popUpDlg.findViewById(R.id.img_save)).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// saveDialog reads selectedText when its Save button is pressed, so the text
					// picked here is what gets written.
					saveDialog();
					popUpDlg.cancel();
				}
			});
    		
    		((ImageView) popUpDlg.findViewById(R.id.img_bookmark)).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dataHelper myDb = new dataHelper(getApplicationContext());
					
					// Content rows are keyed by the file of the list on screen: an entry with id
					// "7" in a list loaded from "sub2.xml" becomes "sub2.xml-7".
					Log.v(Tag,"pBookmarked : "+lastParentfile+"-"+id);              
					  
					 if(popupType==1){
						 // A checkCode result of 0 leads to storing the key with value "1"; any
						 // other result only shows a toast, so a key is stored at most once.
						 if( myDb.checkCode(lastParentfile+"-"+id)==0){ 
							 myDb.setCode(lastParentfile+"-"+id, "1");
			    			 Toast.makeText(getApplicationContext(), "متن مورد نظر به لیست علاقه مندیها اضافه شد",
			    					 Toast.LENGTH_LONG).show();
						 }
			    		 else{
			    			 Toast.makeText(getApplicationContext(), "متن مورد نظر در لیست علاقه مندیها وجود دارد",
			    					 Toast.LENGTH_LONG).show();
			    		 }
			    		 
					 }
					 else if(popupType==3 ){
						 // Search results carry their own file name per row, so the key does not
						 // depend on lastParentfile.
						 if( myDb.checkCode(filename+"-"+id)==0){ 
			    			 myDb.setCode(filename+"-"+id, "1");
			    			 Toast.makeText(getApplicationContext(), "متن مورد نظر به لیست علاقه مندیها اضافه شد",
			    					 Toast.LENGTH_LONG).show();
						 }
			    		 else{
			    			 Toast.makeText(getApplicationContext(), "متن مورد نظر در لیست علاقه مندیها وجود دارد",
			    					 Toast.LENGTH_LONG).show();
			    		 }
					 }
					 else if(popupType==2){
						 // After deleting, the bookmark list is rebuilt so the removed row
						 // disappears.
						 myDb.deleteCode(filename, "1");
			    		 Toast.makeText(getApplicationContext(), "متن مورد نظر  از لیست علاقه مندیها  حذف شد",
			    				 Toast.LENGTH_LONG).show();
			    		 onClick_bookmark(null);
					 }
					
					myDb.close();
					
					popUpDlg.cancel();
					
				}
			});
    	 
    		
    		  Log.v(Tag,"Filename test : "+filename);
    		// The action popup opens only for leaf items, meaning a file name without "xml", or
    		// for bookmarks and search results. Long-pressing a branch entry shows nothing.
    		if(!filename.contains("xml") || popupType!=1)
    			popUpDlg.show();
    		
		} catch (Exception w) {
			Log.v(Tag, w.getMessage());
		}
    }
    /**
     * -1 while the bookmark list is showing; set to the tapped row when a bookmark is opened.
     * onBackPressed reads it to choose between going home and returning to the list.
     */
    int bookmarkPositionClicked = -1;
    public void onClick_copy(View v) {
    	
    }
    
    
    public void onClick_sms(View v) {
    	
    }
    
    public void onClick_save(View v) {
    	
    }
    /**
     * Parallel arrays filled by onClick_Search: index i in all four describes result row i.
     */
    ArrayList<String> filenameArray=new ArrayList<String>();
    ArrayList<String> textArray=new ArrayList<String>();
    ArrayList<String> idArray=new ArrayList<String>();
    ArrayList<String> parentArray=new ArrayList<String>();
    
    /**
     * Captions of the bookmark rows on screen; popup type 2 takes its text from here.
     */
    ArrayList<String> bookmarkArray=new ArrayList<String>();
    /**
     * Resets the bookmark state, reads every stored key with getAllPoints, and lists the caption
     * of each main_items.xml entry whose id equals the key's part after the hyphen. Example: key
     * "sub1.xml-7" is split into "sub1.xml" and "7", and any main_items.xml entry with id "7" is
     * listed. A key without a hyphen makes str[1] throw, and the catch leaves the list unbuilt.
     */
    public void onClick_bookmark(View v) {
    	try {
    		pageType = 2;
    		endPoint = false;
    		bookmarkPositionClicked = -1;
    		
    		 
    		 
    		bookmarkArray.clear();
    		setContentView(R.layout.bookmark_layout);
    		Log.v(Tag, "Start bookmark");
    		dataHelper myDb = new dataHelper(getApplicationContext());
    		int cnt = myDb.getAllPoints();
    		Log.v(Tag,"cnt : "+cnt);
    		ArrayList<String> list = new ArrayList<String>();
    		   	
    		String fn = "main_items.xml";
    		myItemlist = getItems(fn, null, null);
    		
    		
    		for (int i = 0; i < cnt; i++) {
    			String str[] = myDb.pointsName[i].split("-");
    			Log.v(Tag,"pointsName : "+myDb.pointsName[i]);
    			
    			Log.v(Tag,"find index  ");
    			
    			for (int k = 0; k < myItemlist.size(); k++) {
						if (myItemlist.get(k).getId().equals(str[1])) {
							list.add(myItemlist.get(k).getCaption());
							bookmarkArray.add(myItemlist.get(k).getCaption());
							Log.v(Tag,"added to list : "+myItemlist.get(k).getCaption());
						}
    			}
    		}
    		final StableArrayAdapter adapter = new StableArrayAdapter(this, android.R.layout.simple_list_item_1, list,"persian.ttf");
    		// Pointed at the bookmark list so the tap animation and the click binding below target
    		// it.
    		lstvW_items = (ListView)findViewById(R.id.listView_bookmark);
    	    ((ListView)findViewById(R.id.listView_bookmark)).setAdapter(adapter);
    	    
    	    
    		((ListView)findViewById(R.id.listView_bookmark)).setOnItemLongClickListener(new OnItemLongClickListener() {

				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					selectedId = position;
					showPopup(2);
					return true;
				}
			});
    		
    		
    		lstvW_items.setOnItemClickListener(new OnItemClickListener() {
    			@Override
    			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    				try {
    					Log.v(Tag, "Boomark OnItemClick Started");
    					bookmarkPositionClicked = position;
    					// endPoint is true while a single bookmark is open, so further taps are
    					// ignored until back rebuilds the list.
    					if(!endPoint){
	    					Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_from_right);
							lstvW_items.startAnimation(a);
							endPoint = true;
							// bookmarkCycle runs 400 ms later so the slide-out animation can
							// finish first.
							handler.postDelayed(bookmarkRunnable, 400);
    					}
    					Log.v(Tag, "End of OnItemClick");

    				} catch (Exception w) {
    					Log.v(Tag, w.getMessage());
    				}

    			}

    		});
    			
    			myDb.close();
		} catch (Exception w) {
			Log.v(Tag, w.getMessage());
		}
    	
    }
    /**
     * Full key of the bookmark that bookmarkCycle opened, used by popup type 2 while endPoint is
     * true.
     */
    String lastBookmarkFilename = "";    
    /**
     * Runs bookmarkCycle on the next main-loop pass, without the animation delay.
     */
    private void UpdateBookmarkGUI(){ 
    	myHandler.post(bookmarkRunnable);    	    
  		
     }
    final Runnable bookmarkRunnable = new Runnable(){
 		public void run() {
 		   bookmarkCycle();
 		}
 	};
     
    boolean endPoint = false;
    
	
	/**
	 * Opens one bookmark: re-reads the stored keys, takes the key at the tapped row, and loads
	 * that key's file filtered by its id, showing only the first match. Example: "sub2.xml-7"
	 * loads sub2.xml with id "7". Unlike the list view, this uses the file part of the key.
	 */
	public void bookmarkCycle() {

		try {

			Log.v(Tag, "Start bookmarkCycle");
			ArrayList<String> list = new ArrayList<String>();
			
			  
    		 
    		bookmarkArray.clear();
    		dataHelper myDb = new dataHelper(getApplicationContext());
    		myDb.getAllPoints();
    		String[] str = myDb.pointsName[bookmarkPositionClicked].split("-");
    		// Remembered so removing this bookmark from the popup deletes the exact key that was
    		// opened.
    		lastBookmarkFilename = myDb.pointsName[bookmarkPositionClicked];
    			Log.v(Tag,"pointsName : "+myDb.pointsName[bookmarkPositionClicked]);
    		
    	    myDb.close();
			String fn = str[0];
			myItemlist = getItems(fn, null, str[1]);
			Log.v(Tag,"fn : "+fn + " myItemlist.get(0).getFilename() :"+myItemlist.get(0).getFilename()); 
			Log.v(Tag,"find index  " + myItemlist.get(0).getId());
			if(myItemlist.size()>0){
				list.add(myItemlist.get(0).getCaption());
				bookmarkArray.add(myItemlist.get(0).getCaption());
				Log.v(Tag,"added to list : "+myItemlist.get(0).getCaption());
			}
			
			
			final StableArrayAdapter adapter = new StableArrayAdapter(this, android.R.layout.simple_list_item_1, list,"persian.ttf");
		    ((ListView)findViewById(R.id.listView_bookmark)).setAdapter(adapter);
		    
		} catch (Exception e) {
			Log.v(Tag, e.getMessage());
		}
	}

	
	String smsMsg = "";
	String telName; 
	String pointTxt;
	String smsTel= "";
	Button btnSendSMS;
	Button btnCancelSMS;
	/**
	 * Shows an editable copy of the message. Send hands the edited text and the stored number,
	 * which may be null, to the system messaging app through an intent and closes the dialog.
	 * smsTel is kept in a field because the listener runs after this method has returned.
	 */
	public void sendSms(String _msg, String _tel,String _name) {
		
		try {
			smsMsg = _msg;
			smsTel = _tel;
			Log.v(Tag, "sendSms started ");
			smsDialog = new Dialog(this);
			smsDialog.setContentView(R.layout.sms_config);
			smsDialog.setTitle("تایید متن پیام");
			
			((EditText)smsDialog.findViewById(R.id.editTextMsg)).setText(smsMsg);
			
			btnSendSMS = (Button) smsDialog.findViewById(R.id.buttonSend);
				btnSendSMS.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.v(Tag, "send clicked");
					String _s = ((EditText)smsDialog.findViewById(R.id.editTextMsg)).getText().toString();
					
					Intent smsIntent = new Intent(Intent.ACTION_VIEW);
					  smsIntent.setData(Uri.parse("smsto:"));
					  smsIntent.setType("vnd.android-dir/mms-sms");
					  smsIntent.putExtra("address"  , smsTel);
					  smsIntent.putExtra("sms_body"  , _s);
					  startActivity(smsIntent);
					  
					smsDialog.cancel();
					  
					Log.v(Tag, "end of send clicked " + smsTel + " " + _s);
				}
			});
			
			   
			btnCancelSMS = (Button) smsDialog.findViewById(R.id.buttonDismis);
			btnCancelSMS.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					smsDialog.cancel();
				}
			});
			
			smsTel = _tel;
			smsMsg = _msg;
			
			smsDialog.show();
		} catch (Exception e) {
			
			Log.v(Tag, e.getMessage());
		}
	}
	
	/**
	 * Cancels the dialog held in smsDialog, so it depends on sendSms having created one, then
	 * opens the phone-number picker.
	 */
	public void onClick_contact(View v) {
		smsDialog.cancel();
		startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT_REQUEST);
	}
	
	/**
	 * On a picked contact, reads the display name from the first row and every phone number from
	 * all rows, then shows them in showTelList. Any other request code or a cancelled pick does
	 * nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  // Check which request it is that we're responding to
		try{
			
		  super.onActivityResult(requestCode, resultCode, data);
		  Log.v(Tag,"start Activity result");
		  	switch(requestCode){
		  		case PICK_CONTACT_REQUEST:
					 if (resultCode == RESULT_OK) {
				         // Get the URI that points to the selected contact
				         Uri contactData = data.getData();
				         Log.v(Tag,"1"+data);
				         
				         // The NUMBER and DISPLAY_NAME columns are queried
				         String projection[] = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
				         Log.v(Tag,"2");
				         Cursor cursor = getContentResolver()
				                 .query(contactData, projection, null, null, null);
				         Log.v(Tag,"3");
				         cursor.moveToFirst();
				         // The name is read from the first row, before the loop moves past the last one.
				         String name = cursor
			                    .getString(cursor
			                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				         Log.v(Tag,"5");
				         // The array is sized to the row count; with 2 rows the first number is
				         // stored before the loop and the second inside it at index 1.
				         String[] phn_no = new String[cursor.getCount()];
				        int i = 0;
				        phn_no[i] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				        Log.v(Tag,"6");
				        while (cursor.moveToNext()) {
				            i++;
				            phn_no[i] = cursor.getString(cursor
				                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				        }
				        cursor.close();
				        Log.v(Tag,"7");
				        
				        showTelList(phn_no,selectedText, name);
			      }
					    break;
		  	}
		  }
		catch(Exception w){
			Log.v(Tag,w.toString());
			}
		  
	}
	
	
	/**
	 * Lists the given numbers with hyphens removed, so "0912-345" appears as "0912345". Tapping
	 * one reopens the SMS dialog addressed to that number, with selectedText from the popup as the
	 * message; _msg is only kept in pointTxt.
	 */
	public void showTelList(String[] _tel,String _msg,String _name){
		try{
			telName = _name ;
			pointTxt = _msg;
			Log.v(Tag,"Start Tell List");
			myDialog1 = new Dialog(this);
			myDialog1.setContentView(R.layout.pointdialog);
			myDialog1.setTitle("Tel List");
	
			final ListView listview = (ListView) myDialog1.findViewById(R.id.listViewPoint);
			listview.setBackgroundColor(Color.WHITE);
	         ArrayList<String> list = new ArrayList<String>();
		        for(int i=0;i<_tel.length;i++){
		       		list.add(_tel[i].replace("-", ""));
		       	}
	        
	        final StableArrayAdapter adapter = new StableArrayAdapter(this, android.R.layout.simple_list_item_1, list, "");
	        listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
				  int position, long id) {
				  
					final String _tel = (String) parent.getItemAtPosition(position);
					
					sendSms(selectedText, _tel, telName);
					myDialog1.cancel();
					Log.v(Tag,"  tell list dismiss");
				}
			});	
			
			myDialog1.show();
		}
		catch(Exception w){
			Log.v(Tag,w.toString());
		}
	}
	  
	 /**
	  * Asks for a file name, then writes selectedText into that name plus ".txt" in a "Maliat"
	  * folder on external storage. The dialog cannot be cancelled with back; only Save and Cancel
	  * close it.
	  */
	 public void saveDialog(){
			try {
				Log.v(Tag, "save dialog");	
				myDialog = new Dialog(this);
		    	myDialog.setContentView(R.layout.saveialog);
		    	myDialog.setTitle("ذخیره سازی در فایل");
		    	txtName = (EditText)myDialog.findViewById(R.id.editTextName);
		    	((TextView)myDialog.findViewById(R.id.textViewSt1)).setText("نام فایل");
		    	btnApply = (Button)myDialog.findViewById(R.id.btnApply);
		    	((Button)myDialog.findViewById(R.id.btnApply)).setText("ذخیره");
		    	((Button)myDialog.findViewById(R.id.buttonDismis)).setText("انصراف");
		    	btnApply.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		              try{ 
		            	  
		            	  pathfFile=new File(Environment.getExternalStorageDirectory().getPath()+"/Maliat");
		            		
		            		 
			            		// mkdir creates just that one folder; if it fails, the isDirectory
			            		// check below skips the write and the dialog still closes.
			            		if(!pathfFile.isDirectory()){		     
				            		 pathfFile=new File(Environment.getExternalStorageDirectory().getPath()+"/Maliat");
				            		 pathfFile.mkdir();
			            		}
			            		
			            		if(pathfFile.isDirectory()){
				            		pathfFile=new File(Environment.getExternalStorageDirectory().getPath()+"/Maliat");
				            		pathfFile = new File(pathfFile.getPath()+"/"+txtName.getText().toString()+".txt"); 
				            		
				            		
				            		// An existing file with the same name is overwritten, because
				            		// FileOutputStream opens it without append.
				            		pathBuff=new BufferedOutputStream(new FileOutputStream(pathfFile));
				            		
				            		
				            		// getBytes uses the platform default charset.
				            		if(pathBuff!=null)
				            			pathBuff.write(selectedText.getBytes());              	
				            		
				        			pathBuff.close();
				        			Toast.makeText(getApplicationContext(), "متن مورد نظر در فایل ذخیره شد",
				        		  		Toast.LENGTH_LONG).show();
			            		}
			            		
		            	  // If anything above throws, these lines are skipped and the dialog stays
		            	  // open with the name still entered.
		            	  pathfFile = null;
			            	myDialog.cancel();
			            	myDialog = null;
		        				            
		        	}catch(Exception w){
		        		Log.v(Tag, w.toString());
		        	}
		          	
		           
		    	}
		    	});
		    			    	
		    	btnCancel = (Button)myDialog.findViewById(R.id.buttonDismis);
		    	btnCancel.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {	                		
		    				myDialog.cancel();
		    				myDialog = null;		                
		            }
		    	});
		    	
		    	myDialog.setCancelable(false);
		    	myDialog.show();
			} catch (Exception e) {
				
			}
		}
	 
	 
	File pathfFile;
 	BufferedOutputStream pathBuff;
	 /**
	  * Restarts the long_vanish animation on the ImageView with the given id; clearing any running
	  * animation first makes repeated calls start from the beginning.
	  */
	 public void runAnimation(int _id){
			try {
				
				Animation a = AnimationUtils.loadAnimation(this, R.anim.long_vanish);
				a.reset();
				ImageView _btn = (ImageView)findViewById(_id);
				_btn.clearAnimation();
				_btn.startAnimation(a);
				
			} catch (Exception w) {				
				Log.v(Tag,w.getMessage());
			}
				
			}
	 
	/**
	 * Reads a string from the default shared preferences. Both a missing key and a failure return
	 * the literal "NULL", which callers compare against instead of null.
	 */
	private String loadSavedPreferences(String key) {
		String value ="NULL";
		try {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			value = sharedPreferences.getString(key, "NULL");
			
		} catch (Exception w) {
			
			Log.v(Tag,w.getMessage());
		}
		return value;
	}
 
	/**
	 * commit writes synchronously, so the value is saved before the caller continues.
	 */
	private void savePreferences(String key, String value) {
		try {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception w) {
			
			Log.v(Tag,w.getMessage());
		}
	}
	/**
	 * First-launch prompt: while "FontTypeSelected" is absent it stores "TRUE" and opens settings,
	 * so the prompt appears once even if the app is closed from the dialog.
	 */
	final Runnable FontRunnable = new Runnable(){
		public void run() {
			if(loadSavedPreferences("FontTypeSelected").equals("NULL") ){
				Log.v(Tag,"FontTypeSelected");
				savePreferences("FontTypeSelected","TRUE");
				onClick_Setting(null);
			}
			
		}
	};
	/**
	 * Posting defers the prompt until onCreate has returned and the main screen is set up.
	 */
	private void selectFont(){    
		myHandler.post(FontRunnable);    	          
   }
	
		
	
/**
 * Inner class, so getView reads the activity's current mListTypeface and fontSize each time a row
 * is drawn, and changes show on the next redraw. Row ids come from mIdMap, which maps each caption
 * to its index; with a repeated caption the later index wins, so for ["A", "B", "A"] the map holds
 * A→2 and B→1, and both A rows report id 2.
 */
private class StableArrayAdapter extends ArrayAdapter<String> {

    HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();
  
    public StableArrayAdapter(Context context, int textViewResourceId, List<String> objects, String FONT) {

        super(context, textViewResourceId, objects);
 
        for (int i = 0; i < objects.size(); ++i) {
        	
            mIdMap.put(objects.get(i), i);
        }
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    		 
    	// The cast needs a row layout whose root is a TextView, as
    	// android.R.layout.simple_list_item_1 is.
    	View view = super.getView(position, convertView, parent);
        TextView textview = (TextView)view;
        
        try{
        	if (mListTypeface != null) {
        		textview.setTypeface(mListTypeface);
        	}
        	else{
        		Log.v(Tag, "Typeface is null");
        	}
        }
        catch(Exception e){
        	Log.v(Tag,e.getMessage());
        }
         
       
        	// Rows are right-aligned and vertically centred, with 1 px of vertical padding and the
        	// b drawable as background.
        	textview.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        	
        	
        	
			textview.setPadding(0,1, 0, 1);
			
				textview.setBackgroundResource(R.drawable.b);
				
		        	
			        		// Applied on every getView call, so a recycled row always takes the
			        		// current size.
			        		textview.setTextSize(fontSize);
        
        	lastPosition = position;
        	
        return textview;
    }

    
    
    @Override
    public long getItemId(int position) {
    	
        String item = getItem(position);
       
        // Unboxes the index stored for this caption, so the id follows the caption text rather
        // than the row position.
        return mIdMap.get(item);
    }

    /**
     * Valid because the ids come from captions, which stay the same for the same item.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

}
	
	
	
}
