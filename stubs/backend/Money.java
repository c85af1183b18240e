// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 金融: 贷款申请, 征信资料和信用评分; 支付服务的登录、银行卡(首笔认证、绑卡、列表、解绑)、充值、提现、
 * 重置交易密码
 * <p>
 * 贷款在表 cbCustomerLoan(customerId, 金额 value 以分计, expectedDuration 为月数, status 0 处理中
 * 1 已完成 2 已驳回); 征信资料在 cbCustomerCreditInfo(每个客户一条). 支付服务的用户在 zsjUser
 * (customerId; 其 id 即 app 的支付令牌 userId); 银行卡在 cbCustomerBankCard(customerId, accountType
 * 1 余额账户 2 快贷账户); 他行卡的首笔认证在 cbBankCardAuth(status "0" 认证中, "1" 已认证), 本行卡
 * (卡号以 621760 开头)不需要. 余额是客户资料的 balance1/balance2(元), 交易记录在 zsjFAccountTransaction
 * (见 Orders). 绑卡、解绑、充值、提现和重置交易密码在支付通道页面上完成.
 */
public class Money {
    private static final String LOAN = "cbCustomerLoan";
    private static final String CREDIT = "cbCustomerCreditInfo";
    private static final String PAY_USER = "zsjUser";
    private static final String CARD = "cbCustomerBankCard";
    private static final String CARD_AUTH = "cbBankCardAuth";
    private static final String TRANSACTION = "zsjFAccountTransaction";
    private static final String OWN_BANK = "621760";
    private static final String CARD_NO = "^\\d{12,20}$";
    private static final String IDCARD = "^(\\d{15}|\\d{17}[\\dXx])$";
    /** 征信资料里按数字存的字段, 其余按文本存 */
    private static final Set<String> CREDIT_NUMBERS = new HashSet<>(Arrays.asList(
            "maritalStatus", "hasOldman", "hasFund", "hasSocial", "hasChild", "eduId", "childEduId",
            "hasCredit", "hasCarLoan", "hasPlatformLoan", "hasPlatformCredit", "grade1", "grade2", "grade3",
            "hasFarm", "farmType"));

    private final BackendServer mServer;
    private final Store mStore;

    Money(BackendServer server) {
        mServer = server;
        mStore = server.store();
    }

    void register(BackendServer.Routes routes) {
        mStore.spec(LOAN).list("CbCustomerLoanListPage", true).item("CbProductVo").owner("customerId").sort("id", true);
        routes.put("cbCustomerLoan/add", false, this::applyLoan);
        routes.put("cbCustomerCreditInfo/queryForMy", false, this::myCredit);
        routes.put("cbCustomerCreditInfo/update", false, this::saveCredit);
        routes.put("cbCustomerCreditInfo/queryForIndex", false, this::creditScores);
        routes.put("App/nlg/appExtsysLogin", false, this::payLogin);
        routes.put("cbCustomer/authenticationOther", true, this::checkCard);
        routes.put("App/appZsjFUserBankCard/bindAcctPG", false, this::bindCard);
        routes.put("cbCustomer/queryBankCard", false, this::cards);
        routes.put("cbCustomer/unbindBankCard", true, this::unbindCard);
        routes.put("App/appZsjFUserBankCard/rechargeP", false, this::recharge);
        routes.put("App/appZsjFUserBankCard/withdrawP", false, this::withdraw);
        routes.put("cbCustomer/updateForResetPassword", false, this::resetPayPassword);
    }

    private JsonObject customer(Req req) {
        return mServer.accounts().customerOf(mServer.accounts().current(req));
    }

    // ---------------------------------------------------------------- 贷款

