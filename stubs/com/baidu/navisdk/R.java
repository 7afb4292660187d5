/*
 * Stand-in for the navigation SDK's R class (the SDK itself can't be had). It keeps only the names
 * that the app's code uses, each pointing at the app's own resource of the kind that the code uses it
 * as: home tile icons, advert default images, the menu shadow and the share image are drawables; the
 * ids read as dimensions name dimensions; the ids used for views name the app's views.
 */
package com.baidu.navisdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        /* advert pager default images */
        public static final int nsdk_drawable_rg_btn_zoom_in_disabled_night = insigma.waybook.shaoxing.R.drawable.advert_default_1;
        public static final int nsdk_drawable_rg_btn_zoom_in_normal = insigma.waybook.shaoxing.R.drawable.advert_default_2;
        public static final int nsdk_drawable_rg_btn_zoom_in_normal_night = insigma.waybook.shaoxing.R.drawable.advert_default_3;
        /* side menu shadow and share image */
        public static final int nsdk_drawable_rg_ic_turn_branch_left_straight = insigma.waybook.shaoxing.R.drawable.home_menu_shadow;
        public static final int nsdk_drawable_rg_fullview_prj_right_selector = insigma.waybook.shaoxing.R.drawable.home_share_image;
        /* home tile icons */
        public static final int nsdk_drawable_rg_bg_zoomin_prj_left_pressed_night = insigma.waybook.shaoxing.R.drawable.home_icon_bus;
        public static final int nsdk_drawable_rg_bg_zoomin_prj_left_pressed = insigma.waybook.shaoxing.R.drawable.home_icon_bike;
        public static final int nsdk_drawable_rg_bg_zoomin_prj_left_normal = insigma.waybook.shaoxing.R.drawable.home_icon_flight;
        public static final int nsdk_drawable_rg_demogps_pause = insigma.waybook.shaoxing.R.drawable.home_icon_train;
        public static final int nsdk_drawable_rg_btn_zoom_out_normal = insigma.waybook.shaoxing.R.drawable.home_icon_taxi;
        public static final int nsdk_drawable_rg_bg_zoomout_prj_center_pressed = insigma.waybook.shaoxing.R.drawable.home_icon_traffic;
        public static final int nsdk_drawable_rg_bg_zoomin_prj_left_normal_night = insigma.waybook.shaoxing.R.drawable.home_icon_barcode;
        public static final int nsdk_drawable_rg_bg_zoomout_prj_center_normal_night = insigma.waybook.shaoxing.R.drawable.home_icon_kuaidi;
        public static final int nsdk_drawable_rg_bg_zoomin_prj_left_selector = insigma.waybook.shaoxing.R.drawable.home_icon_bus_payment;
        public static final int nsdk_drawable_rg_bg_zoomin_prj_left_selector_night = insigma.waybook.shaoxing.R.drawable.home_icon_coach;
        public static final int nsdk_drawable_rg_bg_zoomout_prj_center_selector = insigma.waybook.shaoxing.R.drawable.home_icon_navigation;
        public static final int nsdk_drawable_rg_bg_zoomout_prj_center_selector_night = insigma.waybook.shaoxing.R.drawable.home_icon_nearby;
        public static final int nsdk_drawable_rg_btn_zoom_out_disabled_night = insigma.waybook.shaoxing.R.drawable.home_icon_road;
        public static final int nsdk_drawable_rg_btn_zoom_in_disabled = insigma.waybook.shaoxing.R.drawable.home_icon_park;
        public static final int nsdk_drawable_rg_bg_zoomout_prj_center_normal = insigma.waybook.shaoxing.R.drawable.home_icon_control;
        public static final int nsdk_drawable_rg_bg_space_search_catalog_prj_pressed_night = insigma.waybook.shaoxing.R.drawable.home_icon_accident;
    }

    public static final class id {
        /* read as dimensions by GridItemView and MainActivity */
        public static final int bnav_rg_btn_hud = insigma.waybook.shaoxing.R.dimen.home_grid_spacing;
        public static final int nav_hud_ui = insigma.waybook.shaoxing.R.dimen.home_icon_size_vertical;
        public static final int nav_hud_head_miles = insigma.waybook.shaoxing.R.dimen.home_icon_size_horizontal;
        public static final int nav_hud_turn_icon = insigma.waybook.shaoxing.R.dimen.home_menu_shadow_width;
        public static final int nav_hud_direction = insigma.waybook.shaoxing.R.dimen.home_menu_offset;
    }

    public static final class string {
        /* used as view ids: the container of activity_control and activity_road, the map of activity_park_map */
        public static final int nsdk_string_rg_meter = insigma.waybook.shaoxing.R.id.container;
        public static final int nsdk_string_nav_node_my_position = insigma.waybook.shaoxing.R.id.park_map_view;
    }
}
