// Stand-in for the maker's native-ad binder, which has no served package and whose real version
// loads ads from an ad network that is not reachable here: bind fills the view with a plain
// placeholder ad when the current AdsConfig enables ads, and hides it otherwise.
package ads.sdk.core.manager;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdBinder {

    public static final NativeAdBinder instance = new NativeAdBinder();

    // Set as the view's tag once the placeholder is in, so callers can skip binding it again.
    private static final String FILLED_TAG = "placeholder-ad";

    private NativeAdBinder() {
    }

    // No ad SDK to start here.
    public void initialize(Application application) {
    }

    public static void bind(UnifiedNativeAdView view) {
        bind(view, false, null);
    }

    public static void bind(UnifiedNativeAdView view, boolean large) {
        bind(view, large, null);
    }

    public static void bind(UnifiedNativeAdView view, boolean large, View card) {
        if (view == null) {
            return;
        }
        // Ads count as enabled until a configuration has been built.
        AdsConfig config = AdsConfig.current();
        boolean enabled = config == null || config.isAdsEnabled();
        if (!enabled) {
            view.setVisibility(View.GONE);
            if (card != null) {
                card.setVisibility(View.GONE);
            }
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (card != null) {
            card.setVisibility(View.VISIBLE);
        }
        if (view.getTag() == null) {
            view.addView(placeholder(view.getContext(), large), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            view.setTag(FILLED_TAG);
        }
    }

    private static TextView placeholder(Context context, boolean large) {
        TextView label = new TextView(context);
        label.setText("Anúncio");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        label.setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 18 : 14);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                large ? 24 : 12, context.getResources().getDisplayMetrics()));
        label.setPadding(padding, padding, padding, padding);
        return label;
    }
}
