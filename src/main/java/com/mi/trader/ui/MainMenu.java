/*
 * Main screen: a bottom bar of three tabs over a custom pager with swiping turned off, so pages
 * change only through setCurrentItem calls made here. Start-up runs in a fixed order: it reads the
 * app version, asks the server for the latest version, loads the newest stored user into static
 * fields, and builds the pages. The third page is in mTabs only when a user is logged in. A
 * broadcast receiver, registered in onResume, listens for login, register, logout and account
 * events; it adds that page, moves to it, or closes the screen. The inner adapter and the pager
 * callbacks share mTabs and currentIndex, where a list index equals the page position and the tab
 * index.
 */
package com.mi.trader.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.charts.view.MyViewPager;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.db.DbHelper;
import com.mi.trader.fragment.FinManageDivisionFragment;
import com.mi.trader.fragment.MySetFragment;
import com.mi.trader.fragment.RealTimeFragment;
import com.mi.trader.fusl.webserver.request.VisonCodeReq;
import com.mi.trader.fusl.webserver.response.VisonCodeRes;
import com.mi.trader.fusl.webserver.response.entity.VisonCodeEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.tools.DateUtil;
import com.mi.trader.utils.DbUtil;
import com.mi.trader.view.CustomToast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 * 
 */
public class MainMenu extends FragmentActivity implements ViewPager.OnPageChangeListener ,View.OnClickListener{
	// 底部导航条
	public static LinearLayout ly_main_tab_bottom;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
	 * the first press always lands outside the two-second window.
	 */
	private long exitTime;
	FinManageDivisionFragment divisionFragment;
	MySetFragment myFragment;
	private Context mContext;
	private FragmentManager fm;
	RealTimeFragment realTimeFragment,realTimeFragment2;
	private PackageManager manager;
	private PackageInfo info = null;
	/**
	 * These four statics are filled by queryUserID from columns 1, 0, 2 and 3 of the newest user
	 * row. They are set again on every broadcast this screen receives.
	 */
	public static String mUserID;
	public static String num;
	public static String pwd;
	public static String username;
	/**
	 * Filled from the version-check response; only its first entry's status is compared with
	 * versionCode.
	 */
	private ArrayList<VisonCodeEntity> mList;
	/**
	 * This app's own version code, taken from its package info in onCreate before the version
	 * request is sent.
	 */
	private int versionCode;
	
	private RelativeLayout mTabBtnHangqing;
	private RelativeLayout mTabBtnLicai;
	private RelativeLayout mTabBtnMy;
	private final String mPageName = "MainMenu";
	private ImageView hangqing_image,licai_image,my_image;
	/**
	 * Page fragments in pager order: two entries when logged out, three once the "my" page has
	 * been added. The adapter reads this list directly.
	 */
	private ArrayList<Fragment> mTabs = new ArrayList<Fragment>();
	private String[] mTitles = new String[] { "FirstFragment",
			"SecondFragment", "ThirdFragment", "FourthFragment" };
	private FragmentViewPagerAdapter mAdapter;
	/**
	 * Normal and focused icon resource ids, indexed by tab position 0 to 2 and filled by
	 * initBitMap.
	 */
	private int[] nor_bitmap = new int[3];
	private int[] sel_bitmap = new int[3];
	private boolean flag = false;
	// 自定义ViewPager

	private MyViewPager mViewPager;

	/**
	 * False while a drag is under way; true after the pager settles or goes idle. It lets the idle
	 * handler tell a drag that went nowhere from a finished move.
	 */
	private boolean misScrolled;
	
	
	
	/**
	 * The loop walks every row and keeps the last one's values. The cursor and helper are closed
	 * only when the cursor has columns; otherwise the statics keep their old values.
	 */
	private void queryUserID() {
		DbHelper db = new DbHelper(this);
		Cursor c = db.queryLatestUser();
		if(c.getColumnCount() != 0) {
			while(c.moveToNext()){
				num = c.getString(0);
				mUserID = c.getString(1);
				username = c.getString(2);
				pwd = c.getString(3);
				}
			c.close();db.close();
		}
	}

