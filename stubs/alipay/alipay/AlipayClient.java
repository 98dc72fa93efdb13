package alipay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay payment SDK, which no registry serves. There is no Alipay app here to pay
 * in, so every order comes back unpaid and no money moves; the order stays open on the backend.
 */
public final class AlipayClient {
    private AlipayClient() {
    }

    /** Pays the order (blocking, off the main thread): "status" is "paid" or "unpaid", "memo" says why. */
    public static Map<String, String> pay(Activity activity, String orderInfo) {
        // Both arguments are ignored; every call returns this same fixed map.
        Map<String, String> result = new HashMap<>();
        result.put("status", "unpaid");
        result.put("memo", "未能打开支付宝，订单未支付");
        return result;
    }
}
