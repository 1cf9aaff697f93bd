/*
 * Keeps one socket to a quote server and broadcasts each TranObject it receives as the "message"
 * extra of a com.mi.trader.message intent. Every start command runs connect on a new thread. The
 * first call opens the socket and starts an input thread and an output thread; later calls only
 * hand the new symbol to the output thread. connect and close are synchronized on the service so
 * they never overlap, and the destroyed flag makes any connect that begins after onDestroy return
 * at once.
 */
package com.mi.trader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mi.trader.client.ClientInputThread;
import com.mi.trader.client.ClientOutputThread;
import com.mi.trader.client.MessageListener;
import com.mi.trader.client.TranObject;
import com.mi.trader.config.Config;

import java.io.IOException;
import java.net.Socket;

/**
 * 实时行情服务：连接行情服务器，发送品种，把收到的行情以广播com.mi.trader.message发出
 */
public class GetRealTimeService extends Service {
	private Socket socket;
	private ClientInputThread inputThread;
	private ClientOutputThread outputThread;
	/**
	 * Volatile because onDestroy writes it while worker threads running connect read it.
	 */
	private volatile boolean destroyed = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A missing breed extra is replaced, so the symbol is never null.
		final String breed = intent.getStringExtra("breed") == null ? "" : intent.getStringExtra("breed");
		// Socket work runs off the main thread, where Android does not allow network I/O.
		new Thread() {
			@Override
			public void run() {
				connect(breed);
			}
		}.start();
		// The system does not restart the service on its own after killing it.
		return START_NOT_STICKY;
	}

	/**
	 * 未连接时先连接服务器，然后发送要接收的品种
	 */
	private synchronized void connect(String breed) {
		if (destroyed) {
			return;
		}
		TranObject msg = new TranObject();
		msg.setSymbol(breed);
		try {
			// socket is null both before the first connect and after close, so a start that comes
			// after the server dropped the connection opens a new one.
			if (socket == null) {
				socket = new Socket(Config.MESSAGEURL, Config.PORT);
				inputThread = new ClientInputThread(socket);
				inputThread.setMessageListener(new MessageListener() {
					@Override
					public void Message(TranObject msg) {
						if (msg == null) {
							// 服务器关闭了连接，下次启动时重连
							close();
							return;
						}
						Intent intent = new Intent("com.mi.trader.message");
						intent.putExtra("message", msg);
						sendBroadcast(intent);
					}
				});
				outputThread = new ClientOutputThread(socket);
				// The first symbol is set before either thread starts.
				outputThread.setMsg(msg);
				inputThread.start();
				outputThread.start();
			} else {
				// With a live connection only the symbol changes, and no new socket is opened.
				outputThread.setMsg(msg);
			}
		} catch (IOException e) {
			// If the socket cannot be opened, socket stays null and the next start command tries
			// again.
			e.printStackTrace();
		}
	}

	private synchronized void close() {
		if (socket == null) {
			return;
		}
		// Both threads are told to stop before the socket closes, and the output thread is also
		// interrupted.
		inputThread.setStart(false);
		outputThread.setStart(false);
		outputThread.interrupt();
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Cleared so that the next connect opens a fresh socket.
		socket = null;
	}

	@Override
	public void onDestroy() {
		// Set first, so that a connect still waiting for the lock returns without opening a
		// socket.
		destroyed = true;
		// close runs on its own thread so that closing the socket stays off the main thread.
		new Thread() {
			@Override
			public void run() {
				close();
			}
		}.start();
		super.onDestroy();
	}
}
