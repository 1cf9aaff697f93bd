/*
 * Keeps a broadcast receiver registered while the service runs and, when a relogin command
 * arrives, logs in again in the background and then re-sends the caller's intent under a new
 * action. onStartCommand registers ReLoginReceiver. On the relogin command the receiver stores the
 * typename extra and starts a MyThread, which prepares a Looper and calls doRelogin. doRelogin
 * reads the last saved account through DbHelper and posts it to the login API, and on success the
 * handler's onFinish calls insertDataHelper, which saves the user info and rebroadcasts. The
 * typename, loginAccount and loginPass fields are shared between the receiver thread and these
 * later callbacks.
 */
package com.mi.trader.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.db.DbHelper;
import com.mi.trader.gson.GsonServer;
import com.mi.trader.tools.DateUtil;
import com.mi.trader.utils.AsyncHttpCilentUtil;
import com.mi.trader.webservice.request.LoginReq;
import com.mi.trader.webservice.response.LoginRes;

import org.apache.http.Header;

/**
 * 自动登录服务
 * 
 */
public class ReLoginService extends Service {

	private ReLoginReceiver reLoginReceiver;
	/**
	 * Static context handed to every MyThread; it is the context used to get the HTTP client and
	 * to show the result toasts.
	 */
	public static Context currentActivity;

	private Intent intent;

	/**
	 * Overwritten by the "typename" extra of every broadcast received, stop commands included, and
	 * read only when a login response finishes, so it holds whatever the latest broadcast carried.
	 * A missing extra makes it null, which matches no branch in insertDataHelper, so nothing is
	 * rebroadcast.
	 */
	private String typename = "";

	private String loginAccount;// 本地数据库最后登陆的账号
	private String loginPass;// 本地数据库最后登陆的密码
	private MyThread thread = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// On a repeated startService call the earlier receiver is removed first, so only one
		// receiver is ever registered and a command starts only one login.
		if (reLoginReceiver != null) {
			unregisterReceiver(reLoginReceiver);
		}
		reLoginReceiver = new ReLoginReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.service.ReLoginService");
		// Connectivity broadcasts carry no "cmd" extra, so onReceive reads -1 for them.
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(reLoginReceiver, filter);
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 登录
	 */
	private synchronized void doRelogin(final Context context, final Intent intent) {
		// The method is synchronized on the service, so concurrent MyThreads take turns reading
		// the database and setting the credential fields; the post returns at once and its result
		// arrives later through the handler.
		this.intent = intent;
		// 得到本地数据库最后登陆的一个数据
		DbHelper dbHelper = new DbHelper(getApplicationContext());
		Cursor cursor = dbHelper.queryLatestUser();
		// Only the first row of the query is used. When there is no row, the credential fields
		// keep their earlier values, null on a first run, and insertDataHelper later saves those.
		if (cursor.moveToFirst()) {
			loginAccount = cursor.getString(cursor
					.getColumnIndex("loginaccount"));
			loginPass = cursor.getString(cursor
					.getColumnIndex("password"));

			loginAsyncHttpClientPost(loginAccount, loginPass, context, intent);
		} else {
			// 本地没有登录记录时使用默认账号
			loginAsyncHttpClientPost("demo_user", "PASSWORD_PLACEHOLDER", context, intent);
		}
		cursor.close();
		dbHelper.close();
	}

	private void loginAsyncHttpClientPost(String userName, String userPass,final Context context,final Intent intent) {
		AsyncHttpClient client = AsyncHttpCilentUtil.getInstance(context);
		RequestParams params = new RequestParams();
		params.put("action", "Reg_Login");
		LoginReq loginReq = new LoginReq();
		loginReq.setUsername(userName);
		loginReq.setUserpwd(userPass);
		final GsonServer gsonServer = new GsonServer();

		// The request is two form fields: "action" names the API operation and "json" carries the
		// LoginReq serialized by GsonServer.
		params.put("json", gsonServer.stringToGson(loginReq));
		client.post("https://apiforapp.example", params,
				new AsyncHttpResponseHandler() {
					// 本次登录的结果，之前登录的结果不再算数
					private LoginRes loginRes = null;

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// Only 200 is parsed. Any other success code, for example 204, shows this
						// toast and leaves loginRes null, so onFinish then shows the login-failure
						// toast as well.
						switch (statusCode) {
						case 200:
							// 得到用户信息
							loginRes = (LoginRes) gsonServer.request(responseBody,
									LoginRes.class);
							break;
						default:
							Toast.makeText(context, "请求服务器出错!",
									Toast.LENGTH_LONG).show();
							break;
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable e) {
						// A failed request leaves loginRes null, so onFinish reports the failure.
						e.printStackTrace();

					}

					// The library calls onFinish after either onSuccess or onFailure, so the
					// outcome is judged here: only a parsed response whose result is "1" counts as
					// a login.
					@Override
					public void onFinish() {
						System.out.println("onFinish():");
						if (null != loginRes && "1".equals(loginRes.getResult())) {
							insertDataHelper(loginRes, intent);
						} else {
							Toast.makeText(context, "自动登录失败，请重新登录!",
									Toast.LENGTH_LONG).show();
						}
						super.onFinish();
					}

				});

	}

