// Stand-in for the Google Mobile Ads UnifiedNativeAdView, which is not served here and whose real
// view needs Google Play services on the device: a plain FrameLayout that layouts can inflate and
// that the native-ad binder fills.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
