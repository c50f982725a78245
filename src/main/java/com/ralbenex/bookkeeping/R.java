package com.ralbenex.bookkeeping;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int anim_rotate_refresh = 0x7f01000c;

    public static final int dialog_in_anim = 0x7f01002d;

    public static final int dialog_out_anim = 0x7f01002e;

    public static final int item_animation_from_bottom = 0x7f010043;

    public static final int layout_animation_from_bottom = 0x7f010046;

    public static final int slide_left_to_left = 0x7f010058;

    public static final int slide_left_to_left_in = 0x7f010059;

    public static final int slide_left_to_right = 0x7f01005a;

    public static final int slide_right_to_left = 0x7f01005c;

    private anim() {
    }
  }

  public static final class color {
    public static final int asc = 0x7f05003e;

    public static final int background = 0x7f05003f;

    public static final int black = 0x7f05005b;

    public static final int black_8a000000 = 0x7f05005c;

    public static final int circle = 0x7f05008f;

    public static final int color_button = 0x7f050091;

    public static final int desc = 0x7f0500bd;

    public static final int green = 0x7f0500f6;

    public static final int grey = 0x7f050105;

    public static final int hei_color = 0x7f050113;

    public static final int hei_color_1 = 0x7f050114;

    public static final int hui_color = 0x7f050118;

    public static final int huis = 0x7f050119;

    public static final int orange_color = 0x7f0504c5;

    public static final int purple_200 = 0x7f0504e1;

    public static final int purple_500 = 0x7f0504e5;

    public static final int purple_700 = 0x7f0504e7;

    public static final int red = 0x7f0504ef;

    public static final int teal_200 = 0x7f050520;

    public static final int teal_700 = 0x7f050526;

    public static final int un_select = 0x7f050531;

    public static final int vip_color = 0x7f050535;

    public static final int vip_text_color = 0x7f050536;

    public static final int white = 0x7f050537;

    public static final int whiteOne = 0x7f050538;

    private color() {
    }
  }

  public static final class drawable {
    public static final int bg_cancel = 0x7f07012e;

    public static final int bg_cirl = 0x7f07012f;

    public static final int bg_item = 0x7f070130;

    public static final int bg_item_del = 0x7f070131;

    public static final int bg_item_goon = 0x7f070132;

    public static final int bg_item_mem_top_indicator = 0x7f070133;

    public static final int bg_item_select = 0x7f070134;

    public static final int bg_linechart = 0x7f070135;

    public static final int bg_marker = 0x7f070136;

    public static final int bg_mem_act = 0x7f070137;

    public static final int bg_mem_content = 0x7f070138;

    public static final int bg_mem_countdown_r12 = 0x7f070139;

    public static final int bg_mem_main_r16 = 0x7f07013a;

    public static final int bg_mem_pay = 0x7f07013b;

    public static final int bg_mygold1 = 0x7f07013c;

    public static final int bg_mymoney2 = 0x7f07013d;

    public static final int bg_ord = 0x7f07013e;

    public static final int bg_order = 0x7f07013f;

    public static final int bg_orderselect = 0x7f070140;

    public static final int bg_orderselect_tv = 0x7f070141;

    public static final int bg_radio1 = 0x7f070142;

    public static final int bg_radiobutton = 0x7f070143;

    public static final int bg_radiobutton_unselect = 0x7f070144;

    public static final int bg_rate = 0x7f070145;

    public static final int bg_select = 0x7f070146;

    public static final int bg_sure = 0x7f070147;

    public static final int bg_text_color = 0x7f070148;

    public static final int bg_textorder = 0x7f070149;

    public static final int bg_textorder_unselect = 0x7f07014a;

    public static final int btn_login_user_agreement = 0x7f070170;

    public static final int btn_login_user_agreement_active = 0x7f070171;

    public static final int btn_login_user_agreement_no_active = 0x7f070172;

    public static final int fade_red = 0x7f070183;

    public static final int ic_cancel = 0x7f070191;

    public static final int ic_close = 0x7f070194;

    public static final int ic_cloud_sync = 0x7f070195;

    public static final int ic_head_new = 0x7f07019a;

    public static final int ic_launcher_background = 0x7f07019c;

    public static final int ic_launcher_foreground = 0x7f07019d;

    public static final int ic_mem_content_0 = 0x7f0701a1;

    public static final int ic_mem_content_1 = 0x7f0701a2;

    public static final int ic_mem_content_2 = 0x7f0701a3;

    public static final int ic_mem_content_3 = 0x7f0701a4;

    public static final int ic_mem_pro = 0x7f0701a5;

    public static final int icon_a = 0x7f0701ae;

    public static final int icon_add = 0x7f0701af;

    public static final int icon_addmoney = 0x7f0701b0;

    public static final int icon_b = 0x7f0701b1;

    public static final int icon_back = 0x7f0701b2;

    public static final int icon_c = 0x7f0701b4;

    public static final int icon_close = 0x7f0701b5;

    public static final int icon_cuo = 0x7f0701b6;

    public static final int icon_d = 0x7f0701b7;

    public static final int icon_delmoney = 0x7f0701b8;

    public static final int icon_down = 0x7f0701b9;

    public static final int icon_dui = 0x7f0701ba;

    public static final int icon_edit = 0x7f0701bb;

    public static final int icon_gold = 0x7f0701bc;

    public static final int icon_gold_null = 0x7f0701bd;

    public static final int icon_gold_price = 0x7f0701be;

    public static final int icon_gold_price_no = 0x7f0701bf;

    public static final int icon_gotest = 0x7f0701c0;

    public static final int icon_green = 0x7f0701c1;

    public static final int icon_logo = 0x7f0701c2;

    public static final int icon_rate = 0x7f0701c3;

    public static final int icon_right = 0x7f0701c4;

    public static final int icon_save_money = 0x7f0701c5;

    public static final int icon_save_money_no = 0x7f0701c6;

    public static final int icon_sort = 0x7f0701c7;

    public static final int icon_star = 0x7f0701c8;

    public static final int icon_test = 0x7f0701c9;

    public static final int icon_test2 = 0x7f0701ca;

    public static final int icon_testdialog = 0x7f0701cb;

    public static final int icon_testtile = 0x7f0701cc;

    public static final int icon_tongji = 0x7f0701cd;

    public static final int icon_weight = 0x7f0701ce;

    public static final int icon_zanjin = 0x7f0701cf;

    public static final int layout_bg_white_round_10 = 0x7f0702d2;

    public static final int line_bg_two = 0x7f0702d3;

    public static final int line_bg_two_2 = 0x7f0702d4;

    public static final int progress_bg = 0x7f070322;

    public static final int semicircle = 0x7f0703b2;

    public static final int semicircle_10 = 0x7f0703b3;

    public static final int semicircle_11 = 0x7f0703b4;

    public static final int semicircle_12 = 0x7f0703b5;

    public static final int semicircle_13 = 0x7f0703b6;

    public static final int semicircle_14 = 0x7f0703b7;

    public static final int semicircle_15 = 0x7f0703b8;

    public static final int semicircle_16 = 0x7f0703b9;

    public static final int semicircle_17 = 0x7f0703ba;

    public static final int semicircle_18 = 0x7f0703bb;

    public static final int semicircle_19 = 0x7f0703bc;

    public static final int semicircle_2 = 0x7f0703bd;

    public static final int semicircle_20 = 0x7f0703be;

    public static final int semicircle_3 = 0x7f0703bf;

    public static final int semicircle_4 = 0x7f0703c0;

    public static final int semicircle_5 = 0x7f0703c1;

    public static final int semicircle_6 = 0x7f0703c2;

    public static final int semicircle_7 = 0x7f0703c3;

    public static final int semicircle_8 = 0x7f0703c4;

    public static final int semicircle_9 = 0x7f0703c5;

    public static final int shap_rectangle_et = 0x7f0703ca;

    public static final int white_top = 0x7f0703eb;

    public static final int white_top_2 = 0x7f0703ec;

    public static final int white_top_3 = 0x7f0703ed;

    private drawable() {
    }
  }

  public static final class id {
    public static final int Balance = 0x7f080003;

    public static final int Balance_data = 0x7f080004;

    public static final int Catering = 0x7f08000a;

    public static final int about = 0x7f080024;

    public static final int about_us = 0x7f080025;

    public static final int account_cancellation = 0x7f080049;

    public static final int agreement = 0x7f080064;

    public static final int amount = 0x7f08006c;

    public static final int app_name = 0x7f0800d2;

    public static final int app_vision = 0x7f0800d3;

    public static final int arSure = 0x7f0800d4;

    public static final int areSure = 0x7f0800d6;

    public static final int asset = 0x7f0800d8;

    public static final int asset_data = 0x7f0800d9;

    public static final int assets = 0x7f0800da;

    public static final int bei_tp = 0x7f080100;

    public static final int bei_tp_tv = 0x7f080101;

    public static final int bg_dialog = 0x7f08018b;

    public static final int bgas_btn_open_mem = 0x7f08018e;

    public static final int bgas_btn_pay = 0x7f080190;

    public static final int bgas_cl_login = 0x7f080193;

    public static final int bgas_cl_member = 0x7f080194;

    public static final int bgas_item_cv = 0x7f0801a2;

    public static final int bgas_item_tv_label = 0x7f0801a3;

    public static final int bgas_item_tv_subTitle = 0x7f0801a4;

    public static final int bgas_item_tv_subject = 0x7f0801a5;

    public static final int bgas_item_tv_title = 0x7f0801a6;

    public static final int bgas_iv_setting = 0x7f0801ad;

    public static final int bgas_iv_user_enter = 0x7f0801af;

    public static final int bgas_ll_check_protocol = 0x7f0801b8;

    public static final int bgas_tv_desc = 0x7f0801e6;

    public static final int bgas_tv_mem_tip = 0x7f0801f2;

    public static final int bgas_tv_payment_protocol = 0x7f0801f8;

    public static final int bgas_tv_sd = 0x7f080201;

    public static final int bgas_tv_sub_instructions = 0x7f080203;

    public static final int bgas_tv_user_mem_level = 0x7f080208;

    public static final int bgas_tv_user_name = 0x7f080209;

    public static final int bgas_tv_user_tip = 0x7f08020a;

    public static final int bt_customTime = 0x7f080219;

    public static final int bt_month = 0x7f08021a;

    public static final int bt_today = 0x7f08021b;

    public static final int bt_week = 0x7f08021c;

    public static final int bt_year = 0x7f08021d;

    public static final int btn_cancel = 0x7f080220;

    public static final int btn_confirm = 0x7f080221;

    public static final int btn_vip = 0x7f080229;

    public static final int but_1 = 0x7f08022a;

    public static final int but_10 = 0x7f08022b;

    public static final int but_11 = 0x7f08022c;

    public static final int but_2 = 0x7f08022d;

    public static final int but_3 = 0x7f08022e;

    public static final int but_4 = 0x7f08022f;

    public static final int but_5 = 0x7f080230;

    public static final int but_6 = 0x7f080231;

    public static final int but_7 = 0x7f080232;

    public static final int but_8 = 0x7f080233;

    public static final int but_9 = 0x7f080234;

    public static final int but_jia = 0x7f080235;

    public static final int but_subtract = 0x7f080236;

    public static final int cL_time = 0x7f080240;

    public static final int cancel = 0x7f080243;

    public static final int cardView = 0x7f080245;

    public static final int cb_protocol = 0x7f080248;

    public static final int cb_purchase_notes = 0x7f080249;

    public static final int chart = 0x7f080256;

    public static final int cl = 0x7f08025b;

    public static final int cl1 = 0x7f08025c;

    public static final int cl_ducks = 0x7f08025d;

    public static final int cl_mem_content = 0x7f08025e;

    public static final int cl_one = 0x7f08025f;

    public static final int cl_order = 0x7f080260;

    public static final int cl_save = 0x7f080262;

    public static final int cl_test = 0x7f080263;

    public static final int cl_two = 0x7f080265;

    public static final int click_copy = 0x7f080269;

    public static final int constraintLayout = 0x7f080285;

    public static final int contact_us = 0x7f080287;

    public static final int data_graphs = 0x7f080299;

    public static final int date = 0x7f08029a;

    public static final int datetime = 0x7f08029c;

    public static final int delete = 0x7f0802a1;

    public static final int details = 0x7f0802aa;

    public static final int dfab_cloud_sync = 0x7f0802ac;

    public static final int ducks = 0x7f0802c9;

    public static final int et_asset = 0x7f0802dc;

    public static final int et_liability = 0x7f0802dd;

    public static final int et_remark = 0x7f0802de;

    public static final int everyday = 0x7f0802df;

    public static final int expenditures = 0x7f0802e3;

    public static final int expendituresData = 0x7f0802e4;

    public static final int expenditures_data = 0x7f0802e5;

    public static final int fl_banner_content = 0x7f0802f1;

    public static final int flexbox = 0x7f0802f7;

    public static final int fragment_save = 0x7f0802fc;

    public static final int frameLayout = 0x7f0802fd;

    public static final int gold_price = 0x7f080303;

    public static final int gole_title = 0x7f080304;

    public static final int hand = 0x7f08030c;

    public static final int huaweiVip_checkBox = 0x7f08031a;

    public static final int id_content = 0x7f08031e;

    public static final int img = 0x7f080324;

    public static final int intercourse = 0x7f08032f;

    public static final int item_shimmer_root = 0x7f080334;

    public static final int iv_add = 0x7f080336;

    public static final int iv_back = 0x7f080338;

    public static final int iv_close = 0x7f080339;

    public static final int iv_date = 0x7f08033a;

    public static final int iv_details = 0x7f08033b;

    public static final int iv_expenditures = 0x7f08033c;

    public static final int iv_gold = 0x7f08033d;

    public static final int iv_gold_price = 0x7f08033e;

    public static final int iv_gotest = 0x7f08033f;

    public static final int iv_logo = 0x7f080342;

    public static final int iv_makeNote = 0x7f080343;

    public static final int iv_mem_content_0 = 0x7f080344;

    public static final int iv_mem_content_1 = 0x7f080345;

    public static final int iv_mem_content_2 = 0x7f080346;

    public static final int iv_mem_content_3 = 0x7f080347;

    public static final int iv_month = 0x7f080348;

    public static final int iv_null = 0x7f080349;

    public static final int iv_pro = 0x7f08034a;

    public static final int iv_rate = 0x7f08034b;

    public static final int iv_report = 0x7f08034c;

    public static final int iv_revenue = 0x7f08034d;

    public static final int iv_save_money = 0x7f08034e;

    public static final int iv_savejin = 0x7f08034f;

    public static final int iv_savemoney = 0x7f080350;

    public static final int iv_selectTime = 0x7f080351;

    public static final int iv_test = 0x7f080353;

    public static final int iv_title = 0x7f080354;

    public static final int iv_tx = 0x7f080355;

    public static final int iv_user_head_portrait = 0x7f080356;

    public static final int iv_vip = 0x7f080357;

    public static final int iv_week = 0x7f080358;

    public static final int iv_year = 0x7f08035a;

    public static final int leaderboard = 0x7f080623;

    public static final int liability = 0x7f08062f;

    public static final int liability_data = 0x7f080630;

    public static final int line_chart = 0x7f080633;

    public static final int linearLayout = 0x7f080635;

    public static final int linearLayout2 = 0x7f080636;

    public static final int linearLayout3 = 0x7f080637;

    public static final int ll = 0x7f08063d;

    public static final int ll1 = 0x7f08063e;

    public static final int ll_background = 0x7f08063f;

    public static final int ll_delete = 0x7f080641;

    public static final int ll_filing = 0x7f080642;

    public static final int ll_item = 0x7f080643;

    public static final int ll_kong = 0x7f080644;

    public static final int ll_month = 0x7f080646;

    public static final int ll_one = 0x7f080647;

    public static final int ll_purchase_notes = 0x7f080648;

    public static final int ll_rate = 0x7f080649;

    public static final int ll_rating_and_comments = 0x7f08064a;

    public static final int ll_revise = 0x7f08064b;

    public static final int ll_system_permissions = 0x7f08064c;

    public static final int ll_title = 0x7f08064d;

    public static final int ll_user_info = 0x7f08064e;

    public static final int ll_view = 0x7f08064f;

    public static final int ll_week = 0x7f080650;

    public static final int log_login = 0x7f08065a;

    public static final int logo = 0x7f08065b;

    public static final int main = 0x7f08065f;

    public static final int makeNote = 0x7f080660;

    public static final int month = 0x7f08067f;

    public static final int more = 0x7f080686;

    public static final int net_assets = 0x7f0806c0;

    public static final int net_assets_data = 0x7f0806c1;

    public static final int octagon = 0x7f0806d3;

    public static final int pb_progress = 0x7f0806f8;

    public static final int personalCenter = 0x7f0806fb;

    public static final int prayer = 0x7f080705;

    public static final int privacy_policy = 0x7f080707;

    public static final int privacy_web = 0x7f080708;

    public static final int qidongye = 0x7f080711;

    public static final int rb_asc = 0x7f080716;

    public static final int rb_desc = 0x7f080717;

    public static final int rb_option1 = 0x7f080718;

    public static final int rb_option2 = 0x7f080719;

    public static final int rb_option3 = 0x7f08071a;

    public static final int rb_option4 = 0x7f08071b;

    public static final int recyclerViewTime = 0x7f08071d;

    public static final int recycler_vip_item = 0x7f08071e;

    public static final int report = 0x7f080720;

    public static final int revenue = 0x7f080725;

    public static final int revenueData = 0x7f080726;

    public static final int revenue_data = 0x7f080727;

    public static final int rg = 0x7f08072a;

    public static final int rg_order = 0x7f08072b;

    public static final int rl_makeNote = 0x7f08073c;

    public static final int rt_halfyear = 0x7f080749;

    public static final int rt_onemonth = 0x7f08074a;

    public static final int rt_oneweek = 0x7f08074b;

    public static final int rt_threemonth = 0x7f08074c;

    public static final int rv = 0x7f08074e;

    public static final int rv_Catering = 0x7f08074f;

    public static final int rv_ReportData = 0x7f080750;

    public static final int rv_displayData = 0x7f080751;

    public static final int rv_everyday = 0x7f080752;

    public static final int rv_intercourse = 0x7f080753;

    public static final int rv_main = 0x7f080754;

    public static final int rv_make = 0x7f080755;

    public static final int rv_product = 0x7f080756;

    public static final int rv_year = 0x7f080757;

    public static final int rv_yourself = 0x7f080758;

    public static final int savemoney = 0x7f08075c;

    public static final int selectTime = 0x7f080899;

    public static final int skinCon = 0x7f0808a5;

    public static final int subMen = 0x7f0808cf;

    public static final int tc_agreement = 0x7f0808f0;

    public static final int tc_contact = 0x7f0808f1;

    public static final int tc_individual = 0x7f0808f2;

    public static final int text1 = 0x7f0808f4;

    public static final int textView = 0x7f0808fb;

    public static final int textView15 = 0x7f0808fc;

    public static final int textView16 = 0x7f0808fd;

    public static final int textView2 = 0x7f0808fe;

    public static final int textView3 = 0x7f0808ff;

    public static final int time = 0x7f08090b;

    public static final int tvContent = 0x7f080939;

    public static final int tv_Catering = 0x7f08093a;

    public static final int tv_account = 0x7f08093b;

    public static final int tv_all_price = 0x7f08093d;

    public static final int tv_amount = 0x7f08093e;

    public static final int tv_asset = 0x7f080941;

    public static final int tv_automatic_renewal_instructions = 0x7f080942;

    public static final int tv_cancel = 0x7f080943;

    public static final int tv_catering = 0x7f080944;

    public static final int tv_channel = 0x7f080945;

    public static final int tv_content = 0x7f080947;

    public static final int tv_continue = 0x7f080948;

    public static final int tv_date = 0x7f080949;

    public static final int tv_del = 0x7f08094a;

    public static final int tv_details = 0x7f08094c;

    public static final int tv_equity = 0x7f08094d;

    public static final int tv_everyday = 0x7f08094e;

    public static final int tv_expenditures = 0x7f08094f;

    public static final int tv_expendituresData = 0x7f080950;

    public static final int tv_freeTimes = 0x7f080951;

    public static final int tv_from = 0x7f080952;

    public static final int tv_gold_price = 0x7f080953;

    public static final int tv_intercourse = 0x7f080954;

    public static final int tv_item_delete = 0x7f080955;

    public static final int tv_item_revise = 0x7f080956;

    public static final int tv_liability = 0x7f080957;

    public static final int tv_main = 0x7f080958;

    public static final int tv_make = 0x7f080959;

    public static final int tv_makeNote = 0x7f08095a;

    public static final int tv_member = 0x7f08095b;

    public static final int tv_member_explain = 0x7f08095c;

    public static final int tv_money = 0x7f08095d;

    public static final int tv_my_gold = 0x7f08095e;

    public static final int tv_next = 0x7f08095f;

    public static final int tv_null = 0x7f080960;

    public static final int tv_ordertitle = 0x7f080961;

    public static final int tv_ordertitle1 = 0x7f080962;

    public static final int tv_pay = 0x7f080963;

    public static final int tv_pay_desc = 0x7f080964;

    public static final int tv_pre_price = 0x7f080967;

    public static final int tv_pre_value = 0x7f080968;

    public static final int tv_price = 0x7f080969;

    public static final int tv_progress = 0x7f08096a;

    public static final int tv_purchase_notes = 0x7f08096c;

    public static final int tv_rate = 0x7f08096d;

    public static final int tv_rate_value = 0x7f08096e;

    public static final int tv_remark = 0x7f08096f;

    public static final int tv_report = 0x7f080970;

    public static final int tv_revenue = 0x7f080971;

    public static final int tv_revenueData = 0x7f080972;

    public static final int tv_save_money = 0x7f080973;

    public static final int tv_savejin = 0x7f080974;

    public static final int tv_savemoney = 0x7f080975;

    public static final int tv_selectTime = 0x7f080976;

    public static final int tv_selecttile = 0x7f080977;

    public static final int tv_start_now = 0x7f080979;

    public static final int tv_sub_price = 0x7f08097a;

    public static final int tv_sub_title = 0x7f08097b;

    public static final int tv_sure = 0x7f08097c;

    public static final int tv_time = 0x7f08097d;

    public static final int tv_title = 0x7f08097f;

    public static final int tv_user_name = 0x7f080980;

    public static final int tv_value = 0x7f080981;

    public static final int tv_weight = 0x7f080982;

    public static final int tv_yourself = 0x7f080984;

    public static final int type = 0x7f080987;

    public static final int user_agreement = 0x7f08099b;

    public static final int v_account = 0x7f0809a0;

    public static final int v_log = 0x7f0809a1;

    public static final int view = 0x7f0809a6;

    public static final int watch = 0x7f0809b4;

    public static final int webView = 0x7f0809b5;

    public static final int week = 0x7f0809b8;

    public static final int welcome = 0x7f0809b9;

    public static final int year = 0x7f0809c5;

    public static final int yourself = 0x7f0809c6;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_about = 0x7f0b001c;

    public static final int activity_agreement = 0x7f0b001e;

    public static final int activity_contact = 0x7f0b0021;

    public static final int activity_main = 0x7f0b0023;

    public static final int activity_make_note = 0x7f0b0024;

    public static final int activity_new_mem = 0x7f0b0025;

    public static final int activity_new_personal_center = 0x7f0b0026;

    public static final int activity_personal_center = 0x7f0b0027;

    public static final int activity_privacy = 0x7f0b0028;

    public static final int activity_subscription = 0x7f0b002a;

    public static final int activity_web = 0x7f0b002c;

    public static final int activity_welcome = 0x7f0b002d;

    public static final int calendar_square_item = 0x7f0b0091;

    public static final int computer_pop_up = 0x7f0b0092;

    public static final int custom_marker_view = 0x7f0b0094;

    public static final int date_data_item = 0x7f0b0095;

    public static final int differentiate_data_item = 0x7f0b00a5;

    public static final int fragment_data = 0x7f0b00a7;

    public static final int fragment_details = 0x7f0b00a8;

    public static final int fragment_goldprice = 0x7f0b00a9;

    public static final int fragment_savemoney = 0x7f0b00aa;

    public static final int huawei_vip_item = 0x7f0b00ac;

    public static final int item_mem = 0x7f0b00af;

    public static final int item_mygold = 0x7f0b00b0;

    public static final int item_product = 0x7f0b00b1;

    public static final int item_skin = 0x7f0b00b2;

    public static final int marker_gold_price = 0x7f0b018b;

    public static final int member_act = 0x7f0b019a;

    public static final int report_data_item = 0x7f0b01c2;

    public static final int set_assets_pop_up = 0x7f0b0243;

    public static final int tiem_selected_pop_up = 0x7f0b0246;

    public static final int type_data_item = 0x7f0b0249;

    public static final int vip_dialog_layout = 0x7f0b024d;

    public static final int widget_user_dialog = 0x7f0b0251;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int access = 0x7f0d0000;

    public static final int alcohol = 0x7f0d0002;

    public static final int amusement = 0x7f0d0003;

    public static final int arsure = 0x7f0d0004;

    public static final int arsure1 = 0x7f0d0005;

    public static final int bei = 0x7f0d0006;

    public static final int bei_tp = 0x7f0d0007;

    public static final int below = 0x7f0d0016;

    public static final int breakfast = 0x7f0d0023;

    public static final int car = 0x7f0d0024;

    public static final int catering = 0x7f0d0025;

    public static final int clothing = 0x7f0d0026;

    public static final int communication = 0x7f0d0027;

    public static final int daily = 0x7f0d0028;

    public static final int delete = 0x7f0d0029;

    public static final int dinner = 0x7f0d002a;

    public static final int down = 0x7f0d002b;

    public static final int envelope = 0x7f0d002c;

    public static final int financial = 0x7f0d002d;

    public static final int frame = 0x7f0d002e;

    public static final int friends = 0x7f0d002f;

    public static final int fruit = 0x7f0d0030;

    public static final int home = 0x7f0d0031;

    public static final int house = 0x7f0d0032;

    public static final int ic_launcher = 0x7f0d0033;

    public static final int ic_launcher_round = 0x7f0d0034;

    public static final int ic_mem_countdown = 0x7f0d0035;

    public static final int ic_mem_star = 0x7f0d0036;

    public static final int ic_no_user_head_portrait = 0x7f0d0037;

    public static final int learn = 0x7f0d0039;

    public static final int left = 0x7f0d003a;

    public static final int loan = 0x7f0d003d;

    public static final int logo = 0x7f0d003e;

    public static final int lunch = 0x7f0d003f;

    public static final int make = 0x7f0d0040;

    public static final int medical = 0x7f0d0041;

    public static final int number = 0x7f0d0042;

    public static final int octagon = 0x7f0d0043;

    public static final int part = 0x7f0d0044;

    public static final int pet = 0x7f0d0045;

    public static final int quit = 0x7f0d0046;

    public static final int report = 0x7f0d0047;

    public static final int report_1 = 0x7f0d0048;

    public static final int right = 0x7f0d0049;

    public static final int select = 0x7f0d004a;

    public static final int shopping = 0x7f0d004b;

    public static final int snacks = 0x7f0d004c;

    public static final int socializing = 0x7f0d004d;

    public static final int subscription = 0x7f0d004e;

    public static final int text = 0x7f0d004f;

    public static final int text_1 = 0x7f0d0050;

    public static final int tourism = 0x7f0d0051;

    public static final int vegetable = 0x7f0d0052;

    public static final int vip = 0x7f0d0053;

    public static final int vip_bj = 0x7f0d0054;

    public static final int vip_bj_two = 0x7f0d0055;

    public static final int vip_logo = 0x7f0d0056;

    public static final int vip_logo_two = 0x7f0d0057;

    public static final int vip_two = 0x7f0d0058;

    public static final int wages = 0x7f0d0059;

    public static final int watch = 0x7f0d005a;

    public static final int watch_1 = 0x7f0d005b;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int Balance = 0x7f100000;

    public static final int Catering = 0x7f100001;

    public static final int Connected = 0x7f100002;

    public static final int Details = 0x7f100003;

    public static final int Friday = 0x7f100004;

    public static final int Monday = 0x7f100005;

    public static final int Policy = 0x7f100006;

    public static final int PopUps = 0x7f100007;

    public static final int Saturday = 0x7f100008;

    public static final int Sunday = 0x7f100009;

    public static final int Thursday = 0x7f10000a;

    public static final int Tuesday = 0x7f10000b;

    public static final int UserAgreement = 0x7f10000c;

    public static final int Wednesday = 0x7f10000d;

    public static final int _0 = 0x7f10000e;

    public static final int _00 = 0x7f10000f;

    public static final int _0_00 = 0x7f100010;

    public static final int _1 = 0x7f100011;

    public static final int _2 = 0x7f100012;

    public static final int _2023_31 = 0x7f100013;

    public static final int _3 = 0x7f100014;

    public static final int _4 = 0x7f100015;

    public static final int _48 = 0x7f100016;

    public static final int _5 = 0x7f100017;

    public static final int _6 = 0x7f100018;

    public static final int _6_000 = 0x7f100019;

    public static final int _7 = 0x7f10001a;

    public static final int _8 = 0x7f10001b;

    public static final int _80_0 = 0x7f10001c;

    public static final int _9 = 0x7f10001d;

    public static final int _revise = 0x7f10001e;

    public static final int about = 0x7f10003a;

    public static final int accountCancellation = 0x7f10003b;

    public static final int activateNow = 0x7f100048;

    public static final int activateNow_two = 0x7f100049;

    public static final int activate_now = 0x7f10004a;

    public static final int add = 0x7f10004b;

    public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f10004c;

    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f10004d;

    public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f10004e;

    public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f10004f;

    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f100050;

    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f100051;

    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f100052;

    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f100053;

    public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f100054;

    public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f100055;

    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f100056;

    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f100057;

    public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f100058;

    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f100059;

    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f10005a;

    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f10005b;

    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f10005c;

    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f10005d;

    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f10005e;

    public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f10005f;

    public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f100060;

    public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f100061;

    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f100062;

    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f100063;

    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f100064;

    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f100065;

    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f100066;

    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f100067;

    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f100068;

    public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f100069;

    public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f10006a;

    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f10006b;

    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f10006c;

    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f10006d;

    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f10006e;

    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f10006f;

    public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f100070;

    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f100071;

    public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f100072;

    public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f100073;

    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f100074;

    public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f100075;

    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f100076;

    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f100077;

    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f100078;

    public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f100079;

    public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f10007a;

    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f10007b;

    public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f10007c;

    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f10007d;

    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f10007e;

    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f10007f;

    public static final int agc_D18A409D937E7395A535D95511BE5382F7012A3CFF799D511F500263A2EDBB6C = 0x7f100080;

    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f100081;

    public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f100082;

    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f100083;

    public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f100084;

    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f100085;

    public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f100086;

    public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f100087;

    public static final int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f100088;

    public static final int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f100089;

    public static final int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f10008a;

    public static final int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f10008b;

    public static final int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f10008c;

    public static final int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f10008d;

    public static final int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 0x7f10008e;

    public static final int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f10008f;

    public static final int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f100090;

    public static final int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f100091;

    public static final int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f100092;

    public static final int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f100093;

    public static final int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f100094;

    public static final int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f100095;

    public static final int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f100096;

    public static final int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f100097;

    public static final int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f100098;

    public static final int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f100099;

    public static final int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f10009a;

    public static final int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f10009b;

    public static final int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f10009c;

    public static final int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f10009d;

    public static final int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f10009e;

    public static final int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f10009f;

    public static final int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f1000a0;

    public static final int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f1000a1;

    public static final int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f1000a2;

    public static final int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f1000a3;

    public static final int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f1000a4;

    public static final int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f1000a5;

    public static final int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f1000a6;

    public static final int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f1000a7;

    public static final int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f1000a8;

    public static final int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f1000a9;

    public static final int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f1000aa;

    public static final int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f1000ab;

    public static final int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f1000ac;

    public static final int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f1000ad;

    public static final int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f1000ae;

    public static final int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f1000af;

    public static final int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f1000b0;

    public static final int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f1000b1;

    public static final int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f1000b2;

    public static final int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f1000b3;

    public static final int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f1000b4;

    public static final int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f1000b5;

    public static final int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f1000b6;

    public static final int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f1000b7;

    public static final int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f1000b8;

    public static final int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f1000b9;

    public static final int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f1000ba;

    public static final int agc_plugin_D18A409D937E7395A535D95511BE5382F7012A3CFF799D511F500263A2EDBB6C = 0x7f1000bb;

    public static final int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 0x7f1000bc;

    public static final int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f1000bd;

    public static final int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f1000be;

    public static final int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f1000bf;

    public static final int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f1000c0;

    public static final int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f1000c1;

    public static final int agree_user_agreement = 0x7f1000c2;

    public static final int amount = 0x7f1000c7;

    public static final int app_name = 0x7f1000ed;

    public static final int app_name_huawei = 0x7f1000ee;

    public static final int app_name_oppo = 0x7f1000ef;

    public static final int app_name_vivo = 0x7f1000f0;

    public static final int asset = 0x7f1000f2;

    public static final int assets = 0x7f1000f3;

    public static final int automatic = 0x7f1000f5;

    public static final int cancellation = 0x7f10019c;

    public static final int cancellationtip = 0x7f10019d;

    public static final int cloud_sync = 0x7f1001a4;

    public static final int continuous_week = 0x7f1001a5;

    public static final int datetime = 0x7f1001a6;

    public static final int delete = 0x7f1001aa;

    public static final int determine = 0x7f1001ad;

    public static final int dot = 0x7f1001af;

    public static final int ducks = 0x7f1001b1;

    public static final int equity = 0x7f1001b2;

    public static final int equity_two = 0x7f1001b3;

    public static final int expenditureAmount = 0x7f1001b6;

    public static final int expenditures = 0x7f1001b7;

    public static final int feedback = 0x7f1001bb;

    public static final int filing = 0x7f1001bc;

    public static final int freeTimes = 0x7f1001be;

    public static final int free_used = 0x7f1001bf;

    public static final int fruit = 0x7f1001c0;

    public static final int goldprice = 0x7f1001c1;

    public static final int gongshi = 0x7f1001c2;

    public static final int gywm = 0x7f1001c4;

    public static final int leaderboard = 0x7f100201;

    public static final int liability = 0x7f100202;

    public static final int limitedOffer = 0x7f10020c;

    public static final int logLogin = 0x7f10020f;

    public static final int lxwm = 0x7f100211;

    public static final int makeNote = 0x7f100265;

    public static final int make_note = 0x7f100266;

    public static final int member = 0x7f10027f;

    public static final int member_two = 0x7f100280;

    public static final int month = 0x7f100281;

    public static final int net_assets = 0x7f1002c7;

    public static final int not_Logged = 0x7f1002c8;

    public static final int one_vip = 0x7f1002ca;

    public static final int personalCenter = 0x7f100303;

    public static final int privacy_hint = 0x7f100304;

    public static final int purchase_agreement = 0x7f10030d;

    public static final int rating_and_comments = 0x7f100310;

    public static final int remark = 0x7f100311;

    public static final int remarks = 0x7f100312;

    public static final int renewal = 0x7f100313;

    public static final int report = 0x7f100314;

    public static final int revenue = 0x7f100315;

    public static final int revenueAmount = 0x7f100316;

    public static final int savemoney = 0x7f100317;

    public static final int subtract = 0x7f1003cf;

    public static final int system_permissions = 0x7f1003d1;

    public static final int tc_exit = 0x7f1003d3;

    public static final int time = 0x7f1003d5;

    public static final int today = 0x7f1003f5;

    public static final int tv_Catering = 0x7f1003f8;

    public static final int tv_everyday = 0x7f1003f9;

    public static final int tv_intercourse = 0x7f1003fa;

    public static final int tv_yourself = 0x7f1003fb;

    public static final int up_vip = 0x7f100402;

    public static final int week = 0x7f100403;

    public static final int whatever = 0x7f100405;

    public static final int year = 0x7f100406;

    public static final int yhxy = 0x7f100407;

    public static final int yingmengkeji177_163_com = 0x7f100408;

    public static final int yszc = 0x7f100409;

    private string() {
    }
  }

  public static final class style {
    public static final int CircleImageViewStyle = 0x7f110132;

    public static final int DialogTheme = 0x7f110137;

    public static final int MyCheckBox = 0x7f11015f;

    public static final int Theme_BatteryManager = 0x7f1102bb;

    public static final int custom_dialog = 0x7f11053d;

    public static final int dialog_date = 0x7f11053e;

    public static final int main_menu_animStyle = 0x7f11054f;

    private style() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 0x7f130002;

    public static final int data_extraction_rules = 0x7f130005;

    public static final int network_security_config = 0x7f13000c;

    private xml() {
    }
  }
}
