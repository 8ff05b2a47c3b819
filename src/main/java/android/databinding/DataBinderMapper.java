/*
 * Translates between layout identities and binding objects for Android data binding. A view's tag
 * string such as "layout/activity_login_0" goes into getLayoutId, which returns the matching
 * R.layout id. That id then goes into getDataBinder, which calls the static bind(view,
 * bindingComponent) of the one binding class tied to that layout and returns the result as a
 * ViewDataBinding. convertBrIdToString turns a numeric binding field id back into its name through
 * a one-entry table. Unknown input yields 0 or null rather than an exception, and no call depends
 * on another having run first.
 */
package android.databinding;

import android.view.View;

import jzy.com.magicrider.databinding.AFavouritesportBinding;
import jzy.com.magicrider.databinding.AModifypswBinding;
import jzy.com.magicrider.databinding.ARicknameBinding;
import jzy.com.magicrider.databinding.ARuleExplainBinding;
import jzy.com.magicrider.databinding.AWebviewBinding;
import jzy.com.magicrider.databinding.AcitivityCompetitiveResultsBinding;
import jzy.com.magicrider.databinding.AcitivityGameEquipmentBinding;
import jzy.com.magicrider.databinding.AcitivityMyfriendBinding;
import jzy.com.magicrider.databinding.AcitivitySportSquareItemBinding;
import jzy.com.magicrider.databinding.AcitivitySystemMesaageBinding;
import jzy.com.magicrider.databinding.ActivityAddAddressBinding;
import jzy.com.magicrider.databinding.ActivityAddressBinding;
import jzy.com.magicrider.databinding.ActivityBindphone2Binding;
import jzy.com.magicrider.databinding.ActivityBindphoneBinding;
import jzy.com.magicrider.databinding.ActivityChangephoneBinding;
import jzy.com.magicrider.databinding.ActivityChnagep2Binding;
import jzy.com.magicrider.databinding.ActivityCommitOrderBinding;
import jzy.com.magicrider.databinding.ActivityCompeteDetailBinding;
import jzy.com.magicrider.databinding.ActivityDataAnalyzeAlBinding;
import jzy.com.magicrider.databinding.ActivityDataAnalyzeDayBinding;
import jzy.com.magicrider.databinding.ActivityDataAnalyzeMonthBinding;
import jzy.com.magicrider.databinding.ActivityDataAnalyzeTabBinding;
import jzy.com.magicrider.databinding.ActivityDataAnalyzeWeekBinding;
import jzy.com.magicrider.databinding.ActivityEquipdetailBinding;
import jzy.com.magicrider.databinding.ActivityForgetpsw2Binding;
import jzy.com.magicrider.databinding.ActivityForgetpswBinding;
import jzy.com.magicrider.databinding.ActivityFriendRankBinding;
import jzy.com.magicrider.databinding.ActivityFriendRankItemBinding;
import jzy.com.magicrider.databinding.ActivityGameequipmentBinding;
import jzy.com.magicrider.databinding.ActivityGameequipmentSecondBinding;
import jzy.com.magicrider.databinding.ActivityLoginBinding;
import jzy.com.magicrider.databinding.ActivityMessagedetailBinding;
import jzy.com.magicrider.databinding.ActivityMhxBinding;
import jzy.com.magicrider.databinding.ActivityMineManagerBinding;
import jzy.com.magicrider.databinding.ActivityMineOrderBinding;
import jzy.com.magicrider.databinding.ActivityMyachievementBinding;
import jzy.com.magicrider.databinding.ActivityMymessageBinding;
import jzy.com.magicrider.databinding.ActivityRegisterBinding;
import jzy.com.magicrider.databinding.ActivityRegisterinfoBinding;
import jzy.com.magicrider.databinding.ActivitySettingRuleexplainBinding;
import jzy.com.magicrider.databinding.ActivityUserinfoBinding;
import jzy.com.magicrider.databinding.ActivtyCashbuyBinding;
import jzy.com.magicrider.databinding.BuyFinishBinding;
import jzy.com.magicrider.databinding.BuyUbBinding;
import jzy.com.magicrider.databinding.DayrankBinding;
import jzy.com.magicrider.databinding.DeletefriendBinding;
import jzy.com.magicrider.databinding.DialogGoodspecificationsBinding;
import jzy.com.magicrider.databinding.FragmentMyachievementCompleteBinding;
import jzy.com.magicrider.databinding.FragmentMyachievementNocompleteBinding;
import jzy.com.magicrider.databinding.GameHomeBinding;
import jzy.com.magicrider.databinding.HomeResourceSpaceBinding;
import jzy.com.magicrider.databinding.HomeSportBinding;
import jzy.com.magicrider.databinding.HomeSportSquareBinding;
import jzy.com.magicrider.databinding.IndentDetailBinding;
import jzy.com.magicrider.databinding.IndentItemBinding;
import jzy.com.magicrider.databinding.LayoutRuleBinding;
import jzy.com.magicrider.databinding.LayoutTitleBinding;
import jzy.com.magicrider.databinding.ResourceAwardBinding;
import jzy.com.magicrider.databinding.ResourceEquipBinding;
import jzy.com.magicrider.databinding.SearchFriendBinding;
import jzy.com.magicrider.databinding.SearchfrienddetailBinding;
import jzy.com.magicrider.databinding.UbBinding;

