// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 订单: 立即购买和购物车下单、买家和卖家的订单列表与详情、卖家确认、付款、发货、确认收货、取消、
 * 退款申请、同意和拒绝退款; 扫码付款; 交易记录
 * <p>
 * 订单在表 cbOrder(sellId、buyerId 为客户 id, 金额以分计, address 为下单时的收货地址), 商品明细在
 * cbOrderInfo(orderId), 退款申请在 cbOrderRefund(orderId); 交易记录在 zsjFAccountTransaction
 * (customerId 为记录所属客户, 金额以元计, type 1 支出 2 收入).
 * <p>
 * 状态 status: 0 待确认, 1 待付款, 2 待发货, 3 待收货, 7 已完成; 售后 handleStatus: -1 无, 0 申请退款中,
 * 1 已拒绝, 3 已退款. 列表按状态 9 查的是申请退款中的订单, 这些订单不在"已完成"(7)里.
 * <p>
 * 钱: 客户资料的 balance1(现金账户)、balance2(授信额度), 以元计; payType 1 用现金, 2 用授信.
 * 付款、确认收货、同意退款和扫码付款在支付通道页面上完成; 付款由平台代管, 确认收货后记入卖家现金账户.
 */
public class Orders {
    /** 收款码的密钥(与 app 扫码时解密用的相同) */
    private static final String PAY_CODE_KEY = "bjdfmdkjyxgs";
    /** 扫码付款余额不足时的状态码, app 以弹窗提示 */
    private static final int NEED_RECHARGE = 2016;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final BackendServer mServer;
    private final Store mStore;

    Orders(BackendServer server) {
        mServer = server;
        mStore = server.store();
    }

    void register(BackendServer.Routes routes) {
        routes.put("cbOrder/add", false, this::buyNow);
        routes.put("cbOrder/addByCart", false, this::addByCart);
        routes.put("cbOrder/queryPage", false, this::orders);
        routes.put("cbOrder/queryByID", true, this::order);
        routes.put("cbOrder/delete", true, this::cancel);
        routes.put("cbOrder/confirmOrder", false, this::confirm);
        routes.put("cbOrder/payOrder", false, this::pay);
        routes.put("cbOrder/sendGoods", false, this::ship);
        routes.put("cbOrder/surePayOrder", false, this::receive);
        routes.put("cbOrderRefund/add", false, this::askRefund);
        routes.put("cbOrderRefund/sureRefundOrder", false, this::acceptRefund);
        routes.put("cbOrder/refusePayOrder", false, this::refuseRefund);
        routes.put("nxmOrder/QRPay", false, this::scanPay);
        routes.put("cbOrder/queryOrderRecord", false, this::records);
        routes.put("App/zsjFAccountTransaction/queryByID", true, this::record);
    }

    /** 当前用户: 登录账号和客户资料 */
    private static class User {
        final JsonObject login;
        final JsonObject customer;
        final int id;

        User(JsonObject login, JsonObject customer) {
            this.login = login;
            this.customer = customer;
            this.id = Store.intOf(customer, "id", -1);
        }
    }

    private User user(Req req) {
        JsonObject login = mServer.accounts().current(req);
        JsonObject customer = mServer.accounts().customerOf(login);
        return customer == null ? null : new User(login, customer);
    }

    // ---------------------------------------------------------------- 下单

    /** 立即购买: productId、productNumber, 以及 logisticsType、addressId、description */
    private Answer buyNow(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        JsonObject product = mStore.find("cbProduct", req.integer("productId", -1));
        List<Object[]> lines = new ArrayList<>();
        lines.add(new Object[]{product, req.integer("productNumber", 0)});
        String refused = checkLines(me, lines);
        if (refused != null) {
            return Answer.refuse(refused);
        }
        JsonObject address = new JsonObject();
        refused = checkAddress(me, req, address);
        if (refused != null) {
            return Answer.refuse(refused);
        }
        JsonObject order = place(me, lines, req, address);
        return Answer.ok("下单成功", ids(order));
    }

