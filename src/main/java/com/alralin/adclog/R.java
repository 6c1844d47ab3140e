package com.alralin.adclog;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static int mohist_utility_large_pad_min_height = 2131166100;
        public static int mohist_utility_large_pad_min_width = 2131166101;

        private dimen() {
        }
    }

    public static final class string {
        public static int app_name = 2131886112;

        public static int hours_ago = 2131886303;
        public static int just_now = 2131886309;

        public static int minutes_ago = 2131886398;


        private string() {
        }
    }
}
