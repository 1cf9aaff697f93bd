package com.example.android_httpasync;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165205;
        public static final int activity_vertical_margin = 2131165206;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837710;
    }

    public static final class id {
        public static final int action_settings = 2131297327;
        public static final int btn_login = 2131296420;
        public static final int checkbox = 2131296307;
        public static final int editpass = 2131296419;
        public static final int editusername = 2131296417;
        public static final int password = 2131296418;
        public static final int tv_result = 2131296421;
        public static final int username = 2131296416;
    }

    public static final class layout {
        public static final int activity_login = 2130903074;
        public static final int activity_main = 2130903075;
    }

    public static final class menu {
        public static final int main = 2131492865;
    }

    public static final class string {
        public static final int action_settings = 2131361806;
        public static final int app_name = 2131361805;
        public static final int btn_sure = 2131361812;
        public static final int checkbox = 2131361813;
        public static final int edit_password = 2131361811;
        public static final int edit_username = 2131361810;
        public static final int hello_world = 2131361807;
        public static final int password = 2131361809;
        public static final int tip_result = 2131361814;
        public static final int username = 2131361808;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427467;
        public static final int AppTheme = 2131427468;
    }
}
