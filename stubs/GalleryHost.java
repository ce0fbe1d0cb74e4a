// Stand-in for the gallery host www.gallery-host.example, which can't be had here.
// Answers the login script from the users file (email, MD5 of the password, model names)
// and serves the files under stubs/assets and stubs/images on 127.0.0.1:80.
// Run from the project folder: java stubs/GalleryHost.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class GalleryHost {

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);

		// The user's model names, comma separated, when the email and password hash match; else nothing
		server.createContext("/scripts/android_connect_v2.php", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
				String[] keyValue = pair.split("=", 2);
				query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", "UTF-8"));
			}
			String answer = "";
			for (String line : Files.readAllLines(Paths.get("stubs/users"))) {
				String[] user = line.split(" ");
				if (user[0].equals(query.get("aemail")) && user[1].equals(query.get("apassword"))) {
					answer = user[2];
				}
			}
			send(exchange, 200, "text/plain", answer.getBytes("UTF-8"));
		});

		// Models, textures and thumbnails
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			Path file = Paths.get("stubs", path);
			if ((path.startsWith("/assets/") || path.startsWith("/images/")) && Files.isRegularFile(file)) {
				send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
			} else {
				send(exchange, 404, "text/plain", new byte[0]);
			}
		});
		server.start();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
