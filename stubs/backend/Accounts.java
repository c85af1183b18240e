// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 账号: 注册、登录(密码/验证码)、找回和修改密码、个人信息、换绑手机、开户
 * <p>
 * 登录账号在表 cbCustomerLogin(telephone、password、customerId、isPrimary、smsVerify),
 * 客户资料在表 cbCustomer; 请求里的 loginUserId(或 access_token)是登录账号的 id.
 * <p>
 * 短信验证规则: smsVerify 为 true 的账号(种子里标记的"新设备")用密码登录时被要求短信验证
 * (msg 含"验证"); 用验证码登录(loginForAppSmscode)成功一次后, 本次运行内不再要求.
 */
public class Accounts {
    private static final String PHONE = "^1\\d{10}$";

    private final BackendServer mServer;
    private final Store mStore;
    private final SmsGateway mSms;

    Accounts(BackendServer server) {
        mServer = server;
        mStore = server.store();
        mSms = server.sms();
    }

    void register(BackendServer.Routes routes) {
        routes.put("common/sendSMS", true, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return sendSms(req, false);
            }
        });
        routes.put("common/sendSMSForSingle", true, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return sendSms(req, true);
            }
        });
        routes.put("nlg/cbCustomer/register", false, this::registerUser);
        routes.put("nlg/cbCustomer/loginForAppPassword", false, this::loginPassword);
        routes.put("nlg/cbCustomer/loginForAppCheckcode", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return loginCode(req, req.text("checkcode"));
            }
        });
        routes.put("nlg/cbCustomer/loginForAppSmscode", false, new BackendServer.Handler() {
            @Override
            public Answer handle(Req req) {
                return loginCode(req, req.text("smscode"));
            }
        });
        routes.put("nlg/cbCustomer/judgeCode", true, this::judgeCode);
        routes.put("nlg/cbCustomer/updatePassword", false, this::resetPassword);
        routes.put("cbCustomer/updatePassword", false, this::updatePassword);
        routes.put("cbCustomer/judgePasswordIsTrue", false, this::judgePassword);
        routes.put("cbCustomer/queryUserInfo", false, this::userInfo);
        routes.put("cbCustomer/updateTelephone", true, this::updateTelephone);
        routes.put("cbCustomer/addPayAccount", false, this::addPayAccount);
        routes.put("cbCustomer/queryBankalance", false, this::balance);
    }

    /** 当前登录账号(按 loginUserId, 其次 access_token), 未登录为 null */
    public JsonObject current(Req req) {
        int id = req.integer("loginUserId", -1);
        if (id <= 0) {
            id = req.integer("access_token", -1);
        }
        return id <= 0 ? null : mStore.find("cbCustomerLogin", id);
    }

    public JsonObject loginByPhone(String phone) {
        return mStore.first("cbCustomerLogin", "telephone", phone);
    }

    public JsonObject customerOf(JsonObject login) {
        return login == null ? null : mStore.find("cbCustomer", Store.intOf(login, "customerId", -1));
    }

    /** 短信验证码; single 为 true 时发给已注册的手机号(登录、找回密码), 否则发给未注册的(注册) */
    private Answer sendSms(Req req, boolean single) {
        String phone = req.argOr("phone");
        if (!phone.matches(PHONE)) {
            return Answer.refuse("请输入正确的手机号码");
        }
        JsonObject login = loginByPhone(phone);
        if (single && login == null) {
            return Answer.refuse("该手机号未注册");
        }
        if (!single && login != null) {
            return Answer.refuse("该手机号已注册");
        }
        mSms.send(phone);
        return Answer.ok("验证码已发送");
    }

    private Answer registerUser(Req req) {
        String phone = req.text("telephone");
        String password = req.text("password");
        if (!phone.matches(PHONE)) {
            return Answer.refuse("请输入正确的手机号码");
        }
        if (password.length() < 8 || password.length() > 16) {
            return Answer.refuse("请输入8-16的密码");
        }
        if (!password.equals(req.text("repassword"))) {
            return Answer.refuse("两次密码输入的不一致");
        }
        if (loginByPhone(phone) != null) {
            return Answer.refuse("该手机号已注册");
        }
        String invitation = req.text("invitationCode");
        JsonObject inviter = null;
        if (invitation.length() > 0) {
            inviter = mStore.first("cbCustomerLogin", "invitationCode", invitation);
            if (inviter == null) {
                return Answer.refuse("推荐码不存在");
            }
        }
        String refused = mSms.check(phone, req.text("checkcode"));
        if (refused != null) {
            return Answer.refuse(refused);
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("customerType", 1);
        customer.addProperty("name", phone);
        customer.addProperty("telephone", phone);
        customer.addProperty("status", 0);
        customer.addProperty("openAccount", 0);
        customer.addProperty("creatorTime", Store.now());
        mStore.insert("cbCustomer", customer);
        JsonObject login = new JsonObject();
        login.addProperty("customerId", Store.intOf(customer, "id", 0));
        login.addProperty("telephone", phone);
        login.addProperty("password", password);
        login.addProperty("isPrimary", 1);
        login.addProperty("smsVerify", false);
        login.addProperty("creatorTime", Store.now());
        if (inviter != null) {
            login.addProperty("inviterId", Store.intOf(inviter, "id", 0));
        }
        mStore.insert("cbCustomerLogin", login);
        login.addProperty("invitationCode", String.valueOf(10000000 + Store.intOf(login, "id", 0)));
        return Answer.ok("注册成功");
    }

    private Answer loginPassword(Req req) {
        String phone = req.text("telephone");
        JsonObject login = loginByPhone(phone);
        if (login == null) {
            return Answer.refuse("该手机号未注册");
        }
        if (!req.text("password").equals(Store.textOf(login, "password"))) {
            return Answer.refuse("密码错误");
        }
        if (login.has("smsVerify") && login.get("smsVerify").getAsBoolean()) {
            return Answer.refuse("当前设备首次登录，请进行短信验证");
        }
        return loggedIn(login);
    }

    /** 验证码登录(LoginPhoneActivity 的 checkcode, 短信验证面板的 smscode) */
    private Answer loginCode(Req req, String code) {
        String phone = req.text("telephone");
        JsonObject login = loginByPhone(phone);
        if (login == null) {
            return Answer.refuse("该手机号未注册");
        }
        String refused = mSms.check(phone, code);
        if (refused != null) {
            return Answer.refuse(refused);
        }
        login.addProperty("smsVerify", false);
        if (req.has("deviceNumber")) {
            login.addProperty("deviceNumber", req.text("deviceNumber"));
        }
        return loggedIn(login);
    }

    private Answer loggedIn(JsonObject login) {
        login.addProperty("lastLoginTime", Store.now());
        return Answer.ok("登录成功", userJson(login));
    }

    /** LoginBean 的 data: {"user": 登录账号和客户资料合并, 不含密码} */
    private JsonObject userJson(JsonObject login) {
        JsonObject customer = customerOf(login);
        JsonObject user = mStore.out(customer == null ? new JsonObject() : customer);
        for (Map.Entry<String, JsonElement> entry : login.entrySet()) {
            user.add(entry.getKey(), entry.getValue());
        }
        user.remove("password");
        user.remove("smsVerify");
        if (Store.textOf(user, "name") == null) {
            user.addProperty("name", Store.textOf(login, "telephone"));
        }
        JsonObject data = new JsonObject();
        data.add("user", user);
        return data;
    }

    /**
     * 找回密码第一步: 验证码是否正确; 请求里没有手机号, 按未用的验证码找到手机号, 记下它可以重设密码
     */
    private Answer judgeCode(Req req) {
        String phone = mSms.take(req.argOr("code"));
        JsonObject login = phone == null ? null : loginByPhone(phone);
        if (login == null) {
            return Answer.ok(false);
        }
        login.addProperty("resetAllowed", true);
        return Answer.ok(true);
    }

    /** 找回密码第二步: 手机号须已通过 judgeCode */
    private Answer resetPassword(Req req) {
        JsonObject login = loginByPhone(req.text("telephone"));
        if (login == null) {
            return Answer.refuse("该手机号未注册");
        }
        if (!login.has("resetAllowed") || !login.get("resetAllowed").getAsBoolean()) {
            return Answer.refuse("请先验证短信验证码");
        }
        Answer refused = checkNewPassword(req);
        if (refused != null) {
            return refused;
        }
        login.addProperty("password", req.text("newPassword"));
        login.remove("resetAllowed");
        return Answer.ok("密码修改成功");
    }

    private Answer updatePassword(Req req) {
        JsonObject login = current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        if (!req.text("oldPassword").equals(Store.textOf(login, "password"))) {
            return Answer.refuse("原密码输入错误");
        }
        Answer refused = checkNewPassword(req);
        if (refused != null) {
            return refused;
        }
        login.addProperty("password", req.text("newPassword"));
        return Answer.ok("密码修改成功");
    }

    private Answer checkNewPassword(Req req) {
        String password = req.text("newPassword");
        if (password.length() < 8 || password.length() > 16) {
            return Answer.refuse("请输入8-16的密码");
        }
        if (!password.equals(req.text("sureNewPassword"))) {
            return Answer.refuse("两次密码输入的不一致");
        }
        return null;
    }

    private Answer judgePassword(Req req) {
        JsonObject login = current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        return Answer.ok(req.text("password").equals(Store.textOf(login, "password")));
    }

    /** SafeInfoBean 的 data: {"CbCustomerVo": 客户资料} */
    private Answer userInfo(Req req) {
        JsonObject login = current(req);
        JsonObject customer = customerOf(login);
        if (customer == null) {
            return Answer.noLogin();
        }
        JsonObject vo = mStore.out(customer);
        if (!vo.has("telephone")) {
            vo.add("telephone", login.get("telephone"));
        }
        vo.addProperty("isHavePassword", customer.has("payPassword") ? 1 : 0);
        vo.remove("payPassword");
        return Answer.okWith("CbCustomerVo", vo);
    }

    /** 换绑手机: 先核对登录密码, 新号码在路径里; 在支付通道页面确认后生效 */
    private Answer updateTelephone(Req req) {
        final JsonObject login = current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        if (!req.text("password").equals(Store.textOf(login, "password"))) {
            return Answer.refuse("登录密码错误");
        }
        final String phone = req.argOr("telephone");
        if (!phone.matches(PHONE)) {
            return Answer.refuse("请输入正确的手机号码");
        }
        if (phone.equals(Store.textOf(login, "telephone"))) {
            return Answer.refuse("新手机号与原手机号相同");
        }
        if (loginByPhone(phone) != null) {
            return Answer.refuse("该手机号已注册");
        }
        String url = mServer.payGate().open(mServer.base(), "修改绑定手机", new PayGate.Action() {
            @Override
            public String run() {
                if (loginByPhone(phone) != null) {
                    return "该手机号已注册";
                }
                String old = Store.textOf(login, "telephone");
                login.addProperty("telephone", phone);
                JsonObject customer = customerOf(login);
                if (customer != null && old != null && old.equals(Store.textOf(customer, "telephone"))) {
                    customer.addProperty("telephone", phone);
                }
                return "手机号已改为 " + phone;
            }
        });
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return Answer.ok("请在页面中完成手机号修改", data);
    }

    /** 开通支付账户: 在支付通道页面确认后开通 */
    private Answer addPayAccount(Req req) {
        JsonObject login = current(req);
        final JsonObject customer = customerOf(login);
        if (customer == null) {
            return Answer.noLogin();
        }
        if (Store.intOf(customer, "openAccount", 0) == 1) {
            return Answer.refuse("已开通支付账户");
        }
        customer.addProperty("waitOpenTime", Store.now());
        String url = mServer.payGate().open(mServer.base(), "开户", new PayGate.Action() {
            @Override
            public String run() {
                int id = Store.intOf(customer, "id", 0);
                customer.addProperty("openAccount", 1);
                customer.addProperty("payAccount", String.format("62%014d", id));
                customer.addProperty("subAcctNo1", String.format("9001%012d", id));
                customer.addProperty("subAcctNo2", String.format("9002%012d", id));
                if (!customer.has("balance1")) {
                    customer.addProperty("balance1", 0.0);
                }
                if (!customer.has("balance2")) {
                    customer.addProperty("balance2", 0.0);
                }
                customer.addProperty("openTime", Store.now());
                return "开户成功";
            }
        });
        if ("zsj2.0".equals(req.service)) {
            // 支付服务上的开户(添加银行卡页)以地址本身为 data
            return Answer.ok("请在页面中完成开户", new com.google.gson.JsonPrimitive(url));
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return Answer.ok("请在页面中完成开户", data);
    }

    /** BSBalanceBean: 现金和授信两个分账户的账号与余额 */
    private Answer balance(Req req) {
        JsonObject customer = customerOf(current(req));
        if (customer == null) {
            return Answer.noLogin();
        }
        JsonObject data = new JsonObject();
        data.addProperty("SubAcctNo1", Store.textOf(customer, "subAcctNo1"));
        data.addProperty("SubAcctNo2", Store.textOf(customer, "subAcctNo2"));
        data.addProperty("UseBalance1", String.format("%.2f", Store.doubleOf(customer, "balance1", 0)));
        data.addProperty("UseBalance2", String.format("%.2f", Store.doubleOf(customer, "balance2", 0)));
        return Answer.ok(data);
    }
}