    /** 申请贷款: value(分)、expectedDuration(月)、description; 姓名、电话、身份证取自客户资料 */
    private Answer applyLoan(Req req) {
        JsonObject login = mServer.accounts().current(req);
        JsonObject customer = mServer.accounts().customerOf(login);
        if (customer == null) {
            return Answer.noLogin();
        }
        long value = Store.parseInt(req.text("value"), 0);
        if (value <= 0) {
            return Answer.refuse("申请金额需要大于0元");
        }
        int duration = req.integer("expectedDuration", 0);
        if (duration <= 0) {
            return Answer.refuse("请选择贷款期限");
        }
        String description = req.text("description");
        if (description.length() == 0) {
            return Answer.refuse("请输入贷款用途");
        }
        JsonObject row = new JsonObject();
        row.addProperty("customerId", Store.intOf(customer, "id", 0));
        row.addProperty("value", value);
        row.addProperty("status", 0);
        row.addProperty("handleStatus", 0);
        row.addProperty("expectedDuration", duration);
        row.addProperty("description", description);
        row.add("name", customer.get("name"));
        String phone = Store.textOf(customer, "companyContactTelephone");
        row.addProperty("contactTelephone", phone != null ? phone : Store.textOf(customer, "telephone"));
        row.add("legalPersonIdcard", customer.get("legalPersonIdcard"));
        row.addProperty("creatorId", Store.intOf(login, "id", 0));
        row.add("creatorName", customer.get("name"));
        row.addProperty("creatorTime", Store.now());
        mStore.insert(LOAN, row);
        row.addProperty("code", "DK" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + String.format("%04d", Store.intOf(row, "id", 0)));
        return Answer.ok("申请已提交", mStore.out(row));
    }

    // ---------------------------------------------------------------- 征信

