package br.com.lanvato.consultapis;

/**
 * View ids looked up by the home screen and the abono wizard; each is the R.id of the same name.
 */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int rvNewMain = R.id.rvNewMain;
    public static final int viewPager = R.id.viewPager;
    public static final int btPasso1 = R.id.btPasso1;
    public static final int btPasso2 = R.id.btPasso2;
    public static final int btPasso3 = R.id.btPasso3;
    public static final int btPasso4 = R.id.btPasso4;
    public static final int btPasso5 = R.id.btPasso5;
    public static final int container = R.id.container;
    public static final int radioGroup = R.id.radioGroup;
    public static final int rbSim = R.id.rbSim;
    public static final int rbNao = R.id.rbNao;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvDescription = R.id.tvDescription;
    public static final int spMeses = R.id.spMeses;
    public static final int spDias = R.id.spDias;
    public static final int spMesNascimento = R.id.spMesNascimento;

    private ViewIds() {
    }
}
