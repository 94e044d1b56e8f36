/*
 * Holds a user's answers for the wage bonus calculation and turns them into a pass or fail status.
 * It is Serializable so it can travel as an Intent extra, which is how the failure screen receives
 * it.
 */
package br.com.lanvato.consultapis.abono

import java.io.Serializable

data class CalculoAbonoDTO(
    var mesNascimentoString: String = "",
    var mesNascimentoInt: Int = 0,
    var cadastro5Anos: Boolean = false,
    var mediaSalarialValida: Boolean = false,
    var diasTrabalhados: Int = 1,
    var mesesTrabalhados: Int = 0
): Serializable {

    /**
     * Checks run in a fixed order and the first failure wins. For example, cadastro5Anos false
     * with 10 days worked gives FALHA_5ANOS, not FALHA_MES. Because diasTrabalhados defaults to 1,
     * a default object that passes the registration check still fails the 30-day check.
     */
    fun getStatus(): Status {
        return when {
            !cadastro5Anos -> Status.FALHA_5ANOS
            diasTrabalhados < 30 -> Status.FALHA_MES
            !mediaSalarialValida -> Status.FALHA_MEDIA_SALARIAL
            else -> Status.SUCESSO
        }
    }

    /**
     * Keys 1 to 12 map to formatted currency amounts. A new map is built on every call, and any
     * other key returns null from get.
     */
    fun getValorAbono(): Map<Int, String> {
        return mapOf(
            (1 to "R$ 88,00"),
            (2 to "R$ 175,00"),
            (3 to "R$ 262,00"),
            (4 to "R$ 349,00"),
            (5 to "R$ 436,00"),
            (6 to "R$ 523,00"),
            (7 to "R$ 610,00"),
            (8 to "R$ 697,00"),
            (9 to "R$ 784,00"),
            (10 to "R$ 871,00"),
            (11 to "R$ 958,00"),
            (12 to "R$ 1.045,00")
        )
    }

    enum class Status {
        SUCESSO, FALHA_5ANOS, FALHA_MES, FALHA_MEDIA_SALARIAL
    }
}
