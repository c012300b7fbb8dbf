package com.huawei.android.hms.push;

public final class R {

    public static final class color {
        public static final int upsdk_black = 2131099910;
        public static final int upsdk_blue_text_007dff = 2131099911;
        public static final int upsdk_category_button_select_pressed = 2131099912;
        public static final int upsdk_category_button_select_stroke = 2131099913;
        public static final int upsdk_white = 2131099914;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_dialog_content_size = 2131165652;
        public static final int upsdk_dialog_subtitle_size = 2131165653;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 2131231275;
        public static final int upsdk_cancel_normal = 2131231276;
        public static final int upsdk_cancel_pressed = 2131231277;
        public static final int upsdk_third_download_bg = 2131231278;
        public static final int upsdk_update_all_button = 2131231279;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131296294;
        public static final int appsize_textview = 2131296327;
        public static final int big_pic = 2131296341;
        public static final int cancel_imageview = 2131296384;
        public static final int content_layout = 2131296429;
        public static final int content_textview = 2131296430;
        public static final int divider = 2131296457;
        public static final int download_info_progress = 2131296463;
        public static final int hms_message_text = 2131296575;
        public static final int hms_progress_bar = 2131296576;
        public static final int hms_progress_text = 2131296577;
        public static final int icon = 2131296586;
        public static final int line1 = 2131296752;
        public static final int line3 = 2131296753;
        public static final int linear_buttons = 2131296756;
        public static final int linear_icons = 2131296757;
        public static final int name = 2131296922;
        public static final int name_layout = 2131296923;
        public static final int name_textview = 2131296924;
        public static final int right_btn = 2131297035;
        public static final int size = 2131297116;
        public static final int size_layout = 2131297117;
        public static final int small_btn = 2131297119;
        public static final int smallicon = 2131297120;
        public static final int status_bar_latest_event_content = 2131297139;
        public static final int text = 2131297153;
        public static final int third_app_dl_progress_text = 2131297166;
        public static final int third_app_dl_progressbar = 2131297167;
        public static final int third_app_warn_text = 2131297168;
        public static final int title = 2131297172;
        public static final int version = 2131297512;
        public static final int version_layout = 2131297513;
        public static final int version_textview = 2131297514;

        private id() {
        }
    }

    public static final class layout {
        public static final int hms_download_progress = 2131427598;
        public static final int hwpush_buttons_layout = 2131427599;
        public static final int hwpush_icons_layout = 2131427600;
        public static final int hwpush_layout2 = 2131427601;
        public static final int hwpush_layout4 = 2131427602;
        public static final int hwpush_layout7 = 2131427603;
        public static final int hwpush_layout8 = 2131427604;
        public static final int upsdk_app_dl_progress_dialog = 2131427746;
        public static final int upsdk_ota_update_view = 2131427747;

        private layout() {
        }
    }

    public static final class string {
        public static final int connect_server_fail_prompt_toast = 2131689789;
        public static final int getting_message_fail_prompt_toast = 2131689883;
        public static final int hms_abort = 2131689932;
        public static final int hms_abort_message = 2131689933;
        public static final int hms_bindfaildlg_message = 2131689934;
        public static final int hms_bindfaildlg_title = 2131689935;
        public static final int hms_cancel = 2131689936;
        public static final int hms_check_failure = 2131689937;
        public static final int hms_check_no_update = 2131689938;
        public static final int hms_checking = 2131689939;
        public static final int hms_confirm = 2131689940;
        public static final int hms_download_failure = 2131689941;
        public static final int hms_download_no_space = 2131689942;
        public static final int hms_download_retry = 2131689943;
        public static final int hms_downloading = 2131689944;
        public static final int hms_downloading_loading = 2131689945;
        public static final int hms_downloading_new = 2131689946;
        public static final int hms_gamebox_name = 2131689947;
        public static final int hms_install = 2131689948;
        public static final int hms_install_message = 2131689949;
        public static final int hms_push_channel = 2131689950;
        public static final int hms_retry = 2131689951;
        public static final int hms_update = 2131689952;
        public static final int hms_update_message = 2131689953;
        public static final int hms_update_message_new = 2131689954;
        public static final int hms_update_title = 2131689955;
        public static final int no_available_network_prompt_toast = 2131690073;
        public static final int third_app_dl_cancel_download_prompt_ex = 2131690306;
        public static final int third_app_dl_install_failed = 2131690307;
        public static final int third_app_dl_sure_cancel_download = 2131690308;
        public static final int upsdk_app_dl_installing = 2131690410;
        public static final int upsdk_app_download_info_new = 2131690411;
        public static final int upsdk_app_size = 2131690412;
        public static final int upsdk_app_version = 2131690413;
        public static final int upsdk_cancel = 2131690414;
        public static final int upsdk_checking_update_prompt = 2131690415;
        public static final int upsdk_choice_update = 2131690416;
        public static final int upsdk_detail = 2131690417;
        public static final int upsdk_install = 2131690418;
        public static final int upsdk_ota_app_name = 2131690419;
        public static final int upsdk_ota_cancel = 2131690420;
        public static final int upsdk_ota_force_cancel_new = 2131690421;
        public static final int upsdk_ota_notify_updatebtn = 2131690422;
        public static final int upsdk_ota_title = 2131690423;
        public static final int upsdk_update_check_no_new_version = 2131690424;
        public static final int upsdk_updating = 2131690425;

        private string() {
        }
    }

    public static final class style {
        public static final int upsdkDlDialog = 2131755458;

        private style() {
        }
    }

    private R() {
    }
}
