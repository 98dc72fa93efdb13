/*
 * Unlike the real SDK, which sends the text through MobTech's servers, nothing leaves the device
 * here: the code is a four-digit HMAC of zone, number and ten-minute period, so verify() accepts
 * it for ten to twenty minutes after it is sent.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for MobTech's SMS SDK (cn.smssdk), which no registry serves. "Sending" a verification
 * code writes the text message to the log under the tag SMSSDK (this machine's phone inbox) and
 * tells the registered handlers on the main thread. The code comes from the number and the
 * ten-minute period it is sent in; the backend stand-in checks it with verify(), as a real backend
 * asks the SMS service.
 */
public final class SMSSDK {
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;
    private static final long PERIOD = 10 * 60 * 1000L;
    private static final byte[] KEY = "dialogwidget-sms-stand-in".getBytes(StandardCharsets.UTF_8);
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String zone, String phone) {
        final boolean valid = zone.matches("\\d{1,4}") && phone.matches("\\d{5,15}");
        if (valid) {
            Log.i("SMSSDK", "+" + zone + " " + phone + "：您的验证码是 " + code(zone, phone, System.currentTimeMillis() / PERIOD)
                    + "，10分钟内有效。");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler handler : handlers) {
                handler.afterEvent(EVENT_GET_VERIFICATION_CODE, valid ? RESULT_COMPLETE : RESULT_ERROR,
                        valid ? null : "手机号码格式不正确");
            }
        });
    }

    /** The SMS service's check, for the backend: the code sent to this number in this period or the one before. */
    public static boolean verify(String zone, String phone, String code) {
        long period = System.currentTimeMillis() / PERIOD;
        return code != null && (code.equals(code(zone, phone, period)) || code.equals(code(zone, phone, period - 1)));
    }

    private static String code(String zone, String phone, long period) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            byte[] sum = mac.doFinal((zone + ":" + phone + ":" + period).getBytes(StandardCharsets.UTF_8));
            int value = ((sum[0] & 0x7f) << 24 | (sum[1] & 0xff) << 16 | (sum[2] & 0xff) << 8 | (sum[3] & 0xff)) % 10000;
            return String.format("%04d", value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
