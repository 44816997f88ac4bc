/*
 * Library-side GCM callback service that posts no notifications. It builds itself with the
 * configured "gcmSenderId", passes a new registration ID to libExtension.registerWithServer, and
 * unregisters from the server only when RegistrationStore says the device is registered. Each
 * message intent is handed unchanged to libExtension.handleBroadcast, and errors are only logged.
 */
package net.jalnedor.dev.libExtension;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import unnamed.RegistrationStore;

/**
 * GCM 提供のIntentServiceをベースにしたクラス
 */
public class GCMIntentService extends GCMBaseIntentService {
	/**
	 * コンストラクタ
	 */
	public GCMIntentService() {
		super(libExtension.getConfig("gcmSenderId"));
	}

	/**
	 * GCMサーバ登録完了時に走るメソッド
	 * GCM用のデバイスIDを取得
	 * 
	 * @param context
	 * @param regId
	 */
	@Override
	protected final void onRegistered(Context context, String regId) {
		Log.i("GCMIntentService", "Device registered: regId = " + regId);
		// The server registration is driven directly from this callback.
		libExtension.registerWithServer(context, regId);
	}

	/**
	 * GCMサーバ登録解除時に走るメソッド
	 * 
	 * @param context
	 * @param regId
	 */
	@Override
	protected final void onUnregistered(Context context, String regId) {
		Log.i("GCMIntentService", "Device unregistered");
		// The server-side unregister is skipped when RegistrationStore has no registration
		// recorded, so the callback is only logged.
		if (RegistrationStore.isRegistered(context)) {
			libExtension.unregisterWithServer(context, regId);
		} else {
			Log.i("GCMIntentService", "Ignoring unregister callback");
		}
	}

	/**
	 * メッセージ受信時に走るメソッド
	 * 
	 * @param context
	 * @param intent
	 */
	@Override
	protected final void onMessage(Context context, Intent intent) {
		Log.i("GCMIntentService", "Received message");
		// No parsing happens here; the whole intent is forwarded to handleBroadcast.
		libExtension.handleBroadcast(context, intent);
	}

	/**
	 * メッセージの削除時に走るメソッド
	 */
	@Override
	protected final void onDeletedMessages() {
		Log.i("GCMIntentService", "Received deleted messages notification");
	}

	/**
	 * エラー発生時の処理
	 * 
	 * @param errorId
	 */
	@Override
	public final void onError(String errorId) {
		Log.i("GCMIntentService", "Received error: " + errorId);
	}

	/**
	 * エラー回復時の処理
	 * 
	 * @param context
	 * @param errorId
	 */
	@Override
	protected final boolean onRecoverableError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received recoverable error: " + errorId);
		// The base class result is returned unchanged, so retry behaviour stays the GCM library's.
		return super.onRecoverableError(context, errorId);
	}
}
