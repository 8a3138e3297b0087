package com.teldeza.app;

/**
 * Resource IDs for dimensions. Each value is 0xPPTTEEEE with package byte 0x7f, type byte 0x08 and
 * a 16-bit entry index. For example, px1 = 0x7f08009e is entry 0x9e, which is 158. The int is an
 * ID, not a size. Resolve it with getDimension for a float, getDimensionPixelSize for a rounded
 * positive pixel count, or getDimensionPixelOffset for a truncated one. These are static final
 * compile-time constants, so javac copies the number into every class that reads it. Code compiled
 * against an older copy keeps the old ID after resources change, which means everything that
 * references these constants must be rebuilt together.
 */
public final class R$dimen {
  /**
   * Unlike the color class, indices here do not follow name order. The first lines use 0x0b, 0x01,
   * 0x0c and 0x0d, and index 0x00 belongs to abc_alert_dialog_button_bar_height further down.
   * Indices 0x00 through 0x17 are scattered among the names. From 0x18 onward, indices rise by one
   * per line in name order up to 0xb2. Do not infer an ID from a line's position or from
   * neighboring values.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f08000b;
  public static final int abc_action_bar_default_height_material = 0x7f080001;
  public static final int abc_action_bar_default_padding_end_material = 0x7f08000c;
  public static final int abc_action_bar_default_padding_start_material = 0x7f08000d;
  /**
   * This is the first entry of the contiguous run, 0x18. Every constant below it whose index is
   * 0x18 or higher sits exactly one above the previous such constant.
   */
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080018;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f080019;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f08001a;
  public static final int abc_action_bar_progress_bar_size = 0x7f080002;
  public static final int abc_action_bar_stacked_max_height = 0x7f08001b;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f08001c;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08001d;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08001e;
  public static final int abc_action_button_min_height_material = 0x7f08001f;
  public static final int abc_action_button_min_width_material = 0x7f080020;
  public static final int abc_action_button_min_width_overflow_material = 0x7f080021;
  /**
   * Index 0x00 lands here, in the middle of the list, not on the first line. This shows that the
   * low indices are placed independently of name order.
   */
  public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
  public static final int abc_button_inset_horizontal_material = 0x7f080022;
  public static final int abc_button_inset_vertical_material = 0x7f080023;
  public static final int abc_button_padding_horizontal_material = 0x7f080024;
  public static final int abc_button_padding_vertical_material = 0x7f080025;
  public static final int abc_config_prefDialogWidth = 0x7f080005;
  public static final int abc_control_corner_material = 0x7f080026;
  public static final int abc_control_inset_material = 0x7f080027;
  public static final int abc_control_padding_material = 0x7f080028;
  public static final int abc_dialog_list_padding_vertical_material = 0x7f080029;
  public static final int abc_dialog_min_width_major = 0x7f08002a;
  public static final int abc_dialog_min_width_minor = 0x7f08002b;
  public static final int abc_dialog_padding_material = 0x7f08002c;
  public static final int abc_dialog_padding_top_material = 0x7f08002d;
  public static final int abc_disabled_alpha_material_dark = 0x7f08002e;
  public static final int abc_disabled_alpha_material_light = 0x7f08002f;
  public static final int abc_dropdownitem_icon_width = 0x7f080030;
  public static final int abc_dropdownitem_text_padding_left = 0x7f080031;
  public static final int abc_dropdownitem_text_padding_right = 0x7f080032;
  public static final int abc_edit_text_inset_bottom_material = 0x7f080033;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f080034;
  public static final int abc_edit_text_inset_top_material = 0x7f080035;
  public static final int abc_floating_window_z = 0x7f080036;
  public static final int abc_list_item_padding_horizontal_material = 0x7f080037;
  public static final int abc_panel_menu_list_width = 0x7f080038;
  public static final int abc_search_view_preferred_width = 0x7f080039;
  public static final int abc_search_view_text_min_width = 0x7f080006;
  public static final int abc_switch_padding = 0x7f080015;
  public static final int abc_text_size_body_1_material = 0x7f08003a;
  public static final int abc_text_size_body_2_material = 0x7f08003b;
  public static final int abc_text_size_button_material = 0x7f08003c;
  public static final int abc_text_size_caption_material = 0x7f08003d;
  public static final int abc_text_size_display_1_material = 0x7f08003e;
  public static final int abc_text_size_display_2_material = 0x7f08003f;
  public static final int abc_text_size_display_3_material = 0x7f080040;
  public static final int abc_text_size_display_4_material = 0x7f080041;
  public static final int abc_text_size_headline_material = 0x7f080042;
  public static final int abc_text_size_large_material = 0x7f080043;
  public static final int abc_text_size_medium_material = 0x7f080044;
  public static final int abc_text_size_menu_material = 0x7f080045;
  public static final int abc_text_size_small_material = 0x7f080046;
  public static final int abc_text_size_subhead_material = 0x7f080047;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f080003;
  public static final int abc_text_size_title_material = 0x7f080048;
  public static final int abc_text_size_title_material_toolbar = 0x7f080004;
  public static final int activity_horizontal_margin = 0x7f080016;
  public static final int activity_vertical_margin = 0x7f080049;
  public static final int design_appbar_elevation = 0x7f08004a;
  public static final int design_fab_border_width = 0x7f08004b;
  public static final int design_fab_content_size = 0x7f08004c;
  public static final int design_fab_elevation = 0x7f08004d;
  public static final int design_fab_size_mini = 0x7f08004e;
  public static final int design_fab_size_normal = 0x7f08004f;
  public static final int design_fab_translation_z_pressed = 0x7f080050;
  public static final int design_navigation_elevation = 0x7f080051;
  public static final int design_navigation_icon_padding = 0x7f080052;
  public static final int design_navigation_icon_size = 0x7f080053;
  public static final int design_navigation_max_width = 0x7f080054;
  public static final int design_navigation_padding_bottom = 0x7f080055;
  public static final int design_navigation_padding_top_default = 0x7f080017;
  public static final int design_navigation_separator_vertical_padding = 0x7f080056;
  public static final int design_snackbar_action_inline_max_width = 0x7f08000e;
  public static final int design_snackbar_background_corner_radius = 0x7f08000f;
  public static final int design_snackbar_elevation = 0x7f080057;
  public static final int design_snackbar_extra_spacing_horizontal = 0x7f080010;
  public static final int design_snackbar_max_width = 0x7f080011;
  public static final int design_snackbar_min_width = 0x7f080012;
  public static final int design_snackbar_padding_horizontal = 0x7f080058;
  public static final int design_snackbar_padding_vertical = 0x7f080059;
  public static final int design_snackbar_padding_vertical_2lines = 0x7f080013;
  public static final int design_snackbar_text_size = 0x7f08005a;
  public static final int design_tab_max_width = 0x7f08005b;
  public static final int design_tab_min_width = 0x7f080014;
  public static final int dialog_fixed_height_major = 0x7f080007;
  public static final int dialog_fixed_height_minor = 0x7f080008;
  public static final int dialog_fixed_width_major = 0x7f080009;
  public static final int dialog_fixed_width_minor = 0x7f08000a;
  public static final int disabled_alpha_material_dark = 0x7f08005c;
  public static final int disabled_alpha_material_light = 0x7f08005d;
  public static final int highlight_alpha_material_colored = 0x7f08005e;
  public static final int highlight_alpha_material_dark = 0x7f08005f;
  public static final int highlight_alpha_material_light = 0x7f080060;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080061;
  /**
   * The margin constants are sorted as strings, not by the number in their names: margin10,
   * margin100, margin105, then margin11. Their indices run contiguously from 0x62 to 0x9a in this
   * string order. A margin's line position therefore says nothing about the numeric suffix of its
   * neighbors, so pick a margin by its full name.
   */
  public static final int margin0 = 0x7f080062;
  public static final int margin1 = 0x7f080063;
  public static final int margin10 = 0x7f080064;
  public static final int margin100 = 0x7f080065;
  public static final int margin105 = 0x7f080066;
  public static final int margin11 = 0x7f080067;
  public static final int margin110 = 0x7f080068;
  public static final int margin12 = 0x7f080069;
  public static final int margin120 = 0x7f08006a;
  public static final int margin13 = 0x7f08006b;
  public static final int margin130 = 0x7f08006c;
  public static final int margin14 = 0x7f08006d;
  public static final int margin140 = 0x7f08006e;
  public static final int margin15 = 0x7f08006f;
  public static final int margin150 = 0x7f080070;
  public static final int margin16 = 0x7f080071;
  public static final int margin160 = 0x7f080072;
  public static final int margin17 = 0x7f080073;
  public static final int margin175 = 0x7f080074;
  public static final int margin18 = 0x7f080075;
  public static final int margin180 = 0x7f080076;
  public static final int margin19 = 0x7f080077;
  public static final int margin2 = 0x7f080078;
  public static final int margin20 = 0x7f080079;
  public static final int margin200 = 0x7f08007a;
  public static final int margin23 = 0x7f08007b;
  public static final int margin25 = 0x7f08007c;
  public static final int margin250 = 0x7f08007d;
  public static final int margin28 = 0x7f08007e;
  public static final int margin3 = 0x7f08007f;
  public static final int margin30 = 0x7f080080;
  public static final int margin300 = 0x7f080081;
  public static final int margin32 = 0x7f080082;
  public static final int margin33 = 0x7f080083;
  public static final int margin35 = 0x7f080084;
  public static final int margin38 = 0x7f080085;
  public static final int margin4 = 0x7f080086;
  public static final int margin40 = 0x7f080087;
  public static final int margin45 = 0x7f080088;
  public static final int margin48 = 0x7f080089;
  public static final int margin5 = 0x7f08008a;
  public static final int margin50 = 0x7f08008b;
  public static final int margin55 = 0x7f08008c;
  public static final int margin56 = 0x7f08008d;
  public static final int margin58 = 0x7f08008e;
  public static final int margin6 = 0x7f08008f;
  public static final int margin60 = 0x7f080090;
  public static final int margin65 = 0x7f080091;
  public static final int margin7 = 0x7f080092;
  public static final int margin70 = 0x7f080093;
  public static final int margin75 = 0x7f080094;
  public static final int margin8 = 0x7f080095;
  public static final int margin80 = 0x7f080096;
  public static final int margin85 = 0x7f080097;
  public static final int margin9 = 0x7f080098;
  public static final int margin90 = 0x7f080099;
  public static final int margin95 = 0x7f08009a;
  public static final int notification_large_icon_height = 0x7f08009b;
  public static final int notification_large_icon_width = 0x7f08009c;
  public static final int notification_subtext_size = 0x7f08009d;
  public static final int px1 = 0x7f08009e;
  public static final int px2 = 0x7f08009f;
  public static final int text_size_level_0 = 0x7f0800a0;
  public static final int text_size_level_1 = 0x7f0800a1;
  public static final int text_size_level_2 = 0x7f0800a2;
  public static final int text_size_level_3 = 0x7f0800a3;
  public static final int text_size_level_5 = 0x7f0800a4;
  /**
   * The textsize constants also sort as strings, but here every suffix has two digits, so string
   * order and numeric order match from 10 through 30. They occupy indices 0xa5 through 0xb2 and
   * are separate entries from the text_size_level constants above.
   */
  public static final int textsize10 = 0x7f0800a5;
  public static final int textsize11 = 0x7f0800a6;
  public static final int textsize12 = 0x7f0800a7;
  public static final int textsize13 = 0x7f0800a8;
  public static final int textsize14 = 0x7f0800a9;
  public static final int textsize15 = 0x7f0800aa;
  public static final int textsize16 = 0x7f0800ab;
  public static final int textsize17 = 0x7f0800ac;
  public static final int textsize18 = 0x7f0800ad;
  public static final int textsize19 = 0x7f0800ae;
  public static final int textsize20 = 0x7f0800af;
  public static final int textsize22 = 0x7f0800b0;
  public static final int textsize24 = 0x7f0800b1;
  public static final int textsize30 = 0x7f0800b2;
}