	// 注册push服务
	private PushAgent mPushAgent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Android requires this call before setContentView; after content is set it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		startService(new Intent(this, ReLoginService.class));
		setContentView(R.layout.main_menu);
		manager = this.getPackageManager();
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionCode = info.versionCode;
		HttpversionCode();
		queryUserID();
		// 自动更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		MobclickAgent.openActivityDurationTrack(false);
		/** 获取友盟在线参数 */
		MobclickAgent.updateOnlineConfig(this);
		// Every button status of the update dialog, including 5, finishes this activity; the
		// switch only names 5 separately.
		UmengUpdateAgent
				.setDialogListener(new UmengDialogButtonListener() {

					@Override
					public void onClick(int status) {
						switch (status) {
						case 5:
							finish();
							break;
						default:
							finish();
							break;
						}
					}
				});
		
		

		ly_main_tab_bottom = (LinearLayout) findViewById(R.id.ly_main_tab_bottom);
		mViewPager = (MyViewPager) this.findViewById(R.id.id_viewpager);
		mViewPager.setNoScroll(true);  //true为禁止滑动，false为可以
		initView();
		initBitMap();
		// The pager starts on page 0, so onPageSelected does not run for it. Tab 0 is therefore
		// highlighted by hand here. setTabSelection(0) does nothing because currentIndex is still
		// 0.
		resetTabBtn();
		hangqing_image.setImageResource(sel_bitmap[0]);
		mViewPager.setCurrentItem(0);
		setTabSelection(0);
		((TextView)mTabBtnHangqing.findViewById(R.id.text_tab_bottom_hangqing)).setTextColor(getResources().getColor(R.color.zhuye_tab_textblue));

