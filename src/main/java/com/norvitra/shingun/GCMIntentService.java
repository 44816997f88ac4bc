/*
 * Handles GCM callbacks for the app, with the sender ID read from the libExtension config key
 * "gcmSenderId" when the service is constructed. A new registration ID goes to
 * libExtension.onRegistrationId. An unregistration is forwarded to the server only when
 * RegistrationStore reports the device as registered. Each received message is first posted as a
 * status-bar notification that opens GateActivity with the message text, and the intent is then
 * passed to libExtension.handleBroadcast. Errors and deleted-message notices are only logged.
 */
package com.norvitra.shingun;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

import net.jalnedor.dev.libExtension.libExtension;
import net.jalnedor.dev.tank.GateActivity;

import unnamed.RegistrationStore;
import unnamed.Logger;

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
		// Log: このデバイスがレジストレーションを完了した。
		Logger.info("GCMIntentService", "Device registered: regId = " + regId);

		// 登録IDをセット
		libExtension.onRegistrationId(regId);
	}

	/**
	 * GCMサーバ登録解除時に走るメソッド
	 * 
	 * @param context
	 * @param regId
	 */
	@Override
	protected final void onUnregistered(Context context, String regId) {
		// Log: このデバイスが登録解除された。
		Logger.info("GCMIntentService", "Device unregistered");

		// A server-side unregistration is requested only while RegistrationStore still marks this
		// device as registered; otherwise the callback is logged and dropped.
		if (RegistrationStore.isRegistered(context)) {
			// デバイスの登録解除
			libExtension.unregisterWithServer(context, regId);
		} else {
			Logger.info("GCMIntentService", "Ignoring unregister callback");
		}
	}

	/**
	 * メッセージ受信時に走るメソッド
	 * ステータスバーにお知らせを興す。
	 * 
	 * @param context
	 * @param intent
	 */
	@Override
	protected final void onMessage(Context context, Intent intent) {
		// Log: コールバックあった
		Logger.info("GCMIntentService", "Received message");

		/* ステバーの通知を処理する */
		String message = intent.getExtras().getString("message").toString();
		// The current time is used as the notification's timestamp, so the status bar shows when
		// the message arrived.
		long when = System.currentTimeMillis();// 現在時刻を返す

		// 1. Notification Managerを取得
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// 2. Notificationオブジェクトを作成
		Notification notification = new Notification(R.drawable.icon, message,
				when);

		// 3. Expanded Message Titleに表示する文字列を作成
		String title = context.getString(R.string.app_name);// アプリ名に紐付ける。

		// 4. Intent(起動クラス)とIntentのクリック時に起動する画面を設定
		Intent notificationIntent = new Intent(context, GateActivity.class);

		// 5. Intentの中身にメッセージを詰める。
		notificationIntent.putExtra("message", message);

		// 6. Activity が起動するときのタスクを設定。既存の画面があればそれを前面に出す。
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// 7. PendingIntentを生成
		/*
		 * このPendingIntentは1.のNotification Managerからすれば未来において 発動させるIntentというように言える
		 */
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
		// "message" extra. Together with notification ID 0 below, each new message replaces the
		// previous notification, and tapping it opens GateActivity with the latest text.
		notification.setLatestEventInfo(context, title, message, contentIntent);

		// 8. Notificationオブジェクトにフラグを設定
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// タップ時に通知を消す

		// 9. Notificationを発行
		mNotificationManager.notify(0, notification);// 指定したIDでこの通知を指定でき、あとで通知の変更をすることができます。

		// ステバー通知終わり
		libExtension.handleBroadcast(context, intent);
	}

	/**
	 * メッセージの削除時に走るメソッド
	 */
	@Override
	protected final void onDeletedMessages() {
		// Nothing is refetched here; the event is only logged.
		Logger.info("GCMIntentService", "Received deleted messages notification");
	}

	/**
	 * エラー発生時の処理
	 * 
	 * @param errorId
	 */
	@Override
	public final void onError(String errorId) {
		// Errors are only logged, with no retry or user notice from this class.
		Logger.info("GCMIntentService", "Received error: " + errorId);
	}

	/**
	 * エラー回復時の処理
	 * 
	 * @param context
	 * @param errorId
	 */
	@Override
	protected final boolean onRecoverableError(Context context, String errorId) {
		Logger.info("GCMIntentService", "Received recoverable error: " + errorId);
		// The base implementation's return value is passed through unchanged; the GCM library uses
		// it to decide whether to retry.
		return super.onRecoverableError(context, errorId);
	}
}
