/*
 * Keeps the quote list in the REALTIME table of realtime.db, one row per symbol with its latest
 * price, change, list position and an ISSELECTED flag marking watchlist entries. query() returns
 * the rows by POSITION, queryZixuan filters on the flag, and the update methods rewrite a symbol's
 * row from a ContentValues map. Methods share the lazily opened db connection, and only
 * del(String) closes it, so cursors from the query methods stay usable.
 */
package com.mi.trader.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class RealTimeHelper extends SQLiteOpenHelper  {

	public static final int DB_VERSION = 1;
	//数据库名
	private static final String DB_NAME = "realtime.db";
	//表名
	private static final String TBL_NAME = "REALTIME";
	private SQLiteDatabase db;  	
	/**
	 * SYMBOL is UNIQUE, so inserting a symbol that already exists fails; SQLiteDatabase.insert
	 * catches the constraint error and returns -1, which insert below discards.
	 */
	private static final String CREATE_TBL = " create table  " + TBL_NAME + "(_id integer primary key autoincrement,SYMBOL VARCHAR(32) UNIQUE,PRICE VARCHAR(32),CHANGE VARCHAR(32),POSITION VARCHAR(32),ISSELECTED VARCHAR(2))";
	
    public RealTimeHelper(Context c){
    	this(c,DB_NAME,null,DB_VERSION);
    }

	public RealTimeHelper(Context context, String name,  
			SQLiteDatabase.CursorFactory factory, int version) {
			super(context,name,factory,version);
	
	}
	public void closeDb(){
		if (db!=null) {
			db.close();
		}
	}
		
	@Override  
	public void onCreate(SQLiteDatabase db) {  
		Log.i("DbHelper:", "#############实时行情列表数据库创建了##############:"+DB_VERSION);
		this.db=db;
		db.execSQL(CREATE_TBL); 
	}  
		
	public void insert(ContentValues values){ 
		if (db==null) {
			db = getWritableDatabase();  
		}
		db.insert(TBL_NAME, null, values);
		
	}
	 public Cursor query(String breed){  
		 if (db==null) {
			 db = getReadableDatabase();  
		 }
		 return db.query(TBL_NAME, null, "SYMBOL=? ", new String[]{breed}, null, null, null);  
	 }
	 
	 public Cursor queryZixuan(String isSelected){  
		 if (db==null) {
			 db = getReadableDatabase();  
		 }
		 return db.query(TBL_NAME, null, "ISSELECTED=? ", new String[]{isSelected}, null, null, null);  
	 }
	 
	 public Cursor query(){  
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		 // POSITION is VARCHAR and sorts as text, so "10" comes before "2" unless positions are
		 // zero-padded.
		 return db.query(TBL_NAME, null, null, null, null, null, "POSITION ASC");  
	 }
	 public void updateRealTimePosition(String breed,ContentValues map){
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		// Returns nothing; updateZixuanBreed runs the same update but returns the row count, which
		// is 0 when the symbol is absent.
		db.update(TBL_NAME, map, "SYMBOL=? ", new String[]{breed});  
	}
	 /**
	  * 更新自选品种的选中状态
	  */
	 public int updateZixuanBreed(String breed,ContentValues map){
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		 return db.update(TBL_NAME, map, "SYMBOL=? ", new String[]{breed});  
	 }
	 public int del(String breed){ 
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		 // At most one row can match because SYMBOL is unique, so the count is 1 or 0.
		 int isdelete = db.delete(TBL_NAME, "SYMBOL=? ", new String[]{String.valueOf(breed)});
		 if (isdelete ==1) {
			 System.out.println("isdelete:"+isdelete+"删除成功!");
		}else{
			System.out.println("isdelete:"+isdelete+"没有此品种!");
		}
		        db.close();  
		        db = null;
		        return isdelete;
		    }
	 
	 /**
	  * Unlike del(String), leaves the connection open.
	  */
	 public int del(){ 
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		 // With a null where clause, every row goes; clearing 5 symbols returns 5 and takes the
		 // else branch, and only a one-row table takes the success branch.
		 int isdelete = db.delete(TBL_NAME, null,null);
		 if (isdelete ==1) {
			 System.out.println("isdelete:"+isdelete+"删除所有数据成功!");
		 }else{
			 System.out.println("isdelete:"+isdelete+"删除所有数据失败!");
		 }
		 return isdelete;
	 }
//更新数据库时候执行
	 @Override
	 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 
	 }

}
