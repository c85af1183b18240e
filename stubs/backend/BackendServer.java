// Stand-in: a small working replacement of the app's server (the portal .../xam-portal/ and the pay
// service .../zsj2.0/), which is not available here. It listens on loopback; the app reaches it
// through the system property "xam.server" (or the environment variable XAM_SERVER) read by the
// network stand-in RetrofitUtils. State lives in memory for the run; reference data comes from the
// seed file stubs/backend/seed.json (system property "xam.seed" overrides the path).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 后端替身: 本机 HTTP 服务, 路径为 /xam-portal/{接口} 和 /zsj2.0/{接口}, 另有 /files/{文件} 和
 * 支付通道页面 /paygate/{token}
 */
public class BackendServer {
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    private static final List<String> SERVICES = Arrays.asList("xam-portal", "zsj2.0");

    /** 一个接口 */
    public interface Handler {
        Answer handle(Req req);
    }

    /** 接口表: 完整路径, 以及 "路径/{参数}" */
    public static class Routes {
        private final Map<String, Handler> mExact = new HashMap<>();
        private final Map<String, Handler> mWithArg = new HashMap<>();

        /** withArg 为 true 时, 路径后再跟一段(id、手机号、验证码...)也由它处理, 见 Req.arg */
        public void put(String path, boolean withArg, Handler handler) {
            mExact.put(path, handler);
            if (withArg) {
                mWithArg.put(path, handler);
            }
        }

        Handler find(Req req) {
            Handler handler = mExact.get(req.path);
            int slash = req.path.lastIndexOf('/');
            if (handler == null && slash > 0) {
                handler = mWithArg.get(req.path.substring(0, slash));
                if (handler != null) {
                    req.arg = req.path.substring(slash + 1);
                }
            }
            return handler;
        }
    }

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Path mSeed;
    private final Store mStore = new Store();
    private final SmsGateway mSms = new SmsGateway();
    private final PayGate mPayGate = new PayGate();
    private final Uploads mUploads = new Uploads();
    private final Routes mRoutes = new Routes();
    private final Accounts mAccounts;
    private HttpServer mServer;
    private ExecutorService mExecutor;
    private String mBase;
    private boolean mSeeded;
    private final boolean mVerbose = System.getProperty("xam.backend.log") != null;

    public BackendServer() {
        this(Paths.get(System.getProperty("xam.seed", DEFAULT_SEED)));
    }

    public BackendServer(Path seed) {
        mSeed = seed;
        mAccounts = new Accounts(this);
        mAccounts.register(mRoutes);
        new RefData(this).register(mRoutes);
        new Personal(this).register(mRoutes);
        new Money(this).register(mRoutes);
        new Inspections(this).register(mRoutes);
        new Vets(this).register(mRoutes);
        new Profile(this).register(mRoutes);
        new Orders(this).register(mRoutes);
        new Pastures(this).register(mRoutes);
        new Hall(this).register(mRoutes);
        new Shop(this).register(mRoutes);
        new Publish(this).register(mRoutes);
    }

    /** 读种子, 在本机空闲端口上启动, 返回地址 http://127.0.0.1:端口 */
    public synchronized String start() throws IOException {
        return start(0);
    }

