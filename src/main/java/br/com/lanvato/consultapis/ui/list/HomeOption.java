/*
 * Fixed set of home-screen entries, each tied to one HomeCard with an icon resource, a color
 * resource, a title, a description and a button label. The ADS entry's card is built from only a
 * boolean, which MainAdapter reads through isAds to give that row the ad layout instead of a
 * regular card.
 */
package br.com.lanvato.consultapis.ui.list;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.abono.HomeCard;

import org.jetbrains.annotations.NotNull;

public enum HomeOption {
    VER_MEU_ABONO(
            new HomeCard(R.drawable.ic_bank,
            R.color.green500,
            "Ver Meu Abono",
            "Saiba agora mesmo quanto você tem de abono salarial para o seu PIS",
            "Ver Agora")
    ),
    CALENDARIO(
            new HomeCard(R.drawable.ic_calendar,
            R.color.yellow500,
            "Calendário Pagamento PIS",
            "Já sabe a data de pagamento do seu abono salarial? Clique aqui e descubra.",
            "Ver Calendário")
    ),
    /**
     * Carries no text or icon; MainAdapter maps this card to view type -1.
     */
    ADS(
            new HomeCard(true)
    ),
    DUVIDAS_FREQUENSTES(
            new HomeCard(
                    R.drawable.ic_help_circle_outline,
                    R.color.red,
                    "Dúvidas Frequentes",
                    "Está com alguma dúvida?",
                    "Dúvidas Frequentes")
    ),
    AVALIAR_APP(
            new HomeCard(
            R.drawable.ic_star,
            R.color.orange500,
            "Avaliar App!",
            "Gostou do App? Que tal avaliar nos avaliar com 5 estrelas na loja?",
            "Avaliar Agora!")
    ),
    COMPARTILHAR_APP(
            new HomeCard(
                    R.drawable.ic_share_variant,
                    R.color.blue500,
                    "Compartilhar mPIS",
                    "Compartilhe com seus amigos e familiares o aplicativo mPIS",
                    "Compartilhar")
    );

    @NotNull
    private final HomeCard card;

    /**
     * Each constant keeps its card for the life of the process, and getCard returns that same
     * instance every time.
     */
    HomeOption(HomeCard card) {
        this.card = card;
    }

    @NotNull
    public final HomeCard getCard() {
        return card;
    }
}
