/*
 * Receives server messages on its own thread: the constructor wraps the socket's input in a UTF-8
 * line reader, and run parses each line as JSON into a TranObject for the MessageListener.
 * setStart(false) ends the loop, after which the reader and socket are closed.
 */
package com.mi.trader.client;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * 
 * 此线程专门用于接受服务器端发送过来的消息
 * 
 * */
public class ClientInputThread extends Thread{
	
	private Socket socket;//用来保存客户端连接服务器返回的SOCKET值

	private BufferedReader reader;
	private boolean isStart = true;
	private Gson gson;
	private TranObject msg;
	
	private MessageListener messageListener;
	
	public ClientInputThread(Socket socket){
		this.socket = socket;
		gson = new Gson();
		try {
			//得到接受服务器发送消息的输入流
			reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),"UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置接受消息的监听器
	 * 
	 * @param listener
	 */
	public void setMessageListener(MessageListener listener){
		messageListener = listener;
	}
	
	/**
	 * 设置用户消息接收开关
	 * */
	public void setStart(boolean isStart){
		this.isStart = isStart;
	}
	
	@Override
	public synchronized void run() {
		try {
			// The flag is read only between lines, so a thread blocked in readLine stops only
			// after the next line arrives or the stream ends.
			while (isStart) {
				if(reader != null){
					try {
						 String gsonStr = reader.readLine();
						 // At end of stream readLine returns null and Gson then yields null, so
						 // the listener receives null just as it does on a read failure.
						 msg = gson.fromJson(gsonStr, TranObject.class);
						 // Set the listener before start: without one this throws a
						 // NullPointerException, which the catch below prints, and the message is
						 // dropped.
						 messageListener.Message(msg);
						 msg = null;
					} catch (IOException e) {
						// 读取失败（网络断开、连接被重置）时和读到流末尾一样，以null通知连接已结束
						e.printStackTrace();
						messageListener.Message(null);
					} catch (Exception e) {
						e.printStackTrace();
					}finally{
						 System.gc();
					}
				}
			}
			
			// 关闭此输入流并释放与该流关联的所有系统资源
			reader.close();
			if (socket != null) {
				// 关闭此套接字
				socket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
