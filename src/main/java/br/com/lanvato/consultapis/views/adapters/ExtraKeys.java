package br.com.lanvato.consultapis.views.adapters;

/**
 * Intent extra keys shared between screens.
 */
public final class ExtraKeys {
    /** String array of the lines shown by PISDetalheActivity. */
    public static final String DETAILS = "details";

    private ExtraKeys() {
    }
}
