/*
 * Static helpers that the native game front end calls for Android services, all working through
 * the activity that setup stores in me. setup must run first: it stores the activity, gets the
 * AccountManager the account methods use, then sets up each ad, analytics and social helper,
 * several of which read me. displayWebView builds an overlay of a padded WebView and a close
 * button on the UI thread. It keeps those views in static fields so updateURL and removeWebView
 * can reach them later. Other methods copy files, resolve storage paths, check the network, open
 * the store or browser and restart the process.
 */
package sg.velmemex.zombie.rts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxHelper;

// Do Android Activity specific activities, helper methods for JNI front door

public class AndroidManager {
    
    // Test Mode
    public final static boolean isDebug = false;

    /**
     * Activity set by setup. Every method here that touches system services or the UI goes through
     * it, so it must be set before any of them run.
     */
    public static Activity me = null;
    
    /**
     * Account type used both to create and to look up the game's own accounts.
     */
    public final static String VELMEMEX_ACCOUNT_TYPE = "sg.velmemex";
    
    private static AccountManager mAccountManager = null;
    
    // WebView
    static FrameLayout m_webLayout = null;
    static WebView m_webView = null;
    static Button m_closeButton = null;
    static WebChromeClient m_chromeClient = null;

    /**
     * Streams src into dst through a 1 KB buffer, creating or overwriting dst. Both streams are
     * closed in finally even when a read or write throws; the output is closed only if it was
     * opened.
     */
    public static void copy(File src, File dst) throws IOException
    {
        InputStream in = new FileInputStream(src);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop.
            while ((len = in.read(buf)) > 0) 
                out.write(buf, 0, len);
        } finally {
            in.close();
            if (out != null)
                out.close();
        }
    }
    
    public static boolean createNewOrionAccount(String userName)
    {
        boolean ret = false;
        
        if (userName == null)
            ret = false;
        else
        {
            Account account = new Account(userName, VELMEMEX_ACCOUNT_TYPE);
            // Adds the account with no password or extras. Returns false when AccountManager
            // refuses, for example when an account with this name and type already exists.
            ret = mAccountManager.addAccountExplicitly(account, null, null);
        }
        return ret;
    }
    
    private static boolean detectOpenGLES20() 
    {
        ActivityManager am = (ActivityManager) me.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in the upper 16 bits and the minor in the lower,
        // so 0x20000 means 2.0 and a 3.0 device (0x30000) also passes.
        return (info.reqGlEsVersion >= 0x20000);
    }
    
    // Pass in the complete URL (with http://)
    public static void displayWebView(final String url, int width, int height, final int x, final int y)
    {
        log("showWebView");
        // Views can be built only on the UI thread, so construction is posted there and this call
        // returns before the overlay appears.
        me.runOnUiThread(new Runnable() 
        {
            @Override
            public void run() 
            {
                m_webLayout = new FrameLayout(me);
                FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                LinearLayout linearLayout = new LinearLayout(me); 
                m_webView = new WebView(me);
                m_webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                m_webView.loadUrl(url);
                m_webView.setBackgroundColor(Color.BLACK);
                m_webView.getSettings().setPluginsEnabled(true);
                m_webView.getSettings().setJavaScriptEnabled(true);
                m_webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                
                m_chromeClient = new WebChromeClient() {};
                m_webView.setWebChromeClient(m_chromeClient);
                // The 32-pixel padding leaves a margin around the page inside the full-screen
                // frame.
                linearLayout.setPadding(32, 32, 32, 32);
                
                linearLayout.addView(m_webView);
                m_webLayout.addView(linearLayout);
                
                // Add close button
                m_closeButton = new Button(me);
                m_closeButton.setBackgroundColor(Color.WHITE);
                m_closeButton.setTextColor(Color.RED);
                m_closeButton.setText("X");
                ViewGroup.LayoutParams fp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Added after the page layout and brought to front, so the close button draws on
                // top of the page at the frame's top-left corner.
                m_webLayout.addView(m_closeButton, fp2);
                m_closeButton.bringToFront();
                
                m_closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        removeWebView(); 
                    }
                });
                // addContentView stacks the overlay above the game's existing content instead of
                // replacing it.
                me.addContentView(m_webLayout, fp);
            }
        });
    }
    
    public static String getAccountName()
    {
        // Only the first Google account is returned; the result is null when the device has none.
        Account[] accounts = mAccountManager.getAccountsByType("com.google");
        
        if (accounts.length > 0)
        {
            Account account = accounts[0];
            return account.name;
        }
        else
        {
            return null;
        }
    }
    
    // Returns the Google account names
    public static String[] getAccountNames()
    {
        Account[] accounts = mAccountManager.getAccountsByType("com.google");
        
        // The array has one entry per Google account and is empty when there are none.
        String [] ret = new String[accounts.length];
        
        for (int i = 0; i < ret.length; i++)
            ret[i] = accounts[i].name;
        
        return ret;
    }
    
    public static String getCountryCode()
    {
        // Taken from the configuration locale, e.g. "SG" for an English-Singapore locale. It may
        // be an empty string when the locale has no country.
        return me.getResources().getConfiguration().locale.getCountry();
    }
    
    public static File getExternalStorage()
    {
        String state = Environment.getExternalStorageState();
        // Only the read-write mounted state counts; read-only, removed or any other state gives
        // null, which getExternalStoragePath passes on.
        if (Environment.MEDIA_MOUNTED.equals(state))
            return Environment.getExternalStorageDirectory();
        else
            return null;
    }
    
    public static String getExternalStoragePath()
    {
        File file = getExternalStorage();
        
        if (file != null)
            return file.getAbsolutePath();
        else
            return null;
    }
    
    public static Account getOrionAccount()
    {
        Account ret = null;
        
        Account[] accounts = mAccountManager.getAccountsByType(VELMEMEX_ACCOUNT_TYPE);
        
        if (accounts.length > 0)
        {
            // 如果有很多个account，这里返回第一个
            ret = accounts[0];
        }
        
        return ret;
    }
    
    public static String getOrionAccountName()
    {
        // Unlike getAccountName, a missing account yields an empty string rather than null.
        Account acct = getOrionAccount();
        if (acct != null)
            return acct.name;
        else
            return "";
    }
    
    public static void goToWebURL(String url)
    {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
                Uri.parse(url));
        me.startActivity(browserIntent);
    }
    
    // Log messages
    public static void log(String msg)
    {
        // isDebug is a compile-time false constant, so log writes nothing in this build.
        if (isDebug)
            Log.v("AndroidManager", msg);
    }
    
    public static native boolean nativeIsAudioEnabled();
    
    /**
     * Returns false when there is no active network or when the check throws. Availability does
     * not prove that any given host can be reached.
     */
    public static boolean networkReachable()
    {
        Context context = me;
        boolean reachable = false;
        try
        {
            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo == null)
            {
                reachable = false;
            }
            else
            {
                reachable = netInfo.isAvailable();
            }
        }
        catch (Exception e)
        {
            Log.e("Fail to check network status", "exception: ", e);
        }
        log("NetWork reachable : " + reachable);
        return reachable;
    }
    
    public static void openGooglePlayStore()
    {
        // The market URI opens the store app on this package's page. startActivity throws if no
        // installed app handles it.
        Uri uri = Uri.parse("market://details?id=sg.velmemex.zombie.rts");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        me.startActivity(intent);
    }

    /**
     * Expects the overlay from displayWebView to exist and to be called on the UI thread, as the
     * close button does, because it dereferences m_webLayout and m_webView directly. It detaches
     * the frame, blanks and destroys the WebView, then nulls all four fields so a later updateURL
     * does nothing.
     */
    public static void removeWebView()
    {
        log("removeWebView");
        ViewGroup parent = (ViewGroup)m_webLayout.getParent();
        parent.removeView(m_webLayout);
        m_webLayout.removeView(m_webView);
        m_webLayout.removeAllViews();
        m_webView.clearView();
        m_webView.stopLoading();
        m_webView.loadData("", "text/html", "utf-8");
        m_webView.destroy();
        m_webLayout = null;
        m_webView = null;
        m_chromeClient = null;
        m_closeButton = null;
    }
    
    public static void restartApplication()
    {
        Activity mainActivity = me;
        Intent mStartActivity = mainActivity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(mainActivity.getBaseContext().getPackageName());
        // Relaunches the app through its launch intent. It then schedules the current intent on an
        // alarm one millisecond ahead and ends the process with status 2, so nothing after this
        // call runs.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(mStartActivity);
        PendingIntent mPendingIntent = PendingIntent.getActivity(mainActivity.getBaseContext(), 0, new Intent(mainActivity.getIntent()),
                                                                 PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = ((AlarmManager)mainActivity.getSystemService(Context.ALARM_SERVICE));
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1, mPendingIntent);
        System.exit(2);
    }
    
    public static void setup(Activity activity)
    {
        // Stored first because AdColonyHelper, AdUnionHelper and ApplifierImpactHelper read
        // AndroidManager.me during their setup below.
        me = activity;

        mAccountManager = AccountManager.get(me);
        
        FacebookHelper.setup(activity);
        
        FlurryHelper.setup();
        TapJoyHelper.setup();
        ChartBoostHelper.setup();
        VungleHelper.setup();
        AdColonyHelper.setup();
        ApplifierImpactHelper.setup();

        AdUnionHelper.setup();

        AndroidManager.log("Device Model: " + Cocos2dxHelper.getDeviceModel());
    }
    
    // Pass in the complete URL (with http://)
    public static void updateURL(final String url)
    {
        log("updateURL" + url);
        me.runOnUiThread(new Runnable() 
        {
            @Override
            public void run() 
            {
                // The null check makes this do nothing when no web view is open or it has already
                // been removed.
                if (m_webView != null)
                    m_webView.loadUrl(url);
            }
        });
    }
}
