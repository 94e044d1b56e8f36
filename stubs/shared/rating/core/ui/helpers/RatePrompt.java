// Stand-in for the maker's rating prompt helper, which has no served package: it shows the app's
// own RateDialog, whose rate button opens the store page and whose "not now" button dismisses it.
package shared.rating.core.ui.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.rate.R;
import app.rate.dialog.RateDialog;

public final class RatePrompt {

    private RatePrompt() {
    }

    // When close is true the activity finishes once the dialog is dismissed.
    public static void show(final Activity activity, final boolean close) {
        final RateDialog dialog = new RateDialog()
                .setTitle(R.string.rate_title)
                .setDescription(R.string.rate_description)
                .setImageResource(R.drawable.ic_rate)
                .setPositiveButton(R.string.rate_positive, new RateDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick(RateDialog dialog) {
                        openStorePage(dialog.requireActivity());
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(R.string.rate_negative, new RateDialog.NeutralListener() {
                    @Override
                    public void onNeutralClick(RateDialog dialog) {
                        dialog.dismiss();
                    }
                });
        // The dialog outlives a rotation, so its listeners act on the activity it is in now.
        dialog.setOnDismissListener(new RateDialog.DismissListener() {
            @Override
            public void onDismiss() {
                if (close) {
                    dialog.requireActivity().finish();
                }
            }
        });
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "rate");
    }

    private static void openStorePage(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
