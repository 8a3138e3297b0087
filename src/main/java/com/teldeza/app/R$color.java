package com.teldeza.app;

/**
 * Resource IDs for colors, one constant per color entry. Each value is a 32-bit ID laid out as
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x0d for every constant in this class, and a 16-bit
 * entry index. For example, white = 0x7f0d0073 is entry 0x73, which is 115. The int is an ID, not
 * a color. Resolve it through Resources or ContextCompat getColor to get ARGB. Passing it straight
 * to a paint or a setColor call draws a color built from the ID bits. The numbers are regenerated
 * whenever the resource set changes, so never persist them or copy them into other code.
 */
public final class R$color {
  /**
   * Entry indices start at 0 and rise by exactly one per line with no gaps. An entry's index is
   * therefore its position within this class, counted from 0.
   */
  public static final int LDialogs_dim_lighter_gray = 0x7f0d0000;
  public static final int LDialogs_transparent = 0x7f0d0001;
  public static final int abc_input_method_navigation_guard = 0x7f0d0002;
  public static final int abc_search_url_text_normal = 0x7f0d0003;
  public static final int abc_search_url_text_pressed = 0x7f0d0004;
  public static final int abc_search_url_text_selected = 0x7f0d0005;
  public static final int accent_material_dark = 0x7f0d0006;
  public static final int accent_material_light = 0x7f0d0007;
  public static final int alert_dialog_custom_panel = 0x7f0d0008;
  public static final int app_bg_gray = 0x7f0d0009;
  public static final int app_color_blue_light = 0x7f0d000a;
  public static final int app_color_blue_light_press = 0x7f0d000b;
  public static final int app_color_gray_unclick = 0x7f0d000c;
  public static final int app_color_green_press = 0x7f0d000d;
  public static final int app_color_orange = 0x7f0d000e;
  public static final int app_color_orange_press = 0x7f0d000f;
  public static final int app_color_press_gray = 0x7f0d0010;
  public static final int app_color_red = 0x7f0d0011;
  public static final int app_color_red_press = 0x7f0d0012;
  public static final int app_color_white_pressed = 0x7f0d0013;
  public static final int app_divider_color_gray = 0x7f0d0014;
  public static final int background_floating_material_dark = 0x7f0d0015;
  public static final int background_floating_material_light = 0x7f0d0016;
  public static final int background_material_dark = 0x7f0d0017;
  public static final int background_material_light = 0x7f0d0018;
  /**
   * Worked number: black is 0x7f0d0019, so its entry index is 0x19, which is 25, the 26th line of
   * constants.
   */
  public static final int black = 0x7f0d0019;
  public static final int bright_foreground_disabled_material_dark = 0x7f0d001a;
  public static final int bright_foreground_disabled_material_light = 0x7f0d001b;
  public static final int bright_foreground_inverse_material_dark = 0x7f0d001c;
  public static final int bright_foreground_inverse_material_light = 0x7f0d001d;
  public static final int bright_foreground_material_dark = 0x7f0d001e;
  public static final int bright_foreground_material_light = 0x7f0d001f;
  public static final int button_material_dark = 0x7f0d0020;
  public static final int button_material_light = 0x7f0d0021;
  public static final int cmm_yellow_button = 0x7f0d0022;
  public static final int design_fab_shadow_end_color = 0x7f0d0023;
  public static final int design_fab_shadow_mid_color = 0x7f0d0024;
  public static final int design_fab_shadow_start_color = 0x7f0d0025;
  public static final int design_fab_stroke_end_inner_color = 0x7f0d0026;
  public static final int design_fab_stroke_end_outer_color = 0x7f0d0027;
  public static final int design_fab_stroke_top_inner_color = 0x7f0d0028;
  public static final int design_fab_stroke_top_outer_color = 0x7f0d0029;
  public static final int design_snackbar_background_color = 0x7f0d002a;
  public static final int design_textinput_error_color = 0x7f0d002b;
  public static final int dim_foreground_disabled_material_dark = 0x7f0d002c;
  public static final int dim_foreground_disabled_material_light = 0x7f0d002d;
  public static final int dim_foreground_material_dark = 0x7f0d002e;
  public static final int dim_foreground_material_light = 0x7f0d002f;
  public static final int dot_focued = 0x7f0d0030;
  public static final int dot_normal = 0x7f0d0031;
  public static final int dot_selected = 0x7f0d0032;
  public static final int foreground_material_dark = 0x7f0d0033;
  public static final int foreground_material_light = 0x7f0d0034;
  public static final int gray = 0x7f0d0035;
  public static final int grid_divider = 0x7f0d0036;
  public static final int half_transparent = 0x7f0d0037;
  public static final int half_transparent_white = 0x7f0d0038;
  public static final int highlighted_text_material_dark = 0x7f0d0039;
  public static final int highlighted_text_material_light = 0x7f0d003a;
  public static final int hint_foreground_material_dark = 0x7f0d003b;
  public static final int hint_foreground_material_light = 0x7f0d003c;
  public static final int index_text_color_1 = 0x7f0d003d;
  public static final int index_text_color_2 = 0x7f0d003e;
  public static final int index_text_color_3 = 0x7f0d003f;
  public static final int index_text_color_4 = 0x7f0d0040;
  public static final int material_blue_grey_800 = 0x7f0d0041;
  public static final int material_blue_grey_900 = 0x7f0d0042;
  public static final int material_blue_grey_950 = 0x7f0d0043;
  public static final int material_deep_teal_200 = 0x7f0d0044;
  public static final int material_deep_teal_500 = 0x7f0d0045;
  public static final int material_grey_100 = 0x7f0d0046;
  public static final int material_grey_300 = 0x7f0d0047;
  public static final int material_grey_50 = 0x7f0d0048;
  public static final int material_grey_600 = 0x7f0d0049;
  public static final int material_grey_800 = 0x7f0d004a;
  public static final int material_grey_850 = 0x7f0d004b;
  public static final int material_grey_900 = 0x7f0d004c;
  public static final int per25_transparent = 0x7f0d004d;
  public static final int per5_transparent = 0x7f0d004e;
  public static final int primary_dark_material_dark = 0x7f0d004f;
  public static final int primary_dark_material_light = 0x7f0d0050;
  public static final int primary_material_dark = 0x7f0d0051;
  public static final int primary_material_light = 0x7f0d0052;
  public static final int primary_text_default_material_dark = 0x7f0d0053;
  public static final int primary_text_default_material_light = 0x7f0d0054;
  public static final int primary_text_disabled_material_dark = 0x7f0d0055;
  public static final int primary_text_disabled_material_light = 0x7f0d0056;
  public static final int province_line_border = 0x7f0d0057;
  public static final int red = 0x7f0d0058;
  public static final int ripple_material_dark = 0x7f0d0059;
  public static final int ripple_material_light = 0x7f0d005a;
  public static final int secondary_text_default_material_dark = 0x7f0d005b;
  public static final int secondary_text_default_material_light = 0x7f0d005c;
  public static final int secondary_text_disabled_material_dark = 0x7f0d005d;
  public static final int secondary_text_disabled_material_light = 0x7f0d005e;
  public static final int shouyetabwedght_check = 0x7f0d005f;
  public static final int switch_thumb_disabled_material_dark = 0x7f0d0060;
  public static final int switch_thumb_disabled_material_light = 0x7f0d0061;
  public static final int switch_thumb_normal_material_dark = 0x7f0d0062;
  public static final int switch_thumb_normal_material_light = 0x7f0d0063;
  public static final int tab_text_color_default = 0x7f0d0064;
  public static final int tab_text_color_selected = 0x7f0d0065;
  public static final int tb_munion_item_force = 0x7f0d0066;
  public static final int text_bg_color_green = 0x7f0d0067;
  public static final int text_color = 0x7f0d0068;
  public static final int text_color_black = 0x7f0d0069;
  public static final int text_color_black_1 = 0x7f0d006a;
  public static final int text_color_blue_light = 0x7f0d006b;
  public static final int text_color_gray_1 = 0x7f0d006c;
  public static final int text_color_gray_2 = 0x7f0d006d;
  public static final int text_color_gray_hint = 0x7f0d006e;
  public static final int text_color_green = 0x7f0d006f;
  public static final int text_color_orange = 0x7f0d0070;
  public static final int text_color_red = 0x7f0d0071;
  public static final int text_color_red_press = 0x7f0d0072;
  public static final int white = 0x7f0d0073;
  /**
   * The index sequence keeps rising, but names start a second alphabetical run here and fill 0x74
   * through 0x7f. The class as a whole is therefore not in name order. Look an ID up by its name,
   * never by its neighbor or by adding to another ID.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d0074;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f0d0075;
  public static final int abc_color_highlight_material = 0x7f0d0076;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f0d0077;
  public static final int abc_primary_text_disable_only_material_light = 0x7f0d0078;
  public static final int abc_primary_text_material_dark = 0x7f0d0079;
  public static final int abc_primary_text_material_light = 0x7f0d007a;
  /**
   * This is a separate entry from the _normal, _pressed and _selected constants near the top. The
   * IDs of these entries are unrelated despite the shared prefix.
   */
  public static final int abc_search_url_text = 0x7f0d007b;
  public static final int abc_secondary_text_material_dark = 0x7f0d007c;
  public static final int abc_secondary_text_material_light = 0x7f0d007d;
  public static final int switch_thumb_material_dark = 0x7f0d007e;
  public static final int switch_thumb_material_light = 0x7f0d007f;
}
