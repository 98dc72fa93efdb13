package unnamed;

/**
 * Receives the outcome of a Call, either a response or a throwable.
 */
public interface ResponseCallback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable throwable);
}
