/*
 * Wraps a local SQLite database with two name/value tables, code and points, and offers upsert,
 * delete, lookup and bulk-read helpers over them. The constructor opens a writable connection
 * through the nested OpenHelper and then reruns table creation, so both tables exist before any
 * other call. Most helpers first select rows by name, then choose between update and insert or
 * decide whether to delete. close ends the connection and nulls db, so later calls cannot reach
 * the database. getAllPoints copies every code row into the public pointsName and pointsValue
 * arrays, which callers read afterwards.
 */
package mhh.karafarini;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class dataHelper {

    private static final String DATABASE_NAME = "Karafarini.db";
  private static final int DATABASE_VERSION = 1;

  private Context context;
  
private SQLiteDatabase db;  
private OpenHelper oh ; 
public String[] pointsValue;
public String[] pointsName;


public dataHelper(Context con) {
	this.context = con;
    this.oh = new OpenHelper(this.context);
    this.db=oh.getWritableDatabase();    
    // onCreate runs only when the database file is first created. Calling createDB here makes sure
    // both tables exist on every open, and IF NOT EXISTS keeps the repeat harmless.
    oh.createDB(db);
    }

public void close() 
{
	db.close();
	oh.close();
	db = null;
	oh = null;
	SQLiteDatabase.releaseMemory();
	this.context = null;
}
/**
 * Upsert by name. If any code row has this name, every such row gets the new value; otherwise one
 * row is inserted. Unlike setPoint, exceptions are not caught here.
 */
public void setCode(String name, String count)
{	
	 Cursor codeRow = db.rawQuery( "SELECT * FROM code " +
			      "WHERE codeName = ?", new String[]{String.valueOf(name)});  
	 if((codeRow.getCount()>0)){db.execSQL("update code set codeValue = ? where codeName = ?", new Object[]{String.valueOf(count), String.valueOf(name)});}
	 
	 else{db.execSQL("INSERT INTO code (codeName,  codeValue) VALUES(?,?)", new Object[]{String.valueOf(name), String.valueOf(count)});}
	 codeRow.close();
	           
}

/**
 * Deletes only rows whose name and value both match, so a row with the same name but a different
 * value stays.
 */
public void deleteCode(String name, String count)
{	
	 Cursor codeRow = db.rawQuery( "SELECT * FROM code " +
			      "WHERE codeName = ?", new String[]{String.valueOf(name)});  
	 if((codeRow.getCount()>0)){db.delete("code","codeValue = ? and codeName = ?",new String[]{String.valueOf(count), String.valueOf(name)});}
	 codeRow.close();
	           
}

/**
 * Same upsert as setCode but on the points table. Any exception is logged and swallowed, so the
 * caller cannot tell that the write failed.
 */
public void setPoint(String name, String value)
{	try{
	 Cursor codeRow = db.rawQuery( "SELECT * FROM  points " +
			      "WHERE pointName = ?", new String[]{String.valueOf(name)});  	 
	 
	 if((codeRow.getCount()>0)){db.execSQL("update points set pointValue = ? where pointName = ?", new Object[]{String.valueOf(value), String.valueOf(name)});}
	 
	 else{db.execSQL("INSERT INTO points (pointName,  pointValue) VALUES(?,?)", new Object[]{String.valueOf(name), String.valueOf(value)});}
	 codeRow.close();
	           
}
catch(Exception ex){ ShowMsg("msg : " + ex.getMessage());}
}
/**
 * Returns 1 when at least one row with that name existed and was deleted, otherwise 0. The return
 * inside finally also hides any exception.
 */
public int deletePoint(String name)
{	int cnt=0;
	try
	{	 
	 Cursor codeRow = db.rawQuery( "SELECT * FROM  points " +
			      "WHERE pointName = ?", new String[]{String.valueOf(name)});  	 
	 
	 if((codeRow.getCount()>0)){db.execSQL("delete from points where pointName = ?", new Object[]{String.valueOf(name)});cnt=1;}
	 
	 codeRow.close();
	 	           
}
catch(Exception ex){ ShowMsg("msg : " + ex.getMessage());}
	finally
	{
		return cnt;
	}
}


public String getCode(String name)
{
	   // Returns the text "NULL", not null, when no row matches. With several matching rows, only
	   // the first row's value is read.
	   String myVal ="NULL";
	   Cursor codeRow = db.rawQuery( "SELECT * FROM code " +
			      "WHERE codeName = ?", new String[]{String.valueOf(name)});  	 
	 
		 if((codeRow.getCount()>0))
		 {   codeRow.moveToFirst();
		     int c0 = codeRow.getColumnIndex("codeValue");    
		     myVal =  codeRow.getString(c0); 
		     ShowMsg("codeName : " + myVal);
		 }
	 
    		   else
    		   {   ShowMsg("codeName : NULL");
    		   
                   } 
	codeRow.close();
	return myVal;	   
}

/**
 * Returns how many code rows carry this name, and 0 when none match or the query throws.
 */
public int checkCode(String name)
{
	 int myVal =0;
	 try{
	   Cursor codeRow = db.rawQuery( "SELECT * FROM code " +
			      "WHERE codeName = ?", new String[]{String.valueOf(name)});  	 
	 
		 if((codeRow.getCount()>0))
    		{   ShowMsg("codeName : " + name + " count :"+ codeRow.getCount());
                 myVal = codeRow.getCount();    		
                } 
	 
    		   else
    		   {   ShowMsg("codeName : NULL");
    		   
                   } 
		 codeRow.close();
	 }catch(Exception ex){ShowMsg(ex.getMessage());}
	return myVal;	   
}

/**
 * Reads the code table, not points. Both arrays are sized to the row count, so 3 rows give two
 * arrays of length 3, and index i pairs a name with its value. The count is returned through
 * finally even after a failure, which can leave the arrays partly filled.
 */
public int getAllPoints()
{
	  int myVal =0;
	  int rowCntr =0;
	  try{
	  Cursor pointRow = db.rawQuery( "SELECT * FROM code",null);  	 
	   rowCntr = pointRow.getCount();
	   ShowMsg("point _rowCount: " + rowCntr);
	   
	   pointsName=null;
	   pointsValue=null;	 
	   pointsName= new String [rowCntr]; 
	   pointsValue= new String [rowCntr]; 
	   
			 pointRow.moveToFirst();

			    
			    for (int index = 0; index < rowCntr; index++)
			    {  pointsName[index]= pointRow.getString(pointRow.getColumnIndex("codeName"));
			       pointsValue[index]= pointRow.getString(pointRow.getColumnIndex("codeValue"));
			       Log.v("pnv : "+ pointsName[index], pointsValue[index]);            
			        // The cursor moves only while another row remains to be read.
			        if (index + 1<rowCntr)
			        {  pointRow.moveToNext();
			        }    			    
			    }			      			 
			    pointRow.close();
			  }
    		catch(Exception ex){ShowMsg(ex.getMessage());}
	 finally
	 {
		 return rowCntr;
	 }
}
  /**
   * Opens Karafarini.db at version 1. onUpgrade is empty, so a version bump leaves the existing
   * tables unchanged.
   */
  public static class OpenHelper extends SQLiteOpenHelper {  
    
    OpenHelper(Context context) {
	
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
     	
    
    	try
    	{
    		 // Neither table makes the name unique, which is why the helpers query for an existing
    		 // row before choosing update or insert.
    		 db.execSQL("CREATE TABLE IF  NOT EXISTS code(id INTEGER PRIMARY KEY, codeName TEXT, codeValue TEXT)");
            db.execSQL("CREATE TABLE IF  NOT EXISTS points(id INTEGER PRIMARY KEY, pointName TEXT, pointValue TEXT)");
            ShowMsg("msg : DB Cretaed");
    	}
    	catch(Exception ex){
    		ShowMsg("msg : " + ex.getMessage());
    	}
    }
    /**
     * Same statements as onCreate. It is private but still reachable from the outer class, which
     * calls it after every open.
     */
    private void createDB(SQLiteDatabase db)
    {
    	try
    	{
    		 db.execSQL("CREATE TABLE IF  NOT EXISTS code(id INTEGER PRIMARY KEY, codeName TEXT, codeValue TEXT)");
            db.execSQL("CREATE TABLE IF  NOT EXISTS points(id INTEGER PRIMARY KEY, pointName TEXT, pointValue TEXT)");
            ShowMsg("msg : DB Cretaed");
    	}
    	catch(Exception ex){
    		ShowMsg("msg : " + ex.getMessage());
    	}	
    }
  
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
 }
  

 /**
  * Writes a verbose log entry that uses the message as the tag and a fixed text as the body.
  */
 static void ShowMsg(String str){
	 
	  try{    	
    	
  	Log.v(str,  "MYAppli");
	}catch(Exception ex){ShowMsg("msg : " +  ex.toString());}
  
 }
 
}
