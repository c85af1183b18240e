/*
 * Holds the server base addresses and the endpoint paths as compile-time string constants with no
 * logic. ROOT_URL and ROOT_PAY are base addresses ending in a slash, and NLG_PAY_NOTIFY is a
 * complete address; every other constant carries no scheme or host and becomes a request address
 * only once appended to a base. None of those paths starts with a slash, so appending needs no
 * extra separator. Constants are grouped by feature under block comments, and some groups repeat
 * the same path value.
 */
package com.syderen.xam.net;

public class NetConfig {
    /**
     * ROOT_URL ends with a slash so relative paths append directly; JsFun100ServerImpl sends this
     * value to the web page as its base URL. Being a compile-time constant, it is inlined into
     * each class that reads it, so a change only takes effect once those classes are recompiled.
     */
    public static final String ROOT_URL = "https://www.portal.example/xam-portal/";//地址
    /**
     * ROOT_PAY differs from ROOT_URL in scheme, port and path prefix, so the same relative path
     * gives a different address under each base.
     */
    public static final String ROOT_PAY = "http://www.portal.example:8199/zsj2.0/";//地址

    /**
     * Already absolute: the value is ROOT_URL's text followed by nlg/cbCustomer/callbackBusiness,
     * so it must not be appended to a base. It repeats the base as literal text instead of
     * concatenating ROOT_URL, so editing ROOT_URL leaves this value unchanged.
     */
    public static final String NLG_PAY_NOTIFY = "https://www.portal.example/xam-portal/nlg/cbCustomer/callbackBusiness";//echarge回调
    /**
     * Starts with the App/ segment, as do TRANSCATION_DETAIL, BS_ADD_CARD, BS_RECHARGE and
     * BS_WITHDRAW; that segment is part of the path and has to stay when a constant is moved or
     * copied.
     */
    public static final String BS_PAY_LOGIN = "App/nlg/appExtsysLogin";//converge登录
    public static final String BS_OPEN = "cbCustomer/addPayAccount";//转账开户

    /*
     * 登录
     * */
    public static final String NLG_SEND_CODE = "common/sendSMSForSingle";//发送验证码
    /**
     * Shares its comment with NLG_SEND_CODE, yet the two are distinct paths under common/, sendSMS
     * and sendSMSForSingle, so the two send flows reach different endpoints.
     */
    public static final String NLG_REGISTER_CODE = "common/sendSMS";//发送验证码
    /**
     * The two phone-code login constants differ only in their last segment, loginForAppSmscode
     * versus loginForAppCheckcode; both sit under nlg/cbCustomer/ like the password login and
     * register paths.
     */
    public static final String NLG_LOGIN_PHONE_CODE = "nlg/cbCustomer/loginForAppSmscode";//验证码登录
    public static final String NLG_LOGIN_PHONE = "nlg/cbCustomer/loginForAppCheckcode";//验证码登录
    public static final String NLG_LOGIN = "nlg/cbCustomer/loginForAppPassword";//密码登录
    /**
     * NLG_FORGOT and ACCOUNT_LOGIN_PASSOWRD_UPDATE both end in cbCustomer/updatePassword and
     * differ only by the leading nlg/ segment, so they are separate endpoints despite the shared
     * tail.
     */
    public static final String NLG_FORGOT = "nlg/cbCustomer/updatePassword";//密码忘记
    public static final String NLG_REGISTER = "nlg/cbCustomer/register";//注册
    public static final String NLG_JUDGE_CODE = "nlg/cbCustomer/judgeCode";//推荐码判断
    public static final String MEDICAL_INFO_BY_ID = "nlg/cbCustomer/queryByDoctorID"; //医生详情

    public static final String NLG_UPLOAD_IMAGE = "common/uploadFile";//图片上传

