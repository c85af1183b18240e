// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商城: 公开的商品列表和详情(带卖家信息和当前用户的收藏状态)、商家主页和商品、企业搜索、
 * 加入购物车、收藏商品和商家
 * <p>
 * 商品在表 cbProduct(customerId 为卖家的客户 id, singlePrice 以分计, imageUrl 为逗号分隔的多张图);
 * 收藏在表 cbCollectionProduct(productId)、cbCollectionCustomer(collectionCustomerId),
 * customerId 为收藏者的客户 id, 取消收藏的路径里是商品 id 或商家 id
 */
public class Shop {
    /** 客户资料里不返回的字段 */
    private static final Set<String> PRIVATE = new HashSet<>(Arrays.asList("password", "payPassword"));

    private final BackendServer mServer;
    private final Store mStore;

    Shop(BackendServer server) {
        mServer = server;
        mStore = server.store();
    }

    void register(BackendServer.Routes routes) {
        routes.put("nlg/cbProduct/queryPage", false, this::products);
        routes.put("nlg/cbProduct/queryByID", true, this::product);
        routes.put("nlg/cbProduct/queryPageForCompanyIndex", false, this::companyProducts);
        routes.put("nlg/cbCustomer/queryForCompanyInfo", true, this::companyInfo);
        routes.put("nlg/cbCustomer/queryForQY", false, this::companies);
        routes.put("cbProductCart/add", false, this::addToCart);
        routes.put("cbCollectionProduct/add", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return collect(req, "cbCollectionProduct", "productId", req.integer("productId", -1));
            }
        });
        routes.put("cbCollectionProduct/NoCollection", true, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return uncollect(req, "cbCollectionProduct", "productId");
            }
        });
        routes.put("cbCollectionCustomer/add", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return collect(req, "cbCollectionCustomer", "collectionCustomerId", req.integer("collectionCustomerId", -1));
            }
        });
        routes.put("cbCollectionCustomer/NoCollection", true, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return uncollect(req, "cbCollectionCustomer", "collectionCustomerId");
            }
        });
    }

    /** ShopListBean: 按参数筛选(上架、审核、大类、分类、地区、名称)、排序、分页的商品 */
    private Answer products(Req req) {
        List<JsonObject> rows = mStore.filter(mStore.table("cbProduct"), req, null);
        mStore.sort(rows, req, mStore.spec("cbProduct"));
        return Answer.okWith("CbProductListPage", productPage(rows, req));
    }

    /** CompanyShopListBean: 某商家(customerId)的商品 */
    private Answer companyProducts(Req req) {
        if (!req.has("customerId")) {
            return Answer.refuse("缺少商家");
        }
        List<JsonObject> rows = mStore.filter(mStore.table("cbProduct"), req, null);
        mStore.sort(rows, req, mStore.spec("cbProduct"));
        return Answer.okWith("CbCustomerMemberListPage", productPage(rows, req));
    }

    private JsonObject productPage(List<JsonObject> rows, Req req) {
        JsonObject page = mStore.page(rows, req, "cbProductType");
        for (JsonElement item : page.getAsJsonArray("list")) {
            withSeller(item.getAsJsonObject());
        }
        return page;
    }

    /** ProductDetailBean: 商品详情, collectionStatus 为当前用户是否已收藏(1 是) */
    private Answer product(Req req) {
        JsonObject row = mStore.find("cbProduct", Store.parseInt(req.argOr("id"), -1));
        if (row == null) {
            return Answer.refuse("商品不存在");
        }
        JsonObject vo = withSeller(mStore.out(row, "cbProductType"));
        JsonObject collector = mServer.accounts().customerOf(mServer.accounts().current(req));
        vo.addProperty("collectionStatus", collected(collector, "cbCollectionProduct", "productId",
                Store.intOf(row, "id", -1)) == null ? 0 : 1);
        return Answer.okWith("CbProductVo", vo);
    }

    /** 补上卖家名称、类型、联系电话和店铺名, 图片地址补全 */
    private JsonObject withSeller(JsonObject product) {
        JsonObject seller = mStore.find("cbCustomer", Store.intOf(product, "customerId", -1));
        if (seller != null) {
            product.add("customerName", seller.get("name"));
            product.add("customerType", seller.get("customerType"));
            product.add("shopName", seller.get("shopName"));
            String phone = Store.textOf(seller, "companyContactTelephone");
            product.addProperty("companyContactTelephone", phone != null ? phone : Store.textOf(seller, "telephone"));
        }
        String images = Store.textOf(product, "imageUrl");
        if (images != null) {
            product.addProperty("imageUrl", fullUrls(images));
        }
        return product;
    }

    /** 逗号分隔的图片里以 /files/ 开头的补全为本服务地址(单个地址由 BackendServer 补全) */
    private String fullUrls(String images) {
        if (!images.contains(",")) {
            return images;
        }
        StringBuilder sb = new StringBuilder();
        for (String one : images.split(",")) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(one.startsWith("/files/") ? mServer.base() + one : one);
        }
        return sb.toString();
    }

    /** CompanyDetailBean: 商家资料, isCollection 为当前用户是否已收藏(1 是) */
    private Answer companyInfo(Req req) {
        JsonObject customer = mStore.find("cbCustomer", Store.parseInt(req.argOr("id"), -1));
        if (customer == null || Store.intOf(customer, "customerType", -1) != 0) {
            return Answer.refuse("商家不存在");
        }
        JsonObject page = company(customer);
        JsonObject collector = mServer.accounts().customerOf(mServer.accounts().current(req));
        page.addProperty("isCollection", collected(collector, "cbCollectionCustomer", "collectionCustomerId",
                Store.intOf(customer, "id", -1)) == null ? 0 : 1);
        return Answer.okWith("CbCustomerPage", page);
    }

    /** CompanyListBean: 名称或店铺名含 name 的企业 */
    private Answer companies(Req req) {
        String name = req.text("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mStore.where("cbCustomer", "customerType", 0)) {
            String title = Store.textOf(row, "name");
            String shop = Store.textOf(row, "shopName");
            if (name.length() == 0 || title != null && title.contains(name) || shop != null && shop.contains(name)) {
                rows.add(row);
            }
        }
        mStore.sort(rows, null, null);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject row : rows) {
            shown.add(company(row));
        }
        JsonObject page = mStore.page(shown, req);
        return Answer.okWith("cbCustomerListPage", page);
    }

    /** 返回用的商家资料: 不含密码, 地区名称, 主营业务名称(majorBusinessIds 为商品分类 id) */
    JsonObject company(JsonObject customer) {
        JsonObject vo = mStore.out(customer);
        for (String field : PRIVATE) {
            vo.remove(field);
        }
        String ids = Store.textOf(customer, "majorBusinessIds");
        if (ids != null && !vo.has("majorBusiness")) {
            StringBuilder names = new StringBuilder();
            for (String id : ids.split("[,;\\s]+")) {
                JsonObject type = mStore.find("cbProductType", Store.parseInt(id, -1));
                if (type != null) {
                    names.append(names.length() > 0 ? "," : "").append(Store.textOf(type, "name"));
                }
            }
            vo.addProperty("majorBusiness", names.toString());
        }
        return vo;
    }

    /** 加入购物车: 同一商品再加时累加数量 */
    private Answer addToCart(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        JsonObject product = mStore.find("cbProduct", req.integer("productId", -1));
        if (product == null) {
            return Answer.refuse("商品不存在");
        }
        if (Store.intOf(product, "status", 0) != 1) {
            return Answer.refuse("商品已下架");
        }
        if (Store.intOf(product, "customerId", -1) == Store.intOf(login, "customerId", -2)) {
            return Answer.refuse("不能购买自己的商品");
        }
        int number = req.integer("productNumber", 0);
        if (number <= 0) {
            return Answer.refuse("请输入购买数量");
        }
        int buyer = Store.intOf(login, "id", 0);
        for (JsonObject row : mStore.where("cbProductCart", "buyerId", buyer)) {
            if (Store.intOf(row, "productId", -1) == Store.intOf(product, "id", -2)) {
                row.addProperty("productNumber", Store.intOf(row, "productNumber", 0) + number);
                row.addProperty("modifyTime", Store.now());
                return Answer.ok("添加成功", new JsonPrimitive(Store.intOf(row, "id", 0)));
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("productId", Store.intOf(product, "id", 0));
        row.addProperty("productNumber", number);
        row.addProperty("buyerId", buyer);
        row.addProperty("creatorId", buyer);
        row.addProperty("creatorTime", Store.now());
        mStore.insert("cbProductCart", row);
        return Answer.ok("添加成功", new JsonPrimitive(Store.intOf(row, "id", 0)));
    }

    /** 收藏: data 为收藏记录的 id */
    private Answer collect(Req req, String table, String field, int target) {
        JsonObject login = mServer.accounts().current(req);
        JsonObject collector = mServer.accounts().customerOf(login);
        if (collector == null) {
            return Answer.noLogin();
        }
        boolean product = "cbCollectionProduct".equals(table);
        JsonObject found = mStore.find(product ? "cbProduct" : "cbCustomer", target);
        if (found == null) {
            return Answer.refuse(product ? "商品不存在" : "商家不存在");
        }
        if (collected(collector, table, field, target) != null) {
            return Answer.refuse(product ? "已收藏该商品" : "已收藏该商家");
        }
        JsonObject row = new JsonObject();
        row.addProperty(field, target);
        row.addProperty("customerId", Store.intOf(collector, "id", 0));
        row.addProperty("creatorId", Store.intOf(login, "id", 0));
        row.addProperty("creatorTime", Store.now());
        mStore.insert(table, row);
        return Answer.ok("收藏成功", new JsonPrimitive(Store.intOf(row, "id", 0)));
    }

    /** 取消收藏: 路径里是逗号分隔的商品 id 或商家 id */
    private Answer uncollect(Req req, String table, String field) {
        JsonObject collector = mServer.accounts().customerOf(mServer.accounts().current(req));
        if (collector == null) {
            return Answer.noLogin();
        }
        int removed = 0;
        for (String one : req.argOr("ids").split("[,\\s]+")) {
            JsonObject row = collected(collector, table, field, Store.parseInt(one, -1));
            if (row != null) {
                mStore.remove(table, Store.intOf(row, "id", -1));
                removed++;
            }
        }
        return removed == 0 ? Answer.refuse("未收藏") : Answer.ok("取消收藏成功");
    }

    /** 该客户对 target 的收藏记录, 没有时为 null */
    private JsonObject collected(JsonObject collector, String table, String field, int target) {
        if (collector == null) {
            return null;
        }
        for (JsonObject row : mStore.where(table, "customerId", Store.intOf(collector, "id", 0))) {
            if (Store.intOf(row, field, -1) == target) {
                return row;
            }
        }
        return null;
    }
}
