// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 畜牧师与问答: 畜牧师列表(按点赞数或默认顺序)、畜牧师主页和回答列表, 向畜牧师提问、我的提问(详情、删除),
 * 畜牧师的问答中心(未回答/已回答)和回答, 给回答点赞
 * <p>
 * 畜牧师是 cbCustomer 里 customerType 为 2、已完善信息(status 不为 0)的客户.
 * 提问在表 cbCustomerConsultative: customerId 为被提问畜牧师的客户 id, creatorId 为提问人的登录账号 id,
 * isAnswer 1 未回答、0 已回答, problemType 0 显示提问人姓名、1 显示手机号, streamUrl 为逗号分隔的图片.
 * 回答在表 cbCustomerConsultativeItem(consultativeId, customerId 为回答人的客户 id); 同一畜牧师再次回答即修改原回答.
 * 点赞在表 cbCustomerConsultativeItemPraise(consultativeId, customerId 为被赞的畜牧师, creatorId 为点赞的登录账号),
 * 每个账号对同一问题里同一畜牧师的回答只能赞一次. 畜牧师的点赞数、回答数由这两张表算出.
 */
public class Vets {
    private static final String QUESTION = "cbCustomerConsultative";
    private static final String ITEM = "cbCustomerConsultativeItem";
    private static final String PRAISE = "cbCustomerConsultativeItemPraise";
    private static final String LIST_KEY = "CbCustomerConsultativeListPage";
    /** 客户资料里不返回的字段 */
    private static final Set<String> PRIVATE = new HashSet<>(Arrays.asList("password", "payPassword"));

    private final BackendServer mServer;
    private final Store mStore;

    Vets(BackendServer server) {
        mServer = server;
        mStore = server.store();
    }

    void register(BackendServer.Routes routes) {
        routes.put("nlg/cbCustomer/queryPage", false, this::vets);
        routes.put("nlg/cbCustomer/queryPageAnswer", false, this::vetAnswers);
        routes.put("nlg/cbCustomer/queryByDoctorID", true, this::vet);
        routes.put("nlg/cbCustomer/queryByID2", true, this::publicQuestion);
        routes.put("cbCustomerConsultative/add", false, this::ask);
        routes.put("cbCustomerConsultative/queryPage", false, this::myQuestions);
        routes.put("cbCustomerConsultative/queryPage1", false, this::answerCentre);
        routes.put("cbCustomerConsultative/queryByID", true, this::question);
        routes.put("cbCustomerConsultative/delete", true, this::delete);
        routes.put("cbCustomerConsultativeItem/add", false, this::answer);
        routes.put("cbCustomerConsultativeItemPraise/add", false, this::praise);
    }