    public synchronized String start(int port) throws IOException {
        if (mServer != null) {
            return mBase;
        }
        if (!mSeeded) {
            mStore.loadSeed(mSeed);
            mSeeded = true;
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }
        });
        mServer.setExecutor(mExecutor);
        mServer.start();
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
        return mBase;
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mExecutor.shutdownNow();
            mServer = null;
        }
    }

    /** 地址 http://127.0.0.1:端口, 未启动时为 null */
    public String base() {
        return mBase;
    }

    /** 最近一次发给该手机号、还未用掉的短信验证码, 没有时为 null */
    public String smsCode(String phone) {
        return mSms.code(phone);
    }

    /** 最近一次给出的支付通道页面地址(GET 该地址即完成操作) */
    public String lastPayUrl() {
        return mPayGate.lastUrl();
    }

    public Store store() {
        return mStore;
    }

    public SmsGateway sms() {
        return mSms;
    }

    public PayGate payGate() {
        return mPayGate;
    }

    public Accounts accounts() {
        return mAccounts;
    }

    Uploads uploads() {
        return mUploads;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String raw = exchange.getRequestURI().getPath();
            List<String> segments = new ArrayList<>();
            for (String s : raw.split("/")) {
                if (s.length() > 0) {
                    segments.add(s);
                }
            }
            String head = segments.isEmpty() ? "" : segments.get(0);
            String rest = String.join("/", segments.subList(Math.min(1, segments.size()), segments.size()));
            if ("paygate".equals(head)) {
                servePayGate(exchange, rest);
            } else if ("files".equals(head)) {
                serveFile(exchange, rest);
            } else if (SERVICES.contains(head)) {
                Req req = Req.read(exchange, head, rest);
                Answer answer = answer(req);
                if (mVerbose || answer.code >= 404) {
                    System.out.println("[backend] " + req.method + " /" + head + "/" + rest + " " + req.params
                            + " -> " + answer.code + " " + answer.msg);
                }
                JsonObject envelope = answer.toJson();
                absolutize(envelope);
                send(exchange, answer.httpStatus, "application/json;charset=UTF-8",
                        mGson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain;charset=UTF-8", ("no such path: " + raw).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Answer answer = new Answer(Answer.ERROR, "服务器错误: " + e, null);
            send(exchange, 200, "application/json;charset=UTF-8",
                    mGson.toJson(answer.toJson()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** 找接口: 登记的路径, 否则按统一形状(实体/动作[/id], 可带 nlg、App 段)交给通用处理 */
    private Answer answer(Req req) {
        Answer answer = null;
        synchronized (this) {
            Handler handler = mRoutes.find(req);
            if (handler != null) {
                answer = handler.handle(req);
            } else {
                List<String> parts = new ArrayList<>();
                boolean open = false;
                for (String s : req.path.split("/")) {
                    if ("nlg".equals(s)) {
                        open = true;
                    } else if (!"App".equals(s) && s.length() > 0) {
                        parts.add(s);
                    }
                }
                if ((parts.size() == 2 || parts.size() == 3) && mStore.hasSpec(parts.get(0))) {
                    answer = mStore.crud(req, parts.get(0), parts.get(1), parts.size() == 3 ? parts.get(2) : null,
                            mAccounts, open);
                }
            }
        }
        if (answer == null) {
            answer = new Answer(Answer.NOT_FOUND, "接口不存在: " + req.path, null);
            answer.httpStatus = 404;
        }
        return answer;
    }

    /** 把以 /files/ 开头的地址补全为本服务的完整地址 */
    private void absolutize(JsonElement element) {
        if (element == null) {
            return;
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (isFilePath(entry.getValue())) {
                    entry.setValue(new JsonPrimitive(mBase + entry.getValue().getAsString()));
                } else {
                    absolutize(entry.getValue());
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isFilePath(array.get(i))) {
                    array.set(i, new JsonPrimitive(mBase + array.get(i).getAsString()));
                } else {
                    absolutize(array.get(i));
                }
            }
        }
    }

    private static boolean isFilePath(JsonElement e) {
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().startsWith("/files/");
    }

    private void servePayGate(HttpExchange exchange, String token) throws IOException {
        if (token.startsWith("close")) {
            send(exchange, 204, "text/plain", new byte[0]);
            return;
        }
        String html;
        synchronized (this) {
            html = mPayGate.visit(token);
        }
        if (html == null) {
            send(exchange, 404, "text/html;charset=UTF-8", "<html><body>页面已失效</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = mUploads.get(name);
        if (bytes == null) {
            send(exchange, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, mUploads.contentType(name), bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean empty = status == 204 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /**
     * 单独启动: 端口由参数或 -Dxam.port 给出(默认空闲端口); 打印地址后一直运行
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("xam.port", 0);
        final BackendServer server = new BackendServer();
        String base = server.start(port);
        System.out.println("backend stand-in running at " + base);
        System.out.println("point the app at it with -Dxam.server=" + base + " (or XAM_SERVER=" + base + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                server.stop();
            }
        }));
        Thread.currentThread().join();
    }
}
