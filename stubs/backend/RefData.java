// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 基础资料: 版本、地区、商品分类、单位、字典、协议、常见问题、资讯、公告、轮播图、价格, 以及文件上传;
 * 并登记按统一形状处理的实体的返回形状
 */
public class RefData {
    private final BackendServer mServer;
    private final Store mStore;

    RefData(BackendServer server) {
        mServer = server;
        mStore = server.store();
    }

    void register(BackendServer.Routes routes) {
        // 按统一形状处理的实体: 列表和详情在 data 里的键
        mStore.spec("cbBaseDict").list("CbBaseDictListPage", true).alias("queryPagenlg", "queryPage");
        mStore.spec("cbBaseUnit").list("CbBaseUnitListPage", true);
        mStore.spec("payBsbBankHead").list("PayBankHeadList", true);
        mStore.spec("payBsbCity").list("PayBsbCityList", true).alias("queryPage2", "queryPage");
        mStore.spec("payBsbBankno").list("PayBsbBanknoList", true).alias("queryPage2", "queryPage");
        mStore.spec("cbCustomerAddress").list("CbCustomerAddressList", true).owner("creatorId").sort("id", true);
        mStore.spec("cbProductService").list("CbProductServicesVoListPage", true).item("CbProductServicesVo")
                .owner("customerId").sort("id", true);
        mStore.spec("cbProduct").list("CbProductListPage", true).item("CbProductVo")
                .owner("customerId").sort("id", true);
        mStore.spec("cbProductCart").owner("buyerId");

        routes.put("nlg/cbBaseAppVersion/queryLastVersionApp", false, this::lastVersion);
        routes.put("nlg/cbBaseGrade1/queryAllGrade1", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return grades(req, "cbBaseGrade1", null, null, "CbBaseGrade1List");
            }
        });
        routes.put("nlg/cbBaseGrade1/queryGrade2ByGrade1Id", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return grades(req, "cbBaseGrade2", "grader1Id", "grade1Id", "CbBaseGrade2List");
            }
        });
        routes.put("nlg/cbBaseGrade1/queryGrade3ByGrade2Id", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return grades(req, "cbBaseGrade3", "grader2Id", "grade2Id", "CbBaseGrade3List");
            }
        });
        routes.put("nlg/cbBaseGrade1/queryGrade4ByGrade3Id", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return grades(req, "cbBaseGrade4", "grader3Id", "grade3Id", "townList");
            }
        });
        routes.put("nlg/cbBaseGrade1/queryGrade5ByGrade4Id", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return grades(req, "cbBaseGrade5", "grader4Id", "grade4Id", "villageList");
            }
        });
        routes.put("nlg/cbProductType/queryTypeByTagCodeForFirst", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return productTypes(req, true);
            }
        });
        routes.put("nlg/cbProductType/queryTypeByTagCodeForSecond", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return productTypes(req, false);
            }
        });
        routes.put("nlg/cbProductType/queryByParentId", true, this::productTypesByParent);
        routes.put("nlg/cbCustomer/queryAdGraph", true, this::banners);
        routes.put("nlg/cbAd/queryNew", false, this::latestNotice);
        routes.put("nlg/cbConsultation/queryNews", false, this::news);
        routes.put("nlg/cbConsultation/queryPage1", false, this::newsTypes);
        routes.put("nlg/cbConsultation/query", false, this::newsByType);
        routes.put("nlg/cbBasePriceTrend/queryPage", false, this::prices);
        routes.put("nlg/cbBasePriceTrend/queryPageForTrend", false, this::trend);
        routes.put("cbBaseDict/nlg/queryDiscount", false, this::discount);
        routes.put("cbBaseAgreement/nlg/queryAgreement", false, this::agreement);
        routes.put("nlg/cbBaseNavigationItem/queryByTypeID", true, this::navigationItem);
        routes.put("cbProductCart/queryAll", false, this::cart);
        routes.put("common/uploadFile", false, this::upload);
    }

    /** CheckVersionBean: 同一端(type2)里版本号最大的一条 */
    private Answer lastVersion(Req req) {
        List<JsonObject> rows = mStore.filter(mStore.table("cbBaseAppVersion"), req, null);
        JsonObject last = null;
        for (JsonObject row : rows) {
            if (last == null || compareVersion(Store.textOf(row, "appVersion"), Store.textOf(last, "appVersion")) > 0) {
                last = row;
            }
        }
        if (last == null) {
            return Answer.refuse("暂无版本信息");
        }
        return Answer.okWith("CbBaseAppVersionVo", mStore.out(last));
    }

    private static int compareVersion(String a, String b) {
        String[] pa = (a == null ? "0" : a).split("\\.");
        String[] pb = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Store.parseInt(pa[i].replaceAll("\\D", ""), 0) : 0;
            int y = i < pb.length ? Store.parseInt(pb[i].replaceAll("\\D", ""), 0) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /** 某级地区; 上一级的 id 在参数 param 里, 对应行的字段 parentField */
    private Answer grades(Req req, String table, String param, String parentField, String key) {
        List<JsonObject> rows = new ArrayList<>(mStore.table(table));
        if (param != null) {
            int parent = req.integer(param, -1);
            // app 里写死的上级是行政区划代码(如 150000), 种子里记在上级行的 code 字段
            String parentTable = "cbBaseGrade" + (table.charAt(table.length() - 1) - '1');
            JsonObject coded = mStore.first(parentTable, "code", parent);
            if (mStore.find(parentTable, parent) == null && coded != null) {
                parent = Store.intOf(coded, "id", parent);
            }
            rows = new ArrayList<>(mStore.where(table, parentField, parent));
        }
        mStore.sort(rows, null, null);
        JsonObject data = new JsonObject();
        data.addProperty("totalRow", rows.size());
        data.add(key, mStore.outAll(rows, null));
        return Answer.ok(data);
    }

    /** ProductTypes: 某大类(tagCode, 可逗号分隔多个, 如 "1,2,3")下的一级(parentId 为 0)或二级分类 */
    private Answer productTypes(Req req, boolean first) {
        String tagCode = req.text("tagCode");
        List<String> tagCodes = java.util.Arrays.asList(tagCode.split("\\s*,\\s*"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mStore.table("cbProductType")) {
            boolean top = Store.intOf(row, "parentId", 0) == 0;
            if (top == first && (tagCode.length() == 0 || tagCodes.contains(Store.textOf(row, "tagCode")))) {
                rows.add(row);
            }
        }
        return productTypePage(rows, req);
    }

    private Answer productTypesByParent(Req req) {
        int parent = Store.parseInt(req.argOr("parentId"), -1);
        return productTypePage(new ArrayList<>(mStore.where("cbProductType", "parentId", parent)), req);
    }

    private Answer productTypePage(List<JsonObject> rows, Req req) {
        mStore.sort(rows, null, null);
        JsonObject data = new JsonObject();
        data.add("CbProductTypeVoPage", mStore.page(rows, req));
        return Answer.ok(data);
    }

    /** BannerListBean: 某位置的轮播图, 按 sort */
    private Answer banners(Req req) {
        int position = Store.parseInt(req.argOr("position"), 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mStore.where("cbAdGraph", "position", position)) {
            if (Store.intOf(row, "status", 1) == 1) {
                rows.add(row);
            }
        }
        mStore.sort(rows, null, Store.order("sort", false));
        return Answer.okWith("CbAdGraphListPage", mStore.outAll(rows, null));
    }

    /** HomeNoticeBean: 最新一条公告 */
    private Answer latestNotice(Req req) {
        List<JsonObject> rows = new ArrayList<>(mStore.table("cbAd"));
        if (rows.isEmpty()) {
            return Answer.refuse("暂无公告");
        }
        mStore.sort(rows, null, Store.order("creatorTime", true));
        return Answer.okWith("CbAdVo", mStore.out(rows.get(0)));
    }

    /** HomeInfoListBean: 资讯, 只含类别编码为 code 的类别, 新的在前 */
    private Answer news(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        String code = req.text("code");
        for (JsonObject row : mStore.table("cbConsultation")) {
            JsonObject type = mStore.find("cbConsultationType", Store.intOf(row, "typeId", -1));
            if (code.length() == 0 || type != null && code.equals(Store.textOf(type, "code"))) {
                rows.add(row);
            }
        }
        mStore.sort(rows, null, Store.order("creatorTime", true));
        JsonObject data = new JsonObject();
        data.add("CbConsultationVoPage", newsImages(mStore.page(rows, req, "cbConsultationType")));
        return Answer.ok(data);
    }

    /** InformationTypeBean: 资讯类别 */
    private Answer newsTypes(Req req) {
        List<JsonObject> rows = mStore.filter(mStore.table("cbConsultationType"), req, null);
        mStore.sort(rows, null, null);
        JsonObject data = new JsonObject();
        data.add("CbConsultationTypeListPage", mStore.page(rows, req));
        return Answer.ok(data);
    }

    /** InformationBean: 某类别的资讯 */
    private Answer newsByType(Req req) {
        List<JsonObject> rows = mStore.filter(mStore.table("cbConsultation"), req, null);
        mStore.sort(rows, null, Store.order("creatorTime", true));
        JsonObject data = new JsonObject();
        data.add("CbConsultationListPage", newsImages(mStore.page(rows, req, "cbConsultationType")));
        return Answer.ok(data);
    }

    /** 资讯正文(HTML)里以 /files/ 开头的图片地址补全为本服务的完整地址 */
    private JsonObject newsImages(JsonObject page) {
        for (com.google.gson.JsonElement item : page.getAsJsonArray("list")) {
            JsonObject row = item.getAsJsonObject();
            String content = Store.textOf(row, "content");
            if (content != null) {
                row.addProperty("content", content.replace("src=\"/files/", "src=\"" + mServer.base() + "/files/"));
            }
        }
        return page;
    }

    /**
     * AnimalsPriceBean: 一级分类 typeId 下各二级分类的最近两天价格(今天 = 有价格的最近一天)
     */
    private Answer prices(Req req) {
        int typeId = req.integer("typeId", -1);
        List<JsonObject> types = new ArrayList<>(mStore.where("cbProductType", "parentId", typeId));
        mStore.sort(types, null, null);
        List<String> dates = priceDates(types);
        String today = dates.size() > 0 ? dates.get(dates.size() - 1) : null;
        String yesterday = dates.size() > 1 ? dates.get(dates.size() - 2) : null;
        int p = Math.max(1, req.integer("p", 1));
        int r = req.integer("r", 0);
        int from = r > 0 ? Math.min(types.size(), (p - 1) * r) : 0;
        int to = r > 0 ? Math.min(types.size(), from + r) : types.size();
        JsonArray list = new JsonArray();
        for (JsonObject type : types.subList(from, to)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.intOf(type, "id", 0));
            item.add("name", type.get("name"));
            item.addProperty("todayPrice", price(type, today));
            item.addProperty("yesterdayPrice", price(type, yesterday));
            item.addProperty("priceDate", today);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalRow", types.size());
        data.add("productTypeList", list);
        return Answer.ok(data);
    }

    /** TrendListBean: 分类 rootTypeId(app 传二级分类)及其下级分类每天的平均价格 */
    private Answer trend(Req req) {
        int root = req.integer("rootTypeId", -1);
        List<JsonObject> types = new ArrayList<>(mStore.where("cbProductType", "parentId", root));
        JsonObject self = mStore.find("cbProductType", root);
        if (self != null) {
            types.add(self);
        }
        Map<String, double[]> byDate = new TreeMap<>();
        for (JsonObject type : types) {
            for (JsonObject row : mStore.where("cbBasePriceTrend", "typeId", Store.intOf(type, "id", -1))) {
                String date = Store.textOf(row, "priceDate");
                double[] sum = byDate.get(date);
                if (sum == null) {
                    sum = new double[2];
                    byDate.put(date, sum);
                }
                sum[0] += Store.doubleOf(row, "price", 0);
                sum[1]++;
            }
        }
        JsonArray dates = new JsonArray();
        JsonArray values = new JsonArray();
        for (Map.Entry<String, double[]> entry : byDate.entrySet()) {
            dates.add(entry.getKey());
            values.add(Math.round(entry.getValue()[0] / entry.getValue()[1] * 100) / 100.0);
        }
        JsonObject data = new JsonObject();
        data.add("dateArr", dates);
        data.add("trendArr", values);
        return Answer.ok(data);
    }

    private List<String> priceDates(List<JsonObject> types) {
        TreeMap<String, Boolean> dates = new TreeMap<>();
        for (JsonObject type : types) {
            for (JsonObject row : mStore.where("cbBasePriceTrend", "typeId", Store.intOf(type, "id", -1))) {
                dates.put(Store.textOf(row, "priceDate"), true);
            }
        }
        return new ArrayList<>(dates.keySet());
    }

    private double price(JsonObject type, String date) {
        if (date == null) {
            return 0;
        }
        for (JsonObject row : mStore.where("cbBasePriceTrend", "typeId", Store.intOf(type, "id", -1))) {
            if (date.equals(Store.textOf(row, "priceDate"))) {
                return Store.doubleOf(row, "price", 0);
            }
        }
        return 0;
    }

    /** 扫码支付折扣(百分比), 字典类型 151 */
    private Answer discount(Req req) {
        JsonObject row = mStore.first("cbBaseDict", "type", 151);
        JsonObject data = new JsonObject();
        data.addProperty("discountPrice", row == null ? "100" : Store.textOf(row, "code"));
        return Answer.ok(data);
    }

    /** CommonProtocolBean: 个人版(customerType 1)或企业版(0)协议 */
    private Answer agreement(Req req) {
        JsonObject row = mStore.first("cbBaseAgreement", "customerType", req.integer("customerType", 1));
        if (row == null) {
            return Answer.refuse("暂无协议");
        }
        return Answer.okWith("cbBaseAgreementList", mStore.out(row));
    }

    /** CommonQuestionBean: 某类导航(如 8 常见问题)的说明 */
    private Answer navigationItem(Req req) {
        JsonObject row = mStore.first("cbBaseNavigationItem", "typeId", Store.parseInt(req.argOr("typeId"), -1));
        if (row == null) {
            return Answer.refuse("暂无内容");
        }
        return Answer.okWith("CbBaseNavigationItemVo", mStore.out(row));
    }

    /** CartListBean: 当前用户的购物车, 按卖家分组 */
    private Answer cart(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        List<JsonObject> rows = new ArrayList<>(mStore.where("cbProductCart", "buyerId", Store.intOf(login, "id", 0)));
        mStore.sort(rows, null, Store.order("id", true));
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            JsonObject product = mStore.find("cbProduct", Store.intOf(row, "productId", -1));
            if (product == null) {
                continue;
            }
            JsonObject shown = mStore.out(product, "cbProductType");
            int seller = Store.intOf(product, "customerId", 0);
            JsonObject group = groups.get(seller);
            if (group == null) {
                group = new JsonObject();
                JsonObject customer = mStore.find("cbCustomer", seller);
                group.addProperty("customerId", seller);
                group.addProperty("customerName", customer == null ? "" : Store.textOf(customer, "name"));
                group.add("infoList", new JsonArray());
                groups.put(seller, group);
            }
            JsonObject info = new JsonObject();
            info.add("id", row.get("id"));
            info.add("productId", row.get("productId"));
            info.add("productNumber", row.get("productNumber"));
            info.add("buyerId", row.get("buyerId"));
            for (String field : new String[]{"imageUrl", "unitName", "singlePrice", "leastNumber", "supplyNumber",
                    "povertyRelief", "customerId", "tagCode"}) {
                if (shown.has(field)) {
                    info.add(field, shown.get(field));
                }
            }
            info.add("productName", shown.get("name"));
            group.getAsJsonArray("infoList").add(info);
        }
        List<JsonObject> list = new ArrayList<>(groups.values());
        JsonObject data = mStore.listData("CbProductCartList", false, list, req, null);
        return Answer.ok(data);
    }

    /** 上传文件(字段 files), data 为文件地址 */
    private Answer upload(Req req) {
        Req.Upload file = req.files.get("files");
        if (file == null && !req.files.isEmpty()) {
            file = req.files.values().iterator().next();
        }
        if (file == null || file.bytes.length == 0) {
            return Answer.refuse("上传失败，请选择文件");
        }
        String path = mServer.uploads().put(file.fileName, file.bytes);
        return new Answer(Answer.OK, "上传成功", new com.google.gson.JsonPrimitive(path));
    }
}
