/*
 * Public entry point a game calls for login, payment, floating-window and exit handling, reached
 * through the lazily created singleton from getInstance. Each public method first converts the
 * integer app and game ids to decimal strings and calls MobileLog.init, sets Logger's debug flag
 * where it takes one, then starts an Activity, a task or a thread and records a
 * MobileProbe/MobileLog event. showLoginWindow stores the LoginCallback that dispatchCallback
 * later invokes, so the two share that field on the singleton. Every public method catches
 * Exception and prints it, so failures never reach the calling game.
 */
package com.draritro.webgame.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.activity.login.LoginActivity;
import com.draritro.webgame.activity.pay.PayCenterActivity;
import com.draritro.webgame.callback.LoginCallback;
import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.data.CacheEntry;
import com.draritro.webgame.data.model.AccountInfo;
import com.draritro.webgame.data.model.ChannelInfo;
import com.draritro.webgame.data.model.GameConfig;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.prefs.PrefsStore;
import com.draritro.webgame.task.ActivationTask;
import com.draritro.webgame.task.NoQuotaPayTask;
import com.draritro.webgame.task.QuotaPayTask;
import com.draritro.webgame.user.CryptoUtil;
import com.draritro.webgame.user.UserInfo;
import com.draritro.webgame.user.UserStorage;
import com.draritro.webgame.util.Logger;
import com.draritro.webgame.util.cache.CacheReader;
import com.draritro.webgame.view.floating.manager.FloatWindowManager;

import java.io.File;

/**
 * WebGame Connect
 * 功能：主入口处理中心
 */
public class WebGameConnect
{
    // 日志标识
    private static final String TAG = "WebGameConnect";

    /**
     * Assigned only in showLoginWindow and replaced on each call; until then it is null, so
     * dispatchCallback's call throws NullPointerException, which its catch prints.
     */
    private LoginCallback loginCallback; // 登录回调接口
    private static WebGameConnect instance; // 单例
    /**
     * Sent as the "from_activity" extra only on quotaPay's hasLogin branch; noQuotaPay does not
     * add it.
     */
    private static String fromThirdActivityKey = "fromThirdActivity"; // 第三方提供界面key标识