    /*
     * 问题
     * */
    public static final String QUESTION_LIST = "cbCustomerConsultative/queryPage";//问题列表
    public static final String QUESTION_PRAISE = "cbCustomerConsultativeItemPraise/add";//点赞
    /**
     * QUESTION_DETAIL and ANSWER_DETAIL hold the identical path cbCustomerConsultative/queryByID;
     * they are separate constants, so changing one leaves the other at the old value.
     */
    public static final String QUESTION_DETAIL = "cbCustomerConsultative/queryByID";//问题列表详情
    /**
     * Calls queryByID2 on nlg/cbCustomer/, a different resource from QUESTION_DETAIL despite the
     * similar name.
     */
    public static final String QUESTION_NLG_DETAIL = "nlg/cbCustomer/queryByID2";//问题详情
    public static final String QUESTION_COMMON = "nlg/cbBaseNavigationItem/queryByTypeID";//常见问题
    public static final String QUESTION_DELETE = "cbCustomerConsultative/delete";//删除问题
    public static final String QUESTION_PROTOCOL = "cbBaseAgreement/nlg/queryAgreement";//协议

    /*
     * 咨询
     * */
    public static final String INFOMATION_TYPE = "nlg/cbConsultation/queryPage1";//问题类型
    /**
     * Both information paths use nlg/cbConsultation/, the same resource NLG_HOME_INFORMATION reads
     * with queryNews.
     */
    public static final String INFOMATION_LIST = "nlg/cbConsultation/query";//问题列表

    /*
     * 回答
     * */
    public static final String ANSWER_LIST = "cbCustomerConsultative/queryPage1";//问题列表
    /**
     * ANSWER_LIST above differs from QUESTION_LIST only by the trailing 1 on
     * cbCustomerConsultative/queryPage; ANSWER_ADD posts to cbCustomerConsultativeItem, while
     * VET_ANS_ADD posts to cbCustomerConsultative/add.
     */
    public static final String ANSWER_ADD = "cbCustomerConsultativeItem/add";//提问
    public static final String ANSWER_DETAIL = "cbCustomerConsultative/queryByID";//问题列表详情

    /*
     * 大厅
     * */
    public static final String HALL_LIST = "nlg/cbProductService/queryPage";//大厅列表
    public static final String HALL_DETAIL = "nlg/cbProductService/queryByID";//大厅详情
    /**
     * The nlg/ prefix separates HALL_LIST and HALL_DETAIL from the MINE_HALL and service publish
     * paths, which address cbProductService without it.
     */
    public static final String MINE_HALL_LIST = "cbProductService/queryPage1";//我的大厅列表
    /**
     * Publishing and withdrawing a hall entry are two endpoints, updateForOn and updateForOff,
     * whereas goods use the single PRODUCT_UPDATE_STATUS path.
     */
    public static final String MINE_HALL_UP = "cbProductService/updateForOn";//我的大厅发布
    public static final String MINE_HALL_DOWN = "cbProductService/updateForOff";//我的大厅下架
    public static final String PUBLISH_SAC = "cbProductService/add";//发布服务
    public static final String UPDATE_SAC = "cbProductService/update";//修改服务

    /*
     * 贷款借贷
     * */
    public static final String COLLECTION_COMPANY = "cbCollectionCustomer/add";//收藏公司
    public static final String COLLECTION_COMPANY_CANCEL = "cbCollectionCustomer/NoCollection";//取消收藏公司
    public static final String COLLECTION_COMPANY_LIST = "cbCollectionProduct/queryCollection";//公司收藏列表
    public static final String COMPANY_LIST = "nlg/cbCustomer/queryForQY";//公司列表
    public static final String COMPANY_DETAIL = "nlg/cbCustomer/queryForCompanyInfo";//公司列表详情

    /**
     * Follows the queryPage, add and queryByID pattern many resources here use, so one resource
     * path with a different last segment selects list, create or detail.
     */
    public static final String LOAN_LIST = "cbCustomerLoan/queryPage";//贷款列表
    public static final String LOAN_APPLY = "cbCustomerLoan/add";//申请贷款
    public static final String LOAN_DETAIL = "cbCustomerLoan/queryByID";//申请贷款详情

