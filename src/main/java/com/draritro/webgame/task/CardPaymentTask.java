/*
 * Submits a prepaid-card payment on a background thread and reports the outcome on the UI thread.
 * The constructor only stores the card, order and signing values. onPreExecute shows a progress
 * dialog, and doInBackground passes the stored values to NetworkClient.send through
 * requestPayment. onPostExecute closes the spinner and reads the returned map's code and message.
 * Code 0 shows a one-button dialog and records a per-carrier success event, code 1 shows the
 * server message, and a missing code or map ends in a toast.
 */
package com.draritro.webgame.task;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.net.NetworkClient;
import com.draritro.webgame.util.DeviceInfo;
import com.draritro.webgame.util.Logger;
import com.draritro.webgame.view.dialog.MessageDialog;

import java.util.Map;

/**
 * 充值卡支付提交任务
 */
public final class CardPaymentTask extends AsyncTask {
	/**
	 * Used only on the UI thread, for dialogs, toasts, analytics events and looking up resources
	 * by name.
	 */
	Activity activity;
	private String appId;
	private String appKey;
	private String userName;
	private int amount;
	private String cardNumber;
	private String cardPassword;
	private String cardSerial;
	private String channel;
	private String orderId;
	private String faceValue;
	private String carrier;
	private String remark;
	private String callbackUrl;
	private String sign;
	private String timestamp;
	private String payType;
	private static final String TAG = "Cardask";
	/**
	 * Created in onPreExecute and dismissed and cleared in onPostExecute, so it is on screen only
	 * while the request runs.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Holds the most recently built message dialog; each build replaces it.
	 */
	Dialog dialog;