    /** CreditInfoBean: 自己的征信资料(还没有时以客户资料填姓名、身份证、电话、地区), 以及学历选项 */
    private Answer myCredit(Req req) {
        JsonObject customer = customer(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        JsonObject row = mStore.first(CREDIT, "customerId", Store.intOf(customer, "id", 0));
        JsonObject vo;
        if (row != null) {
            vo = mStore.out(row);
        } else {
            vo = new JsonObject();
            vo.addProperty("id", 0);
            vo.add("customerId", customer.get("id"));
            vo.add("name", customer.get("name"));
            vo.add("legalPersonIdcard", customer.get("legalPersonIdcard"));
            vo.add("contactTelephone", customer.get("telephone"));
            vo.addProperty("maritalStatus", -1);
            for (String grade : new String[]{"grade1", "grade2", "grade3"}) {
                vo.addProperty(grade, Store.intOf(customer, grade, -1));
            }
        }
        List<JsonObject> educations = new ArrayList<>();
        for (JsonObject education : mStore.table("cbBaseEducation")) {
            if (Store.intOf(education, "status", 1) == 1) {
                educations.add(education);
            }
        }
        mStore.sort(educations, null, null);
        JsonObject data = new JsonObject();
        data.add("CbCustomerCreditInfoVo", vo);
        data.add("educationList", mStore.outAll(educations, null));
        return Answer.ok(data);
    }

    /** 保存征信资料: 没有时新增, 有时修改(带 id 时须是自己那条) */
    private Answer saveCredit(Req req) {
        JsonObject login = mServer.accounts().current(req);
        JsonObject customer = mServer.accounts().customerOf(login);
        if (customer == null) {
            return Answer.noLogin();
        }
        if (req.text("name").length() == 0) {
            return Answer.refuse("请输入姓名");
        }
        if (!req.text("legalPersonIdcard").matches(IDCARD)) {
            return Answer.refuse("请输入正确格式的身份证号码");
        }
        int customerId = Store.intOf(customer, "id", 0);
        JsonObject row = mStore.first(CREDIT, "customerId", customerId);
        if (req.has("id") && (row == null || req.integer("id", -1) != Store.intOf(row, "id", 0))) {
            return Answer.refuse("数据不存在");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("customerId", customerId);
            row.addProperty("creatorId", Store.intOf(login, "id", 0));
            row.addProperty("creatorTime", Store.now());
            mStore.insert(CREDIT, row);
        }
        for (Map.Entry<String, String> param : req.params.entrySet()) {
            String key = param.getKey();
            if (Store.NOT_FIELDS.contains(key) || "id".equals(key) || "customerId".equals(key)) {
                continue;
            }
            String value = param.getValue() == null ? "" : param.getValue().trim();
            if (CREDIT_NUMBERS.contains(key)) {
                row.addProperty(key, Store.parseInt(value, 0));
            } else {
                row.addProperty(key, value);
            }
        }
        row.addProperty("modifyId", Store.intOf(login, "id", 0));
        row.addProperty("modifyTime", Store.now());
        return Answer.ok("保存成功", mStore.out(row));
    }

    /**
     * CreditListBean: 按征信资料和平台使用情况算出的四项评分(个人基础、金融债务、家庭财产、平台使用)
     * 及各自的明细, 总分为四项之和
     */
    private Answer creditScores(Req req) {
        JsonObject customer = customer(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        int customerId = Store.intOf(customer, "id", 0);
        JsonObject info = mStore.first(CREDIT, "customerId", customerId);
        if (info == null) {
            info = new JsonObject();
        }
        JsonObject data = new JsonObject();
        JsonArray basic = new JsonArray();
        int married = Store.intOf(info, "maritalStatus", -1);
        int edu = Store.intOf(info, "eduId", 0);
        item(basic, "实名信息", Store.textOf(info, "name") != null
                && String.valueOf(Store.textOf(info, "legalPersonIdcard")).matches(IDCARD) ? 10 : 0);
        item(basic, "婚姻状况", married == 0 || married == 3 ? 5 : married == 1 || married == 2 ? 3 : 0);
        item(basic, "学历", edu >= 8 ? 8 : edu >= 6 ? 5 : edu > 0 ? 3 : 0);
        item(basic, "社保公积金", 4 * flag(info, "hasSocial") + 4 * flag(info, "hasFund"));
        JsonArray debt = new JsonArray();
        boolean filled = info.has("id");
        item(debt, "信用卡", 5 * flag(info, "hasCredit"));
        item(debt, "车贷", !filled ? 0 : flag(info, "hasCarLoan") == 1 ? 2 : 5);
        item(debt, "网贷", !filled ? 0 : flag(info, "hasPlatformLoan") == 1 ? 0 : 5);
        item(debt, "平台授信", 5 * flag(info, "hasPlatformCredit"));
        JsonArray assets = new JsonArray();
        item(assets, "住房", (has(info, "houseType") ? 5 : 0) + (number(info, "houseArea") > 0 ? 3 : 0));
        item(assets, "车辆", has(info, "carBrand") ? 5 : 0);
        item(assets, "牧场", flag(info, "hasFarm") == 1 ? 5 + 3 * flag(info, "farmType") : 0);
        double head = number(info, "cattleNum") + number(info, "cowNum") + number(info, "adultCattleNum")
                + number(info, "burdockNum");
        item(assets, "存栏", (int) Math.min(10, head / 10));
        double salary = number(info, "annualSalary");
        item(assets, "年收入", salary >= 100000 ? 10 : salary >= 50000 ? 6 : salary > 0 ? 3 : 0);
        JsonArray usage = new JsonArray();
        item(usage, "支付账户", Store.intOf(customer, "openAccount", 0) == 1 ? 5 : 0);
        item(usage, "交易记录", Math.min(10, 2 * mStore.where(TRANSACTION, "customerId", customerId).size()));
        double balance = Store.doubleOf(customer, "balance1", 0);
        item(usage, "账户余额", balance >= 1000 ? 5 : balance > 0 ? 2 : 0);
        float all = section(data, "GRJC", basic) + section(data, "JRZW", debt) + section(data, "JTCC", assets)
                + section(data, "PTSY", usage);
        data.addProperty("ALLScore", all);
        return Answer.ok(data);
    }

    private static void item(JsonArray list, String name, int scope) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("scope", scope);
        list.add(item);
    }

    private static float section(JsonObject data, String key, JsonArray list) {
        float sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i).getAsJsonObject().get("scope").getAsInt();
        }
        data.add(key + "List", list);
        data.addProperty(key + "Score", sum);
        return sum;
    }

    private static int flag(JsonObject row, String field) {
        return Store.intOf(row, field, 0) == 1 ? 1 : 0;
    }

    private static boolean has(JsonObject row, String field) {
        String text = Store.textOf(row, field);
        return text != null && text.trim().length() > 0;
    }

    private static double number(JsonObject row, String field) {
        return Math.max(0, Store.doubleOf(row, field, 0));
    }

    // ---------------------------------------------------------------- 支付服务: 登录

    /** PayLoginBean: 以支付账户号登录支付服务, 返回支付服务的用户(其 id 为之后请求的 userId) */
    private Answer payLogin(Req req) {
        String account = req.text("loginName");
        JsonObject customer = account.length() == 0 ? null : mStore.first("cbCustomer", "payAccount", account);
        if (customer == null || Store.intOf(customer, "openAccount", 0) != 1) {
            return Answer.refuse("支付账户不存在");
        }
        if (req.text("secretKey").length() == 0) {
            return Answer.refuse("签名错误");
        }
        JsonObject user = mStore.first(PAY_USER, "customerId", Store.intOf(customer, "id", 0));
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", 1001 + mStore.table(PAY_USER).size());
            user.add("customerId", customer.get("id"));
            user.addProperty("loginName", account);
            user.addProperty("extsysAccount", account);
            user.addProperty("extsysType", req.text("extsysType"));
            user.add("phone", customer.get("telephone"));
            user.add("contactName", customer.get("name"));
            user.addProperty("status", 1);
            user.addProperty("type", String.valueOf(Store.intOf(customer, "customerType", 1)));
            user.addProperty("version", 1);
            user.addProperty("createTime", Store.now());
            mStore.insert(PAY_USER, user);
        }
        user.addProperty("lastLoginTime", Store.now());
        user.addProperty("lastLoginIp", "127.0.0.1");
        return Answer.okWith("user", mStore.out(user));
    }

    /** 按支付令牌(userId, 其次 access_token)找客户 */
    private JsonObject payCustomer(Req req) {
        int id = req.integer("userId", -1);
        if (id <= 0) {
            id = req.integer("access_token", -1);
        }
        JsonObject user = mStore.find(PAY_USER, id);
        return user == null ? null : mStore.find("cbCustomer", Store.intOf(user, "customerId", -1));
    }

    private static Answer payNoLogin() {
        return new Answer(Answer.NO_LOGIN, "支付服务登录已失效, 请重新进入", null);
    }

    // ---------------------------------------------------------------- 银行卡

    /**
     * BsCardInfoBean: 卡号在路径里. 本行卡 cardStatus 为 "1", 可直接绑定; 他行卡已认证为 "1",
     * 认证中为 "0"; 未认证时给出首笔认证页面 authUrl, 该卡随即为认证中, 在页面上完成后为已认证
     */
    private Answer checkCard(Req req) {
        final JsonObject customer = customer(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        if (Store.intOf(customer, "openAccount", 0) != 1) {
            return Answer.refuse("请先开通支付账户");
        }
        String no = req.argOr("bindAcctNo");
        if (!no.matches(CARD_NO)) {
            return Answer.refuse("请输入正确的银行卡号");
        }
        JsonObject info = new JsonObject();
        if (no.startsWith(OWN_BANK)) {
            info.addProperty("cardStatus", "1");
            return Answer.ok(info);
        }
        JsonObject auth = auth(customer, no);
        if (auth != null) {
            info.add("authenticationStatus", auth.get("status"));
            return Answer.ok(info);
        }
        final JsonObject pending = new JsonObject();
        pending.add("customerId", customer.get("id"));
        pending.addProperty("bindAcctNo", no);
        pending.addProperty("status", "0");
        pending.addProperty("creatorTime", Store.now());
        mStore.insert(CARD_AUTH, pending);
        info.addProperty("authUrl", mServer.payGate().open(mServer.base(), "首笔认证", new PayGate.Action() {
            @Override
            public String run() {
                pending.addProperty("status", "1");
                pending.addProperty("authTime", Store.now());
                return "银行卡认证成功";
            }
        }));
        return Answer.ok(info);
    }

    private JsonObject auth(JsonObject customer, String no) {
        for (JsonObject row : mStore.where(CARD_AUTH, "customerId", Store.intOf(customer, "id", 0))) {
            if (no.equals(Store.textOf(row, "bindAcctNo"))) {
                return row;
            }
        }
        return null;
    }

    /** 客户某账户下卡号为 no 的卡 */
    private JsonObject card(JsonObject customer, int accountType, String no) {
        for (JsonObject row : cardsOf(customer, accountType)) {
            if (no.equals(Store.textOf(row, "bindAcctNo"))) {
                return row;
            }
        }
        return null;
    }

    private List<JsonObject> cardsOf(JsonObject customer, int accountType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mStore.where(CARD, "customerId", Store.intOf(customer, "id", 0))) {
            if (Store.intOf(row, "accountType", 1) == accountType) {
                rows.add(row);
            }
        }
        mStore.sort(rows, null, null);
        return rows;
    }

    /** 绑卡(支付服务): data 为页面地址, 在页面上确认后绑定 */
    private Answer bindCard(Req req) {
        final JsonObject customer = payCustomer(req);
        if (customer == null) {
            return payNoLogin();
        }
        final int accountType = req.integer("accountType", 1);
        if (accountType != 1 && accountType != 2) {
            return Answer.refuse("账户类型不正确");
        }
        final String no = req.text("BindAcctNo");
        if (!no.matches(CARD_NO)) {
            return Answer.refuse("请输入正确的银行卡号");
        }
        if (req.text("Bank").length() == 0) {
            return Answer.refuse("请先选择银行");
        }
        final JsonObject branch = req.has("BindBankNo") ? mStore.first("payBsbBankno", "bankNo", req.text("BindBankNo")) : null;
        if (branch == null) {
            return Answer.refuse("请选择开户行");
        }
        if (!no.startsWith(OWN_BANK)) {
            JsonObject auth = auth(customer, no);
            if (auth == null || !"1".equals(Store.textOf(auth, "status"))) {
                return Answer.refuse("请先完成该银行卡的首笔认证");
            }
        }
        if (card(customer, accountType, no) != null) {
            return Answer.refuse("该银行卡已绑定");
        }
        final JsonObject card = new JsonObject();
        card.add("customerId", customer.get("id"));
        card.addProperty("accountType", accountType);
        card.addProperty("bindAcctNo", no);
        card.addProperty("bank", req.text("Bank"));
        card.addProperty("bankCode", req.text("BankCode"));
        card.add("bindBankNo", branch.get("bankNo"));
        card.add("bindBankName", branch.get("bankName"));
        card.addProperty("flag", 2);
        card.addProperty("signing", 2);
        String url = mServer.payGate().open(mServer.base(), "添加银行卡", new PayGate.Action() {
            @Override
            public String run() {
                if (card(customer, accountType, no) != null) {
                    return "该银行卡已绑定";
                }
                card.addProperty("creatorTime", Store.now());
                mStore.insert(CARD, card);
                return "银行卡绑定成功";
            }
        });
        return new Answer(Answer.OK, "请在页面中完成绑卡", new JsonPrimitive(url));
    }

    /** BSBankCardListBean: 自己某账户(accountType, 默认 1)的银行卡 */
    private Answer cards(Req req) {
        JsonObject customer = customer(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        List<JsonObject> rows = cardsOf(customer, req.integer("accountType", 1));
        return Answer.okWith("BankCardVoPage", mStore.page(rows, req));
    }

    /** 解绑: 卡号在路径里; data.url 为页面地址, 在页面上确认后解绑 */
    private Answer unbindCard(Req req) {
        JsonObject customer = customer(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        final JsonObject card = card(customer, req.integer("accountType", 1), req.argOr("bindAcctNo"));
        if (card == null) {
            return Answer.refuse("银行卡不存在");
        }
        String url = mServer.payGate().open(mServer.base(), "银行卡解绑", new PayGate.Action() {
            @Override
            public String run() {
                return mStore.remove(CARD, Store.intOf(card, "id", -1)) ? "银行卡解绑成功" : "银行卡已解绑";
            }
        });
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return Answer.ok("请在页面中完成解绑", data);
    }

    // ---------------------------------------------------------------- 充值、提现

    /** 充值(支付服务): RealPayAmt 元, CardId 为该账户的银行卡; 在页面上付款后记入余额 */
    private Answer recharge(Req req) {
        final JsonObject customer = payCustomer(req);
        if (customer == null) {
            return payNoLogin();
        }
        final int accountType = req.integer("accountType", 1) == 2 ? 2 : 1;
        final long cents = cents(req.text("RealPayAmt"));
        if (cents <= 0) {
            return Answer.refuse("请输入正确的充值金额");
        }
        final JsonObject card = cardById(customer, accountType, req.integer("CardId", -1));
        if (card == null) {
            return Answer.refuse("请选择银行卡");
        }
        String url = mServer.payGate().open(mServer.base(), "充值", new PayGate.Action() {
            @Override
            public String run() {
                addCents(customer, accountType, cents);
                transaction(customer, card, 2, 0, accountType, cents, "充值");
                return "充值成功: " + yuan(cents) + " 元";
            }
        });
        return new Answer(Answer.OK, "请在页面中完成充值", new JsonPrimitive(url));
    }

    /** 提现(支付服务): Amount 元, 不超过该账户余额; 在页面上确认后转到银行卡 */
    private Answer withdraw(Req req) {
        final JsonObject customer = payCustomer(req);
        if (customer == null) {
            return payNoLogin();
        }
        final int accountType = req.integer("accountType", 1) == 2 ? 2 : 1;
        final long cents = cents(req.text("Amount"));
        if (cents <= 0) {
            return Answer.refuse("请输入提现金额");
        }
        final JsonObject card = cardById(customer, accountType, req.integer("CardId", -1));
        if (card == null) {
            return Answer.refuse("请选择银行卡");
        }
        if (cents > cents(customer, accountType)) {
            return Answer.refuse("可提现余额不足");
        }
        String url = mServer.payGate().open(mServer.base(), "提现", new PayGate.Action() {
            @Override
            public String run() {
                if (cents > cents(customer, accountType)) {
                    return "可提现余额不足";
                }
                addCents(customer, accountType, -cents);
                transaction(customer, card, 1, 1, accountType, cents, "提现");
                return "提现成功: " + yuan(cents) + " 元";
            }
        });
        return new Answer(Answer.OK, "请在页面中完成提现", new JsonPrimitive(url));
    }

    private JsonObject cardById(JsonObject customer, int accountType, int id) {
        for (JsonObject row : cardsOf(customer, accountType)) {
            if (Store.intOf(row, "id", -1) == id) {
                return row;
            }
        }
        return null;
    }

    /** 文本金额(元)转分, 不是金额时为 0 */
    private static long cents(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 某账户(1 balance1, 2 balance2)的余额, 分 */
    private static long cents(JsonObject customer, int account) {
        return Math.round(Store.doubleOf(customer, account == 2 ? "balance2" : "balance1", 0) * 100);
    }

    private static void addCents(JsonObject customer, int account, long delta) {
        customer.addProperty(account == 2 ? "balance2" : "balance1", (cents(customer, account) + delta) / 100.0);
    }

    /** 记一条交易记录(与 Orders 的同形): type 1 支出 2 收入; businessType 0 充值 1 提现; 对方为银行卡 */
    private void transaction(JsonObject owner, JsonObject card, int type, int businessType, int account,
                             long cents, String remark) {
        JsonObject row = new JsonObject();
        row.add("customerId", owner.get("id"));
        row.addProperty("type", type);
        row.addProperty("businessType", businessType);
        row.addProperty("traceAccountType", account);
        row.addProperty("paymentType", 3);
        row.addProperty("amount", cents / 100.0);
        row.addProperty("cashBalance", cents(owner, 1) / 100.0);
        row.addProperty("billBalance", cents(owner, 2) / 100.0);
        row.addProperty("account", Store.textOf(owner, account == 2 ? "subAcctNo2" : "subAcctNo1"));
        row.add("accountName", owner.get("name"));
        row.add("traceAccount", card.get("bindAcctNo"));
        row.add("traceAccountName", card.get("bindBankName"));
        row.addProperty("transactionTime", Store.now());
        row.addProperty("extsysName", "xam");
        row.addProperty("remark", remark);
        mStore.insert(TRANSACTION, row);
        row.addProperty("transactionCode", "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%06d", Store.intOf(row, "id", 0)));
    }

    // ---------------------------------------------------------------- 交易密码

    /** 重置交易密码(accountType 1 或 2): data.url 为页面地址, 新密码在页面上设置 */
    private Answer resetPayPassword(Req req) {
        final JsonObject customer = customer(req);
        if (customer == null) {
            return Answer.noLogin();
        }
        if (Store.intOf(customer, "openAccount", 0) != 1) {
            return Answer.refuse("请先开通支付账户");
        }
        final int accountType = req.integer("accountType", 1) == 2 ? 2 : 1;
        String url = mServer.payGate().open(mServer.base(), "重置交易密码", new PayGate.Action() {
            @Override
            public String run() {
                customer.addProperty("payPassword", "set-on-pay-page");
                customer.addProperty("payPasswordTime" + accountType, Store.now());
                return "交易密码已重置";
            }
        });
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return Answer.ok("请在页面中设置新的交易密码", data);
    }
}
