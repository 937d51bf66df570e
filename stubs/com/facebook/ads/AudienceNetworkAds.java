// Stand-in for the Audience Network ad SDK, which is not served: no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