    /**
     * The credit paths use queryForIndex and queryForMy instead of queryPage and queryByID, and
     * applying is an update rather than an add.
     */
    public static final String CREDIT_LIST = "cbCustomerCreditInfo/queryForIndex";//借贷列表
    public static final String CREDIT_INFO = "cbCustomerCreditInfo/queryForMy";//借贷申请详情
    public static final String CREDIT_UPDATE = "cbCustomerCreditInfo/update";//借贷申请

    /*
     * 商城
     * */
    public static final String SHOP_LIST = "nlg/cbProduct/queryPage";//商城列表
    public static final String SHOP_DETAIL_BY_ID = "nlg/cbProduct/queryByID";//商城详情
    public static final String SHOP_DETAIL_ADD_CART = "cbProductCart/add";//添加购物车
    /**
     * Ordering from a product page goes to cbOrder/add, while ordering from the cart goes to
     * cbOrder/addByCart.
     */
    public static final String SHOP_DETAIL_ADD_ORDER = "cbOrder/add";//下单
    public static final String SHOP_ADD_COLLECTION = "cbCollectionProduct/add";//商品收藏
    /**
     * The cart count comes from nxmCart and the favourite check from nxmUserCollection, while cart
     * add, list, update and delete all use cbProductCart.
     */
    public static final String SHOP_DETAIL_CART_NUM = "nxmCart/queryCartSize";//购物车数量
    public static final String SHOP_IS_COLLECTION = "nxmUserCollection/isCollection";//商品是否收藏
    public static final String COMPANY_SHOP_LIST = "nlg/cbProduct/queryPageForCompanyIndex";//某个公司商品列表
    public static final String SHOP_CART_LIST = "cbProductCart/queryAll";//购物车列表
    public static final String SHOP_CART_LIST_UPDATE = "cbProductCart/update";//修改数量
    public static final String SHOP_CART_LIST_DELETE = "cbProductCart/delete";//删除购物车数据
    public static final String SHOP_CART_ADD_ORDER = "cbOrder/addByCart";//购物车下单

    /*
    * 交易记录
    * */
    public static final String TRANSCATION_LIST = "cbOrder/queryOrderRecord";//交易记录列表
    public static final String TRANSCATION_DETAIL = "App/zsjFAccountTransaction/queryByID";//交易记录详情

    /*
     *  个人信息
     * */
    public static final String USER_SAFE_INFO = "cbCustomer/queryUserInfo";//个人信息
    public static final String USER_EDU_OCC = "cbCustomer/queryForPerfect";//个人信息
    public static final String USER_INFO_COMPLETE = "cbCustomer/perfect";//个人信息

    /*
     * 首页
     * */
    public static final String HOME_BANNER_LIST = "nlg/cbCustomer/queryAdGraph/1";//首页banner列表
    public static final String NLG_HOME_INFORMATION = "nlg/cbConsultation/queryNews";//首页资讯
    public static final String NLG_HOME_NOTICE = "nlg/cbAd/queryNew";//首页公告
    /*
    * 公共 基础资料
    * */
    public static final String ACCOUNT_LOGIN_PASSOWRD_CONFIRM = "cbCustomer/judgePasswordIsTrue";//账户登录密码验证
    public static final String ACCOUNT_LOGIN_PASSOWRD_UPDATE = "cbCustomer/updatePassword";//账户登录密码修改
    /*
    *   获取基础数据接口
    * */
    public static final String BASE_DATA = "cbBaseDict/queryPage";//基础数据
    /**
     * The base-data paths sit under cbBaseDict, with nlg placed in the middle of the path for
     * these two rather than as a prefix.
     */
    public static final String NLG_BASE_DATA = "cbBaseDict/nlg/queryPagenlg";//基础数据
    public static final String NLG_BASE_DISCOUNT = "cbBaseDict/nlg/queryDiscount";//基础数据

