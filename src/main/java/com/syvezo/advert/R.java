package com.syvezo.advert;

public final class R {
    public static final class anim {
        public static final int push_bottom_in = 0x7f04000b;
        public static final int push_bottom_out = 0x7f04000c;
        public static final int push_left_in = 0x7f04000d;
        public static final int push_left_out = 0x7f04000e;
        public static final int push_right_in = 0x7f04000f;
        public static final int push_right_out = 0x7f040010;
        public static final int push_top_in = 0x7f040011;
        public static final int push_top_out = 0x7f040012;
        public static final int umeng_fb_audio_play_anim = 0x7f040024;
        public static final int umeng_fb_dialog_enter_anim = 0x7f040025;
        public static final int umeng_fb_dialog_exit_anim = 0x7f040026;
    }
    public static final class array {
        public static final int bus_notify_distance_option = 0x7f0c0001;
        public static final int bus_notify_station_option = 0x7f0c0000;
        public static final int bus_notify_time_option = 0x7f0c0002;
        public static final int umeng_fb_contact_key_array = 0x7f0c0004;
        public static final int umeng_fb_contact_type_array = 0x7f0c0003;
        public static final int umeng_fb_tabs_title = 0x7f0c0005;
    }
    public static final class attr {
        /** CircleImageView属性
         */
        public static final int border_color = 0x7f010015;
        public static final int border_width = 0x7f010014;
        public static final int default_image = 0x7f010017;
        /** ExpandableGridView属性
         */
        public static final int expanded = 0x7f010013;
        public static final int position = 0x7f010016;
    }
    public static final class color {
        public static final int bg_blue = 0x7f0a000a;
        public static final int bg_gray = 0x7f0a000b;
        public static final int bg_ivory = 0x7f0a000c;
        public static final int bicycle_detail_border = 0x7f0a0019;
        public static final int bicycle_detail_label = 0x7f0a001a;
        public static final int black = 0x7f0a0001;
        public static final int black_text = 0x7f0a000f;
        public static final int blue = 0x7f0a0005;
        public static final int blue_text = 0x7f0a0012;
        public static final int brown_text = 0x7f0a0015;
        public static final int busline_graph_color = 0x7f0a001b;
        public static final int dark_blue_text = 0x7f0a0013;
        public static final int dark_gray = 0x7f0a0004;
        public static final int dark_green = 0x7f0a0007;
        public static final int divider = 0x7f0a000d;
        public static final int divider_gray = 0x7f0a000e;
        public static final int edittext_bg_blue = 0x7f0a0018;
        public static final int gray = 0x7f0a0003;
        public static final int gray_text = 0x7f0a0010;
        public static final int green = 0x7f0a0006;
        public static final int green_text = 0x7f0a0014;
        public static final int hint_text = 0x7f0a0017;
        public static final int light_gray_text = 0x7f0a0011;
        public static final int orange_text = 0x7f0a0016;
        public static final int radio_colors = 0x7f0a006c;
        public static final int red = 0x7f0a0008;
        public static final int tab_indicator_text = 0x7f0a006d;
        public static final int tb_munion_item_force = 0x7f0a001c;
        public static final int transparent = 0x7f0a0000;
        public static final int umeng_fb_audo_dialog_bg = 0x7f0a0022;
        public static final int umeng_fb_background = 0x7f0a0024;
        public static final int umeng_fb_gray = 0x7f0a001e;
        public static final int umeng_fb_lightblue = 0x7f0a001d;
        public static final int umeng_fb_line = 0x7f0a001f;
        public static final int umeng_fb_secondary_text_light = 0x7f0a0020;
        public static final int umeng_fb_tab_bg_pressed = 0x7f0a0023;
        public static final int umeng_fb_white = 0x7f0a0021;
        public static final int white = 0x7f0a0002;
        public static final int yellow = 0x7f0a0009;
    }
    public static final class dimen {
        public static final int umeng_fb_item_content_size = 0x7f070006;
        public static final int umeng_fb_item_height = 0x7f070005;
        public static final int umeng_fb_item_line_height = 0x7f070008;
        public static final int umeng_fb_item_time_size = 0x7f070007;
        public static final int umeng_fb_normal_size = 0x7f07000b;
        public static final int umeng_fb_record_btn_text_size = 0x7f07000a;
        public static final int umeng_fb_spinner_padding_left = 0x7f070009;
    }
    public static final class drawable {
        public static final int arrow_button = 0x7f02000c;
        public static final int arrow_left = 0x7f02000e;
        public static final int arrow_right = 0x7f02000f;
        public static final int base_selector = 0x7f020012;
        public static final int bg = 0x7f020013;
        public static final int bottom_bg_3x = 0x7f02001d;
        public static final int btn_agreement = 0x7f02001e;
        public static final int btn_agreement2 = 0x7f02001f;
        public static final int btn_bg = 0x7f020020;
        public static final int btn_blue = 0x7f020023;
        public static final int btn_blue_n = 0x7f020024;
        public static final int btn_blue_s = 0x7f020025;
        public static final int btn_green = 0x7f020026;
        public static final int btn_switch = 0x7f02002d;
        public static final int bubble_bg = 0x7f020031;
        public static final int busstaion_nearby_station = 0x7f020034;
        public static final int busstaion_searchbox = 0x7f020036;
        public static final int frame_bg = 0x7f02004c;
        public static final int greenbutton_normal = 0x7f02004d;
        public static final int greenbutton_pressed = 0x7f02004e;
        public static final int ic_arrow = 0x7f020068;
        public static final int ic_arrow2 = 0x7f020069;
        public static final int ic_bookmark = 0x7f02006a;
        public static final int ic_locate = 0x7f02006c;
        public static final int ic_map_center = 0x7f02006d;
        public static final int ic_refresh = 0x7f02006e;
        public static final int icon_edit = 0x7f020080;
        public static final int icon_mic_normal = 0x7f020081;
        public static final int icon_mic_pressed = 0x7f020082;
        public static final int icon_pin = 0x7f020085;
        public static final int icon_time = 0x7f02008a;
        public static final int input_box = 0x7f02008f;
        public static final int map_search = 0x7f020092;
        public static final int marker = 0x7f020093;
        public static final int menubar_button = 0x7f020095;
        public static final int mylocation_icon = 0x7f020097;
        public static final int page_indicator_off = 0x7f020098;
        public static final int page_indicator_on = 0x7f020099;
        public static final int pins = 0x7f02009c;
        public static final int point = 0x7f02009d;
        public static final int popup_bg = 0x7f02009f;
        public static final int segment_button = 0x7f0200a8;
        public static final int segment_grey = 0x7f0200a9;
        public static final int segment_grey_focus = 0x7f0200aa;
        public static final int segment_grey_press = 0x7f0200ab;
        public static final int segment_radio_grey_left = 0x7f0200ac;
        public static final int segment_radio_grey_left_focus = 0x7f0200ad;
        public static final int segment_radio_grey_left_press = 0x7f0200ae;
        public static final int segment_radio_grey_middle = 0x7f0200af;
        public static final int segment_radio_grey_middle_focus = 0x7f0200b0;
        public static final int segment_radio_grey_middle_press = 0x7f0200b1;
        public static final int segment_radio_grey_right = 0x7f0200b2;
        public static final int segment_radio_grey_right_focus = 0x7f0200b3;
        public static final int segment_radio_grey_right_press = 0x7f0200b4;
        public static final int segment_radio_left = 0x7f0200b5;
        public static final int segment_radio_middle = 0x7f0200b6;
        public static final int segment_radio_right = 0x7f0200b7;
        public static final int segment_radio_white_left = 0x7f0200b8;
        public static final int segment_radio_white_left_focus = 0x7f0200b9;
        public static final int segment_radio_white_left_press = 0x7f0200ba;
        public static final int segment_radio_white_middle = 0x7f0200bb;
        public static final int segment_radio_white_middle_focus = 0x7f0200bc;
        public static final int segment_radio_white_middle_press = 0x7f0200bd;
        public static final int segment_radio_white_right = 0x7f0200be;
        public static final int segment_radio_white_right_focus = 0x7f0200bf;
        public static final int segment_radio_white_right_press = 0x7f0200c0;
        public static final int segment_white = 0x7f0200c1;
        public static final int segment_white_focus = 0x7f0200c2;
        public static final int tab_indicator_bg = 0x7f0200e9;
        public static final int tabbar_bg = 0x7f0200ec;
        public static final int tabbar_bg_selete = 0x7f0200ed;
        public static final int tb_munion_icon = 0x7f0200ee;
        public static final int tb_munion_item_selector = 0x7f0200ef;
        public static final int titlebar_back_button = 0x7f0200f2;
        public static final int titlebar_backbutton_normal = 0x7f0200f3;
        public static final int titlebar_backbutton_pressed = 0x7f0200f4;
        public static final int titlebar_bg = 0x7f0200f5;
        public static final int titlebar_borderless_button = 0x7f0200f6;
        public static final int titlebar_button = 0x7f0200f7;
        public static final int titlebar_button_normal = 0x7f0200f8;
        public static final int titlebar_button_pressed = 0x7f0200f9;
        public static final int titlebar_map_button = 0x7f0200fb;
        public static final int umeng_common_gradient_green = 0x7f020100;
        public static final int umeng_common_gradient_orange = 0x7f020101;
        public static final int umeng_common_gradient_red = 0x7f020102;
        public static final int umeng_fb_action_replay = 0x7f020109;
        public static final int umeng_fb_arrow_right = 0x7f02010a;
        public static final int umeng_fb_audio_dialog_cancel = 0x7f02010b;
        public static final int umeng_fb_audio_dialog_content = 0x7f02010c;
        public static final int umeng_fb_audio_play_01 = 0x7f02010d;
        public static final int umeng_fb_audio_play_02 = 0x7f02010e;
        public static final int umeng_fb_audio_play_03 = 0x7f02010f;
        public static final int umeng_fb_audio_play_bg = 0x7f020110;
        public static final int umeng_fb_help_tab_bg = 0x7f020111;
        public static final int umeng_fb_keyboard = 0x7f020112;
        public static final int umeng_fb_plus = 0x7f020113;
        public static final int umeng_fb_record = 0x7f020114;
        public static final int umeng_fb_round_white_bg = 0x7f020115;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f0201a8;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f0201a9;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f0201aa;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f0201ab;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f0201ac;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f0201ad;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f0201ae;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f0201af;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f0201b0;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f0201b1;
        public static final int umeng_update_button_check_selector = 0x7f0201b2;
        public static final int umeng_update_button_close_bg_selector = 0x7f0201b3;
        public static final int umeng_update_button_ok_bg_focused = 0x7f0201b4;
        public static final int umeng_update_button_ok_bg_normal = 0x7f0201b5;
        public static final int umeng_update_button_ok_bg_selector = 0x7f0201b6;
        public static final int umeng_update_button_ok_bg_tap = 0x7f0201b7;
        public static final int umeng_update_close_bg_normal = 0x7f0201b8;
        public static final int umeng_update_close_bg_tap = 0x7f0201b9;
        public static final int umeng_update_dialog_bg = 0x7f0201ba;
        public static final int umeng_update_title_bg = 0x7f0201bb;
        public static final int umeng_update_wifi_disable = 0x7f0201bc;
        public static final int wheel_bg = 0x7f0201bf;
        public static final int wheel_val = 0x7f0201c0;
        public static final int zoom_in = 0x7f0201c2;
        public static final int zoom_out = 0x7f0201c3;
    }
    public static final class id {
        public static final int about_back_btn = 0x7f080035;
        public static final int about_us_btn = 0x7f08014c;
        public static final int about_us_top = 0x7f080034;
        public static final int ad_image = 0x7f08024d;
        public static final int advert_page_indicator = 0x7f08018e;
        public static final int advert_pic_pager = 0x7f08018d;
        public static final int app_icon = 0x7f080037;
        public static final int app_name = 0x7f080036;
        public static final int back_btn = 0x7f08022a;
        public static final int bmapView = 0x7f080065;
        public static final int cancel_btn = 0x7f0801dc;
        public static final int center_layout = 0x7f080133;
        public static final int city = 0x7f0801de;
        public static final int city_back_btn = 0x7f0800e6;
        public static final int city_titleBar = 0x7f0800e5;
        public static final int confirm_btn = 0x7f0801db;
        public static final int current_city = 0x7f0800e8;
        public static final int current_city_btn = 0x7f0800e7;
        public static final int date_picker = 0x7f0801e8;
        public static final int day = 0x7f0800f3;
        public static final int desp = 0x7f08022e;
        public static final int fb_reply_item_view_line = 0x7f0802d1;
        public static final int fb_reply_item_view_tag = 0x7f0802d0;
        public static final int feedback_btn = 0x7f08014e;
        public static final int help_back_btn = 0x7f08011a;
        public static final int help_btn = 0x7f08014d;
        public static final int help_top = 0x7f080119;
        public static final int home_center_marker = 0x7f080134;
        public static final int input = 0x7f08022b;
        public static final int linear_button = 0x7f080043;
        public static final int list = 0x7f080202;
        public static final int load_id = 0x7f080040;
        public static final int loading = 0x7f080251;
        public static final int location_info = 0x7f080135;
        public static final int more_id = 0x7f080201;
        public static final int name = 0x7f080185;
        public static final int no = 0x7f080045;
        public static final int organization = 0x7f080038;
        public static final int poi_back_btn = 0x7f080130;
        public static final int poi_confirm_btn = 0x7f080131;
        public static final int poi_map_top = 0x7f08012f;
        public static final int poi_title = 0x7f080132;
        public static final int pop_label = 0x7f080216;
        public static final int progress = 0x7f08022c;
        public static final int progress_frame = 0x7f08024f;
        public static final int promoter_frame = 0x7f08024e;
        public static final int province = 0x7f0801dd;
        public static final int qrcode = 0x7f08003c;
        public static final int realtabcontent = 0x7f0801fc;
        public static final int result_list = 0x7f08013a;
        public static final int right_arrow = 0x7f0801ca;
        public static final int scroll_agreement = 0x7f080046;
        public static final int search_box_left = 0x7f080223;
        public static final int search_box_right = 0x7f080226;
        public static final int search_edit = 0x7f080229;
        public static final int search_icon = 0x7f080224;
        public static final int search_label = 0x7f080225;
        public static final int search_map_btn = 0x7f080227;
        public static final int select_city_btn = 0x7f0800e9;
        public static final int selected_city = 0x7f0800ea;
        public static final int setting_back_btn = 0x7f08014b;
        public static final int setting_titlebar = 0x7f08014a;
        public static final int status_msg = 0x7f080250;
        public static final int street_view_back_btn = 0x7f080158;
        public static final int street_view_title = 0x7f080159;
        public static final int street_view_top = 0x7f080157;
        public static final int street_view_webview = 0x7f08015a;
        public static final int tab_icon = 0x7f0801e9;
        public static final int tab_label = 0x7f0801ea;
        public static final int text_agreement = 0x7f080047;
        public static final int time_monthday = 0x7f080253;
        public static final int time_weekday = 0x7f080252;
        public static final int title = 0x7f080042;
        public static final int top = 0x7f080041;
        public static final int umeng_common_icon_view = 0x7f08026f;
        public static final int umeng_common_notification = 0x7f080273;
        public static final int umeng_common_notification_controller = 0x7f080270;
        public static final int umeng_common_progress_bar = 0x7f080276;
        public static final int umeng_common_progress_text = 0x7f080275;
        public static final int umeng_common_rich_notification_cancel = 0x7f080272;
        public static final int umeng_common_rich_notification_continue = 0x7f080271;
        public static final int umeng_common_title = 0x7f080274;
        public static final int umeng_fb_action_collapse = 0x7f0802c1;
        public static final int umeng_fb_audio_dialog_count_down_tag_tv = 0x7f0802bf;
        public static final int umeng_fb_audio_dialog_count_down_tv = 0x7f0802bd;
        public static final int umeng_fb_audio_dialog_count_tv = 0x7f0802be;
        public static final int umeng_fb_audio_dialog_layout = 0x7f0802bc;
        public static final int umeng_fb_contact_spinner = 0x7f0802cb;
        public static final int umeng_fb_contact_title = 0x7f0802c0;
        public static final int umeng_fb_container = 0x7f0802b9;
        public static final int umeng_fb_help_pager = 0x7f0802bb;
        public static final int umeng_fb_help_tabs = 0x7f0802ba;
        public static final int umeng_fb_image_detail_imageview = 0x7f0802c7;
        public static final int umeng_fb_input_layout = 0x7f0802c8;
        public static final int umeng_fb_keyboard_tag_btn = 0x7f0802d2;
        public static final int umeng_fb_plus_btn = 0x7f0802cf;
        public static final int umeng_fb_question = 0x7f0802c6;
        public static final int umeng_fb_record_btn = 0x7f0802d3;
        public static final int umeng_fb_record_tag_btn = 0x7f0802ce;
        public static final int umeng_fb_reply_audio_duration = 0x7f0802d7;
        public static final int umeng_fb_reply_audio_layout = 0x7f0802d5;
        public static final int umeng_fb_reply_audio_play_anim = 0x7f0802d6;
        public static final int umeng_fb_reply_content = 0x7f0802da;
        public static final int umeng_fb_reply_content_layout = 0x7f0802d4;
        public static final int umeng_fb_reply_date = 0x7f0802d8;
        public static final int umeng_fb_reply_image = 0x7f0802db;
        public static final int umeng_fb_reply_item_view_line = 0x7f0802ca;
        public static final int umeng_fb_reply_item_view_tag = 0x7f0802c9;
        public static final int umeng_fb_reply_list = 0x7f0802c5;
        public static final int umeng_fb_resend = 0x7f0802d9;
        public static final int umeng_fb_send_btn = 0x7f0802cc;
        public static final int umeng_fb_send_content = 0x7f0802cd;
        public static final int umeng_fb_send_layout = 0x7f0802c3;
        public static final int umeng_fb_spinnerTarget = 0x7f0802c2;
        public static final int umeng_fb_swipe_container = 0x7f0802c4;
        public static final int umeng_fb_welcome_info = 0x7f0802dc;
        public static final int umeng_update_content = 0x7f080353;
        public static final int umeng_update_frame = 0x7f080350;
        public static final int umeng_update_id_cancel = 0x7f080356;
        public static final int umeng_update_id_check = 0x7f080354;
        public static final int umeng_update_id_close = 0x7f080352;
        public static final int umeng_update_id_ignore = 0x7f080357;
        public static final int umeng_update_id_ok = 0x7f080355;
        public static final int umeng_update_wifi_indicator = 0x7f080351;
        public static final int version = 0x7f080039;
        public static final int voice_mic_btn = 0x7f080228;
        public static final int website = 0x7f08003a;
        public static final int weibo = 0x7f08003b;
        public static final int wheel = 0x7f08035f;
        public static final int yes = 0x7f080044;
    }
    public static final class integer {
        public static final int bus_default_notify_distance = 0x7f0b0002;
        public static final int bus_default_notify_station = 0x7f0b0001;
        public static final int bus_default_notify_time = 0x7f0b0003;
        public static final int bus_default_notify_type = 0x7f0b0000;
        public static final int bus_default_refresh_rate = 0x7f0b0004;
    }
    public static final class layout {
        public static final int activity_about_us = 0x7f030005;
        public static final int activity_agreement = 0x7f030007;
        public static final int activity_city_switch = 0x7f03001f;
        public static final int activity_help = 0x7f03002a;
        public static final int activity_poi_map = 0x7f030030;
        public static final int activity_setting = 0x7f030036;
        public static final int activity_street_view = 0x7f030039;
        public static final int advert_pager_layout = 0x7f030043;
        public static final int city_select_view = 0x7f03005a;
        public static final int date_pick_view = 0x7f03005d;
        public static final int default_tab_indicator = 0x7f03005e;
        public static final int fragment_tabs = 0x7f030061;
        public static final int list_page_load = 0x7f030065;
        public static final int list_view = 0x7f030066;
        public static final int popview = 0x7f03006f;
        public static final int search_box = 0x7f030074;
        public static final int search_input_layout = 0x7f030075;
        public static final int search_result_item = 0x7f030077;
        public static final int tab_indicator = 0x7f03007d;
        public static final int tb_munion_aditem = 0x7f03007e;
        public static final int tb_munion_adview = 0x7f03007f;
        public static final int time_day = 0x7f030080;
        public static final int umeng_common_download_notification = 0x7f030088;
        public static final int umeng_fb_activity_conversation = 0x7f030097;
        public static final int umeng_fb_activity_help = 0x7f030098;
        public static final int umeng_fb_audio_dialog = 0x7f030099;
        public static final int umeng_fb_contact = 0x7f03009a;
        public static final int umeng_fb_contact_spinner = 0x7f03009b;
        public static final int umeng_fb_fragment = 0x7f03009c;
        public static final int umeng_fb_fragment_question = 0x7f03009d;
        public static final int umeng_fb_image_dialog = 0x7f03009e;
        public static final int umeng_fb_input_contact = 0x7f03009f;
        public static final int umeng_fb_input_conversation = 0x7f0300a0;
        public static final int umeng_fb_input_conversation_audio = 0x7f0300a1;
        public static final int umeng_fb_reply_item_audio = 0x7f0300a2;
        public static final int umeng_fb_reply_item_image = 0x7f0300a3;
        public static final int umeng_fb_reply_item_text = 0x7f0300a4;
        public static final int umeng_fb_welcome_item = 0x7f0300a5;
        public static final int umeng_update_dialog = 0x7f0300c5;
        public static final int wheel_setting = 0x7f0300c8;
    }
    public static final class string {
        public static final int UMAppUpdate = 0x7f0900af;
        public static final int UMBreak_Network = 0x7f0900a7;
        public static final int UMDialog_InstallAPK = 0x7f0900b3;
        public static final int UMGprsCondition = 0x7f0900ad;
        public static final int UMIgnore = 0x7f0900b1;
        public static final int UMNewVersion = 0x7f0900a9;
        public static final int UMNotNow = 0x7f0900b0;
        public static final int UMTargetSize = 0x7f0900ac;
        public static final int UMToast_IsUpdating = 0x7f0900b2;
        public static final int UMUpdateCheck = 0x7f0900b4;
        public static final int UMUpdateContent = 0x7f0900aa;
        public static final int UMUpdateNow = 0x7f0900ae;
        public static final int UMUpdateSize = 0x7f0900ab;
        public static final int UMUpdateTitle = 0x7f0900a8;
        public static final int about = 0x7f090010;
        public static final int accident = 0x7f09001d;
        public static final int advert_module_init = 0x7f0900b7;
        public static final int agreement_no = 0x7f090030;
        public static final int agreement_yes = 0x7f09002f;
        public static final int alert = 0x7f090024;
        public static final int alert_city_not_selected = 0x7f09003d;
        public static final int alert_city_not_supported = 0x7f09003e;
        public static final int alert_logout = 0x7f09006f;
        public static final int app_init = 0x7f09002e;
        public static final int back = 0x7f09001e;
        public static final int barcode = 0x7f090013;
        public static final int bicycle = 0x7f090007;
        public static final int bus = 0x7f090006;
        public static final int bus_payment = 0x7f090018;
        public static final int cancel = 0x7f090020;
        public static final int change_password = 0x7f090048;
        public static final int check_update = 0x7f090019;
        public static final int coach = 0x7f09000a;
        public static final int complete = 0x7f090023;
        public static final int confirm = 0x7f09001f;
        public static final int control = 0x7f09001c;
        public static final int delete = 0x7f090022;
        public static final int edit = 0x7f090021;
        public static final int error_field_required = 0x7f090064;
        public static final int error_incorrect_password = 0x7f090062;
        public static final int error_invalid_email = 0x7f090066;
        public static final int error_invalid_password = 0x7f090061;
        public static final int error_invalid_phone = 0x7f090063;
        public static final int error_invalid_username = 0x7f090060;
        public static final int error_match_verify_password = 0x7f090065;
        public static final int feedback = 0x7f090012;
        public static final int female = 0x7f09004d;
        public static final int male = 0x7f09004c;
        public static final int help = 0x7f090011;
        public static final int kuaidi = 0x7f090017;
        public static final int locate_current_city = 0x7f090034;
        public static final int location_info = 0x7f090033;
        public static final int login = 0x7f090040;
        public static final int register = 0x7f090041;
        public static final int resend_verify_code_sec = 0x7f090043;
        public static final int reverse_geocoding_fail = 0x7f090035;
        public static final int send_verify_code = 0x7f090042;
        public static final int set_user_image = 0x7f09004b;
        public static final int metro = 0x7f090009;
        public static final int more = 0x7f090026;
        public static final int my_account = 0x7f090047;
        public static final int my_location = 0x7f090032;
        public static final int navigation = 0x7f090014;
        public static final int nearby = 0x7f090015;
        public static final int not_supported = 0x7f09002d;
        public static final int off = 0x7f090029;
        public static final int on = 0x7f090028;
        public static final int other = 0x7f09002c;
        public static final int park = 0x7f09001b;
        public static final int start_verify = 0x7f090044;
        public static final int recover_lost_password = 0x7f090045;
        public static final int personal_card = 0x7f090046;
        public static final int plane = 0x7f09000c;
        public static final int prompt_name = 0x7f090054;
        public static final int prompt_nickname = 0x7f090053;
        public static final int prompt_password = 0x7f09004f;
        public static final int prompt_password_format = 0x7f090057;
        public static final int logout = 0x7f09004a;
        public static final int tb_munion_tip_download_prefix = 0x7f090071;
        public static final int toast_change_password_success = 0x7f09006a;
        public static final int progress_authing_taxi_user = 0x7f09005f;
        public static final int progress_recovering_password = 0x7f09005c;
        public static final int progress_registing = 0x7f09005b;
        public static final int progress_signing_in = 0x7f090059;
        public static final int progress_storing_user_info = 0x7f09005d;
        public static final int progress_updating_portrait = 0x7f09005e;
        public static final int progress_verifying_code = 0x7f09005a;
        public static final int prompt_city = 0x7f090055;
        public static final int prompt_email = 0x7f090056;
        public static final int prompt_phone = 0x7f090051;
        public static final int prompt_username = 0x7f09004e;
        public static final int prompt_verify_code = 0x7f090052;
        public static final int prompt_verify_new_password = 0x7f090058;
        public static final int prompt_verify_password = 0x7f090050;
        public static final int road = 0x7f09001a;
        public static final int search = 0x7f090025;
        public static final int setting = 0x7f09000f;
        public static final int share = 0x7f090016;
        public static final int sync_favorite = 0x7f090049;
        public static final int taxi = 0x7f090008;
        public static final int today = 0x7f09002a;
        public static final int tomorrow = 0x7f09002b;
        public static final int toast_current_city_failed = 0x7f09003a;
        public static final int toast_invalid_phone = 0x7f090067;
        public static final int toast_location_failed = 0x7f090036;
        public static final int toast_map_search_no_result = 0x7f090031;
        public static final int toast_recover_password_success = 0x7f09006b;
        public static final int toast_sent_verify_code = 0x7f090068;
        public static final int toast_sync_data_complete = 0x7f09003c;
        public static final int toast_sync_favorite_complete = 0x7f09006c;
        public static final int toast_update_portrait_success = 0x7f09006d;
        public static final int toast_user_auth_unknown = 0x7f09006e;
        public static final int toast_user_info_not_change = 0x7f090069;
        public static final int update_local_server = 0x7f090038;
        public static final int toast_city_not_match = 0x7f09003b;
        public static final int progress_updating_server = 0x7f090039;
        public static final int unselected = 0x7f090037;
        public static final int unknown = 0x7f090027;
        public static final int user_auto_login = 0x7f09003f;
        public static final int user = 0x7f09000e;
        public static final int traffic = 0x7f09000d;
        public static final int train = 0x7f09000b;
        public static final int waybook_help = 0x7f090070;
        public static final int umeng_common_action_cancel = 0x7f090076;
        public static final int umeng_common_action_continue = 0x7f090075;
        public static final int umeng_common_action_info_exist = 0x7f090072;
        public static final int umeng_common_action_pause = 0x7f090074;
        public static final int umeng_common_network_break_alert = 0x7f09007b;
        public static final int umeng_common_download_failed = 0x7f09007c;
        public static final int umeng_common_info_interrupt = 0x7f090073;
        public static final int umeng_common_download_notification_prefix = 0x7f090077;
        public static final int umeng_common_pause_notification_prefix = 0x7f090078;
        public static final int umeng_common_download_finish = 0x7f09007d;
        public static final int umeng_common_start_download_notification = 0x7f090079;
        public static final int umeng_common_start_patch_notification = 0x7f09007a;
        public static final int umeng_common_patch_finish = 0x7f09007e;
        public static final int umeng_common_silent_download_finish = 0x7f09007f;
        public static final int umeng_fb_back = 0x7f090082;
        public static final int umeng_common_icon = 0x7f090080;
        public static final int umeng_fb_change_contact_title = 0x7f090085;
        public static final int umeng_fb_contact_info_hint = 0x7f090081;
        public static final int umeng_fb_contact_key_email = 0x7f090099;
        public static final int umeng_fb_contact_email = 0x7f090093;
        public static final int umeng_fb_contact_info = 0x7f090086;
        public static final int umeng_fb_contact_key_phone = 0x7f09009a;
        public static final int umeng_fb_contact_key_qq = 0x7f090098;
        public static final int umeng_fb_contact_other = 0x7f090095;
        public static final int umeng_fb_contact_phone = 0x7f090094;
        public static final int umeng_fb_contact_save = 0x7f09008d;
        public static final int umeng_fb_count_down = 0x7f0900a1;
        public static final int umeng_fb_feedback = 0x7f09008c;
        public static final int umeng_fb_no_record_permission = 0x7f0900a3;
        public static final int umeng_fb_please_select_picture = 0x7f0900a4;
        public static final int umeng_fb_send_fail = 0x7f090096;
        public static final int umeng_fb_press_speech = 0x7f09009c;
        public static final int umeng_fb_record_fail = 0x7f0900a2;
        public static final int umeng_fb_reply_content_default = 0x7f090088;
        public static final int umeng_fb_questions_question = 0x7f0900a5;
        public static final int umeng_fb_release_cancel = 0x7f09009e;
        public static final int umeng_fb_sending = 0x7f090097;
        public static final int umeng_fb_release_send = 0x7f09009d;
        public static final int umeng_fb_slide_up_cancel = 0x7f09009f;
        public static final int umeng_fb_send = 0x7f090087;
        public static final int umeng_fb_time_minutes_ago = 0x7f09008f;
        public static final int umeng_fb_time_this_year_format = 0x7f090090;
        public static final int umeng_fb_time_right_now = 0x7f09008e;
        public static final int umeng_fb_questions_anwser = 0x7f0900a6;
        public static final int umeng_fb_write_contact_title = 0x7f090084;
        public static final int umeng_fb_title = 0x7f090083;
        public static final int umeng_fb_time_pre_year_format = 0x7f090091;
        public static final int umeng_fb_contact_qq = 0x7f090092;
        public static final int umeng_fb_contact_key_other = 0x7f09009b;
        public static final int umeng_fb_notification_ticker_text = 0x7f090089;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f09008b;
        public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f09008a;
        public static final int umeng_fb_record_time_short = 0x7f0900a0;
    }
    public static final class style {
        public static final int AppTheme = 0x7f0d0000;
        public static final int animation_fade = 0x7f0d0001;
        public static final int animation_push_bottom = 0x7f0d0002;
        public static final int common_editview = 0x7f0d000a;
        public static final int green_btn_text = 0x7f0d000b;
        public static final int iphone_text = 0x7f0d0005;
        public static final int iphone_text_black = 0x7f0d0006;
        public static final int list_style = 0x7f0d0007;
        /** 地图气泡样式
         */
        public static final int map_bubble_primary = 0x7f0d0003;
        public static final int map_bubble_secondary = 0x7f0d0004;
        public static final int no_animation = 0x7f0d0009;
        public static final int poi_search_activity = 0x7f0d0008;
        public static final int umeng_fb_image_dialog_anim = 0x7f0d000d;
        public static final int umeng_fb_speech_dialog_style = 0x7f0d000c;
    }
    public static final class styleable {
        public static final int[] AdvertImageView = { 0x7f010016, 0x7f010017 };
        /**
           <p>This symbol is the offset where the {@link com.syvezo.advert.R.attr#default_image}
           attribute's value can be found in the {@link #AdvertImageView} array.
          @attr name com.syvezo.advert:default_image
        */
        public static final int AdvertImageView_default_image = 1;
        /**
           <p>This symbol is the offset where the {@link com.syvezo.advert.R.attr#position}
           attribute's value can be found in the {@link #AdvertImageView} array.
          @attr name com.syvezo.advert:position
        */
        public static final int AdvertImageView_position = 0;
        /** CircleImageView属性
         */
        public static final int[] CircleImageView = { 0x7f010014, 0x7f010015 };
        /**
          <p>This symbol is the offset where the {@link com.syvezo.advert.R.attr#border_color}
          attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.syvezo.advert:border_color
        */
        public static final int CircleImageView_border_color = 1;
        /**
           <p>This symbol is the offset where the {@link com.syvezo.advert.R.attr#border_width}
           attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.syvezo.advert:border_width
        */
        public static final int CircleImageView_border_width = 0;
        /** ExpandableGridView属性
         */
        public static final int[] ExpandableGridView = { 0x7f010013 };
        /**
          <p>This symbol is the offset where the {@link com.syvezo.advert.R.attr#expanded}
          attribute's value can be found in the {@link #ExpandableGridView} array.
          @attr name com.syvezo.advert:expanded
        */
        public static final int ExpandableGridView_expanded = 0;
    }
    public static final class xml {
        public static final int region = 0x7f050004;
    }
}
