// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 牧场: 牲畜档案、牧场信息、成员、溯源记录, 以及五类养殖记录(免疫与检疫、繁育、疾病治疗、育肥、巡检)
 * <p>
 * 都属于当前登录账号的客户(customerId); 牲畜的文字字段按填写原样保存.
 */
public class Pastures {
    /** 牲畜里按数字保存的字段, 其余按文本 */
    private static final Set<String> LIVESTOCK_NUMBERS = new HashSet<>(Arrays.asList(
            "typeId", "rootTypeId", "sex", "status", "hasInsurance"));

    /** 养殖记录: 表名、列表键、详情键、按日期筛选和排序的字段 */
    private static final String[][] RECORDS = {
            {"cbCustomerLivestockQuarantine", "CbCustomerLivestockQuarantineListPage", "CbCustomerLivestockQuarantineVo", "quarantineDate"},
            {"cbCustomerLivestockReproduction", "CbCustomerLivestockReproductionListPage", "CbCustomerLivestockReproductionVo", "expectedDate"},
            {"cbCustomerLivestockTreatment", "CbCustomerLivestockTreatmentListPage", "CbCustomerLivestockTreatmentVo", "outbreakDate"},
            {"cbCustomerLivestockFattening", "CbCustomerLivestockFatteningListPage", "CbCustomerLivestockFatteningVo", "weighingTime"},
            {"cbCustomerLivestockOthers", "CbCustomerLivestockOthersListPage", "CbCustomerLivestockOthersVo", "opTime"},
    };

    private final BackendServer mServer;
    private final Store mStore;

    Pastures(BackendServer server) {
        mServer = server;
        mStore = server.store();
    }

