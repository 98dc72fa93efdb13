/*
 * Drives the LoginFragment's get-code button from an untyped Observer stream. Each emitted value
 * is cast to String and shown as the button text, and the subscription's Disposable is stored on
 * the fragment. Completion re-enables the button and restores its fixed label, while an error only
 * re-enables it.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VerifyCodeCallback implements Observer {

    public final LoginFragment loginForm;

    public VerifyCodeCallback(LoginFragment loginForm) {
        this.loginForm = loginForm;
    }

    @Override
    public void onNext(Object value) {
        String text = (String) value;
        loginForm.getCodeButton.setText(text);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        loginForm.disposable=disposable;
    }

    @Override
    public void onComplete() {
        loginForm.getCodeButton.setEnabled(true);
        loginForm.getCodeButton.setText("获取验证码");
    }

    @Override
    public void onError(Throwable throwable) {
        loginForm.getCodeButton.setEnabled(true);
    }
}
