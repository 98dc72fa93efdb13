/*
 * An RxJava Consumer that, when handed the stream's Disposable, only switches loginForm's
 * getCodeButton off and never turns it back on itself.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** While the resend countdown runs, the get-code button is off; VerifyCodeCallback turns it back on. */
public class VerifyCodeSubscribeCallback implements Consumer<Disposable> {
    public final LoginFragment loginForm;

    public VerifyCodeSubscribeCallback(LoginFragment loginForm) {
        this.loginForm = loginForm;
    }

    @Override
    public void accept(Disposable disposable) {
        loginForm.getCodeButton.setEnabled(false);
    }
}
