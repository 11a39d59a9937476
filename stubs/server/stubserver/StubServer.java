// Stand-in for the app's server (not to be had here): a static file server on this machine that
// serves the files under stubs/server/www (cartoon/other.json, its banners, the privacy page).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StubServer {
    private static final Path ROOT = Paths.get("stubs/server/www").toAbsolutePath();
    private static HttpServer server;

    /** Serves at the host and port of the given base URL (the app's server setting). */
    public static synchronized void start(String baseUrl) throws IOException {
        if (server != null) {
            return;
        }
        URL url = new URL(baseUrl);
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                if (file.startsWith(ROOT) && Files.isRegularFile(file)) {
                    byte[] body = Files.readAllBytes(file);
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
