/*
 * Turns the root view of an inflated layout into its own typed binding object, and answers the
 * reverse lookups that the data binding runtime asks of a module. Three tables have to agree. The
 * LAYOUT_ constants and INTERNAL_LAYOUT_ID_LOOKUP map each R.layout id to a small local number.
 * The switch in getDataBinder maps that number to one binding class and the exact root tag it
 * demands. InnerLayoutIdLookup maps those same tag strings back to R.layout ids for getLayoutId,
 * while InnerBrLookup maps binding variable ids to their names. Every table is filled by a static
 * initializer, and no method here writes to one afterwards.
 */
package de.obsania.connect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.databinding.ActivityBaseMenuBindingImpl;
import de.obsania.connect.databinding.ActivityBaseToolbarBindingImpl;
import de.obsania.connect.databinding.ActivityEmailOtpBindingImpl;
import de.obsania.connect.databinding.ActivityGenerateDataBindingImpl;
import de.obsania.connect.databinding.ActivitySplashBindingImpl;
import de.obsania.connect.databinding.ActivityWebViewBindingImpl;
import de.obsania.connect.databinding.ActivityWeightscaleTestBindingImpl;
import de.obsania.connect.databinding.ActivityWelcomeBindingImpl;
import de.obsania.connect.databinding.ChooseDeviceFragmentBindingImpl;
import de.obsania.connect.databinding.DifferentDeviceFoundFragmentBindingImpl;
import de.obsania.connect.databinding.FragmentAddGoalButtonsBindingImpl;
import de.obsania.connect.databinding.FragmentAddGoalSliderBindingImpl;
import de.obsania.connect.databinding.FragmentAddGoalValueBindingImpl;
import de.obsania.connect.databinding.FragmentAddMeasurementBindingImpl;
import de.obsania.connect.databinding.FragmentBpUserBindingImpl;
import de.obsania.connect.databinding.FragmentBpdataTransferBindingImpl;
import de.obsania.connect.databinding.FragmentChooseBirthdateBindingImpl;
import de.obsania.connect.databinding.FragmentChooseGenderBindingImpl;
import de.obsania.connect.databinding.FragmentChooseHeightBindingImpl;
import de.obsania.connect.databinding.FragmentChooseUserNameBindingImpl;
import de.obsania.connect.databinding.FragmentChooseWeightBindingImpl;
import de.obsania.connect.databinding.FragmentCreateNewUserBindingImpl;
import de.obsania.connect.databinding.FragmentDashboardBindingImpl;
import de.obsania.connect.databinding.FragmentDegreeOfActivityBindingImpl;
import de.obsania.connect.databinding.FragmentDeviceListBindingImpl;
import de.obsania.connect.databinding.FragmentExportBindingImpl;
import de.obsania.connect.databinding.FragmentFastBlinkBindingImpl;
import de.obsania.connect.databinding.FragmentHeartRateBindingImpl;
import de.obsania.connect.databinding.FragmentHomeBindingImpl;
import de.obsania.connect.databinding.FragmentIntendentUseBindingImpl;
import de.obsania.connect.databinding.FragmentLoginBindingImpl;
import de.obsania.connect.databinding.FragmentManageTrackerScreensBindingImpl;
import de.obsania.connect.databinding.FragmentOptionSedentaryAlarmDetailBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsAccountBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsAgbBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsAlarmDetailBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsAlarmOverviewBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsContactsBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsDatasecurityBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsDeviceConfigBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsDevicesBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsImprintBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsMoreBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsMoreBmiBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsRecordsBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsSedentaryAlarmOverviewBindingImpl;
import de.obsania.connect.databinding.FragmentOptionsSettingsBindingImpl;
import de.obsania.connect.databinding.FragmentPermissionScreenBindingImpl;
import de.obsania.connect.databinding.FragmentPrepareSearchBindingImpl;
import de.obsania.connect.databinding.FragmentRegisterBindingImpl;
import de.obsania.connect.databinding.FragmentSearchBindingImpl;
import de.obsania.connect.databinding.FragmentStatisticDetailBindingImpl;
import de.obsania.connect.databinding.FragmentTrackerDetailBindingImpl;
import de.obsania.connect.databinding.FragmentUserSlotBindingImpl;
import de.obsania.connect.databinding.FragmentWebViewToolbarBindingImpl;
import de.obsania.connect.databinding.FragmentWeightFromScaleBindingImpl;
import de.obsania.connect.databinding.ItemActivityBindingImpl;
import de.obsania.connect.databinding.ItemAlarmDayBindingImpl;
import de.obsania.connect.databinding.ItemBluetoothDeviceBindingImpl;
import de.obsania.connect.databinding.ItemCardFeedbackBindingImpl;
import de.obsania.connect.databinding.ItemCardOverviewBindingImpl;
import de.obsania.connect.databinding.ItemCardSlideshowBindingImpl;
import de.obsania.connect.databinding.ItemCardTutorialBindingImpl;
import de.obsania.connect.databinding.ItemCardValueBindingImpl;
import de.obsania.connect.databinding.ItemCardValueDayBindingImpl;
import de.obsania.connect.databinding.ItemChooseActionViewBindingImpl;
import de.obsania.connect.databinding.ItemChooseDeviceBindingImpl;
import de.obsania.connect.databinding.ItemDegreeOfActivityBindingImpl;
import de.obsania.connect.databinding.ItemDeleteMeasurementBindingImpl;
import de.obsania.connect.databinding.ItemDeviceRecommendationBindingImpl;
import de.obsania.connect.databinding.ItemHeaderImageBindingImpl;
import de.obsania.connect.databinding.ItemHeaderImageTextBindingImpl;
import de.obsania.connect.databinding.ItemHeaderTextBindingImpl;
import de.obsania.connect.databinding.ItemInfoPagerBindingImpl;
import de.obsania.connect.databinding.ItemManageUserSlotBindingImpl;
import de.obsania.connect.databinding.ItemOptionsAlarmOverviewBindingImpl;
import de.obsania.connect.databinding.ItemSelectableViewBindingImpl;
import de.obsania.connect.databinding.ItemSettingsToggleBindingImpl;
import de.obsania.connect.databinding.ItemSlideshowcardItemBindingImpl;
import de.obsania.connect.databinding.ItemUserSlotBindingImpl;
import de.obsania.connect.databinding.ItemValueTableBindingImpl;
import de.obsania.connect.databinding.ItemWeightTestBindingImpl;
import de.obsania.connect.databinding.ItemWelcomePagerBindingImpl;
import de.obsania.connect.databinding.ManageUserSlotFragmentBindingImpl;
import de.obsania.connect.databinding.OptionsAccountRowBindingImpl;
import de.obsania.connect.databinding.OptionsDevicesRowBindingImpl;
import de.obsania.connect.databinding.OptionsDevicesTypeIconsBindingImpl;
import de.obsania.connect.databinding.OptionsOpenlinkRowBindingImpl;
import de.obsania.connect.databinding.OptionsRecordsRowBindingImpl;
import de.obsania.connect.databinding.OptionsSettingsRowBindingImpl;
import de.obsania.connect.databinding.ToolbarBindingImpl;
import de.obsania.connect.databinding.ToolbarMenuLogoBindingImpl;
import de.obsania.connect.databinding.ToolbarMenuTitleBindingImpl;
import de.obsania.connect.databinding.ViewSwipeRefreshHeaderBindingImpl;
import de.obsania.connect.databinding.ViewTwinButtonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own, since all lookup data is static. Any number of mapper
 * objects therefore share the same tables and give the same answers. collectDependencies hands out
 * fresh instances of two other mappers rather than holding on to them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads 0 as "not a layout of this mapper", so no constant may be 0 or
   * negative. Each value must also be distinct, because two equal constants used as switch case
   * labels would not compile.
   */
  private static final int LAYOUT_ACTIVITYBASEMENU = 1;

  private static final int LAYOUT_ACTIVITYBASETOOLBAR = 2;

  private static final int LAYOUT_ACTIVITYEMAILOTP = 3;

  private static final int LAYOUT_ACTIVITYGENERATEDATA = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 6;

  private static final int LAYOUT_ACTIVITYWEIGHTSCALETEST = 7;

  private static final int LAYOUT_ACTIVITYWELCOME = 8;

  /**
   * Numbering follows the alphabetical order of the layout names in the static block rather than
   * any grouping by kind. choose_device_fragment gets 9 and sits between the activity_ layouts (1
   * to 8) and the fragment_ layouts (11 onward).
   */
  private static final int LAYOUT_CHOOSEDEVICEFRAGMENT = 9;

  private static final int LAYOUT_DIFFERENTDEVICEFOUNDFRAGMENT = 10;

  private static final int LAYOUT_FRAGMENTADDGOALBUTTONS = 11;

  private static final int LAYOUT_FRAGMENTADDGOALSLIDER = 12;

  private static final int LAYOUT_FRAGMENTADDGOALVALUE = 13;

  private static final int LAYOUT_FRAGMENTADDMEASUREMENT = 14;

  /**
   * Declared before LAYOUT_FRAGMENTBPUSER, yet it holds the larger value, 16. Only the values
   * matter here. They match the order of the puts, where fragment_bp_user (15) comes before
   * fragment_bpdata_transfer (16).
   */
  private static final int LAYOUT_FRAGMENTBPDATATRANSFER = 16;

  /**
   * Holds 15 even though it is declared after the constant for 16. Reordering these declarations
   * changes nothing, but swapping their values would still work only if the put calls and switch
   * cases use the constant names, which they do.
   */
  private static final int LAYOUT_FRAGMENTBPUSER = 15;

  private static final int LAYOUT_FRAGMENTCHOOSEBIRTHDATE = 17;

  private static final int LAYOUT_FRAGMENTCHOOSEGENDER = 18;

  private static final int LAYOUT_FRAGMENTCHOOSEHEIGHT = 19;

  private static final int LAYOUT_FRAGMENTCHOOSEUSERNAME = 20;

  private static final int LAYOUT_FRAGMENTCHOOSEWEIGHT = 21;

  private static final int LAYOUT_FRAGMENTCREATENEWUSER = 22;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 23;

  private static final int LAYOUT_FRAGMENTDEGREEOFACTIVITY = 24;

  private static final int LAYOUT_FRAGMENTDEVICELIST = 25;

  private static final int LAYOUT_FRAGMENTEXPORT = 26;

  private static final int LAYOUT_FRAGMENTFASTBLINK = 27;

  private static final int LAYOUT_FRAGMENTHEARTRATE = 28;

  private static final int LAYOUT_FRAGMENTHOME = 29;

  private static final int LAYOUT_FRAGMENTINTENDENTUSE = 30;

  private static final int LAYOUT_FRAGMENTLOGIN = 31;

  private static final int LAYOUT_FRAGMENTMANAGETRACKERSCREENS = 32;

  /**
   * The sequence jumps here from 32 to 34. Number 33 belongs to
   * LAYOUT_FRAGMENTOPTIONSEDENTARYALARMDETAIL further down, whose layout
   * fragment_option_sedentary_alarm_detail sorts before every fragment_options_ name.
   */
  private static final int LAYOUT_FRAGMENTOPTIONSACCOUNT = 34;

  private static final int LAYOUT_FRAGMENTOPTIONSAGB = 35;

  private static final int LAYOUT_FRAGMENTOPTIONSALARMDETAIL = 36;

  private static final int LAYOUT_FRAGMENTOPTIONSALARMOVERVIEW = 37;

  private static final int LAYOUT_FRAGMENTOPTIONSCONTACTS = 38;

  private static final int LAYOUT_FRAGMENTOPTIONSDATASECURITY = 39;

  private static final int LAYOUT_FRAGMENTOPTIONSDEVICECONFIG = 40;

  private static final int LAYOUT_FRAGMENTOPTIONSDEVICES = 41;

  /**
   * This constant and LAYOUT_FRAGMENTOPTIONSSEDENTARYALARMOVERVIEW (46) differ by a single letter.
   * They name different layouts: 33 is fragment_option_sedentary_alarm_detail and 46 is
   * fragment_options_sedentary_alarm_overview. Mixing them up would bind the wrong class, or throw
   * on the tag check.
   */
  private static final int LAYOUT_FRAGMENTOPTIONSEDENTARYALARMDETAIL = 33;

  private static final int LAYOUT_FRAGMENTOPTIONSIMPRINT = 42;

  private static final int LAYOUT_FRAGMENTOPTIONSMORE = 43;

  private static final int LAYOUT_FRAGMENTOPTIONSMOREBMI = 44;

  private static final int LAYOUT_FRAGMENTOPTIONSRECORDS = 45;

  private static final int LAYOUT_FRAGMENTOPTIONSSEDENTARYALARMOVERVIEW = 46;

  private static final int LAYOUT_FRAGMENTOPTIONSSETTINGS = 47;

  private static final int LAYOUT_FRAGMENTPERMISSIONSCREEN = 48;

  private static final int LAYOUT_FRAGMENTPREPARESEARCH = 49;

  private static final int LAYOUT_FRAGMENTREGISTER = 50;

  private static final int LAYOUT_FRAGMENTSEARCH = 51;

  private static final int LAYOUT_FRAGMENTSTATISTICDETAIL = 52;

  private static final int LAYOUT_FRAGMENTTRACKERDETAIL = 53;

  private static final int LAYOUT_FRAGMENTUSERSLOT = 54;

  private static final int LAYOUT_FRAGMENTWEBVIEWTOOLBAR = 55;

  private static final int LAYOUT_FRAGMENTWEIGHTFROMSCALE = 56;

  /**
   * Numbers 57 to 83 cover the item_ layouts, and 84 onward covers the remaining names in
   * alphabetical order: manage_, options_, toolbar and view_.
   */
  private static final int LAYOUT_ITEMACTIVITY = 57;

  private static final int LAYOUT_ITEMALARMDAY = 58;

  private static final int LAYOUT_ITEMBLUETOOTHDEVICE = 59;

  private static final int LAYOUT_ITEMCARDFEEDBACK = 60;

  private static final int LAYOUT_ITEMCARDOVERVIEW = 61;

  private static final int LAYOUT_ITEMCARDSLIDESHOW = 62;

  private static final int LAYOUT_ITEMCARDTUTORIAL = 63;

  private static final int LAYOUT_ITEMCARDVALUE = 64;

  private static final int LAYOUT_ITEMCARDVALUEDAY = 65;

  private static final int LAYOUT_ITEMCHOOSEACTIONVIEW = 66;

  private static final int LAYOUT_ITEMCHOOSEDEVICE = 67;

  private static final int LAYOUT_ITEMDEGREEOFACTIVITY = 68;

  private static final int LAYOUT_ITEMDELETEMEASUREMENT = 69;

  private static final int LAYOUT_ITEMDEVICERECOMMENDATION = 70;

  private static final int LAYOUT_ITEMHEADERIMAGE = 71;

  private static final int LAYOUT_ITEMHEADERIMAGETEXT = 72;

  private static final int LAYOUT_ITEMHEADERTEXT = 73;

  private static final int LAYOUT_ITEMINFOPAGER = 74;

  private static final int LAYOUT_ITEMMANAGEUSERSLOT = 75;

  private static final int LAYOUT_ITEMOPTIONSALARMOVERVIEW = 76;

  private static final int LAYOUT_ITEMSELECTABLEVIEW = 77;

  private static final int LAYOUT_ITEMSETTINGSTOGGLE = 78;

  private static final int LAYOUT_ITEMSLIDESHOWCARDITEM = 79;

  private static final int LAYOUT_ITEMUSERSLOT = 80;

  private static final int LAYOUT_ITEMVALUETABLE = 81;

  private static final int LAYOUT_ITEMWEIGHTTEST = 82;

  private static final int LAYOUT_ITEMWELCOMEPAGER = 83;

  /**
   * manage_user_slot_fragment gets 84 because its name sorts after every item_ name. It is a
   * separate layout from fragment_user_slot (54) and from item_manage_user_slot (75), each with
   * its own binding class.
   */
  private static final int LAYOUT_MANAGEUSERSLOTFRAGMENT = 84;

  private static final int LAYOUT_OPTIONSACCOUNTROW = 85;

  private static final int LAYOUT_OPTIONSDEVICESROW = 86;

  private static final int LAYOUT_OPTIONSDEVICESTYPEICONS = 87;

  private static final int LAYOUT_OPTIONSOPENLINKROW = 88;

  private static final int LAYOUT_OPTIONSRECORDSROW = 89;

  private static final int LAYOUT_OPTIONSSETTINGSROW = 90;

  private static final int LAYOUT_TOOLBAR = 91;

  private static final int LAYOUT_TOOLBARMENULOGO = 92;

  private static final int LAYOUT_TOOLBARMENUTITLE = 93;

  private static final int LAYOUT_VIEWSWIPEREFRESHHEADER = 94;

  /**
   * This is the highest local number. With values 1 through 95 each used exactly once, there are
   * 95 layouts, which matches the initial capacity passed to INTERNAL_LAYOUT_ID_LOOKUP and to
   * InnerLayoutIdLookup. A new layout would take 96 and needs entries in all three tables as well
   * as a switch case.
   */
  private static final int LAYOUT_VIEWTWINBUTTON = 95;

  /**
   * Keys are R.layout resource ids, which are large and not consecutive, and values are the local
   * numbers 1 to 95. SparseIntArray keeps its keys sorted and finds them by binary search, so a
   * lookup among 95 keys takes about seven comparisons. The 95 only sizes the first allocation and
   * is not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(95);

  static {
    // Runs once, when the class is initialized, so the array is full before any getDataBinder call
    // can read it. The order of the puts does not affect lookups because SparseIntArray sorts keys
    // itself. A second put for the same R.layout id would silently replace the earlier local
    // number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_menu, LAYOUT_ACTIVITYBASEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_toolbar, LAYOUT_ACTIVITYBASETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_otp, LAYOUT_ACTIVITYEMAILOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generate_data, LAYOUT_ACTIVITYGENERATEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weightscale_test, LAYOUT_ACTIVITYWEIGHTSCALETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_device_fragment, LAYOUT_CHOOSEDEVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.different_device_found_fragment, LAYOUT_DIFFERENTDEVICEFOUNDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_goal_buttons, LAYOUT_FRAGMENTADDGOALBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_goal_slider, LAYOUT_FRAGMENTADDGOALSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_goal_value, LAYOUT_FRAGMENTADDGOALVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_measurement, LAYOUT_FRAGMENTADDMEASUREMENT);
    // The pair of bp layouts is registered as 15 then 16, following their names. The declarations
    // above list them the other way round, which is why the values, not the declaration order,
    // must be checked when editing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bp_user, LAYOUT_FRAGMENTBPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bpdata_transfer, LAYOUT_FRAGMENTBPDATATRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_birthdate, LAYOUT_FRAGMENTCHOOSEBIRTHDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_gender, LAYOUT_FRAGMENTCHOOSEGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_height, LAYOUT_FRAGMENTCHOOSEHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_user_name, LAYOUT_FRAGMENTCHOOSEUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_weight, LAYOUT_FRAGMENTCHOOSEWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_new_user, LAYOUT_FRAGMENTCREATENEWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_degree_of_activity, LAYOUT_FRAGMENTDEGREEOFACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list, LAYOUT_FRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_export, LAYOUT_FRAGMENTEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fast_blink, LAYOUT_FRAGMENTFASTBLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heart_rate, LAYOUT_FRAGMENTHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intendent_use, LAYOUT_FRAGMENTINTENDENTUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_tracker_screens, LAYOUT_FRAGMENTMANAGETRACKERSCREENS);
    // Registers local number 33 between 32 and 34 in put order, matching where fragment_option_
    // sorts against fragment_options_.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_option_sedentary_alarm_detail, LAYOUT_FRAGMENTOPTIONSEDENTARYALARMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_account, LAYOUT_FRAGMENTOPTIONSACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_agb, LAYOUT_FRAGMENTOPTIONSAGB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_alarm_detail, LAYOUT_FRAGMENTOPTIONSALARMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_alarm_overview, LAYOUT_FRAGMENTOPTIONSALARMOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_contacts, LAYOUT_FRAGMENTOPTIONSCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_datasecurity, LAYOUT_FRAGMENTOPTIONSDATASECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_device_config, LAYOUT_FRAGMENTOPTIONSDEVICECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_devices, LAYOUT_FRAGMENTOPTIONSDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_imprint, LAYOUT_FRAGMENTOPTIONSIMPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_more, LAYOUT_FRAGMENTOPTIONSMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_more_bmi, LAYOUT_FRAGMENTOPTIONSMOREBMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_records, LAYOUT_FRAGMENTOPTIONSRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_sedentary_alarm_overview, LAYOUT_FRAGMENTOPTIONSSEDENTARYALARMOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_settings, LAYOUT_FRAGMENTOPTIONSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_screen, LAYOUT_FRAGMENTPERMISSIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prepare_search, LAYOUT_FRAGMENTPREPARESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statistic_detail, LAYOUT_FRAGMENTSTATISTICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracker_detail, LAYOUT_FRAGMENTTRACKERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_slot, LAYOUT_FRAGMENTUSERSLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view_toolbar, LAYOUT_FRAGMENTWEBVIEWTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weight_from_scale, LAYOUT_FRAGMENTWEIGHTFROMSCALE);
    // Row layouts follow the same rule. For example, R.layout.item_activity maps to 57, and 57
    // selects the LAYOUT_ITEMACTIVITY case, which builds ItemActivityBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity, LAYOUT_ITEMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alarm_day, LAYOUT_ITEMALARMDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bluetooth_device, LAYOUT_ITEMBLUETOOTHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_feedback, LAYOUT_ITEMCARDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_overview, LAYOUT_ITEMCARDOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_slideshow, LAYOUT_ITEMCARDSLIDESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_tutorial, LAYOUT_ITEMCARDTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_value, LAYOUT_ITEMCARDVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_value_day, LAYOUT_ITEMCARDVALUEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_action_view, LAYOUT_ITEMCHOOSEACTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_device, LAYOUT_ITEMCHOOSEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_degree_of_activity, LAYOUT_ITEMDEGREEOFACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delete_measurement, LAYOUT_ITEMDELETEMEASUREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_recommendation, LAYOUT_ITEMDEVICERECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_image, LAYOUT_ITEMHEADERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_image_text, LAYOUT_ITEMHEADERIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_text, LAYOUT_ITEMHEADERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_pager, LAYOUT_ITEMINFOPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manage_user_slot, LAYOUT_ITEMMANAGEUSERSLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_options_alarm_overview, LAYOUT_ITEMOPTIONSALARMOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selectable_view, LAYOUT_ITEMSELECTABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_toggle, LAYOUT_ITEMSETTINGSTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slideshowcard_item, LAYOUT_ITEMSLIDESHOWCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_slot, LAYOUT_ITEMUSERSLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_value_table, LAYOUT_ITEMVALUETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weight_test, LAYOUT_ITEMWEIGHTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welcome_pager, LAYOUT_ITEMWELCOMEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_user_slot_fragment, LAYOUT_MANAGEUSERSLOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_account_row, LAYOUT_OPTIONSACCOUNTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_devices_row, LAYOUT_OPTIONSDEVICESROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_devices_type_icons, LAYOUT_OPTIONSDEVICESTYPEICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_openlink_row, LAYOUT_OPTIONSOPENLINKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_records_row, LAYOUT_OPTIONSRECORDSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_settings_row, LAYOUT_OPTIONSSETTINGSROW);
    // The layout named just toolbar maps to 91. Its tag string, "layout/toolbar_0", is the
    // shortest one the switch compares against.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_menu_logo, LAYOUT_TOOLBARMENULOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_menu_title, LAYOUT_TOOLBARMENUTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_swipe_refresh_header, LAYOUT_VIEWSWIPEREFRESHHEADER);
    // A layout missing from this block gets 0 from the lookup. getDataBinder then returns null for
    // it even when a switch case and an InnerLayoutIdLookup entry exist, so all three must be
    // added together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_twin_button, LAYOUT_VIEWTWINBUTTON);
  }

  /**
   * Builds a binding for a layout with one root view. It resolves the R.layout id to a local
   * number, requires a non-null root tag, and then lets the matching case compare the tag and
   * construct the binding. The component argument is passed straight into the binding constructor.
   * Each call creates a new binding object, and nothing is cached here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home resolves to 29. An id that belongs to another module, or
    // any id never put into the array, resolves to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips the tag checks entirely and falls through to the null return at the end.
    // That null tells the caller this mapper has no binding for the id, rather than signalling an
    // error.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, and every case compares against this same object.
      final Object tag = view.getTag();
      // This check comes before the switch, so any registered layout whose root view carries no
      // tag throws a RuntimeException, whichever layout it is. An unregistered id never reaches
      // this point and gets null instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 95 cases does the same two steps. It compares the tag exactly against
      // "layout/<name>_0" and constructs the binding on a match, or throws
      // IllegalArgumentException otherwise. Calling equals on the string constant means a tag of
      // another type, such as an Integer, simply fails the match and reaches the throw instead of
      // causing a cast error.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYBASEMENU: {
          // For example, the tag "layout/activity_base_menu_0" yields a new
          // ActivityBaseMenuBindingImpl. The tag "layout/activity_base_menu_1" fails this exact
          // comparison and goes to the throw below.
          if ("layout/activity_base_menu_0".equals(tag)) {
            return new ActivityBaseMenuBindingImpl(component, view);
          }
          // A registered layout with the wrong tag is treated as an error, not as a miss. The
          // message names the layout and appends the received tag through string concatenation,
          // for example "The tag for activity_base_menu is invalid. Received:
          // layout/activity_base_menu_1".
          throw new IllegalArgumentException("The tag for activity_base_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASETOOLBAR: {
          if ("layout/activity_base_toolbar_0".equals(tag)) {
            return new ActivityBaseToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_toolbar is invalid. Received: " + tag);
        }
        // The accepted string "layout/activity_email_otp_0" is also the key that
        // InnerLayoutIdLookup maps to R.layout.activity_email_otp. Any tag accepted here therefore
        // leads through getLayoutId back to this same case.
        case  LAYOUT_ACTIVITYEMAILOTP: {
          if ("layout/activity_email_otp_0".equals(tag)) {
            return new ActivityEmailOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERATEDATA: {
          if ("layout/activity_generate_data_0".equals(tag)) {
            return new ActivityGenerateDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generate_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEIGHTSCALETEST: {
          if ("layout/activity_weightscale_test_0".equals(tag)) {
            return new ActivityWeightscaleTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weightscale_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // Layouts whose names end in _fragment are handled exactly like the fragment_ ones. The
        // only difference is where their local number falls in the sorted order.
        case  LAYOUT_CHOOSEDEVICEFRAGMENT: {
          if ("layout/choose_device_fragment_0".equals(tag)) {
            return new ChooseDeviceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_device_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIFFERENTDEVICEFOUNDFRAGMENT: {
          if ("layout/different_device_found_fragment_0".equals(tag)) {
            return new DifferentDeviceFoundFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for different_device_found_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDGOALBUTTONS: {
          if ("layout/fragment_add_goal_buttons_0".equals(tag)) {
            return new FragmentAddGoalButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_goal_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDGOALSLIDER: {
          if ("layout/fragment_add_goal_slider_0".equals(tag)) {
            return new FragmentAddGoalSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_goal_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDGOALVALUE: {
          if ("layout/fragment_add_goal_value_0".equals(tag)) {
            return new FragmentAddGoalValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_goal_value is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDMEASUREMENT: {
          if ("layout/fragment_add_measurement_0".equals(tag)) {
            return new FragmentAddMeasurementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_measurement is invalid. Received: " + tag);
        }
        // Java matches cases by value, so their order in the switch does not matter. This case
        // (15) is placed before LAYOUT_FRAGMENTBPDATATRANSFER (16), in line with the put order.
        case  LAYOUT_FRAGMENTBPUSER: {
          if ("layout/fragment_bp_user_0".equals(tag)) {
            return new FragmentBpUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bp_user is invalid. Received: " + tag);
        }
        // The accepted tag is "layout/fragment_bpdata_transfer_0", not
        // "layout/fragment_bp_data_transfer_0". The comparison is exact, so it must be spelled as
        // the layout name is.
        case  LAYOUT_FRAGMENTBPDATATRANSFER: {
          if ("layout/fragment_bpdata_transfer_0".equals(tag)) {
            return new FragmentBpdataTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bpdata_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEBIRTHDATE: {
          if ("layout/fragment_choose_birthdate_0".equals(tag)) {
            return new FragmentChooseBirthdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_birthdate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEGENDER: {
          if ("layout/fragment_choose_gender_0".equals(tag)) {
            return new FragmentChooseGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEHEIGHT: {
          if ("layout/fragment_choose_height_0".equals(tag)) {
            return new FragmentChooseHeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_height is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEUSERNAME: {
          if ("layout/fragment_choose_user_name_0".equals(tag)) {
            return new FragmentChooseUserNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_user_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEWEIGHT: {
          if ("layout/fragment_choose_weight_0".equals(tag)) {
            return new FragmentChooseWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATENEWUSER: {
          if ("layout/fragment_create_new_user_0".equals(tag)) {
            return new FragmentCreateNewUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_new_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEGREEOFACTIVITY: {
          if ("layout/fragment_degree_of_activity_0".equals(tag)) {
            return new FragmentDegreeOfActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_degree_of_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICELIST: {
          if ("layout/fragment_device_list_0".equals(tag)) {
            return new FragmentDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPORT: {
          if ("layout/fragment_export_0".equals(tag)) {
            return new FragmentExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_export is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFASTBLINK: {
          if ("layout/fragment_fast_blink_0".equals(tag)) {
            return new FragmentFastBlinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fast_blink is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEARTRATE: {
          if ("layout/fragment_heart_rate_0".equals(tag)) {
            return new FragmentHeartRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heart_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTENDENTUSE: {
          if ("layout/fragment_intendent_use_0".equals(tag)) {
            return new FragmentIntendentUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intendent_use is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGETRACKERSCREENS: {
          if ("layout/fragment_manage_tracker_screens_0".equals(tag)) {
            return new FragmentManageTrackerScreensBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_tracker_screens is invalid. Received: " + tag);
        }
        // The case for local number 33 sits between 32 and 34, which keeps the switch in the same
        // order as the puts. It accepts only the fragment_option_ tag, never a fragment_options_
        // one.
        case  LAYOUT_FRAGMENTOPTIONSEDENTARYALARMDETAIL: {
          if ("layout/fragment_option_sedentary_alarm_detail_0".equals(tag)) {
            return new FragmentOptionSedentaryAlarmDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_option_sedentary_alarm_detail is invalid. Received: " + tag);
        }
        // From here on the fragment_options_ layouts take 34 to 47, in alphabetical order, with
        // the one-letter-shorter fragment_option_ entry already handled above.
        case  LAYOUT_FRAGMENTOPTIONSACCOUNT: {
          if ("layout/fragment_options_account_0".equals(tag)) {
            return new FragmentOptionsAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSAGB: {
          if ("layout/fragment_options_agb_0".equals(tag)) {
            return new FragmentOptionsAgbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_agb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSALARMDETAIL: {
          if ("layout/fragment_options_alarm_detail_0".equals(tag)) {
            return new FragmentOptionsAlarmDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_alarm_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSALARMOVERVIEW: {
          if ("layout/fragment_options_alarm_overview_0".equals(tag)) {
            return new FragmentOptionsAlarmOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_alarm_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSCONTACTS: {
          if ("layout/fragment_options_contacts_0".equals(tag)) {
            return new FragmentOptionsContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSDATASECURITY: {
          if ("layout/fragment_options_datasecurity_0".equals(tag)) {
            return new FragmentOptionsDatasecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_datasecurity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSDEVICECONFIG: {
          if ("layout/fragment_options_device_config_0".equals(tag)) {
            return new FragmentOptionsDeviceConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_device_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSDEVICES: {
          if ("layout/fragment_options_devices_0".equals(tag)) {
            return new FragmentOptionsDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSIMPRINT: {
          if ("layout/fragment_options_imprint_0".equals(tag)) {
            return new FragmentOptionsImprintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_imprint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSMORE: {
          if ("layout/fragment_options_more_0".equals(tag)) {
            return new FragmentOptionsMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSMOREBMI: {
          if ("layout/fragment_options_more_bmi_0".equals(tag)) {
            return new FragmentOptionsMoreBmiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_more_bmi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSRECORDS: {
          if ("layout/fragment_options_records_0".equals(tag)) {
            return new FragmentOptionsRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_records is invalid. Received: " + tag);
        }
        // This case is separate from LAYOUT_FRAGMENTOPTIONSEDENTARYALARMDETAIL. A view tagged
        // "layout/fragment_option_sedentary_alarm_detail_0" that arrives with this layout's id
        // would throw here.
        case  LAYOUT_FRAGMENTOPTIONSSEDENTARYALARMOVERVIEW: {
          if ("layout/fragment_options_sedentary_alarm_overview_0".equals(tag)) {
            return new FragmentOptionsSedentaryAlarmOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_sedentary_alarm_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONSSETTINGS: {
          if ("layout/fragment_options_settings_0".equals(tag)) {
            return new FragmentOptionsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONSCREEN: {
          if ("layout/fragment_permission_screen_0".equals(tag)) {
            return new FragmentPermissionScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREPARESEARCH: {
          if ("layout/fragment_prepare_search_0".equals(tag)) {
            return new FragmentPrepareSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prepare_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATISTICDETAIL: {
          if ("layout/fragment_statistic_detail_0".equals(tag)) {
            return new FragmentStatisticDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKERDETAIL: {
          if ("layout/fragment_tracker_detail_0".equals(tag)) {
            return new FragmentTrackerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracker_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSLOT: {
          if ("layout/fragment_user_slot_0".equals(tag)) {
            return new FragmentUserSlotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_slot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEWTOOLBAR: {
          if ("layout/fragment_web_view_toolbar_0".equals(tag)) {
            return new FragmentWebViewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEIGHTFROMSCALE: {
          if ("layout/fragment_weight_from_scale_0".equals(tag)) {
            return new FragmentWeightFromScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weight_from_scale is invalid. Received: " + tag);
        }
        // The row layouts start here. Each inflated row gets a fresh ItemActivityBindingImpl,
        // because this method keeps no pool or cache of bindings.
        case  LAYOUT_ITEMACTIVITY: {
          if ("layout/item_activity_0".equals(tag)) {
            return new ItemActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALARMDAY: {
          if ("layout/item_alarm_day_0".equals(tag)) {
            return new ItemAlarmDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alarm_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLUETOOTHDEVICE: {
          if ("layout/item_bluetooth_device_0".equals(tag)) {
            return new ItemBluetoothDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bluetooth_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDFEEDBACK: {
          if ("layout/item_card_feedback_0".equals(tag)) {
            return new ItemCardFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDOVERVIEW: {
          if ("layout/item_card_overview_0".equals(tag)) {
            return new ItemCardOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDSLIDESHOW: {
          if ("layout/item_card_slideshow_0".equals(tag)) {
            return new ItemCardSlideshowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_slideshow is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDTUTORIAL: {
          if ("layout/item_card_tutorial_0".equals(tag)) {
            return new ItemCardTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDVALUE: {
          if ("layout/item_card_value_0".equals(tag)) {
            return new ItemCardValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_value is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDVALUEDAY: {
          if ("layout/item_card_value_day_0".equals(tag)) {
            return new ItemCardValueDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_value_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEACTIONVIEW: {
          if ("layout/item_choose_action_view_0".equals(tag)) {
            return new ItemChooseActionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_action_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEDEVICE: {
          if ("layout/item_choose_device_0".equals(tag)) {
            return new ItemChooseDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEGREEOFACTIVITY: {
          if ("layout/item_degree_of_activity_0".equals(tag)) {
            return new ItemDegreeOfActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_degree_of_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELETEMEASUREMENT: {
          if ("layout/item_delete_measurement_0".equals(tag)) {
            return new ItemDeleteMeasurementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delete_measurement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICERECOMMENDATION: {
          if ("layout/item_device_recommendation_0".equals(tag)) {
            return new ItemDeviceRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERIMAGE: {
          if ("layout/item_header_image_0".equals(tag)) {
            return new ItemHeaderImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERIMAGETEXT: {
          if ("layout/item_header_image_text_0".equals(tag)) {
            return new ItemHeaderImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_image_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERTEXT: {
          if ("layout/item_header_text_0".equals(tag)) {
            return new ItemHeaderTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFOPAGER: {
          if ("layout/item_info_pager_0".equals(tag)) {
            return new ItemInfoPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_info_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMANAGEUSERSLOT: {
          if ("layout/item_manage_user_slot_0".equals(tag)) {
            return new ItemManageUserSlotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_manage_user_slot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTIONSALARMOVERVIEW: {
          if ("layout/item_options_alarm_overview_0".equals(tag)) {
            return new ItemOptionsAlarmOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_options_alarm_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTABLEVIEW: {
          if ("layout/item_selectable_view_0".equals(tag)) {
            return new ItemSelectableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selectable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSTOGGLE: {
          if ("layout/item_settings_toggle_0".equals(tag)) {
            return new ItemSettingsToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_toggle is invalid. Received: " + tag);
        }
        // The tag uses the layout name as written, "item_slideshowcard_item", while the binding
        // class is ItemSlideshowcardItemBindingImpl. Both must match their entries in
        // InnerLayoutIdLookup exactly.
        case  LAYOUT_ITEMSLIDESHOWCARDITEM: {
          if ("layout/item_slideshowcard_item_0".equals(tag)) {
            return new ItemSlideshowcardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_slideshowcard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERSLOT: {
          if ("layout/item_user_slot_0".equals(tag)) {
            return new ItemUserSlotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_slot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVALUETABLE: {
          if ("layout/item_value_table_0".equals(tag)) {
            return new ItemValueTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_value_table is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWEIGHTTEST: {
          if ("layout/item_weight_test_0".equals(tag)) {
            return new ItemWeightTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_weight_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWELCOMEPAGER: {
          if ("layout/item_welcome_pager_0".equals(tag)) {
            return new ItemWelcomePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_welcome_pager is invalid. Received: " + tag);
        }
        // A root tagged "layout/item_manage_user_slot_0" but passed with
        // R.layout.manage_user_slot_fragment reaches this case, fails the comparison and throws.
        // The layout id picks the case, and the tag only confirms it.
        case  LAYOUT_MANAGEUSERSLOTFRAGMENT: {
          if ("layout/manage_user_slot_fragment_0".equals(tag)) {
            return new ManageUserSlotFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_user_slot_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONSACCOUNTROW: {
          if ("layout/options_account_row_0".equals(tag)) {
            return new OptionsAccountRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for options_account_row is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONSDEVICESROW: {
          if ("layout/options_devices_row_0".equals(tag)) {
            return new OptionsDevicesRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for options_devices_row is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONSDEVICESTYPEICONS: {
          if ("layout/options_devices_type_icons_0".equals(tag)) {
            return new OptionsDevicesTypeIconsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for options_devices_type_icons is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONSOPENLINKROW: {
          if ("layout/options_openlink_row_0".equals(tag)) {
            return new OptionsOpenlinkRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for options_openlink_row is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONSRECORDSROW: {
          if ("layout/options_records_row_0".equals(tag)) {
            return new OptionsRecordsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for options_records_row is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONSSETTINGSROW: {
          if ("layout/options_settings_row_0".equals(tag)) {
            return new OptionsSettingsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for options_settings_row is invalid. Received: " + tag);
        }
        // The comparison is exact and case-sensitive. "layout/Toolbar_0" or a tag with trailing
        // whitespace fails and throws, naming toolbar in the message.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMENULOGO: {
          if ("layout/toolbar_menu_logo_0".equals(tag)) {
            return new ToolbarMenuLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_menu_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMENUTITLE: {
          if ("layout/toolbar_menu_title_0".equals(tag)) {
            return new ToolbarMenuTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_menu_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSWIPEREFRESHHEADER: {
          if ("layout/view_swipe_refresh_header_0".equals(tag)) {
            return new ViewSwipeRefreshHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_swipe_refresh_header is invalid. Received: " + tag);
        }
        // This is the last of the 95 cases. Because every local number from 1 to 95 has a case and
        // the lookup yields only those numbers or 0, the switch has no default branch to reach.
        case  LAYOUT_VIEWTWINBUTTON: {
          if ("layout/view_twin_button_0".equals(tag)) {
            return new ViewTwinButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_twin_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, that is, when layoutId is not registered in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * This overload handles layouts given as several root views. It returns null for a null or empty
   * array before doing any lookup, and otherwise reads the tag of the first view only. Its switch
   * has no cases, so for every layout id it ends in one of two ways. It throws the
   * RuntimeException when a registered layout's first root has no tag, and otherwise returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no first element to take a tag from, so it is answered before views[0] is
    // touched.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same R.layout to local number lookup as in the single-view overload, so 0 again
    // means the id is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The tags of any later views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control leaves the switch at once for any local number and reaches
      // the null return.
      switch(localizedLayoutId) {
      }
    }
    // Unregistered ids and, through the empty switch, registered ids with a tagged first root both
    // end here with null.
    return null;
  }

  /**
   * Reverses the tag scheme used by getDataBinder. It maps a root tag string to the R.layout id
   * whose case accepts that tag, and uses 0 to mean "unknown to this mapper".
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag without touching the map. The 0 matches the value used for an
    // unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initializes that nested class, so its map is built
    // only when this method is first called and not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because unboxing a missing entry would throw
    // NullPointerException. For example, "layout/fragment_home_0" gives R.layout.fragment_home,
    // while "layout/fragment_home_1" or "fragment_home" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. The first call initializes that
   * nested class and fills its 159 entries.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, and that null is passed straight
    // back. For example, 0 gives "_all", 111 gives "presenter", and -1 or 159 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers covering layouts and variables that this one does not register. Each call
   * builds a new list with two newly constructed mappers, so callers may keep or modify the result
   * without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the number of mappers added below, so the list never grows
    // inside this method.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper from the androidx data binding library is added first. The returned
    // list keeps this order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper for the de.renvivex.mvplib package is added second.
    result.add(new de.renvivex.mvplib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table used by convertBrIdToString. As a nested static class, it is initialized on
   * its first use rather than together with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * Ids run from 0 to 158 with no gaps, which is exactly 159 entries, equal to the initial
     * capacity. SparseArray finds each key by binary search over its sorted keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(159);

    static {
      // "_all" takes id 0 because the names are in case-sensitive character order, and '_' (95)
      // sorts before every lowercase letter ('a' is 97).
      sKeys.put(0, "_all");
      sKeys.put(1, "achievementBlack");
      sKeys.put(2, "achievementRed");
      sKeys.put(3, "activityItem");
      sKeys.put(4, "addMeasurementAllowed");
      sKeys.put(5, "agbAndPrivacyConfirmationSpannable");
      sKeys.put(6, "alarm");
      sKeys.put(7, "arrowColor");
      sKeys.put(8, "background");
      sKeys.put(9, "backgroundResource");
      sKeys.put(10, "bluetoothItem");
      sKeys.put(11, "bodyFatString");
      sKeys.put(12, "bytesButtonVisible");
      sKeys.put(13, "calorie");
      sKeys.put(14, "canContinue");
      sKeys.put(15, "categoryName");
      sKeys.put(16, "chooseDeviceItem");
      sKeys.put(17, "criticalValue");
      sKeys.put(18, "currentDate");
      sKeys.put(19, "currentDateMillis");
      sKeys.put(20, "currentHeartRate");
      sKeys.put(21, "currentMail");
      sKeys.put(22, "currentValue");
      // Uppercase letters sort before lowercase ones, so "dOBChangedListener" gets 23, before
      // "date" at 24, because 'O' (79) is less than 'a' (97).
      sKeys.put(23, "dOBChangedListener");
      sKeys.put(24, "date");
      sKeys.put(25, "day");
      sKeys.put(26, "degreeName");
      sKeys.put(27, "degreeOfActivityItem");
      sKeys.put(28, "deleteAlarmConfirmationText");
      sKeys.put(29, "deleteGoalConfirmationText");
      sKeys.put(30, "deleteItem");
      sKeys.put(31, "deviceName");
      sKeys.put(32, "disabledColor");
      sKeys.put(33, "emoticons");
      sKeys.put(34, "endDate");
      sKeys.put(35, "endTimeString");
      sKeys.put(36, "feedbackCardItem");
      sKeys.put(37, "female");
      sKeys.put(38, "femaleImageRes");
      sKeys.put(39, "femaleTextColor");
      sKeys.put(40, "footerTxt");
      sKeys.put(41, "fragment");
      sKeys.put(42, "generateDataVisible");
      sKeys.put(43, "goalImage");
      sKeys.put(44, "goalText");
      sKeys.put(45, "goalTrendIcon");
      sKeys.put(46, "gtcVisible");
      sKeys.put(47, "header");
      // The entries keep the same strict character order through names with digits or capitals.
      // Each name maps to exactly one id, and no name appears twice in the table.
      sKeys.put(48, "headerAT200");
      sKeys.put(49, "headerTxt");
      sKeys.put(50, "highestHeartRate");
      sKeys.put(51, "hint");
      sKeys.put(52, "icon");
      sKeys.put(53, "image");
      sKeys.put(54, "imageVisible");
      sKeys.put(55, "infoPage");
      sKeys.put(56, "inputFilter");
      sKeys.put(57, "isClosable");
      sKeys.put(58, "isDateSelectionMode");
      sKeys.put(59, "layoutManager");
      sKeys.put(60, "leftArrow");
      sKeys.put(61, "leftButtonImage");
      sKeys.put(62, "loginOrLogoutText");
      sKeys.put(63, "loginPresenter");
      sKeys.put(64, "lowestHeartRate");
      sKeys.put(65, "male");
      sKeys.put(66, "maleImageRes");
      sKeys.put(67, "maleTextColor");
      sKeys.put(68, "mamboSleepVisible");
      sKeys.put(69, "manageUserSlotItem");
      sKeys.put(70, "maxDate");
      sKeys.put(71, "maxDateMillis");
      sKeys.put(72, "maxPasswordLength");
      sKeys.put(73, "maxSeekBarValue");
      sKeys.put(74, "measureTypeHint");
      sKeys.put(75, "measurementColor");
      sKeys.put(76, "measurementDrawable");
      sKeys.put(77, "measurementText");
      sKeys.put(78, "menuVisible");
      sKeys.put(79, "metabolicString");
      sKeys.put(80, "minus");
      // The same case-sensitive order puts "movementMethod" at 81, before "movementdistance" at 82
      // and "movementtime" at 83, since 'M' sorts before 'd' and 't'.
      sKeys.put(81, "movementMethod");
      sKeys.put(82, "movementdistance");
      sKeys.put(83, "movementtime");
      sKeys.put(84, "muscleString");
      sKeys.put(85, "noGoalIcon");
      sKeys.put(86, "note");
      // "oTPChangedListener" at 87 comes before "onAlarmCheckedChangeListener" at 88 because 'T'
      // (84) is less than 'n' (110).
      sKeys.put(87, "oTPChangedListener");
      sKeys.put(88, "onAlarmCheckedChangeListener");
      sKeys.put(89, "onCalorieCheckedChangeListener");
      sKeys.put(90, "onCheckedChangeListener");
      sKeys.put(91, "onEmoticonsCheckedChangeListener");
      sKeys.put(92, "onMailChangedListener");
      sKeys.put(93, "onMovementDistanceCheckedChangeListener");
      sKeys.put(94, "onMovementTimeCheckedChangeListener");
      sKeys.put(95, "onNameChangedListener");
      sKeys.put(96, "onPasswordChangedListener");
      sKeys.put(97, "onPasswordConfirmChangedListener");
      sKeys.put(98, "onProgressCheckedChangeListener");
      sKeys.put(99, "onRepeatChangedListener");
      sKeys.put(100, "onResetMailChangedListener");
      sKeys.put(101, "onSeekBarValueChangedListener");
      sKeys.put(102, "onTimeSelectedListener");
      sKeys.put(103, "onTwinButtonClickListener");
      sKeys.put(104, "onUserNameChangedListener");
      sKeys.put(105, "onValueChangedListener");
      sKeys.put(106, "onWeightChangedListener");
      sKeys.put(107, "otpPresenter");
      sKeys.put(108, "overviewItem");
      sKeys.put(109, "pendingMail");
      sKeys.put(110, "plus");
      sKeys.put(111, "presenter");
      // "presenter" (111), "loginPresenter" (63), "otpPresenter" (107) and "registerPresenter"
      // (116) are separate variables with separate ids. Looking up one never returns another.
      sKeys.put(112, "profileIcon");
      sKeys.put(113, "progress");
      sKeys.put(114, "progressBarVisible");
      sKeys.put(115, "progressVisible");
      sKeys.put(116, "registerPresenter");
      sKeys.put(117, "remoteBtn");
      sKeys.put(118, "rightArrow");
      sKeys.put(119, "rightButtonImage");
      sKeys.put(120, "scrollX");
      sKeys.put(121, "selectableItem");
      sKeys.put(122, "selected");
      sKeys.put(123, "selectedSlot");
      sKeys.put(124, "settingsLinkItem");
      sKeys.put(125, "slideShowDeviceItem");
      sKeys.put(126, "slideShowItem");
      sKeys.put(127, "sliderMode");
      sKeys.put(128, "sliderTitle");
      sKeys.put(129, "startDate");
      sKeys.put(130, "startProgress");
      sKeys.put(131, "startTime");
      sKeys.put(132, "startTimeString");
      sKeys.put(133, "statisticDayItem");
      sKeys.put(134, "statisticItem");
      sKeys.put(135, "switchModeIcon");
      sKeys.put(136, "tableItem");
      sKeys.put(137, "tableViewEnabled");
      sKeys.put(138, "text");
      sKeys.put(139, "textColor");
      sKeys.put(140, "textHint");
      sKeys.put(141, "textTargetGoal");
      sKeys.put(142, "time");
      sKeys.put(143, "title");
      sKeys.put(144, "toggleSettingsItem");
      sKeys.put(145, "trendIcon");
      sKeys.put(146, "tutorialCardItem");
      sKeys.put(147, "unit");
      sKeys.put(148, "url");
      sKeys.put(149, "userImage");
      sKeys.put(150, "userSlotItem");
      sKeys.put(151, "userone");
      sKeys.put(152, "usertwo");
      sKeys.put(153, "waterString");
      sKeys.put(154, "webViewClient");
      sKeys.put(155, "weight");
      sKeys.put(156, "weightScaleItem");
      sKeys.put(157, "weightString");
      // This is the last entry, 158. convertBrIdToString returns null for any larger id.
      sKeys.put(158, "welcomePage");
    }
  }

  /**
   * Maps each root tag string accepted in the getDataBinder switch to the R.layout id that selects
   * that case, so getLayoutId and getDataBinder invert each other. Like InnerBrLookup, it is
   * initialized only on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap created with capacity 95 rounds its table up to 128 slots, and its resize
     * threshold is 128 × 0.75 = 96. The 95 entries therefore fit without a resize, and a 97th
     * entry would trigger one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(95);

    static {
      // Keys must match the switch strings character for character, including the "layout/" prefix
      // and the "_0" suffix. A key that differs makes getLayoutId return 0 for a tag that
      // getDataBinder accepts.
      sKeys.put("layout/activity_base_menu_0", de.obsania.connect.R.layout.activity_base_menu);
      sKeys.put("layout/activity_base_toolbar_0", de.obsania.connect.R.layout.activity_base_toolbar);
      sKeys.put("layout/activity_email_otp_0", de.obsania.connect.R.layout.activity_email_otp);
      sKeys.put("layout/activity_generate_data_0", de.obsania.connect.R.layout.activity_generate_data);
      sKeys.put("layout/activity_splash_0", de.obsania.connect.R.layout.activity_splash);
      sKeys.put("layout/activity_web_view_0", de.obsania.connect.R.layout.activity_web_view);
      sKeys.put("layout/activity_weightscale_test_0", de.obsania.connect.R.layout.activity_weightscale_test);
      sKeys.put("layout/activity_welcome_0", de.obsania.connect.R.layout.activity_welcome);
      sKeys.put("layout/choose_device_fragment_0", de.obsania.connect.R.layout.choose_device_fragment);
      sKeys.put("layout/different_device_found_fragment_0", de.obsania.connect.R.layout.different_device_found_fragment);
      sKeys.put("layout/fragment_add_goal_buttons_0", de.obsania.connect.R.layout.fragment_add_goal_buttons);
      sKeys.put("layout/fragment_add_goal_slider_0", de.obsania.connect.R.layout.fragment_add_goal_slider);
      sKeys.put("layout/fragment_add_goal_value_0", de.obsania.connect.R.layout.fragment_add_goal_value);
      sKeys.put("layout/fragment_add_measurement_0", de.obsania.connect.R.layout.fragment_add_measurement);
      // fragment_bp_user and fragment_bpdata_transfer are distinct keys that lead to the cases for
      // 15 and 16. HashMap ignores insertion order, so their order here has no effect.
      sKeys.put("layout/fragment_bp_user_0", de.obsania.connect.R.layout.fragment_bp_user);
      sKeys.put("layout/fragment_bpdata_transfer_0", de.obsania.connect.R.layout.fragment_bpdata_transfer);
      sKeys.put("layout/fragment_choose_birthdate_0", de.obsania.connect.R.layout.fragment_choose_birthdate);
      sKeys.put("layout/fragment_choose_gender_0", de.obsania.connect.R.layout.fragment_choose_gender);
      sKeys.put("layout/fragment_choose_height_0", de.obsania.connect.R.layout.fragment_choose_height);
      sKeys.put("layout/fragment_choose_user_name_0", de.obsania.connect.R.layout.fragment_choose_user_name);
      sKeys.put("layout/fragment_choose_weight_0", de.obsania.connect.R.layout.fragment_choose_weight);
      sKeys.put("layout/fragment_create_new_user_0", de.obsania.connect.R.layout.fragment_create_new_user);
      sKeys.put("layout/fragment_dashboard_0", de.obsania.connect.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_degree_of_activity_0", de.obsania.connect.R.layout.fragment_degree_of_activity);
      sKeys.put("layout/fragment_device_list_0", de.obsania.connect.R.layout.fragment_device_list);
      sKeys.put("layout/fragment_export_0", de.obsania.connect.R.layout.fragment_export);
      sKeys.put("layout/fragment_fast_blink_0", de.obsania.connect.R.layout.fragment_fast_blink);
      sKeys.put("layout/fragment_heart_rate_0", de.obsania.connect.R.layout.fragment_heart_rate);
      sKeys.put("layout/fragment_home_0", de.obsania.connect.R.layout.fragment_home);
      sKeys.put("layout/fragment_intendent_use_0", de.obsania.connect.R.layout.fragment_intendent_use);
      sKeys.put("layout/fragment_login_0", de.obsania.connect.R.layout.fragment_login);
      sKeys.put("layout/fragment_manage_tracker_screens_0", de.obsania.connect.R.layout.fragment_manage_tracker_screens);
      // The fragment_option_ key maps to the layout that the INTERNAL_LAYOUT_ID_LOOKUP puts under
      // 33, while the fragment_options_sedentary key further down leads to 46.
      sKeys.put("layout/fragment_option_sedentary_alarm_detail_0", de.obsania.connect.R.layout.fragment_option_sedentary_alarm_detail);
      sKeys.put("layout/fragment_options_account_0", de.obsania.connect.R.layout.fragment_options_account);
      sKeys.put("layout/fragment_options_agb_0", de.obsania.connect.R.layout.fragment_options_agb);
      sKeys.put("layout/fragment_options_alarm_detail_0", de.obsania.connect.R.layout.fragment_options_alarm_detail);
      sKeys.put("layout/fragment_options_alarm_overview_0", de.obsania.connect.R.layout.fragment_options_alarm_overview);
      sKeys.put("layout/fragment_options_contacts_0", de.obsania.connect.R.layout.fragment_options_contacts);
      sKeys.put("layout/fragment_options_datasecurity_0", de.obsania.connect.R.layout.fragment_options_datasecurity);
      sKeys.put("layout/fragment_options_device_config_0", de.obsania.connect.R.layout.fragment_options_device_config);
      sKeys.put("layout/fragment_options_devices_0", de.obsania.connect.R.layout.fragment_options_devices);
      sKeys.put("layout/fragment_options_imprint_0", de.obsania.connect.R.layout.fragment_options_imprint);
      sKeys.put("layout/fragment_options_more_0", de.obsania.connect.R.layout.fragment_options_more);
      sKeys.put("layout/fragment_options_more_bmi_0", de.obsania.connect.R.layout.fragment_options_more_bmi);
      sKeys.put("layout/fragment_options_records_0", de.obsania.connect.R.layout.fragment_options_records);
      sKeys.put("layout/fragment_options_sedentary_alarm_overview_0", de.obsania.connect.R.layout.fragment_options_sedentary_alarm_overview);
      sKeys.put("layout/fragment_options_settings_0", de.obsania.connect.R.layout.fragment_options_settings);
      sKeys.put("layout/fragment_permission_screen_0", de.obsania.connect.R.layout.fragment_permission_screen);
      sKeys.put("layout/fragment_prepare_search_0", de.obsania.connect.R.layout.fragment_prepare_search);
      sKeys.put("layout/fragment_register_0", de.obsania.connect.R.layout.fragment_register);
      sKeys.put("layout/fragment_search_0", de.obsania.connect.R.layout.fragment_search);
      sKeys.put("layout/fragment_statistic_detail_0", de.obsania.connect.R.layout.fragment_statistic_detail);
      sKeys.put("layout/fragment_tracker_detail_0", de.obsania.connect.R.layout.fragment_tracker_detail);
      sKeys.put("layout/fragment_user_slot_0", de.obsania.connect.R.layout.fragment_user_slot);
      sKeys.put("layout/fragment_web_view_toolbar_0", de.obsania.connect.R.layout.fragment_web_view_toolbar);
      sKeys.put("layout/fragment_weight_from_scale_0", de.obsania.connect.R.layout.fragment_weight_from_scale);
      sKeys.put("layout/item_activity_0", de.obsania.connect.R.layout.item_activity);
      sKeys.put("layout/item_alarm_day_0", de.obsania.connect.R.layout.item_alarm_day);
      sKeys.put("layout/item_bluetooth_device_0", de.obsania.connect.R.layout.item_bluetooth_device);
      sKeys.put("layout/item_card_feedback_0", de.obsania.connect.R.layout.item_card_feedback);
      sKeys.put("layout/item_card_overview_0", de.obsania.connect.R.layout.item_card_overview);
      sKeys.put("layout/item_card_slideshow_0", de.obsania.connect.R.layout.item_card_slideshow);
      sKeys.put("layout/item_card_tutorial_0", de.obsania.connect.R.layout.item_card_tutorial);
      sKeys.put("layout/item_card_value_0", de.obsania.connect.R.layout.item_card_value);
      sKeys.put("layout/item_card_value_day_0", de.obsania.connect.R.layout.item_card_value_day);
      sKeys.put("layout/item_choose_action_view_0", de.obsania.connect.R.layout.item_choose_action_view);
      sKeys.put("layout/item_choose_device_0", de.obsania.connect.R.layout.item_choose_device);
      sKeys.put("layout/item_degree_of_activity_0", de.obsania.connect.R.layout.item_degree_of_activity);
      sKeys.put("layout/item_delete_measurement_0", de.obsania.connect.R.layout.item_delete_measurement);
      sKeys.put("layout/item_device_recommendation_0", de.obsania.connect.R.layout.item_device_recommendation);
      sKeys.put("layout/item_header_image_0", de.obsania.connect.R.layout.item_header_image);
      sKeys.put("layout/item_header_image_text_0", de.obsania.connect.R.layout.item_header_image_text);
      sKeys.put("layout/item_header_text_0", de.obsania.connect.R.layout.item_header_text);
      sKeys.put("layout/item_info_pager_0", de.obsania.connect.R.layout.item_info_pager);
      sKeys.put("layout/item_manage_user_slot_0", de.obsania.connect.R.layout.item_manage_user_slot);
      sKeys.put("layout/item_options_alarm_overview_0", de.obsania.connect.R.layout.item_options_alarm_overview);
      sKeys.put("layout/item_selectable_view_0", de.obsania.connect.R.layout.item_selectable_view);
      sKeys.put("layout/item_settings_toggle_0", de.obsania.connect.R.layout.item_settings_toggle);
      sKeys.put("layout/item_slideshowcard_item_0", de.obsania.connect.R.layout.item_slideshowcard_item);
      sKeys.put("layout/item_user_slot_0", de.obsania.connect.R.layout.item_user_slot);
      sKeys.put("layout/item_value_table_0", de.obsania.connect.R.layout.item_value_table);
      sKeys.put("layout/item_weight_test_0", de.obsania.connect.R.layout.item_weight_test);
      sKeys.put("layout/item_welcome_pager_0", de.obsania.connect.R.layout.item_welcome_pager);
      sKeys.put("layout/manage_user_slot_fragment_0", de.obsania.connect.R.layout.manage_user_slot_fragment);
      sKeys.put("layout/options_account_row_0", de.obsania.connect.R.layout.options_account_row);
      sKeys.put("layout/options_devices_row_0", de.obsania.connect.R.layout.options_devices_row);
      sKeys.put("layout/options_devices_type_icons_0", de.obsania.connect.R.layout.options_devices_type_icons);
      sKeys.put("layout/options_openlink_row_0", de.obsania.connect.R.layout.options_openlink_row);
      sKeys.put("layout/options_records_row_0", de.obsania.connect.R.layout.options_records_row);
      sKeys.put("layout/options_settings_row_0", de.obsania.connect.R.layout.options_settings_row);
      // "layout/toolbar_0" maps to R.layout.toolbar. A duplicate key anywhere in this block would
      // quietly replace the earlier value, because HashMap.put overwrites.
      sKeys.put("layout/toolbar_0", de.obsania.connect.R.layout.toolbar);
      sKeys.put("layout/toolbar_menu_logo_0", de.obsania.connect.R.layout.toolbar_menu_logo);
      sKeys.put("layout/toolbar_menu_title_0", de.obsania.connect.R.layout.toolbar_menu_title);
      sKeys.put("layout/view_swipe_refresh_header_0", de.obsania.connect.R.layout.view_swipe_refresh_header);
      // This is the last of the 95 keys, one for each switch case. A new layout needs its tag here
      // as well as its constant, its put and its case.
      sKeys.put("layout/view_twin_button_0", de.obsania.connect.R.layout.view_twin_button);
    }
  }
}
