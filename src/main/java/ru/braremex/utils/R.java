package ru.braremex.utils;

/**
 * Wrapper for ru.braremex.R to show available resources in IDE
 */
public final class R {

  private R() {}

  public static final class layout {
    public static final int dialog_rate = ru.braremex.R.layout.dialog_rate;

    private layout() {}
  }

  public static final class style {
    public static final int Theme_MyCustomLibrary = ru.braremex.R.style.Theme_MyCustomLibrary;

    private style() {}
  }

  public static final class drawable {
    public static final int ic_launcher_background = ru.braremex.R.drawable.ic_launcher_background;
    public static final int ic_launcher_foreground = ru.braremex.R.drawable.ic_launcher_foreground;

    private drawable() {}
  }

  public static final class mipmap {
    public static final int ic_launcher= ru.braremex.R.mipmap.ic_launcher;
    public static final int ic_launcher_round = ru.braremex.R.mipmap.ic_launcher_round;

    private mipmap() {}
  }

  public static final class dimen {

    public static final int divider_float_value = ru.braremex.R.dimen.divider_float_value;
    public static final int image_size = ru.braremex.R.dimen.image_size;
    public static final int item_camera_image_size = ru.braremex.R.dimen.item_camera_image_size;
    public static final int item_list_image_size = ru.braremex.R.dimen.item_list_image_size;
    public static final int change_list_image_size = ru.braremex.R.dimen.change_list_image_size;
    public static final int change_list_image_size_small = ru.braremex.R.dimen.change_list_image_size_small;

    public static final int design_bottom_navigation_margin = ru.braremex.R.dimen.design_bottom_navigation_margin;

    public static final int edittext_text_input_layout_padding = ru.braremex.R.dimen.edittext_text_input_layout_padding;
    public static final int text_margin = ru.braremex.R.dimen.text_margin;
    public static final int activity_horizontal_margin = ru.braremex.R.dimen.activity_horizontal_margin;
    public static final int activity_vertical_margin = ru.braremex.R.dimen.activity_vertical_margin;
    public static final int fab_margin = ru.braremex.R.dimen.fab_margin;
    public static final int textSize_nano = ru.braremex.R.dimen.textSize_nano;
    public static final int textSize_micro = ru.braremex.R.dimen.textSize_micro;
    public static final int textSize_mini = ru.braremex.R.dimen.textSize_mini;
    public static final int textSize_small = ru.braremex.R.dimen.textSize_small;
    public static final int textSize_smaller = ru.braremex.R.dimen.textSize_smaller;
    public static final int textSize_base = ru.braremex.R.dimen.textSize_base;
    public static final int textSize_normal = ru.braremex.R.dimen.textSize_normal;
    public static final int textSize_big = ru.braremex.R.dimen.textSize_big;
    public static final int textSize_bigger = ru.braremex.R.dimen.textSize_bigger;
    public static final int textSize_biggest = ru.braremex.R.dimen.textSize_biggest;

    private dimen() {}
  }

  public static final class color {

    public static final int color_black = ru.braremex.R.color.color_black;
    public static final int color_gray = ru.braremex.R.color.color_gray;
    public static final int colorPrimary = ru.braremex.R.color.colorPrimary;
    public static final int color_text_item = ru.braremex.R.color.color_text_item;
    public static final int white = ru.braremex.R.color.white;
    public static final int purple_200 = ru.braremex.R.color.purple_200;
    public static final int purple_500 = ru.braremex.R.color.purple_500;
    public static final int purple_700 = ru.braremex.R.color.purple_700;
    public static final int teal_200 = ru.braremex.R.color.teal_200;
    public static final int teal_700 = ru.braremex.R.color.teal_700;
    public static final int black = ru.braremex.R.color.black;


    private color() {}
  }


  public static final class string {

    public static final int app_name = ru.braremex.R.string.app_name;
    public static final int no = ru.braremex.R.string.no;
    public static final int ask_later = ru.braremex.R.string.ask_later;
    public static final int write_review = ru.braremex.R.string.write_review;
    public static final int message_check_connection = ru.braremex.R.string.message_check_connection;
    public static final int message_error_data_load = ru.braremex.R.string.message_error_data_load;
    public static final int title_rate = ru.braremex.R.string.title_rate;
    public static final int message_rate = ru.braremex.R.string.message_rate;

    private string() {}
  }

  public static final class id {
    public static final int btnLater = ru.braremex.R.id.btnLater;
    public static final int btnRate = ru.braremex.R.id.btnRate;
    public static final int btnCancel = ru.braremex.R.id.btnCancel;

    public static final int tvTitle = ru.braremex.R.id.tvTitle;
    public static final int tvMessage = ru.braremex.R.id.tvMessage;

    private id() {}
  }



  public static final class xml {
    public static final int backup_rules = ru.braremex.R.xml.backup_rules;
    public static final int data_extraction_rules = ru.braremex.R.xml.data_extraction_rules;


    private xml() {}
  }
}
