/*
 * Declares a getter for a ByteStream request and a requestCode action.
 */
package unnamed;

public interface VerifyCodeContract {

    ByteStream getRequest();

    void requestCode();

}
