// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心: 系统消息(分页、批量已读、批量删除), 我的收藏(商品、商家)列表
 * <p>
 * 系统消息由系统生成, 在表 cbMessageSys(customerId 为接收的客户 id, status 1 未读 2 已读);
 * 收藏记录在表 cbCollectionProduct、cbCollectionCustomer(见 Shop), 列表按收藏时间倒序,
 * name 按商品名称或商家名称、店铺名筛选
 */
public class Personal {
    private static final String MESSAGE = "cbMessageSys";
    private static final int READ = 2;

    private final BackendServer mServer;
    private final Store mStore;
    private final Shop mShop;

    Personal(BackendServer server) {
        mServer = server;
        mStore = server.store();
        mShop = new Shop(server);
    }

    void register(BackendServer.Routes routes) {
        mStore.spec(MESSAGE).list("CbMessageSysListPage", true).owner("customerId").sort("creatorTime", true)
                .alias("batchRemove", "delete");
        routes.put("cbMessageSys/batchRead", false, this::readMessages);
        routes.put("cbCollectionProduct/queryCollection", false, this::productCollections);
        routes.put("cbCollectionCustomer/queryCollection", false, this::companyCollections);
    }

    private JsonObject customer(Req req) {
        return mServer.accounts().customerOf(mServer.accounts().current(req));
    }

    /** 把 ids(逗号分隔)中自己的消息设为已读 */
    private Answer readMessages(Req req) {
        JsonObject customer = customer(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        String ids = req.text("ids");
        if (ids.length() == 0) {
            return Answer.refuse("请选择消息");
        }
        int read = 0;
        for (String one : ids.split("[,\\s]+")) {
            JsonObject row = mStore.find(MESSAGE, Store.parseInt(one, -1));
            if (row != null && Store.intOf(row, "customerId", -1) == Store.intOf(customer, "id", -2)) {
                if (Store.intOf(row, "status", 0) != READ) {
                    row.addProperty("status", READ);
                    row.addProperty("readTime", Store.now());
                }
                read++;
            }
        }
        return read == 0 ? Answer.refuse("消息不存在") : Answer.ok("操作成功");
    }

    /** CollectionProductListBean: 收藏的商品, 带商品名称、首张图片、单价(分)和卖家名称 */
    private Answer productCollections(Req req) {
        JsonObject customer = customer(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        String name = req.text("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : mine("cbCollectionProduct", customer)) {
            JsonObject product = mStore.find("cbProduct", Store.intOf(record, "productId", -1));
            String title = Store.textOf(product, "name");
            if (product == null || name.length() > 0 && (title == null || !title.contains(name))) {
                continue;
            }
            JsonObject row = collection(record);
            row.add("productId", record.get("productId"));
            row.addProperty("productName", title);
            String images = Store.textOf(product, "imageUrl");
            row.addProperty("imageUrl", images == null ? null : images.split(",")[0]);
            row.add("singlePrice", product.get("singlePrice"));
            JsonObject seller = mStore.find("cbCustomer", Store.intOf(product, "customerId", -1));
            row.addProperty("customerName", Store.textOf(seller, "name"));
            rows.add(row);
        }
        return Answer.okWith("cbCollectionProductListPage", mStore.page(rows, req));
    }

    /** CollectionCompanyListBean: 收藏的商家, 带名称、标志、地区和主营业务 */
    private Answer companyCollections(Req req) {
        JsonObject customer = customer(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        String name = req.text("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : mine("cbCollectionCustomer", customer)) {
            JsonObject company = mStore.find("cbCustomer", Store.intOf(record, "collectionCustomerId", -1));
            if (company == null) {
                continue;
            }
            String title = Store.textOf(company, "name");
            String shop = Store.textOf(company, "shopName");
            if (name.length() > 0 && !(title != null && title.contains(name) || shop != null && shop.contains(name))) {
                continue;
            }
            JsonObject vo = mShop.company(company);
            JsonObject row = collection(record);
            row.add("collectionCustomerId", record.get("collectionCustomerId"));
            row.addProperty("customerName", title);
            for (String field : new String[]{"logoImage", "majorBusinessIds", "majorBusiness", "positionDes",
                    "grade1Name", "grade2Name", "grade3Name"}) {
                if (vo.has(field)) {
                    row.add(field, vo.get(field));
                }
            }
            rows.add(row);
        }
        return Answer.okWith("cbCollectionCustomerListPage", mStore.page(rows, req));
    }

    /** 该客户的收藏记录, 新收藏的在前 */
    private List<JsonObject> mine(String table, JsonObject customer) {
        List<JsonObject> records = new ArrayList<>(mStore.where(table, "customerId", Store.intOf(customer, "id", 0)));
        mStore.sort(records, null, Store.order("id", true));
        return records;
    }

    /** 列表行里收藏记录本身的字段 */
    private static JsonObject collection(JsonObject record) {
        JsonObject row = new JsonObject();
        row.add("id", record.get("id"));
        row.add("customerId", record.get("customerId"));
        row.add("createTime", record.get("creatorTime"));
        return row;
    }
}
