package com.lorvolin.crossword.android;

public final class R {
  public static final class styleable {
    public static final int[] AdsAttrs = {
      0x7f010000, 0x7f010001, 0x7f010002
    };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] LoadingImageView = {
      0x7f010004, 0x7f010006, 0x7f010007
    };
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] SignInButton = {
      0x7f010003, 0x7f010005, 0x7f010008
    };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
  }
  public static final class string {
    public static final int app_name=0x7f070000;
    public static final int banner_ad_unit_id=0x7f070001;
    public static final int common_google_play_services_enable_button=0x7f070002;
    public static final int common_google_play_services_enable_text=0x7f070003;
    public static final int common_google_play_services_enable_title=0x7f070004;
    public static final int common_google_play_services_install_button=0x7f070005;
    public static final int common_google_play_services_install_text=0x7f070006;
    public static final int common_google_play_services_install_title=0x7f070007;
    public static final int common_google_play_services_notification_ticker=0x7f070008;
    public static final int common_google_play_services_unknown_issue=0x7f070009;
    public static final int common_google_play_services_unsupported_text=0x7f07000a;
    public static final int common_google_play_services_update_button=0x7f07000b;
    public static final int common_google_play_services_update_text=0x7f07000c;
    public static final int common_google_play_services_update_title=0x7f07000d;
    public static final int common_google_play_services_updating_text=0x7f07000e;
    public static final int common_google_play_services_wear_update_text=0x7f07000f;
    public static final int common_open_on_phone=0x7f070010;
    public static final int common_signin_button_text=0x7f070011;
    public static final int common_signin_button_text_long=0x7f070012;
    public static final int default_web_client_id=0x7f070013;
    public static final int firebase_database_url=0x7f070014;
    public static final int gcm_defaultSenderId=0x7f070015;
    public static final int google_api_key=0x7f070016;
    public static final int google_app_id=0x7f070017;
    public static final int google_crash_reporting_api_key=0x7f070018;
    public static final int google_storage_bucket=0x7f070019;
    public static final int project_id=0x7f07001a;
    public static final int rate_button_maybe=0x7f07001b;
    public static final int rate_button_no=0x7f07001c;
    public static final int rate_button_yes=0x7f07001d;
    public static final int rate_dialog_heading=0x7f07001e;
    public static final int rate_dialog_text=0x7f07001f;
    public static final int rate_dialog_text_top=0x7f070020;
    public static final int s1=0x7f070021;
    public static final int s2=0x7f070022;
    public static final int s3=0x7f070023;
    public static final int s4=0x7f070024;
    public static final int s5=0x7f070025;
    public static final int s6=0x7f070026;
  }
  public static final class integer {
    public static final int google_play_services_version=0x7f050000;
  }
  public static final class id {
    public static final int adjust_height=0x7f040000;
    public static final int adjust_width=0x7f040001;
    public static final int auto=0x7f040002;
    public static final int dark=0x7f040003;
    public static final int icon_only=0x7f040004;
    public static final int light=0x7f040005;
    public static final int none=0x7f040006;
    public static final int rate_buttons=0x7f040007;
    public static final int rate_full_layout=0x7f040008;
    public static final int rate_headings=0x7f040009;
    public static final int rate_maybe=0x7f04000a;
    public static final int rate_no=0x7f04000b;
    public static final int rate_text=0x7f04000c;
    public static final int rate_text_layout=0x7f04000d;
    public static final int rate_text_top=0x7f04000e;
    public static final int rate_yes=0x7f04000f;
    public static final int standard=0x7f040010;
    public static final int wide=0x7f040011;
  }
  public static final class layout {
    public static final int common_full_open_on_phone=0x7f030000;
    public static final int common_google_signin_btn_icon_dark=0x7f030001;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f030002;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f030003;
    public static final int common_google_signin_btn_icon_dark_normal_background=0x7f030004;
    public static final int common_google_signin_btn_icon_disabled=0x7f030005;
    public static final int common_google_signin_btn_icon_light=0x7f030006;
    public static final int common_google_signin_btn_icon_light_focused=0x7f030007;
    public static final int common_google_signin_btn_icon_light_normal=0x7f030008;
    public static final int common_google_signin_btn_icon_light_normal_background=0x7f030009;
    public static final int common_google_signin_btn_text_dark=0x7f03000a;
    public static final int common_google_signin_btn_text_dark_focused=0x7f03000b;
    public static final int common_google_signin_btn_text_dark_normal=0x7f03000c;
    public static final int common_google_signin_btn_text_dark_normal_background=0x7f03000d;
    public static final int common_google_signin_btn_text_disabled=0x7f03000e;
    public static final int common_google_signin_btn_text_light=0x7f03000f;
    public static final int common_google_signin_btn_text_light_focused=0x7f030010;
    public static final int common_google_signin_btn_text_light_normal=0x7f030011;
    public static final int common_google_signin_btn_text_light_normal_background=0x7f030012;
    public static final int googleg_disabled_color_18=0x7f030013;
    public static final int googleg_standard_color_18=0x7f030014;
    public static final int ic_launcher=0x7f030015;
    public static final int ic_launcher_2=0x7f030016;
    public static final int ic_launcher_3=0x7f030017;
    public static final int ic_launcher_4=0x7f030018;
    public static final int ic_launcher_5=0x7f030019;
    public static final int ic_launcher_6=0x7f03001a;
  }
  public static final class drawable {
    public static final int common_google_signin_btn_text_dark=0x7f020000;
    public static final int common_google_signin_btn_text_dark_default=0x7f020001;
    public static final int common_google_signin_btn_text_dark_disabled=0x7f020002;
    public static final int common_google_signin_btn_text_dark_focused=0x7f020003;
    public static final int common_google_signin_btn_text_dark_pressed=0x7f020004;
    public static final int common_google_signin_btn_text_light=0x7f020005;
    public static final int common_google_signin_btn_text_light_default=0x7f020006;
    public static final int common_google_signin_btn_text_light_disabled=0x7f020007;
    public static final int common_google_signin_btn_text_light_focused=0x7f020008;
    public static final int common_google_signin_btn_text_light_pressed=0x7f020009;
    public static final int common_google_signin_btn_tint=0x7f02000a;
    public static final int hint=0x7f02000b;
  }
  public static final class attr {
    public static final int adSize=0x7f010000;
    public static final int adSizes=0x7f010001;
    public static final int adUnitId=0x7f010002;
    public static final int buttonSize=0x7f010003;
    public static final int circleCrop=0x7f010004;
    public static final int colorScheme=0x7f010005;
    public static final int imageAspectRatio=0x7f010006;
    public static final int imageAspectRatioAdjust=0x7f010007;
    public static final int scopeUris=0x7f010008;
  }
  public static final class style {
    public static final int AlertDialogRate=0x7f080000;
    public static final int GdxTheme=0x7f080001;
    public static final int RateTheme=0x7f080002;
    public static final int Theme_IAPTheme=0x7f080003;
  }
  public static final class xml {
    public static final int ratedialog=0x7f060000;
  }
}
