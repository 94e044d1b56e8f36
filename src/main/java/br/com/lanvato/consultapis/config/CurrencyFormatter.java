/*
 * Formats a double to two fixed decimals with thousands grouping, prefixed by the real sign.
 */
package br.com.lanvato.consultapis.config;

import java.text.DecimalFormat;

public class CurrencyFormatter {

    static DecimalFormat formatter = new DecimalFormat("###,###,###,##0.00");

    public static String formatCurrency(double value){
        return "R$ " + formatter.format(value);
    }

}
