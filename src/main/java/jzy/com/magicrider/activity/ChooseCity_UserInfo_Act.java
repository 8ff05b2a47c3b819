package jzy.com.magicrider.activity;

/**
 * 类的作用：个人资料选择地区，与 ChooseCityActivity 相同（省、市、区），结果码 120。
 */
public class ChooseCity_UserInfo_Act extends ChooseCityActivity {
}
