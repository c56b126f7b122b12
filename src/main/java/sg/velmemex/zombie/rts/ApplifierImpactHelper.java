/*
 * Wraps the Applifier Impact video-ad SDK and reports results to native code. setup builds the
 * listener and the SDK object. showAd resets the count of watched videos and asks the SDK to show
 * an impact. Each video completed without skipping adds one to m_nVideoPlayed. On close, the
 * listener either reports a close without watching or replays the count through
 * notifyVideoCompletion. Until setup creates m_ai, isAdReady returns false and showAd does
 * nothing.
 */
package sg.velmemex.zombie.rts;

import android.util.Log;

import com.applifier.impact.android.ApplifierImpact;
import com.applifier.impact.android.IApplifierImpactListener;

public class ApplifierImpactHelper {
    private static final String m_gameID = "YOUR_APPLIFIER_GAME_ID";
    private static ApplifierImpact m_ai = null;
    /**
     * Videos fully watched since the last showAd. Zeroed by showAd and by notifyVideoCompletion.
     */
    private static int m_nVideoPlayed = 0;
    
    // Listener
    private static IApplifierImpactListener m_listener = null;
    
    public static boolean isAdReady()
    {
        boolean ret = false;
        
        if (m_ai != null)
            ret = m_ai.canShowImpact();
        
        return ret;
    }
    
    public static void log(String msg)
    {
        if (AndroidManager.isDebug)
            Log.d("ApplifierImpactHelper", msg);
    }
    
    private native static void nativeApplifierClosedWithoutWatching();  
    private native static void nativeApplifierVideoWatched();
    
    public static void notifyVideoCompletion()
    {
        // Sends one native callback per watched video; a count of 2 calls
        // nativeApplifierVideoWatched twice. Resetting afterwards keeps a later close from
        // repeating them.
        for (int i = 0; i < m_nVideoPlayed; i++)
            nativeApplifierVideoWatched();
        
        m_nVideoPlayed = 0;
    }
    
    public static void onResume()
    {
        if (m_ai != null)
            m_ai.changeActivity(AndroidManager.me);
    }
    
    public static void setup()
    {
        m_listener = new IApplifierImpactListener()
        {
             public void onCampaignsAvailable()
             {
                 log("onCampaignsAvailable");
             }
             
             public void onCampaignsFetchFailed()
             {
                 log("onCampaignsFetchFailed");
             }
             
             public void onImpactClose()
             {
                 log("onImpactClose");
                 
                 // A close with no completed, unskipped video is reported separately, so skipped
                 // videos never reach nativeApplifierVideoWatched.
                 if (m_nVideoPlayed == 0)
                     nativeApplifierClosedWithoutWatching();
                 else
                     notifyVideoCompletion();
             }
             
             public void onImpactOpen()
             {
                 log("onImpactOpen");
             }
             
             public void onVideoCompleted(String rewardItemPlacementId, boolean skipped)
             {
                 log("onVideoCompleted: " + rewardItemPlacementId);
                 
                 // Only fully watched videos count
                 if (!skipped)
                 {
                     m_nVideoPlayed = m_nVideoPlayed + 1;
                 }
             }
             
             public void onVideoStarted()
             {
                 log("onVideoStarted");
             }
        };
        
        m_ai = new ApplifierImpact(AndroidManager.me, m_gameID, m_listener);
    }
    
    public static void showAd()
    {
        // Reset before showing so only videos from this impact are counted when it closes.
        m_nVideoPlayed = 0;
        
        if (m_ai != null)
        {
            if (m_ai.showImpact())
                log("showImpact");
        }
    }
}
