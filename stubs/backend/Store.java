// Stand-in: part of the local replacement of the app's server (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 内存中的数据: 每张表是一串 JSON 行(字段名即 app 实体里的字段名), 启动时由种子文件填入;
 * 以及按统一形状的路径(增、改、删、分页、全部、详情)处理实体的通用处理
 */
public class Store {
    /** 不当作筛选条件和字段的参数 */
    static final Set<String> NOT_FIELDS = new HashSet<>(Arrays.asList(
            "p", "r", "pageNumber", "pageSize", "loginUserId", "access_token", "chanCode",
            "sortName", "sortStatus", "ids"));
    private static final Pattern GRADE = Pattern.compile("(grade|contactGrade|sourceGrade)([1-5])");

    /** 一个实体的返回形状 */
    public static class Spec {
        final String name;
        /** 列表在 data 里的键 */
        String listKey;
        /** 列表是 {totalRow, list} 还是直接数组 */
        boolean paged = true;
        /** 详情在 data 里的键 */
        String itemKey;
        /** 属主字段: customerId 存客户 id, 其他存登录账号 id; null 表示公共数据 */
        String owner;
        String sortField = "id";
        boolean sortDesc;
        /** typeId/rootTypeId 所指的表 */
        String typeTable = "cbProductType";
        /** 新增时的默认字段 */
        JsonObject defaults = new JsonObject();
        /** 其他动作名到 add/update/delete/queryPage/queryAll/queryByID 的映射 */
        final Map<String, String> aliases = new HashMap<>();

        Spec(String name) {
            this.name = name;
        }

        public Spec list(String key, boolean paged) {
            listKey = key;
            this.paged = paged;
            return this;
        }

        public Spec item(String key) {
            itemKey = key;
            return this;
        }

        public Spec owner(String field) {
            owner = field;
            return this;
        }

        public Spec sort(String field, boolean desc) {
            sortField = field;
            sortDesc = desc;
            return this;
        }

        public Spec alias(String action, String base) {
            aliases.put(action, base);
            return this;
        }

        public Spec defaults(String field, Object value) {
            defaults.add(field, Store.toJson(value));
            return this;
        }
    }

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, Spec> specs = new HashMap<>();

