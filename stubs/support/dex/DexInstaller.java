// Stand-in for the maker's multidex helper, which has no served package: it hands on to AndroidX
// MultiDex so classes in secondary dex files can be loaded.
package support.dex;

import android.content.Context;

import androidx.multidex.MultiDex;

public final class DexInstaller {

    private DexInstaller() {
    }

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