/**
 * Package-private mapper with no instance fields; every mapping lives in the switch statements
 * below. Adding a layout means adding an import and a case in getDataBinder, plus a matching hash
 * case in getLayoutId; missing either one makes that layout resolve to null or 0.
 */
class DataBinderMapper {
  /**
   * Minimum Android API level, 16, held as a static final int so it is a compile-time constant
   * readable from this package; no method in this class reads it.
   */
  final static int TARGET_MIN_SDK = 16;

  /**
   * Has nothing to set up because the class holds no per-instance data, so one instance gives the
   * same answers as any other.
   */
  public DataBinderMapper() {
  }

  /**
   * Returns the binding for a single-root layout by dispatching on layoutId. The matching case
   * passes view and bindingComponent to that binding class's static bind method and returns its
   * result unchanged. For example, R.layout.activity_login goes to ActivityLoginBinding.bind(view,
   * bindingComponent). The view is expected to be the inflated root of exactly that layout; this
   * method only looks at the id and does not inspect the view. Ids with no case reach the final
   * return and yield null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be constant expressions, so this relies on the R.layout fields being static
    // final ints. A duplicated id would not compile. Every case returns, so none needs a break and
    // none falls through to the next.
    switch (layoutId) {
      case jzy.com.magicrider.R.layout.a_favouritesport:
        return AFavouritesportBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.a_modifypsw:
        return AModifypswBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.a_rickname:
        return ARicknameBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.a_rule_explain:
        return ARuleExplainBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.a_webview:
        return AWebviewBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.acitivity_competitive_results:
        return AcitivityCompetitiveResultsBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.acitivity_game_equipment:
        return AcitivityGameEquipmentBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.acitivity_myfriend:
        return AcitivityMyfriendBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.acitivity_sport_square_item:
        return AcitivitySportSquareItemBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.acitivity_system_mesaage:
        return AcitivitySystemMesaageBinding.bind(view, bindingComponent);
      // activity_add_address and activity_address are separate ids with separate binding classes;
      // each id is matched exactly, not by name prefix.
      case jzy.com.magicrider.R.layout.activity_add_address:
        return ActivityAddAddressBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_address:
        return ActivityAddressBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_bindphone:
        return ActivityBindphoneBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_bindphone2:
        return ActivityBindphone2Binding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_changephone:
        return ActivityChangephoneBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_chnagep2:
        return ActivityChnagep2Binding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_commit_order:
        return ActivityCommitOrderBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_compete_detail:
        return ActivityCompeteDetailBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_data_analyze_al:
        return ActivityDataAnalyzeAlBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_data_analyze_day:
        return ActivityDataAnalyzeDayBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_data_analyze_month:
        return ActivityDataAnalyzeMonthBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_data_analyze_tab:
        return ActivityDataAnalyzeTabBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_data_analyze_week:
        return ActivityDataAnalyzeWeekBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_equipdetail:
        return ActivityEquipdetailBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_forgetpsw:
        return ActivityForgetpswBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_forgetpsw2:
        return ActivityForgetpsw2Binding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_friend_rank:
        return ActivityFriendRankBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_friend_rank_item:
        return ActivityFriendRankItemBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_gameequipment:
        return ActivityGameequipmentBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_gameequipment_second:
        return ActivityGameequipmentSecondBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_messagedetail:
        return ActivityMessagedetailBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_mhx:
        return ActivityMhxBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_mine_manager:
        return ActivityMineManagerBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_mine_order:
        return ActivityMineOrderBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_myachievement:
        return ActivityMyachievementBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_mymessage:
        return ActivityMymessageBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_register:
        return ActivityRegisterBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_registerinfo:
        return ActivityRegisterinfoBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_setting_ruleexplain:
        return ActivitySettingRuleexplainBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activity_userinfo:
        return ActivityUserinfoBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.activty_cashbuy:
        return ActivtyCashbuyBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.buy_finish:
        return BuyFinishBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.buy_ub:
        return BuyUbBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.dayrank:
        return DayrankBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.deletefriend:
        return DeletefriendBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.dialog_goodspecifications:
        return DialogGoodspecificationsBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.fragment_myachievement_complete:
        return FragmentMyachievementCompleteBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.fragment_myachievement_nocomplete:
        return FragmentMyachievementNocompleteBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.game_home:
        return GameHomeBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.home_resource_space:
        return HomeResourceSpaceBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.home_sport:
        return HomeSportBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.home_sport_square:
        return HomeSportSquareBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.indent_detail:
        return IndentDetailBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.indent_item:
        return IndentItemBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.layout_rule:
        return LayoutRuleBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.layout_title:
        return LayoutTitleBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.resource_award:
        return ResourceAwardBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.resource_equip:
        return ResourceEquipBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.search_friend:
        return SearchFriendBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.searchfrienddetail:
        return SearchfrienddetailBinding.bind(view, bindingComponent);
      case jzy.com.magicrider.R.layout.ub:
        return UbBinding.bind(view, bindingComponent);
    }
    // Reached for any layoutId not listed above, including the 0 that getLayoutId returns on a
    // miss, so callers must treat null as meaning there is no binding for this layout.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views. It returns null for every layoutId, so
   * none of the layouts in this mapper can be bound through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Recovers a layout id from a view tag of the form "layout/<name>_0" and returns 0 for null or
   * for any string not in the list. Only the exact _0 form of each name matches. "layout/ub_1" and
   * "layout/UB_0" both return 0, because equals is case-sensitive and compares the whole string.
   */
  int getLayoutId(String tag) {
    // Checked before hashCode, because calling hashCode on null would throw NullPointerException.
    // Null is folded into the same 0 result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Switching on the hash jumps to at most one candidate instead of comparing the tag against
    // every name. Different strings can share a hash, so each case still confirms with equals
    // before returning. The hash is computed once and kept in a local so the switch does not
    // recompute it.
    final int code = tag.hashCode();
    switch(code) {
      // Case values are sorted ascending by hash. A block whose equals check fails breaks out of
      // the switch and ends at return 0, so a string with a colliding hash never maps to the wrong
      // layout. Renaming a tag requires replacing its case value with the new string's hashCode;
      // otherwise the lookup misses and returns 0.
      case -2096619550: {
        if(tag.equals("layout/resource_award_0")) {
          return jzy.com.magicrider.R.layout.resource_award;
        }
        break;
      }
      case -2048236422: {
        if(tag.equals("layout/activity_address_0")) {
          return jzy.com.magicrider.R.layout.activity_address;
        }
        break;
      }
      case -1977069604: {
        if(tag.equals("layout/activity_add_address_0")) {
          return jzy.com.magicrider.R.layout.activity_add_address;
        }
        break;
      }
      case -1925676447: {
        if(tag.equals("layout/activity_mymessage_0")) {
          return jzy.com.magicrider.R.layout.activity_mymessage;
        }
        break;
      }
      case -1783806284: {
        if(tag.equals("layout/activity_data_analyze_month_0")) {
          return jzy.com.magicrider.R.layout.activity_data_analyze_month;
        }
        break;
      }
      case -1772577877: {
        if(tag.equals("layout/acitivity_myfriend_0")) {
          return jzy.com.magicrider.R.layout.acitivity_myfriend;
        }
        break;
      }
      case -1648676093: {
        if(tag.equals("layout/activity_mhx_0")) {
          return jzy.com.magicrider.R.layout.activity_mhx;
        }
        break;
      }
      case -1639944494: {
        if(tag.equals("layout/indent_item_0")) {
          return jzy.com.magicrider.R.layout.indent_item;
        }
        break;
      }
      // Names that differ only by a trailing digit, such as activity_forgetpsw2 here and
      // activity_forgetpsw below, land in unrelated hash cases. The full-string equals is what
      // keeps them apart.
      case -1578862009: {
        if(tag.equals("layout/activity_forgetpsw2_0")) {
          return jzy.com.magicrider.R.layout.activity_forgetpsw2;
        }
        break;
      }
      case -1474808504: {
        if(tag.equals("layout/a_rule_explain_0")) {
          return jzy.com.magicrider.R.layout.a_rule_explain;
        }
        break;
      }
      case -1467179638: {
        if(tag.equals("layout/home_sport_0")) {
          return jzy.com.magicrider.R.layout.home_sport;
        }
        break;
      }
      case -1299543287: {
        if(tag.equals("layout/activity_myachievement_0")) {
          return jzy.com.magicrider.R.layout.activity_myachievement;
        }
        break;
      }
      case -1274965022: {
        if(tag.equals("layout/buy_finish_0")) {
          return jzy.com.magicrider.R.layout.buy_finish;
        }
        break;
      }
      case -1251706753: {
        if(tag.equals("layout/a_favouritesport_0")) {
          return jzy.com.magicrider.R.layout.a_favouritesport;
        }
        break;
      }
      case -1218450856: {
        if(tag.equals("layout/game_home_0")) {
          return jzy.com.magicrider.R.layout.game_home;
        }
        break;
      }
      case -1084335885: {
        if(tag.equals("layout/activity_friend_rank_0")) {
          return jzy.com.magicrider.R.layout.activity_friend_rank;
        }
        break;
      }
      case -1020761011: {
        if(tag.equals("layout/activity_forgetpsw_0")) {
          return jzy.com.magicrider.R.layout.activity_forgetpsw;
        }
        break;
      }
      case -975719775: {
        if(tag.equals("layout/search_friend_0")) {
          return jzy.com.magicrider.R.layout.search_friend;
        }
        break;
      }
      case -910800888: {
        if(tag.equals("layout/a_modifypsw_0")) {
          return jzy.com.magicrider.R.layout.a_modifypsw;
        }
        break;
      }
      case -813931358: {
        if(tag.equals("layout/activity_gameequipment_0")) {
          return jzy.com.magicrider.R.layout.activity_gameequipment;
        }
        break;
      }
      case -765736025: {
        if(tag.equals("layout/a_webview_0")) {
          return jzy.com.magicrider.R.layout.a_webview;
        }
        break;
      }
      case -701191312: {
        if(tag.equals("layout/dialog_goodspecifications_0")) {
          return jzy.com.magicrider.R.layout.dialog_goodspecifications;
        }
        break;
      }
      case -458162115: {
        if(tag.equals("layout/layout_rule_0")) {
          return jzy.com.magicrider.R.layout.layout_rule;
        }
        break;
      }
      case -383821294: {
        if(tag.equals("layout/activity_setting_ruleexplain_0")) {
          return jzy.com.magicrider.R.layout.activity_setting_ruleexplain;
        }
        break;
      }
      case -358250631: {
        if(tag.equals("layout/activity_data_analyze_al_0")) {
          return jzy.com.magicrider.R.layout.activity_data_analyze_al;
        }
        break;
      }
      case -344061538: {
        if(tag.equals("layout/activity_mine_order_0")) {
          return jzy.com.magicrider.R.layout.activity_mine_order;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return jzy.com.magicrider.R.layout.activity_login;
        }
        break;
      }
      case -116455253: {
        if(tag.equals("layout/acitivity_sport_square_item_0")) {
          return jzy.com.magicrider.R.layout.acitivity_sport_square_item;
        }
        break;
      }
      case -83688414: {
        if(tag.equals("layout/acitivity_game_equipment_0")) {
          return jzy.com.magicrider.R.layout.acitivity_game_equipment;
        }
        break;
      }
      case -57857598: {
        if(tag.equals("layout/activity_data_analyze_week_0")) {
          return jzy.com.magicrider.R.layout.activity_data_analyze_week;
        }
        break;
      }
      case -32811311: {
        if(tag.equals("layout/fragment_myachievement_nocomplete_0")) {
          return jzy.com.magicrider.R.layout.fragment_myachievement_nocomplete;
        }
        break;
      }
      case -27425977: {
        if(tag.equals("layout/activity_equipdetail_0")) {
          return jzy.com.magicrider.R.layout.activity_equipdetail;
        }
        break;
      }
      case -13958540: {
        if(tag.equals("layout/activity_chnagep2_0")) {
          return jzy.com.magicrider.R.layout.activity_chnagep2;
        }
        break;
      }
      case -13047171: {
        if(tag.equals("layout/activity_mine_manager_0")) {
          return jzy.com.magicrider.R.layout.activity_mine_manager;
        }
        break;
      }
      case 99696997: {
        if(tag.equals("layout/activity_compete_detail_0")) {
          return jzy.com.magicrider.R.layout.activity_compete_detail;
        }
        break;
      }
      case 120937849: {
        if(tag.equals("layout/layout_title_0")) {
          return jzy.com.magicrider.R.layout.layout_title;
        }
        break;
      }
      case 133282064: {
        if(tag.equals("layout/indent_detail_0")) {
          return jzy.com.magicrider.R.layout.indent_detail;
        }
        break;
      }
      case 278254302: {
        if(tag.equals("layout/activity_messagedetail_0")) {
          return jzy.com.magicrider.R.layout.activity_messagedetail;
        }
        break;
      }
      case 789069438: {
        if(tag.equals("layout/a_rickname_0")) {
          return jzy.com.magicrider.R.layout.a_rickname;
        }
        break;
      }
      case 801478634: {
        if(tag.equals("layout/acitivity_system_mesaage_0")) {
          return jzy.com.magicrider.R.layout.acitivity_system_mesaage;
        }
        break;
      }
      case 1069963841: {
        if(tag.equals("layout/home_resource_space_0")) {
          return jzy.com.magicrider.R.layout.home_resource_space;
        }
        break;
      }
      case 1167859455: {
        if(tag.equals("layout/deletefriend_0")) {
          return jzy.com.magicrider.R.layout.deletefriend;
        }
        break;
      }
      case 1200664276: {
        if(tag.equals("layout/dayrank_0")) {
          return jzy.com.magicrider.R.layout.dayrank;
        }
        break;
      }
      case 1262771804: {
        if(tag.equals("layout/buy_ub_0")) {
          return jzy.com.magicrider.R.layout.buy_ub;
        }
        break;
      }
      case 1299834101: {
        if(tag.equals("layout/resource_equip_0")) {
          return jzy.com.magicrider.R.layout.resource_equip;
        }
        break;
      }
      case 1352473332: {
        if(tag.equals("layout/home_sport_square_0")) {
          return jzy.com.magicrider.R.layout.home_sport_square;
        }
        break;
      }
      case 1524725712: {
        if(tag.equals("layout/fragment_myachievement_complete_0")) {
          return jzy.com.magicrider.R.layout.fragment_myachievement_complete;
        }
        break;
      }
      case 1549317921: {
        if(tag.equals("layout/activity_friend_rank_item_0")) {
          return jzy.com.magicrider.R.layout.activity_friend_rank_item;
        }
        break;
      }
      case 1585544023: {
        if(tag.equals("layout/activity_bindphone_0")) {
          return jzy.com.magicrider.R.layout.activity_bindphone;
        }
        break;
      }
      case 1596380621: {
        if(tag.equals("layout/searchfrienddetail_0")) {
          return jzy.com.magicrider.R.layout.searchfrienddetail;
        }
        break;
      }
      case 1666515780: {
        if(tag.equals("layout/activity_changephone_0")) {
          return jzy.com.magicrider.R.layout.activity_changephone;
        }
        break;
      }
      case 1721728836: {
        if(tag.equals("layout/activty_cashbuy_0")) {
          return jzy.com.magicrider.R.layout.activty_cashbuy;
        }
        break;
      }
      case 1781601680: {
        if(tag.equals("layout/activity_data_analyze_day_0")) {
          return jzy.com.magicrider.R.layout.activity_data_analyze_day;
        }
        break;
      }
      case 1796355913: {
        if(tag.equals("layout/activity_data_analyze_tab_0")) {
          return jzy.com.magicrider.R.layout.activity_data_analyze_tab;
        }
        break;
      }
      case 1804203317: {
        if(tag.equals("layout/activity_userinfo_0")) {
          return jzy.com.magicrider.R.layout.activity_userinfo;
        }
        break;
      }
      case 1895585933: {
        if(tag.equals("layout/activity_registerinfo_0")) {
          return jzy.com.magicrider.R.layout.activity_registerinfo;
        }
        break;
      }
      case 1907182717: {
        if(tag.equals("layout/activity_bindphone2_0")) {
          return jzy.com.magicrider.R.layout.activity_bindphone2;
        }
        break;
      }
      case 1967286979: {
        // Example trace: the tag "layout/ub_0" enters the switch at case 1967286979, passes this
        // equals check and returns R.layout.ub. getDataBinder then maps that id to UbBinding.bind.
        if(tag.equals("layout/ub_0")) {
          return jzy.com.magicrider.R.layout.ub;
        }
        break;
      }
      case 2010912583: {
        if(tag.equals("layout/acitivity_competitive_results_0")) {
          return jzy.com.magicrider.R.layout.acitivity_competitive_results;
        }
        break;
      }
      case 2013163103: {
        if(tag.equals("layout/activity_register_0")) {
          return jzy.com.magicrider.R.layout.activity_register;
        }
        break;
      }
      case 2098010739: {
        if(tag.equals("layout/activity_gameequipment_second_0")) {
          return jzy.com.magicrider.R.layout.activity_gameequipment_second;
        }
        break;
      }
      case 2110690242: {
        if(tag.equals("layout/activity_commit_order_0")) {
          return jzy.com.magicrider.R.layout.activity_commit_order;
        }
        break;
      }
    }
    // 0 is the no-match result. Android resource ids are never 0, so it cannot be mistaken for a
    // real layout, and getDataBinder turns it into null.
    return 0;
  }

  /**
   * Maps a binding field id to its name by indexing the InnerBrLookup table. The range check stops
   * negative or too-large ids before the array access, which would otherwise throw
   * ArrayIndexOutOfBoundsException; such ids return null. With the one-entry table, id 0 returns
   * "_all", and any other id, such as 1 or -1, returns null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Static nested holder. By Java class-initialization rules, the sKeys array is built the first
   * time convertBrIdToString reads it, not when DataBinderMapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position in the array is its id, so entry 0 is "_all". An id is valid only below
     * the array length, which is the bound the range check in convertBrIdToString reads.
     */
    static String[] sKeys = new String[]{
        "_all"};
  }
}
