// Stand-in for the maker's view extension helpers, which have no served package: the two
// visibility helpers that RateDialog uses.
package app.utils

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
