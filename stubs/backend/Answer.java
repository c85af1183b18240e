// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * 返回的公有结构 {"stautscode":..,"msg":..,"data":..}
 */
public class Answer {
    public static final int OK = 200;
    /** 业务上拒绝(密码错误、验证码错误、手机号已注册...) */
    public static final int REFUSED = 400;
    /** 未登录 */
    public static final int NO_LOGIN = 401;
    public static final int NOT_FOUND = 404;
    public static final int ERROR = 500;

    final int code;
    final String msg;
    final JsonElement data;
    /** HTTP 状态, 只有地址不存在时不是 200 */
    int httpStatus = 200;

    Answer(int code, String msg, JsonElement data) {
        this.code = code;
        this.msg = msg;
        this.data = data == null ? JsonNull.INSTANCE : data;
    }

    public static Answer ok(JsonElement data) {
        return new Answer(OK, "操作成功", data);
    }

    public static Answer ok(String msg, JsonElement data) {
        return new Answer(OK, msg, data);
    }

    public static Answer ok(String msg) {
        return new Answer(OK, msg, null);
    }

    public static Answer ok(boolean value) {
        return new Answer(OK, "操作成功", new JsonPrimitive(value));
    }

    public static Answer refuse(String msg) {
        return new Answer(REFUSED, msg, null);
    }

    public static Answer noLogin() {
        return new Answer(NO_LOGIN, "请先登录", null);
    }

    /** data 为一个只有 key 的对象 */
    public static Answer okWith(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value == null ? JsonNull.INSTANCE : value);
        return ok(data);
    }

    JsonObject toJson() {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("stautscode", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        return envelope;
    }
}