	/**
	 * 递交数据到数据库
	 */
	synchronized public void insertDataHelper(LoginRes commonRes, Intent intent) {
		String logintime = DateUtil
				.getNowDate("yyyy-MM-dd HH:mm:ss");
		DbHelper dbHelp = new DbHelper(getApplicationContext());
		// The saved row combines the credentials from the fields with the profile values from the
		// response; the image name is appended to a fixed base path to make the stored avatar
		// address.
		dbHelp.updateUserInfo(loginAccount, loginPass, logintime,
				commonRes.getUsername(), commonRes.getAccounttype(),
				commonRes.getMt4id(), "http://www.example//head/"
				+ commonRes.getImg());
		dbHelp.close();
		// The same account and password are also written to the "first_pref" preferences under the
		// same keys as the database columns.
		SharedPreferences pre = getSharedPreferences(
				"first_pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putString("loginaccount", loginAccount);
		editor.putString("password", loginPass);
		editor.commit();

		// The received intent is reused, so its other extras, cmd and typename included, travel
		// with it; only the action changes, plus "type" in some branches. For example, typename
		// "history" is sent as init_history with type 2.
		if ("mt4list".equals(typename)) {
			System.out.println("ReLoginService:handleMessage");
			intent.setAction("com.mi.trader.refresh_mt4");
		} else if ("addmt4".equals(typename)) {
			intent.setAction("com.mi.trader.add_mt4");
		} else if ("editmt4".equals(typename)) {
			intent.setAction("com.mi.trader.edit_mt4");
		} else if ("bindingmt4".equals(typename)) {
			intent.setAction("com.mi.trader.bind_mt4");
		} else if ("initcashout".equals(typename)) {
			intent.setAction("com.mi.trader.init_cashout");
			intent.putExtra("type", 0);
		} else if ("imidetecashout".equals(typename)) {
			intent.putExtra("type", 1);
			intent.setAction("com.mi.trader.imidete_cashout");
		} else if ("position".equals(typename)) {
			intent.putExtra("type", 1);
			intent.setAction("com.mi.trader.init_position");
		} else if ("history".equals(typename)) {
			intent.putExtra("type", 2);
			intent.setAction("com.mi.trader.init_history");
		} else if ("strategist".equals(typename)) {
			intent.putExtra("type", 3);
			intent.setAction("com.mi.trader.init_strategist");
		} else if ("documenthead".equals(typename)) {
			intent.setAction("com.mi.trader.document_head");
		} else if ("callhead".equals(typename)) {
			intent.setAction("com.mi.trader.call_head");
		} else if ("traderaccounthead".equals(typename)) {
			intent.setAction("com.mi.trader.trader_account_head");
		} else if ("initglobalset".equals(typename)) {
			intent.setAction("com.mi.trader.init_globalset");
		} else if ("finishglobalset".equals(typename)) {
			intent.setAction("com.mi.trader.finish_globalset");
		} else if ("initgensui".equals(typename)) {
			intent.setAction("com.mi.trader.init_gensui");
		} else if ("gensuistart".equals(typename)) {
			intent.setAction("com.mi.trader.gensui_start");
		} else if ("gensuidelete".equals(typename)) {
			intent.setAction("com.mi.trader.gensui_delete");
		} else if ("initgensuidetail".equals(typename)) {
			intent.setAction("com.mi.trader.init_gensui_detail");
		} else if ("gensuidetailfinish".equals(typename)) {
			intent.setAction("com.mi.trader.gensui_detail_finish");
		} else if ("changepassword".equals(typename)) {
			intent.setAction("com.mi.trader.change_password");
		} else if ("initcollectioninfo".equals(typename)) {
			intent.putExtra("type", 0);
			intent.setAction("com.mi.trader.init_collect_info");
		} else if ("setcollectionaccount".equals(typename)) {
			intent.putExtra("type", 1);
			intent.setAction("com.mi.trader.set_collect_account");
		} else if ("newcollectioninfo".equals(typename)) {
			intent.putExtra("type", 2);
			intent.setAction("com.mi.trader.new_collect_info");
		} else if ("deletecollectioninfo".equals(typename)) {
			intent.putExtra("type", 3);
			intent.setAction("com.mi.trader.delete_collect_info");
		} else if ("initstratehead".equals(typename)) {
			intent.setAction("com.mi.trader.init_strate_head");
		} else if ("strategendan".equals(typename)) {
			intent.setAction("com.mi.trader.strate_gendan");
		} else if ("selecttrader".equals(typename)) {
			intent.setAction("com.mi.trader.select_trader");
		} else if ("selectserver".equals(typename)) {
			intent.setAction("com.mi.trader.select_server");
		} else if ("addtostrategist".equals(typename)) {
			intent.setAction("com.mi.trader.add_to_strategist");
			intent.putExtra("type", 1);
		} else if ("getmt4list".equals(typename)) {
			intent.setAction("com.mi.trader.get_mt4_list");
			intent.putExtra("type", 0);
		} else if ("stragistdoc".equals(typename)) {
			intent.setAction("com.mi.trader.stragist_doc");
			intent.putExtra("type", 0);
		} else if ("stragistpos".equals(typename)) {
			// Shares its action with "stragistdoc"; the receiver can tell the two apart only by
			// "type", 0 or 1.
			intent.setAction("com.mi.trader.stragist_doc");
			intent.putExtra("type", 1);
		} else if ("bindmt4".equals(typename)) {
			intent.setAction("com.mi.trader.bindingmt4_RegisterBinding");
			intent.putExtra("type", 1);
		} else if ("deletemt4".equals(typename)) {
			intent.setAction("com.mi.trader.delete_mt4");
		} else if ("defaultmt4".equals(typename)) {
			intent.setAction("com.mi.trader.default_mt4");
		} else if ("suggestfeedbook".equals(typename)) {
			intent.setAction("com.mi.trader.suggest_post");
			intent.putExtra("type", 0);
		} else if ("favorstragist".equals(typename)) {
			intent.setAction("com.mi.trader.favor_stragist");
		} else if ("setfolloway".equals(typename)) {
			intent.setAction("com.mi.trader.set_follow_way");
		} else if ("mysetperson".equals(typename)) {
			intent.setAction("com.mi.trader.init_person_zhuye");
		} else if ("initfetchmoney".equals(typename)) {
			intent.setAction("com.mi.trader.init_fetch_money");
		} else if ("postfetchmoney".equals(typename)) {
			intent.setAction("com.mi.trader.post_fetch_money");
		} else if ("mysavestragist".equals(typename)) {
			intent.setAction("com.mi.trader.my_save_stragist");
		} else if ("notreadmessage".equals(typename)) {
			intent.setAction("com.mi.trader.not_read_message");
		} else if ("singlereadmessage".equals(typename)) {
			intent.setAction("com.mi.trader.single_read_message");
		} else if ("savecelueset".equals(typename)) {
			intent.setAction("com.mi.trader_save_celue_set");
		} else if ("uploadimage".equals(typename)) {
			intent.setAction("com.mi.trader.upload_image_time");
		} else {
			// 没有等待结果的界面：不再把重新登录命令发回本服务
			return;
		}
		sendBroadcast(intent);
		System.out.println("ReLoginService:insertDataHelper");
	}

	@Override
	public void onDestroy() {
		// Runs also after CMD_STOP_SERVICE, since stopSelf ends in onDestroy.
		unregisterReceiver(reLoginReceiver);
		super.onDestroy();
	}

	/**
	 * 接收停止服务和重新登录命令的BroadcastReceiver
	 */
	private class ReLoginReceiver extends BroadcastReceiver {

		@Override
		public synchronized void onReceive(Context context, Intent intent) {
			// Missing "cmd" gives -1. The two commands are tested separately rather than as
			// alternatives.
			int cmd = intent.getIntExtra("cmd", -1);
			typename = intent.getStringExtra("typename");
			if (cmd == ConstantsUtil.CMD_STOP_SERVICE) {
				stopSelf();
			}
			if(cmd == ConstantsUtil.CMD_ReLogin_SERVICE){
				System.out.println("------------ReLoginService-------------");
				// Each relogin command gets its own thread; nothing joins or stops it afterwards.
				new MyThread(currentActivity, intent).start();
			}
		}
	}

	private class MyThread extends Thread {
		private Context context;
		private Intent intent;

		public MyThread(Context context, Intent intent) {
			this.context = context;
			this.intent = intent;
		}

		@Override
		synchronized public void run() {
			// Toast needs a Looper on the calling thread, and the response handler is created here
			// too; loop then runs this thread's queue so the posted callbacks execute on it.
			Looper.prepare();
			doRelogin(context, intent);
			Looper.loop();
		}
	}

	/**
	 * Runs nothing in the background and shows a short toast on the main thread when done.
	 */
	private class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Toast.makeText(getApplicationContext(),
					"onPostExecute",
					Toast.LENGTH_SHORT).show();
			super.onPostExecute(result);
		}
		
	}
}
