// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 供采大厅: 公开的供采信息列表和详情, 我的供采(按状态、分类、日期筛选), 发布与撤销;
 * 新增、修改走通用处理(实体 cbProductService, 属主 customerId, 见 RefData)
 * <p>
 * 状态 status: 0 审批中, 1 已发布, 2 已撤销, 3 已驳回; serviceStatus: 0 供应, 1 采购;
 * purpose: 0 租牛, 1 活畜, 2 服务
 */
public class Hall {
    private static final String TABLE = "cbProductService";
    private static final String LIST_KEY = "CbProductServicesVoListPage";
    private static final String ITEM_KEY = "CbProductServicesVo";

    private final BackendServer mServer;
    private final Store mStore;

    Hall(BackendServer server) {
        mServer = server;
        mStore = server.store();
    }

    void register(BackendServer.Routes routes) {
        // app 自己发布的不是由商品生成的(sourceType 0 为由商品生成)
        mStore.spec(TABLE).defaults("sourceType", 1).defaults("productId", 0);

        routes.put("nlg/cbProductService/queryPage", false, this::hallList);
        routes.put("nlg/cbProductService/queryByID", true, this::detail);
        routes.put("cbProductService/queryPage1", false, this::mineList);
        routes.put("cbProductService/updateForOn", true, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return changeStatus(req, 2, 1, "发布成功", "只有已撤销的信息可以重新发布");
            }
        });
        routes.put("cbProductService/updateForOff", true, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return changeStatus(req, 1, 2, "撤销成功", "只有已发布的信息可以撤销");
            }
        });
    }

    /** HallListBean: 大厅列表, 按请求里的字段筛选(状态、供采、用途、名称、分类、地区、长期、商家) */
    private Answer hallList(Req req) {
        List<JsonObject> rows = mStore.filter(mStore.table(TABLE), req, null);
        return page(rows, req);
    }

    /** HallDetailBean: 一条供采信息 */
    private Answer detail(Req req) {
        JsonObject row = mStore.find(TABLE, Store.parseInt(req.argOr("id"), -1));
        if (row == null) {
            return Answer.refuse("该信息不存在");
        }
        return Answer.okWith(ITEM_KEY, out(row));
    }

    /** HallListBean: 当前用户的供采信息, 另可按创建日期 startDate..endDate(含两端)筛选 */
    private Answer mineList(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        List<JsonObject> rows = mStore.filter(
                mStore.where(TABLE, "customerId", Store.textOf(login, "customerId")), req, null);
        Date start = day(req.text("startDate"));
        Date end = day(req.text("endDate"));
        if (start != null || end != null) {
            Iterator<JsonObject> it = rows.iterator();
            while (it.hasNext()) {
                Date created = day(Store.textOf(it.next(), "creatorTime"));
                if (created == null || start != null && created.before(start) || end != null && created.after(end)) {
                    it.remove();
                }
            }
        }
        return page(rows, req);
    }

    /** 发布/撤销: 只有自己的、状态为 from 的信息可以改为 to */
    private Answer changeStatus(Req req, int from, int to, String done, String refused) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        JsonObject row = mStore.find(TABLE, Store.parseInt(req.argOr("id"), -1));
        if (row == null || !Store.textOf(login, "customerId").equals(Store.textOf(row, "customerId"))) {
            return Answer.refuse("该信息不存在");
        }
        if (Store.intOf(row, "status", -1) != from) {
            return Answer.refuse(refused);
        }
        row.addProperty("status", to);
        if (to == 1) {
            row.addProperty("upperTime", Store.now());
        }
        row.addProperty("modifyId", Store.intOf(login, "id", 0));
        row.addProperty("modifyTime", Store.now());
        return Answer.ok(done);
    }

    private Answer page(List<JsonObject> rows, Req req) {
        mStore.sort(rows, req, mStore.spec(TABLE));
        JsonObject page = mStore.page(rows, req, "cbProductType");
        JsonArray list = new JsonArray();
        for (int i = 0; i < page.getAsJsonArray("list").size(); i++) {
            list.add(withCustomer(page.getAsJsonArray("list").get(i).getAsJsonObject()));
        }
        page.add("list", list);
        return Answer.okWith(LIST_KEY, page);
    }

    /** 补上分类、地区名称和发布者的名称、类型 */
    private JsonObject out(JsonObject row) {
        return withCustomer(mStore.out(row, "cbProductType"));
    }

    private JsonObject withCustomer(JsonObject shown) {
        JsonObject customer = mStore.find("cbCustomer", Store.intOf(shown, "customerId", -1));
        if (customer != null) {
            shown.add("customerName", customer.get("name"));
            shown.add("customerType", customer.get("customerType"));
        }
        return shown;
    }

    /** "2024-5-1"、"2024-05-01 09:00:00" 的日期部分, 无法识别时为 null */
    private static Date day(String text) {
        if (text == null || text.trim().length() < 8) {
            return null;
        }
        String value = text.trim();
        int space = value.indexOf(' ');
        if (space > 0) {
            value = value.substring(0, space);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
