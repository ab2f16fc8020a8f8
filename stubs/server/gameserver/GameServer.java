package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Stand-in for the game's server (URLConfig.SERVER_ROOT), which cannot be reached here: an HTTP
 * server on 127.0.0.1, on an ephemeral port, that keeps each request's path and body and replies
 * {"status":1} when the body is a JSON object, {"status":0} otherwise. The code is pointed at it
 * with the system property "gp.server.root" set to {@link #root()}.
 */
public class GameServer {

    public static class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<Request>();
    private final HttpServer server;

    public GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                String text = body.toString("UTF-8");
                byte[] reply = ("{\"status\":" + (isJsonObject(text) ? 1 : 0) + "}").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
                requests.add(new Request(exchange.getRequestURI().getPath(), text));
            }
        });
        server.start();
    }

    private static boolean isJsonObject(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
