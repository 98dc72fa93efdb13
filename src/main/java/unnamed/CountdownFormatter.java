package unnamed;

public class CountdownFormatter implements ResponseMapper {

    public CountdownFormatter(LoginFragment loginFragment) {
    }

    @Override
    public Object format(Object response) {
        // Accepts only a Long; any other type throws ClassCastException.
        return String.format("重新发送(%ds)", (Long) response);
    }
}