    /**
     * The BS region and bank lookups also put nlg after the resource name; BS_AREA and
     * BS_CITY_BANK call queryPage2 while BS_BANK calls queryPage.
     */
    public static final String BS_AREA = "payBsbCity/nlg/queryPage2";//BS 地区
    public static final String BS_BANK = "payBsbBankHead/nlg/queryPage";//BS 银行列表
    public static final String BS_CITY_BANK = "payBsbBankno/nlg/queryPage2";//BS 地区下银行

    /**
     * The five category levels form a chain: level 1 is fetched whole, and each later level is
     * queried by the id of the level above, from queryGrade2ByGrade1Id through
     * queryGrade5ByGrade4Id.
     */
    public static final String COMMON_GRADE_1 = "nlg/cbBaseGrade1/queryAllGrade1";//分类数据
    public static final String COMMON_GRADE_2 = "nlg/cbBaseGrade1/queryGrade2ByGrade1Id";//分类数据
    public static final String COMMON_GRADE_3 = "nlg/cbBaseGrade1/queryGrade3ByGrade2Id";//分类数据
    public static final String COMMON_GRADE_4 = "nlg/cbBaseGrade1/queryGrade4ByGrade3Id";//分类数据
    public static final String COMMON_GRADE_5 = "nlg/cbBaseGrade1/queryGrade5ByGrade4Id";//分类数据
    public static final String NLG_APP_UPDATE = "nlg/cbBaseAppVersion/queryLastVersionApp";//app版本

    /**
     * BS_ACCOUNT_INFO and BS_LIMIT_BALANCE use nxm resources, while the cash balance, card list,
     * unbind and card check paths use cbCustomer.
     */
    public static final String BS_ACCOUNT_INFO = "nxmFBsbAccount/findBsbAccount";//账户信息
    public static final String BS_SCAN_PAY = "nxmOrder/QRPay";//扫描支付
    public static final String BS_CASH_BALANCE = "cbCustomer/queryBankalance";//现金账户余额
    public static final String BS_ADD_CARD = "App/appZsjFUserBankCard/bindAcctPG";//添加银行卡
    public static final String BS_BANK_CARD_LIST = "cbCustomer/queryBankCard";//银行卡列表
    public static final String BS_BANK_DELETE = "cbCustomer/unbindBankCard";//解绑银行卡
    public static final String BS_CARD_INFO = "cbCustomer/authenticationOther";//验证卡信息

    /**
     * Accepting a refund goes to cbOrderRefund, while receiving and refusing an order go to
     * cbOrder; ORDER_LIST_RETURN creates the refund request on cbOrderRefund/add.
     */
    public static final String BS_RETURN_ACCEPT = "cbOrderRefund/sureRefundOrder";//同意退款
    public static final String BS_LIMIT_BALANCE = "nxmFUserBsbBankCard/balanceE";//账户额度
    public static final String BS_ORDER_RECEIVE = "cbOrder/surePayOrder";//接受订单
    public static final String BS_RETURN_REFUSE = "cbOrder/refusePayOrder";//终止交易

    public static final String BS_RECHARGE = "App/appZsjFUserBankCard/rechargeP";//充值
    public static final String BS_WITHDRAW = "App/appZsjFUserBankCard/withdrawP";//提现


    /**
     * Pay-password and phone changes each have two paths on different resources:
     * nxmFUserBsbBankCard for BS_UPDATE_PAY_PASSWORD and BS_UPDATE_PHONE, cbCustomer for the reset
     * and BS_UPDATE_PHONE_NEW.
     */
    public static final String BS_UPDATE_PAY_PASSWORD = "nxmFUserBsbBankCard/updatePassword";//支付密码更改
    public static final String BS_RESET_PAY_PASSWORD = "cbCustomer/updateForResetPassword";//支付密码 重置
    public static final String BS_UPDATE_PHONE = "nxmFUserBsbBankCard/updateMoblie";//手机号修改
    public static final String BS_UPDATE_PHONE_NEW = "cbCustomer/updateTelephone";//手机号修改

