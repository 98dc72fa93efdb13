package unnamed;

/**
 * 描述一个Api返回结果中的一个异常的类。
 */
public class ApiError
{
    /**
     * 表示当前错误的描述文本。
     *
     */
    public String message;
    /**
     * 错误代码。
     *
     */
    public int code;


    public ApiError(int code, String errorMessage)
    {
        this.code = code;
        message = errorMessage;
    }

    /**
     * With a single string argument the two-argument constructor is chosen, so that text is never
     * formatted. Here a '%' in format without a matching argument throws.
     */
    public ApiError(int code, String format, Object... args)
    {
        message = String.format(format, args);
        this.code = code;
    }

    /**
     * 获取一个表示这个{@link ApiError}对象的字符串，格式为
     * "code: message"。
     *
     */
    public String toString()
    {
        return code + ": " + this.message;
    }
}
