/*
 * Collects the server endpoint addresses the app calls. Nearly every entry is the base URL joined
 * to a path, so editing URL moves all of them at once, while the three H5 entries name a separate
 * host and stay put. Activities pass these strings to LazyRequest.request as the target. As
 * A_BindPhone does with SEND_SMS_REGISTER, an activity may also compare a stored url against one
 * with equals to decide how to handle the reply, so two entries with the same path cannot be told
 * apart there.
 */
package jzy.com.magicrider;

/**
 * Interface fields are implicitly public static final, so the explicit modifiers on the H5 entries
 * change nothing. Each value is a concatenation of constants, which makes it a compile-time
 * constant that Java inlines into the classes using it; after a value here changes, those classes
 * must be recompiled to pick it up.
 */
public interface Constant {
//    根目录
    String URL = "https://api.rider.example/";

//    获取短信验证码
    String CODE = URL + "member/auth/code";
//    用户注册
    String USER_REGISTER = URL + "member/auth/register";
//    用户登录
    String LOGIN = URL+"member/auth/login";
//    用户忘记密码
    String ForgetPost = URL+"member/auth/forgetpost";
//获取配置变量
    String GETVAR = URL +"config/configvar/get_var";
//注册获取短信验证码
    String SEND_SMS_REGISTER = URL + "member/auth/sendsms_register";
//    个人信息-个人资料
    String USER_INFO  = URL +"member/info/usersave";
//    修改头像
    String HEAD_SAVE =URL +"member/info/headsave" ;
//    个人信息-个人信息
    String USER_INFO_INFO = URL+"member/info/info";
//    上报个人首页运动数据
    String MEMBER_INFO_MOVEMENT = URL+"member/info/movement";
//    标签库列表
    String CONFIG_TAG_GETLIST = URL+"config/tag/get_list";
//    装备
    String EQUIPMENT_LIST = URL +"equipment/equipment/get_list";

//    地图列表
    String MAP_MAP_GETLIST = URL + "map/map/get_list";
//    比赛成员
    String MATCH_MATCH_GETMEMBER = URL+"match/match/get_match_member";
//    比赛成员列表
    String MATCH_GET_MEMBER_LIST  = URL+"match/match/get_member_list";
//    比赛信息
    String MATCH_MATCH_INFO = URL+"match/match/info";
//    文章
    String ARTICLE_URL =URL +"article/article/get_article";


//    地图下载
    String MAPDOWNLOAD = URL+"map/map/download";


    //    发送忘记密码短信
    String SENDSMS_FORGET=URL+"member/auth/sendsms_forget";
    //    第三方登录
    String LOGIN_QQ= URL+"member/auth/thirdparty";
    //  安全退出
    String LOGOUT= URL+"member/auth/logout";
    //好友
    //    好友列表
    String FRIENDLIST=URL+"/member/friend/get_list";
    //  排行榜
    String RANKFRIEND=URL+"/member/friend/friend_sort";
    //    解锁地图
    String DEBLOCKING=URL+"map/map/unlocked";
    //        分享成功
    String INFO_SHARE_SUCCESS=URL+"member/info/share_success";
    //    单篇文章
    String SINLE_ARTICLE=URL+"article/article/get_single_article";
    //    装备类别
    String EQUIPMENTTYPELIST=URL+"member/equipment/get_class_list";
    //    装备
    String EQUIPMENTLIST=URL+"member/equipment/get_list";
    //    用装备
    String EQUIPMENTADD=URL+"member/equipment/used";
    //    完成任务列表
    String RENWULIEBIAO=URL+"member/info/get_complete_task";

    //极光推送
    String JPush=URL+"member/message/push_msg";

    //完善手机号发送短信
    String MOBILE_SAVE=URL+"member/info/sendsms_mobilesave";
    //    完善手机号
    String INFO_MOBILE_SAVE=URL+"member/info/mobilesave";


    //    删除地址
    String DELETEADDRESS = URL + "address/address/delete";
    /**
     * Resolves to the same string as ADD_UPADATE_ADDRESS_URL, address/address/update under URL, so
     * both names reach the same endpoint and an equals check against one also matches a url set
     * from the other.
     */
    String ADDRESSUPDATE=URL +"address/address/update";
//    兑换装备列表
    String GET_EQUIPMENT_LIST = URL + "product/equipment/get_equipment_list";
    /**
     * Exchange-item list under product/exchange, the counterpart of GET_EQUIPMENT_LIST above; its
     * single-item endpoint is EXCHNAGE_DETAIL.
     */
    String GET_EXCHANGE_LIST = URL + "product/exchange/get_exchange_list";
//    订单状态
    String ORDER_INDEX_STATUS=URL +"order/index/status" ;
//    我订单的装备
    String MYINDENTEQUPMENT=URL + "order/index/get_list";
//    兑换地址列表
    String ACCEPTADDRESS = URL + "address/address/get_list";
//    装备兑换详情
    String PRODUCT_EQUIPMENT_DETAIL=URL+"product/equipment/detail";
//    兑换详情
    String EXCHNAGE_DETAIL=URL+"product/exchange/detail";

    //    添加好友
    String ADDFRIEND=URL+"member/friend/add";
//    列表查询好友
    String SEARCH_FRIEND=URL+"member/friend/search";

    //创建收货地址
    String ADD_CREAT_ADDRESS_URL = URL+"address/address/create";
    //修改密码
    String EXCHANAGE_PSW = URL + "member/auth/revise_password";
//创建订单
    String ORDER_INDEX_CREATE = URL+"order/index/create";
//    省
    String ADD_SHEN_URL = URL+"config/region/province";
//    市
    String ADD_SHI_URL = URL + "config/region/city";
//    区
    String ADD_QU_URL = URL + "config/region/areas";
//    版本更新
    String UPDATE_APK_URL = URL + "android/index/index";
//    地址编辑
    String ADD_UPADATE_ADDRESS_URL = URL + "address/address/update";

    //确认好友
    String ADDFRIENDS = URL+"member/friend/confirm";
//    拒绝好友
    String REFUSEFRIENDS = URL+"member/friend/refuse";
//    Ub币充值
    String BUY_UB=URL+"member/recharge/ub_recharge";
//    Ub币支付宝支付回调
    String ZFB_CB=URL+"member/recharge/amount_app_notify";
//    Ub币微信支付回调
    String WX_CB=URL+"member/recharge/wx_notify";
//    Ub币支付回调
    String UB_CB=URL+"member/recharge/ub_notify";
//    发送消息
    String CREATEFRIEND = URL+"member/message/create";
//    消息详情
    String User_MESSAGE_DETAIL=URL+"member/message/detail";
//    消息列表
    String USER_MESSAGE_LIST=URL+"member/message/get_list";
//    删除消息
    String DELMESSAGE = URL+"member/message/del";
//    比赛规则
    String BISAIGUIZE=URL+"article/article/get_match";
//    Ub币规则
    String UBIGUIZE=URL+"article/article/get_ucoin";



//    运动
    public static final String H5_MATCH = "http://h5.rider.example/match/index/movement";
//    比赛结果
    public static final String H5_RESULT = "http://h5.rider.example/match/index/match_result";
//    成绩分析
    String H5_analysis="http://h5.rider.example/match/index/data_analysis";

    // 兑换规则
    String DUIHUANGGUIZE=URL+"article/article/get_exchange";
//    积分规则
    String JIFENGUIZE=URL+"article/article/get_scroe";
//    朋友信息
    String FRIENDINFO = URL + "member/friend/detail";
//    删除好友
    String DELETEFRIEND = URL + "member/friend/delete";

}
