/*
 * Shared constants with no behaviour: integer codes that callers tell apart only by value, and
 * strings used as broadcast intent actions, a permission name and a preferences file name.
 * MESSAGEACTION and REALTIMEMESSAGE hold the same action string, so a receiver registered for
 * either one also gets broadcasts sent with the other.
 */
package com.mi.trader.constants;

/**
 * 
 * 常量类
 * 
 * */
public class ConstantsUtil {

	/**
	 * 首页获取评论图表等消息提醒
	 * */
	public static final String MESSAGEACTION = "com.mi.trader.message";
		
	/**
	 * These three are not final, so any class can reassign them. Unlike the final ints they are
	 * not compile-time constants, so they cannot be used as switch case labels.
	 */
	public static int CMD_STOP_SERVICE = 0;
	public static int CMD_RESET_SERVICE = 1;
	public static int CMD_ReLogin_SERVICE = 2;
	/** 本应用自己的广播才能送到的接收器所要的权限（签名级，见AndroidManifest） */
	public static final String BROADCAST_PERMISSION = "com.mi.trader.permission.BROADCAST";
	/**
	 * Final primitive and String constants are inlined into calling classes at compile time, so a
	 * changed value here takes effect only after every user is recompiled. SERVER and DEALER hold
	 * the same values as CMD_ReLogin_SERVICE and CMD_RESET_SERVICE, so one value check cannot mix
	 * the two groups.
	 */
	public static final int SERVER = 2;
	public static final int DEALER = 1;
	public static final int DOCUMENTYPE = 3;		//editText
	
	/**
	 * From here to FINMANAGERSHOWCHART the values run from 4 to 16 without gaps, so a new code
	 * must take a value outside that run.
	 */
	public static final int SUCCESS = 4;
	public static final int POSITION = 5;
	public static final int HISTORY = 6;
	public static final int STRATEGIST = 7;
	public static final int MAINHEADERINFO = 8;
	public static final int FAILER = 9;
	public static final int MT4LIST = 10;
 
		
	
	/**
	 * 获取财经日历listView信息
	 * */
	public static final int FINMANAGEDIVLIST = 11;
	public static final int FINMANAGEREFRESH = 12;
	/**
	 * 获取财经日历html信息
	 * */
	public static final int FINMANAGERSHOWHeader = 13;
	
	/**
	 * 获取财经持仓信息
	 * */
	public static final int FINMANAGERSHOWPOSITION = 14;
	
	/**
	 * 获取财经历史信息
	 * */
	public static final int FINMANAGERSHOWHISTORY = 15;
	
	/**
	 * 获取财经K线图信息
	 * */
	public static final int FINMANAGERSHOWCHART = 16;
	
	/**
	 * FINMANAGERFAVOR, RELOGIN and SEARCH all hold 17. A switch may have only one case per value,
	 * so code that compares against these cannot tell the three apart.
	 */
	public static final int FINMANAGERFAVOR = 17;
	
	/**
	 * 保存用户账号密码
	 * */
	public static final  String SAVE_USER = "saveUser";	
	
	/**
	 * RELOGIN is an int code, separate from the action string RELOGIN_SERVICE_ACTION further down
	 * and from CMD_ReLogin_SERVICE, whose value is 2.
	 */
	public static final int RELOGIN = 17;
	public static final int SETFOLLOWAY = 18;
	public static final int INITFECTHMONEY = 19;
	public static final int POSTFECTHMONEY = 20;
	public static final int SEARCH = 17;
	/**
	 * WEB_VIEW skips 21, which no constant in this class uses.
	 */
	public static final int WEB_VIEW = 22;
	/**
	 * 详情页面结束提示接收广播
	 * */
	public static final String FINISH_ACTIVITY = "com.mi.trader.receiver";

	/**
	 * 请求策略帐号产品广播
	 * */
	public static final String ADD_TO_STRATEGIST = "com.mi.trader.add_to_strategist";
	
	/**
	 * 切换mt4账号
	 * */
	public static final String EXCHANGE_MT4ACCOUNT = "com.mi.trader.exchange_mt4";
	
