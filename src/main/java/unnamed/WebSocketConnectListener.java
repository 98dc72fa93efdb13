package unnamed;

import com.example.raccoon.dialogwidget.app.bean.SocketMsg;
import com.google.gson.Gson;

import java.io.IOException;

public class WebSocketConnectListener implements Callback {

    public final WebSocketConnection webSocket;
    public final HttpRequest callback;


    public WebSocketConnectListener(WebSocketConnection webSocket, HttpRequest callback) {
        this.webSocket = webSocket;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        webSocket.failWebSocket(e, null);
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
        Exchange exchange = HttpCall.factory.newWebSocketStreams(response);
        final WebSocketConnection.Streams streams;
        try {
            webSocket.createStreams(response,exchange);
            streams = exchange.newWebSocket();
        } catch (IOException e) {
            // exchange may be null here; when present it is released with an error before the
            // failure is reported and the response closed.
            if (exchange != null) exchange.bodyComplete(-1,true,true,null);
            webSocket.failWebSocket(e, response);
            Util.closeQuietly(response);
            return;
        }

        // Success! Notify the callback and start accepting incoming messages.
        try {
            // The reader thread name carries the request URL.
            String name = "OkHttp WebSocket " + callback.request.url();
            webSocket.startReaderThread(name, streams);

            webSocket.listener.onOpen(webSocket, response);

            // The first frame sent after onOpen is action 0 with the current token, before
            // incoming messages are read.
            webSocket.send(new Gson().toJson(new SocketMsg().setAction(0).setToken(ApiEndpoints.getToken())));


            // Process incoming messages.
            webSocket.readMessage();
        } catch (Exception e) {
            // Any failure after open, including in send or reading, is reported without the
            // response.
            webSocket.failWebSocket(e, null);
        }
    }
}