    void register(BackendServer.Routes routes) {
        mStore.spec("cbBaseLivestock").list("CbBaseLivestockListPage", true).item("CbCustomerLivestockVo")
                .owner("customerId").sort("id", true);
        routes.put("cbBaseLivestock/queryPage", false, this::livestockPage);
        routes.put("cbBaseLivestock/add2", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return saveLivestock(req, false);
            }
        });
        routes.put("cbBaseLivestock/update", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return saveLivestock(req, true);
            }
        });

        mStore.spec("cbCustomerFarm").list("CbCustomerFarmList", false).owner("customerId");
        routes.put("cbCustomerFarm/add", false, this::addFarm);

        mStore.spec("cbCustomerMember").list("CbCustomerMemberListPage", true).owner("customerId").sort("id", true);
        routes.put("cbCustomerMember/add", false, this::addMember);
        routes.put("cbCustomerLogin/queryTelePhone", true, this::findByPhone);

        mStore.spec("cbBaseLivestockTraceability").list("CbCustomerLivestockTraceabilityList", false)
                .owner("customerId").sort("id", true);
        routes.put("cbBaseLivestockTraceability/add", false, this::addTrace);

        for (final String[] record : RECORDS) {
            mStore.spec(record[0]).list(record[1], true).item(record[2]).owner("customerId").sort(record[3], true);
            routes.put(record[0] + "/queryPage", false, new BackendServer.Handler() {
                @Override
                public Answer handle(Req req) {
                    return recordPage(req, record[0], record[3]);
                }
            });
        }
    }

    private String customerOf(JsonObject login) {
        return Store.textOf(login, "customerId");
    }

    private List<JsonObject> owned(String table, JsonObject login) {
        return new ArrayList<>(mStore.where(table, "customerId", customerOf(login)));
    }

    /** PastureListBean: 我的牲畜, 耳标码按包含匹配, 品种、状态按相等 */
    private Answer livestockPage(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        List<JsonObject> rows = mStore.filter(owned("cbBaseLivestock", login), req,
                new HashSet<>(Arrays.asList("earTag")));
        String earTag = req.text("earTag");
        if (earTag.length() > 0) {
            Iterator<JsonObject> it = rows.iterator();
            while (it.hasNext()) {
                String actual = Store.textOf(it.next(), "earTag");
                if (actual == null || !actual.contains(earTag)) {
                    it.remove();
                }
            }
        }
        mStore.sort(rows, req, mStore.spec("cbBaseLivestock"));
        return Answer.ok(mStore.listData("CbBaseLivestockListPage", true, rows, req, "cbProductType"));
    }

    /** 新增(add2)或修改牲畜; 耳标码必填且不能与其他牲畜重复 */
    private Answer saveLivestock(Req req, boolean update) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        JsonObject row = null;
        if (update) {
            row = mStore.find("cbBaseLivestock", req.integer("id", -1));
            if (row == null || !customerOf(login).equals(Store.textOf(row, "customerId"))) {
                return Answer.refuse("数据不存在");
            }
        }
        String earTag = req.text("earTag");
        if (earTag.length() == 0) {
            return Answer.refuse("耳标码不能为空");
        }
        for (JsonObject other : mStore.where("cbBaseLivestock", "earTag", earTag)) {
            if (other != row) {
                return Answer.refuse("该耳标码已存在");
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("status", 0);
        }
        for (Map.Entry<String, String> param : req.params.entrySet()) {
            String key = param.getKey();
            if (Store.NOT_FIELDS.contains(key) || "id".equals(key) || "customerId".equals(key)) {
                continue;
            }
            String value = param.getValue() == null ? "" : param.getValue().trim();
            if (LIVESTOCK_NUMBERS.contains(key)) {
                row.addProperty(key, Store.parseInt(value, 0));
            } else {
                row.addProperty(key, value);
            }
        }
        if (update) {
            row.addProperty("modifyId", Store.intOf(login, "id", 0));
            row.addProperty("modifyTime", Store.now());
            return Answer.ok("修改成功", mStore.out(row, "cbProductType"));
        }
        row.add("customerId", Store.toJson(customerOf(login)));
        row.addProperty("creatorId", Store.intOf(login, "id", 0));
        row.addProperty("creatorTime", Store.now());
        mStore.insert("cbBaseLivestock", row);
        return Answer.ok("添加成功", mStore.out(row, "cbProductType"));
    }

    /** 牧场信息: 每个客户一份, 已有时只能修改 */
    private Answer addFarm(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        if (!owned("cbCustomerFarm", login).isEmpty()) {
            return Answer.refuse("牧场信息已存在");
        }
        return mStore.crud(req, "cbCustomerFarm", "add", null, mServer.accounts(), false);
    }

    /** UserByPhoneBean: 按手机号找已注册的账号, 带客户名称 */
    private Answer findByPhone(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        String phone = req.argOr("telephone");
        List<JsonObject> found = mStore.where("cbCustomerLogin", "telephone", phone);
        if (phone.length() == 0 || found.isEmpty()) {
            return Answer.refuse("该手机号未注册");
        }
        JsonArray list = new JsonArray();
        for (JsonObject account : found) {
            JsonObject customer = mServer.accounts().customerOf(account);
            JsonObject item = new JsonObject();
            item.add("id", account.get("id"));
            item.add("customerId", account.get("customerId"));
            item.add("telephone", account.get("telephone"));
            item.add("isPrimary", account.get("isPrimary"));
            item.addProperty("customerName", customer == null ? phone : Store.textOf(customer, "name"));
            list.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalRow", list.size());
        page.add("list", list);
        return Answer.okWith("cbCustomerLoginList", page);
    }

    /** 添加成员: 手机号须已注册, 同一手机号只能添加一次; 身份证号取该账号客户资料里的 */
    private Answer addMember(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        String name = req.text("memberName");
        String phone = req.text("memberTelephone");
        if (name.length() == 0 || phone.length() == 0) {
            return Answer.refuse("请填写成员姓名和手机号");
        }
        JsonObject account = mServer.accounts().loginByPhone(phone);
        if (account == null) {
            return Answer.refuse("该手机号未注册");
        }
        for (JsonObject member : owned("cbCustomerMember", login)) {
            if (phone.equals(Store.textOf(member, "memberTelephone"))) {
                return Answer.refuse("该成员已存在");
            }
        }
        JsonObject customer = mServer.accounts().customerOf(account);
        String idcard = Store.textOf(customer, "legalPersonIdcard");
        JsonObject row = new JsonObject();
        row.add("customerId", Store.toJson(customerOf(login)));
        row.addProperty("memberName", name);
        row.addProperty("memberTelephone", phone);
        row.addProperty("memberIdcard", idcard == null ? "" : idcard);
        row.add("memberLoginId", account.get("id"));
        row.addProperty("creatorId", Store.intOf(login, "id", 0));
        row.addProperty("creatorTime", Store.now());
        mStore.insert("cbCustomerMember", row);
        return Answer.ok("添加成功", mStore.out(row));
    }

    /** 新增溯源: 牲畜须是自己的; 记下添加人的名称 */
    private Answer addTrace(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        JsonObject livestock = mStore.find("cbBaseLivestock", req.integer("livestockId", -1));
        if (livestock == null || !customerOf(login).equals(Store.textOf(livestock, "customerId"))) {
            return Answer.refuse("牲畜不存在");
        }
        String title = req.text("title");
        String content = req.text("content");
        if (title.length() == 0 || content.length() == 0) {
            return Answer.refuse("请填写追溯项目和内容");
        }
        JsonObject customer = mServer.accounts().customerOf(login);
        JsonObject row = new JsonObject();
        row.add("customerId", Store.toJson(customerOf(login)));
        row.add("livestockId", livestock.get("id"));
        row.add("earTag", livestock.get("earTag"));
        row.addProperty("title", title);
        row.addProperty("content", content);
        row.addProperty("creatorId", Store.intOf(login, "id", 0));
        row.addProperty("creatorName", customer == null ? Store.textOf(login, "telephone") : Store.textOf(customer, "name"));
        row.addProperty("creatorTime", Store.now());
        mStore.insert("cbBaseLivestockTraceability", row);
        return Answer.ok("添加成功", mStore.out(row));
    }

    /**
     * 养殖记录列表: 一般字段按相等; startTime/endTime 按 dateField 的日期(含两端),
     * content 按包含, weightS/weightM 按称重重量(含两端)
     */
    private Answer recordPage(Req req, String table, String dateField) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        List<JsonObject> rows = mStore.filter(owned(table, login), req, new HashSet<>(Arrays.asList(
                "startTime", "endTime", "content", "weightS", "weightM")));
        long start = day(req.text("startTime"), Long.MIN_VALUE);
        long end = day(req.text("endTime"), Long.MAX_VALUE);
        String content = req.text("content");
        double low = number(req.text("weightS"), -Double.MAX_VALUE);
        double high = number(req.text("weightM"), Double.MAX_VALUE);
        Iterator<JsonObject> it = rows.iterator();
        while (it.hasNext()) {
            JsonObject row = it.next();
            boolean keep = true;
            if (start != Long.MIN_VALUE || end != Long.MAX_VALUE) {
                long date = day(Store.textOf(row, dateField), Long.MIN_VALUE);
                keep = date != Long.MIN_VALUE && date >= start && date <= end;
            }
            if (keep && content.length() > 0) {
                String actual = Store.textOf(row, "content");
                keep = actual != null && actual.contains(content);
            }
            if (keep && (req.has("weightS") || req.has("weightM"))) {
                double weight = Store.doubleOf(row, "weighingWeight", Double.NaN);
                keep = !Double.isNaN(weight) && weight >= low && weight <= high;
            }
            if (!keep) {
                it.remove();
            }
        }
        mStore.sort(rows, req, mStore.spec(table));
        return Answer.ok(mStore.listData(mStore.spec(table).listKey, true, rows, req, null));
    }

    /** "2024-5-1" 或 "2024-05-01 08:00:00" 的日子(yyyymmdd), 不是日期时为 def */
    private static long day(String text, long def) {
        if (text == null) {
            return def;
        }
        String[] parts = text.trim().split("[ T]")[0].split("[-/]");
        if (parts.length != 3) {
            return def;
        }
        try {
            return Long.parseLong(parts[0]) * 10000 + Long.parseLong(parts[1]) * 100 + Long.parseLong(parts[2]);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double number(String text, double def) {
        try {
            return text == null || text.length() == 0 ? def : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