	/**
	 * 获取MT4账号列表
	 * */
	public static final String GET_MT4_LIST = "com.mi.trader.get_mt4_list";
	
	/**
	 * 删除MT4账号列表
	 * */
	public static final String DELETE_MT4 = "com.mi.trader.delete_mt4";
	
	/**
	 * 默认MT4账号
	 * */
	public static final String DEFAULT_MT4 = "com.mi.trader.default_mt4";
	
	/**
	 * 添加MT4账号
	 * */
	public static final String ADD_MT4_ACCOUNT = "com.mi.trader.add_mt4";
	
	/**
	 * 绑定MT4账号
	 * */
	public static final String BINDING_MT4_ACCOUNT = "com.mi.trader.bind_mt4";
	
	/**
	 * 编辑删除MT4账号
	 * */
	public static final String EDIT_MT4_ACCOUNT = "com.mi.trader.edit_mt4";

	/**
	 * 自选策略
	 * */
	public static final String FROM_SAVE_STRAGIST = "com.mi.trader.from_save_stragist";

	/**
	 * 我的关注页面广播
	 * */
	public static final String MY_SAVE_STRAGIST = "com.mi.trader.my_save_stragist";

	/**
	 * 用户注册完成
	 * */
	public static final String FINISH_GLOBALSET = "com.mi.trader.finish_globalset";

	/**
	 * 验证绑定mt4账号广播
	 * */
	public static final String BINDING_MT4 = "com.mi.trader.bindingmt4_RegisterBinding";

	/**
	 * 获取头像广播
	 * */
	public static final String CALL_HEAD = "com.mi.trader.call_head";

	/**
	 * 更新头像广播
	 * */
	public static final String DOCUMENT_HEAD = "com.mi.trader.document_head";

	/**
	 * Intent filters compare action strings exactly, and the strings here mix dots and underscores
	 * after the package prefix. Senders and receivers should therefore reference these constants
	 * rather than retype the text.
	 */
	public static final String DOCUMENT_EDIT_SAVE = "com.mi.trader.document.edit.save";

	/**
	 * 策略界面头像通知栏广播
	 * */
	public static final String STRATE_GENDAN = "com.mi.trader.strate_gendan";
	/**
	 * 服务器选择
	 * */
	public static final String SELECT_SERVER = "com.mi.trader.select_server";
	/**
	 * 系列选择
	 * */
	public static final String SELECT_TRADER = "com.mi.trader.select_trader";
	/**
	 * 虚拟账户头像
	 * */
	public static final String TRADER_ACCOUNT_HEAD = "com.mi.trader.trader_account_head";
	/**
	 * 取消我的关注
	 * */
	public static final String REMOVE_STRAGIST = "com.mi.trader_remove_stragist";
	/**
	 * 保存策略设置信息
	 * */
	public static final String SAVE_CELUE_SET = "com.mi.trader_save_celue_set";
	/**
	 * 设置采集信息的帐号
	 * */
	public static final String SET_COLLECT_ACCOUNT = "com.mi.trader.set_collect_account";
	/**
	 * 获取模拟盘的用户图像
	 * */
	public static final String GET_PRIVATE_MAIN_IMAGE = "com.mi.trader_get_private_main_image";
	/**
	 * 第一次登陆
	 * */
	public static final String FORGET_FINISH_ACTIVITY = "com.mi.trader.forget_finish_activity";

	/**
	 * 推送所有数据--单个通知栏信息
	 * */
	public static final String REALTIMEMESSAGE = "com.mi.trader.message";

	public static final String RELOGIN_SERVICE_ACTION = "com.mi.trader.service.ReLoginService";

	public static final String FINISH_ZHUXIAO_ACTIVITY = "com.mi.trader.zhuxiao.receiver";
	public static final String REFRESH_CURRENT_ACTIVITY = "com.mi.trader.refresh.data";
	public static final String INIT_STRATEGIST = "com.mi.trader.init_strategist";
	public static final String INIT_COLLECT_INFO = "com.mi.trader.init_collect_info";
	public static final String DELETE_COLLECT_INFO = "com.mi.trader.delete_collect_info";
	public static final String NEW_COLLECT_INFO = "com.mi.trader.new_collect_info";
	public static final String SUGGESTION_POST = "com.mi.trader.suggest_post";

