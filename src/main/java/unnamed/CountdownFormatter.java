/*
 * Turns a Long countdown tick into the resend label, so 42 becomes 重新发送(42s).
 */
package unnamed;

import io.reactivex.functions.Function;

public class CountdownFormatter implements Function {

    public CountdownFormatter(LoginFragment loginFragment) {
    }

    @Override
    public Object apply(Object response) {
        return String.format("重新发送(%ds)", (Long) response);
    }
}
