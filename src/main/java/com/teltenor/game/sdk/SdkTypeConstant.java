/*
 * Integer codes that identify channel SDK implementations: GameSdk.getSdkType returns one of them,
 * and SdkRoot.setSdkType receives such a code. The values are not declared in numeric order and
 * leave gaps between them. A new code therefore has to be checked against every existing one to
 * keep the codes unique.
 */
package com.teltenor.game.sdk;

/**
 * sdk Type
 * 
 */
public class SdkTypeConstant {
	/**
	 * SdkType_Self at 0 and SdkType_gcself at 1 sit outside the 10xx range that every other code
	 * in this class uses.
	 */
	public final static int SdkType_Self = 0;
	public final static int SdkType_UC = 1001;// UC渠道
	public final static int SdkType_Nd91 = 1002;
	public final static int SdkType_MM = 1003;// MM
	public final static int SdkType_MI = 1004;
	public final static int SdkType_360 = 1005;// 360
	public final static int SdkType_DL = 1006;
	public final static int SdkType_DGC = 1007;
	public final static int SdkType_LW = 1008;
	public final static int SdkType_AnZhi = 1016;
	public final static int SdkType_3K = 1017;
	public final static int SdkType_BaoRuan = 1020;
	/**
	 * These three are declared out of numeric order (1025, 1024, 1023), which has no effect on
	 * their values.
	 */
	public final static int SdkType_DJ = 1025;
	public final static int SdkType_Skymobi = 1024;
	public final static int SdkType_Cooguo = 1023;
	public final static int SdkType_Yeahyoo = 1026;
	public final static int SdkType_MI2 = 1027;
	public final static int SdkType_MM2 = 1028;
	public final static int SdkType_GFan = 1029;
	public final static int SdkType_Kugou = 1030;
	public final static int SdkType_DJ2 = 1031;
	public final static int SdkType_Chw = 1032;
	public final static int SdkType_91zs = 1033;
	public final static int SdkType_UC2 = 1034;
	public final static int SdkType_dl2 = 1035;
	
	/**
	 * This block is interleaved with the numbering above: 1036 and 1037 are declared in swapped
	 * order, and so are 1038 and 1039.
	 */
	public final static int SdkType_gcself = 1;
	public final static int SdkType_gcmi = 1037;
	public final static int SdkType_gcqh = 1036;
	public final static int SdkType_gcdl = 1039;
	public final static int SdkType_gcwdj = 1038;
	public final static int SdkType_gcoppo = 1040;
	public final static int SdkType_gcaz = 1041;
	public final static int SdkType_gcuc = 1042;
	public final static int SdkType_Yxd = 1043;
	public final static int SdkType_gcdk = 1044;
	public final static int SdkType_amigo = 1045;
	public final static int SdkType_lenovo = 1046;
	public final static int SdkType_yaya = 1047;
	public final static int SdkType_3g = 1048;
	public final static int SdkType_yyuc = 1049;
	public final static int SdkType_360s = 1050;
	public final static int SdkType_fhw = 1051;
	public final static int SdkType_yx = 1052;
	public final static int SdkType_cy = 1053;
	public final static int SdkType_ppw = 1054;
	public final static int SdkType_js = 1055;
	public final static int SdkType_js2 = 1056;
	public final static int SdkType_wn = 1057;
	public final static int SdkType_rg = 1058;
	public final static int SdkType_gc91zs = 1059;
	/**
	 * SdkType_CnMobi jumps to 1090, so no code in this class uses 1060 to 1089.
	 */
	public final static int SdkType_CnMobi = 1090;
}
