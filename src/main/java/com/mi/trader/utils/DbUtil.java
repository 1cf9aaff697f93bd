/*
 * Reads the login account and password saved in the "first_pref" preferences and uses that pair to
 * look up the current user's row through DbHelper, returning one column per getter. The role
 * checks compare the row's accounttype string against fixed codes, and isBindMT4 builds on isLogin
 * and getMT4id. zhuxiaoAccount logs the user out by blanking the saved pair and deleting the
 * matching row. Every getter opens its own helper and cursor and closes both before returning, so
 * calls share no state beyond the preferences file and the database.
 */
package com.mi.trader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.mi.trader.db.DbHelper;

public class DbUtil {
	/**
	 * 返回当前用户的头像地址
	 */
	public static String getImageUrl(Context context) {
		// Stays empty when no row matches, including when nothing is saved, since both preference
		// reads then default to an empty string.
		String imgurl = "";
		SharedPreferences shared = context.getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		String loginaccount = shared.getString("loginaccount", "");
		String password = shared.getString("password", "");
		DbHelper helper = new DbHelper(context);
		// Only the first matching row is read, so a duplicate account and password pair still
		// yields a single value.
		Cursor cursor = helper.queryUserInfo(loginaccount, password);
		if (cursor.moveToFirst()) {
			imgurl = cursor.getString(cursor.getColumnIndex("imgurl"));
		}
		// Each call opens a fresh DbHelper and cursor, so both are closed here before returning.
		cursor.close();
		helper.close();
		return imgurl;
	}

	public static String getUserName(Context context) {
		String username = "";
		SharedPreferences shared = context.getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		String loginaccount = shared.getString("loginaccount", "");
		String password = shared.getString("password", "");
		DbHelper helper = new DbHelper(context);
		Cursor cursor = helper.queryUserInfo(loginaccount, password);
		if (cursor.moveToFirst()) {
			username = cursor.getString(cursor.getColumnIndex("username"));
		}
		cursor.close();
		helper.close();
		return username;
	}

	/**
	 * 返回当前用户的UID
	 * 
	 * @param context
	 * @return 用户ID
	 */
	public static String getUserID(Context context) {
		String userid = "";
		SharedPreferences shared = context.getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		String loginaccount = shared.getString("loginaccount", "");
		String password = shared.getString("password", "");
		DbHelper helper = new DbHelper(context);
		Cursor cursor = helper.queryUserInfo(loginaccount, password);
		if (cursor.moveToFirst()) {
			userid = cursor.getString(cursor.getColumnIndex("userid"));
		}
		cursor.close();
		helper.close();
		return userid;
	}

	public static String getLoginAccount(Context context) {
		SharedPreferences shared = context.getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		return shared.getString("loginaccount", "");

	}

	public static String getLoginPassword(Context context) {
		SharedPreferences shared = context.getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		return shared.getString("password", "");
	}

	public static int zhuxiaoAccount(Context context) {
		SharedPreferences shared = context.getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		DbHelper helper = new DbHelper(context);
		// The pair must be read before the editor blanks it; in the reverse order del would
		// receive two empty strings and match the wrong row or none.
		String loginaccount = getLoginAccount(context);
		String password = getLoginPassword(context);
		// 清空配置文件中保存的登录信息
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("loginaccount", "");
		editor.putString("password", "");
		editor.commit();
		// The saved pair is already cleared and committed at this point, whatever count del
		// returns.
		return helper.del(loginaccount, password);
	}

	public static String getUserType(Context context) {
		String accounttype = "";
		SharedPreferences shared = context.getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		String loginaccount = shared.getString("loginaccount", "");
		String password = shared.getString("password", "");

		DbHelper helper = new DbHelper(context);
		Cursor cursor = helper.queryUserInfo(loginaccount, password);
		if (cursor.moveToFirst()) {
			accounttype = cursor.getString(cursor.getColumnIndex("accounttype"));
		}
		cursor.close();
		helper.close();
		return accounttype;
	}

	public static String getMT4id(Context context) {
		// Defaults to "0", the same value isBindMT4 reads as not bound, so a missing row also
		// counts as unbound.
		String mt4id = "0";
		SharedPreferences shared = context.getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		String loginaccount = shared.getString("loginaccount", "");
		String password = shared.getString("password", "");

		DbHelper helper = new DbHelper(context);
		Cursor cursor = helper.queryUserInfo(loginaccount, password);
		if (cursor.moveToFirst()) {
			mt4id = cursor.getString(cursor.getColumnIndex("mt4id"));
		}
		cursor.close();
		helper.close();
		return mt4id;
	}

	/**
	 * 判断是否已经登陆
	 */
	public static boolean isLogin(Context context) {
		boolean isLogin = false;
		// Only the codes 0, 1, 4 and 5 count as logged in, so "2", or the empty string returned
		// when no row exists, gives false. Each branch runs getUserType again, so a user of type 5
		// costs four database queries.
		if ("0".equals(DbUtil.getUserType(context))) {
			isLogin = true;
		} else if ("1".equals(DbUtil.getUserType(context))) {
			isLogin = true;
		} else if ("4".equals(DbUtil.getUserType(context))) {
			isLogin = true;
		} else if ("5".equals(DbUtil.getUserType(context))) {
			isLogin = true;
		}
		return isLogin;
	}

	/**
	 * 判断是否已经绑定mt4
	 */
	public static boolean isBindMT4(Context context) {
		boolean isBindMT4 = false;
		if (isLogin(context)) {
			// Any mt4id other than the exact string "0" counts as bound, including a null column
			// value.
			if ("0".equals(DbUtil.getMT4id(context))) {
				isBindMT4 = false;
			} else {
				isBindMT4 = true;
			}
		}
		return isBindMT4;
	}

	/**
	 * 判断是否是普通用户
	 */
	public static boolean isCommon(Context context) {
		boolean isCommon = false;
		// Each role check below is a single query and an exact string match on one of the four
		// codes that isLogin accepts.
		if ("0".equals(DbUtil.getUserType(context))) {
			isCommon = true;
		}
		return isCommon;
	}

	/**
	 * 判断是否是投研员
	 */
	public static boolean isDocument(Context context) {
		boolean isDocument = false;
		if ("1".equals(DbUtil.getUserType(context))) {
			isDocument = true;
		}
		return isDocument;
	}

	/**
	 * 判断是否是接单员
	 */
	public static boolean isCallSingle(Context context) {
		boolean isCallSingle = false;
		if ("4".equals(DbUtil.getUserType(context))) {
			isCallSingle = true;
		}
		return isCallSingle;
	}

	/**
	 * 判断是否是操盘手
	 */
	public static boolean isAccountAnalyst(Context context) {
		boolean isAccountAnalyst = false;
		if ("5".equals(DbUtil.getUserType(context))) {
			isAccountAnalyst = true;
		}
		return isAccountAnalyst;
	}
}
