package com.galravan.beauty.ui;

    public   final class R {
    private R() {
    }

    public static final class attr {
        public static int activeLineColor=0x7f030025;
        public static int animationTime=0x7f03003c;
        public static int border_color=0x7f03007a;
        public static int border_shape=0x7f03007b;
        public static int bubble_cornerRadius=0x7f03008f;
        public static int bubble_halfBaseOfLeg=0x7f030090;
        public static int bubble_padding=0x7f030091;
        public static int bubble_shadowColor=0x7f030092;
        public static int bubble_strokeWidth=0x7f030093;
        public static int circleColor=0x7f0300d4;
        public static int circleRadius=0x7f0300d6;
        public static int closePadding=0x7f0300e6;
        public static int closeText=0x7f0300e7;
        public static int delayShowText=0x7f030175;
        public static int image_type=0x7f030244;
        public static int inactiveLineColor=0x7f030245;
        public static int isSelect=0x7f030256;
        public static int lineHeight=0x7f0302c6;
        public static int progress=0x7f03039b;
        public static int textColor=0x7f030476;
        public static int textHeight=0x7f03047a;
        public static int textPadding=0x7f030484;
        public static int textSize=0x7f030485;

        private attr() {

        }
    }

    public static final class id{
        private id(){}

        public static int render_compare=0x7f080206;

        public static int beauty_dialog=0x7f08006e;
        public static int tab_recycler_view=0x7f08025e;
        public static int data_recycler_view=0x7f0800c1;

        public static int filter_seekbar=0x7f0800f8;
        public static int filter_seekbar_title=0x7f0800f9;
        public static int beauty_seekbar=0x7f08006f;
        public static int beauty_seekbar_title=0x7f080070;
        public static int reset=0x7f080208;

        public static int beauty=0x7f08006d;
        public static int circle=0x7f080094;
        public static int icon=0x7f080131;
        public static int panel=0x7f0801d7;
        public static int photo=0x7f0801ea;
        public static int rate=0x7f0801f9;
        public static int round_rect=0x7f080216;
        public static int type1_name=0x7f0802a2;
        public static int type2_icon=0x7f0802a3;
        public static int type2_icon_border=0x7f0802a4;
        public static int type2_name=0x7f0802a5;

        public static   int tvTextureCurrent=0x7f0802a1;
        public static   int llCurrent=0x7f080165;
        public static   int ivMore=0x7f080152;
        public static   int llTextureLayout=0x7f080166;
        public static   int tvTexture1=0x7f08029e;
        public static   int tvTexture2=0x7f08029f;
        public static   int tvTexture3=0x7f0802a0;
        public static   int rb_white1=0x7f080201;
        public static   int rb_white2=0x7f080202;
        public static   int rb_white3=0x7f080203;
        public static   int rb_beauty1=0x7f0801fc;
        public static   int rb_beauty2=0x7f0801fd;
        public static   int rb_beauty3=0x7f0801fe;
        public static   int rb_buddy1=0x7f0801ff;
        public static   int rb_buddy2=0x7f080200;
        public static   int rl_white=0x7f080215;
        public static   int rl_beauty=0x7f080213;
        public static   int rl_buddy=0x7f080214;
        public static   int rg_white=0x7f08020e;
        public static   int rg_beauty=0x7f08020c;
        public static   int rg_buddy=0x7f08020d;

    }

    /**
     * Declare Color resources.
     */

    public static final class color {

        public static int transparent=0x7f050348;

        public static int radio_button_text_selector=0x7f050337;
        public static int texture_bg=0x7f050344;
        public static int texture_selected=0x7f050345;
        //美颜
        public static int beauty_bg=0x7f050021;
        public static int beauty_border=0x7f050022;
        public static int main_tab_item_border=0x7f05024f;

        public static int color_fill_3=0x7f050036;



        public static int black=0x7f050023;
        public static int white=0x7f050349;
        public static int white_transparent=0x7f05034a;

        private color() {

        }
    }

    public static final class drawable {
        public static int icon_background_rect=0x7f07011e;
        public static int icon_background_rect_none=0x7f07011f;
        public static int icon_selector_rect=0x7f070121;

        public static int icon_background_circle=0x7f07011c;
        public static int icon_background_circle_none=0x7f07011d;
        public static int icon_selector_circle=0x7f070120;
        public static int bg_round_rectangle=0x7f07008c;
        public static int bg_board_head=0x7f070080;
        public static int bg_selected=0x7f07008d;
        public static int progress_background=0x7f070195;
        public static int progress_drawable=0x7f070196;
        public static int progress_progress=0x7f070197;
        public static int progress_thumb=0x7f070198;
        public static int progress_value_bg=0x7f070199;
        public static int radio_button_bg_selector=0x7f07019a;        public static int texture_bg=0x7f07019c;
        public static int texture_more=0x7f07019d;
        public static int texture_select=0x7f07019e;
        public static int texture_select_bg=0x7f07019f;
        public static int texture_select_bottom=0x7f0701a0;

        public static int texture_select_top=0x7f0701a1;

        private drawable() {

        }
    }
    /**
     * Declare Dimension resources.
     */
    public static final class dimen {
        public static int popwindow_margin=0x7f060367;
        public static int popwindow_offset_y=0x7f060368;
        public static int radius_texture_bg=0x7f060370;




        private dimen() {

        }
    }

    public static final class layout {
        public static int fragment_beauty_panel=0x7f0b003c;
        public static int fragment_panel=0x7f0b003d;
        public static int fragment_sticker_panel=0x7f0b003e;
        public static int item_beauty=0x7f0b005c;
        public static int item_text=0x7f0b005e;
        public static int layout_pop_view=0x7f0b005f;

        private layout() {

        }
    }

    public static final class mipmap {
        public static int beauty_reset=0x7f0d0000;
        public static int panel_beauty=0x7f0d0002;
        public static int panel_sticker=0x7f0d0003;
        public static int render_compare=0x7f0d0004;

        private mipmap() {

        }
    }
    /**
     *
     * Declare String Resources.
     */
    public static final class string {
        public static   int hello_blank_fragment=0x7f1000cc;

        private string() {

        }
    }
    /**
     *
     * Declare Style Resources.
     */
    public static final class style {

        public static int radiobutton =0x7f11049c;
        public static int texture =0x7f11049d;
        private style() {

        }
    }

    public static final class styleable {
        public static int[] ProgressBar = {
                0x7f030025, 0x7f03003c, 0x7f0300d4, 0x7f0300d6,
                0x7f0300e6, 0x7f0300e7, 0x7f030175, 0x7f030245,
                0x7f0302c6, 0x7f03039b, 0x7f030476, 0x7f03047a,
                0x7f030484, 0x7f030485
        };
        public static int ProgressBar_activeLineColor = 0;
        public static int ProgressBar_animationTime = 1;
        public static int ProgressBar_circleColor = 2;
        public static int ProgressBar_circleRadius = 3;
        public static int ProgressBar_closePadding = 4;
        public static int ProgressBar_closeText = 5;
        public static int ProgressBar_delayShowText = 6;
        public static int ProgressBar_inactiveLineColor = 7;
        public static int ProgressBar_lineHeight = 8;
        public static int ProgressBar_progress = 9;
        public static int ProgressBar_textColor = 10;
        public static int ProgressBar_textHeight = 11;
        public static int ProgressBar_textPadding = 12;
        public static int ProgressBar_textSize = 13;

        public static int[] ImageViewCanSelect = {
                0x7f03007a, 0x7f03007b, 0x7f030244, 0x7f030256
        };
        public static int ImageViewCanSelect_border_color = 0;
        public static int ImageViewCanSelect_border_shape = 1;
        public static int ImageViewCanSelect_image_type = 2;
        public static int ImageViewCanSelect_isSelect = 3;

        public static int[] TextViewCanSelect = {
                0x7f030256
        };
        public static int TextViewCanSelect_isSelect = 0;

        public static int[] bubble = {
                0x7f03008f, 0x7f030090, 0x7f030091, 0x7f030092,
                0x7f030093
        };
        public static int bubble_bubble_cornerRadius = 0;
        public static int bubble_bubble_halfBaseOfLeg = 1;
        public static int bubble_bubble_padding = 2;
        public static int bubble_bubble_shadowColor = 3;
        public static int bubble_bubble_strokeWidth = 4;

        private styleable() {

        }
    }

}
