// Stand-in: part of the local replacement of the app's server (see BackendServer). It replaces the
// payment provider's pages: an action that the provider would confirm (open an account, pay, bind a
// card, change the bound phone) gets a URL on this server, and a GET on that URL carries it out.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 支付通道替身: 待确认的操作, 打开其地址即完成
 */
public class PayGate {
    /** 待确认的操作 */
    public interface Action {
        /** 执行操作, 返回给页面显示的结果 */
        String run();
    }

    private static class Pending {
        final String title;
        final Action action;
        String result;

        Pending(String title, Action action) {
            this.title = title;
            this.action = action;
        }
    }

    private final Map<String, Pending> mPending = new LinkedHashMap<>();
    private String mLastUrl;

    /** 登记一个操作, 返回其页面地址 */
    public synchronized String open(String base, String title, Action action) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mPending.put(token, new Pending(title, action));
        mLastUrl = base + "/paygate/" + token;
        System.out.println("[backend] pay page for " + title + ": " + mLastUrl);
        return mLastUrl;
    }

    /** 最近登记的页面地址 */
    public synchronized String lastUrl() {
        return mLastUrl;
    }

    /**
     * 打开页面: 第一次打开时执行操作; 返回页面 HTML, 地址不存在时为 null
     */
    synchronized String visit(String token) {
        Pending pending = mPending.get(token);
        if (pending == null) {
            return null;
        }
        if (pending.result == null) {
            pending.result = pending.action.run();
            System.out.println("[backend] pay page done: " + pending.title + " - " + pending.result);
        }
        // the page loads a resource whose name holds "close", which is what the app's web page
        // screen watches for to close itself
        return "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + pending.title + "</title></head>"
                + "<body><h3>" + pending.title + "</h3><p>" + pending.result + "</p>"
                + "<img src=\"/paygate/close.png\" width=\"1\" height=\"1\" alt=\"\"></body></html>";
    }
}
