package com.dorlanex.core.readlib;

public final class R {
	public static final class anim {
		public static final int alpha_action = 2130968576;
		public static final int alpha_rotate = 2130968577;
		public static final int down_translate = 2130968578;
		public static final int floating_into = 2130968579;
		public static final int jump = 2130968580;
		public static final int left_down_rotate = 2130968581;
		public static final int left_translate = 2130968582;
		public static final int pulse = 2130968583;
		public static final int push_left_in = 2130968584;
		public static final int push_left_out = 2130968585;
		public static final int push_right_in = 2130968586;
		public static final int push_right_out = 2130968587;
		public static final int push_top_in = 2130968588;
		public static final int push_top_out = 2130968589;
		public static final int rotate_fartonear = 2130968590;
		public static final int scale = 2130968591;
		public static final int scale_rotate = 2130968592;
		public static final int scale_translate_rotate = 2130968593;
		public static final int sync_voice_anim_word = 2130968594;
		public static final int teeterboard = 2130968595;
		public static final int up_translate = 2130968596;
	}
	public static final class attr {
	}
	public static final class color {
		public static final int android_green = 2131034112;
		public static final int timeout_tip_detail = 2131034113;
	}
	public static final class dimen {
		public static final int page_review_height = 2131099649;
		public static final int page_review_space = 2131099650;
		public static final int page_review_width = 2131099648;
	}
	public static final class drawable {
		public static final int audio = 2130837504;
		public static final int bnt_bg_hover = 2130837505;
		public static final int bnt_bg_selector = 2130837506;
		public static final int book = 2130837507;
		public static final int bottom_bg = 2130837508;
		public static final int center_bg = 2130837509;
		public static final int exited = 2130837510;
		public static final int frame_bg = 2130837511;
		public static final int gallery_item_bg_hover = 2130837512;
		public static final int gallery_item_bg_normal = 2130837513;
		public static final int handyalbum_propaganda = 2130837514;
		public static final int handynote_logo = 2130837515;
		public static final int handynote_propaganda = 2130837516;
		public static final int icon = 2130837517;
		public static final int image = 2130837518;
		public static final int imagethumb = 2130837519;
		public static final int install_btn = 2130837520;
		public static final int install_btn_normal = 2130837521;
		public static final int install_btn_pressed = 2130837522;
		public static final int main_top_toolbar_bg = 2130837523;
		public static final int notesonlife_logo = 2130837524;
		public static final int notesonlife_propaganda = 2130837525;
		public static final int page_edit = 2130837526;
		public static final int page_focused = 2130837527;
		public static final int page_indicator = 2130837528;
		public static final int pause = 2130837529;
		public static final int play = 2130837530;
		public static final int product_pressed = 2130837531;
		public static final int resource_babyalbum = 2130837532;
		public static final int resource_birthdayalbum = 2130837533;
		public static final int resource_christmas_1 = 2130837534;
		public static final int resource_christmas_album_1 = 2130837535;
		public static final int resource_classic_1 = 2130837536;
		public static final int resource_cover = 2130837537;
		public static final int resource_diary_1 = 2130837538;
		public static final int resource_healthy_life_1 = 2130837539;
		public static final int resource_lovealbum = 2130837540;
		public static final int resource_photoeditor = 2130837541;
		public static final int resource_pim = 2130837542;
		public static final int rs_launcher = 2130837543;
		public static final int sync_voice_hover = 2130837544;
		public static final int sync_voice_normal = 2130837545;
		public static final int tips_text_bg = 2130837546;
		public static final int vedio = 2130837547;
		public static final int video = 2130837548;
		public static final int voice_propaganda = 2130837549;
		public static final int web = 2130837550;
	}
	public static final class id {
		public static final int Gallery_Exit = 2131230736;
		public static final int Gallery_Play = 2131230734;
		public static final int Gallery_Text = 2131230737;
		public static final int GridViewImage = 2131230740;
		public static final int RelativeLayout_imagethumb = 2131230739;
		public static final int bottom_view = 2131230753;
		public static final int button_cancle = 2131230728;
		public static final int button_ok = 2131230730;
		public static final int button_trial = 2131230729;
		public static final int cancel_report = 2131230725;
		public static final int center_view = 2131230748;
		public static final int edit = 2131230735;
		public static final int glideview = 2131230732;
		public static final int home_date_ratio_ly = 2131230746;
		public static final int installBtn1 = 2131230720;
		public static final int installBtn2 = 2131230721;
		public static final int installBtn3 = 2131230722;
		public static final int install_btn_content = 2131230750;
		public static final int item_linear = 2131230742;
		public static final int menu_settings = 2131230755;
		public static final int myViewFliper = 2131230745;
		public static final int other_template = 2131230754;
		public static final int pageControl = 2131230747;
		public static final int pageNum = 2131230741;
		public static final int product_content = 2131230749;
		public static final int report_text = 2131230723;
		public static final int root_view = 2131230731;
		public static final int send_report = 2131230724;
		public static final int template_item = 2131230743;
		public static final int text_detail = 2131230727;
		public static final int text_tip = 2131230726;
		public static final int thumb_gallery = 2131230738;
		public static final int tipsTv = 2131230752;
		public static final int tips_content = 2131230751;
		public static final int toolbar_top = 2131230733;
		public static final int viewflipper_scrollview = 2131230744;
	}
	public static final class layout {
		public static final int appbody_bug_report_view = 2130903040;
		public static final int free_dialog_layout = 2130903041;
		public static final int gallery = 2130903042;
		public static final int gallery_page_item_preview = 2130903043;
		public static final int main = 2130903044;
		public static final int other_template = 2130903045;
		public static final int resource_main = 2130903046;
	}
	public static final class menu {
		public static final int activity_main = 2131361792;
	}
	public static final class string {
		public static final int activity_not_found = 2131165199;
		public static final int app_name = 2131165184;
		public static final int bnt_back = 2131165188;
		public static final int bnt_cancel = 2131165186;
		public static final int bnt_clear = 2131165227;
		public static final int bnt_edit = 2131165226;
		public static final int bnt_no = 2131165190;
		public static final int bnt_ok = 2131165185;
		public static final int bnt_quit = 2131165187;
		public static final int bnt_save = 2131165191;
		public static final int bnt_yes = 2131165189;
		public static final int buy_key = 2131165236;
		public static final int buy_suit_key = 2131165235;
		public static final int file_not_found = 2131165229;
		public static final int function_err_desc_tip = 2131165238;
		public static final int function_err_timeout = 2131165240;
		public static final int function_err_timesout = 2131165241;
		public static final int function_err_unknow = 2131165239;
		public static final int function_timeout_tip = 2131165242;
		public static final int function_timesout_tip = 2131165243;
		public static final int function_trial_tip = 2131165250;
		public static final int importing = 2131165255;
		public static final int install_page = 2131165251;
		public static final int loading_photo = 2131165233;
		public static final int local_version = 2131165192;
		public static final int menu_settings = 2131165254;
		public static final int more = 2131165228;
		public static final int net3G = 2131165224;
		public static final int net3GTip = 2131165225;
		public static final int netstate = 2131165222;
		public static final int networkError_authenticationFailed = 2131165209;
		public static final int networkError_connectionRefused = 2131165213;
		public static final int networkError_couldntConnectMessage = 2131165207;
		public static final int networkError_couldntConnectToNetworkMessage = 2131165206;
		public static final int networkError_couldntCreateDirectoryMessage = 2131165204;
		public static final int networkError_couldntCreateFileMessage = 2131165205;
		public static final int networkError_couldntResolveHostMessage = 2131165208;
		public static final int networkError_hostCantBeReached = 2131165212;
		public static final int networkError_invalidURL = 2131165211;
		public static final int networkError_operationTimedOutMessage = 2131165202;
		public static final int networkError_somethingWrongMessage = 2131165203;
		public static final int networkError_sslBadCertificateFileMessage = 2131165219;
		public static final int networkError_sslBadKey = 2131165216;
		public static final int networkError_sslCertificateExpired = 2131165220;
		public static final int networkError_sslCertificateNotYetValid = 2131165221;
		public static final int networkError_sslConnectErrorMessage = 2131165215;
		public static final int networkError_sslError = 2131165214;
		public static final int networkError_sslPeerUnverified = 2131165217;
		public static final int networkError_sslProtocolError = 2131165218;
		public static final int networkError_title = 2131165200;
		public static final int networkError_unknownErrorMessage = 2131165201;
		public static final int networkError_unsupportedProtocol = 2131165210;
		public static final int no_space = 2131165234;
		public static final int no_thanks = 2131165237;
		public static final int open = 2131165252;
		public static final int playimage_firstimage = 2131165231;
		public static final int playimage_lastimage = 2131165232;
		public static final int resourcename_unknow = 2131165198;
		public static final int s_day = 2131165248;
		public static final int s_hour = 2131165247;
		public static final int s_minute = 2131165246;
		public static final int s_seconds = 2131165245;
		public static final int server_version = 2131165193;
		public static final int setnetwork = 2131165223;
		public static final int timeout_tip_detail = 2131165244;
		public static final int tipsContent_install = 2131165256;
		public static final int tipsContent_version = 2131165257;
		public static final int trial_bnt = 2131165249;
		public static final int update = 2131165253;
		public static final int version_desc = 2131165194;
		public static final int version_has_upgrade = 2131165195;
		public static final int version_upgrade_no = 2131165197;
		public static final int version_upgrade_ok = 2131165196;
		public static final int waitMessage = 2131165230;
	}
	public static final class style {
		public static final int AppTheme = 2131296256;
		public static final int GrayNormalText = 2131296258;
		public static final int GrayTitleText = 2131296257;
	}
}