		// 注册推送服务
		mPushAgent = PushAgent.getInstance(this);
		// Turns on push delivery, then reports the app start to the push library.
		mPushAgent.enable();
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart( mPageName);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.forget_finish_activity");
		filter.addAction("com.mi.trader.zhuxiao.receiver");
		filter.addAction("com.mi.trader.login_success");
		filter.addAction("com.mi.trader.login_failer");
		filter.addAction("com.mi.trader.from_trader_nologin");
		filter.addAction("com.mi.trader.from_trader.register");
		filter.addAction("com.mi.trader.exchange_mt4");
		filter.addAction("com.mi.trader.from_trader_my_login");
		filter.addAction("com.mi.trader.from_trader_my_register");
		filter.addAction("com.mi.trader.from_save_stragist");
		filter.addAction("com.mi.trader.from_trader_binding");
		// Listens for eleven actions, handled one by one in broadcastReceiver; onDestroy
		// unregisters it.
		registerReceiver(broadcastReceiver, filter);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(mPageName);
	}

	/**
	 * Position of the page last reported by onPageSelected. It is read before being updated so the
	 * previous page can be paused.
	 */
	private int currentIndex;
	/**
	 * 初始化底部导航和ViewPager
	 */
	private void initView() {

		mTabBtnHangqing = (RelativeLayout) findViewById(R.id.id_tab_bottom_hangqing);
		mTabBtnLicai = (RelativeLayout) findViewById(R.id.id_tab_bottom_licai);
		mTabBtnMy = (RelativeLayout) findViewById(R.id.id_tab_bottom_my);
		
		hangqing_image = (ImageView) mTabBtnHangqing.findViewById(R.id.btn_tab_bottom_hangqing);
		licai_image = (ImageView) mTabBtnLicai.findViewById(R.id.btn_tab_bottom_licai);
		my_image = (ImageView) mTabBtnMy.findViewById(R.id.btn_tab_bottom_my);
		

		mTabBtnHangqing.setOnClickListener(this);
		mTabBtnLicai.setOnClickListener(this);
		mTabBtnMy.setOnClickListener(this);
		
		// All three fragments are created here, but the "my" page joins mTabs only if the user is
		// logged in. The receiver adds it later with a size check that stops it being added twice.
		realTimeFragment = new RealTimeFragment();
		divisionFragment = new FinManageDivisionFragment();
		myFragment = new MySetFragment();

		mTabs.add(realTimeFragment);
		mTabs.add(divisionFragment);
		//用户已登录时才加入“我的”页面
		if (DbUtil.isLogin(this)) {
			mTabs.add(myFragment);
		}
		
		fm = getSupportFragmentManager();
		// The adapter ignores the list passed in and reads mTabs, so later changes to mTabs show
		// only after notifyDataSetChanged.
		mAdapter = new FragmentViewPagerAdapter(fm, mTabs);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);
	}
	/**
	 * 初始化底部导航的普通和选中图标
	 */
	private void initBitMap() {
		nor_bitmap[0] = R.drawable.hangqing;
		nor_bitmap[1] = R.drawable.celueshi;
		nor_bitmap[2] = R.drawable.mine;
		sel_bitmap[0] = R.drawable.hangqing_focuse;
		sel_bitmap[1] = R.drawable.celueshi_focuse;
		sel_bitmap[2] = R.drawable.mine_focuse;
	}

	/**
	 * 每次选中之前先清楚掉上次的选中状态
	 */
	protected void resetTabBtn() {
		// Sets all three icons and labels to the normal state; callers then highlight the one
		// selected tab.
		hangqing_image.setImageResource(nor_bitmap[0]);
		licai_image.setImageResource(nor_bitmap[1]);
		my_image.setImageResource(nor_bitmap[2]);
		
		((TextView)mTabBtnHangqing.findViewById(R.id.text_tab_bottom_hangqing)).setTextColor(getResources().getColor(R.color.zhuye_tab_textcolor));
		((TextView)mTabBtnLicai.findViewById(R.id.text_tab_bottom_licai)).setTextColor(getResources().getColor(R.color.zhuye_tab_textcolor));
		((TextView)mTabBtnMy.findViewById(R.id.text_tab_bottom_my)).setTextColor(getResources().getColor(R.color.zhuye_tab_textcolor));
		
	}
	/**
	 * ViewPager页面选中回调
	 */
	@Override
	public void onPageSelected(int position) {
		
		// Clears all tabs, then highlights the new one. Selecting position 2 also asks the "my"
		// fragment to reload its user data.
		resetTabBtn();
		switch (position) {
		case 0:
			
			hangqing_image.setImageResource(sel_bitmap[0]);
			((TextView)mTabBtnHangqing.findViewById(R.id.text_tab_bottom_hangqing)).setTextColor(getResources().getColor(R.color.zhuye_tab_textblue));
			break;
		case 1:
			licai_image.setImageResource(sel_bitmap[1]);
			((TextView)mTabBtnLicai.findViewById(R.id.text_tab_bottom_licai)).setTextColor(getResources().getColor(R.color.zhuye_tab_textblue));
			break;
		case 2:
			my_image.setImageResource(sel_bitmap[2]);
			((TextView)mTabBtnMy.findViewById(R.id.text_tab_bottom_my)).setTextColor(getResources().getColor(R.color.zhuye_tab_textblue));
			myFragment.doInitSetPost();//在这个地方刷新一下用户信息页面
			break;
		default:
			break;
		}

		// All pages stay added to the fragment manager, so the pager does not pause them. onPause
		// and onResume are called by hand to mark the page leaving and the page shown. onResume is
		// skipped if the adapter has not yet added that fragment.
		mTabs.get(currentIndex).onPause(); // 调用切换前Fragment的onPause()
		if (mTabs.get(position).isAdded()) {
			mTabs.get(position).onResume(); // 调用切换后Fragment的onResume()
		}
		currentIndex = position;
	}
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
				// 未登录时停在最后一页，跳转到登录界面
				if(mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1 
						&& mTabs.size() ==2 && currentIndex == 1 && !misScrolled) {
					Intent intent = new Intent();
					intent.setClass(MainMenu.this, TraderLogin.class);
					intent.putExtra("title", "请先登录");
					// fromIndex 3 is the same value the "my" tab button sends when it redirects to
					// login.
					intent.putExtra("fromIndex", 3);
					startActivity(intent);
				}
				misScrolled = true;
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			misScrolled = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			misScrolled = true;
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_tab_bottom_hangqing:
            setTabSelection(0);
			break;
		case R.id.id_tab_bottom_licai:
            setTabSelection(1);
			break;
		case R.id.id_tab_bottom_my:
            // The "my" tab opens only for a logged-in user; otherwise the login screen opens, and
            // the page is added later by a broadcast.
            if(DbUtil.isLogin(this)) {
            	setTabSelection(2);
            }else {
            	Intent intent = new Intent();
            	intent.setClass(MainMenu.this, TraderLogin.class);
            	intent.putExtra("title", "请先登录");
            	intent.putExtra("fromIndex", 3);
            	startActivity(intent);
            	
            }
			break;

		default:
			break;
		}
		
	}
	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。
	 */
	@SuppressLint("NewApi")
	private void setTabSelection(int index) {
		
		 // Does nothing when index is already current. Otherwise the page change fires
		 // onPageSelected, which highlights the tab and updates currentIndex.
		 if(currentIndex != index) {
		 resetTabBtn();
		 mViewPager.setCurrentItem(index);
		 }
		
	}
	
	/**
	 * 按两次退出交易家
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at t shows the toast and records t. A second press at t+1500 gives
			// 1500, which is not over 2000, so the activity finishes and System.exit(0) ends the
			// process. A press at t+2500 restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				CustomToast.showToast(getApplicationContext(),"再按一次退出交易家");
				exitTime = System.currentTimeMillis();
			} else {
				 finish();
				 System.exit(0);
			}
			// The back key is consumed in both branches, so the default back handling never closes
			// this activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			System.out.println("MainMenu--->MainMenu中的action：" + action);
			// 登录、注册、找回密码后的当前用户（赢宝地址用）
			queryUserID();
			// The logout action closes the main screen.
			if (("com.mi.trader.zhuxiao.receiver").equals(action)) {
				finish();
			}
			else if (("com.mi.trader.login_success").equals(action) || ("com.mi.trader.login_failer").equals(action)) {
			} 
			else if (("com.mi.trader.exchange_mt4").equals(action)) {
			    	System.out.println("MainMenu--->查看显示页面4");
			    	// Stores a user row built from the saved login account, password, user name
			    	// and image URL, the current time, and the accountType and mt4id extras of the
			    	// broadcast.
			    	new DbHelper(mContext).updateUserInfo(DbUtil.getLoginAccount(mContext), DbUtil.getLoginPassword(mContext),
			    			DateUtil.getNowDate("yyyy-MM-dd HH:mm:ss"), DbUtil.getUserName(mContext),
			    			intent.getStringExtra("accountType"), intent.getStringExtra("mt4id"), DbUtil.getImageUrl(mContext));
	        }else if (("com.mi.trader.from_trader_my_login").equals(action)) {
	        	// The size check keeps myFragment from being added twice. notifyDataSetChanged
	        	// makes the pager count 3 so that page 2 exists before it is selected.
	        	if(mTabs.size() < 3) {
					mTabs.add(myFragment);
				}
				mAdapter.notifyDataSetChanged();
				mViewPager.setCurrentItem(2);
			} else if (("com.mi.trader.from_trader_my_register").equals(action)) {
				// After registering or recovering a password, the page is shown only if the
				// database now holds a logged-in user.
				if (DbUtil.isLogin(mContext)) {
					if(mTabs.size() < 3) {
						mTabs.add(myFragment);
					}
					mAdapter.notifyDataSetChanged();
					mViewPager.setCurrentItem(2);
				}
			}else if (("com.mi.trader.forget_finish_activity").equals(action)) {
				if (DbUtil.isLogin(mContext)) {
					if(mTabs.size() < 3) {
						mTabs.add(myFragment);
					}
					mAdapter.notifyDataSetChanged();
					mViewPager.setCurrentItem(2);
				}
			}else if (("com.mi.trader.from_trader_nologin").equals(action)) {
				// These actions add the page but leave the current page as it is.
				if(mTabs.size() < 3) {
					mTabs.add(myFragment);
				}
				mAdapter.notifyDataSetChanged();
			} else if (("com.mi.trader.from_trader.register").equals(action)) {
				if (DbUtil.isLogin(mContext)) {
					if(mTabs.size() < 3) {
						mTabs.add(myFragment);
					}
					mAdapter.notifyDataSetChanged();
				}
			}  else if (("com.mi.trader.from_save_stragist").equals(action)) {
				if(mTabs.size() < 3) {
					mTabs.add(myFragment);
				}
				mAdapter.notifyDataSetChanged();
			} 
			else if (("com.mi.trader.from_trader_binding").equals(action)) {
				// 重新登录，记下服务端的默认MT4账户
				Intent relogin = new Intent("com.mi.trader.service.ReLoginService");
				relogin.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
				relogin.putExtra("typename", "bindingmt4");
				// The static activity reference is set before the broadcast goes out, so the
				// re-login service can reach this screen when it handles the bindingmt4 request.
				ReLoginService.currentActivity = MainMenu.this;
				sendBroadcast(relogin);
			}
			
		}
	};

	@Override
	protected void onDestroy() {
		// Matches the registration in onResume.
		this.unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 from any started activity moves the pager to page 2, whatever the
		// requestCode.
		switch (resultCode) {
		case 1:
			mViewPager.setCurrentItem(2);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Instead of letting the pager own fragments, each fragment is added to the manager with no
	 * container, and its view is placed into the pager by hand. instantiateItem returns that view,
	 * which is why isViewFromObject compares by identity.
	 */
	class FragmentViewPagerAdapter extends PagerAdapter {

	    private FragmentManager fragmentManager;
	    private int currentPageIndex = 0;

	    public FragmentViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
	        this.fragmentManager = fragmentManager;
	    }

		@Override
	    public int getCount() {
	        return mTabs.size();
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        return view == object;
	    }

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        // Only the view is removed. The fragment stays added, so the next instantiateItem puts
	        // the same view back.
	        container.removeView(mTabs.get(position).getView());
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {
	        Fragment fragment = mTabs.get(position);

	        // The tag is the fragment's simple class name. executePendingTransactions runs the add
	        // at once, so getView below returns the created view.
	        if (!fragment.isAdded()) {
	            FragmentTransaction ft = fragmentManager.beginTransaction();
	            ft.add(fragment, fragment.getClass().getSimpleName());
	            ft.commitAllowingStateLoss();

	            fragmentManager.executePendingTransactions();
	        }

	        // A view that already has a parent cannot be added again without an exception, so it
	        // is added only when detached.
	        if (fragment.getView().getParent() == null) {
	            container.addView(fragment.getView());
	        }

	        return fragment.getView();
	    }
	    
	    public int getCurrentPageIndex() {
	        return currentPageIndex;
	    }
	}
	
	/**
	 * Sends a version request with action App_Ioschar and source android. On success, every
	 * returned entry is copied into mList, and the first entry's status is parsed as an integer.
	 * Example: versionCode 12 and status "13" give 12 < 13, so message 1 is sent and the update
	 * dialog appears.
	 */
	private void HttpversionCode() {
		mList = new ArrayList<VisonCodeEntity>() ;
		VisonCodeReq visonCodeReq = new VisonCodeReq();
		visonCodeReq.setAction("App_Ioschar");
		visonCodeReq.setSource("android");
		GsonServlet<VisonCodeReq, VisonCodeRes> gs = new GsonServlet<VisonCodeReq, VisonCodeRes>(
				"http://api.example", this);
		gs.request(visonCodeReq, VisonCodeRes.class);
		gs.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<VisonCodeReq, VisonCodeRes>() {
					@Override
					public void onResponseEndSuccess(VisonCodeReq commonReq, VisonCodeRes commonRes,
							String errmsg, int responseCode) {
						if (commonRes != null) {
							for (int i = 0; i < commonRes.getData().size(); i++) {
								mList.add(commonRes.getData().get(i));
							}
							// 服务端版本号大于当前版本时提示更新
							if(versionCode < Integer.parseInt(mList.get(0).getStatus())) {
								// The dialog goes through mHandler, so it is built on the thread
								// that created the activity, whatever thread the response arrives
								// on.
								Message msg = new Message();
								msg.what = 1;
								mHandler.sendMessage(msg);
							}
							
						}
					}

					@Override
					public void onResponseEnd(VisonCodeReq commonReq, VisonCodeRes commonRes,
							boolean isResultOK, String errmsg, int responseCode) {
					}

					@Override
					public void onResponseEndErr(VisonCodeReq commonReq, VisonCodeRes commonRes, String errmsg,
							int responseCode) {
					}

				});
	}
	
	/**
	 * Handles only message 1, the new-version dialog; both of its buttons just dismiss it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
				dialog.setMessage("《交易家》新版本发布啦！快去市场下载更新吧！");
				dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.dismiss();
					}
				});
				dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.dismiss();
					}
				});
				AlertDialog dialog2 = dialog.create();
				dialog2.show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
}
