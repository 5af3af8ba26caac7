/*
 * Holds integer constants, one per named string, for use wherever an int string resource
 * identifier is expected, such as Android's Resources.getString(int). The class has no state or
 * behavior beyond these values. Each field is a public static final int set from a hexadecimal
 * literal, and the fields appear in alphabetical order. Callers read a field by name, and nothing
 * here changes at run time.
 */
package vip.qqf.system;

/**
 * Because the class is final and its only constructor is private, it can't be subclassed or
 * instantiated, so its fields are reached only through the class name. Each field is a
 * compile-time constant, so javac copies its value into every class that reads it. Changing a
 * value here has no effect on callers that are already compiled until they are recompiled.
 */
public final class R$string {
  /**
   * Every value has the same upper half, 0x7f0f, and the values rise strictly in step with the
   * alphabetical order of the fields. Here the lower half is 0x0002.
   */
  public static final int abc_action_bar_home_description = 0x7f0f0002;

  public static final int abc_action_bar_up_description = 0x7f0f0003;

  public static final int abc_action_menu_overflow_description = 0x7f0f0004;

  public static final int abc_action_mode_done = 0x7f0f0005;

  public static final int abc_activity_chooser_view_see_all = 0x7f0f0006;

  public static final int abc_activitychooserview_choose_application = 0x7f0f0007;

  public static final int abc_capital_off = 0x7f0f0008;

  public static final int abc_capital_on = 0x7f0f0009;

  public static final int abc_menu_alt_shortcut_label = 0x7f0f000a;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f0f000b;

  public static final int abc_menu_delete_shortcut_label = 0x7f0f000c;

  public static final int abc_menu_enter_shortcut_label = 0x7f0f000d;

  public static final int abc_menu_function_shortcut_label = 0x7f0f000e;

  public static final int abc_menu_meta_shortcut_label = 0x7f0f000f;

  public static final int abc_menu_shift_shortcut_label = 0x7f0f0010;

  public static final int abc_menu_space_shortcut_label = 0x7f0f0011;

  public static final int abc_menu_sym_shortcut_label = 0x7f0f0012;

  public static final int abc_prepend_shortcut_label = 0x7f0f0013;

  public static final int abc_search_hint = 0x7f0f0014;

  public static final int abc_searchview_description_clear = 0x7f0f0015;

  public static final int abc_searchview_description_query = 0x7f0f0016;

  public static final int abc_searchview_description_search = 0x7f0f0017;

  public static final int abc_searchview_description_submit = 0x7f0f0018;

  public static final int abc_searchview_description_voice = 0x7f0f0019;

  public static final int abc_shareactionprovider_share_with = 0x7f0f001a;

  public static final int abc_shareactionprovider_share_with_application = 0x7f0f001b;

  public static final int abc_toolbar_collapse_description = 0x7f0f001c;

  /**
   * The values are not contiguous: the previous field is 0x7f0f001c and this one is 0x7f0f0020, a
   * step of four. No identifier can be computed by adding an offset to another, so always use the
   * field itself.
   */
  public static final int androidx_startup = 0x7f0f0020;

  public static final int appbar_scrolling_view_behavior = 0x7f0f004b;

  public static final int bottom_sheet_behavior = 0x7f0f01e0;

  public static final int character_counter_content_description = 0x7f0f01e9;

  public static final int character_counter_overflowed_content_description = 0x7f0f01ea;

  public static final int character_counter_pattern = 0x7f0f01eb;

  public static final int chip_text = 0x7f0f01ec;

  public static final int clear_text_end_icon_content_description = 0x7f0f01ed;

  public static final int error_icon_content_description = 0x7f0f0200;

  public static final int exposed_dropdown_menu_content_description = 0x7f0f0204;

  public static final int fab_transformation_scrim_behavior = 0x7f0f0205;

  public static final int fab_transformation_sheet_behavior = 0x7f0f0206;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f020f;

  public static final int icon_content_description = 0x7f0f0214;

  public static final int item_view_role_description = 0x7f0f0217;

  /**
   * This is another wide step, from 0x7f0f0217 to 0x7f0f039b. Because of gaps like this, the
   * number of fields says nothing about the range of values, so these constants can't serve as
   * dense indexes into an array or table.
   */
  public static final int material_slider_range_end = 0x7f0f039b;

  public static final int material_slider_range_start = 0x7f0f039c;

  /**
   * From here through mtrl_picker_toggle_to_year_selection the values run without gaps from
   * 0x7f0f04f8 to 0x7f0f051a. That is 0x22 + 1 = 35 consecutive values for the 35 fields in the
   * run.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f0f04f8;

  public static final int mtrl_chip_close_icon_content_description = 0x7f0f04f9;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f0f04fa;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f0f04fb;

  public static final int mtrl_picker_a11y_next_month = 0x7f0f04fc;

  public static final int mtrl_picker_a11y_prev_month = 0x7f0f04fd;

  public static final int mtrl_picker_announce_current_selection = 0x7f0f04fe;

  public static final int mtrl_picker_cancel = 0x7f0f04ff;

  public static final int mtrl_picker_confirm = 0x7f0f0500;

  public static final int mtrl_picker_date_header_selected = 0x7f0f0501;

  public static final int mtrl_picker_date_header_title = 0x7f0f0502;

  public static final int mtrl_picker_date_header_unselected = 0x7f0f0503;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f0f0504;

  public static final int mtrl_picker_invalid_format = 0x7f0f0505;

  public static final int mtrl_picker_invalid_format_example = 0x7f0f0506;

  public static final int mtrl_picker_invalid_format_use = 0x7f0f0507;

  public static final int mtrl_picker_invalid_range = 0x7f0f0508;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f0f0509;

  public static final int mtrl_picker_out_of_range = 0x7f0f050a;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f0f050b;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f0f050c;

  public static final int mtrl_picker_range_header_selected = 0x7f0f050d;

  public static final int mtrl_picker_range_header_title = 0x7f0f050e;

  public static final int mtrl_picker_range_header_unselected = 0x7f0f050f;

  public static final int mtrl_picker_save = 0x7f0f0510;

  public static final int mtrl_picker_text_input_date_hint = 0x7f0f0511;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0f0512;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0f0513;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f0f0514;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f0f0515;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f0f0516;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f0f0517;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f0f0518;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f0f0519;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f0f051a;

  /**
   * A new contiguous run starts here, from 0x7f0f0536 to 0x7f0f053a: five values for the five
   * password and path fields, after a gap from the previous 0x7f0f051a.
   */
  public static final int password_toggle_content_description = 0x7f0f0536;

  public static final int path_password_eye = 0x7f0f0537;

  public static final int path_password_eye_mask_strike_through = 0x7f0f0538;

  public static final int path_password_eye_mask_visible = 0x7f0f0539;

  public static final int path_password_strike_through = 0x7f0f053a;

  public static final int search_menu_title = 0x7f0f0566;

  /**
   * This is the last and highest value, 0x7f0f0571. It follows search_menu_title at 0x7f0f0566, so
   * this final pair is also not adjacent.
   */
  public static final int status_bar_notification_info_overflow = 0x7f0f0571;

  /**
   * The empty private constructor exists only to block instantiation, since all members are static
   * and an instance would carry nothing.
   */
  private R$string() {
  }
}
