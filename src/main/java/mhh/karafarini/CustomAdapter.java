package mhh.karafarini;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter for ListModel rows; an empty list still shows one "No Data" row, and a row click is
 * passed to MainActivity by position.
 */
public class CustomAdapter extends BaseAdapter implements View.OnClickListener {

	/*********** Declare Used Variables ********/
	private Activity activity;
	private ArrayList data;
	private static LayoutInflater inflater = null;
	public Resources res;

	ListModel tempValues = null;
	int i = 0;
	boolean dataList = false;

	/*************  CustomAdapter Constructor *****************/
	public CustomAdapter(Activity a, ArrayList d, Resources resLocal) {
		try {
			/********** Take passed values **********/
			activity = a;
			data = d;
			res = resLocal;
			// The inflater is static, so the last adapter built sets the one that every instance
			// uses.
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception ex) {
			Log.v("Custom Adapter", ex.getMessage());
		}
	}

	public ListModel getListData() {
		return tempValues;
	}

	/******** Size of the passed ArrayList, at least one row for "No Data" ************/
	public int getCount() {
		// Empty data still reports one row so the "No Data" text can be shown; getView must not
		// index data in that case.
		return data.size() > 0 ? data.size() : 1;
	}

	public Object getItem(int position) {
		// Returns the position itself, not the ListModel, so callers must look the row up in their
		// own list.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	static int lastPosition;


	/********* Create a holder Class to contain inflated xml file elements *********/
	public static class ViewHolder {

		public TextView Cnt;
		public TextView Title;
		public TextView Url;
		public ImageView img;
		public LinearLayout LayCnt;

	}

	/****** Depends upon data size called for each row , Create each ListView row *****/
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		try {
			Log.v("Custom Adapter", "get View Start");
			ViewHolder holder;
			if (convertView == null) {

				// dataList picks the row layout only when a new view is inflated; recycled views
				// keep the layout they were made with.
				if (!dataList) {
					/****** Inflate the row layout for each row *******/
					vi = inflater.inflate(R.layout.history_list_layout, null);
				} else {
					vi = inflater.inflate(R.layout.history_content_layout, null);
				}

				/****** View Holder Object to contain layout.xml file elements ******/

				holder = new ViewHolder();
				holder.Cnt = (TextView) vi.findViewById(R.id.textCnt);
				holder.Title = (TextView) vi.findViewById(R.id.textTitle);
				holder.Url = (TextView) vi.findViewById(R.id.textUrl);
				holder.img = (ImageView) vi.findViewById(R.id.img);
				holder.LayCnt = (LinearLayout) vi.findViewById(R.id.layCnt);

				/************  Store holder in the view ************/
				vi.setTag(holder);
			} else
				holder = (ViewHolder) vi.getTag();


			if (data.size() <= 0) {
				holder.Cnt.setText("No Data");
			} else {
				/***** Get each Model object from Arraylist ********/
				tempValues = null;
				// tempValues keeps the last row drawn, which is what getListData returns, not the
				// clicked row.
				tempValues = (ListModel) data.get(position);

				/************  Set Model values in Holder elements ***********/
				if(!dataList) {
					holder.Title.setText(tempValues.getContent());
				}else { 
					holder.Cnt.setText("");
					holder.Title.setText(tempValues.getContent());
					holder.Url.setText(tempValues.getUrl());
				}
				// getImg has no default, so a row whose image was never set makes this throw; the
				// catch below then returns the view half filled.
				if (tempValues.getImg().length() > 0) {
					Log.v("Custom Adapter",
							"getImg id: "
									+ appcontext
											.getResources()
											.getIdentifier(
													tempValues.getImg(),
													"drawable",
													appcontext
															.getPackageName()));
					// appcontext is static and must be assigned before any row has an image, or
					// this line fails.
					holder.img
							.setBackgroundResource(appcontext
									.getResources()
									.getIdentifier(
											tempValues.getImg(),
											"drawable",
											appcontext
													.getPackageName()));
				}
				/******** Set Item Click Listener for each row *******/

				vi.setOnClickListener(new OnItemClickListener(position));
			}
			lastPosition = position;
			Log.v("Custom Adapter", "get View End");
			return vi;
		} catch (Exception ex) {
			Log.v("Custom Adapter", ex.getMessage());
		} catch (Throwable th) {
		}
		return vi;
	}

	@Override
	public void onClick(View v) {
		Log.v("CustomAdapter", "=====Row button clicked");
	}

	/********* Called when Item click in ListView ************/
	private class OnItemClickListener implements View.OnClickListener {
		private int mPosition;

		OnItemClickListener(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View arg0) {
			/**** Call onItemClick Method inside MainActivity ****/
			MainActivity sct = (MainActivity) activity;
			sct.onItemClick(mPosition);
			Log.v("onClick(View arg0)", "Position : " + mPosition);
		}
	}

	static Context appcontext;

}
