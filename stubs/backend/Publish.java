// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 发布商品与收货地址: 商品的发布、修改(通用处理外加发布资格检查)、上下架、我的商品;
 * 地址的新增、修改(通用处理外加必填检查, 默认地址只保留一个)
 * <p>
 * 商品 status: 0 保存, 1 上架, 2 下架; handleStatus: 0 审批中, 1 通过, 2 拒绝。替身里没有审核人,
 * 提交(新增、修改)即审核通过。tagCode: 1 肉质, 2 农机, 3 活畜, 4 服务; 我的商品里 5 表示除服务外的全部。
 * 发布需已认证(客户 status 1 或 4), 个人(customerType 1)只能发布服务
 */
public class Publish {
    private static final String PRODUCT = "cbProduct";
    private static final String ADDRESS = "cbCustomerAddress";
    private static final String SERVICE_TAG = "4";
    private static final String ALL_PRODUCTS_TAG = "5";

    private final BackendServer mServer;
    private final Store mStore;

    Publish(BackendServer server) {
        mServer = server;
        mStore = server.store();
    }

    void register(BackendServer.Routes routes) {
        mStore.spec(PRODUCT).defaults("salesNum", 0);

        routes.put("cbProduct/add", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return saveProduct(req, "add");
            }
        });
        routes.put("cbProduct/update", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return saveProduct(req, "update");
            }
        });
        routes.put("cbProduct/updateStatus", false, this::updateStatus);
        routes.put("cbProduct/queryPage", false, this::mine);
        routes.put("cbCustomerAddress/add", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return saveAddress(req, "add");
            }
        });
        routes.put("cbCustomerAddress/update", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return saveAddress(req, "update");
            }
        });
    }

    /** 发布或修改商品: 检查资格和名称后交给通用处理, 成功后审核通过 */
    private Answer saveProduct(Req req, String action) {
        JsonObject login = mServer.accounts().current(req);
        JsonObject customer = mServer.accounts().customerOf(login);
        if (customer == null) {
            return Answer.noLogin();
        }
        int auth = Store.intOf(customer, "status", 0);
        if (auth != 1 && auth != 4) {
            return Answer.refuse("您还未完善信息或者信息审核未通过");
        }
        if (Store.intOf(customer, "customerType", 1) != 0 && !SERVICE_TAG.equals(req.text("tagCode"))) {
            return Answer.refuse("个人用户只能发布服务");
        }
        if (!req.has("name")) {
            return Answer.refuse("请输入商品名称");
        }
        Answer answer = mStore.crud(req, PRODUCT, action, null, mServer.accounts(), false);
        if (answer != null && answer.code == Answer.OK) {
            JsonObject row = mStore.find(PRODUCT, Store.intOf(answer.data.getAsJsonObject(), "id", -1));
            if (row != null) {
                // 表单里没填(或隐藏)的字段存为空值, 不存空文本
                for (Map.Entry<String, String> param : req.params.entrySet()) {
                    if (row.has(param.getKey()) && param.getValue().trim().length() == 0) {
                        row.add(param.getKey(), JsonNull.INSTANCE);
                    }
                }
                row.addProperty("handleStatus", 1);
                if (Store.intOf(row, "status", 0) == 1) {
                    row.addProperty("upperTime", Store.now());
                }
            }
        }
        return answer;
    }

    /** 上架(status 1, 从保存或下架)、下架(status 2, 从上架); 只能改自己的 */
    private Answer updateStatus(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        JsonObject row = mStore.find(PRODUCT, req.integer("id", -1));
        if (row == null || !Store.textOf(login, "customerId").equals(Store.textOf(row, "customerId"))) {
            return Answer.refuse("商品不存在");
        }
        int from = Store.intOf(row, "status", 0);
        int to = req.integer("status", -1);
        if (to == 1) {
            if (from == 1) {
                return Answer.refuse("商品已上架");
            }
            if (Store.intOf(row, "handleStatus", 0) == 2) {
                return Answer.refuse("审核未通过的商品不能上架");
            }
            row.addProperty("upperTime", Store.now());
        } else if (to == 2) {
            if (from != 1) {
                return Answer.refuse("只有已上架的商品可以下架");
            }
        } else {
            return Answer.refuse("状态错误");
        }
        row.addProperty("status", to);
        row.addProperty("modifyId", Store.intOf(login, "id", 0));
        row.addProperty("modifyTime", Store.now());
        return Answer.ok(to == 1 ? "上架成功" : "下架成功");
    }

    /** ShopListBean: 当前客户的商品, 按大类(5 为除服务外的全部)、名称、状态、审核状态筛选 */
    private Answer mine(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        List<JsonObject> rows = mStore.filter(mStore.where(PRODUCT, "customerId", Store.textOf(login, "customerId")),
                req, new HashSet<>(Arrays.asList("customerId", "tagCode")));
        String tagCode = req.text("tagCode");
        if (tagCode.length() > 0 && !"-1".equals(tagCode)) {
            Iterator<JsonObject> it = rows.iterator();
            while (it.hasNext()) {
                String actual = Store.textOf(it.next(), "tagCode");
                boolean keep = ALL_PRODUCTS_TAG.equals(tagCode) ? !SERVICE_TAG.equals(actual) : tagCode.equals(actual);
                if (!keep) {
                    it.remove();
                }
            }
        }
        mStore.sort(rows, req, mStore.spec(PRODUCT));
        JsonObject page = mStore.page(rows, req, "cbProductType");
        for (JsonElement item : page.getAsJsonArray("list")) {
            JsonObject product = item.getAsJsonObject();
            JsonObject seller = mStore.find("cbCustomer", Store.intOf(product, "customerId", -1));
            if (seller != null) {
                product.add("customerName", seller.get("name"));
            }
            String images = Store.textOf(product, "imageUrl");
            if (images != null && images.contains(",")) {
                product.addProperty("imageUrl", fullUrls(images));
            }
        }
        return Answer.okWith("CbProductListPage", page);
    }

    /** 逗号分隔的图片里以 /files/ 开头的补全为本服务地址 */
    private String fullUrls(String images) {
        List<String> urls = new ArrayList<>();
        for (String one : images.split(",")) {
            urls.add(one.startsWith("/files/") ? mServer.base() + one : one);
        }
        return String.join(",", urls);
    }

    /** 新增或修改地址: 收货人、电话、省市必填; 设为默认(status 1)时其他地址取消默认 */
    private Answer saveAddress(Req req, String action) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        if (!req.has("receiver")) {
            return Answer.refuse("请输入收货人姓名");
        }
        if (!req.text("telephone").matches("1\\d{10}")) {
            return Answer.refuse("请输入正确的联系电话");
        }
        if (req.integer("grade1", -1) <= 0 || mStore.find("cbBaseGrade1", req.integer("grade1", -1)) == null) {
            return Answer.refuse("请选择省市");
        }
        Answer answer = mStore.crud(req, ADDRESS, action, null, mServer.accounts(), false);
        if (answer != null && answer.code == Answer.OK && req.integer("status", 0) == 1) {
            int id = Store.intOf(answer.data.getAsJsonObject(), "id", -1);
            for (JsonObject row : mStore.where(ADDRESS, "creatorId", Store.textOf(login, "id"))) {
                if (Store.intOf(row, "id", -1) != id) {
                    row.addProperty("status", 0);
                }
            }
        }
        return answer;
    }
}
