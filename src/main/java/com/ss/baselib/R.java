package com.ss.baselib;

public final class R {
  private R() {}

  public static final class anim {
    public static final int anim_bottom_in = 2130771981;

    public static final int anim_bottom_out = 2130771982;

    public static final int anim_left_in = 2130771983;

    public static final int anim_left_out = 2130771984;

    public static final int anim_right_in = 2130771985;

    public static final int anim_right_out = 2130771986;

    public static final int anim_top_in = 2130771987;

    public static final int anim_top_out = 2130771988;

    public static final int spec_card_in = 2130772008;

    private anim() {}
  }

  public static final class attr {
    public static final int back_icon = 2130903135;

    public static final int background_color = 2130903141;

    public static final int head_iconimage = 2130903248;

    public static final int head_iconimage_bg = 2130903249;

    public static final int head_text = 2130903250;

    public static final int inner_round_card_color_default = 2130903265;

    public static final int isDrawCircle = 2130903266;

    public static final int isHeightAutoFit = 2130903267;

    public static final int isVipItem = 2130903269;

    public static final int lottery_invalidate_times = 2130903344;

    public static final int maru_type = 2130903345;

    public static final int mvAnimDuration = 2130903371;

    public static final int mvDirection = 2130903372;

    public static final int mvFont = 2130903373;

    public static final int mvGravity = 2130903374;

    public static final int mvInterval = 2130903375;

    public static final int mvSingleLine = 2130903376;

    public static final int mvTextColor = 2130903377;

    public static final int mvTextSize = 2130903378;

    public static final int outer_small_circle_color_active = 2130903384;

    public static final int outer_small_circle_color_default = 2130903385;

    public static final int pre_dividerHeight_show = 2130903397;

    public static final int pre_iconImage = 2130903398;

    public static final int pre_isHiddenBottomLine = 2130903399;

    public static final int pre_isSegmentControlBtn = 2130903400;

    public static final int pre_item_color = 2130903401;

    public static final int pre_item_type = 2130903402;

    public static final int pre_summaryText = 2130903403;

    public static final int pre_titleBg = 2130903404;

    public static final int pre_titleHeight = 2130903405;

    public static final int pre_titleLogo = 2130903406;

    public static final int pre_titleShowLogo = 2130903407;

    public static final int pre_titleText = 2130903408;

    public static final int pre_titleTextColor = 2130903409;

    public static final int pre_titleTextIsBold = 2130903410;

    public static final int pre_titleTextLineHeight = 2130903411;

    public static final int pre_titleTextSize = 2130903412;

    public static final int pre_title_back_key = 2130903413;

    public static final int rewardContent = 2130903427;

    public static final int right_bg = 2130903428;

    public static final int right_text = 2130903429;

    public static final int right_text_drawable = 2130903430;

    public static final int sele_icon = 2130903436;

    public static final int sele_text = 2130903437;

    public static final int self_width_size_factor = 2130903440;

    public static final int strokeColorMe = 2130903458;

    public static final int strokeWidthMe = 2130903459;

    public static final int taskTitle = 2130903503;

    public static final int title_color = 2130903536;

    public static final int title_size = 2130903537;

    public static final int title_text = 2130903538;

    private attr() {}
  }

  public static final class color {
    public static final int center_card_bg_color = 2131034239;

    public static final int colorAccent = 2131034245;

    public static final int colorPrimary = 2131034246;

    public static final int colorPrimaryDark = 2131034247;

    public static final int colorWhite = 2131034248;

    public static final int inner_card_text_color = 2131034299;

    public static final int inner_center_num_text_color = 2131034300;

    public static final int inner_circle_bg_color = 2131034301;

    public static final int lottery_sub_bg_color = 2131034302;

    public static final int outer_circle_bg_color = 2131034404;

    public static final int reward_bg_color = 2131034413;

    public static final int small_circle_color_blue = 2131034420;

    public static final int small_circle_color_yellow = 2131034421;

    public static final int transparent_bg = 2131034432;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 2131099726;

    public static final int activity_vertical_margin = 2131099727;

    public static final int lottery_title_margin_top = 2131099946;

    public static final int lotteryview_inner_card_big_text_size = 2131099947;

    public static final int lotteryview_inner_card_blank = 2131099948;

    public static final int lotteryview_inner_card_center_num_text_size = 2131099949;

