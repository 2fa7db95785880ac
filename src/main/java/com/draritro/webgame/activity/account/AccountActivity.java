/*
 * Floating account panel. onCreate reads floatName, floatUrl, fromId and gameId from the intent,
 * sets the layout and shows a progress dialog that posts ShowLoadingRunnable after 800 ms.
 * initViews shows the user name, wires the back button and creates the three fragments. It then
 * builds a bottom tab row from AccountManager's float items and opens the fragment named by
 * floatName. replaceFragmentAndTrack swaps fragments in the same container and reports each view
 * to MobileProbe and MobileLog. The fragments and floatName must be set before any of the
 * fragment-switching methods run.
 */
package com.draritro.webgame.activity.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.data.model.FloatItem;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.fragment.AccountFragment;
import com.draritro.webgame.fragment.BetterFragment;
import com.draritro.webgame.fragment.ServiceFragment;
import com.draritro.webgame.util.Logger;

import java.util.List;

public class AccountActivity extends FragmentActivity{
	private final static String TAG = "AccountActivity";
	ProgressDialog loadingDialog;
	/**
	 * Created along with the activity. showLoadingDialog posts its delayed runnable here.
	 */
	private Handler handler = new AccountHandler(this);
	/**
	 * A transaction can be committed only once, so every method that changes fragments starts a
	 * new one and stores it here.
	 */
	FragmentTransaction transaction;	//碎片事务
	
