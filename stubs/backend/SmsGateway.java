// Stand-in: part of the local replacement of the app's server (see BackendServer). It replaces the
// SMS provider: a code "sent" to a phone is only kept for the run and written to the log.
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * 短信网关替身: 每个手机号保存最近一次发出的验证码
 */
public class SmsGateway {
    private final Map<String, String> mCodes = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    /** 发送(生成并保存)验证码, 返回验证码 */
    public synchronized String send(String phone) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    /** 最近一次发给该手机号且未用掉的验证码, 没有时为 null */
    public synchronized String code(String phone) {
        return mCodes.get(phone);
    }

    /**
     * 校验验证码, 返回 null 表示通过(并用掉该验证码), 否则为拒绝的原因
     */
    public synchronized String check(String phone, String code) {
        if (code == null || code.trim().length() == 0) {
            return "请输入验证码";
        }
        String sent = mCodes.get(phone);
        if (sent == null) {
            return "请先获取验证码";
        }
        if (!sent.equals(code.trim())) {
            return "验证码错误";
        }
        mCodes.remove(phone);
        return null;
    }

    /** 找到验证码为 code 的手机号(并用掉该验证码), 没有时为 null */
    public synchronized String take(String code) {
        if (code == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : mCodes.entrySet()) {
            if (entry.getValue().equals(code.trim())) {
                String phone = entry.getKey();
                mCodes.remove(phone);
                return phone;
            }
        }
        return null;
    }
}