    /**
     * VetListBean: 已完善信息的客户(customerType 默认 2), 按请求字段筛选;
     * 带 praiseNum(大于 0)时按点赞数从多到少, 否则按注册顺序
     */
    private Answer vets(Req req) {
        final int type = req.integer("customerType", 2);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mStore.table("cbCustomer")) {
            if (Store.intOf(row, "customerType", -1) == type && Store.intOf(row, "status", 0) != 0) {
                rows.add(row);
            }
        }
        rows = mStore.filter(rows, req, new HashSet<>(Arrays.asList("praiseNum", "answerNum", "customerType")));
        mStore.sort(rows, null, null);
        if (req.integer("praiseNum", 0) > 0) {
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.compare(praiseNum(b), praiseNum(a));
                }
            });
        }
        JsonObject page = mStore.page(rows, req);
        JsonArray list = new JsonArray();
        for (int i = 0; i < page.getAsJsonArray("list").size(); i++) {
            list.add(vetOut(page.getAsJsonArray("list").get(i).getAsJsonObject()));
        }
        page.add("list", list);
        return Answer.okWith("cbCustomerListPage", page);
    }

    /** VetAnsListBean: 某畜牧师(customerId)已回答的问题, 新的在前 */
    private Answer vetAnswers(Req req) {
        JsonObject vet = vetRow(req.integer("customerId", -1));
        if (vet == null) {
            return Answer.refuse("该畜牧师不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mStore.where(QUESTION, "customerId", Store.intOf(vet, "id", 0))) {
            if (Store.intOf(row, "isAnswer", 1) == 0) {
                rows.add(row);
            }
        }
        return page(rows, req);
    }

    /** EduOccInfoBean: 畜牧师资料, 以及学历、职业选项 */
    private Answer vet(Req req) {
        JsonObject vet = vetRow(Store.parseInt(req.argOr("id"), -1));
        if (vet == null) {
            return Answer.refuse("该畜牧师不存在");
        }
        JsonObject data = new JsonObject();
        data.add("cbCustomerVo", vetOut(mStore.out(vet)));
        data.add("educationList", options("cbBaseEducation"));
        data.add("occupationList", options("cbBaseOccupation"));
        return Answer.ok(data);
    }

    /** 向畜牧师提问 */
    private Answer ask(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        JsonObject vet = vetRow(req.integer("customerId", -1));
        if (vet == null) {
            return Answer.refuse("请选择要提问的畜牧师");
        }
        if (Store.intOf(vet, "id", 0) == Store.intOf(login, "customerId", -1)) {
            return Answer.refuse("不能向自己提问");
        }
        if (!req.has("title")) {
            return Answer.refuse("请输入问题标题");
        }
        if (!req.has("content")) {
            return Answer.refuse("请输入问题描述");
        }
        JsonObject row = new JsonObject();
        row.addProperty("customerId", Store.intOf(vet, "id", 0));
        row.addProperty("title", req.text("title"));
        row.addProperty("content", req.text("content"));
        row.addProperty("typeId", req.integer("typeId", 0));
        row.addProperty("problemType", req.integer("problemType", 0) == 0 ? 0 : 1);
        row.addProperty("streamUrl", req.text("streamUrl"));
        row.addProperty("isAnswer", 1);
        row.addProperty("creatorId", Store.intOf(login, "id", 0));
        row.addProperty("creatorTime", Store.now());
        mStore.insert(QUESTION, row);
        return Answer.ok("提问成功", questionOut(row, login));
    }

    /** QuestionListBean: 我提的问题, 新的在前 */
    private Answer myQuestions(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        List<JsonObject> rows = mStore.filter(mStore.where(QUESTION, "creatorId", Store.intOf(login, "id", 0)), req,
                new HashSet<>(Arrays.asList("creatorId", "customerId")));
        return page(rows, req);
    }

    /** AnswerListBean: 向我(畜牧师)提的问题, 按 isAnswer 筛选, name 在标题或描述里查找 */
    private Answer answerCentre(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        List<JsonObject> rows = mStore.filter(mStore.where(QUESTION, "customerId", Store.intOf(login, "customerId", -1)),
                req, new HashSet<>(Arrays.asList("customerId", "creatorId", "name")));
        String name = req.text("name");
        if (name.length() > 0) {
            Iterator<JsonObject> it = rows.iterator();
            while (it.hasNext()) {
                JsonObject row = it.next();
                if (!String.valueOf(Store.textOf(row, "title")).contains(name)
                        && !String.valueOf(Store.textOf(row, "content")).contains(name)) {
                    it.remove();
                }
            }
        }
        return page(rows, req);
    }

    /** QuestionDetailBean: 提问人或被提问的畜牧师查看一个问题和它的回答 */
    private Answer question(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        JsonObject row = mStore.find(QUESTION, Store.parseInt(req.argOr("id"), -1));
        if (row == null || !isAsker(row, login) && !isAskedVet(row, login)) {
            return Answer.refuse("该问题不存在");
        }
        return single(row, login);
    }

    /** QuestionDetailBean: 公开的问题详情(畜牧师主页的回答) */
    private Answer publicQuestion(Req req) {
        JsonObject row = mStore.find(QUESTION, Store.parseInt(req.argOr("id"), -1));
        if (row == null) {
            return Answer.refuse("该问题不存在");
        }
        return single(row, mServer.accounts().current(req));
    }

    /** 提问人删除自己的问题, 连同回答和点赞 */
    private Answer delete(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        JsonObject row = mStore.find(QUESTION, Store.parseInt(req.argOr("id"), -1));
        if (row == null || !isAsker(row, login)) {
            return Answer.refuse("该问题不存在");
        }
        int id = Store.intOf(row, "id", -1);
        mStore.remove(QUESTION, id);
        for (String table : new String[]{ITEM, PRAISE}) {
            for (JsonObject child : mStore.where(table, "consultativeId", id)) {
                mStore.remove(table, Store.intOf(child, "id", -1));
            }
        }
        return Answer.ok("删除成功");
    }

    /** 被提问的畜牧师回答; 已回答过时修改原回答. 问题随之变为已回答 */
    private Answer answer(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        JsonObject row = mStore.find(QUESTION, req.integer("consultativeId", -1));
        if (row == null) {
            return Answer.refuse("该问题不存在");
        }
        if (!isAskedVet(row, login)) {
            return Answer.refuse("只有被提问的畜牧师可以回答");
        }
        if (!req.has("content")) {
            return Answer.refuse("请输入回答内容");
        }
        int vetId = Store.intOf(login, "customerId", -1);
        JsonObject item = answerOf(row, vetId);
        boolean edit = item != null;
        if (!edit) {
            item = new JsonObject();
            item.addProperty("consultativeId", Store.intOf(row, "id", 0));
            item.addProperty("customerId", vetId);
            item.addProperty("answer", req.integer("answer", 0));
            item.addProperty("creatorId", Store.intOf(login, "id", 0));
            item.addProperty("creatorTime", Store.now());
        } else {
            item.addProperty("modifyTime", Store.now());
        }
        item.addProperty("content", req.text("content"));
        item.addProperty("streamUrl", req.text("streamUrl"));
        if (!edit) {
            mStore.insert(ITEM, item);
        }
        row.addProperty("isAnswer", 0);
        return Answer.ok(edit ? "修改成功" : "回答成功");
    }

    /** 给问题里某畜牧师(customerId)的回答点赞 */
    private Answer praise(Req req) {
        JsonObject login = mServer.accounts().current(req);
        if (login == null) {
            return Answer.noLogin();
        }
        JsonObject row = mStore.find(QUESTION, req.integer("consultativeId", -1));
        if (row == null) {
            return Answer.refuse("该问题不存在");
        }
        int vetId = req.integer("customerId", -1);
        if (answerOf(row, vetId) == null) {
            return Answer.refuse("该回答不存在");
        }
        if (vetId == Store.intOf(login, "customerId", -2)) {
            return Answer.refuse("不能给自己的回答点赞");
        }
        if (praisedBy(login, row, vetId) > 0) {
            return Answer.refuse("您已经点过赞了");
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("consultativeId", Store.intOf(row, "id", 0));
        praise.addProperty("customerId", vetId);
        praise.addProperty("creatorId", Store.intOf(login, "id", 0));
        praise.addProperty("creatorTime", Store.now());
        mStore.insert(PRAISE, praise);
        return Answer.ok("点赞成功");
    }

    // --- 数据

    /** 已完善信息的畜牧师, 没有时为 null */
    private JsonObject vetRow(int id) {
        JsonObject row = mStore.find("cbCustomer", id);
        if (row == null || Store.intOf(row, "customerType", -1) != 2 || Store.intOf(row, "status", 0) == 0) {
            return null;
        }
        return row;
    }

    /** 客户资料(不含密码), 带点赞数和回答数 */
    private JsonObject vetOut(JsonObject shown) {
        for (String key : PRIVATE) {
            shown.remove(key);
        }
        int id = Store.intOf(shown, "id", -1);
        shown.addProperty("praiseNum", mStore.where(PRAISE, "customerId", id).size());
        Set<String> answered = new HashSet<>();
        for (JsonObject item : mStore.where(ITEM, "customerId", id)) {
            answered.add(Store.textOf(item, "consultativeId"));
        }
        shown.addProperty("answerNum", answered.size());
        return shown;
    }

    private int praiseNum(JsonObject vet) {
        return mStore.where(PRAISE, "customerId", Store.intOf(vet, "id", -1)).size();
    }

    private JsonArray options(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mStore.table(table)) {
            if (Store.intOf(row, "status", 1) == 1) {
                rows.add(row);
            }
        }
        mStore.sort(rows, null, null);
        return mStore.outAll(rows, null);
    }

    private static boolean isAsker(JsonObject question, JsonObject login) {
        return Store.intOf(question, "creatorId", -1) == Store.intOf(login, "id", -2);
    }

    private static boolean isAskedVet(JsonObject question, JsonObject login) {
        return Store.intOf(question, "customerId", -1) == Store.intOf(login, "customerId", -2);
    }

    /** 问题里某畜牧师的回答, 没有时为 null */
    private JsonObject answerOf(JsonObject question, int vetId) {
        for (JsonObject item : mStore.where(ITEM, "consultativeId", Store.intOf(question, "id", -1))) {
            if (Store.intOf(item, "customerId", -1) == vetId) {
                return item;
            }
        }
        return null;
    }

    /** 该账号给问题里某畜牧师的回答点赞的次数(0 或 1) */
    private int praisedBy(JsonObject login, JsonObject question, int vetId) {
        if (login == null) {
            return 0;
        }
        int count = 0;
        for (JsonObject praise : mStore.where(PRAISE, "consultativeId", Store.intOf(question, "id", -1))) {
            if (Store.intOf(praise, "customerId", -1) == vetId
                    && Store.intOf(praise, "creatorId", -1) == Store.intOf(login, "id", -2)) {
                count++;
            }
        }
        return count;
    }

    /** 新的在前分页, data 为 {CbCustomerConsultativeListPage: {totalRow, list}} */
    private Answer page(List<JsonObject> rows, Req req) {
        mStore.sort(rows, req, Store.order("id", true));
        JsonObject page = mStore.page(rows, req, "cbProductType");
        JsonArray list = new JsonArray();
        JsonObject login = mServer.accounts().current(req);
        for (int i = 0; i < page.getAsJsonArray("list").size(); i++) {
            JsonObject shown = page.getAsJsonArray("list").get(i).getAsJsonObject();
            list.add(questionOut(mStore.find(QUESTION, Store.intOf(shown, "id", -1)), login));
        }
        page.add("list", list);
        return Answer.okWith(LIST_KEY, page);
    }

    /** 一个问题, 形状同列表: {CbCustomerConsultativeListPage: {totalRow: 1, list: [问题]}} */
    private Answer single(JsonObject row, JsonObject login) {
        JsonObject page = new JsonObject();
        page.addProperty("totalRow", 1);
        JsonArray list = new JsonArray();
        list.add(questionOut(row, login));
        page.add("list", list);
        return Answer.okWith(LIST_KEY, page);
    }

    /** 问题: 补上畜牧师、提问人的名称和手机号, 以及按时间排列的回答(list) */
    private JsonObject questionOut(JsonObject row, JsonObject login) {
        JsonObject shown = mStore.out(row, "cbProductType");
        JsonObject vet = mStore.find("cbCustomer", Store.intOf(row, "customerId", -1));
        shown.add("customerName", vet == null ? null : vet.get("name"));
        JsonObject askerLogin = mStore.find("cbCustomerLogin", Store.intOf(row, "creatorId", -1));
        JsonObject asker = mServer.accounts().customerOf(askerLogin);
        String askerName = asker != null && Store.textOf(asker, "name") != null ? Store.textOf(asker, "name")
                : Store.textOf(askerLogin, "telephone");
        shown.addProperty("creatorName", askerName);
        shown.addProperty("name1", askerName);
        shown.addProperty("telephone", Store.textOf(askerLogin, "telephone"));
        if (!shown.has("streamUrl") || shown.get("streamUrl").isJsonNull()) {
            shown.addProperty("streamUrl", "");
        }
        List<JsonObject> items = mStore.where(ITEM, "consultativeId", Store.intOf(row, "id", -1));
        mStore.sort(items, null, null);
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            JsonObject one = mStore.out(item);
            JsonObject author = mStore.find("cbCustomer", Store.intOf(item, "customerId", -1));
            one.add("name", author == null ? null : author.get("name"));
            one.add("customerName", author == null ? null : author.get("name"));
            int vetId = Store.intOf(item, "customerId", -1);
            int praises = 0;
            for (JsonObject praise : mStore.where(PRAISE, "consultativeId", Store.intOf(row, "id", -1))) {
                if (Store.intOf(praise, "customerId", -1) == vetId) {
                    praises++;
                }
            }
            one.addProperty("praiseNum", praises);
            one.addProperty("fabulous", praisedBy(login, row, vetId));
            if (!one.has("streamUrl") || one.get("streamUrl").isJsonNull()) {
                one.addProperty("streamUrl", "");
            }
            list.add(one);
        }
        shown.add("list", list);
        return shown;
    }
}
