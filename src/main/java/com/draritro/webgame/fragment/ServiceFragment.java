/*
 * Shows a panel of customer-service links and opens the URL configured for each. onCreate starts a
 * ServiceInfoTask with the from and game ids and a ServiceHandler. onStart finds five layouts and
 * five buttons in the activity and attaches one click listener to each button. Each listener
 * passes a fixed Chinese name to openService, which looks that name up in serviceList and opens
 * its URL in FloatWebActivity, adding encrypted account parameters for online support.
 * applyLayoutVisibility reveals the layouts whose entries have is_view "0".
 */
package com.draritro.webgame.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.draritro.webgame.activity.account.FloatWebActivity;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.util.DeviceInfo;
import com.draritro.webgame.util.EncodeUtil;
import com.draritro.webgame.util.Logger;
import com.draritro.webgame.util.Md5Util;
import com.draritro.webgame.util.NonceGenerator;
import com.draritro.webgame.user.CryptoUtil;
import com.draritro.webgame.task.ServiceInfoTask;

import java.util.List;
import java.util.Map;

public class ServiceFragment extends Fragment {
    private static final String TAG = "ServiceFragment";
    /**
     * fromId and gameId are set only by the two-argument constructor. They are passed to
     * ServiceInfoTask and encrypted into the k parameter of the support URL. Both stay null when
     * the framework re-creates the fragment through the no-argument constructor.
     */
    private String fromId;
    private String gameId;
    private LinearLayout rootLayout;
    /**
     * These layouts are package-private, and applyLayoutVisibility only ever switches them to
     * VISIBLE. This class never hides them.
     */
    LinearLayout serviceLayout;
    LinearLayout contactsLayout;
    LinearLayout websiteLayout;
    LinearLayout forumLayout;
    LinearLayout strategyLayout;
    private Button serviceButton;
    private Button contactsButton;
    private Button websiteButton;
    private Button forumButton;
    private Button strategyButton;
    /**
     * serviceList is a raw list of maps keyed by name, gourl, id and is_view. It starts null and
     * is never assigned inside this class, and while it is null openService finds nothing and
     * returns true.
     */
    List serviceList = null;

    /**
     * The no-argument Handler constructor binds the handler to the Looper of the thread that
     * constructs the fragment. The handler is given to ServiceInfoTask in onCreate.
     */
    private Handler handler = new ServiceHandler(this);

    /**
     * The framework uses this constructor when it re-creates the fragment, leaving fromId and
     * gameId null.
     */
    public ServiceFragment() {
    }

