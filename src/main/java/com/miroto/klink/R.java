package com.miroto.klink;

public final class R {
    public static final class array {
        public static final int homepageImages=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int addcart=0x7f020001;
        public static final int arrow_right=0x7f020002;
        public static final int back_button=0x7f020003;
        public static final int black_img_bg=0x7f020004;
        public static final int brochure=0x7f020005;
        public static final int buynow=0x7f020006;
        public static final int compass_arrow=0x7f020007;
        public static final int defaultimage=0x7f020008;
        public static final int events=0x7f020009;
        public static final int fb=0x7f02000a;
        public static final int highlight_disabled=0x7f02000b;
        public static final int home_button=0x7f02000c;
        public static final int ic_menu_forward=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int klinkicon=0x7f02000f;
        public static final int labelbg=0x7f020010;
        public static final int logo=0x7f020011;
        public static final int product_detail_gradient=0x7f020012;
        public static final int products=0x7f020013;
        public static final int promos=0x7f020014;
        public static final int rotating_img1=0x7f020015;
        public static final int roundcorner=0x7f020016;
        public static final int settings=0x7f020017;
        public static final int special_prod=0x7f020018;
        public static final int stub=0x7f020019;
        public static final int tellfriends=0x7f02001a;
        public static final int title_bar=0x7f02001b;
        public static final int top_bar=0x7f02001c;
        public static final int videos=0x7f02001d;
    }
    public static final class id {
        public static final int GridItem=0x7f080025;
        public static final int aboutklink=0x7f08002b;
        public static final int address=0x7f08000f;
        public static final int addtocart=0x7f08003b;
        public static final int adrressinput=0x7f080044;
        public static final int arrow=0x7f080038;
        public static final int articleimage=0x7f080002;
        public static final int back=0x7f080004;
        public static final int brochure=0x7f080005;
        public static final int brochureimage=0x7f080008;
        public static final int brochurelist=0x7f08000c;
        public static final int businesshours=0x7f08001b;
        public static final int buy=0x7f08003c;
        public static final int checkout=0x7f080032;
        public static final int choosemore=0x7f080035;
        public static final int date=0x7f08001f;
        public static final int desc=0x7f080022;
        public static final int description=0x7f08003a;
        public static final int edit=0x7f08002f;
        public static final int email=0x7f080019;
        public static final int emailbrochure=0x7f080006;
        public static final int emailinput=0x7f080043;
        public static final int emptylayout1=0x7f08000e;
        public static final int eventimage=0x7f080023;
        public static final int eventlist=0x7f080024;
        public static final int events=0x7f08002e;
        public static final int fax=0x7f080013;
        public static final int fb=0x7f080017;
        public static final int fullscreen=0x7f080007;
        public static final int gohome=0x7f080039;
        public static final int grid_item_image=0x7f080026;
        public static final int gridview=0x7f08003e;
        public static final int header=0x7f080027;
        public static final int holidays=0x7f08001c;
        public static final int home=0x7f080000;
        public static final int image=0x7f08000d;
        public static final int image1=0x7f08002a;
        public static final int iv_forward=0x7f08000b;
        public static final int maptablayout=0x7f08001d;
        public static final int mapview=0x7f08001e;
        public static final int name=0x7f080040;
        public static final int nameinput=0x7f080041;
        public static final int ok=0x7f080030;
        public static final int phone=0x7f080011;
        public static final int phoneinput=0x7f080042;
        public static final int postcode=0x7f080045;
        public static final int postcodeinput=0x7f080046;
        public static final int price=0x7f080034;
        public static final int productimage=0x7f080021;
        public static final int productlist=0x7f080031;
        public static final int products=0x7f08002c;
        public static final int productspackages=0x7f08002d;
        public static final int producttext=0x7f080036;
        public static final int quantity=0x7f080037;
        public static final int rel1=0x7f08003f;
        public static final int relativeLayout1=0x7f080029;
        public static final int save=0x7f080047;
        public static final int shortdesc=0x7f08000a;
        public static final int surface=0x7f08004a;
        public static final int tellafriend=0x7f08003d;
        public static final int text1view=0x7f080028;
        public static final int textview1=0x7f080001;
        public static final int textview2=0x7f080003;
        public static final int textview3=0x7f080010;
        public static final int textview4=0x7f080012;
        public static final int textview5=0x7f080016;
        public static final int textview6=0x7f080014;
        public static final int textview7=0x7f080018;
        public static final int textview8=0x7f08001a;
        public static final int title=0x7f080009;
        public static final int total=0x7f080033;
        public static final int venue=0x7f080020;
        public static final int video=0x7f080049;
        public static final int videoimage=0x7f080048;
        public static final int videoslist=0x7f08004b;
        public static final int website=0x7f080015;
    }
    public static final class integer {
        public static final int DATABASE_VERSION=0x7f070000;
        public static final int SYNCINTERVAL=0x7f070001;
    }
    public static final class layout {
        public static final int article_details=0x7f030000;
        public static final int brochure_details=0x7f030001;
        public static final int brochure_row=0x7f030002;
        public static final int brochures_list=0x7f030003;
        public static final int company=0x7f030004;
        public static final int company_about=0x7f030005;
        public static final int company_contact=0x7f030006;
        public static final int company_map=0x7f030007;
        public static final int event_details=0x7f030008;
        public static final int event_row=0x7f030009;
        public static final int events_list=0x7f03000a;
        public static final int griditems=0x7f03000b;
        public static final int homepage=0x7f03000c;
        public static final int image_zoom=0x7f03000d;
        public static final int popup_cart_edit=0x7f03000e;
        public static final int product_cart=0x7f03000f;
        public static final int product_cart_row=0x7f030010;
        public static final int product_checkout=0x7f030011;
        public static final int product_details=0x7f030012;
        public static final int product_row=0x7f030013;
        public static final int products_list=0x7f030014;
        public static final int productscategory=0x7f030015;
        public static final int settings=0x7f030016;
        public static final int splashpage=0x7f030017;
        public static final int titlebar=0x7f030018;
        public static final int video_row=0x7f030019;
        public static final int video_view=0x7f03001a;
        public static final int videos_list=0x7f03001b;
    }
    public static final class string {
        public static final int BASEURL=0x7f060004;
        public static final int DATABASE_NAME=0x7f060000;
        public static final int DBTAG=0x7f060001;
        public static final int FEILD_ID=0x7f060002;
        public static final int PRODUCTS_TABLE=0x7f060003;
        public static final int app_name=0x7f060006;
        public static final int checkout_body1=0x7f060009;
        public static final int checkout_body2=0x7f06000a;
        public static final int checkout_error=0x7f06000b;
        public static final int checkout_heading=0x7f060008;
        public static final int emailbrochurebody=0x7f060010;
        public static final int emailbrochuresubject=0x7f06000f;
        public static final int emailproductbody=0x7f06000e;
        public static final int emailproductsubject=0x7f06000d;
        public static final int hello=0x7f060005;
        public static final int klinkmapentry=0x7f06000c;
        public static final int url_to_post=0x7f060007;
    }
    public static final class style {
        public static final int Theme_MyCustomTheme=0x7f050001;
        public static final int TitlebarBackgroundStyle=0x7f050000;
    }
}
