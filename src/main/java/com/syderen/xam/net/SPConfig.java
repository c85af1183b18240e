/*
 * Keeps app-wide state as public static fields that any class can read and write: product codes,
 * the logged-in user's token and profile, address picks, form flags and picker option lists.
 * NetUtils reads USER_TOKEN and sends it as loginUserId on form and GET requests. The static block
 * fills the picker lists once, when the class is first loaded.
 */
package com.syderen.xam.net;

import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.bean.CartListBean;

import java.util.ArrayList;
import java.util.List;

public class SPConfig {
    /**
     * The four product codes are strings "1" to "4", so they should be compared with equals, not
     * ==.
     */
    public static final String PRODUCT_CODE_R = "1";
    public static final String PRODUCT_CODE_NZ = "2";
    public static final String PRODUCT_CODE_HX = "3";
    public static final String PRODUCT_CODE_FW = "4";
    public static int TO_LOGIN = -1;
    public static String PAY_ACCOUNT = "";
    /**
     * Defaults to 0 until something assigns it; NetUtils sends whatever value it holds at send
     * time.
     */
    public static int USER_TOKEN;
    /**
     * Many int fields start at -1 rather than the int default 0, so a real id of 0 stays apart
     * from the starting value.
     */
    public static int SELECTED_USER_ID = -1;
    public static String USER_PHONE = "";
    public static String USER_HEAD_IMAGE = "";
    public static String USER_NAME = "";
    public static String USER_BUSINESS_NAME = "";
    public static String USER_BUSINESS_PHONE = "";
    public static String CREAT_NAME = "";
    public static String CREAT_PHONE = "";
    public static boolean IS_BS_OPEN;
    public static int USER_CUSTONER;
    public static int IsPrimary = -1;
    public static String USER_SAFE_PHONE = "";
    public static String USER_SAFE_NAME = "";
    public static String USER_SAFE_CARD = "";
    public static String USER_SAFE_CARD2 = "";
    public static int USER_IS_AUTH = -1; //是否认证
    public static String USER_CASH_ACCOUNT = "";
    public static String USER_CASH_BALANCE = "";
    public static String USER_LIMIT_ACCOUNT = "";
    public static String USER_LIMIT_BALANCE = "";
    /**
     * The lists are created at class load and are only ever reassigned by outside code, so readers
     * can iterate them without a null check while nothing replaces them.
     */
    public static List<String> TEMP_BANK = new ArrayList<>();
    public static int USER_TYPE;
    public static int USER_GRADE1_ID = -1;
    public static int USER_GRADE2_ID = -1;
    public static int USER_GRADE3_ID = -1;
    public static String USER_GRADE1_NAME = "";
    public static String USER_GRADE2_NAME = "";
    public static String USER_GRADE3_NAME = "";
    public static String ADDRESS_GRADE1_NAME = "";
    public static String ADDRESS_GRADE2_NAME = "";
    public static String ADDRESS_GRADE3_NAME = "";
    public static String TEMP_ADDRESS_TOWN = "";
    public static String TEMP_ADDRESS_VILLAGE = "";
    public static int ADDRESS_GRADE1_ID = -1;
    public static int ADDRESS_GRADE2_ID = -1;
    public static int ADDRESS_GRADE3_ID = -1;
    public static int TEMP_ADDRESS_TOWN_ID = -1;
    public static int TEMP_ADDRESS_VILLAGE_ID = -1;
    public static String ADDRESS_TWO_GRADE1_NAME = "";
    public static String ADDRESS_TWO_GRADE2_NAME = "";
    public static String ADDRESS_TWO_GRADE3_NAME = "";
    public static int ADDRESS_TWO_GRADE1_ID = -1;
    public static int ADDRESS_TWO_GRADE2_ID = -1;
    public static int ADDRESS_TWO_GRADE3_ID = -1;
    /**
     * Each picker list holds PopTempletBean entries built with an int, a Chinese label and false;
     * only sCompanyTypes adds a string key as well.
     */
    public static List<PopTempletBean> sEducationTypes = new ArrayList<>();
    public static List<PopTempletBean> sOccupationTypes = new ArrayList<>();
    public static List<PopTempletBean> sSelectPhotoTypes = new ArrayList<>();
    /**
     * Nothing in the static block fills this list, so it stays empty unless other code adds to it.
     */
    public static List<PopTempletBean> sSortProvinces = new ArrayList<>();
    public static List<PopTempletBean> sOriginsProjects = new ArrayList<>();
    public static List<PopTempletBean> sAnimalSexs = new ArrayList<>();
    public static List<PopTempletBean> sAnimalTypes = new ArrayList<>();
    public static List<PopTempletBean> sCompanyTypes = new ArrayList<>();
    public static List<PopTempletBean> sAnimalInsurances = new ArrayList<>();
    /**
     * Six fixed slots, all null at first; writing past index 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] sPhoto = new String[6];
    public static boolean isUpdate;

    static {
        // Static fields and static blocks run in the order they are written, so the lists above
        // are already built here, and the fields below this block start only after it.
        sEducationTypes.add(new PopTempletBean(4, "小学", false));
        sEducationTypes.add(new PopTempletBean(5, "初中", false));
        sEducationTypes.add(new PopTempletBean(6, "高中", false));
        sEducationTypes.add(new PopTempletBean(7, "大专", false));
        sEducationTypes.add(new PopTempletBean(8, "本科", false));
        sEducationTypes.add(new PopTempletBean(9, "硕士", false));
        sEducationTypes.add(new PopTempletBean(10, "博士", false));
        sEducationTypes.add(new PopTempletBean(11, "其他", false));

        sOccupationTypes.add(new PopTempletBean(5, "执业兽畜牧师", false));
        sOccupationTypes.add(new PopTempletBean(6, "职业助理兽畜牧师", false));
        sOccupationTypes.add(new PopTempletBean(7, "饲料营养师", false));
        sOccupationTypes.add(new PopTempletBean(8, "技术专家", false));

        sSelectPhotoTypes.add(new PopTempletBean(0, "相册", false));
        sSelectPhotoTypes.add(new PopTempletBean(1, "现在拍一张", false));
        sSelectPhotoTypes.add(new PopTempletBean(2, "查看大图", false));

        sOriginsProjects.add(new PopTempletBean(0, "出生", false));
        sOriginsProjects.add(new PopTempletBean(1, "饲养", false));
        sOriginsProjects.add(new PopTempletBean(2, "用药", false));
        sOriginsProjects.add(new PopTempletBean(3, "检验检疫", false));
        sOriginsProjects.add(new PopTempletBean(4, "交易", false));
        sOriginsProjects.add(new PopTempletBean(5, "死亡", false));

        sAnimalSexs.add(new PopTempletBean(0, "雌性", false));
        sAnimalSexs.add(new PopTempletBean(1, "雄性", false));

        sAnimalInsurances.add(new PopTempletBean(0, "没有", false));
        sAnimalInsurances.add(new PopTempletBean(1, "有", false));

        sAnimalTypes.add(new PopTempletBean(0, "养殖中", false));
        sAnimalTypes.add(new PopTempletBean(1, "已出租", false));
        sAnimalTypes.add(new PopTempletBean(2, "已出售", false));
        sAnimalTypes.add(new PopTempletBean(3, "已死亡", false));

        // Company types use the four-argument constructor, pairing each label with a string key
        // alongside its int.
        sCompanyTypes.add(new PopTempletBean(0, "合作社", "Q_TEAM", false));
        sCompanyTypes.add(new PopTempletBean(1, "屠宰企业", "Q_BUTCHER", false));
        sCompanyTypes.add(new PopTempletBean(2, "养殖场", "Q_FARM", false));
        sCompanyTypes.add(new PopTempletBean(3, "供应商", "Q_SUPPLY", false));

    }

    /**
     * Holds cart items picked on one screen for another to read later; it is only cleared if some
     * caller clears it.
     */
    public static List<CartListBean.CbProductCartListBean> TEMP_LIST = new ArrayList<>();
    public static int FORM_DETAIL = -1;
    public static int FORM_ORDER = -1;
    public static int FORM_RECHARGE = -1;
    public static List<String> TEMP_ADDRESS = new ArrayList<>();
    public static int MESSAGE_NUM;
    public static int MENU_TYPE = -1;
    public static int FRAGMENT_POS_MAIN;
    /**
     * The only int flag here that starts at 1 instead of -1 or 0.
     */
    public static int LOGIN_TYPE = 1;

    public static boolean IS_LOGIN;
}
