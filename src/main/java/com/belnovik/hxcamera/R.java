package com.belnovik.hxcamera;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int zoom_enter=0x7f01002c;

    public static int zoom_exit=0x7f01002d;
  }

  public static final class array {
    private array() {}

    public static int calculate_color=0x7f030000;

    public static int cursor_color=0x7f030001;

    public static int language_display=0x7f030002;

    public static int menu_data=0x7f030003;

    public static int photo_info_key=0x7f030004;

    public static int setting_data=0x7f030005;

    public static int sub_qiang0=0x7f030006;

    public static int sub_qiang1=0x7f030007;

    public static int sub_qiang10=0x7f030008;

    public static int sub_qiang11=0x7f030009;

    public static int sub_qiang12=0x7f03000a;

    public static int sub_qiang13=0x7f03000b;

    public static int sub_qiang14=0x7f03000c;

    public static int sub_qiang15=0x7f03000d;

    public static int sub_qiang16=0x7f03000e;

    public static int sub_qiang17=0x7f03000f;

    public static int sub_qiang18=0x7f030010;

    public static int sub_qiang19=0x7f030011;

    public static int sub_qiang2=0x7f030012;

    public static int sub_qiang20=0x7f030013;

    public static int sub_qiang3=0x7f030014;

    public static int sub_qiang4=0x7f030015;

    public static int sub_qiang5=0x7f030016;

    public static int sub_qiang6=0x7f030017;

    public static int sub_qiang7=0x7f030018;

    public static int sub_qiang8=0x7f030019;

    public static int sub_qiang9=0x7f03001a;

    public static int tangxian_dir=0x7f03001b;

    public static int tone_color=0x7f03001c;
  }

  public static final class color {
    private color() {}

    public static int background=0x7f06001d;

    public static int black=0x7f060022;

    public static int bottom_view=0x7f060023;

    public static int colorBlack=0x7f060030;

    public static int colorControlNormal=0x7f060031;

    public static int colorDeepBlue=0x7f060032;

    public static int colorGray=0x7f060033;

    public static int colorLightWhite=0x7f060034;

    public static int colorMain=0x7f060035;

    public static int colorOrange=0x7f060036;

    public static int colorWhite=0x7f060037;

    public static int color_232229=0x7f060038;

    public static int color_314369=0x7f060039;

    public static int color_3270f6=0x7f06003a;

    public static int color_4d4c53=0x7f06003b;

    public static int color_81b5d2=0x7f06003c;

    public static int color_9d9daa=0x7f06003d;

    public static int color_b1b1b1=0x7f06003e;

    public static int color_c8262625=0x7f06003f;

    public static int color_dddbdb=0x7f060040;

    public static int color_dialog_edittext=0x7f060041;

    public static int color_dialog_line=0x7f060042;

    public static int color_fefefe=0x7f060043;

    public static int color_main=0x7f060044;

    public static int color_main_bg=0x7f060045;

    public static int color_main_content_bg=0x7f060046;

    public static int color_main_second=0x7f060047;

    public static int color_ruler_button_bg=0x7f060048;

    public static int divider=0x7f060073;

    public static int fu_lan=0x7f060078;

    public static int gray=0x7f060079;

    public static int hintMessageBg=0x7f06007c;

    public static int img_item_bg=0x7f06007d;

    public static int line=0x7f06007e;

    public static int loading_dialog_bg=0x7f06007f;

    public static int primary=0x7f06028a;

    public static int purple_200=0x7f060293;

    public static int purple_500=0x7f060294;

    public static int purple_700=0x7f060295;

    public static int seekbarBg=0x7f06029c;

    public static int seekbarProcess=0x7f06029d;

    public static int selector_icon_tint=0x7f06029e;

    public static int selector_swt_tint=0x7f06029f;

    public static int selector_text_enable=0x7f0602a0;

    public static int teal_200=0x7f0602a7;

    public static int teal_700=0x7f0602a8;

    public static int textUnEnable=0x7f0602a9;

    public static int titleGray=0x7f0602aa;

    public static int title_color=0x7f0602ab;

    public static int transparence=0x7f0602ae;

    public static int white=0x7f0602af;
  }

  public static final class dimen {
    private dimen() {}

    public static int common_margin=0x7f070056;

    public static int dialog_image_font=0x7f07008f;

    public static int dialog_item_right=0x7f070090;

    public static int dp_0=0x7f070093;

    public static int dp_0_1=0x7f070094;

    public static int dp_0_5=0x7f070095;

    public static int dp_1=0x7f070096;

    public static int dp_10=0x7f070097;

    public static int dp_100=0x7f070098;

    public static int dp_101=0x7f070099;

    public static int dp_102=0x7f07009a;

    public static int dp_103=0x7f07009b;

    public static int dp_104=0x7f07009c;

    public static int dp_105=0x7f07009d;

    public static int dp_106=0x7f07009e;

    public static int dp_107=0x7f07009f;

    public static int dp_108=0x7f0700a0;

    public static int dp_109=0x7f0700a1;

    public static int dp_11=0x7f0700a2;

    public static int dp_110=0x7f0700a3;

    public static int dp_111=0x7f0700a4;

    public static int dp_112=0x7f0700a5;

    public static int dp_113=0x7f0700a6;

    public static int dp_114=0x7f0700a7;

    public static int dp_115=0x7f0700a8;

    public static int dp_116=0x7f0700a9;

    public static int dp_117=0x7f0700aa;

    public static int dp_118=0x7f0700ab;

    public static int dp_119=0x7f0700ac;

    public static int dp_12=0x7f0700ad;

    public static int dp_120=0x7f0700ae;

    public static int dp_121=0x7f0700af;

    public static int dp_122=0x7f0700b0;

    public static int dp_123=0x7f0700b1;

    public static int dp_124=0x7f0700b2;

    public static int dp_125=0x7f0700b3;

    public static int dp_126=0x7f0700b4;

    public static int dp_127=0x7f0700b5;

    public static int dp_128=0x7f0700b6;

    public static int dp_129=0x7f0700b7;

    public static int dp_13=0x7f0700b8;

    public static int dp_130=0x7f0700b9;

    public static int dp_131=0x7f0700ba;

    public static int dp_132=0x7f0700bb;

    public static int dp_133=0x7f0700bc;

    public static int dp_134=0x7f0700bd;

    public static int dp_135=0x7f0700be;

    public static int dp_136=0x7f0700bf;

    public static int dp_137=0x7f0700c0;

    public static int dp_138=0x7f0700c1;

    public static int dp_139=0x7f0700c2;

    public static int dp_14=0x7f0700c3;

    public static int dp_140=0x7f0700c4;

    public static int dp_141=0x7f0700c5;

    public static int dp_142=0x7f0700c6;

    public static int dp_143=0x7f0700c7;

    public static int dp_144=0x7f0700c8;

    public static int dp_145=0x7f0700c9;

    public static int dp_146=0x7f0700ca;

    public static int dp_147=0x7f0700cb;

    public static int dp_148=0x7f0700cc;

    public static int dp_149=0x7f0700cd;

    public static int dp_15=0x7f0700ce;

    public static int dp_150=0x7f0700cf;

    public static int dp_151=0x7f0700d0;

    public static int dp_152=0x7f0700d1;

    public static int dp_153=0x7f0700d2;

    public static int dp_154=0x7f0700d3;

    public static int dp_155=0x7f0700d4;

    public static int dp_156=0x7f0700d5;

    public static int dp_157=0x7f0700d6;

    public static int dp_158=0x7f0700d7;

    public static int dp_159=0x7f0700d8;

    public static int dp_16=0x7f0700d9;

    public static int dp_160=0x7f0700da;

    public static int dp_161=0x7f0700db;

    public static int dp_162=0x7f0700dc;

    public static int dp_163=0x7f0700dd;

    public static int dp_164=0x7f0700de;

    public static int dp_165=0x7f0700df;

    public static int dp_166=0x7f0700e0;

    public static int dp_167=0x7f0700e1;

    public static int dp_168=0x7f0700e2;

    public static int dp_169=0x7f0700e3;

    public static int dp_17=0x7f0700e4;

    public static int dp_170=0x7f0700e5;

    public static int dp_171=0x7f0700e6;

    public static int dp_172=0x7f0700e7;

    public static int dp_173=0x7f0700e8;

    public static int dp_174=0x7f0700e9;

    public static int dp_175=0x7f0700ea;

    public static int dp_176=0x7f0700eb;

    public static int dp_177=0x7f0700ec;

    public static int dp_178=0x7f0700ed;

    public static int dp_179=0x7f0700ee;

    public static int dp_18=0x7f0700ef;

    public static int dp_180=0x7f0700f0;

    public static int dp_181=0x7f0700f1;

    public static int dp_182=0x7f0700f2;

    public static int dp_183=0x7f0700f3;

    public static int dp_184=0x7f0700f4;

    public static int dp_185=0x7f0700f5;

    public static int dp_186=0x7f0700f6;

    public static int dp_187=0x7f0700f7;

    public static int dp_188=0x7f0700f8;

    public static int dp_189=0x7f0700f9;

    public static int dp_19=0x7f0700fa;

    public static int dp_190=0x7f0700fb;

    public static int dp_191=0x7f0700fc;

    public static int dp_192=0x7f0700fd;

    public static int dp_193=0x7f0700fe;

    public static int dp_194=0x7f0700ff;

    public static int dp_195=0x7f070100;

    public static int dp_196=0x7f070101;

    public static int dp_197=0x7f070102;

    public static int dp_198=0x7f070103;

    public static int dp_199=0x7f070104;

    public static int dp_1_5=0x7f070105;

    public static int dp_2=0x7f070106;

    public static int dp_20=0x7f070107;

    public static int dp_200=0x7f070108;

    public static int dp_201=0x7f070109;

    public static int dp_202=0x7f07010a;

    public static int dp_203=0x7f07010b;

    public static int dp_204=0x7f07010c;

    public static int dp_205=0x7f07010d;

    public static int dp_206=0x7f07010e;

    public static int dp_207=0x7f07010f;

    public static int dp_208=0x7f070110;

    public static int dp_209=0x7f070111;

    public static int dp_21=0x7f070112;

    public static int dp_210=0x7f070113;

    public static int dp_211=0x7f070114;

    public static int dp_212=0x7f070115;

    public static int dp_213=0x7f070116;

    public static int dp_214=0x7f070117;

    public static int dp_215=0x7f070118;

    public static int dp_216=0x7f070119;

    public static int dp_217=0x7f07011a;

    public static int dp_218=0x7f07011b;

    public static int dp_219=0x7f07011c;

    public static int dp_22=0x7f07011d;

    public static int dp_220=0x7f07011e;

    public static int dp_221=0x7f07011f;

    public static int dp_222=0x7f070120;

    public static int dp_223=0x7f070121;

    public static int dp_224=0x7f070122;

    public static int dp_225=0x7f070123;

    public static int dp_226=0x7f070124;

    public static int dp_227=0x7f070125;

    public static int dp_228=0x7f070126;

    public static int dp_229=0x7f070127;

    public static int dp_23=0x7f070128;

    public static int dp_230=0x7f070129;

    public static int dp_231=0x7f07012a;

    public static int dp_232=0x7f07012b;

    public static int dp_233=0x7f07012c;

    public static int dp_234=0x7f07012d;

    public static int dp_235=0x7f07012e;

    public static int dp_236=0x7f07012f;

    public static int dp_237=0x7f070130;

    public static int dp_238=0x7f070131;

    public static int dp_239=0x7f070132;

    public static int dp_24=0x7f070133;

    public static int dp_240=0x7f070134;

    public static int dp_241=0x7f070135;

    public static int dp_242=0x7f070136;

    public static int dp_243=0x7f070137;

    public static int dp_244=0x7f070138;

    public static int dp_245=0x7f070139;

    public static int dp_246=0x7f07013a;

    public static int dp_247=0x7f07013b;

    public static int dp_248=0x7f07013c;

    public static int dp_249=0x7f07013d;

    public static int dp_25=0x7f07013e;

    public static int dp_250=0x7f07013f;

    public static int dp_251=0x7f070140;

    public static int dp_252=0x7f070141;

    public static int dp_253=0x7f070142;

    public static int dp_254=0x7f070143;

    public static int dp_255=0x7f070144;

    public static int dp_256=0x7f070145;

    public static int dp_257=0x7f070146;

    public static int dp_258=0x7f070147;

    public static int dp_259=0x7f070148;

    public static int dp_26=0x7f070149;

    public static int dp_260=0x7f07014a;

    public static int dp_261=0x7f07014b;

    public static int dp_262=0x7f07014c;

    public static int dp_263=0x7f07014d;

    public static int dp_264=0x7f07014e;

    public static int dp_265=0x7f07014f;

    public static int dp_266=0x7f070150;

    public static int dp_267=0x7f070151;

    public static int dp_268=0x7f070152;

    public static int dp_269=0x7f070153;

    public static int dp_27=0x7f070154;

    public static int dp_270=0x7f070155;

    public static int dp_271=0x7f070156;

    public static int dp_272=0x7f070157;

    public static int dp_273=0x7f070158;

    public static int dp_274=0x7f070159;

    public static int dp_275=0x7f07015a;

    public static int dp_276=0x7f07015b;

    public static int dp_277=0x7f07015c;

    public static int dp_278=0x7f07015d;

    public static int dp_279=0x7f07015e;

    public static int dp_28=0x7f07015f;

    public static int dp_280=0x7f070160;

    public static int dp_281=0x7f070161;

    public static int dp_282=0x7f070162;

    public static int dp_283=0x7f070163;

    public static int dp_284=0x7f070164;

    public static int dp_285=0x7f070165;

    public static int dp_286=0x7f070166;

    public static int dp_287=0x7f070167;

    public static int dp_288=0x7f070168;

    public static int dp_289=0x7f070169;

    public static int dp_29=0x7f07016a;

    public static int dp_290=0x7f07016b;

    public static int dp_291=0x7f07016c;

    public static int dp_292=0x7f07016d;

    public static int dp_293=0x7f07016e;

    public static int dp_294=0x7f07016f;

    public static int dp_295=0x7f070170;

    public static int dp_296=0x7f070171;

    public static int dp_297=0x7f070172;

    public static int dp_298=0x7f070173;

    public static int dp_299=0x7f070174;

    public static int dp_2_5=0x7f070175;

    public static int dp_3=0x7f070176;

    public static int dp_30=0x7f070177;

    public static int dp_300=0x7f070178;

    public static int dp_301=0x7f070179;

    public static int dp_302=0x7f07017a;

    public static int dp_303=0x7f07017b;

    public static int dp_304=0x7f07017c;

    public static int dp_305=0x7f07017d;

    public static int dp_306=0x7f07017e;

    public static int dp_307=0x7f07017f;

    public static int dp_308=0x7f070180;

    public static int dp_309=0x7f070181;

    public static int dp_31=0x7f070182;

    public static int dp_310=0x7f070183;

    public static int dp_311=0x7f070184;

    public static int dp_312=0x7f070185;

    public static int dp_313=0x7f070186;

    public static int dp_314=0x7f070187;

    public static int dp_315=0x7f070188;

    public static int dp_316=0x7f070189;

    public static int dp_317=0x7f07018a;

    public static int dp_318=0x7f07018b;

    public static int dp_319=0x7f07018c;

    public static int dp_32=0x7f07018d;

    public static int dp_320=0x7f07018e;

    public static int dp_321=0x7f07018f;

    public static int dp_322=0x7f070190;

    public static int dp_323=0x7f070191;

    public static int dp_324=0x7f070192;

    public static int dp_325=0x7f070193;

    public static int dp_326=0x7f070194;

    public static int dp_327=0x7f070195;

    public static int dp_328=0x7f070196;

    public static int dp_329=0x7f070197;

    public static int dp_33=0x7f070198;

    public static int dp_330=0x7f070199;

    public static int dp_331=0x7f07019a;

    public static int dp_332=0x7f07019b;

    public static int dp_333=0x7f07019c;

    public static int dp_334=0x7f07019d;

    public static int dp_335=0x7f07019e;

    public static int dp_336=0x7f07019f;

    public static int dp_337=0x7f0701a0;

    public static int dp_338=0x7f0701a1;

    public static int dp_339=0x7f0701a2;

    public static int dp_34=0x7f0701a3;

    public static int dp_340=0x7f0701a4;

    public static int dp_341=0x7f0701a5;

    public static int dp_342=0x7f0701a6;

    public static int dp_343=0x7f0701a7;

    public static int dp_344=0x7f0701a8;

    public static int dp_345=0x7f0701a9;

    public static int dp_346=0x7f0701aa;

    public static int dp_347=0x7f0701ab;

    public static int dp_348=0x7f0701ac;

    public static int dp_349=0x7f0701ad;

    public static int dp_35=0x7f0701ae;

    public static int dp_350=0x7f0701af;

    public static int dp_351=0x7f0701b0;

    public static int dp_352=0x7f0701b1;

    public static int dp_353=0x7f0701b2;

    public static int dp_354=0x7f0701b3;

    public static int dp_355=0x7f0701b4;

    public static int dp_356=0x7f0701b5;

    public static int dp_357=0x7f0701b6;

    public static int dp_358=0x7f0701b7;

    public static int dp_359=0x7f0701b8;

    public static int dp_36=0x7f0701b9;

    public static int dp_360=0x7f0701ba;

    public static int dp_365=0x7f0701bb;

    public static int dp_37=0x7f0701bc;

    public static int dp_370=0x7f0701bd;

    public static int dp_38=0x7f0701be;

    public static int dp_39=0x7f0701bf;

    public static int dp_3_5=0x7f0701c0;

    public static int dp_4=0x7f0701c1;

    public static int dp_40=0x7f0701c2;

    public static int dp_400=0x7f0701c3;

    public static int dp_41=0x7f0701c4;

    public static int dp_410=0x7f0701c5;

    public static int dp_42=0x7f0701c6;

    public static int dp_422=0x7f0701c7;

    public static int dp_43=0x7f0701c8;

    public static int dp_44=0x7f0701c9;

    public static int dp_45=0x7f0701ca;

    public static int dp_46=0x7f0701cb;

    public static int dp_47=0x7f0701cc;

    public static int dp_472=0x7f0701cd;

    public static int dp_48=0x7f0701ce;

    public static int dp_49=0x7f0701cf;

    public static int dp_4_5=0x7f0701d0;

    public static int dp_5=0x7f0701d1;

    public static int dp_50=0x7f0701d2;

    public static int dp_500=0x7f0701d3;

    public static int dp_51=0x7f0701d4;

    public static int dp_52=0x7f0701d5;

    public static int dp_53=0x7f0701d6;

    public static int dp_54=0x7f0701d7;

    public static int dp_55=0x7f0701d8;

    public static int dp_56=0x7f0701d9;

    public static int dp_57=0x7f0701da;

    public static int dp_58=0x7f0701db;

    public static int dp_59=0x7f0701dc;

    public static int dp_6=0x7f0701dd;

    public static int dp_60=0x7f0701de;

    public static int dp_600=0x7f0701df;

    public static int dp_61=0x7f0701e0;

    public static int dp_62=0x7f0701e1;

    public static int dp_63=0x7f0701e2;

    public static int dp_64=0x7f0701e3;

    public static int dp_640=0x7f0701e4;

    public static int dp_65=0x7f0701e5;

    public static int dp_66=0x7f0701e6;

    public static int dp_67=0x7f0701e7;

    public static int dp_68=0x7f0701e8;

    public static int dp_69=0x7f0701e9;

    public static int dp_7=0x7f0701ea;

    public static int dp_70=0x7f0701eb;

    public static int dp_71=0x7f0701ec;

    public static int dp_72=0x7f0701ed;

    public static int dp_720=0x7f0701ee;

    public static int dp_73=0x7f0701ef;

    public static int dp_74=0x7f0701f0;

    public static int dp_75=0x7f0701f1;

    public static int dp_76=0x7f0701f2;

    public static int dp_77=0x7f0701f3;

    public static int dp_78=0x7f0701f4;

    public static int dp_79=0x7f0701f5;

    public static int dp_8=0x7f0701f6;

    public static int dp_80=0x7f0701f7;

    public static int dp_81=0x7f0701f8;

    public static int dp_82=0x7f0701f9;

    public static int dp_83=0x7f0701fa;

    public static int dp_84=0x7f0701fb;

    public static int dp_85=0x7f0701fc;

    public static int dp_86=0x7f0701fd;

    public static int dp_87=0x7f0701fe;

    public static int dp_88=0x7f0701ff;

    public static int dp_89=0x7f070200;

    public static int dp_9=0x7f070201;

    public static int dp_90=0x7f070202;

    public static int dp_91=0x7f070203;

    public static int dp_92=0x7f070204;

    public static int dp_93=0x7f070205;

    public static int dp_94=0x7f070206;

    public static int dp_95=0x7f070207;

    public static int dp_96=0x7f070208;

    public static int dp_97=0x7f070209;

    public static int dp_98=0x7f07020a;

    public static int dp_99=0x7f07020b;

    public static int dp_m_1=0x7f07020c;

    public static int dp_m_10=0x7f07020d;

    public static int dp_m_12=0x7f07020e;

    public static int dp_m_2=0x7f07020f;

    public static int dp_m_20=0x7f070210;

    public static int dp_m_30=0x7f070211;

    public static int dp_m_5=0x7f070212;

    public static int dp_m_60=0x7f070213;

    public static int dp_m_8=0x7f070214;

    public static int monitor_btn_text_size=0x7f07036d;

    public static int sp_10=0x7f070440;

    public static int sp_11=0x7f070441;

    public static int sp_12=0x7f070442;

    public static int sp_13=0x7f070443;

    public static int sp_14=0x7f070444;

    public static int sp_15=0x7f070445;

    public static int sp_16=0x7f070446;

    public static int sp_17=0x7f070447;

    public static int sp_18=0x7f070448;

    public static int sp_19=0x7f070449;

    public static int sp_20=0x7f07044a;

    public static int sp_21=0x7f07044b;

    public static int sp_22=0x7f07044c;

    public static int sp_23=0x7f07044d;

    public static int sp_24=0x7f07044e;

    public static int sp_25=0x7f07044f;

    public static int sp_28=0x7f070450;

    public static int sp_30=0x7f070451;

    public static int sp_32=0x7f070452;

    public static int sp_34=0x7f070453;

    public static int sp_36=0x7f070454;

    public static int sp_38=0x7f070455;

    public static int sp_40=0x7f070456;

    public static int sp_42=0x7f070457;

    public static int sp_48=0x7f070458;

    public static int sp_6=0x7f070459;

    public static int sp_7=0x7f07045a;

    public static int sp_8=0x7f07045b;

    public static int sp_9=0x7f07045c;
  }

  public static final class drawable {
    private drawable() {}

    public static int aa_dialog_bg=0x7f080029;

    public static int app_splash=0x7f080079;

    public static int color_ruler_background_style=0x7f080084;

    public static int custom_toast_bg=0x7f080085;

    public static int delay_text=0x7f080086;

    public static int dialog_progess=0x7f08008c;

    public static int fragment_background_style=0x7f08008d;

    public static int ic_launcher_background=0x7f080092;

    public static int ic_launcher_foreground=0x7f080093;

    public static int icon_play_pause=0x7f08009c;

    public static int item_click_bg=0x7f08009d;

    public static int item_drivider=0x7f08009e;

    public static int rb_color_bg=0x7f0800e6;

    public static int rb_compare_bg=0x7f0800e7;

    public static int rb_light_bg=0x7f0800e8;

    public static int rb_mode_bg=0x7f0800e9;

    public static int rb_sharp_bg=0x7f0800ea;

    public static int rec_bg_white_r3=0x7f0800eb;

    public static int seekbar_video=0x7f0800ec;

    public static int selector_checkbox=0x7f0800ed;

    public static int selector_error_outline=0x7f0800ee;

    public static int selector_img_del=0x7f0800ef;

    public static int selector_img_edit=0x7f0800f0;

    public static int selector_img_report=0x7f0800f1;

    public static int selector_img_save=0x7f0800f2;

    public static int selector_img_select=0x7f0800f3;

    public static int selector_item_click_bg=0x7f0800f4;

    public static int selector_op_focus_big=0x7f0800f5;

    public static int selector_op_focus_small=0x7f0800f6;

    public static int selector_op_func_big=0x7f0800f7;

    public static int selector_op_lock=0x7f0800f8;

    public static int selector_op_resetting_big=0x7f0800f9;

    public static int selector_op_take_photo=0x7f0800fa;

    public static int selector_op_take_video=0x7f0800fb;

    public static int shape_calculate=0x7f0800fc;

    public static int shape_calculate_error=0x7f0800fd;

    public static int shape_round_corner=0x7f0800fe;

    public static int shape_swtbtn=0x7f080100;

    public static int shape_top_left_right=0x7f080101;
  }

  public static final class id {
    private id() {}

    public static int bottomNavigation=0x7f09005e;

    public static int bt_play=0x7f090063;

    public static int btnCancel=0x7f090064;

    public static int btnCancle=0x7f090065;

    public static int btnConfirm=0x7f090066;

    public static int btnUpdate=0x7f090067;

    public static int button_delete=0x7f090069;

    public static int button_down=0x7f09006a;

    public static int button_upload=0x7f09006b;

    public static int cb=0x7f090070;

    public static int checkbox=0x7f090079;

    public static int control=0x7f09008b;

    public static int dialog_ll=0x7f0900a1;

    public static int displayViewContent=0x7f0900a9;

    public static int div=0x7f0900aa;

    public static int etBaseLine=0x7f0900bf;

    public static int etChanJu=0x7f0900c0;

    public static int etChangDu=0x7f0900c1;

    public static int etDegrees=0x7f0900c2;

    public static int etDis=0x7f0900c3;

    public static int etElevation=0x7f0900c4;

    public static int etFactor=0x7f0900c5;

    public static int etFengSu=0x7f0900c6;

    public static int etFengXiang=0x7f0900c7;

    public static int etHaiBa=0x7f0900c8;

    public static int etHaiBaUnit=0x7f0900c9;

    public static int etPwa=0x7f0900ca;

    public static int etQiYa=0x7f0900cb;

    public static int etQiYaUnit=0x7f0900cc;

    public static int etShiDu=0x7f0900cd;

    public static int etShiDuUnit=0x7f0900ce;

    public static int etSpeed=0x7f0900cf;

    public static int etSuDu=0x7f0900d0;

    public static int etTemp=0x7f0900d1;

    public static int etWenDu=0x7f0900d2;

    public static int etWenDuUnit=0x7f0900d3;

    public static int etXiShu=0x7f0900d4;

    public static int etZero=0x7f0900d5;

    public static int etZhiJing=0x7f0900d6;

    public static int etZhongLiang=0x7f0900d7;

    public static int fileDate=0x7f0900dc;

    public static int fileName=0x7f0900dd;

    public static int filePx=0x7f0900de;

    public static int fileSize=0x7f0900df;

    public static int flContent=0x7f0900ea;

    public static int gainSlider=0x7f0900f1;

    public static int ib_play=0x7f090101;

    public static int imageUrl=0x7f090108;

    public static int imgVp=0x7f09010b;

    public static int item_name=0x7f090115;

    public static int ivAudioTip=0x7f090117;

    public static int ivBack=0x7f090118;

    public static int ivClose=0x7f090119;

    public static int ivColor=0x7f09011a;

    public static int ivCompare=0x7f09011b;

    public static int ivDel=0x7f09011c;

    public static int ivEnter=0x7f09011d;

    public static int ivFocusBig=0x7f09011e;

    public static int ivFocusSmall=0x7f09011f;

    public static int ivFunc=0x7f090120;

    public static int ivIsLink=0x7f090121;

    public static int ivLight=0x7f090122;

    public static int ivLock=0x7f090123;

    public static int ivMode=0x7f090124;

    public static int ivMore=0x7f090125;

    public static int ivPhoto=0x7f090126;

    public static int ivPhotoEnter=0x7f090127;

    public static int ivPlay=0x7f090128;

    public static int ivResetting=0x7f090129;

    public static int ivSave=0x7f09012a;

    public static int ivSelectAll=0x7f09012b;

    public static int ivSet=0x7f09012c;

    public static int ivSharp=0x7f09012d;

    public static int ivTakePhoto=0x7f09012e;

    public static int ivTakeVideo=0x7f09012f;

    public static int ivTextTip=0x7f090130;

    public static int iv_back=0x7f090131;

    public static int iv_close=0x7f090132;

    public static int iv_oprate=0x7f090133;

    public static int iv_pwa_oprate=0x7f090134;

    public static int lay_wifi=0x7f09013b;

    public static int lay_wifi_you=0x7f09013c;

    public static int lay_wu_wifi=0x7f09013d;

    public static int linearLayout=0x7f090145;

    public static int llBtn=0x7f090148;

    public static int llLineCalcute=0x7f090149;

    public static int llLineColor=0x7f09014a;

    public static int llLineCursor=0x7f09014b;

    public static int llName=0x7f09014c;

    public static int llPwa=0x7f09014d;

    public static int llText=0x7f09014e;

    public static int llTitle=0x7f09014f;

    public static int llZeroWeather=0x7f090150;

    public static int ll_control=0x7f090151;

    public static int loading_process=0x7f090152;

    public static int mainItem=0x7f090154;

    public static int menu_main_image=0x7f09016e;

    public static int menu_main_text=0x7f09016f;

    public static int name=0x7f090192;

    public static int play_time=0x7f0901b7;

    public static int progressBar=0x7f0901bc;

    public static int rb_multi_language=0x7f0901c1;

    public static int recordTimeTextView=0x7f0901c2;

    public static int recyclerView=0x7f0901c4;

    public static int rv=0x7f0901cd;

    public static int rvFile=0x7f0901ce;

    public static int rv_mode=0x7f0901cf;

    public static int rx_scale_view=0x7f0901d0;

    public static int seekBar=0x7f0901f3;

    public static int selectTextView=0x7f0901f4;

    public static int spin_kit=0x7f090209;

    public static int surfaceView=0x7f09021f;

    public static int swApp=0x7f090220;

    public static int swCalcuQiYa=0x7f090221;

    public static int swEnableWeather=0x7f090222;

    public static int swHardware=0x7f090223;

    public static int swHot=0x7f090224;

    public static int swImage=0x7f090225;

    public static int swPiP=0x7f090226;

    public static int swXuanZhuan=0x7f090227;

    public static int textView=0x7f09023d;

    public static int textView2=0x7f09023e;

    public static int textView3=0x7f09023f;

    public static int textView4=0x7f090240;

    public static int title=0x7f09024b;

    public static int toast_tv=0x7f09024e;

    public static int total_time=0x7f090252;

    public static int tvBaseLineUnit=0x7f09025c;

    public static int tvBeiAn=0x7f09025d;

    public static int tvBuQiang=0x7f09025e;

    public static int tvCancle=0x7f09025f;

    public static int tvChangDuUnit=0x7f090260;

    public static int tvColor=0x7f090261;

    public static int tvConfirm=0x7f090262;

    public static int tvContent=0x7f090263;

    public static int tvDanYao=0x7f090264;

    public static int tvDanYaoKu=0x7f090265;

    public static int tvDetail=0x7f090266;

    public static int tvDeviceInfo=0x7f090267;

    public static int tvDeviceName=0x7f090268;

    public static int tvDisUnit=0x7f090269;

    public static int tvFPGA=0x7f09026a;

    public static int tvFPGATitle=0x7f09026b;

    public static int tvFengSuUnit=0x7f09026c;

    public static int tvKey=0x7f09026d;

    public static int tvLable=0x7f09026e;

    public static int tvLoadMore=0x7f09026f;

    public static int tvName=0x7f090270;

    public static int tvNum=0x7f090271;

    public static int tvOff=0x7f090272;

    public static int tvProgress=0x7f090273;

    public static int tvShape=0x7f090274;

    public static int tvStart=0x7f090275;

    public static int tvState=0x7f090276;

    public static int tvSuDuUnit=0x7f090277;

    public static int tvTable=0x7f090278;

    public static int tvTangXian=0x7f090279;

    public static int tvTemp=0x7f09027a;

    public static int tvTianQi=0x7f09027b;

    public static int tvTime=0x7f09027c;

    public static int tvTimeTitle=0x7f09027d;

    public static int tvTitle=0x7f09027e;

    public static int tvToneColor=0x7f09027f;

    public static int tvType=0x7f090280;

    public static int tvUser=0x7f090281;

    public static int tvVal=0x7f090282;

    public static int tvValue=0x7f090283;

    public static int tvVersion=0x7f090284;

    public static int tvVersionCheck=0x7f090285;

    public static int tvVersionLable=0x7f090286;

    public static int tvVersionTitle=0x7f090287;

    public static int tvWifiName=0x7f090288;

    public static int tvXh=0x7f090289;

    public static int tvXhTitle=0x7f09028a;

    public static int tvXlh=0x7f09028b;

    public static int tvXlhTitle=0x7f09028c;

    public static int tvZeroUnit=0x7f09028d;

    public static int tvZhiJingUnit=0x7f09028e;

    public static int tvZhongLiangUnit=0x7f09028f;

    public static int tvZuLi=0x7f090290;

    public static int tv_multi_language=0x7f090291;

    public static int tv_regulation=0x7f090292;

    public static int tv_search_device=0x7f090293;

    public static int tv_set=0x7f090294;

    public static int tv_sub_title=0x7f090295;

    public static int tv_title=0x7f090296;

    public static int tv_wifi_ssid=0x7f090297;

    public static int tvsubTitle=0x7f090298;

    public static int viewbg=0x7f0902a5;

    public static int webView=0x7f0902a8;
  }

  public static final class layout {
    private layout() {}

    public static int activity_device_file=0x7f0c001c;

    public static int activity_device_info=0x7f0c001d;

    public static int activity_device_link=0x7f0c001e;

    public static int activity_file=0x7f0c001f;

    public static int activity_inner_temp=0x7f0c0020;

    public static int activity_main=0x7f0c0021;

    public static int activity_photo_detail=0x7f0c0023;

    public static int activity_setting=0x7f0c0024;

    public static int activity_user_guide=0x7f0c0025;

    public static int activity_video_play=0x7f0c0026;

    public static int custom_toast=0x7f0c0028;

    public static int dialog_apk_download_progress=0x7f0c0038;

    public static int dialog_apkupdate=0x7f0c0039;

    public static int dialog_apkupdate_newer=0x7f0c003a;

    public static int dialog_apkupdate_newest=0x7f0c003b;

    public static int dialog_ballistic_calculate=0x7f0c003c;

    public static int dialog_buqiang=0x7f0c003d;

    public static int dialog_cursor=0x7f0c003e;

    public static int dialog_danyao=0x7f0c003f;

    public static int dialog_device_update_tip=0x7f0c0040;

    public static int dialog_funcsetting=0x7f0c0041;

    public static int dialog_gain=0x7f0c0042;

    public static int dialog_hardware_upload=0x7f0c0043;

    public static int dialog_loading_spinkit=0x7f0c0044;

    public static int dialog_picker=0x7f0c0045;

    public static int dialog_scaleview=0x7f0c0046;

    public static int dialog_tian_qi=0x7f0c0048;

    public static int dialog_version_update_setting=0x7f0c0049;

    public static int dialog_wifi_device=0x7f0c004a;

    public static int dialog_wifi_pwa=0x7f0c004b;

    public static int dialog_zero_tian_qi=0x7f0c004c;

    public static int item_file=0x7f0c004d;

    public static int item_file_content=0x7f0c004e;

    public static int item_file_list=0x7f0c004f;

    public static int item_img_vp=0x7f0c0050;

    public static int item_language=0x7f0c0051;

    public static int item_mode_layout=0x7f0c0052;

    public static int item_photo_detail=0x7f0c0053;

    public static int item_picker=0x7f0c0054;

    public static int item_setting=0x7f0c0055;

    public static int item_temp=0x7f0c0056;

    public static int item_wifi=0x7f0c0057;

    public static int main=0x7f0c005e;

    public static int menu_dialog=0x7f0c006d;

    public static int new_dialog_ballistic_calculate=0x7f0c008e;

    public static int progress_loading=0x7f0c0095;

    public static int title=0x7f0c009a;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int app_icon=0x7f0e0000;

    public static int ic_bird=0x7f0e0063;

    public static int ic_bird_selected=0x7f0e0064;

    public static int ic_hupo=0x7f0e0065;

    public static int ic_hupo_selected=0x7f0e0066;

    public static int ic_add=0x7f0e0001;

    public static int ic_audio_tip=0x7f0e0002;

    public static int ic_buqiang=0x7f0e0003;

    public static int ic_check=0x7f0e0004;

    public static int ic_close=0x7f0e0005;

    public static int ic_color=0x7f0e0006;

    public static int ic_color1=0x7f0e0007;

    public static int ic_color1_focus=0x7f0e0008;

    public static int ic_color2=0x7f0e0009;

    public static int ic_color2_focus=0x7f0e000a;

    public static int ic_color3=0x7f0e000b;

    public static int ic_color3_focus=0x7f0e000c;

    public static int ic_color4=0x7f0e000d;

    public static int ic_color4_focus=0x7f0e000e;

    public static int ic_color5=0x7f0e000f;

    public static int ic_color5_focus=0x7f0e0010;

    public static int ic_color6=0x7f0e0011;

    public static int ic_color6_focus=0x7f0e0012;

    public static int ic_color_checked=0x7f0e0013;

    public static int ic_compare=0x7f0e0014;

    public static int ic_compare_checked=0x7f0e0015;

    public static int ic_cursor_color=0x7f0e0016;

    public static int ic_cursor_shape=0x7f0e0017;

    public static int ic_cursor_table=0x7f0e0018;

    public static int ic_danyao=0x7f0e0019;

    public static int ic_del=0x7f0e001a;

    public static int ic_delect_click=0x7f0e001b;

    public static int ic_detail=0x7f0e001c;

    public static int ic_dis=0x7f0e001d;

    public static int ic_dot=0x7f0e001e;

    public static int ic_edit=0x7f0e001f;

    public static int ic_edit_click=0x7f0e0020;

    public static int ic_enter=0x7f0e0022;

    public static int ic_fengsu=0x7f0e0023;

    public static int ic_fengxiang=0x7f0e0024;

    public static int ic_focus_big=0x7f0e0025;

    public static int ic_focus_big_default=0x7f0e0026;

    public static int ic_focus_small=0x7f0e0027;

    public static int ic_focus_small_default=0x7f0e0028;

    public static int ic_func=0x7f0e0029;

    public static int ic_func_focus=0x7f0e002a;

    public static int ic_jiaodu=0x7f0e002b;

    public static int ic_juli=0x7f0e002c;

    public static int ic_launcher=0x7f0e002d;

    public static int ic_launcher_round=0x7f0e002e;

    public static int ic_light=0x7f0e002f;

    public static int ic_light_checked=0x7f0e0030;

    public static int ic_lock=0x7f0e0031;

    public static int ic_lock_focus=0x7f0e0032;

    public static int ic_mode=0x7f0e0033;

    public static int ic_mode_checked=0x7f0e0034;

    public static int ic_mode_city=0x7f0e0035;

    public static int ic_mode_city_checked=0x7f0e0036;

    public static int ic_mode_custom=0x7f0e0037;

    public static int ic_mode_custom_checked=0x7f0e0038;

    public static int ic_mode_plant=0x7f0e0039;

    public static int ic_mode_plant_checked=0x7f0e003a;

    public static int ic_op_pwa=0x7f0e003b;

    public static int ic_photo_defalut=0x7f0e003c;

    public static int ic_play=0x7f0e003d;

    public static int ic_report=0x7f0e003f;

    public static int ic_report_click=0x7f0e0040;

    public static int ic_resetting=0x7f0e0041;

    public static int ic_resetting_focus=0x7f0e0042;

    public static int ic_right=0x7f0e0043;

    public static int ic_save=0x7f0e0044;

    public static int ic_save_click=0x7f0e0045;

    public static int ic_select=0x7f0e0046;

    public static int ic_select_click=0x7f0e0047;

    public static int ic_setting=0x7f0e0048;

    public static int ic_sharp=0x7f0e0049;

    public static int ic_sharp_checked=0x7f0e004a;

    public static int ic_take_photo=0x7f0e004b;

    public static int ic_take_photo_default=0x7f0e004c;

    public static int ic_take_video=0x7f0e004d;

    public static int ic_take_video_default=0x7f0e004e;

    public static int ic_text=0x7f0e004f;

    public static int ic_tianqi=0x7f0e0050;

    public static int ic_uncheck=0x7f0e0052;

    public static int ic_user=0x7f0e0053;

    public static int ic_video_defalut=0x7f0e0054;

    public static int ic_video_play=0x7f0e0055;

    public static int ic_xuanzhuan=0x7f0e0057;

    public static int ic_yanse=0x7f0e0058;

    public static int ic_zero_tian_qi=0x7f0e0059;

    public static int icon_pause=0x7f0e005a;

    public static int icon_play=0x7f0e005b;

    public static int icon_seekbar_thumb_1=0x7f0e005c;

    public static int png_folder_enter=0x7f0e005d;

    public static int progress=0x7f0e005e;

    public static int record_start=0x7f0e005f;

    public static int transparent_bg=0x7f0e0060;

    public static int wifi=0x7f0e0061;

    public static int wifi2=0x7f0e0062;
  }

  public static final class string {
    private string() {}

    public static int cursor_distance_4=0x7f100166;

    public static int A=0x7f100000;

    public static int B=0x7f100001;

    public static int C=0x7f100002;

    public static int D=0x7f100003;

    public static int E=0x7f100004;

    public static int F=0x7f100005;

    public static int G=0x7f100006;

    public static int G1=0x7f100007;

    public static int G10=0x7f100008;

    public static int G2=0x7f100009;

    public static int G5=0x7f10000a;

    public static int G6=0x7f10000b;

    public static int G7=0x7f10000c;

    public static int G8=0x7f10000d;

    public static int GL=0x7f10000e;

    public static int GS=0x7f10000f;

    public static int H=0x7f100010;

    public static int I=0x7f100011;

    public static int J=0x7f100012;

    public static int Qiang0=0x7f100013;

    public static int Qiang1=0x7f100014;

    public static int Qiang10=0x7f100015;

    public static int Qiang11=0x7f100016;

    public static int Qiang12=0x7f100017;

    public static int Qiang13=0x7f100018;

    public static int Qiang14=0x7f100019;

    public static int Qiang15=0x7f10001a;

    public static int Qiang16=0x7f10001b;

    public static int Qiang17=0x7f10001c;

    public static int Qiang18=0x7f10001d;

    public static int Qiang19=0x7f10001e;

    public static int Qiang2=0x7f10001f;

    public static int Qiang20=0x7f100020;

    public static int Qiang3=0x7f100021;

    public static int Qiang4=0x7f100022;

    public static int Qiang5=0x7f100023;

    public static int Qiang6=0x7f100024;

    public static int Qiang7=0x7f100025;

    public static int Qiang8=0x7f100026;

    public static int Qiang9=0x7f100027;

    public static int RA4=0x7f100028;

    public static int about_us=0x7f100044;

    public static int angle=0x7f100046;

    public static int apk_check_update=0x7f100047;

    public static int apk_version=0x7f100048;

    public static int apk_version_newer=0x7f100049;

    public static int apk_version_newest=0x7f10004a;

    public static int app_name=0x7f10004b;

    public static int calcute_angle=0x7f100053;

    public static int calcute_bullet=0x7f100054;

    public static int calcute_color=0x7f100055;

    public static int calcute_distance=0x7f100056;

    public static int calcute_elevation=0x7f100057;

    public static int calcute_factor=0x7f100058;

    public static int calcute_height=0x7f100059;

    public static int calcute_speed=0x7f10005a;

    public static int calcute_temp=0x7f10005b;

    public static int calcute_zero=0x7f10005c;

    public static int cancel=0x7f10005d;

    public static int capture_record_init_time=0x7f10005e;

    public static int clear_data=0x7f100062;

    public static int color=0x7f100064;

    public static int color_black=0x7f100065;

    public static int color_blue=0x7f100066;

    public static int color_green=0x7f100067;

    public static int color_red=0x7f100068;

    public static int color_white=0x7f100069;

    public static int confirm=0x7f10006a;

    public static int contrast=0x7f10006b;

    public static int cursor_shape=0x7f10006c;

    public static int cursor_table=0x7f10006d;

    public static int cursor_user=0x7f10006e;

    public static int dandao_calcu_qiya=0x7f10006f;

    public static int dandao_changdu=0x7f100070;

    public static int dandao_chanju=0x7f100071;

    public static int dandao_danyaoku=0x7f100072;

    public static int dandao_enable_tianqi=0x7f100073;

    public static int dandao_qiya=0x7f100074;

    public static int dandao_shidu=0x7f100075;

    public static int dandao_tangxian=0x7f100076;

    public static int dandao_zhijing=0x7f100077;

    public static int dandao_zhongliang=0x7f100078;

    public static int dandao_zuli=0x7f100079;

    public static int data_range=0x7f10007a;

    public static int delete_fail=0x7f10007b;

    public static int delete_ok=0x7f10007c;

    public static int delete_tip=0x7f10007d;

    public static int device=0x7f10007e;

    public static int device_file_del=0x7f10007f;

    public static int device_info_flush=0x7f100080;

    public static int device_info_nonet=0x7f100081;

    public static int device_info_title=0x7f100082;

    public static int device_link=0x7f100083;

    public static int device_link_wifi1=0x7f100084;

    public static int device_link_wifi2=0x7f100085;

    public static int device_off=0x7f100086;

    public static int device_to_wifi=0x7f100087;

    public static int device_type=0x7f100088;

    public static int device_update_tip=0x7f100089;

    public static int file_content_del_suss=0x7f10008f;

    public static int file_content_save_suss=0x7f100090;

    public static int file_content_title=0x7f100091;

    public static int file_content_title_num=0x7f100092;

    public static int file_create_time=0x7f100093;

    public static int file_device_access=0x7f100094;

    public static int file_device_movie=0x7f100095;

    public static int file_device_name=0x7f100096;

    public static int file_device_screen=0x7f100097;

    public static int file_download=0x7f100098;

    public static int file_download_continue=0x7f100099;

    public static int file_download_finish=0x7f10009a;

    public static int file_download_pause=0x7f10009b;

    public static int file_edit_time=0x7f10009c;

    public static int file_hardware_version=0x7f10009d;

    public static int file_img_size=0x7f10009e;

    public static int file_info=0x7f10009f;

    public static int file_name=0x7f1000a0;

    public static int file_net_empty=0x7f1000a1;

    public static int file_net_error=0x7f1000a2;

    public static int file_phone_movie=0x7f1000a3;

    public static int file_phone_screen=0x7f1000a4;

    public static int file_size=0x7f1000a5;

    public static int find_device=0x7f1000a6;

    public static int fpga_version=0x7f1000a7;

    public static int func_hot_point=0x7f1000a8;

    public static int func_img_enhance=0x7f1000a9;

    public static int func_picinpic=0x7f1000aa;

    public static int func_setting=0x7f1000ab;

    public static int hardware_trans=0x7f1000ac;

    public static int language_auto=0x7f1000b0;

    public static int language_title=0x7f1000b1;

    public static int light=0x7f1000b2;

    public static int line_calcute=0x7f1000b3;

    public static int line_cursor=0x7f1000b4;

    public static int link_off=0x7f1000b5;

    public static int load_more=0x7f1000b6;

    public static int main_sub_title=0x7f1000c2;

    public static int main_title=0x7f1000c3;

    public static int max_connect_tip=0x7f1000da;

    public static int net_error=0x7f100119;

    public static int photo_info=0x7f10011f;

    public static int product_time=0x7f100120;

    public static int record_error_too_short=0x7f100121;

    public static int record_time=0x7f100122;

    public static int save=0x7f100123;

    public static int scene=0x7f100124;

    public static int search_device=0x7f100125;

    public static int select_cancel=0x7f10012a;

    public static int serial_number=0x7f10012b;

    public static int set_fail=0x7f10012c;

    public static int set_success=0x7f10012d;

    public static int settings=0x7f10012e;

    public static int settings_title=0x7f10012f;

    public static int shape0=0x7f100130;

    public static int shape1=0x7f100131;

    public static int shape2=0x7f100132;

    public static int shape3=0x7f100133;

    public static int shape4=0x7f100134;

    public static int shape5=0x7f100135;

    public static int software_version=0x7f10013c;

    public static int sync_time=0x7f10013e;

    public static int sync_time_suss=0x7f10013f;

    public static int table1=0x7f100140;

    public static int table10=0x7f100141;

    public static int table2=0x7f100142;

    public static int table3=0x7f100143;

    public static int table4=0x7f100144;

    public static int table5=0x7f100145;

    public static int table6=0x7f100146;

    public static int table7=0x7f100147;

    public static int table8=0x7f100148;

    public static int table9=0x7f100149;

    public static int tangxian_left=0x7f10014a;

    public static int tangxian_right=0x7f10014b;

    public static int tcp_frame_net_error=0x7f10014c;

    public static int tip=0x7f10014d;

    public static int tip_low_battery=0x7f10014e;

    public static int tip_low_sd=0x7f10014f;

    public static int tip_netdata=0x7f100150;

    public static int tip_text=0x7f100151;

    public static int tip_text_connect_device=0x7f100152;

    public static int tip_text_have_newer_hardware=0x7f100153;

    public static int tiptwoquit=0x7f100154;

    public static int tone_color=0x7f100155;

    public static int tone_color_cold=0x7f100156;

    public static int tone_color_hot=0x7f100157;

    public static int unknown=0x7f100158;

    public static int update_setting_apk_auto=0x7f100159;

    public static int update_setting_hardware_auto=0x7f10015a;

    public static int usb_insert_tip=0x7f10015b;

    public static int user_guide=0x7f10015c;

    public static int version_update_setting=0x7f10015d;

    public static int versioninfo=0x7f10015e;

    public static int wifi_connected=0x7f10015f;

    public static int wifi_name_lable=0x7f100160;

    public static int wifi_new_pwa_lable=0x7f100161;

    public static int wifi_pwa_lable=0x7f100162;

    public static int wifi_pwa_tip=0x7f100163;

    public static int wifi_re_connect=0x7f100164;

    public static int wifi_state=0x7f100165;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_HXCamera=0x7f110058;

    public static int Font14_black_dark=0x7f11011e;

    public static int SetDialog=0x7f110152;

    public static int SetDialog1=0x7f110153;

    public static int Theme_HXCamera=0x7f11021d;

    public static int calculate_style=0x7f11044d;

    public static int device_info_title=0x7f11044e;

    public static int device_info_value=0x7f11044f;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules=0x7f130000;

    public static int data_extraction_rules=0x7f130001;

    public static int file_paths=0x7f130002;

    public static int network_config=0x7f130003;
  }
}