    public ServiceFragment(String fromId, String gameId) {
        try {
            this.fromId = fromId;
            this.gameId = gameId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same lookups and listener wiring as onStart.
     */
    private void initViews() {
        try {
            getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt", "id", getActivity().getPackageName()));
            serviceLayout = (LinearLayout) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt_service", "id", getActivity().getPackageName()));
            contactsLayout = (LinearLayout) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt_contacts", "id", getActivity().getPackageName()));
            websiteLayout = (LinearLayout) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt_website", "id", getActivity().getPackageName()));
            forumLayout = (LinearLayout) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt_bbs", "id", getActivity().getPackageName()));
            strategyLayout = (LinearLayout) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt_strategy", "id", getActivity().getPackageName()));
            serviceButton = (Button) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_btn_service", "id", getActivity().getPackageName()));
            serviceButton.setOnClickListener(new ServiceClickListener(this));
            contactsButton = (Button) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_btn_contacts", "id", getActivity().getPackageName()));
            contactsButton.setOnClickListener(new ContactsClickListener(this));
            websiteButton = (Button) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_btn_website", "id", getActivity().getPackageName()));
            websiteButton.setOnClickListener(new WebsiteClickListener(this));
            forumButton = (Button) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_btn_bbs", "id", getActivity().getPackageName()));
            forumButton.setOnClickListener(new ForumClickListener(this));
            strategyButton = (Button) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_btn_strategy", "id", getActivity().getPackageName()));
            strategyButton.setOnClickListener(new StrategyClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 根据数据动态控制层的隐藏和显示
    * */
    void applyLayoutVisibility(List serviceList){
         // A null list leaves every layout as it is.
         if(serviceList != null){
            try{
                for(int i=0;i<serviceList.size();i++){
                    // Each element must be a Map holding all four keys. A missing key makes get
                    // return null, so toString throws and the catch below skips all remaining
                    // elements.
                    String id = ((Map) serviceList.get(i)).get("id").toString();
                    String name = ((Map) serviceList.get(i)).get("name").toString();
                    String gourl = ((Map) serviceList.get(i)).get("gourl").toString();
                    String is_view = ((Map) serviceList.get(i)).get("is_view").toString();

                    Logger.debug(TAG,"id = "+id);
                    Logger.debug(TAG,"name = "+name);
                    Logger.debug(TAG,"gourl = "+gourl);
                    Logger.debug(TAG,"is_view = "+is_view);
                    // The names differ, so at most one of these ifs matches per element. is_view
                    // is trimmed but name is not. For example, is_view " 0 " still shows a layout,
                    // while the name "在线客服 " (with a trailing space) matches none.
                    if(name.equals("在线客服") && is_view.trim().equals("0")){
                        serviceLayout.setVisibility(View.VISIBLE);
                    } if(name.equals("联系我们") && is_view.trim().equals("0")){
                        contactsLayout.setVisibility(View.VISIBLE);
                    } if(name.equals("游戏官网") && is_view.trim().equals("0")){
                        websiteLayout.setVisibility(View.VISIBLE);
                    } if(name.equals("游戏论坛") && is_view.trim().equals("0")){
                        forumLayout.setVisibility(View.VISIBLE);
                    } if(name.equals("游戏攻略") && is_view.trim().equals("0")){
                        strategyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /*
    * 根据传入的参数打开对应的链接
    * */
	boolean openService(String linkName){
        // The list is scanned in order, and the first entry whose trimmed name equals linkName and
        // whose gourl is non-empty decides the result.
        try{
            if(serviceList != null){
                for(int i=0; i<serviceList.size(); i++){
                    String name = ((Map) serviceList.get(i)).get("name").toString().trim();
                    if(name.equals(linkName)){
                        String gourl = ((Map) serviceList.get(i)).get("gourl").toString().trim();
                        // An entry with an empty gourl is skipped, and the search continues with
                        // later entries of the same name.
                        if(gourl != null && !gourl.equals("")){
                            // "#" means there is no web page. Returning true lets the caller act
                            // on its own, as ContactsClickListener does by opening
                            // ContactsActivity.
                            if(gourl.equals("#")){
                                return true;
                            } else {
                                String webURL = gourl;
                                // Only the online-support link gets the signed parameters. Every
                                // other link opens its gourl unchanged.
                                if (linkName.equals("在线客服")){
                                    webURL = buildServiceUrl(gourl);
								}
                                Intent intent = new Intent(getActivity(), FloatWebActivity.class);
                                intent.putExtra("webURL", webURL);
                                intent.putExtra("webName", name);
                                startActivityForResult(intent, 1);
                                // false tells the caller that a web page was launched.
                                return false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // This line is reached when the list is null, when no matching entry has a non-empty
        // gourl, or after an exception.
        return true;
	}

    /**
     * Appends three query parameters to url. Because they are joined with "&", url is expected to
     * already contain a query string.
     */
    private String buildServiceUrl(String url){
        try{
            String device = DeviceInfo.getDeviceId(getActivity());
            String account = AccountManager.getInstance(getActivity()).getData().getUserInfo().getName();
            // The nonce is encoded and hashed with MD5, and the result is the key for both
            // encryptions. The raw nonce is sent as s, alongside the two ciphertexts.
            String nonce = NonceGenerator.generate();
            String md5Nonce = Md5Util.md5(EncodeUtil.encode(nonce));
            // k carries "fromId|gameId" (for example "12|34"), and u carries "account|deviceId",
            // both encrypted with the same key.
            String kvParam = new CryptoUtil().encrypt(fromId+"|"+gameId, md5Nonce);
            String uvParam = new CryptoUtil().encrypt(account+"|"+device, md5Nonce);
            // The parameter order is u, k, s, so a gourl ending in "?a=1" becomes
            // "?a=1&u=…&k=…&s=…".
            url += ("&u=" + uvParam);
            url += ("&k=" + kvParam);
            url += ("&s=" + nonce);
            Logger.debug(TAG, "在线客服 URL = " + url);
            return url;
        } catch (Exception e){
            e.printStackTrace();
        }
        // null is returned if any step throws, and openService passes that value on as webURL.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The request starts at creation, before any view exists, and its result comes back
            // through handler.
            ServiceInfoTask serviceInfoTask = new ServiceInfoTask(getActivity(), fromId, gameId, handler);
            serviceInfoTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = null;
        try {
            // The layout is looked up by name at runtime. Inflating with a null root means the
            // root element's layout_ attributes are not applied by a parent.
            layoutView = inflater.inflate(getActivity().getResources().getIdentifier("kkk_fragment_service", "layout", getActivity().getPackageName()), null);
        } catch (Exception e) {
            // If inflation fails, a blank View is returned so the fragment still has a view.
            layoutView = new View(getActivity());
            e.printStackTrace();
        }
        return layoutView;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Views are found through the activity rather than this fragment's own view, so these
            // ids must be unique in the whole activity. A missing id gives getIdentifier 0 and a
            // null view, and the resulting exception in setOnClickListener stops the wiring of
            // every later button.
            getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt", "id", getActivity().getPackageName()));
            serviceLayout = (LinearLayout) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt_service", "id", getActivity().getPackageName()));
            contactsLayout = (LinearLayout) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt_contacts", "id", getActivity().getPackageName()));
            websiteLayout = (LinearLayout) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt_website", "id", getActivity().getPackageName()));
            forumLayout = (LinearLayout) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt_bbs", "id", getActivity().getPackageName()));
            strategyLayout = (LinearLayout) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_llyt_strategy", "id", getActivity().getPackageName()));
            serviceButton = (Button) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_btn_service", "id", getActivity().getPackageName()));
            // Each onStart attaches a new listener instance, replacing the one set on the previous
            // start.
            serviceButton.setOnClickListener(new ServiceClickListener(this));
            contactsButton = (Button) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_btn_contacts", "id", getActivity().getPackageName()));
            contactsButton.setOnClickListener(new ContactsClickListener(this));
            websiteButton = (Button) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_btn_website", "id", getActivity().getPackageName()));
            websiteButton.setOnClickListener(new WebsiteClickListener(this));
            forumButton = (Button) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_btn_bbs", "id", getActivity().getPackageName()));
            forumButton.setOnClickListener(new ForumClickListener(this));
            strategyButton = (Button) getActivity().findViewById(getActivity().getResources().getIdentifier("kkk_online_btn_strategy", "id", getActivity().getPackageName()));
            strategyButton.setOnClickListener(new StrategyClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
