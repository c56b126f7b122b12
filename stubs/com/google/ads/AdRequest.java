// Stand-in for AdMob's ad request (the ad service is not rebuilt).
package com.google.ads;

public class AdRequest {
}
