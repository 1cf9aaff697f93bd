/*
 * Manages the local SQLite database that holds one USER table of saved login records. onCreate
 * builds the table, and onUpgrade drops and rebuilds it. The write methods open the helper's
 * database, change rows and close it again. The query methods keep the opened handle in db and
 * return a live Cursor, which the caller reads and closes before calling closeDb or close.
 */
package com.mi.trader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelper extends SQLiteOpenHelper {

	
	    /**
	     * 增：		insert
	* 删：		del
	* 改：		update
	* 查：		query
	* 结束：	close()
	     * 
	     * */
		private SQLiteDatabase db;
	    private static final String TBL_NAME = "USER";
	    private static final String DB_NAME = "trader.db";
	    /**
	     * Raising this runs onUpgrade on existing installs, which deletes every stored row.
	     */
	    public static final int DB_VERSION = 2;
	    
	    
	    /**
	     * No column is unique, so several rows can share a loginaccount or username, and the
	     * updates and deletes below then change every matching row.
	     */
	    private static final String CREATE_TBL =" create table  " +TBL_NAME 
			    +"(_id integer primary key autoincrement," +
			    "userid VARCHAR(32)," +
			    "loginaccount VARCHAR(32)," +
			    "password VARCHAR(32)," +
			    "username VARCHAR(32)," +
			    "account VARCHAR(32)," +
			    "mt4id VARCHAR(32), " +
			    "accounttype VARCHAR(32), " +
			    "logintime datetime," +//登录时间
			    "exittime datetime,"+//退出时间
			    "imgurl VARCHAR(100),"+
			    "useremail varchar(32)" +
			    ") ";
	    
	    public void closeDb(){
	    	if(db!=null){
	    		db.close();
	    	}
	    }
	    
	    public DbHelper(Context c) {
	        this(c, DB_NAME, null, DB_VERSION);
	    }
	    
	    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
	        super(context, name, factory, version);
	    }


	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        Log.i("DbHelper:", "#############数据库创建了##############:"+DB_VERSION);
	        // Keeping the handle lets closeDb and close reach it, and later methods that find db
	        // set reuse it instead of opening another.
	        this.db=db;
	        db.execSQL(CREATE_TBL);
	    }
	    
	    /**
	     * 
	     * 插入数据库
	     * @param values
	     */
	    public void insert(ContentValues values) {
	        SQLiteDatabase db = getWritableDatabase();
	        db.insert(TBL_NAME, null, values);
	        System.out.println("insert:values");
	        // getWritableDatabase hands back the helper's shared connection, so closing it also
	        // closes any handle held in db; nulling the field makes the next method reopen one.
	        db.close();
	        this.db = null;
	    }
	    
	    public void insert(String sql){
	    	  SQLiteDatabase db = getWritableDatabase();
	    	  db.execSQL(sql);
	          db.close();
	          this.db = null;
	    }
	    
	    
	    /**
	     *更新最近登录时间
	     */
	    public void updateLoginTime(String logintime,String account){
	    	 SQLiteDatabase db = getWritableDatabase();
	    	 ContentValues values=new ContentValues();
	    	 values.put("logintime", logintime);
	    	 // Rows are matched on username here, while updateExitTime matches on loginaccount, so
	    	 // account must be the stored username.
	    	 db.update(TBL_NAME, values, "username=?", new String[]{account});
	    	 db.close();
	    	 this.db = null;
	    }
	    
	    /**
	     * 更新应用退出时间
	     * */
	    public void updateExitTime(String exittime,String loginaccount){
	    	 SQLiteDatabase db = getWritableDatabase();
	    	 ContentValues values=new ContentValues();
	    	 values.put("exittime", exittime);
	    	 db.update(TBL_NAME, values, "loginaccount=?", new String[]{loginaccount});
	    	 db.close();
	    	 this.db = null;
	    }
	    
	    /**
	     * 更新用户基本信息
	     * */
	    public void updateUserInfo(String loginaccount,String password,String logintime,String username,String accounttype,String mt4id,String imgurl){
	    	if (db==null) {
				db=getWritableDatabase();
			}
	    	 ContentValues values=new ContentValues();
	    	 values.put("logintime", logintime);
	    	 values.put("username", username);
	    	 values.put("accounttype", accounttype);
	    	 values.put("mt4id", mt4id);
	    	 values.put("imgurl", imgurl);
	    	 System.out.println("logintime:"+logintime+",username:"+username+",accounttype:"+accounttype+",mt4id:"+mt4id+",imgurl:"+imgurl);
	    	 // Rows are matched on both login account and password, so after a password change
	    	 // nothing is updated until updateUserPassword has stored the new password; the
	    	 // affected row count is discarded.
	    	 db.update(TBL_NAME, values, "loginaccount=? AND password=?", new String[]{loginaccount,password});
	    	 db.close();
	    	 db = null;
	    }
	    
	    /**
	     * 该变用户密码
	     * */
	    public void updateUserPassword(String loginaccount,String password){
	    	if (db==null) {
				db=getWritableDatabase();
			}
	    	 ContentValues values=new ContentValues();
	    	 values.put("password", password);
	    	 // Only the account is matched, so every row for that account gets the new password.
	    	 db.update(TBL_NAME, values, "loginaccount=? ", new String[]{loginaccount});
	    	 db.close();
	    	 db = null;
	    }
	    
	    /**
	    * 更新用户最近登录的时间、账户类型等基本信息
	    * */
	    public void updateTimeAndType(String loginTime,String accounttype,String account){
	    	if (db==null) {
				db=getWritableDatabase();
			}
	    	 ContentValues values=new ContentValues();
	    	 values.put("logintime", loginTime);
	    	 values.put("accounttype", accounttype);
	    	 System.out.println("accounttype:"+accounttype);
	    	 db.update(TBL_NAME, values, "loginaccount=?", new String[]{account});
	    	 db.close();
	    	 db = null;
	    	
	    }
	    /**
	     * 
	     * 根据账号查询
	     */
	    public Cursor query(String account) {
	    	if (db==null) {
	    		db=getReadableDatabase();
	    	}
	    	// The returned Cursor reads from the open handle, so db must stay open until the
	    	// caller has finished with the cursor.
	    	return db.query(TBL_NAME, null, "username=?", new String[]{account}, null, null, null);
	    }
	    
	    public Cursor query() {
	    	if (db==null) {
	    		db=getWritableDatabase();
	    	}
	    	// SQLite orders logintime by its stored value, so times must be written in a form that
	    	// sorts chronologically as text, such as year-month-day followed by the hour.
	    	return db.query(TBL_NAME, null, null, null, null, null, "logintime desc");
	    }
	    
	    
	    /**
	     * 根据用户名和密码来查询
	     * 
	     */
	    public Cursor queryUserInfo(String loginAccount,String password) {
	    	if (db==null) {
	    		db=getWritableDatabase();
	    	}
	    	return db.query(TBL_NAME, null, "loginaccount=? AND password=?", new String[]{loginAccount,password}, null, null, null);
	    }
	    
	    /**
	     * 查询最近登录用户的记录
	     * */
	    public Cursor queryLatestUser(){
	    	if (db==null) {
	    		db=getWritableDatabase();
	    	}
	    	// The limit is appended to the ORDER BY text, which gives at most one row, the one
	    	// with the newest logintime; an empty table gives an empty cursor.
	    	return db.query(TBL_NAME, null, null, null, null, null, "logintime desc limit 1");
	    }
	    
	    public int del(String loginaccount,String password) {
	    	if(db==null){
	    		db=getWritableDatabase();
	    	}
	    	int isdelete=0;
	    	// String.valueOf on a null argument yields the text "null", so a null input matches
	    	// that literal instead of throwing. The returned count covers every deleted row, and
	    	// any count other than 1 prints the not-found message.
	    	isdelete=db.delete(TBL_NAME, "loginaccount=? AND password=?", new String[]{String.valueOf(loginaccount),String.valueOf(password)});
	    	if (isdelete==1) {
	    		System.out.println("isdelete:"+isdelete+"删除成功!");
			}else{
				System.out.println("isdelete:"+isdelete+"没有此账号!");
			}
	    	db.close();
	    	db = null;
	    	return isdelete;
	    }


		@Override
		public void close() {
			if (db!=null) {
				db.close();
			}
			
		}


		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The table is dropped whatever oldVersion is, so saved accounts are lost on any
			// upgrade.
			upDataBase(db);
			Log.i("DbHelper:", "#############数据库升级了##############:"+DB_VERSION);
		}
		
		
		public void upDataBase(SQLiteDatabase db) {

			String DROP_USER = "drop table IF EXISTS " + TBL_NAME+" ";
			db.execSQL(DROP_USER);
			db.execSQL(CREATE_TBL);
		}

	}