    /** 读种子文件: 顶层每个键是一张表 */
    void loadSeed(Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            throw new IOException("seed file not found: " + file.toAbsolutePath()
                    + " (run from the project directory or set -Dxam.seed=<path>)");
        }
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getKey().startsWith("_") || !entry.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                insert(entry.getKey(), row.getAsJsonObject().deepCopy());
            }
        }
    }

    /** 只用于排序的形状, 不登记 */
    public static Spec order(String field, boolean desc) {
        return new Spec("").sort(field, desc);
    }

    public Spec spec(String entity) {
        Spec spec = specs.get(entity);
        if (spec == null) {
            spec = new Spec(entity);
            specs.put(entity, spec);
        }
        return spec;
    }

    boolean hasSpec(String entity) {
        return specs.containsKey(entity);
    }

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized JsonObject find(String table, int id) {
        for (JsonObject row : table(table)) {
            if (intOf(row, "id", -1) == id) {
                return row;
            }
        }
        return null;
    }

    /** 字段值(按文本比较)等于 value 的行 */
    public synchronized List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> result = new ArrayList<>();
        String wanted = String.valueOf(value);
        for (JsonObject row : table(table)) {
            if (wanted.equals(textOf(row, field))) {
                result.add(row);
            }
        }
        return result;
    }

    public synchronized JsonObject first(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** 存入一行; 没有 id 时给出新 id */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int next = nextIds.containsKey(table) ? nextIds.get(table) : 1;
        int id = intOf(row, "id", -1);
        if (id <= 0) {
            id = next;
            row.addProperty("id", id);
        }
        nextIds.put(table, Math.max(next, id + 1));
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, int id) {
        Iterator<JsonObject> it = table(table).iterator();
        while (it.hasNext()) {
            if (intOf(it.next(), "id", -1) == id) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** 复制一行用于返回, 并补上地区、单位的名称 */
    public JsonObject out(JsonObject row) {
        return out(row, null);
    }

    /** 复制一行用于返回, 并补上地区、单位和 typeId/rootTypeId(在表 typeTable 里)的名称 */
    public synchronized JsonObject out(JsonObject row, String typeTable) {
        JsonObject copy = row.deepCopy();
        for (Map.Entry<String, JsonElement> entry : row.entrySet()) {
            String key = entry.getKey();
            int id = intOf(row, key, -1);
            String nameKey = key.endsWith("Id") ? key.substring(0, key.length() - 2) + "Name" : key + "Name";
            if (id <= 0 || copy.has(nameKey) && !copy.get(nameKey).isJsonNull()) {
                continue;
            }
            Matcher m = GRADE.matcher(key);
            String table = null;
            if (m.matches()) {
                table = "cbBaseGrade" + m.group(2);
            } else if (typeTable != null && ("typeId".equals(key) || "rootTypeId".equals(key))) {
                table = typeTable;
            } else if ("unitId".equals(key)) {
                table = "cbBaseUnit";
            }
            JsonObject named = table == null ? null : find(table, id);
            if (named != null && named.has("name")) {
                copy.add(nameKey, named.get("name"));
            }
        }
        return copy;
    }

    public JsonArray outAll(List<JsonObject> rows, String typeTable) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(out(row, typeTable));
        }
        return array;
    }

    /**
     * 按请求参数筛选: 参数名是表里出现过的字段时才筛; 空值和 -1 表示不限;
     * 名字类参数(name、xxxName、keyword)按包含匹配, 其他按相等
     */
    public synchronized List<JsonObject> filter(List<JsonObject> rows, Req req, Set<String> skip) {
        Set<String> fields = new HashSet<>();
        for (JsonObject row : rows) {
            fields.addAll(row.keySet());
        }
        List<JsonObject> result = new ArrayList<>(rows);
        for (Map.Entry<String, String> param : req.params.entrySet()) {
            final String key = param.getKey();
            final String value = param.getValue() == null ? "" : param.getValue().trim();
            if (NOT_FIELDS.contains(key) || skip != null && skip.contains(key)
                    || value.length() == 0 || "-1".equals(value)) {
                continue;
            }
            boolean like = "name".equals(key) || key.endsWith("Name") || "keyword".equals(key);
            String field = "keyword".equals(key) ? "name" : key;
            if (!fields.contains(field)) {
                continue;
            }
            Iterator<JsonObject> it = result.iterator();
            while (it.hasNext()) {
                String actual = textOf(it.next(), field);
                boolean keep = like ? actual != null && actual.contains(value) : sameValue(actual, value);
                if (!keep) {
                    it.remove();
                }
            }
        }
        return result;
    }

    /** 排序: 请求的 sortName(下划线写法)/sortStatus, 否则按实体的默认 */
    public void sort(List<JsonObject> rows, Req req, Spec spec) {
        String field = spec == null ? "id" : spec.sortField;
        boolean desc = spec != null && spec.sortDesc;
        String asked = req == null ? "" : req.text("sortName");
        if (asked.length() > 0) {
            String camel = camel(asked);
            if ("createTime".equals(camel)) {
                camel = "creatorTime";
            }
            field = camel;
            desc = "DESC".equalsIgnoreCase(req.text("sortStatus"));
        }
        final String sortField = field;
        Comparator<JsonObject> comparator = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return compareValues(a.get(sortField), b.get(sortField));
            }
        };
        Collections.sort(rows, desc ? Collections.reverseOrder(comparator) : comparator);
    }

    /** 分页: p 从 1 开始, r 每页条数; 没有 r 时返回全部 */
    public JsonObject page(List<JsonObject> rows, Req req) {
        return page(rows, req, null);
    }

    public JsonObject page(List<JsonObject> rows, Req req, String typeTable) {
        int total = rows.size();
        int p = Math.max(1, req.integer("p", req.integer("pageNumber", 1)));
        int r = req.integer("r", req.integer("pageSize", 0));
        List<JsonObject> slice = rows;
        if (r > 0) {
            int from = Math.min(total, (p - 1) * r);
            slice = rows.subList(from, Math.min(total, from + r));
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalRow", total);
        page.addProperty("pageNumber", p);
        page.addProperty("pageSize", r > 0 ? r : total);
        page.addProperty("totalPage", r > 0 ? (total + r - 1) / r : 1);
        page.add("list", outAll(slice, typeTable));
        return page;
    }

    /**
     * 通用处理: entity/add, update, delete/{id}, queryPage, queryAll, queryByID/{id};
     * open 为 true 时(路径带 nlg)是公开查询, 不按属主筛
     */
    Answer crud(Req req, String entity, String action, String arg, Accounts accounts, boolean open) {
        Spec spec = specs.get(entity);
        if (spec.aliases.containsKey(action)) {
            action = spec.aliases.get(action);
        }
        JsonObject login = accounts.current(req);
        boolean write = "add".equals(action) || "update".equals(action) || "delete".equals(action);
        boolean needLogin = write || spec.owner != null && !(open && action.startsWith("query"));
        if (needLogin && login == null) {
            return Answer.noLogin();
        }
        if (write && spec.owner == null) {
            // 没有属主的是基础资料, app 不能修改
            return Answer.refuse("无权限操作");
        }
        String ownerValue = login == null || spec.owner == null ? null
                : "customerId".equals(spec.owner) ? textOf(login, "customerId") : textOf(login, "id");
        synchronized (this) {
            if ("add".equals(action)) {
                JsonObject row = spec.defaults.deepCopy();
                copyFields(req, row);
                row.remove("id");
                if (spec.owner != null) {
                    row.add(spec.owner, toJson(ownerValue));
                }
                row.addProperty("creatorId", intOf(login, "id", 0));
                row.addProperty("creatorTime", now());
                insert(entity, row);
                return Answer.ok("添加成功", out(row, spec.typeTable));
            }
            if ("update".equals(action)) {
                int id = parseInt(arg != null ? arg : req.text("id"), -1);
                JsonObject row = find(entity, id);
                if (row == null || !owned(row, spec, ownerValue)) {
                    return Answer.refuse("数据不存在");
                }
                JsonElement owner = spec.owner == null ? null : row.get(spec.owner);
                copyFields(req, row);
                row.addProperty("id", id);
                if (owner != null) {
                    row.add(spec.owner, owner);
                }
                row.addProperty("modifyId", intOf(login, "id", 0));
                row.addProperty("modifyTime", now());
                return Answer.ok("修改成功", out(row, spec.typeTable));
            }
            if ("delete".equals(action)) {
                String ids = arg != null ? arg : req.has("ids") ? req.text("ids") : req.text("id");
                int removed = 0;
                for (String one : ids.split("[,\\s]+")) {
                    JsonObject row = find(entity, parseInt(one, -1));
                    if (row != null && owned(row, spec, ownerValue)) {
                        remove(entity, intOf(row, "id", -1));
                        removed++;
                    }
                }
                return removed == 0 ? Answer.refuse("数据不存在") : Answer.ok("删除成功");
            }
            if ("queryByID".equals(action)) {
                JsonObject row = find(entity, parseInt(arg != null ? arg : req.text("id"), -1));
                if (row == null || !open && !owned(row, spec, ownerValue)) {
                    return Answer.refuse("数据不存在");
                }
                return Answer.okWith(spec.itemKey == null ? entity : spec.itemKey, out(row, spec.typeTable));
            }
            if ("queryPage".equals(action) || "queryAll".equals(action)) {
                List<JsonObject> rows = new ArrayList<>(table(entity));
                if (!open && spec.owner != null) {
                    rows = where(rows, spec.owner, ownerValue);
                }
                rows = filter(rows, req, null);
                sort(rows, req, spec);
                return Answer.ok(listData(spec.listKey == null ? entity : spec.listKey, spec.paged, rows, req, spec.typeTable));
            }
        }
        return null;
    }

    /** 列表的 data: {key: {totalRow, list}} 或 {key: [...], totalRow} */
    JsonObject listData(String key, boolean paged, List<JsonObject> rows, Req req, String typeTable) {
        JsonObject data = new JsonObject();
        if (paged) {
            data.add(key, page(rows, req, typeTable));
        } else {
            JsonObject page = page(rows, req, typeTable);
            data.add("totalRow", page.get("totalRow"));
            data.add(key, page.get("list"));
        }
        return data;
    }

    private static List<JsonObject> where(List<JsonObject> rows, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (value != null && value.equals(textOf(row, field))) {
                result.add(row);
            }
        }
        return result;
    }

    private static boolean owned(JsonObject row, Spec spec, String ownerValue) {
        return spec.owner == null || ownerValue != null && ownerValue.equals(textOf(row, spec.owner));
    }

    /** 把请求里的字段(参数和 JSON 正文)写进行 */
    static void copyFields(Req req, JsonObject row) {
        for (Map.Entry<String, JsonElement> entry : req.jsonObject().entrySet()) {
            if (!NOT_FIELDS.contains(entry.getKey())) {
                row.add(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, String> entry : req.params.entrySet()) {
            if (!NOT_FIELDS.contains(entry.getKey())) {
                row.add(entry.getKey(), toJson(entry.getValue()));
            }
        }
    }

    /** 表单里的文本: 像整数、小数的转成数字(手机号等长串和 0 开头的保留为文本) */
    static JsonElement toJson(Object value) {
        if (value == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        String text = String.valueOf(value);
        if (text.matches("-?(0|[1-9]\\d{0,8})")) {
            return new JsonPrimitive(Integer.parseInt(text));
        }
        if (text.matches("-?(0|[1-9]\\d{0,8})\\.\\d{1,6}")) {
            return new JsonPrimitive(Double.parseDouble(text));
        }
        return new JsonPrimitive(text);
    }

    public static String textOf(JsonObject row, String field) {
        if (row == null) {
            return null;
        }
        JsonElement e = row.get(field);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
        }
        return p.getAsString();
    }

    public static int intOf(JsonObject row, String field, int def) {
        String text = textOf(row, field);
        return parseInt(text, def);
    }

    public static double doubleOf(JsonObject row, String field, double def) {
        String text = textOf(row, field);
        try {
            return text == null ? def : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int parseInt(String text, int def) {
        if (text == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean sameValue(String actual, String wanted) {
        if (actual == null) {
            return false;
        }
        if (actual.equals(wanted)) {
            return true;
        }
        try {
            return Double.parseDouble(actual) == Double.parseDouble(wanted);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        boolean aNull = a == null || a.isJsonNull() || !a.isJsonPrimitive();
        boolean bNull = b == null || b.isJsonNull() || !b.isJsonPrimitive();
        if (aNull || bNull) {
            return aNull == bNull ? 0 : aNull ? -1 : 1;
        }
        JsonPrimitive pa = a.getAsJsonPrimitive();
        JsonPrimitive pb = b.getAsJsonPrimitive();
        if (pa.isNumber() && pb.isNumber()) {
            return Double.compare(pa.getAsDouble(), pb.getAsDouble());
        }
        return pa.getAsString().compareTo(pb.getAsString());
    }

    private static String camel(String snake) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : snake.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }
}