    public static final int lotteryview_inner_card_center_text_size = 2131099950;

    public static final int lotteryview_inner_card_text_size = 2131099951;

    public static final int lotteryview_inner_card_width = 2131099952;

    public static final int lotteryview_outer_circle_width = 2131099953;

    public static final int lotteryview_outer_small_circle_radius = 2131099954;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ad_download_btn_bg = 2131165280;

    public static final int ad_show_tips_bg = 2131165281;

    public static final int back_icon = 2131165601;

    public static final int dialog_circle_close = 2131165685;

    public static final int dialog_close = 2131165686;

    public static final int dialog_common_white_bg = 2131165687;

    public static final int dialog_feedback_item_checked = 2131165688;

    public static final int dialog_feedback_item_uncheck = 2131165689;

    public static final int feedback_checkbox_selector = 2131165694;

    public static final int marquee_bg = 2131165725;

    public static final int picker_dialog_bg = 2131165979;

    public static final int rate_bg = 2131165980;

    public static final int rate_guide_star_select = 2131165981;

    public static final int rate_guide_star_unselect = 2131165982;

    public static final int red_package_arrow_left = 2131165983;

    public static final int shape_toast_bg = 2131165984;

    public static final int thank_dialog_bg = 2131165986;

    public static final int trans_select_ic = 2131165989;

    public static final int user_agree_confirm = 2131166181;

    public static final int user_agree_refuse = 2131166182;

    private drawable() {}
  }

  public static final class id {
    public static final int Bold = 2131296257;

    public static final int Heavy = 2131296260;

    public static final int Regular = 2131296264;

    public static final int back_iamge = 2131296707;

    public static final int back_layout = 2131296708;

    public static final int bottom_to_top = 2131296723;

    public static final int center = 2131296748;

    public static final int checkbox = 2131296752;

    public static final int cl_ad_show_tips = 2131296755;

    public static final int close = 2131296760;

    public static final int dialog_all = 2131296784;

    public static final int fl_ad_container = 2131296839;

    public static final int left = 2131296973;

    public static final int left_to_right = 2131296975;

    public static final int lv_dislike_custom = 2131296990;

    public static final int none = 2131297187;

    public static final int progressBar = 2131297213;

    public static final int rate_confirm_start1 = 2131297217;

    public static final int rate_confirm_start2 = 2131297218;

    public static final int rate_confirm_start3 = 2131297219;

    public static final int rate_confirm_start4 = 2131297220;

    public static final int rate_confirm_start5 = 2131297221;

    public static final int right = 2131297231;

    public static final int right_btn = 2131297232;

    public static final int right_to_left = 2131297236;

    public static final int text = 2131297319;

    public static final int title = 2131297330;

    public static final int top_to_bottom = 2131297338;

    private id() {}
  }

  public static final class layout {
    public static final int activity_bigo_open = 2131492892;

    public static final int ad_show_tips = 2131492894;

    public static final int dialog_rate_guide = 2131493079;

    public static final int dlg_dislike_custom = 2131493080;

    public static final int layout_loading = 2131493091;

    public static final int title_bar_layout = 2131493181;

    private layout() {}
  }

  public static final class raw {
    public static final int card = 2131755012;

    public static final int celebrate = 2131755013;

    public static final int ding = 2131755014;

    private raw() {}
  }

  public static final class string {
    public static final int ad_tip = 2131820578;

    public static final int app_name = 2131820754;

    public static final int no_googlemarket_tip = 2131820940;

    public static final int rate_guide_5star_title = 2131820947;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 2131886120;

    public static final int BaseDialog = 2131886277;

    public static final int BigoActivityTheme = 2131886279;

    public static final int FullScreenAppCompatTheme = 2131886289;

    public static final int FullScreenFloatingAppCompatTheme = 2131886290;

    public static final int MyCheckboxStyle = 2131886310;

    public static final int NoAnimation = 2131886311;

    public static final int PickerDialog = 2131886312;

    public static final int Theme_Splash = 2131886421;

    public static final int Theme_Translucent_NoTitleBar = 2131886422;

    public static final int TranslucentStyle = 2131886432;

    public static final int feedback_checkbox = 2131886554;

    public static final int noAnimation = 2131886576;

    public static final int red_package_title_style = 2131886577;

    public static final int reward_dialog = 2131886578;

