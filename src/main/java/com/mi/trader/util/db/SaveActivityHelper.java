/*
 * Records activity names with an insert date in the SAVEACT table of saveactivity.db, so callers
 * can check whether a name is stored, list every entry, or remove entries by name. Methods share
 * the lazily opened db connection, and only del closes it.
 */
package com.mi.trader.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SaveActivityHelper extends SQLiteOpenHelper  {

	public static final int DB_VERSION = 1;
	//数据库名
	private static final String DB_NAME = "saveactivity.db";
	//表名
	private static final String TBL_NAME = "SAVEACT";
	private SQLiteDatabase db;  	
	/**
	 * NAME is not unique, so the same name can be recorded many times.
	 */
	private static final String CREATE_TBL = " create table  " + TBL_NAME + "(_id integer primary key autoincrement,NAME VARCHAR(32), INSERTDATE datetime)";
	
    public SaveActivityHelper(Context c){
    	this(c,DB_NAME,null,DB_VERSION);
    }

    public SaveActivityHelper(Context context, String name,  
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
		Log.i("DbHelper:", "#############ACTIVITY数据库创建了##############:"+DB_VERSION);
		this.db=db;
		db.execSQL(CREATE_TBL); 
	}  
		
	public void insert(ContentValues values){ 
		if (db==null) {
			db = getReadableDatabase();  
		}
		db.insert(TBL_NAME, null, values);
		
	}
	//按activity名称查询
	 public Cursor query(String name){  
		 if (db==null) {
			 db = getReadableDatabase();  
		 }
		 // Yields an empty cursor, with getCount() of 0, when the name was never inserted.
		 return db.query(TBL_NAME, null, "NAME=?", new String[]{name}, null, null, null);  
	 }
	 
	 public Cursor query(){  
		 if (db==null) {
			 db = getReadableDatabase();  
		 }
		 return db.query(TBL_NAME, null, null, null, null, null, null);  
	 }
//activity名称，若相同，则删除几条
	 public int del(String name){ 
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		 // Removes every copy of the name and returns their number, for example 3 after three
		 // inserts of the same name, which takes the else branch.
		 int isdelete = db.delete(TBL_NAME, "NAME=?", new String[]{String.valueOf(name)});
		 if (isdelete ==1) {
			 System.out.println("isdelete:"+isdelete+"activity删除成功!");
		}else{
			System.out.println("isdelete:"+isdelete+"没有此activity!");
		}
		        db.close();  
		        db = null;
		        return isdelete;
		    }
//更新数据库时候执行
	 @Override
	 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 
	 }

}
