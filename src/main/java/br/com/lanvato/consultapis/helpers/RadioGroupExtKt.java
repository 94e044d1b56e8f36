/*
 * Reads which button in a RadioGroup is currently checked.
 */
package br.com.lanvato.consultapis.helpers;

import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RadioGroupExtKt {

    @Nullable
    public static final MaterialRadioButton getRadioButtonSelected(@NotNull RadioGroup group) {
        int selectedRadioButtonId = group.getCheckedRadioButtonId();
        // With nothing checked the id is -1, no view is found and null is returned; a checked
        // child that is not a MaterialRadioButton makes the cast throw.
        View view = group.findViewById(selectedRadioButtonId);
        return (MaterialRadioButton) view;
    }

    public static final boolean wasSelected(@NotNull RadioGroup group) {
        // Treats only positive ids as a selection, since -1 means nothing is checked.
        return group.getCheckedRadioButtonId() > 0;
    }
}
