package com.zaldemex.nby;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int popup_window_tool_hide = 2130772014;
        public static int popup_window_tool_show = 2130772015;

        private anim() {
        }
    }

    public static final class attr {
        public static int frameColor = 2130903435;
        public static int widthFrame = 2130904117;

        private attr() {
        }
    }

    public static final class font {
        public static int manrope_bold = 2131230720;
        public static int manrope_regular = 2131230721;

        private font() {
        }
    }

    public static final class string {
        public static int Offline = 2131689472;
        public static int Profile = 2131689473;
        public static int app_name = 2131689502;
        public static int cancel = 2131689513;
        public static int coordinate = 2131689539;
        public static int coordinateLocation = 2131689540;
        public static int customChannels = 2131689543;
        public static int day_before = 2131689544;
        public static int delete = 2131689545;
        public static int distance = 2131689550;
        public static int download = 2131689551;
        public static int downloadFailed = 2131689552;
        public static int hour_ago = 2131689564;
        public static int just = 2131689567;
        public static int locationUpdated = 2131689569;
        public static int location_permission_denied = 2131689570;
        public static int mapbox_access_token = 2131689571;

        public static int min_ago = 2131689589;
        public static int month_ago = 2131689590;
        public static int nextPoint = 2131689626;
        public static int noOffline = 2131689627;
        public static int notNetwork = 2131689628;
        public static int offineMap = 2131689630;
        public static int offlineDeleted = 2131689631;
        public static int selectPoint = 2131689653;

        public static int the_day_before_yesterday = 2131689659;
        public static int time_format = 2131689660;
        public static int time_yesterday = 2131689661;
        public static int tools = 2131689662;
        public static int totalDistance = 2131689663;
        public static int update_download_coming = 2131689665;
        public static int update_download_complete = 2131689666;
        public static int update_download_failed = 2131689667;
        public static int update_download_now = 2131689668;
        public static int update_download_progress = 2131689669;
        public static int update_downloading = 2131689670;
        public static int update_file_check_error = 2131689671;
        public static int year_ago = 2131689674;

        public static int yesterday = 2131689675;

        private string() {
        }
    }

    public static final class style {
        public static int Animation_Popup_Window_Tool = 2131755016;
        public static int Theme_FyBeebest_android = 2131755461;
        public static int Theme_FyBeebest_android_Launcher = 2131755462;
        public static int Theme_FyRanger_android = 2131755463;

        private style() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int black1a = 2131034147;
        public static int green = 2131034243;
        public static int launcher_bg = 2131034246;
        public static int purple_200 = 2131034342;
        public static int purple_500 = 2131034343;
        public static int purple_700 = 2131034344;
        public static int teal_200 = 2131034366;
        public static int teal_700 = 2131034367;
        public static int white = 2131034373;

        private color() {
        }
    }

    public static final class mipmap {
        public static int channels_icon_none = 2131558400;
        public static int ic_launcher = 2131558401;
        public static int icon_error = 2131558405;
        public static int icon_map_distance_clear = 2131558406;
        public static int icon_map_distance_revoke = 2131558407;
        public static int icon_map_enlarge = 2131558408;
        public static int icon_map_follow = 2131558409;
        public static int icon_map_guide = 2131558410;
        public static int icon_map_local = 2131558411;
        public static int icon_map_locate = 2131558412;
        public static int icon_map_nail = 2131558413;
        public static int icon_map_other = 2131558414;
        public static int icon_map_other_selected = 2131558415;
        public static int icon_map_point = 2131558416;
        public static int icon_map_pop_place = 2131558417;
        public static int icon_map_pop_rule = 2131558418;
        public static int icon_map_reduce = 2131558419;
        public static int icon_map_tool = 2131558420;
        public static int icon_map_user = 2131558421;
        public static int icon_map_user1 = 2131558422;
        public static int icon_map_user3 = 2131558423;
        public static int icon_nav_back_white = 2131558424;
        public static int icon_nav_down = 2131558425;
        public static int icon_nav_more = 2131558426;
        public static int icon_return = 2131558427;
        public static int img_offlinemaps_lattice = 2131558433;
        public static int nubia_logo = 2131558434;

        private mipmap() {
        }
    }

    public static final class xml {
        public static int filepaths = 2131886081;
        public static int network_security_config = 2131886084;
        public static int provider_paths = 2131886085;

        private xml() {
        }
    }

    public static final class drawable {
        public static int background_gray_button_radius = 2131165271;
        public static int background_gray_radius = 2131165272;
        public static int background_green_radius = 2131165273;
        public static int background_radius = 2131165274;
        public static int background_red_radius = 2131165275;
        public static int background_white_radius = 2131165276;
        public static int bt_radius = 2131165279;
        public static int launch_background = 2131165330;
        public static int return_radius = 2131165400;

        private drawable() {
        }
    }

    public static final class id {
        public static int alert_message = 2131296328;
        public static int btn_delete = 2131296372;
        public static int btn_download = 2131296373;
        public static int button_download = 2131296379;
        public static int channel_view = 2131296387;
        public static int completeRecycler = 2131296400;
        public static int distance_view = 2131296437;
        public static int downloadRecycler = 2131296438;
        public static int download_progress = 2131296439;
        public static int fl_view = 2131296466;
        public static int iv_distance_clear = 2131296518;
        public static int iv_distance_revoke = 2131296519;
        public static int iv_down = 2131296520;
        public static int iv_icon = 2131296521;
        public static int iv_location = 2131296522;
        public static int iv_map_enlarge = 2131296523;
        public static int iv_map_reduce = 2131296524;
        public static int iv_more = 2131296525;
        public static int iv_user_icon = 2131296526;
        public static int ll_empty = 2131296542;
        public static int ll_notNetwork = 2131296543;
        public static int ll_progress = 2131296544;
        public static int ll_user_icon = 2131296546;
        public static int ll_zoom = 2131296547;
        public static int longitude_gone = 2131296551;
        public static int longitude_view = 2131296552;
        public static int mapView = 2131296554;
        public static int map_coordinate_btn_layout = 2131296555;
        public static int map_distance_btn_layout = 2131296556;
        public static int map_marker_item_portrait_iv = 2131296557;
        public static int rl_return = 2131296633;
        public static int rl_title = 2131296634;
        public static int rl_tools = 2131296635;
        public static int tv_cancel = 2131296772;
        public static int tv_channel = 2131296773;
        public static int tv_channel_name = 2131296774;
        public static int tv_channel_value = 2131296775;
        public static int tv_delete = 2131296776;
        public static int tv_distance = 2131296778;
        public static int tv_distance_text = 2131296779;
        public static int tv_distances = 2131296780;
        public static int tv_fail = 2131296781;
        public static int tv_latitude = 2131296782;
        public static int tv_latitude_text = 2131296783;
        public static int tv_longitude = 2131296784;
        public static int tv_longitude_text = 2131296785;
        public static int tv_name = 2131296786;
        public static int tv_progress = 2131296787;
        public static int tv_size = 2131296788;
        public static int tv_time = 2131296789;
        public static int tv_title = 2131296790;
        public static int user_view = 2131296807;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492893;
        public static int activity_map_view = 2131492894;
        public static int activity_mapoffline_view = 2131492895;
        public static int activity_maptools_view = 2131492896;
        public static int activity_offline = 2131492897;
        public static int item_gesture_alert = 2131492923;
        public static int item_offline = 2131492924;
        public static int item_offline_layout = 2131492925;
        public static int layout_custom_view = 2131492926;
        public static int map_marker_item = 2131492942;
        public static int map_tool_kit_layout = 2131492943;

        private layout() {
        }
    }

    public static final class styleable {
        public static int CirclrImageView_frameColor;
        public static int CirclrImageView_widthFrame = 1;
        public static int[] CirclrImageView = {2130903435, 2130904117};

        private styleable() {
        }
    }
}