    /**
     * FIRST_TYPE and SECOND_TYPE look categories up by tag code, while SECOND_TYPE_BY_ID looks
     * them up by parent id.
     */
    public static final String FIRST_TYPE = "nlg/cbProductType/queryTypeByTagCodeForFirst";//一级分类
    public static final String SECOND_TYPE = "nlg/cbProductType/queryTypeByTagCodeForSecond";//二级分类
    public static final String SECOND_TYPE_BY_ID = "nlg/cbProductType/queryByParentId";//根据父级获取二级分类
    public static final String UNIT_LIST = "nlg/cbBaseUnit/queryPage";//单位
    public static final String SYS_MESSAGE_LISt = "cbMessageSys/queryPage";//消息列表
    public static final String SYS_MESSAGE_READ = "cbMessageSys/batchRead";//批量已读
    public static final String SYS_MESSAGE_DELETE = "cbMessageSys/batchRemove";//批量删除
    public static final String ORDER_LIST = "cbOrder/queryPage";//订单管理
    public static final String ORDER_DETAIL_BY_ID = "cbOrder/queryByID";//订单详情
    /**
     * ORDER_LIST_DELETE is nxmOrder/realDelete while ORDER_LIST_CANCEL is cbOrder/delete, so
     * cancelling an order uses the path named delete.
     */
    public static final String ORDER_LIST_DELETE = "nxmOrder/realDelete";//清除订单
    public static final String ORDER_LIST_CANCEL = "cbOrder/delete";//取消订单
    public static final String ORDER_LIST_SURE = "cbOrder/confirmOrder";//确认收货
    public static final String ORDER_LIST_DELIVERY = "cbOrder/sendGoods";//确认发货
    public static final String ORDER_LIST_RETURN = "cbOrderRefund/add";//申请退款
    public static final String PAY_OFF = "cbOrder/payOrder";//支付订单

    public static final String ADDRESS_ADD = "cbCustomerAddress/add";//添加地址
    public static final String ADDRESS_LIST = "cbCustomerAddress/queryAll";//地址列表
    public static final String ADDRESS_UPDATE = "cbCustomerAddress/update";//编辑地址
    public static final String ADDRESS_DELETE = "cbCustomerAddress/delete";//删除地址

    public static final String VET_LIST = "nlg/cbCustomer/queryPage";//医生列表
    public static final String VET_ANS_LIST = "nlg/cbCustomer/queryPageAnswer";//医生回答列表
    public static final String VET_ANS_ADD = "cbCustomerConsultative/add";//医生回答

    public static final String MEMBER_LIST = "cbCustomerMember/queryPage";//成员列表
    public static final String MEMBER_ADD = "cbCustomerMember/add";//添加成员
    public static final String MEMBER_DELETE = "cbCustomerMember/delete";//删除成员
    public static final String MEMBER_BY_PHONE = "cbCustomerLogin/queryTelePhone";//根据手机号获取人员信息

    public static final String PUBLISH_PRODUCT = "cbProduct/add";//发布商品
    public static final String PRODUCT_UPDATE = "cbProduct/update";//更新商品数据
    public static final String PRODUCT_DELETE = "cbProduct/delete";//删除商品数据
    public static final String PRODUCT_UPDATE_STATUS = "cbProduct/updateStatus";//上下架商品
    public static final String MINE_PRODUCT_LIST = "cbProduct/queryPage";//商品列表

