package com.zhy.view;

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
        public static final int id_stickynavlayout_indicator = 2131296264;
        public static final int id_stickynavlayout_innerscrollview = 2131296265;
        public static final int id_stickynavlayout_topview = 2131296262;
        public static final int id_stickynavlayout_viewpager = 2131296263;
    }

    public static final class menu {
        public static final int main = 2131492865;
    }

    public static final class string {
        public static final int action_settings = 2131361806;
        public static final int app_name = 2131361805;
        public static final int hello_world = 2131361807;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427467;
        public static final int AppTheme = 2131427468;
    }
}
