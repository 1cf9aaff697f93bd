/*
 * Sends messages to the server on its own thread: setMsg stores a TranObject and wakes run, which
 * writes that object's symbol plus CRLF and then sleeps until a different object is set.
 * setStart(false) ends the loop, after which the writer and socket are closed.
 */
package com.mi.trader.client;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * 
 * 此线程用于向服务端发送消息
 *
 */
public class ClientOutputThread extends Thread{
	private Socket socket;//用来保存客户端连接服务器返回的SOCKET值

	private PrintWriter pw = null;
	private volatile boolean isStart = true;
	private Gson gson;
	private volatile TranObject msg;
	
	public ClientOutputThread(Socket socket){
		this.socket = socket;
		gson = new Gson();
		try {
			pw = new PrintWriter(socket.getOutputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置用户消息发送开关
	 * */
	public void setStart(boolean isStart){
		this.isStart = isStart;
	}
	
	/**
	 * 设置用户要发给服务端的消息
	 * */
	public void setMsg(TranObject msg){
		this.msg = msg;
		
		// msg must not be null, because toString here would throw before the thread is woken.
		Log.d("onDestroy:", msg.toString());
		/**
		 * 唤醒线程
		 * */
		synchronized (this) {
			notify();
		}
	}
	
	@Override
	public void run() {
		try {
			while(isStart){
				if(msg != null){
					TranObject sent = msg;
					String gsonStr = gson.toJson(sent, sent.getClass());
					System.out.println("客户端向服务端发送的消息gsonStr="+gsonStr);
					//通过PrintWriter将客户端输入的信息发送服务器 
					pw.write(sent.getSymbol()+"\r\n");//发送数据  
		            // readLine()方法是在读取到bufferReader的换行、回车的时候结束的,所以这里一定要判断换行符号  
					pw.flush();//发送  
					
					/**
					 * 休眠用户发送消息的线程，等待用户再次发送消息（发送期间已设置的新消息不再等待）
					 * */
					synchronized (this) {
						// The check compares identity, so calling setMsg again with the same
						// object does not resend it. A stop requested during the wait takes effect
						// only once a new object arrives, and that object is then not sent.
						while (msg == sent) {
							wait();
						}
					}
				}
			}
			pw.close();
			if(socket!=null){
				socket.close();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
