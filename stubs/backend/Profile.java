// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 完善信息: 完善信息页的选项(学历、职业)和提交完善信息
 * <p>
 * 客户资料在表 cbCustomer; customerType: 0 企业, 1 个人, 2 畜牧师. 完善后 status 为 1(个人、畜牧师)
 * 或 4(企业), 这两个状态才能进入个人中心; 未完善为 0.
 * 资质照片(企业 YYZZ、SWDJZ、SPAQXKZ、JYXKZ、QT, 畜牧师 ZJA、ZJB)按固定顺序记在 qualificationsVo2List.
 */
public class Profile {
    private static final String IDCARD = "^(\\d{15}|\\d{17}[\\dXx])$";
    /** 按数字存的字段, 其余按文本存 */
    private static final Set<String> NUMBERS = new HashSet<>(Arrays.asList(
            "customerType", "grade1", "grade2", "grade3", "educationId", "occupationId"));
    private static final String[][] COMPANY_PAPERS = {
            {"YYZZ", "营业执照"}, {"SWDJZ", "税务登记证"}, {"SPAQXKZ", "食品安全许可证"}, {"JYXKZ", "经营许可证"}, {"QT", "其他"}};
    private static final String[][] MEDICAL_PAPERS = {{"ZJA", "证件照片"}, {"ZJB", "证件照片"}};

    private final BackendServer mServer;
    private final Store mStore;

    Profile(BackendServer server) {
        mServer = server;
        mStore = server.store();
    }

    void register(BackendServer.Routes routes) {
        routes.put("cbCustomer/queryForPerfect", false, this::forPerfect);
        routes.put("cbCustomer/perfect", false, this::perfect);
    }

    /** EduOccInfoBean: 当前客户资料, 以及学历、职业选项 */
    private Answer forPerfect(Req req) {
        JsonObject customer = mServer.accounts().customerOf(mServer.accounts().current(req));
        if (customer == null) {
            return Answer.noLogin();
        }
        JsonObject vo = mStore.out(customer);
        vo.remove("payPassword");
        JsonObject data = new JsonObject();
        data.add("cbCustomerVo", vo);
        data.add("educationList", options("cbBaseEducation"));
        data.add("occupationList", options("cbBaseOccupation"));
        return Answer.ok(data);
    }

    private JsonArray options(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mStore.table(table)) {
            if (Store.intOf(row, "status", 1) == 1) {
                rows.add(row);
            }
        }
        mStore.sort(rows, null, null);
        return mStore.outAll(rows, null);
    }

    /** 提交完善信息(个人、企业、畜牧师), 写入当前登录账号的客户资料 */
    private Answer perfect(Req req) {
        JsonObject customer = mServer.accounts().customerOf(mServer.accounts().current(req));
        if (customer == null) {
            return Answer.noLogin();
        }
        if (req.has("id") && req.integer("id", -1) != Store.intOf(customer, "id", 0)) {
            return Answer.refuse("无权限操作");
        }
        int type = req.integer("customerType", -1);
        if (type < 0 || type > 2) {
            return Answer.refuse("请选择认证类型");
        }
        if (!req.has("name")) {
            return Answer.refuse(type == 0 ? "请输入企业名称" : "请输入姓名");
        }
        if (req.has("legalPersonIdcard") && !req.text("legalPersonIdcard").matches(IDCARD)) {
            return Answer.refuse("身份证号格式不正确");
        }
        String[][] papers = type == 0 ? COMPANY_PAPERS : type == 2 ? MEDICAL_PAPERS : new String[0][];
        Set<String> paperCodes = new HashSet<>();
        for (String[] paper : papers) {
            paperCodes.add(paper[0]);
        }
        for (Map.Entry<String, String> param : req.params.entrySet()) {
            String key = param.getKey();
            if (Store.NOT_FIELDS.contains(key) || "id".equals(key) || key.matches("[A-Z]+")) {
                continue;
            }
            String value = file(param.getValue() == null ? "" : param.getValue().trim());
            if (NUMBERS.contains(key)) {
                customer.addProperty(key, Store.parseInt(value, -1));
            } else {
                customer.addProperty(key, value);
            }
        }
        JsonArray qualifications = new JsonArray();
        for (String[] paper : papers) {
            String url = file(req.text(paper[0]));
            JsonObject item = new JsonObject();
            item.addProperty("name", paper[1]);
            item.addProperty("code", paper[0]);
            item.addProperty("imageUrl", url);
            item.addProperty("status", url.length() > 0 ? 1 : 0);
            qualifications.add(item);
            customer.addProperty(paper[0].toLowerCase(), url);
        }
        if (papers.length > 0) {
            customer.add("qualificationsVo2List", qualifications);
        }
        customer.addProperty("majorBusiness", typeNames(req.text("majorBusinessIds")));
        customer.addProperty("educationName", optionName("cbBaseEducation", customer, "educationId"));
        customer.addProperty("occupationName", optionName("cbBaseOccupation", customer, "occupationId"));
        customer.addProperty("status", type == 0 ? 4 : 1);
        customer.addProperty("modifyId", Store.intOf(mServer.accounts().current(req), "id", 0));
        customer.addProperty("modifyTime", Store.now());
        return Answer.ok("提交成功");
    }

    /** 本服务的文件地址存为 /files/...(返回时再补全) */
    private String file(String value) {
        String base = mServer.base();
        if (base != null && value.startsWith(base + "/files/")) {
            return value.substring(base.length());
        }
        return value;
    }

    /** 主营产品 id(逗号分隔)对应的分类名称, 以 / 连接 */
    private String typeNames(String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids.split("[,\\s]+")) {
            JsonObject type = mStore.find("cbProductType", Store.parseInt(id, -1));
            if (type != null) {
                names.append(names.length() > 0 ? "/" : "").append(Store.textOf(type, "name"));
            }
        }
        return names.toString();
    }

    private String optionName(String table, JsonObject customer, String field) {
        JsonObject row = mStore.find(table, Store.intOf(customer, field, -1));
        return row == null ? null : Store.textOf(row, "name");
    }
}
