/*
 * Connects the AdColony video-ad SDK to native code. setup configures the SDK against the activity
 * in AndroidManager.me and builds one listener. playAdColonyAd attaches that listener to each ad
 * it shows. When an ad attempt finishes, the listener calls adColonyAdCompleted, which tells
 * native code only about ads that were actually shown. setup must run before playAdColonyAd,
 * because m_adListener is null until then.
 */
package sg.velmemex.zombie.rts;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

public class AdColonyHelper {
    /**
     * Created once in setup and shared by every ad that playAdColonyAd shows.
     */
    private static AdColonyAdListener m_adListener = null;
    
    public static void adColonyAdCompleted(AdColonyAd ad)
    {
        // An attempt that ends without the ad being displayed produces no native callback.
        if (ad.shown())
        {
            nativeAdColonyVideoWatched();
        }
    }
    
    public static boolean isAdColonyAdAvailable(String zoneIdentifier)
    {
        // Builds a fresh ad object for the zone on each query and reports only whether its video
        // is ready now.
        AdColonyVideoAd videoAd = new AdColonyVideoAd(zoneIdentifier);
        return videoAd.isReady();
    }
    
    private native static void nativeAdColonyVideoWatched();
    
    public static void onPause()
    {
        AdColony.pause();
    }
    
    public static void onResume()
    {
        // Hands the SDK the current activity again after the game resumes.
        AdColony.resume(AndroidManager.me); 
    }
    
    public static void playAdColonyAd(String zoneIdentifier)
    {
        AdColonyVideoAd videoAd = new AdColonyVideoAd(zoneIdentifier);
        videoAd.withListener(m_adListener);
        videoAd.show();
    }
    
    public static void setup()
    {
        AdColony.configure(
                AndroidManager.me, 
                "version:1.0,store:google", 
                "YOUR_ADCOLONY_APP_ID", 
                "YOUR_ADCOLONY_ZONE_ID_1", 
                "YOUR_ADCOLONY_ZONE_ID_2", 
                "YOUR_ADCOLONY_ZONE_ID_3", 
                "YOUR_ADCOLONY_ZONE_ID_4");
        
        m_adListener = new AdColonyAdListener()
        {
            public void onAdColonyAdStarted(AdColonyAd ad) 
            {}

            public void onAdColonyAdAttemptFinished(AdColonyAd ad) 
            {
                adColonyAdCompleted(ad);
            }
        };
    }
}