	/**
	 * Success and failure are separate actions, so a receiver that needs either outcome must add
	 * both to its IntentFilter.
	 */
	public static final String LOGIN_SUCCESS = "com.mi.trader.login_success";
	public static final String LOGIN_FAILER = "com.mi.trader.login_failer";
	public static final String REGISTER_SUCCESS = "com.mi.trader.register_success";
	public static final String INIT_GLOBALSET = "com.mi.trader.init_globalset";

	public static final String GENSUI_START = "com.mi.trader.gensui_start";
	public static final String GENSUI_DELETE = "com.mi.trader.gensui_delete";
	public static final String INIT_GENSUI_DETAIL = "com.mi.trader.init_gensui_detail";
	public static final String INIT_GENSUI = "com.mi.trader.init_gensui";
	public static final String STRAGIST_DOC_SITUATION = "com.mi.trader.stragist_doc";
	public static final String STRAGIST_POS_SITUATION = "com.mi.trader.stragist_pos";

	public static final String GENSUI_DETAIL_FINISH = "com.mi.trader.gensui_detail_finish";
	public static final String INIT_HISTORY = "com.mi.trader.init_history";
	public static final String INIT_POSITION = "com.mi.trader.init_position";
	public static final String INIT_PERSON_ZHUYE = "com.mi.trader.init_person_zhuye";
	public static final String INIT_STRATE_HEAD = "com.mi.trader.init_strate_head";
	public static final String INIT_CASHOUT = "com.mi.trader.init_cashout";
	public static final String IMIDETE_CASHOUT = "com.mi.trader.imidete_cashout";

	public static final String SET_FOLLOW_WAY = "com.mi.trader.set_follow_way";
	public static final String INIT_FETCH_MONEY = "com.mi.trader.init_fetch_money";
	public static final String POST_FETCH_MONEY = "com.mi.trader.post_fetch_money";

	/**
	 * 单条消息已读广播
	 * **/
	public static final String SINGLE_READ_MESSAGE = "com.mi.trader.single_read_message";

	public static final String NOT_READ_MESSAGE = "com.mi.trader.not_read_message";
	public static final String REFRESH_MENU_LIST = "com.mi.trader.refresh_menu";
	/**
	 * This is a SharedPreferences file name, not an action. Changing it makes the app open a new,
	 * empty file, and values saved under the old name are no longer read.
	 */
	public static final String SHAREDPREFERENCES_NAME = "first_pref";
	public static final String REFRESH_FINMANDIV_LIST = "com.mi.trader.refresh_finmandiv";
	public static final String REFRESH_MENU_LIST2 = "com.mi.trader.refresh_menu2";
	public static final String UPLOAD_IMAGE_TIME = "com.mi.trader.upload_image_time";
	public static final String USER_NO_LOGIN = "com.mi.trader.no_login";

	/**
	 * FROM_TRADER_LOGIN uses an underscore where FROM_TRADER_REGISTER uses a dot; the two are
	 * distinct strings and need separate filter entries.
	 */
	public static final String FROM_TRADER_LOGIN = "com.mi.trader.from_trader_nologin";
	public static final String FROM_TRADER_REGISTER = "com.mi.trader.from_trader.register";

	public static final String FROM_TRADER_MY_LOGIN = "com.mi.trader.from_trader_my_login";
	public static final String FROM_TRADER_MY_REGISTER = "com.mi.trader.from_trader_my_register";
	public static final String FAVOR_STRAGIST = "com.mi.trader.favor_stragist";

	public static final String FROM_TRADER_BINDING = "com.mi.trader.from_trader_binding";

	public static final String REFRESH_MT4_LIST = "com.mi.trader.refresh_mt4";
	public static final String CHANGE_PASSWORD = "com.mi.trader.change_password";
}