    /**
     * Pasture list, add, detail and update use cbBaseLivestock, with add2 as the create path,
     * while the farm management paths use cbCustomerFarm.
     */
    public static final String PASTURE_LIST = "cbBaseLivestock/queryPage";//牧场列表
    public static final String PASTURE_INFORMATION = "cbCustomerFarm/queryAll";//牧场管理信息
    public static final String PASTURE_INFORMATION_ADD = "cbCustomerFarm/add";//添加牧场管理信息
    public static final String PASTURE_INFORMATION_UPDATE = "cbCustomerFarm/update";//修改牧场管理信息
    public static final String PASTURE_ADD = "cbBaseLivestock/add2";//添加牧场
    public static final String PASTURE_DETAIL = "cbBaseLivestock/queryByID";//牧场详情
    public static final String PASTURE_UPDATE = "cbBaseLivestock/update";//修改牧场

    public static final String ORIGINS_LIST = "cbBaseLivestockTraceability/queryAll";//溯源列表
    public static final String ORIGINS_ADD = "cbBaseLivestockTraceability/add";//添加溯源
    public static final String COLLECTION_PRODUCT_LIST = "cbCollectionCustomer/queryCollection";//收藏商品
    public static final String COLLECTION_PRODUCT_CANCEL = "cbCollectionProduct/NoCollection";//取消收藏商品


    /**
     * Inspection and rectification plans each pair a queryPage list with a queryByID detail;
     * REQ_MY_ZHENG_GAI_DETAIL1 below uses queryPagePda instead.
     */
    public static final String REQ_MY_XUN_JIAN_LIST = "cbCustomerInspect/queryPage";//巡检列表
    public static final String REQ_XUN_JIAN_DETAIL = "cbCustomerInspect/queryByID";//巡检详情
    public static final String REQ_MY_PLAN_LIST = "cbCustomerRectify/queryPage";//我的计划列表
    public static final String REQ_MY_PLAN_DETAIL = "cbCustomerRectify/queryByID";//我的计划详情

    public static final String ADD_ZHENG_GAI_HISTORY = "cbCustomerRectifyInfoRecord/add";//新增改正记录
    public static final String REQ_MY_ZHENG_GAI_DETAIL1 = "cbCustomerRectifyInfoRecord/queryPagePda";//我的整改详情 1
    public static final String REQ_MY_ZHENG_GAI_DETAIL2 = "cbCustomerRectifyInfoRecord/queryByID";//我的整改详情2
    public static final String UPDATE_ZHENG_GAI_HISTORY = "cbCustomerRectifyInfoRecord/update";//更新巡检纪录

    /**
     * Each certificate group from here to BREED_DETAIL is a queryPage and queryByID pair on its
     * own cbCustomerLivestock resource.
     */
    public static final String QUARANTINE_LIST = "cbCustomerLivestockQuarantine/queryPage";//检疫证明列表
    public static final String QUARANTINE_DETAIL = "cbCustomerLivestockQuarantine/queryByID";//检疫证明详情

    public static final String INSPECTION_LIST = "cbCustomerLivestockOthers/queryPage";//其他证明列表
    public static final String INSPECTION_DETAIL = "cbCustomerLivestockOthers/queryByID";//其他证明详情

    public static final String FATTEN_LIST = "cbCustomerLivestockFattening/queryPage";//育肥证明列表
    public static final String FATTEN_DETAIL = "cbCustomerLivestockFattening/queryByID";//育肥证明详情

    public static final String DISEASE_LIST = "cbCustomerLivestockTreatment/queryPage";//疾病诊疗列表
    public static final String DISEASE_DETAIL = "cbCustomerLivestockTreatment/queryByID";//疾病诊疗详情

    public static final String BREED_LIST = "cbCustomerLivestockReproduction/queryPage";//繁殖单列表
    public static final String BREED_DETAIL = "cbCustomerLivestockReproduction/queryByID";//繁殖单详情

    public static final String ANIMALS_PRICE = "nlg/cbBasePriceTrend/queryPage";//价格
    public static final String ANIMALS_TREND = "nlg/cbBasePriceTrend/queryPageForTrend";//价格趋势
}