	AccountFragment accountFragment;
	ServiceFragment serviceFragment;
	BetterFragment betterFragment;
	/**
	 * Set from intent extras. The tab and first-fragment code calls floatName.equals, so a null
	 * value throws there and the error is only printed.
	 */
	String floatName = null;
	String floatUrl = null;
	String fromId = null;
	String gameId = null;
	private static int retryCount = 0;
	private static int RESULT_FINISH = 1;
	private static int RESULT_CANCEL = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			//第一次弹出时传进来的
			Intent intent = getIntent();
			if(intent!=null){
				floatName = intent.getStringExtra("floatName");
				floatUrl  = intent.getStringExtra("floatUrl");
				fromId  = intent.getStringExtra("fromId");
				gameId  = intent.getStringExtra("gameId");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept in its own try, so failing to read the extras still lets the layout load.
		try{
			// The layout is found by name with getIdentifier in the app's package. The lookup
			// returns 0 when no such layout exists.
			setContentView(getResources().getIdentifier("kkk_float_account", "layout", getPackageName()));	//设置ContentView
			showLoadingDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			Logger.log(TAG, "resultCode = " + resultCode);
			// Only RESULT_FIRST_USER closes this activity. RESULT_OK and RESULT_CANCELED leave it
			// open.
			if (resultCode != RESULT_CANCELED && resultCode == RESULT_FIRST_USER) {
				finish();	//finish AccountActivity
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * (加载 Intent 传入的信息用于显示)
	 */
	private void loadIntentExtras() {
		try{
			Intent intent = getIntent();
			if(intent!=null){
				floatName = intent.getStringExtra("floatName");
				floatUrl  = intent.getStringExtra("floatUrl");
				fromId  = intent.getStringExtra("fromId");
				gameId  = intent.getStringExtra("gameId");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * (显示加载对话框)
	 */
	private void showLoadingDialog(){
		try{
			// Dismisses any earlier dialog first, so repeated calls never stack dialogs.
			if(loadingDialog!=null){
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			// Shown with no title or message. Its content is then replaced by the
			// kkk_progressbar_dialog layout.
			loadingDialog = ProgressDialog.show(this, null, null);
			loadingDialog.setContentView(getResources().getIdentifier("kkk_progressbar_dialog", "layout", getPackageName()));
			// ShowLoadingRunnable runs on handler 800 ms later, with this activity passed in.
			handler.postDelayed(new ShowLoadingRunnable(this), 800);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * (初始化视图)
	 */
	void initViews() {
		try{
			//显示账号名
			findViewById(getResources().getIdentifier("kkk_tv_username", "id", getPackageName()));
			((TextView) findViewById(getResources().getIdentifier("kkk_username", "id", getPackageName()))).setText(
					AccountManager.getInstance(this).getData().getUserInfo().getName());
			
			//返回游戏按钮
			ImageView backGame = (ImageView) findViewById(getResources().getIdentifier("kkk_back_game", "id", getPackageName()));
			backGame.setOnClickListener(new BackClickListener(this));
			
			// Built before the tab listeners and the first-fragment code below, because both use
			// these instances.
			accountFragment = new AccountFragment(fromId, gameId);//账户
			serviceFragment = new ServiceFragment(fromId, gameId);//客服
			betterFragment = new BetterFragment(fromId, gameId);//更多
			// Inner try: if building the tabs fails, the user name and back button stay set.
			try{
				//底部button
				LinearLayout ll = (LinearLayout) findViewById(getResources().getIdentifier("kkk_button_group", "id", getPackageName()));
				List itemList = AccountManager.getInstance(this).getData().getAccountInfo().getDownloadInfo().getFloatItems();
				int kkk_float_fragment_id = getResources().getIdentifier("kkk_float_fragment", "id", getPackageName());
				for(int i=0; i<itemList.size(); i++){
					final FloatItem item = (FloatItem) itemList.get(i);
					//实例化button
					Button button = (Button) LayoutInflater.from(this).inflate(getResources().getIdentifier("kkk_button", "layout", getPackageName()), null);
					button.setTag(i);
					button.setText(item.getName());
					// Weight 1 splits spare row width evenly among the added buttons.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
					button.setLayoutParams(params);
					// Exact, untrimmed match, so the tab for the opening screen is shown as
					// selected.
					if(floatName.equals(item.getName())){
						button.setSelected(true);
					}
					// Only items with type "0", url "#" and a name other than "分享" get a visible
					// button. Example: with items 账户(0,#), 分享(0,#) and X(1,y), only 账户 is added.
					if(item.getType().equals("0")){
						if(item.getUrl().equals("#") && !item.getName().equals("分享")){
							ll.addView(button);
						}
					}
					
					//底部按钮点击事件
					button.setOnClickListener(new TabClickListener(this, ll, kkk_float_fragment_id, item));
				}
				
				//设置首次显示
				transaction = getSupportFragmentManager().beginTransaction();
				// floatUrl goes to the chosen fragment as "gourl". Any other floatName commits an
				// empty transaction and nothing is shown.
				if(floatName.equals("账户")){
					Bundle bundle = new Bundle();
					bundle.putString("gourl", floatUrl);
					accountFragment.setArguments(bundle);
					transaction.replace(kkk_float_fragment_id, accountFragment);
				}else if(floatName.equals("客服")){
					Bundle bundle = new Bundle();
					bundle.putString("gourl", floatUrl);
					serviceFragment.setArguments(bundle);
					transaction.replace(kkk_float_fragment_id, serviceFragment);
				}else if(floatName.equals("更多")){
					Bundle bundle = new Bundle();
					bundle.putString("gourl", floatUrl);
					betterFragment.setArguments(bundle);
					transaction.replace(kkk_float_fragment_id, betterFragment);
				}
				transaction.commit();
			}catch(Exception e){
				e.printStackTrace();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * (初始化按钮视图)
	 */
	private void setupTabs() {
		// Same tab and first-fragment steps as initViews. It does not create the fragments, so
		// they must already exist, or setArguments throws and the catch prints it.
		try{
			//底部button
			LinearLayout ll = (LinearLayout) findViewById(getResources().getIdentifier("kkk_button_group", "id", getPackageName()));
			
			List itemList = AccountManager.getInstance(this).getData().getAccountInfo().getDownloadInfo().getFloatItems();
			int kkk_float_fragment_id = getResources().getIdentifier("kkk_float_fragment", "id", getPackageName());
			for(int i=0; i<itemList.size(); i++){
				final FloatItem item = (FloatItem) itemList.get(i);
				//实例化button
				Button button = (Button) LayoutInflater.from(this).inflate(getResources().getIdentifier("kkk_button", "layout", getPackageName()), null);
				button.setTag(i);
				button.setText(item.getName());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
				button.setLayoutParams(params);
				if(floatName.equals(item.getName())){
					button.setSelected(true);
				}
				if(item.getType().equals("0")){
					if(item.getUrl().equals("#") && !item.getName().equals("分享")){
						ll.addView(button);
					}
				}
				
				//底部按钮点击事件
				button.setOnClickListener(new TabClickListener(this, ll, kkk_float_fragment_id, item));
			}
			//设置首次显示
			transaction = getSupportFragmentManager().beginTransaction();
			if(floatName.equals("账户")){
				Bundle bundle = new Bundle();
				bundle.putString("gourl", floatUrl);
				accountFragment.setArguments(bundle);
				transaction.replace(kkk_float_fragment_id, accountFragment);
			}else if(floatName.equals("客服")){
				Bundle bundle = new Bundle();
				bundle.putString("gourl", floatUrl);
				serviceFragment.setArguments(bundle);
				transaction.replace(kkk_float_fragment_id, serviceFragment);
			}else if(floatName.equals("更多")){
				Bundle bundle = new Bundle();
				bundle.putString("gourl", floatUrl);
				betterFragment.setArguments(bundle);
				transaction.replace(kkk_float_fragment_id, betterFragment);
			}
			transaction.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * (按 floatName 设置首次显示的碎片)
	 * @param kkk_float_fragment_id
	 */
	private void showInitialFragment(int kkk_float_fragment_id) {
		// No try here, so a null floatName or missing fragment throws to the caller.
		transaction = getSupportFragmentManager().beginTransaction();
		if(floatName.equals("账户")){
			Bundle bundle = new Bundle();
			bundle.putString("gourl", floatUrl);
			accountFragment.setArguments(bundle);
			transaction.replace(kkk_float_fragment_id, accountFragment);
		}else if(floatName.equals("客服")){
			Bundle bundle = new Bundle();
			bundle.putString("gourl", floatUrl);
			serviceFragment.setArguments(bundle);
			transaction.replace(kkk_float_fragment_id, serviceFragment);
		}else if(floatName.equals("更多")){
			Bundle bundle = new Bundle();
			bundle.putString("gourl", floatUrl);
			betterFragment.setArguments(bundle);
			transaction.replace(kkk_float_fragment_id, betterFragment);
		}
		transaction.commit();
	}
	
	/**
	 * (碎片间切换，统计点击)
	 * @param kkk_float_fragment_id
	 * @param item
	 */
	void replaceFragmentAndTrack(int kkk_float_fragment_id, FloatItem item){
		try{
			transaction = getSupportFragmentManager().beginTransaction();
			// Only "#" items switch fragments. Any other url commits an empty transaction.
			if(item.getUrl().equals("#")){
				// Names are trimmed here, unlike in the exact tab-filter match.
				if(item.getName().trim().equals("账户")){	//账户
					// The same instances are reused. Arguments set when a fragment was first shown
					// stay on it.
					transaction.replace(kkk_float_fragment_id, accountFragment);
					Logger.log(TAG, "cnzz统计:账户(视图)");
					// Each switch records one event with MobileProbe and one with MobileLog.
					// Logger writes only the local log.
					MobileProbe.onEvent(AccountActivity.this, "账户(视图)", 1L);

					MobileLog.onEvent(AccountActivity.this, "账户(视图)点击", 1L);
				}else if(item.getName().trim().equals("客服")){	//客服
					transaction.replace(kkk_float_fragment_id, serviceFragment);
					Logger.log(TAG, "cnzz统计:客服(视图)");
					MobileProbe.onEvent(AccountActivity.this, "客服(视图)", 1L);

					MobileLog.onEvent(AccountActivity.this, "客服(视图)点击", 1L);
				}else if(item.getName().trim().equals("更多")){
					transaction.replace(kkk_float_fragment_id, betterFragment);
					Logger.log(TAG, "cnzz统计:更多(视图)");
					MobileProbe.onEvent(AccountActivity.this, "更多(视图)", 1L);

					MobileLog.onEvent(AccountActivity.this, "更多(视图)点击", 1L);
				}
			}
			transaction.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * (添加底部导航button)
	 * @param ll
	 * @param itemList	FloatItem集合
	 * @param kkk_float_fragment_id
	 * @param i
	 */
	private void addTabButton(LinearLayout ll, List itemList, int kkk_float_fragment_id, int i) {
		// Body of the tab loop for one index. It has no try, so a null type, url or floatName
		// throws to the caller.
		final FloatItem item = (FloatItem) itemList.get(i);
		//实例化button
		Button button = (Button) LayoutInflater.from(this).inflate(getResources().getIdentifier("kkk_button", "layout", getPackageName()), null);
		button.setTag(i);
		button.setText(item.getName());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
		button.setLayoutParams(params);
		if(floatName.equals(item.getName())){
			button.setSelected(true);
		}
		
		if(item.getType().equals("0")){
			if(item.getUrl().equals("#") && !item.getName().equals("分享")){
				ll.addView(button);
			}
		}
		//底部按钮点击事件
		button.setOnClickListener(new TabClickListener(this, ll, kkk_float_fragment_id, item));
	}
	
}
