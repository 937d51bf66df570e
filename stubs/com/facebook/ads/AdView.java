// Stand-in for the Audience Network ad SDK, which is not served: a banner that never loads an ad,
// so it stays an empty layout that takes no room.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
