package unnamed;

/**
 * Contract for sending requests, fetching responses and converting them into ResponseRecord
 * models.
 */
public interface DataBridge {

	void send(Request message);

	void dispatch(FetchStrategy data);

	void flush();

	ResponseRecord toModel(Response data);

	Response fetch(Request request);

	void replace(Response before, Response after);
}
