/*
 * Sends one statistics report of type "4" on its own thread, so the caller does not wait for it.
 * The account and app ids are fixed at construction, success or failure is only logged, and any
 * exception is printed and swallowed so the thread simply ends.
 */
package com.draritro.webgame.external;

import android.app.Activity;

import com.draritro.webgame.net.api.StatisticsApi;
import com.draritro.webgame.util.Logger;

/**
 * 异步统计操作
 */
final class StatisticsThread extends Thread
{
    private String accountId;
    private String appId;
    private Activity activity;
    private WebGameConnect connect;
    
    StatisticsThread(WebGameConnect connect, String accountId, String appId, Activity activity)
    {
        this.accountId = accountId;
        this.appId = appId;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        try 
        {
            Logger.debug("WebGameConnect", "执行异步操作中");
            
            String type = "4";
            // The fourth argument is always "-1" here; the Activity is passed through to
            // StatisticsApi.send, whose boolean result decides which log line is written.
            if (StatisticsApi.send(type, this.accountId, this.appId, "-1", activity)) 
            {
                Logger.debug("WebGameConnect", "发生统计成功：type=" + type);
            }
            else
            {
                Logger.debug("WebGameConnect", "发生统计失败：type=" + type);
            }
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }
}
