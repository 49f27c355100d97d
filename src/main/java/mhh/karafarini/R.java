package mhh.karafarini;

public final class R {
    public static final class anim {
        public static final int down_from_top=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int layout_animation_in=0x7f040002;
        public static final int layout_animation_in_short=0x7f040003;
        public static final int layout_animation_out=0x7f040004;
        public static final int long_vanish=0x7f040005;
        public static final int slide_in_from_right=0x7f040006;
        public static final int slide_in_from_right_short=0x7f040007;
        public static final int slide_out_from_right=0x7f040008;
        public static final int slide_out_then_in_right=0x7f040009;
        public static final int up_from_bottom=0x7f04000a;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int b=0x7f020000;
        public static final int back=0x7f020001;
        public static final int bc=0x7f020002;
        public static final int bcopy=0x7f020003;
        public static final int bookmark=0x7f020004;
        public static final int btn=0x7f020005;
        public static final int c=0x7f020006;
        public static final int content=0x7f020007;
        public static final int copy=0x7f020008;
        public static final int exam=0x7f020009;
        public static final int exit=0x7f02000a;
        public static final int history=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int mybutton=0x7f02000d;
        public static final int p103n1=0x7f02000e;
        public static final int p103n10=0x7f02000f;
        public static final int p103n11=0x7f020010;
        public static final int p103n12=0x7f020011;
        public static final int p103n13=0x7f020012;
        public static final int p103n14=0x7f020013;
        public static final int p103n15=0x7f020014;
        public static final int p103n16=0x7f020015;
        public static final int p103n17=0x7f020016;
        public static final int p103n18=0x7f020017;
        public static final int p103n19=0x7f020018;
        public static final int p103n2=0x7f020019;
        public static final int p103n20=0x7f02001a;
        public static final int p103n21=0x7f02001b;
        public static final int p103n22=0x7f02001c;
        public static final int p103n23=0x7f02001d;
        public static final int p103n24=0x7f02001e;
        public static final int p103n25=0x7f02001f;
        public static final int p103n26=0x7f020020;
        public static final int p103n28=0x7f020021;
        public static final int p103n29=0x7f020022;
        public static final int p103n3=0x7f020023;
        public static final int p103n4=0x7f020024;
        public static final int p103n5=0x7f020025;
        public static final int p103n6=0x7f020026;
        public static final int p103n7=0x7f020027;
        public static final int p103n8=0x7f020028;
        public static final int p103n9=0x7f020029;
        public static final int p130n8=0x7f02002a;
        public static final int ref=0x7f02002b;
        public static final int save=0x7f02002c;
        public static final int setting=0x7f02002d;
        public static final int share=0x7f02002e;
        public static final int sms=0x7f02002f;
        public static final int unbookmark=0x7f020030;
    }
    public static final class id {
        public static final int Lay_main=0x7f0a001a;
        public static final int LinearLayout1=0x7f0a0000;
        public static final int Min=0x7f0a003a;
        public static final int RelativeLayout1=0x7f0a0007;
        public static final int action_settings=0x7f0a003c;
        public static final int ad=0x7f0a000a;
        public static final int btnApply=0x7f0a002b;
        public static final int btn_FontSize=0x7f0a0030;
        public static final int btn_FontType=0x7f0a002f;
        public static final int btn_Return=0x7f0a0031;
        public static final int btn_minus=0x7f0a000e;
        public static final int btn_plus=0x7f0a000f;
        public static final int btn_ref1=0x7f0a0020;
        public static final int btn_ref2=0x7f0a0021;
        public static final int btn_ref3=0x7f0a0022;
        public static final int btn_ref4=0x7f0a0023;
        public static final int btn_ref5=0x7f0a0024;
        public static final int btn_ref6=0x7f0a0025;
        public static final int btn_ref7=0x7f0a0026;
        public static final int btn_search=0x7f0a002c;
        public static final int btn_sizeCancel=0x7f0a0010;
        public static final int btn_sizeOk=0x7f0a0011;
        public static final int btn_theme1=0x7f0a0037;
        public static final int btn_theme2=0x7f0a0038;
        public static final int btn_theme3=0x7f0a0039;
        public static final int btn_type1=0x7f0a000b;
        public static final int btn_type2=0x7f0a000c;
        public static final int btn_type3=0x7f0a000d;
        public static final int buttonDismis=0x7f0a002a;
        public static final int buttonSend=0x7f0a0035;
        public static final int editText1=0x7f0a0036;
        public static final int editTextMsg=0x7f0a0034;
        public static final int editTextName=0x7f0a0027;
        public static final int edt_search=0x7f0a002d;
        public static final int img=0x7f0a0014;
        public static final int imgContent=0x7f0a0001;
        public static final int imgExam=0x7f0a0003;
        public static final int imgExit=0x7f0a0006;
        public static final int imgHistory=0x7f0a0002;
        public static final int imgRef=0x7f0a0005;
        public static final int imgSetting=0x7f0a0004;
        public static final int img_bookmark=0x7f0a001f;
        public static final int img_copy=0x7f0a001c;
        public static final int img_save=0x7f0a001e;
        public static final int img_sms=0x7f0a001d;
        public static final int layCnt=0x7f0a0018;
        public static final int lay_top=0x7f0a0012;
        public static final int listViewPoint=0x7f0a001b;
        public static final int listView_bookmark=0x7f0a0009;
        public static final int listView_search=0x7f0a002e;
        public static final int scrollView1=0x7f0a0016;
        public static final int smsLayout=0x7f0a0032;
        public static final int tableRow1=0x7f0a0013;
        public static final int textCnt=0x7f0a0017;
        public static final int textTitle=0x7f0a0015;
        public static final int textUrl=0x7f0a0019;
        public static final int textView1=0x7f0a0008;
        public static final int textView4=0x7f0a0033;
        public static final int textViewSt1=0x7f0a0029;
        public static final int textViewStr=0x7f0a0028;
        public static final int txtMesg=0x7f0a003b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int bookmark_layout=0x7f030001;
        public static final int font_layout=0x7f030002;
        public static final int fontsize_layout=0x7f030003;
        public static final int history_content_layout=0x7f030004;
        public static final int history_list_layout=0x7f030005;
        public static final int pointdialog=0x7f030006;
        public static final int popup_layout=0x7f030007;
        public static final int ref_layout=0x7f030008;
        public static final int saveialog=0x7f030009;
        public static final int searchdialog=0x7f03000a;
        public static final int setting_layout=0x7f03000b;
        public static final int sms_config=0x7f03000c;
        public static final int temp=0x7f03000d;
        public static final int test=0x7f03000e;
        public static final int theme_layout=0x7f03000f;
        public static final int widgetlayout=0x7f030010;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int content=0x7f070003;
        public static final int exam=0x7f070004;
        public static final int exit=0x7f070008;
        public static final int hello_world=0x7f070002;
        public static final int history=0x7f070005;
        public static final int ref=0x7f070007;
        public static final int setting=0x7f070006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int widgetconfig=0x7f050000;
    }
}