    /** 购物车下单: cartIds 为逗号分隔的购物车 id, 每个卖家一张订单, 下单的商品移出购物车 */
    private Answer addByCart(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        Map<Integer, List<Object[]>> bySeller = new LinkedHashMap<>();
        List<JsonObject> carts = new ArrayList<>();
        int loginId = Store.intOf(me.login, "id", -1);
        for (String one : req.text("cartIds").split("[,\\s]+")) {
            if (one.length() == 0) {
                continue;
            }
            JsonObject cart = mStore.find("cbProductCart", Store.parseInt(one, -1));
            if (cart == null || Store.intOf(cart, "buyerId", -2) != loginId) {
                return Answer.refuse("购物车中没有该商品");
            }
            JsonObject product = mStore.find("cbProduct", Store.intOf(cart, "productId", -1));
            int seller = product == null ? -1 : Store.intOf(product, "customerId", -1);
            List<Object[]> lines = bySeller.get(seller);
            if (lines == null) {
                lines = new ArrayList<>();
                bySeller.put(seller, lines);
            }
            lines.add(new Object[]{product, Store.intOf(cart, "productNumber", 0)});
            carts.add(cart);
        }
        if (carts.isEmpty()) {
            return Answer.refuse("请选择商品");
        }
        for (List<Object[]> lines : bySeller.values()) {
            String refused = checkLines(me, lines);
            if (refused != null) {
                return Answer.refuse(refused);
            }
        }
        JsonObject address = new JsonObject();
        String refused = checkAddress(me, req, address);
        if (refused != null) {
            return Answer.refuse(refused);
        }
        JsonArray orderIds = new JsonArray();
        for (List<Object[]> lines : bySeller.values()) {
            orderIds.add(Store.intOf(place(me, lines, req, address), "id", 0));
        }
        for (JsonObject cart : carts) {
            mStore.remove("cbProductCart", Store.intOf(cart, "id", -1));
        }
        JsonObject data = new JsonObject();
        data.add("orderIds", orderIds);
        return Answer.ok("下单成功", data);
    }

    /** 每行 {商品, 数量}: 商品在售、不是自己的、数量在起订量和库存之间; 通过时为 null */
    private String checkLines(User me, List<Object[]> lines) {
        for (Object[] line : lines) {
            JsonObject product = (JsonObject) line[0];
            int number = (Integer) line[1];
            if (product == null) {
                return "商品不存在";
            }
            String name = Store.textOf(product, "name");
            if (Store.intOf(product, "status", 0) != 1) {
                return name + "已下架";
            }
            if (Store.intOf(product, "customerId", -1) == me.id) {
                return "不能购买自己的商品";
            }
            if (number <= 0 || number < Store.intOf(product, "leastNumber", 0)) {
                return name + "的购买数量不能少于起订量";
            }
            if (number > Store.intOf(product, "supplyNumber", 0)) {
                return name + "库存不足";
            }
        }
        return null;
    }

    /** 送货上门(logisticsType 1, 默认)时须是自己的地址, 地址快照写入 into; 通过时为 null */
    private String checkAddress(User me, Req req, JsonObject into) {
        if (req.integer("logisticsType", 1) == 0) {
            return null;
        }
        JsonObject address = mStore.find("cbCustomerAddress", req.integer("addressId", -1));
        if (address == null || Store.intOf(address, "creatorId", -1) != Store.intOf(me.login, "id", -2)) {
            return "请选择收货地址";
        }
        JsonObject shown = mStore.out(address);
        for (String field : new String[]{"receiver", "telephone", "grade1Name", "grade2Name", "grade3Name", "address"}) {
            into.add(field, shown.has(field) ? shown.get(field) : JsonNull.INSTANCE);
        }
        return null;
    }

