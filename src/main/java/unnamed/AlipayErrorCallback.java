/*
 * Takes the order string from AlipaySuccessCallback and returns the result map that
 * AlipayClient.pay gives for the owner's activity; AlipaySubscriber reads that map next.
 */
package unnamed;

import java.util.Map;

import alipay.AlipayClient;
import io.reactivex.functions.Function;

/** Pays the order with Alipay, off the main thread; the answer says whether it was paid. */
public class AlipayErrorCallback implements Function<String, Map<String, String>> {
    public final BaseFragment owner;

    public AlipayErrorCallback(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public Map<String, String> apply(String orderInfo) {
        return AlipayClient.pay(owner.requireActivity(), orderInfo);
    }
}
