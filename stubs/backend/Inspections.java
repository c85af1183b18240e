// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检与养殖建议: 日常巡检(cbCustomerInspect)、养殖方案建议(cbCustomerRectify, 其整改项目 cbCustomerRectifyInfo)、
 * 整改项目的整改记录(cbCustomerRectifyInfoRecord)
 * <p>
 * 巡检和建议由市场工作人员填写(种子里的行), 按客户归属(customerId), app 只查看自己客户的;
 * 整改记录可查看、新增、修改, 新增和修改要有整改日期、整改期限和签字(signUrl).
 * 日期条件(yyyy-MM-dd)按字段的日期部分比较, 含两端.
 */
public class Inspections {
    private static final String INSPECT = "cbCustomerInspect";
    private static final String RECTIFY = "cbCustomerRectify";
    private static final String INFO = "cbCustomerRectifyInfo";
    private static final String RECORD = "cbCustomerRectifyInfoRecord";

    private final BackendServer mServer;
    private final Store mStore;

    Inspections(BackendServer server) {
        mServer = server;
        mStore = server.store();
    }

    void register(BackendServer.Routes routes) {
        mStore.spec(INSPECT).list("CbCustomerInspectListPage_2", true).item("CbCustomerInspectVo")
                .owner("customerId").sort("creatorTime", true);
        mStore.spec(RECTIFY).list("CbCustomerRectifyListPage_2", true).item("CbCustomerRectifyVo")
                .owner("customerId").sort("rectifyDate", true);
        mStore.spec(RECORD).list("CbCustomerRectifyInfoRecordListPage", true).item("CbCustomerRectifyInfoRecordVo")
                .owner("customerId").sort("id", true).alias("queryPagePda", "queryPage");

        routes.put(INSPECT + "/queryPage", false, this::inspections);
        routes.put(RECTIFY + "/queryPage", false, this::plans);
        routes.put(RECTIFY + "/queryByID", true, this::plan);
        routes.put(RECORD + "/add", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return saveRecord(req, "add");
            }
        });
        routes.put(RECORD + "/update", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return saveRecord(req, "update");
            }
        });
    }

    /** XunJianListBean: 我的巡检, 可按操作日期(startTime~endTime, 对 creatorTime)筛 */
    private Answer inspections(Req req) {
        String customer = customerOf(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        List<JsonObject> rows = mStore.where(INSPECT, "customerId", customer);
        rows = within(rows, "creatorTime", req.text("startTime"), req.text("endTime"));
        mStore.sort(rows, req, mStore.spec(INSPECT));
        return Answer.ok(mStore.listData(mStore.spec(INSPECT).listKey, true, rows, req, null));
    }

    /**
     * YangZhiPlanListBean: 我的养殖方案建议; 客户姓名或手机号(customerNameOrPhone, 包含)、状态(status)、
     * 整改日期(startTime~endTime)、整改期限(startTime1~endTime1)
     */
    private Answer plans(Req req) {
        String customer = customerOf(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        List<JsonObject> rows = new ArrayList<>();
        String key = req.text("customerNameOrPhone");
        for (JsonObject row : mStore.where(RECTIFY, "customerId", customer)) {
            boolean named = key.length() == 0 || contains(row, "customerName", key) || contains(row, "telephone", key);
            if (named && (!req.has("status") || req.text("status").equals(Store.textOf(row, "status")))) {
                rows.add(row);
            }
        }
        rows = within(rows, "rectifyDate", req.text("startTime"), req.text("endTime"));
        rows = within(rows, "rectifyLastDate", req.text("startTime1"), req.text("endTime1"));
        mStore.sort(rows, req, mStore.spec(RECTIFY));
        return Answer.ok(mStore.listData(mStore.spec(RECTIFY).listKey, true, rows, req, null));
    }

    /** YangZhiPlanDetailBean: 一条建议及其整改项目(infoList) */
    private Answer plan(Req req) {
        String customer = customerOf(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        JsonObject row = mStore.find(RECTIFY, Store.parseInt(req.argOr("id"), -1));
        if (row == null || !customer.equals(Store.textOf(row, "customerId"))) {
            return Answer.refuse("数据不存在");
        }
        JsonObject vo = mStore.out(row);
        List<JsonObject> items = new ArrayList<>(mStore.where(INFO, "rectifyId", Store.intOf(row, "id", -1)));
        mStore.sort(items, null, null);
        vo.add("infoList", mStore.outAll(items, null));
        return Answer.okWith("CbCustomerRectifyVo", vo);
    }

    /**
     * 新增或修改整改记录: 检查日期和签字; 带 infoId 时记下其所属建议和项目; 其余交给通用处理
     */
    private Answer saveRecord(Req req, String action) {
        String customer = customerOf(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        if (!req.has("rectifyDate")) {
            return Answer.refuse("整改日期不能为空");
        }
        if (!req.has("rectifyLastDate")) {
            return Answer.refuse("整改期限不能为空");
        }
        if (!req.has("signUrl")) {
            return Answer.refuse("请先签字确认");
        }
        req.params.put("signUrl", file(req.text("signUrl")));
        if (req.integer("infoId", -1) > 0) {
            JsonObject info = mStore.find(INFO, req.integer("infoId", -1));
            JsonObject plan = info == null ? null : mStore.find(RECTIFY, Store.intOf(info, "rectifyId", -1));
            if (plan == null || !customer.equals(Store.textOf(plan, "customerId"))) {
                return Answer.refuse("整改项目不存在");
            }
            req.params.put("rectifyId", String.valueOf(Store.intOf(info, "rectifyId", 0)));
            req.params.put("projectId", String.valueOf(Store.intOf(info, "projectId", 0)));
        }
        return mStore.crud(req, RECORD, action, null, mServer.accounts(), false);
    }

    /** 当前登录账号的客户 id, 未登录为 null */
    private String customerOf(Req req) {
        JsonObject login = mServer.accounts().current(req);
        return login == null ? null : Store.textOf(login, "customerId");
    }

    /** 字段的日期部分在 [start, end] 里的行; start、end 为空表示不限 */
    private static List<JsonObject> within(List<JsonObject> rows, String field, String start, String end) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            String value = Store.textOf(row, field);
            String day = value == null ? "" : value.length() > 10 ? value.substring(0, 10) : value;
            if ((start.length() == 0 || day.compareTo(start) >= 0) && (end.length() == 0 || day.length() > 0 && day.compareTo(end) <= 0)) {
                result.add(row);
            }
        }
        return result;
    }

    private static boolean contains(JsonObject row, String field, String key) {
        String value = Store.textOf(row, field);
        return value != null && value.contains(key);
    }

    /** 本服务的文件地址存为 /files/...(返回时再补全) */
    private String file(String value) {
        String base = mServer.base();
        if (base != null && value.startsWith(base + "/files/")) {
            return value.substring(base.length());
        }
        return value;
    }
}
