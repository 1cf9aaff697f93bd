/*
 * Stores user login records in the single USER table of trader.db, with SQLiteOpenHelper creating
 * the table on first open and calling onUpgrade when DB_VERSION rises. Write methods run one
 * insert, update or delete and then close the connection. Query methods keep the connection in the
 * shared db field and return a live Cursor, so that connection must stay open until the caller has
 * read it. getWritableDatabase hands back the helper's cached connection, so closing a local
 * handle also closes the one the field holds, and every closing method clears the field.
 */
package com.mi.trader.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelper extends SQLiteOpenHelper  {

	/**
	 * Passed to SQLiteOpenHelper; raising it makes the next open of an existing file run onUpgrade
	 * instead of onCreate.
	 */
	public static final int DB_VERSION = 1;
	//数据库名
	private static final String DB_NAME = "trader.db";
	//表名
	private static final String TBL_NAME = "USER";
	/**
	 * Connection shared by the query, update and delete methods; null means the next call opens
	 * one with getWritableDatabase.
	 */
	private SQLiteDatabase db;  	
	/**
	 * No column besides _id has a constraint, so several rows may carry the same loginaccount, and
	 * updates and deletes then touch all of them.
	 */
	private static final String CREATE_TBL = " create table  " + TBL_NAME + "(_id integer primary key autoincrement,userid VARCHAR(32),loginaccount VARCHAR(32),password VARCHAR(32),username VARCHAR(32),account VARCHAR(32),mt4id VARCHAR(32), usertype VARCHAR(32),followtype VARCHAR(32), logintime datetime,exittime datetime,imgurl VARCHAR(100),useremail varchar(32)) ";

    public DbHelper(Context c){
    	this(c,DB_NAME,null,DB_VERSION);
    }

	public DbHelper(Context context, String name,  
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
		Log.i("DbHelper:", "#############数据库创建了##############:"+DB_VERSION);
		// Keeps the connection being created so later calls reuse it instead of opening another.
		this.db=db;
		db.execSQL(CREATE_TBL); 
	}  
		
	public void insert(ContentValues values){ 
		SQLiteDatabase db = getWritableDatabase();  
		db.insert(TBL_NAME, null, values);
		System.out.println("insert:"+"values");
		db.close();
		// Cleared because the local handle is the same cached connection, now closed; the next
		// query reopens instead of using a closed handle.
		this.db = null;
		
	}
//执行SQL语句
	public void insert(String sql){ 
		SQLiteDatabase db = getWritableDatabase();  
		db.execSQL(sql);
		db.close();
		this.db = null;
	}
	/**
	 * 更新登录时间
	 */
	public void updateLoginTime(String logintime,String name){  
        SQLiteDatabase db = getWritableDatabase();  
        ContentValues values = new ContentValues();  
        values.put("logintime", logintime); 
        // Matches on username, while updateExitTime matches on loginaccount; when no row matches,
        // nothing changes and no error is raised.
        db.update(TBL_NAME, values, "username=?", new String[]{name});  
        db.close();  
        this.db = null;
    }
	/**
	 * 更新退出时间
	 */
	public void updateExitTime(String exittime,String name){  
        SQLiteDatabase db = getWritableDatabase();  
        ContentValues values = new ContentValues();  
        values.put("exittime", exittime); 
        db.update(TBL_NAME, values, "loginaccount=?", new String[]{name});  
        db.close();  
        this.db = null;
    }
	
	/**
	 * Rewrites the profile columns of rows whose loginaccount and password both match; those two
	 * columns only select the row and are never changed.
	 */
	public void updateUserInfo(String loginaccount,String password,String logintime,String username,String usertype,String followtype,String imgurl){  
		if (db==null) {
			db = getWritableDatabase();  
		}
		ContentValues values = new ContentValues();  
		values.put("logintime", logintime); 
		values.put("username", username); 
		values.put("usertype", usertype); 
		values.put("followtype", followtype); 
		values.put("imgurl", imgurl); 
		System.out.println("logintime:"+logintime+",username:"+username+",usertype:"+usertype+",followtype:"+followtype+",imgurl:"+imgurl);
		// The update's row count is discarded, so a call that matches nothing looks the same to
		// the caller as one that succeeds.
		db.update(TBL_NAME, values, "loginaccount=? AND password=?", new String[]{loginaccount,password});  
		db.close();  
		db = null;
	}
	
	public void updateTimeAndType(String loginTime,String usertype,String account){ 
		if (db==null) {
			db = getWritableDatabase(); 
		}
		ContentValues values = new ContentValues();  
		values.put("logintime", loginTime); 
		values.put("usertype", usertype);
		System.out.println("usertype:"+usertype);
		db.update(TBL_NAME, values, "loginaccount=?", new String[]{account});
		db.close();  
		db = null;
	}
	
	public Cursor query(String name){  
			if (db==null) {
				db = getWritableDatabase();  
			}
	        // The cursor reads through the shared connection, so no closing method may run before
	        // the caller has finished with it.
	        return db.query(TBL_NAME, null, "username=?", new String[]{name}, null, null, null);  
	    }
	 public Cursor query(){  
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		 // Newest login first, but logintime holds whatever text was stored and sorts as text, so
		 // the order is chronological only for a sortable format such as yyyy-MM-dd HH:mm:ss.
		 return db.query(TBL_NAME, null, null, null, null, null, "logintime desc");  
	 }
	 
	 public Cursor queryUserInfo(String loginAccount,String password){  
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		 return db.query(TBL_NAME, null, "loginaccount=? AND password=?", new String[]{loginAccount,password}, null, null, null);  
	 }
	 /**
	  * 查询最新登录的一条用户信息
	  */
	 public Cursor queryLatestUser(){  
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		 // The limit rides inside the orderBy argument, which SQLiteDatabase appends after ORDER
		 // BY, giving "ORDER BY logintime desc limit 1", so at most one row comes back.
		 return db.query(TBL_NAME, null, null, null, null, null, "logintime desc limit 1");  
	 }
	 
	 public int del(String loginaccount,String password){ 
		 if (db==null) {
			 db = getWritableDatabase();  
		 }
		 // Returns the number of rows deleted; only exactly 1 takes the success branch, and any
		 // other count, including 2 when the same account was saved twice, takes the else branch.
		 int isdelete = db.delete(TBL_NAME, "loginaccount=? AND password=?", new String[]{String.valueOf(loginaccount),String.valueOf(password)});
		 if (isdelete ==1) {
			 System.out.println("isdelete:"+isdelete+"删除成功!");
		}else{
			System.out.println("isdelete:"+isdelete+"没有此账号!");
		}
	        db.close();  
	        db = null;
	        return isdelete;
	    }

	 @Override
	 public void close(){
		 if (db != null) {
			 db.close();
		 }
	 }

	 @Override
	 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 // SQLiteOpenHelper runs onUpgrade inside a transaction, so a failing statement in
		 // upDataBase rolls back the whole rebuild.
		 upDataBase(db);
		 Log.i("DbHelper:", "#############数据库升级了##############:"+DB_VERSION);
	 }
	 /**
	  * Renames the current table to _temp_user, creates a new USER table with different columns,
	  * copies every old row with two empty strings appended, then drops the temporary table. The
	  * order matters: the rename frees the name for the new table, and the copy needs both tables
	  * present.
	  */
	 public void upDataBase(SQLiteDatabase db){
		 String CREATE_TBL = "create table  "+ TBL_NAME + "(_id integer primary key autoincrement,account VARCHAR(32) NOT NULL,name VARCHAR(32), type VARCHAR(32) NOT NULL, logintime datetime NOT NULL,exittime datetime NOT NULL, description text) ";
		 String CREATE_TEMP_TBL = "alter table "+TBL_NAME+" rename to _temp_user";
		 String INSERT_DATA = "insert into " + TBL_NAME+ " select *,'','' from _temp_user";
		 String DROP_USER = "drop table _temp_user";
		 
		 db.execSQL(CREATE_TEMP_TBL);
		 db.execSQL(CREATE_TBL); 
		 db.execSQL(INSERT_DATA);
		 db.execSQL(DROP_USER);
		 
	 }
}