    /**
     * 分发回调操作：
     */
    public final void dispatchCallback(String code, String uid, String timestamp, String sign)
    {
        try 
        {
            // Forwards the four values unchanged to whichever callback the latest showLoginWindow
            // call registered.
            this.loginCallback.callback(code, uid, timestamp, sign);
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏悬浮窗
     */
    public void cancleFloatWindow(Activity activity, boolean isDebug)
    {
        try {
            // The debug flag is set before hiding the logo so any Logger output during hideLogo
            // follows the caller's setting.
            Logger.setDebug(isDebug);
            FloatWindowManager.hideLogo(activity);
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 退出统计
     */
    public void exit(Activity activity, boolean isDebug, int appId, int gameId)
    {
        try {
            // String.valueOf gives the plain decimal form, e.g. appId 1001 becomes "1001", which
            // is both the MobileLog id and the value handed to StatisticsThread.
            String appIdStr = String.valueOf(appId);
            String gameIdStr = String.valueOf(gameId);
            MobileLog.init(appIdStr, gameIdStr, isDebug);
            
            // Stays "-1" unless the whole chain of game config, account info and channel info is
            // present; a null at any level keeps the default.
            String accountId = "-1";
            GameConfig config = AccountManager.getGameConfig(activity);
            if (config != null) 
            {
                AccountInfo account = config.getAccountInfo();
                if (account != null) 
                {
                    ChannelInfo channel = account.getChannelInfo();
                    if (channel != null) 
                    {
                        accountId = channel.getId();
                    }
                }
            }
            
            // 异步统计
            StatisticsThread thread = new StatisticsThread(this, accountId, appIdStr, activity);
            // The report runs on its own thread in parallel with the exit calls below, so onExit
            // does not wait for it.
            thread.start();
            
            Logger.debug(TAG, "cnzz统计:onExit");
            // MobileProbe and MobileLog each record the exit for this Activity.
            MobileProbe.onExit(activity);
            MobileLog.onExit(activity);
        }
        catch(Exception ex) 
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * 标准定额支付入口
     * @param activity Android操作器
     * @param fee 支付费用
     * @param isDebug 是否为调试模式
     * @param appId 接入应用编号
     * @param gameId 游戏编号
     * @param cardPayUserId 用户id
     * @param cardPayServerId 服务器区域id
     * @param cardPayServerName 服务器区域名称
     * @param cardPayRoleId 角色id
     * @param cardPayCpOrder 游戏串（透传参数）
     * @param cardPayOrderCallbackUrl 通知接收地址
     * @param cardPayTimestamp 时间戳
     * @param cardPaySign 签名信息
     * @param hasLogin 标准快速支付流程（true-跳过登录，false-登录）
     */
    public void quotaPay(final Activity activity, boolean isDebug,
            int appId, int gameId, String cardPayUserId, int fee,
            String cardPayServerId, String cardPayServerName,
            String cardPayRoleId, String cardPayCpOrder,
            String cardPayOrderCallbackUrl, String cardPayTimestamp,
            String cardPaySign, boolean hasLogin)
    {
        try
        {
            Logger.debug(TAG, "非定额支付");
            
            String appIdStr = String.valueOf(appId);
            String gameIdStr = String.valueOf(gameId);
            MobileLog.init(appIdStr, gameIdStr, isDebug);
            
            Logger.setDebug(isDebug);
            Logger.debug(TAG, "logined=" + hasLogin);
            
            // With hasLogin true the payment screen opens directly with every value as an intent
            // extra; otherwise QuotaPayTask receives the same values in the same order and is
            // started with execute().
            if (hasLogin) 
            {
                Intent intent = new Intent(activity, PayCenterActivity.class);
                
                intent.putExtra("from_id", appIdStr);
                intent.putExtra("game_id", gameIdStr);
                intent.putExtra("uid", cardPayUserId);
                // Stored as an int extra; "fee" is the one extra that only the fixed-amount flow
                // sends.
                intent.putExtra("fee", fee);
                intent.putExtra("area_id", cardPayServerId);
                intent.putExtra("area_name", cardPayServerName);
                intent.putExtra("role_id", cardPayRoleId);
                intent.putExtra("callback_info", cardPayCpOrder);
                intent.putExtra("notify_url", cardPayOrderCallbackUrl);
                intent.putExtra("timestamp", cardPayTimestamp);
                intent.putExtra("sign", cardPaySign);
                intent.putExtra("from_activity", fromThirdActivityKey);
                // "payType4quota" tells PayCenterActivity which flow it serves; noQuotaPay sends
                // "payType4noQuota" through the same screen.
                intent.putExtra("pay_type", "payType4quota");
                
                activity.startActivity(intent);
            } 
            else 
            {
                new QuotaPayTask(activity, appIdStr, gameIdStr, cardPayUserId,
                        fee, cardPayServerId, cardPayServerName,
                        cardPayRoleId, cardPayCpOrder, cardPayOrderCallbackUrl,
                        cardPayTimestamp, cardPaySign).execute();
            }
            
            Logger.debug(TAG, "cnzz统计:点击充值");
            // Recorded after either branch, so both the direct-screen and the task path count one
            // click; an exception above skips it.
            MobileProbe.onEvent(activity, "点击充值", 1L);
            MobileLog.onEvent(activity, "充值点击", 1L);
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * 非定额支付入口
     * @param activity Android操作器
     * @param isDebug 是否为调试模式
     * @param appId 接入应用编号
     * @param gameId 游戏编号
     * @param cardPayUserId 用户id
     * @param cardPayServerId 服务器区域id
     * @param cardPayServerName 服务器区域名称
     * @param cardPayRoleId 角色id
     * @param cardPayCpOrder 游戏串（透传参数）
     * @param cardPayOrderCallbackUrl 通知接收地址
     * @param cardPayTimestamp 时间戳
     * @param cardPaySign 签名信息
     * @param hasLogin 标准快速支付流程（true-跳过登录，false-登录）
     */
    public void noQuotaPay(final Activity activity, boolean isDebug,
            int appId, int gameId, String cardPayUserId,
            String cardPayServerId, String cardPayServerName,
            String cardPayRoleId, String cardPayCpOrder,
            String cardPayOrderCallbackUrl, String cardPayTimestamp,
            String cardPaySign, boolean hasLogin)
    {
        try 
        {
            Logger.debug(TAG, "非定额支付");
            
            String appIdStr = String.valueOf(appId);
            String gameIdStr = String.valueOf(gameId);
            // Same setup order as quotaPay: MobileLog is initialised before any event is recorded
            // further down.
            MobileLog.init(appIdStr, gameIdStr, isDebug);
        
            Logger.setDebug(isDebug);
            Logger.debug(TAG, "logined=" + hasLogin);
            
            if (hasLogin) 
            {
                Intent intent = new Intent(activity, PayCenterActivity.class);
                
                intent.putExtra("from_id", appIdStr);
                intent.putExtra("game_id", gameIdStr);
                intent.putExtra("uid", cardPayUserId);
                intent.putExtra("area_id", cardPayServerId);
                intent.putExtra("area_name", cardPayServerName);
                intent.putExtra("role_id", cardPayRoleId);
                intent.putExtra("callback_info", cardPayCpOrder);
                intent.putExtra("notify_url", cardPayOrderCallbackUrl);
                intent.putExtra("timestamp", cardPayTimestamp);
                intent.putExtra("sign", cardPaySign);
                // Compared with quotaPay, the intent carries no "fee" and no "from_activity"
                // extra, and only this pay_type value differs.
                intent.putExtra("pay_type", "payType4noQuota");
                
                activity.startActivity(intent);
            } 
            else 
            {
                // Same argument order as QuotaPayTask minus the fee, since the amount is not fixed
                // in this flow.
                new NoQuotaPayTask(activity, appIdStr, gameIdStr, cardPayUserId,
                        cardPayServerId, cardPayServerName, cardPayRoleId,
                        cardPayCpOrder, cardPayOrderCallbackUrl, cardPayTimestamp,
                        cardPaySign).execute();
            }
            
            Logger.debug(TAG, "cnzz统计:点击充值");
            MobileProbe.onEvent(activity, "点击充值", 1L);
            // The click is counted in both branches, as in quotaPay.
            MobileLog.onEvent(activity, "充值点击", 1L);
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }

    /**
     * 显示悬浮窗
     */
    public void showFloatWindow(Activity activity, boolean isDebug, int appId, int gameId)
    {
        try {
            String appIdStr = String.valueOf(appId);
            String gameIdStr = String.valueOf(gameId);
            MobileLog.init(appIdStr, gameIdStr, isDebug);
            
            Logger.setDebug(isDebug);
            // The logo receives the string ids, so whatever it opens later can reuse the same app
            // and game ids.
            FloatWindowManager.showLogo(activity, appIdStr, gameIdStr);
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 显示登录窗口
     * @param activity Android操作器
     * @param isDebug 是否为调试模式
     * @param appId 接入应用编号
     * @param gameId 游戏编号
     * @param callback 登录反馈回调接口
     */
    public void showLoginWindow(Activity activity, boolean isDebug, int appId, int gameId,
            LoginCallback callback)
    {
        try 
        {
            Logger.debug(TAG, "显示登录窗口");
            
            String appIdStr = String.valueOf(appId);
            String gameIdStr = String.valueOf(gameId);
            MobileLog.init(appIdStr, gameIdStr, isDebug);
            
            // 初始化回调监听
            this.loginCallback = callback;
            
            Logger.setDebug(isDebug);
            // 首先同步已保存的用户信息
            loadSavedLogin(activity);
            
            // 显示游戏登录界面
            Intent intent = new Intent(activity, LoginActivity.class);
            
            // 传递第三方参数
            intent.putExtra("from_id", appIdStr);
            intent.putExtra("game_id", gameIdStr);
            
            activity.startActivity(intent);
            
            // 此处进行激活用户
            // 已经激活的用户不会进行第二次激活
            String isActivation = PrefsStore.getString(activity, "activation", AppConfig.PREFS_NAME);
            // Activation runs only while the stored flag is not "yes"; a missing value also takes
            // this branch.
            if (!"yes".equals(isActivation)) 
            {
                String activationType = "3";
                String initId = "-1";
                ActivationTask task = new ActivationTask(activationType, initId,
                        appIdStr, "-1", activity);
                task.execute();
                
                // 设置激活标识
                isActivation = "yes";
                // The flag is written right after the task is started, not after it completes, so
                // every later call skips this block.
                PrefsStore.putString(activity, "activation", isActivation, AppConfig.PREFS_NAME);
                
                Logger.debug(TAG, "cnzz统计:激活");
                MobileProbe.onEvent(activity, "激活", 1L);
                MobileLog.onEvent(activity, "激活", 1L);
            }
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * 读取已保存的用户信息，并与SD卡缓存同步
     * @param activity
     */
    private static void loadSavedLogin(Activity activity)
    {
        try {
            UserInfo user = new UserInfo();
            
            // Every value is read with "" as default, so absent keys give empty strings rather
            // than null.
            SharedPreferences preferences = activity.getSharedPreferences("yeah_user", Context.MODE_PRIVATE);
            user.setId(preferences.getString("id", ""));
            
            String name = preferences.getString("name", "");
            String password = preferences.getString("password", "");
            CryptoUtil crypto = new CryptoUtil();
            // Name and password are stored encrypted and are decrypted with CryptoUtil before
            // going into the UserInfo.
            String name4preference = crypto.decrypt(name, "REPLACE_WITH_KEY");
            String password4preference = crypto.decrypt(password, "REPLACE_WITH_KEY");
            
            user.setName(name4preference);
            user.setPassword(password4preference);
            
            user.setInitFromId(preferences.getString("initFromid", ""));
            user.setDateline(preferences.getString("dateline", ""));
            user.setPhone(preferences.getString("phone", ""));
            user.setEmail(preferences.getString("email", ""));
            user.setScore(preferences.getString("score", ""));
            user.setIsView(preferences.getString("isview", ""));
            user.setType(preferences.getString("type", ""));
            user.setWeiboId(preferences.getString("weiboId", ""));
            user.setToken(preferences.getString("token", ""));
            user.setSecret(preferences.getString("secret", ""));
            user.setStatus(preferences.getString("status", ""));
            user.setMobile(preferences.getString("mobile", ""));
            user.setIsAuto(preferences.getString("isauto", ""));
            
            user.setPhoneType(preferences.getString("phonetype", ""));
            user.setOperators(preferences.getString("operators", ""));
            user.setNet(preferences.getString("net", ""));
            user.setSysVersion(preferences.getString("sysversion", ""));
            user.setHasSD(preferences.getString("ishasSD", ""));
            user.setScreen(preferences.getString("screen", ""));
            user.setTimestamp(preferences.getString("timestamp", ""));
            user.setSign(preferences.getString("sign", ""));
            user.setActivateFlag(preferences.getString("activateFlag", ""));
            
            String name4cache = user.getName();
            String password4cache = user.getPassword();
            
            // SD卡缓存目录
            String saveDir = AppConfig.ROOT_PATH + activity.getPackageName()+ File.separator + AppConfig.CACHE_FILE;
            // Credentials found in preferences are copied to the SD-card cache; otherwise the
            // cache is the source and is copied back into app storage.
            if ((name4cache != null) && (password4cache != null)) 
            {
                Logger.debug(TAG, "name=" + name4cache);
                
                CacheEntry accountInfo4sd = new CacheEntry(name4cache, password4cache);
                // The reader comes from CacheReader.getInstance for this directory, and the save
                // call gets the Activity as well as the entry.
                CacheReader cacheHelper = CacheReader.getInstance(saveDir);
                cacheHelper.save(accountInfo4sd, activity);
            } 
            else 
            {
                CacheReader cacheHelper = CacheReader.getInstance(saveDir);
                // A null result means no cached entry, in which case nothing is restored.
                CacheEntry accountInfo4sd = cacheHelper.load();
                if (accountInfo4sd != null) 
                {
                    String name4sd = accountInfo4sd.getName();
                    String password4sd = accountInfo4sd.getPassword();
                    
                    Logger.debug(TAG, "name4sd=" + name4sd);
                    
                    // The restored user holds only name and password; all other fields are left
                    // unset before UserStorage.save.
                    UserInfo restored = new UserInfo();
                    restored.setName(name4sd);
                    restored.setPassword(password4sd);
                    UserStorage.save(activity, restored);
                }
            }
        }
        catch (Exception ex) 
        {
            // Exceptions end only this sync; showLoginWindow still goes on to open LoginActivity.
            ex.printStackTrace();
        }
    }
    
    /**
     * 获取单例
     * @return
     */
    public static WebGameConnect getInstance()
    {
        try 
        {
            // Lazy creation with a check outside and inside the class lock: the first caller
            // builds the instance, and every later call returns the same object without entering
            // the lock.
            if (instance == null) 
            {
                synchronized (WebGameConnect.class) 
                {
                    if (instance == null)
                    {
                        instance = new WebGameConnect();
                    }
                }
            }
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        // Returns the shared instance that holds the login callback for all callers.
        return instance;
    }
}
