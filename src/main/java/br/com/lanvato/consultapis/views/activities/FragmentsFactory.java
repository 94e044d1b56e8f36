/*
 * Initializer for kotlin.LazyKt.lazy in CalculadoraAbonoActivity: the single INSTANCE is passed as
 * the zero-argument function. invoke returns the step fragments, and their list order is the
 * pager's page order.
 */
package br.com.lanvato.consultapis.views.activities;

import br.com.lanvato.consultapis.views.fragments.BaseAbonoFragment;
import br.com.lanvato.consultapis.views.fragments.Passo1Fragment;
import br.com.lanvato.consultapis.views.fragments.Passo2Fragment;
import br.com.lanvato.consultapis.views.fragments.Passo3Fragment;
import br.com.lanvato.consultapis.views.fragments.Passo4Fragment;
import br.com.lanvato.consultapis.views.fragments.Passo5Fragment;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class FragmentsFactory extends Lambda<List<BaseAbonoFragment>> implements kotlin.jvm.functions.Function0<List<BaseAbonoFragment>> {
    public static final FragmentsFactory INSTANCE = new FragmentsFactory();

    FragmentsFactory() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    /**
     * Passo1Fragment becomes page 0 and Passo5Fragment page 4, the page isLastItem treats as last.
     * The returned list is mutable.
     */
    @Override
    @NotNull
    public final List<BaseAbonoFragment> invoke() {
        // Each call to invoke() builds new fragment instances.
        return kotlin.collections.CollectionsKt.mutableListOf(new Passo1Fragment(), new Passo2Fragment(), new Passo3Fragment(), new Passo4Fragment(), new Passo5Fragment());
    }
}
