package unnamed;

/**
 * Deprecated. It only forwards the response to CallAdapter.
 */
@Deprecated
public final class LegacyCallAdapter extends CallAdapter {
    public LegacyCallAdapter(Response<?> response) {
        super(response);
    }
}
