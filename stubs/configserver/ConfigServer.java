// Stand-in for the SDK's config server, which is not to be had here: a small HTTP server on this
// machine, at the address of ServerUrls.CONFIG_URL, that answers config requests from placements.json.
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talvirio.sdk.setting.server.ServerUrls;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A posted request for a placement that placements.json holds gets the placement back plain
 * (sss 2021111, errNum 0); any other gets errNum 1 and no data.
 */
public class ConfigServer {
    public static final String PLACEMENTS_FILE = "stubs/configserver/placements.json";

    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    public static ConfigServer start() throws IOException {
        final JsonObject placements = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(PLACEMENTS_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        URI uri = URI.create(ServerUrls.CONFIG_URL);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonElement placementId = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                        StandardCharsets.UTF_8)).getAsJsonObject().get("placementId");
                JsonObject answer = new JsonObject();
                answer.addProperty("sss", 2021111);
                if (placementId != null && placements.has(placementId.getAsString())) {
                    answer.addProperty("errNum", 0);
                    answer.addProperty("message", "ok");
                    answer.add("responseData", placements.get(placementId.getAsString()));
                } else {
                    answer.addProperty("errNum", 1);
                    answer.addProperty("message", "unknown placement");
                }
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return new ConfigServer(server);
    }

    public void stop() {
        server.stop(0);
    }
}
