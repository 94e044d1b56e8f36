/*
 * Opens the PIS calendar screen and checks that picking a month in the spinner fills the payment
 * dates. A checkbox decides which of the two date layouts is shown. The spinner holds 13 entries,
 * and position 0 clears the dates and hides both layouts.
 */
package br.com.lanvato.consultapis.views;

import static br.com.lanvato.consultapis.views.WizardTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.views.activities.CalendarioPISActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarioTest {

    @Test
    public void monthShowsDatesInLayoutChosenByCheckbox() {
        CalendarioPISActivity c = Robolectric.buildActivity(CalendarioPISActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner sp = c.findViewById(R.id.calendarioSpinner);
        View sem = c.findViewById(R.id.semContaLayout), tem = c.findViewById(R.id.temContaLayout), box = c.findViewById(R.id.checkbox);
        assertEquals(13, sp.getCount());
        assertEquals(View.GONE, sem.getVisibility());
        assertEquals(View.GONE, tem.getVisibility());
        // Checking the box before any month is chosen still shows neither layout.
        box.performClick();
        assertEquals(View.GONE, tem.getVisibility());
        // Selecting without animation, then idling, lets the spinner's selection listener run.
        sp.setSelection(8, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15/08/2019", text(c, R.id.apartir));
        // For the month at position 8 the credit date falls two days before the "a partir" date.
        assertEquals("13/08/2019", text(c, R.id.creditoEm));
        assertEquals(View.GONE, sem.getVisibility());
        assertEquals(View.VISIBLE, tem.getVisibility());
        // Each click of the box swaps which layout is visible.
        box.performClick();
        assertEquals(View.VISIBLE, sem.getVisibility());
        assertEquals(View.GONE, tem.getVisibility());
        // Going back to position 0 hides the layouts and empties the dates.
        sp.setSelection(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, sem.getVisibility());
        assertEquals("", text(c, R.id.apartir));
    }
}
