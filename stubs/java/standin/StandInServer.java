/*
 * Stand-in server (not product code): the outside HTTP services the app, the facade and the
 * mediation SDK reach, on one loopback port. Each service is a handler that builds its answer from
 * the request and the plain data files in stubs/data. The shipped settings point here:
 * assets/app.txt (api, appurl) and the manifest's meta-data.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final int PORT = 8686;

    /** One request as the server got it: path with query, and body. */
    public static final class Received {
        public final String path;
        public final byte[] body;

        Received(String path, byte[] body) {
            this.path = path;
            this.body = body;
        }
    }

    /** Every request the server got since it started, in order. */
    public static final List<Received> received = new CopyOnWriteArrayList<>();

    private static HttpServer server;

    private StandInServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        received.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/sigmob/log", new SigmobLogHandler());
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/app/", new AppHandler());
        server.createContext("/hj/config", new HjConfigHandler());
        server.createContext("/tobid/config", new SdkConfigHandler());
        server.createContext("/tobid/gdpr", new GdprRegionHandler());
        server.createContext("/tobid/strategy", new StrategyHandler());
        server.createContext("/tobid/log", new SdkLogHandler());
        server.createContext("/track/", new TrackingHandler());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A data file under stubs/data. */
    public static byte[] data(String name) throws IOException {
        return Files.readAllBytes(Paths.get("stubs", "data", name));
    }

    /** Reads the request's body and records the request. */
    static byte[] receive(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            received.add(new Received(exchange.getRequestURI().toString(), body));
            return body;
        }
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