    /** 存一张订单及其明细(已检查过) */
    private JsonObject place(User me, List<Object[]> lines, Req req, JsonObject address) {
        JsonObject first = (JsonObject) lines.get(0)[0];
        int logistics = req.integer("logisticsType", 1);
        JsonObject order = new JsonObject();
        order.addProperty("sellId", Store.intOf(first, "customerId", 0));
        order.addProperty("buyerId", me.id);
        order.addProperty("customerBuyerId", Store.intOf(me.login, "id", 0));
        order.addProperty("status", 0);
        order.addProperty("handleStatus", -1);
        order.addProperty("logisticsType", logistics);
        order.add("address", logistics == 0 ? JsonNull.INSTANCE : address);
        order.addProperty("description", req.text("description"));
        order.addProperty("purpose", purpose(first));
        order.addProperty("createTime", Store.now());
        order.addProperty("creatorId", Store.intOf(me.login, "id", 0));
        mStore.insert("cbOrder", order);
        int id = Store.intOf(order, "id", 0);
        order.addProperty("code", "DD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", id));
        long price = 0;
        for (Object[] line : lines) {
            JsonObject product = mStore.out((JsonObject) line[0], "cbProductType");
            int number = (Integer) line[1];
            int single = Store.intOf(product, "singlePrice", 0);
            JsonObject info = new JsonObject();
            info.addProperty("orderId", id);
            info.add("productId", product.get("id"));
            info.add("productName", product.get("name"));
            info.addProperty("singlePrice", single);
            info.addProperty("productNumber", number);
            info.addProperty("itemPrice", (long) single * number);
            info.addProperty("productUnitId", Store.intOf(product, "unitId", 0));
            info.addProperty("productUnitName", Store.textOf(product, "unitName"));
            info.addProperty("purpose", purpose(product));
            String images = Store.textOf(product, "imageUrl");
            info.addProperty("imageUrl", images == null ? null : images.split(",")[0]);
            for (String field : new String[]{"contactName", "contactTelephone", "contactAddress", "tagCode", "povertyRelief"}) {
                info.add(field, product.has(field) ? product.get(field) : JsonNull.INSTANCE);
            }
            mStore.insert("cbOrderInfo", info);
            price += (long) single * number;
        }
        order.addProperty("orderPrice", price);
        order.addProperty("totalPrice", price);
        order.addProperty("finalPrice", price);
        order.addProperty("freight", 0);
        return order;
    }

    /** 订单用途: 服务类(tagCode 4)为 2, 其他取商品的 purpose(0 租赁, 1 出售) */
    private static int purpose(JsonObject product) {
        return "4".equals(Store.textOf(product, "tagCode")) ? 2 : Store.intOf(product, "purpose", 1);
    }

    private static JsonObject ids(JsonObject order) {
        JsonObject data = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(Store.intOf(order, "id", 0));
        data.add("orderIds", ids);
        return data;
    }

    // ---------------------------------------------------------------- 查询

    /**
     * OrderListBean: 自己作为买家或卖家的订单, 按 sellId/buyerId、status、purpose、name(订单号或商品名)、
     * startTime/endTime(下单日期)筛选, 新的在前
     */
    private Answer orders(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        int status = req.integer("status", -1);
        int purpose = req.integer("purpose", -1);
        String name = req.text("name");
        LocalDate from = date(req.text("startTime"));
        LocalDate to = date(req.text("endTime"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : mStore.table("cbOrder")) {
            int seller = Store.intOf(order, "sellId", -1);
            int buyer = Store.intOf(order, "buyerId", -1);
            if (seller != me.id && buyer != me.id
                    || req.has("sellId") && seller != req.integer("sellId", -1)
                    || req.has("buyerId") && buyer != req.integer("buyerId", -1)
                    || status >= 0 && !inTab(order, status)
                    || purpose >= 0 && Store.intOf(order, "purpose", -1) != purpose
                    || name.length() > 0 && !matches(order, name)) {
                continue;
            }
            LocalDate created = date(Store.textOf(order, "createTime"));
            if (from != null && created != null && created.isBefore(from)
                    || to != null && created != null && created.isAfter(to)) {
                continue;
            }
            rows.add(order);
        }
        mStore.sort(rows, null, Store.order("id", true));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject order : rows) {
            shown.add(orderVo(order, false));
        }
        return Answer.okWith("CbOrderListPage", mStore.page(shown, req));
    }

    /** 状态页: 9 为申请退款中(含平台处理中), 7 为其余已完成的 */
    private static boolean inTab(JsonObject order, int status) {
        int handle = Store.intOf(order, "handleStatus", -1);
        boolean refunding = Store.intOf(order, "status", -1) == 7 && (handle == 0 || handle == 2);
        if (status == 9) {
            return refunding;
        }
        return Store.intOf(order, "status", -1) == status && !(status == 7 && refunding);
    }

    private boolean matches(JsonObject order, String name) {
        String code = Store.textOf(order, "code");
        if (code != null && code.contains(name)) {
            return true;
        }
        for (JsonObject info : mStore.where("cbOrderInfo", "orderId", Store.intOf(order, "id", -1))) {
            String product = Store.textOf(info, "productName");
            if (product != null && product.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** TempBean: 一张订单, 须是自己买的或卖的 */
    private Answer order(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        JsonObject order = mStore.find("cbOrder", Store.parseInt(req.argOr("id"), -1));
        if (order == null || Store.intOf(order, "sellId", -1) != me.id && Store.intOf(order, "buyerId", -1) != me.id) {
            return Answer.refuse("订单不存在");
        }
        return Answer.okWith("CbOrderVo", orderVo(order, true));
    }

    /** 返回用的订单: 列表(地址键 cbOrderAddressVo)或详情(CbOrderAddressVo、耳标、退款申请) */
    private JsonObject orderVo(JsonObject order, boolean detail) {
        JsonObject vo = order.deepCopy();
        vo.remove("address");
        vo.remove("earTag");
        JsonObject seller = mStore.find("cbCustomer", Store.intOf(order, "sellId", -1));
        JsonObject buyer = mStore.find("cbCustomer", Store.intOf(order, "buyerId", -1));
        vo.add("sellName", seller == null ? JsonNull.INSTANCE : seller.get("name"));
        vo.add("buyerName", buyer == null ? JsonNull.INSTANCE : buyer.get("name"));
        vo.add("customerName", vo.get("sellName"));
        JsonArray infos = new JsonArray();
        int number = 0;
        for (JsonObject info : mStore.where("cbOrderInfo", "orderId", Store.intOf(order, "id", -1))) {
            infos.add(info.deepCopy());
            number += Store.intOf(info, "productNumber", 0);
        }
        vo.add("infoList", infos);
        vo.addProperty("totalNumber", number);
        JsonElement address = order.has("address") ? order.get("address") : JsonNull.INSTANCE;
        if (!detail) {
            vo.add("cbOrderAddressVo", address);
            return vo;
        }
        vo.add("CbOrderAddressVo", address);
        JsonArray tags = new JsonArray();
        String earTag = Store.textOf(order, "earTag");
        if (earTag != null) {
            for (String tag : earTag.split(",")) {
                if (tag.trim().length() > 0) {
                    tags.add(tag.trim());
                }
            }
        }
        vo.add("earTagList", tags);
        JsonObject refund = refundOf(order);
        vo.add("CbOrderRefundVo", refund == null ? JsonNull.INSTANCE : refund.deepCopy());
        return vo;
    }

    private JsonObject refundOf(JsonObject order) {
        List<JsonObject> rows = mStore.where("cbOrderRefund", "orderId", Store.intOf(order, "id", -1));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    // ---------------------------------------------------------------- 订单操作

    /** 一个操作要的订单: 存在、当前用户是卖家(seller)或买家、状态为 status; 否则 refused[0] 为拒绝 */
    private JsonObject acting(User me, String idParam, boolean seller, int status, Answer[] refused) {
        JsonObject order = mStore.find("cbOrder", Store.parseInt(idParam, -1));
        if (order == null) {
            refused[0] = Answer.refuse("订单不存在");
            return null;
        }
        if (Store.intOf(order, seller ? "sellId" : "buyerId", -1) != me.id) {
            refused[0] = Answer.refuse("无权限操作该订单");
            return null;
        }
        if (Store.intOf(order, "status", -1) != status) {
            refused[0] = Answer.refuse("订单状态已变更，请刷新后重试");
            return null;
        }
        return order;
    }

    /** 取消订单(买家, 付款前): 订单和明细一并删除 */
    private Answer cancel(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        JsonObject order = mStore.find("cbOrder", Store.parseInt(req.argOr("id"), -1));
        if (order == null) {
            return Answer.refuse("订单不存在");
        }
        if (Store.intOf(order, "buyerId", -1) != me.id) {
            return Answer.refuse("无权限操作该订单");
        }
        int status = Store.intOf(order, "status", -1);
        if (status != 0 && status != 1) {
            return Answer.refuse("订单已付款，不能取消");
        }
        int id = Store.intOf(order, "id", -1);
        for (JsonObject info : mStore.where("cbOrderInfo", "orderId", id)) {
            mStore.remove("cbOrderInfo", Store.intOf(info, "id", -1));
        }
        mStore.remove("cbOrder", id);
        return Answer.ok("订单已取消");
    }

    /** 卖家确认订单: freight 运费和 totalPrice 总价(分), 之后待付款 */
    private Answer confirm(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        Answer[] refused = new Answer[1];
        JsonObject order = acting(me, req.text("orderId"), true, 0, refused);
        if (order == null) {
            return refused[0];
        }
        long freight = (long) Store.parseInt(req.text("freight"), 0);
        long total = (long) Store.parseInt(req.text("totalPrice"), 0);
        if (freight < 0 || total <= 0) {
            return Answer.refuse("请输入商品金额");
        }
        if (freight > total) {
            return Answer.refuse("运费不能大于订单总价");
        }
        order.addProperty("freight", freight);
        order.addProperty("totalPrice", total);
        order.addProperty("finalPrice", total);
        order.addProperty("status", 1);
        order.addProperty("sellSureTime", Store.now());
        return Answer.ok("订单已确认");
    }

    /** 付款(买家): orderIds 一个或逗号分隔的多个待付款订单, payType 1 现金 2 授信; 在支付通道页面完成 */
    private Answer pay(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        final List<JsonObject> orders = new ArrayList<>();
        long total = 0;
        for (String one : req.text("orderIds").split("[,\\s]+")) {
            if (one.length() == 0) {
                continue;
            }
            Answer[] refused = new Answer[1];
            JsonObject order = acting(me, one, false, 1, refused);
            if (order == null) {
                return refused[0];
            }
            orders.add(order);
            total += Store.intOf(order, "finalPrice", 0);
        }
        if (orders.isEmpty()) {
            return Answer.refuse("请选择订单");
        }
        final int payType = req.integer("payType", 1) == 2 ? 2 : 1;
        final JsonObject buyer = me.customer;
        if (cents(buyer, payType) < total) {
            return Answer.refuse(payType == 1 ? "现金账户余额不足" : "授信额度不足");
        }
        final long amount = total;
        String url = mServer.payGate().open(mServer.base(), "订单付款", new PayGate.Action() {
            @Override
            public String run() {
                for (JsonObject order : orders) {
                    if (mStore.find("cbOrder", Store.intOf(order, "id", -1)) != order
                            || Store.intOf(order, "status", -1) != 1) {
                        return "订单状态已变更，付款未完成";
                    }
                }
                if (cents(buyer, payType) < amount) {
                    return "余额不足，付款未完成";
                }
                for (JsonObject order : orders) {
                    long price = Store.intOf(order, "finalPrice", 0);
                    addCents(buyer, payType, -price);
                    order.addProperty("status", 2);
                    order.addProperty("payMethod", payType);
                    order.addProperty("paymentTime", Store.now());
                    for (JsonObject info : mStore.where("cbOrderInfo", "orderId", Store.intOf(order, "id", -1))) {
                        JsonObject product = mStore.find("cbProduct", Store.intOf(info, "productId", -1));
                        if (product != null) {
                            int number = Store.intOf(info, "productNumber", 0);
                            product.addProperty("supplyNumber", Math.max(0, Store.intOf(product, "supplyNumber", 0) - number));
                            product.addProperty("salesNum", Store.intOf(product, "salesNum", 0) + number);
                        }
                    }
                    JsonObject seller = mStore.find("cbCustomer", Store.intOf(order, "sellId", -1));
                    transaction(buyer, seller, 1, 4, payType, payType, price, Store.textOf(order, "code"), "订单付款");
                }
                return "付款成功";
            }
        });
        return payPage("请在页面中完成付款", url);
    }

    /** 卖家发货: earTag 逗号分隔的耳标, 活畜(tagCode 3)订单必填 */
    private Answer ship(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        Answer[] refused = new Answer[1];
        JsonObject order = acting(me, req.text("orderId"), true, 2, refused);
        if (order == null) {
            return refused[0];
        }
        String earTag = req.text("earTag");
        if (earTag.length() == 0) {
            for (JsonObject info : mStore.where("cbOrderInfo", "orderId", Store.intOf(order, "id", -1))) {
                if ("3".equals(Store.textOf(info, "tagCode"))) {
                    return Answer.refuse("请输入耳标");
                }
            }
        }
        order.addProperty("earTag", earTag);
        order.addProperty("status", 3);
        order.addProperty("consignTime", Store.now());
        return Answer.ok("发货成功");
    }

    /** 确认收货(买家): 在支付通道页面确认后订单完成, 货款记入卖家现金账户 */
    private Answer receive(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        Answer[] refused = new Answer[1];
        final JsonObject order = acting(me, req.text("orderId"), false, 3, refused);
        if (order == null) {
            return refused[0];
        }
        final JsonObject buyer = me.customer;
        String url = mServer.payGate().open(mServer.base(), "确认收货", new PayGate.Action() {
            @Override
            public String run() {
                if (Store.intOf(order, "status", -1) != 3) {
                    return "订单状态已变更";
                }
                long price = Store.intOf(order, "finalPrice", 0);
                JsonObject seller = mStore.find("cbCustomer", Store.intOf(order, "sellId", -1));
                order.addProperty("status", 7);
                order.addProperty("handleStatus", -1);
                order.addProperty("receiptTime", Store.now());
                order.addProperty("completeTime", Store.now());
                if (seller != null) {
                    addCents(seller, 1, price);
                    transaction(seller, buyer, 2, 4, 1, Store.intOf(order, "payMethod", 1), price,
                            Store.textOf(order, "code"), "订单收款");
                }
                return "已确认收货，货款已付给卖家";
            }
        });
        return payPage("请在页面中确认收货", url);
    }

    /** 申请退款(买家, 已完成的订单): price 退款金额(分)、result 原因、image1..3 照片 */
    private Answer askRefund(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        Answer[] refused = new Answer[1];
        JsonObject order = acting(me, req.text("orderId"), false, 7, refused);
        if (order == null) {
            return refused[0];
        }
        if (Store.intOf(order, "handleStatus", -1) >= 0) {
            return Answer.refuse("该订单已申请过退款");
        }
        long price = (long) Store.parseInt(req.text("price"), 0);
        if (price <= 0) {
            return Answer.refuse("请输入退款金额");
        }
        if (price > Store.intOf(order, "finalPrice", 0)) {
            return Answer.refuse("退款金额不能大于订单金额");
        }
        if (!req.has("result")) {
            return Answer.refuse("请输入退货原因");
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("orderId", Store.intOf(order, "id", 0));
        refund.addProperty("price", price);
        refund.addProperty("result", req.text("result"));
        for (String image : new String[]{"image1", "image2", "image3"}) {
            refund.addProperty(image, req.has(image) ? req.text(image) : null);
        }
        refund.addProperty("status", 0);
        refund.addProperty("creatorTime", Store.now());
        mStore.insert("cbOrderRefund", refund);
        order.addProperty("handleStatus", 0);
        return Answer.ok("退款申请已提交");
    }

    /** 同意退款(卖家): 在支付通道页面确认后, 退款从卖家现金账户退回买家付款的账户 */
    private Answer acceptRefund(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        Answer[] refused = new Answer[1];
        final JsonObject order = acting(me, req.text("orderId"), true, 7, refused);
        if (order == null) {
            return refused[0];
        }
        final JsonObject refund = refundOf(order);
        if (Store.intOf(order, "handleStatus", -1) != 0 || refund == null) {
            return Answer.refuse("该订单没有待处理的退款申请");
        }
        final long price = Store.intOf(refund, "price", 0);
        final JsonObject seller = me.customer;
        if (cents(seller, 1) < price) {
            return Answer.refuse("现金账户余额不足");
        }
        String url = mServer.payGate().open(mServer.base(), "同意退款", new PayGate.Action() {
            @Override
            public String run() {
                if (Store.intOf(order, "handleStatus", -1) != 0) {
                    return "退款申请已处理";
                }
                if (cents(seller, 1) < price) {
                    return "余额不足，退款未完成";
                }
                int account = Store.intOf(order, "payMethod", 1) == 2 ? 2 : 1;
                JsonObject buyer = mStore.find("cbCustomer", Store.intOf(order, "buyerId", -1));
                addCents(seller, 1, -price);
                transaction(seller, buyer, 1, 5, 1, 1, price, Store.textOf(order, "code"), "订单退款");
                if (buyer != null) {
                    addCents(buyer, account, price);
                    transaction(buyer, seller, 2, 5, account, 1, price, Store.textOf(order, "code"), "订单退款");
                }
                order.addProperty("handleStatus", 3);
                refund.addProperty("status", 3);
                refund.addProperty("handleTime", Store.now());
                return "退款成功";
            }
        });
        return payPage("请在页面中完成退款", url);
    }

    /** 拒绝退款(卖家): refuseResult 为拒绝原因 */
    private Answer refuseRefund(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        Answer[] refused = new Answer[1];
        JsonObject order = acting(me, req.text("orderId"), true, 7, refused);
        if (order == null) {
            return refused[0];
        }
        JsonObject refund = refundOf(order);
        if (Store.intOf(order, "handleStatus", -1) != 0 || refund == null) {
            return Answer.refuse("该订单没有待处理的退款申请");
        }
        order.addProperty("handleStatus", 1);
        refund.addProperty("status", 1);
        refund.addProperty("refuseResult", req.text("refuseResult"));
        refund.addProperty("handleTime", Store.now());
        return Answer.ok("已拒绝退款");
    }

    private static Answer payPage(String msg, String url) {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return Answer.ok(msg, data);
    }

    // ---------------------------------------------------------------- 扫码付款

    /**
     * 扫码付款: idCode 为收款码(收款方客户 id,收款账户名称,生成时间 加密而成), amount 金额(元),
     * payType 1 现金 2 授信; 实付按折扣(字典 151, 百分比)计算; data 为支付通道页面地址
     */
    private Answer scanPay(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        String[] fields = decrypt(req.text("idCode"));
        final JsonObject payee = fields == null || fields.length < 3 ? null
                : mStore.find("cbCustomer", Store.parseInt(fields[0], -1));
        if (payee == null) {
            return Answer.refuse("收款码不正确");
        }
        if (Store.intOf(payee, "id", -1) == me.id) {
            return Answer.refuse("不能向自己付款");
        }
        double amount;
        try {
            amount = Double.parseDouble(req.text("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return Answer.refuse("请输入支付金额");
        }
        JsonObject dict = mStore.first("cbBaseDict", "type", 151);
        double discount = dict == null ? 100 : Store.doubleOf(dict, "code", 100);
        final long price = Math.round(amount * discount);
        final int payType = req.integer("payType", 1) == 2 ? 2 : 1;
        final JsonObject payer = me.customer;
        if (cents(payer, payType) < price) {
            return new Answer(NEED_RECHARGE, payType == 1 ? "现金账户余额不足，请先充值" : "授信额度不足", null);
        }
        final String code = "SM" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String url = mServer.payGate().open(mServer.base(), "扫码付款", new PayGate.Action() {
            @Override
            public String run() {
                if (cents(payer, payType) < price) {
                    return "余额不足，付款未完成";
                }
                addCents(payer, payType, -price);
                transaction(payer, payee, 1, 4, payType, payType, price, code, "扫码付款");
                addCents(payee, 1, price);
                transaction(payee, payer, 2, 4, 1, payType, price, code, "扫码收款");
                return "付款成功";
            }
        });
        return new Answer(Answer.OK, "请在页面中完成付款", new JsonPrimitive(url));
    }

    /** 与 app 的 EncryptUtils 相同: Base64 密文, AES/ECB/PKCS5Padding, 密钥为密钥串的 MD5; 解不开时为 null */
    private static String[] decrypt(String content) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(PAY_CODE_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] bytes = cipher.doFinal(Base64.getMimeDecoder().decode(content.trim()));
            return new String(bytes, StandardCharsets.UTF_8).split(",");
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- 账户和交易记录

    /** 某账户(1 现金 balance1, 2 授信 balance2)的余额, 分 */
    private static long cents(JsonObject customer, int account) {
        return Math.round(Store.doubleOf(customer, account == 2 ? "balance2" : "balance1", 0) * 100);
    }

    private static void addCents(JsonObject customer, int account, long delta) {
        customer.addProperty(account == 2 ? "balance2" : "balance1", (cents(customer, account) + delta) / 100.0);
    }

    /**
     * 记一条交易: owner 的记录, 对方 other; type 1 支出 2 收入; businessType 4 交易 5 退款;
     * account 1 现金 2 授信; paymentType 付款方式; 金额为分
     */
    private void transaction(JsonObject owner, JsonObject other, int type, int businessType, int account,
                             int paymentType, long cents, String orderCode, String remark) {
        JsonObject row = new JsonObject();
        row.addProperty("customerId", Store.intOf(owner, "id", 0));
        row.addProperty("type", type);
        row.addProperty("businessType", businessType);
        row.addProperty("traceAccountType", account);
        row.addProperty("paymentType", paymentType);
        row.addProperty("amount", cents / 100.0);
        row.addProperty("cashBalance", cents(owner, 1) / 100.0);
        row.addProperty("billBalance", cents(owner, 2) / 100.0);
        row.addProperty("account", Store.textOf(owner, account == 2 ? "subAcctNo2" : "subAcctNo1"));
        row.addProperty("accountName", Store.textOf(owner, "name"));
        row.addProperty("traceAccount", other == null ? null : Store.textOf(other, "subAcctNo1"));
        row.addProperty("traceAccountName", other == null ? null : Store.textOf(other, "name"));
        row.addProperty("orderId", orderCode);
        row.addProperty("transactionTime", Store.now());
        row.addProperty("extsysName", "xam");
        row.addProperty("remark", remark);
        mStore.insert("zsjFAccountTransaction", row);
        row.addProperty("transactionCode", "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%06d", Store.intOf(row, "id", 0)));
    }

    /**
     * TranscationListBean: 自己的交易记录, 按 type、businessType、traceAccountType、payTimeType
     * (0 最近三天, 1 最近一个月, 2 最近一年)、startTime/endTime 筛选, 新的在前; 并给出筛选结果的收入和支出合计
     */
    private Answer records(Req req) {
        User me = user(req);
        if (me == null) {
            return Answer.noLogin();
        }
        LocalDate from = date(req.text("startTime"));
        LocalDate to = date(req.text("endTime"));
        int period = req.integer("payTimeType", -1);
        LocalDateTime since = period == 0 ? LocalDateTime.now().minusDays(3)
                : period == 1 ? LocalDateTime.now().minusMonths(1)
                : period == 2 ? LocalDateTime.now().minusYears(1) : null;
        List<JsonObject> rows = new ArrayList<>();
        long in = 0;
        long out = 0;
        for (JsonObject row : mStore.where("zsjFAccountTransaction", "customerId", me.id)) {
            if (!same(req, row, "type") || !same(req, row, "businessType") || !same(req, row, "traceAccountType")) {
                continue;
            }
            LocalDateTime time = time(Store.textOf(row, "transactionTime"));
            if (time != null && (since != null && time.isBefore(since)
                    || from != null && time.toLocalDate().isBefore(from)
                    || to != null && time.toLocalDate().isAfter(to))) {
                continue;
            }
            rows.add(row);
            long cents = Math.round(Store.doubleOf(row, "amount", 0) * 100);
            if (Store.intOf(row, "type", 0) == 1) {
                out += cents;
            } else {
                in += cents;
            }
        }
        mStore.sort(rows, null, Store.order("id", true));
        JsonObject data = new JsonObject();
        data.addProperty("cashInAmount", in / 100.0);
        data.addProperty("cashOutAmount", out / 100.0);
        data.add("CbOrderVo2Page", mStore.page(rows, req));
        return Answer.ok(data);
    }

    /** 参数 field 为空或 -1 时不筛 */
    private static boolean same(Req req, JsonObject row, String field) {
        int wanted = req.integer(field, -1);
        return wanted < 0 || Store.intOf(row, field, -2) == wanted;
    }

    /**
     * TranscationDetailBean: 支付服务的一条交易记录; 金额为文本(元), 授信余额以分计.
     * userId 为支付服务的用户(表 zsjUser, 见 Money)时只给该用户客户的记录
     */
    private Answer record(Req req) {
        JsonObject row = mStore.find("zsjFAccountTransaction", Store.parseInt(req.argOr("id"), -1));
        int userId = req.integer("userId", 0);
        JsonObject payUser = userId > 0 ? mStore.find("zsjUser", userId) : null;
        if (row == null || userId > 0
                && (payUser == null || Store.intOf(payUser, "customerId", -1) != Store.intOf(row, "customerId", -2))) {
            return Answer.refuse("交易记录不存在");
        }
        JsonObject vo = row.deepCopy();
        vo.addProperty("amount", String.format("%.2f", Store.doubleOf(row, "amount", 0)));
        vo.addProperty("cashBalance", String.format("%.2f", Store.doubleOf(row, "cashBalance", 0)));
        vo.addProperty("billBalance", Math.round(Store.doubleOf(row, "billBalance", 0) * 100));
        return Answer.okWith("ZsjFAccountTransactionVo", vo);
    }

    /** "2024-6-3"、"2024-06-03" 或带时间的文本里的日期; 不是日期时为 null */
    private static LocalDate date(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("[ T]")[0].split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDateTime time(String text) {
        try {
            return text == null ? null : LocalDateTime.parse(text, TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
