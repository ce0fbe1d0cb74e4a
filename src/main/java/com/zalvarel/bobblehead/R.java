package com.zalvarel.bobblehead;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040000;
        public static final int orange=0x7f040001;
    }
    public static final class drawable {
        public static final int ab_back=0x7f020000;
        public static final int ab_back_press=0x7f020001;
        public static final int all_ab_back=0x7f020002;
        public static final int all_bg=0x7f020003;
        public static final int all_bg_land=0x7f020004;
        public static final int home_3dfv=0x7f020005;
        public static final int home_3dfv_land=0x7f020006;
        public static final int home_pgallery=0x7f020007;
        public static final int home_ygallery=0x7f020008;
        public static final int main_3dfv=0x7f020009;
        public static final int main_3dfv_land=0x7f02000a;
        public static final int main_3dfv_land_press=0x7f02000b;
        public static final int main_3dfv_press=0x7f02000c;
        public static final int main_logo=0x7f02000d;
        public static final int main_pgallery=0x7f02000e;
        public static final int main_pgallery_press=0x7f02000f;
        public static final int main_ygallery=0x7f020010;
        public static final int main_ygallery_press=0x7f020011;
        public static final int show_ab_help=0x7f020012;
        public static final int show_bg=0x7f020013;
        public static final int show_help=0x7f020014;
        public static final int ssbh_icon=0x7f020015;
    }
    public static final class id {
        public static final int ab_back=0x7f060002;
        public static final int ab_border=0x7f060004;
        public static final int ab_help=0x7f060019;
        public static final int ab_title=0x7f060003;
        public static final int all_actionbar=0x7f060001;
        public static final int all_footer=0x7f060013;
        public static final int login=0x7f060000;
        public static final int login_checkbox=0x7f06000b;
        public static final int login_clear=0x7f06000c;
        public static final int login_email=0x7f060007;
        public static final int login_email_input=0x7f060008;
        public static final int login_heading=0x7f060005;
        public static final int login_password=0x7f060009;
        public static final int login_password_input=0x7f06000a;
        public static final int login_submit=0x7f06000d;
        public static final int login_text=0x7f060006;
        public static final int main=0x7f06000e;
        public static final int main_3dfv=0x7f060012;
        public static final int main_logo=0x7f06000f;
        public static final int main_pgallery=0x7f060011;
        public static final int main_ygallery=0x7f060010;
        public static final int pgallery=0x7f060014;
        public static final int pgallery_grid=0x7f060017;
        public static final int pgallery_heading=0x7f060015;
        public static final int pgallery_text=0x7f060016;
        public static final int show=0x7f060018;
        public static final int show_help=0x7f06001a;
        public static final int show_help_close=0x7f06001c;
        public static final int show_help_image=0x7f06001b;
        public static final int ygallery=0x7f06001d;
        public static final int ygallery_grid=0x7f060020;
        public static final int ygallery_heading=0x7f06001e;
        public static final int ygallery_text=0x7f06001f;
    }
    public static final class layout {
        public static final int login=0x7f030000;
        public static final int main=0x7f030001;
        public static final int pgallery=0x7f030002;
        public static final int show=0x7f030003;
        public static final int show_help=0x7f030004;
        public static final int ygallery=0x7f030005;
    }
    public static final class string {
        public static final int all_footer=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int login_clear=0x7f05000c;
        public static final int login_email=0x7f050009;
        public static final int login_heading=0x7f050007;
        public static final int login_password=0x7f05000a;
        public static final int login_remember=0x7f05000b;
        public static final int login_submit=0x7f05000d;
        public static final int login_text=0x7f050008;
        public static final int login_toast_email_empty=0x7f05000e;
        public static final int login_toast_email_notfound=0x7f05000f;
        public static final int login_toast_password_empty=0x7f050010;
        public static final int login_toast_password_incorrect=0x7f050011;
        public static final int main_close_message=0x7f050004;
        public static final int main_close_no=0x7f050006;
        public static final int main_close_yes=0x7f050005;
        public static final int main_logo=0x7f050002;
        public static final int pgallery_heading=0x7f050014;
        public static final int pgallery_text=0x7f050015;
        public static final int show_controls=0x7f050003;
        public static final int show_help=0x7f050017;
        public static final int show_help_close=0x7f050018;
        public static final int show_progress=0x7f050016;
        public static final int ygallery_heading=0x7f050012;
        public static final int ygallery_text=0x7f050013;
    }
}
