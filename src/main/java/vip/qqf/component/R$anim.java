/*
 * Holds integer ids for animation resources as named constants, so code in the package can write a
 * name such as qfq_alpha_in wherever an animation id is expected instead of a bare number. The
 * class has only static fields and a private constructor, so it is used purely through its
 * constants and never as an object.
 */
package vip.qqf.component;

/** Animation resource ids. anim/* */
public final class R$anim {
    /**
     * Each field is a static final int with a literal initializer, which makes it a compile-time
     * constant in Java. Callers copy the value into their own class files, so changing a number
     * here only takes effect in classes that are recompiled against it.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int anythink_reward_activity_open = 0x7f01000d;
    public static final int anythink_reward_activity_stay = 0x7f01000e;
    /**
     * The values rise strictly from top to bottom and no two are equal. Any set of these names can
     * therefore serve as distinct case labels in one switch statement without a duplicate-label
     * error.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
    public static final int design_bottom_sheet_slide_in = 0x7f01001c;
    public static final int design_bottom_sheet_slide_out = 0x7f01001d;
    public static final int design_snackbar_in = 0x7f01001e;
    public static final int design_snackbar_out = 0x7f01001f;
    public static final int dy_bottom_in = 0x7f010020;
    public static final int dy_bottom_out = 0x7f010021;
    public static final int fragment_close_enter = 0x7f010025;
    public static final int fragment_close_exit = 0x7f010026;
    public static final int fragment_fade_enter = 0x7f010027;
    public static final int fragment_fade_exit = 0x7f010028;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010029;
    public static final int fragment_open_enter = 0x7f01002a;
    public static final int fragment_open_exit = 0x7f01002b;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010045;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010046;
    public static final int mtrl_card_lowers_interpolator = 0x7f010047;
    public static final int qfq_360_anim_rotate = 0x7f010054;
    public static final int qfq_alpha_in = 0x7f010055;
    public static final int qfq_alpha_out = 0x7f010056;
    public static final int qfq_bottom_anim_enter = 0x7f010057;
    public static final int qfq_bottom_anim_exit = 0x7f010058;
    public static final int qfq_breathe_anim = 0x7f010059;
    public static final int qfq_right_anim_enter = 0x7f01005a;
    public static final int qfq_right_anim_exit = 0x7f01005b;
    public static final int slide_right_in = 0x7f010073;
    public static final int slide_up = 0x7f010074;
    public static final int tt_dislike_animation_dismiss = 0x7f010076;
    public static final int tt_dislike_animation_show = 0x7f010077;

    /**
     * This constructor is private and empty so no instance can be made. Because the class is also
     * final, no subclass can be written to obtain one either.
     */
    private R$anim() {}
}
