/*
 * Maps layout resource ids to binding classes for fifteen layouts, and maps binding-property ids
 * and view tags back to their names or ids. getDataBinder first turns a resource id into a small
 * local id through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag string before it
 * builds the matching binding. getLayoutId does the reverse trip from a tag string to a resource
 * id through InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. All
 * three tables are static and filled once in static initializers, so lookups only read them.
 * collectDependencies hands back one further mapper from the data binding base adapters library.
 */
package br.com.fenvitia.jshtv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.databinding.ActivityLiveFullscreenBindingImpl;
import br.com.fenvitia.jshtv.databinding.ActivityMainBindingImpl;
import br.com.fenvitia.jshtv.databinding.ActivityPlayerVodBindingImpl;
import br.com.fenvitia.jshtv.databinding.ActivitySplashScreenBindingImpl;
import br.com.fenvitia.jshtv.databinding.DialogPasswordAdultBindingImpl;
import br.com.fenvitia.jshtv.databinding.DialogUpdateBindingImpl;
import br.com.fenvitia.jshtv.databinding.FragmentKidsBindingImpl;
import br.com.fenvitia.jshtv.databinding.FragmentLiveBindingImpl;
import br.com.fenvitia.jshtv.databinding.FragmentSeriesBindingImpl;
import br.com.fenvitia.jshtv.databinding.FragmentSoapBindingImpl;
import br.com.fenvitia.jshtv.databinding.FragmentVodBindingImpl;
import br.com.fenvitia.jshtv.databinding.ItemChannelListPlayerBindingImpl;
import br.com.fenvitia.jshtv.databinding.ItemEpgListPlayerBindingImpl;
import br.com.fenvitia.jshtv.databinding.ItemMainLiveListBindingImpl;
import br.com.fenvitia.jshtv.databinding.ItemMenuPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup here either returns a result, returns a "not found" value (null or 0), or throws
 * when a known layout's root view carries a missing or wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * "layout not handled here"; a new layout needs the next free number and a matching put and case
   * below.
   */
  private static final int LAYOUT_ACTIVITYLIVEFULLSCREEN = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPLAYERVOD = 3;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 4;

  private static final int LAYOUT_DIALOGPASSWORDADULT = 5;

  private static final int LAYOUT_DIALOGUPDATE = 6;

  private static final int LAYOUT_FRAGMENTKIDS = 7;

  private static final int LAYOUT_FRAGMENTLIVE = 8;

  private static final int LAYOUT_FRAGMENTSERIES = 9;

  private static final int LAYOUT_FRAGMENTSOAP = 10;

  private static final int LAYOUT_FRAGMENTVOD = 11;

  private static final int LAYOUT_ITEMCHANNELLISTPLAYER = 12;

  private static final int LAYOUT_ITEMEPGLISTPLAYER = 13;

  private static final int LAYOUT_ITEMMAINLIVELIST = 14;

  private static final int LAYOUT_ITEMMENUPLAYER = 15;

  /**
   * Keys are the R.layout resource ids and values are the local ids 1 to 15; the initial capacity
   * of 15 matches the fifteen puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_fullscreen, LAYOUT_ACTIVITYLIVEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player_vod, LAYOUT_ACTIVITYPLAYERVOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_password_adult, LAYOUT_DIALOGPASSWORDADULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kids, LAYOUT_FRAGMENTKIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series, LAYOUT_FRAGMENTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_soap, LAYOUT_FRAGMENTSOAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vod, LAYOUT_FRAGMENTVOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel_list_player, LAYOUT_ITEMCHANNELLISTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epg_list_player, LAYOUT_ITEMEPGLISTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_live_list, LAYOUT_ITEMMAINLIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_player, LAYOUT_ITEMMENUPLAYER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0, which skips the whole block and ends at the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only a known layout reaches the tag read, so views of other layouts are never asked for a
      // tag; a known layout with no tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLIVEFULLSCREEN: {
          // The tag must equal the string exactly, e.g. "layout/activity_live_fullscreen_0"; a
          // root tagged "layout/activity_main_0" but passed with the fullscreen layout id throws
          // IllegalArgumentException naming the received tag.
          if ("layout/activity_live_fullscreen_0".equals(tag)) {
            return new ActivityLiveFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYERVOD: {
          if ("layout/activity_player_vod_0".equals(tag)) {
            return new ActivityPlayerVodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_vod is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORDADULT: {
          if ("layout/dialog_password_adult_0".equals(tag)) {
            return new DialogPasswordAdultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password_adult is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new DialogUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKIDS: {
          if ("layout/fragment_kids_0".equals(tag)) {
            return new FragmentKidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kids is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIES: {
          if ("layout/fragment_series_0".equals(tag)) {
            return new FragmentSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOAP: {
          if ("layout/fragment_soap_0".equals(tag)) {
            return new FragmentSoapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_soap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOD: {
          if ("layout/fragment_vod_0".equals(tag)) {
            return new FragmentVodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vod is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELLISTPLAYER: {
          if ("layout/item_channel_list_player_0".equals(tag)) {
            return new ItemChannelListPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_list_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPGLISTPLAYER: {
          if ("layout/item_epg_list_player_0".equals(tag)) {
            return new ItemEpgListPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_epg_list_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINLIVELIST: {
          if ("layout/item_main_live_list_0".equals(tag)) {
            return new ItemMainLiveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_live_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUPLAYER: {
          if ("layout/item_menu_player_0".equals(tag)) {
            return new ItemMenuPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids with no entry in INTERNAL_LAYOUT_ID_LOOKUP, since every case
    // above either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout whose first view has a tag still falls through to
      // null, while one whose first view has no tag throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // The HashMap yields null for an unknown tag, and that null is turned into 0 before the value
    // is unboxed into an int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 78 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, from androidx.databinding.library.baseAdapters; its
    // capacity of 1 matches that single add.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property id to name table used by convertBrIdToString; it is loaded on first access.
   */
  private static class InnerBrLookup {
    /**
     * Ids run without gaps from 0 to 78, which makes the 79 entries match the capacity; id 0 maps
     * to "_all" and the names are in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(79);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actualEpg");
      sKeys.put(2, "actualFragment");
      sKeys.put(3, "actualProgramme");
      sKeys.put(4, "actualProgress");
      sKeys.put(5, "authenticationFailed");
      sKeys.put(6, "binding");
      sKeys.put(7, "buffering");
      sKeys.put(8, "categoryChannel");
      sKeys.put(9, "categoryName");
      sKeys.put(10, "channelActualName");
      sKeys.put(11, "channelBarVisible");
      sKeys.put(12, "channelListVisible");
      sKeys.put(13, "channelNum");
      sKeys.put(14, "channelPosition");
      sKeys.put(15, "channelSelector");
      sKeys.put(16, "date");
      sKeys.put(17, "epgDaysVisible");
      sKeys.put(18, "epgTitle");
      sKeys.put(19, "epgVisible");
      sKeys.put(20, "firstCharacter");
      sKeys.put(21, "focusLeft");
      sKeys.put(22, "focused");
      sKeys.put(23, "fourthCharacter");
      sKeys.put(24, "hasFocus");
      sKeys.put(25, "hasTimeshift");
      sKeys.put(26, "icon");
      sKeys.put(27, "iconFocused");
      sKeys.put(28, "iconTile1");
      sKeys.put(29, "iconTile11");
      sKeys.put(30, "iconTile2");
      sKeys.put(31, "iconTile3");
      sKeys.put(32, "iconTile4");
      sKeys.put(33, "iconTile5");
      sKeys.put(34, "iconTile6");
      sKeys.put(35, "iconTile7");
      sKeys.put(36, "iconTile8");
      sKeys.put(37, "iconTile9");
      sKeys.put(38, "iconUrl");
      sKeys.put(39, "listChannelTitle");
      sKeys.put(40, "menuFocus");
      sKeys.put(41, "model");
      sKeys.put(42, "name");
      sKeys.put(43, "nextEpg");
      sKeys.put(44, "playerFullscreen");
      sKeys.put(45, "playerOsdVisible");
      sKeys.put(46, "playing");
      sKeys.put(47, "playingNow");
      sKeys.put(48, "schedule");
      sKeys.put(49, "searchVisible");
      sKeys.put(50, "secondCharacter");
      sKeys.put(51, "showLive");
      sKeys.put(52, "showName");
      sKeys.put(53, "sideMenuExpanded");
      sKeys.put(54, "status");
      sKeys.put(55, "streamIdTile1");
      sKeys.put(56, "streamIdTile11");
      sKeys.put(57, "streamIdTile2");
      sKeys.put(58, "streamIdTile3");
      sKeys.put(59, "streamIdTile4");
      sKeys.put(60, "streamIdTile5");
      sKeys.put(61, "streamIdTile6");
      sKeys.put(62, "streamIdTile7");
      sKeys.put(63, "streamIdTile8");
      sKeys.put(64, "streamIdTile9");
      sKeys.put(65, "thirdCharacter");
      sKeys.put(66, "timeShift");
      sKeys.put(67, "title");
      sKeys.put(68, "titleTile1");
      sKeys.put(69, "titleTile11");
      sKeys.put(70, "titleTile2");
      sKeys.put(71, "titleTile3");
      sKeys.put(72, "titleTile4");
      sKeys.put(73, "titleTile5");
      sKeys.put(74, "titleTile6");
      sKeys.put(75, "titleTile7");
      sKeys.put(76, "titleTile8");
      sKeys.put(77, "titleTile9");
      sKeys.put(78, "viewWithFocus");
    }
  }

  /**
   * Holds the tag to layout id table read by getLayoutId; it is loaded on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so a layout added to
     * one table must be added with the identical tag to the other and to
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_live_fullscreen_0", R.layout.activity_live_fullscreen);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_player_vod_0", R.layout.activity_player_vod);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/dialog_password_adult_0", R.layout.dialog_password_adult);
      sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
      sKeys.put("layout/fragment_kids_0", R.layout.fragment_kids);
      sKeys.put("layout/fragment_live_0", R.layout.fragment_live);
      sKeys.put("layout/fragment_series_0", R.layout.fragment_series);
      sKeys.put("layout/fragment_soap_0", R.layout.fragment_soap);
      sKeys.put("layout/fragment_vod_0", R.layout.fragment_vod);
      sKeys.put("layout/item_channel_list_player_0", R.layout.item_channel_list_player);
      sKeys.put("layout/item_epg_list_player_0", R.layout.item_epg_list_player);
      sKeys.put("layout/item_main_live_list_0", R.layout.item_main_live_list);
      sKeys.put("layout/item_menu_player_0", R.layout.item_menu_player);
    }
  }
}
