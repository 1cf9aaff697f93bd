package com.mi.trader.client;

/**
 * 
 * 消息接受监听器
 * 
 * 
 * */
public interface MessageListener {

	/**
	 * 当接受到服务器端的消息时执行此方法
	 * @param msg
	 * */
	public void Message(TranObject msg);
}
