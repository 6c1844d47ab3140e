package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class color {
        public static int upush_notification_content_color = 2131100977;
        public static int upush_notification_title_color = 2131100978;

        private color() {
        }
    }

    public static final class drawable {
        public static int umeng_p_btn_blue = 2131232415;
        public static int umeng_p_fb_close = 2131232416;
        public static int umeng_p_fb_mark = 2131232417;
        public static int umeng_p_fi_close = 2131232418;
        public static int umeng_p_fi_mark = 2131232419;
        public static int umeng_p_interstitial_mark = 2131232420;
        public static int umeng_p_sound_off = 2131232421;
        public static int umeng_p_sound_on = 2131232422;


        private drawable() {
        }
    }

    public static final class id {
        public static int um_interstitial_bottom = 2131364229;
        public static int um_interstitial_btn_detail = 2131364230;
        public static int um_interstitial_content = 2131364231;
        public static int um_interstitial_frame = 2131364232;
        public static int um_interstitial_iv_close = 2131364233;
        public static int um_interstitial_iv_logo = 2131364234;
        public static int um_interstitial_mark = 2131364235;
        public static int um_interstitial_tv_content = 2131364236;
        public static int um_interstitial_tv_title = 2131364237;
        public static int umeng_fi_close = 2131364238;
        public static int umeng_fi_img = 2131364239;
        public static int umeng_fi_mark = 2131364240;
        public static int upush_notification_app_name = 2131364246;

        public static int upush_notification_banner = 2131364247;
        public static int upush_notification_content = 2131364248;
        public static int upush_notification_content_layout = 2131364249;
        public static int upush_notification_date = 2131364250;
        public static int upush_notification_large_iv = 2131364251;
        public static int upush_notification_shade_iv = 2131364252;
        public static int upush_notification_small_icon = 2131364253;
        public static int upush_notification_title = 2131364254;
        public static int upush_notification_top_layout = 2131364255;

        private id() {
        }
    }

    public static final class layout {
        public static int umeng_p_fi_layout = 2131559021;
        public static int umeng_p_interstitial_btm_layout = 2131559022;
        public static int umeng_p_interstitial_layout = 2131559023;
        public static int upush_notification_banner_layout = 2131559024;
        public static int upush_notification_shade_layout = 2131559025;

        private layout() {
        }
    }

    public static final class string {
        public static int umeng_p_btn_detail = 2131886945;


        private string() {
        }
    }
}
