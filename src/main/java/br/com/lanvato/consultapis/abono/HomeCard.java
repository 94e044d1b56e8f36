/*
 * Immutable value for one home list row. The five-argument constructor builds a content row whose
 * ads flag is always false. The boolean constructor leaves the icon and colour at 0 and the texts
 * null, and takes its ads flag from the argument, so callers must check isAds before using the
 * other getters.
 */
package br.com.lanvato.consultapis.abono;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * Content of one home screen row: icon, tint colour and texts, or the ad slot.
 */
public final class HomeCard {
    @DrawableRes
    private final int icon;
    @ColorRes
    private final int color;
    private final String title;
    private final String description;
    private final String buttonTitle;
    private final boolean ads;

    public HomeCard(@DrawableRes int icon, @ColorRes int color, String title, String description, String buttonTitle) {
        this.icon = icon;
        this.color = color;
        this.title = title;
        this.description = description;
        this.buttonTitle = buttonTitle;
        this.ads = false;
    }

    /**
     * A row built here has no icon, colour or texts; only the ads flag carries information.
     */
    public HomeCard(boolean ads) {
        this.icon = 0;
        this.color = 0;
        this.title = null;
        this.description = null;
        this.buttonTitle = null;
        this.ads = ads;
    }

    public int getIcon() {
        return icon;
    }

    public int getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public boolean isAds() {
        return ads;
    }
}
