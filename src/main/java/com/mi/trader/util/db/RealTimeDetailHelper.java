/*
 * Caches price bars (open, high, low, close) per symbol and time frame in the REALTIMEDETAIL table
 * of realtimedetail.db. A series is addressed by SYMBOL plus TIMETYPE, and POSITION picks one bar
 * within it. Every method reuses the shared db connection and opens one when the field is null.
 * Only del closes it afterwards, so insert, query and update leave it open for returned cursors
 * and later calls.
 */
package com.mi.trader.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class RealTimeDetailHelper extends SQLiteOpenHelper  {

	public static final int DB_VERSION = 1;
	//数据库名
	private static final String DB_NAME = "realtimedetail.db";
	//表名
	private static final String TBL_NAME = "REALTIMEDETAIL";
	private SQLiteDatabase db;  	
	/**
	 * There is no unique key, so inserting the same symbol, time frame and position twice stores
	 * two rows, and a later update changes both.
	 */
	private static final String CREATE_TBL = " create table  " + TBL_NAME + "(_id integer primary key autoincrement,OPEN VARCHAR(32),HIGH VARCHAR(32),LOW VARCHAR(32),CLOSE VARCHAR(32),SYMBOL VARCHAR(32),TIMETYPE VARCHAR(32), UPDATETIME datetime,QUOTETIME datetime,POSITION VARCHAR(32))";
	
    public RealTimeDetailHelper(Context c){
    	this(c,DB_NAME,null,DB_VERSION);
    }

	public RealTimeDetailHelper(Context context, String name,  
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
		Log.i("DbHelper:", "#############实时行情数据库创建了##############:"+DB_VERSION);
		this.db=db;
		db.execSQL(CREATE_TBL); 
	}  
		
	public void insert(ContentValues values){ 
		if (db==null) {
			// getReadableDatabase normally returns a writable connection and falls back to
			// read-only only when storage cannot be written, which the insert would need.
			db = getReadableDatabase();  
		}
		// insert returns -1 on failure; the result is discarded here.
		db.insert(TBL_NAME, null, values);
		
	}
	 public Cursor query(String breed,String time){  
		 if (db==null) {
			 db = getReadableDatabase();  
		 }
		 return db.query(TBL_NAME, null, "SYMBOL=? AND TIMETYPE=?", new String[]{breed,time}, null, null, null);  
	 }
	 
	 public Cursor query(){  
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		 return db.query(TBL_NAME, null, null, null, null, null, null);  
	 }
	 public void updateRealTimeDetail(String breed,String time,String position,ContentValues map){
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		// Changes only the bar at this position; with no match nothing is changed and no row is
		// added.
		db.update(TBL_NAME, map, "SYMBOL=? AND TIMETYPE=? AND POSITION=? ", new String[]{breed,time,position});  
	}
	 public int del(String breed,String time){ 
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		 // Deletes every bar of the series whatever its POSITION, so a series of 60 bars returns
		 // 60.
		 int isdelete = db.delete(TBL_NAME, "SYMBOL=? AND TIMETYPE=?", new String[]{String.valueOf(breed),String.valueOf(time)});
		 if (isdelete ==1) {
			 System.out.println("isdelete:"+isdelete+"删除成功!");
		}else{
			System.out.println("isdelete:"+isdelete+"没有此品种!");
		}
		        db.close();  
		        // Reset so the next call reopens instead of using the closed handle.
		        db = null;
		        return isdelete;
		    }

//更新数据库时候执行
	 @Override
	 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 
	 }
}
