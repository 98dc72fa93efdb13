package unnamed;

import retrofit2.Response;

/**
 * Deprecated. It only forwards the response to retrofit2.HttpException.
 */
@Deprecated
public final class LegacyCallAdapter extends retrofit2.HttpException {
    public LegacyCallAdapter(Response<?> response) {
        super(response);
    }
}