    public static final int spec_card_anni = 2131886579;

    private style() {}
  }

  public static final class styleable {
    public static final int[] LotteryTaskItem = { 2130903427, 2130903503 };

    public static final int LotteryTaskItem_rewardContent = 0;

    public static final int LotteryTaskItem_taskTitle = 1;

    public static final int[] LotteryView = { 2130903265, 2130903344, 2130903384, 2130903385, 2130903440 };

    public static final int LotteryView_inner_round_card_color_default = 0;

    public static final int LotteryView_lottery_invalidate_times = 1;

    public static final int LotteryView_outer_small_circle_color_active = 2;

    public static final int LotteryView_outer_small_circle_color_default = 3;

    public static final int LotteryView_self_width_size_factor = 4;

    public static final int[] MarqueeViewStyle = { 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377, 2130903378 };

    public static final int MarqueeViewStyle_mvAnimDuration = 0;

    public static final int MarqueeViewStyle_mvDirection = 1;

    public static final int MarqueeViewStyle_mvFont = 2;

    public static final int MarqueeViewStyle_mvGravity = 3;

    public static final int MarqueeViewStyle_mvInterval = 4;

    public static final int MarqueeViewStyle_mvSingleLine = 5;

    public static final int MarqueeViewStyle_mvTextColor = 6;

    public static final int MarqueeViewStyle_mvTextSize = 7;

    public static final int[] PreferenceItem = { 2130903248, 2130903249, 2130903250, 2130903266, 2130903267, 2130903269, 2130903397, 2130903398, 2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413 };

    public static final int PreferenceItem_head_iconimage = 0;

    public static final int PreferenceItem_head_iconimage_bg = 1;

    public static final int PreferenceItem_head_text = 2;

    public static final int PreferenceItem_isDrawCircle = 3;

    public static final int PreferenceItem_isHeightAutoFit = 4;

    public static final int PreferenceItem_isVipItem = 5;

    public static final int PreferenceItem_pre_dividerHeight_show = 6;

    public static final int PreferenceItem_pre_iconImage = 7;

    public static final int PreferenceItem_pre_isHiddenBottomLine = 8;

    public static final int PreferenceItem_pre_isSegmentControlBtn = 9;

    public static final int PreferenceItem_pre_item_color = 10;

    public static final int PreferenceItem_pre_item_type = 11;

    public static final int PreferenceItem_pre_summaryText = 12;

    public static final int PreferenceItem_pre_titleBg = 13;

    public static final int PreferenceItem_pre_titleHeight = 14;

    public static final int PreferenceItem_pre_titleLogo = 15;

    public static final int PreferenceItem_pre_titleShowLogo = 16;

    public static final int PreferenceItem_pre_titleText = 17;

    public static final int PreferenceItem_pre_titleTextColor = 18;

    public static final int PreferenceItem_pre_titleTextIsBold = 19;

    public static final int PreferenceItem_pre_titleTextLineHeight = 20;

    public static final int PreferenceItem_pre_titleTextSize = 21;

    public static final int PreferenceItem_pre_title_back_key = 22;

    public static final int[] StrokeStyleable = { 2130903458, 2130903459 };

    public static final int StrokeStyleable_strokeColorMe = 0;

    public static final int StrokeStyleable_strokeWidthMe = 1;

    public static final int[] TitleBar = { 2130903135, 2130903141, 2130903428, 2130903429, 2130903430, 2130903536, 2130903537, 2130903538 };

    public static final int TitleBar_back_icon = 0;

    public static final int TitleBar_background_color = 1;

    public static final int TitleBar_right_bg = 2;

    public static final int TitleBar_right_text = 3;

    public static final int TitleBar_right_text_drawable = 4;

    public static final int TitleBar_title_color = 5;

    public static final int TitleBar_title_size = 6;

    public static final int TitleBar_title_text = 7;

    public static final int[] cash_type_seleLayout = { 2130903436, 2130903437 };

    public static final int cash_type_seleLayout_sele_icon = 0;

    public static final int cash_type_seleLayout_sele_text = 1;

    public static final int[] font = { 2130903345 };

    public static final int font_maru_type = 0;

    private styleable() {}
  }

  public static final class xml {
    public static final int file_paths = 2132017152;

    public static final int network_security_config = 2132017154;

    private xml() {}
  }
}
