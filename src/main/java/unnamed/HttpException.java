package unnamed;

public class HttpException extends RuntimeException {
    public HttpException (mg0 errorBody) throws Exception {
        // A null body yields a fixed fallback message, not a NullPointerException.
        super(errorBody == null ? "服务器错误" : errorBody.Kkkkkkkkkkkk());
    }
}