	public CardPaymentTask(Activity activity, String appId, String appKey, String userName, int amount,
			String cardNumber, String cardPassword, String cardSerial, String channel, String orderId,
			String faceValue, String carrier, String remark, String callbackUrl, String sign, String timestamp,
			String payType ) {

		try {
			Logger.log(TAG, "执行异步线程构造方法");
			this.activity = activity;
			this.appId = appId;
			this.appKey = appKey;
			this.userName = userName;
			this.amount = amount;
			this.cardNumber = cardNumber;
			this.cardPassword = cardPassword;
			this.cardSerial = cardSerial;
			this.channel = channel;
			this.orderId = orderId;
			this.faceValue = faceValue;
			this.carrier = carrier;
			this.remark = remark;
			this.callbackUrl = callbackUrl;
			this.sign = sign;
			this.timestamp = timestamp;
			this.payType = payType;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			Logger.log(TAG, "异步操作执行结束");

			// Dismissed before the result is inspected, so the spinner closes whatever comes back,
			// including null.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// doInBackground returns either the map from NetworkClient.send or null when the
			// request threw or payType matched neither branch.
			Map map = (Map) result;
			Logger.log(TAG, "result=" + map);
			if (map != null && !"".equals(map)) {

				String code = (String) map.get("code");
				Logger.log(TAG, "code=" + code);
				if (code != null && !"".equals(code)) {
					// Only codes 0 and 1 are handled here.
					if ("0".equals(code)) {
						// Concatenating turns a null message into the text null instead of
						// throwing.
						String messageInfo = (String) map.get("message") + "";
						// Dialog building has its own try, so a missing resource or view does not
						// skip the analytics events below.
						try {
							dialog = new Dialog(activity, activity.getResources().getIdentifier("", "style", activity.getPackageName()));
							dialog.setContentView(activity.getResources().getIdentifier("kkk_dialog", "layout", activity.getPackageName()));
							TextView titleView = (TextView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_title", "", activity.getPackageName()));
							TextView messageView = (TextView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_message", "",activity.getPackageName()));
							ImageView okButton = (ImageView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_ok", "",activity.getPackageName()));
							ImageView cancelButton = (ImageView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_cancle", "", activity.getPackageName()));
							titleView.setText("");
							messageView.setText(messageInfo);
							okButton.setOnClickListener(new DialogOkListener(this));
							cancelButton.setVisibility(View.GONE);
							dialog.show();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						// Records one success event in both MobileProbe and MobileLog for the
						// matching carrier; a null carrier throws here and is caught by the outer
						// handler, after the dialog has already been shown.
						if (carrier.equals("")) {
							Logger.log(TAG, "");
							MobileProbe.onEvent(activity, "移动卡支付成功", 1L);
							MobileLog.onEvent(activity, "", 1L);
						} else if (carrier.equals("UNICOM")) {
							Logger.log(TAG, "");
							MobileProbe.onEvent(activity, "联通卡支付成功", 1L);
							MobileLog.onEvent(activity, "", 1L);
						} else if (carrier.equals("TELECOM")) {
							Logger.log(TAG, "");
							MobileProbe.onEvent(activity, "电信卡支付成功", 1L);
							MobileLog.onEvent(activity, "", 1L);
						}
					} else if ("1".equals(code)) {
						String messageInfo = (String) map.get("message");
						MessageDialog.show(activity, "",
								messageInfo + "");
					}
				} else {
					Toast.makeText(activity,
							"",
							Toast.LENGTH_LONG).show();
				}
			} else {
				// With no map, the device's connectivity decides which toast is shown.
				if (DeviceInfo.isOnline(activity)) {
					Toast.makeText(activity,
							"", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity,
							"", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		try {
			Logger.log(TAG, "开始执行异步线程");

			// Any dialog left from an earlier run is cleared so only one spinner is on screen.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// The layout is found by name at runtime with getIdentifier rather than through R, and
			// it replaces the default ProgressDialog content.
			progressDialog = ProgressDialog.show(activity, null, null);
			progressDialog.setContentView(activity.getResources().getIdentifier("kkk_progressbar_dialog", "layout",
					activity.getPackageName()));
			super.onPreExecute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
    protected final Object doInBackground(Object... params) {
		// Runs off the UI thread; the returned map or null becomes the argument to onPostExecute.
		return requestPayment();
    }

    private Map requestPayment() {
    	try {
    		Logger.log(TAG, "执行异步操作中");
    		
    		// payType4noQuota calls the send overload that omits remark; a payType matching
    		// neither branch, or a thrown exception, leaves null for onPostExecute.
    		if ("".equals(payType)) {
        		return NetworkClient.send(appId, appKey, userName, amount, cardNumber, cardPassword, cardSerial,
        				channel, orderId, faceValue, carrier, remark, callbackUrl, sign, timestamp, "https://api.webgame.example/?ct=yeepay");
    		} else if ("payType4noQuota".equals(payType)) {
    			return NetworkClient.send(appId, appKey, userName, amount, cardNumber, cardPassword, cardSerial,
						channel, orderId, faceValue, carrier, callbackUrl, sign, timestamp, "");
    			
    		}
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return null;
    }

	@Override
    protected final void onProgressUpdate(Object... values) {

    }
    
    /**
     * Builds the same single-button dialog as the success path, storing it in dialog and hiding
     * the cancel button.
     */
    private void showMessageDialog(String messageInfo){
    	try {
			dialog = new Dialog(activity, activity.getResources().getIdentifier("", "style", activity.getPackageName()));
			dialog.setContentView(activity.getResources().getIdentifier("kkk_dialog", "layout", activity.getPackageName()));
			TextView titleView = (TextView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_title", "", activity.getPackageName()));
			TextView messageView = (TextView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_message", "",activity.getPackageName()));
			ImageView okButton = (ImageView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_ok", "",activity.getPackageName()));
			ImageView cancelButton = (ImageView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_cancle", "", activity.getPackageName()));
			titleView.setText("");
			messageView.setText(messageInfo);
			okButton.setOnClickListener(new DialogOkListener(this));
			cancelButton.setVisibility(View.GONE);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
