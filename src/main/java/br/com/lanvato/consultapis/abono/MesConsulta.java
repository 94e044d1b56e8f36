/*
 * Maps a zero-based month number, with -1 for the unselected entry, to two fixed date strings in
 * day/month/year form. findByKey scans the constants in declaration order and returns the first
 * whose number matches, or null when none does.
 */
package br.com.lanvato.consultapis.abono;

public enum MesConsulta {
    /**
     * Placeholder with key -1 and empty dates, so findByKey(-1) returns it rather than null.
     */
    SELECIONE(-1, "", ""),
    JANEIRO(0, "16/01/2020", "14/01/2020"),
    FEVEREIRO(1, "16/01/2020", "14/01/2020"),
    MARCO(2, "13/02/2020", "11/02/2020"),
    ABRIL(3, "13/02/2020", "11/02/2020"),
    MAIO(4, "19/03/2020", "17/03/2020"),
    JUNHO(5, "19/03/2020", "17/03/2020"),
    JULHO(6, "25/07/2019", "23/07/2019"),
    AGOSTO(7, "15/08/2019", "13/08/2019"),
    SETEMBRO(8, "19/09/2019", "17/09/2019"),
    OUTUBRO(9, "17/10/2019", "15/10/2019"),
    NOVEMBRO(10, "14/11/2019", "12/11/2019"),
    DEZEMBRO(11, "12/12/2019", "10/12/2019");

    private int mes;
    private String dataInicial;
    private String dataCreditoEmConta;

    MesConsulta(int mes, String dataInicial, String dataCreditoEmConta) {
        this.mes = mes;
        this.dataInicial = dataInicial;
        this.dataCreditoEmConta = dataCreditoEmConta;
    }

    public static MesConsulta findByKey(int key) {
        for (MesConsulta mesConsulta : MesConsulta.values()) {
            if (mesConsulta.getMes() == key) {
                return mesConsulta;
            }
        }
        // Reached for any key outside -1..11, for example 12, so callers must handle null.
        return null;
    }

    public String getDataCreditoEmConta() {
        return dataCreditoEmConta;
    }

    public String getDataInicial() {
        return dataInicial;
    }

    public int getMes() {
        return mes;
    }
}
