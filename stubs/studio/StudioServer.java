/*
 * Stand-in for the studio's stats and referrer server (stats.example and apps.example), a game's
 * server that can't be had here. It answers the remote-settings request /ios/event.php over HTTPS
 * on 127.0.0.1:443 with the settings file it is given, read at each request, and records each
 * referrer report that /ios/referer_api.php receives over HTTP on 127.0.0.1:80. stubs/hosts maps
 * both names to 127.0.0.1; stubs/studio.p12 holds its self-signed certificate, which the run trusts.
 *
 * Run from the project's root, as root for the two ports:
 *   java -cp target/classes studio.StudioServer stubs/settings.txt
 */
package studio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StudioServer {
	private static final String KEYSTORE = "stubs/studio.p12";
	private static final char[] PASSWORD = "stand-in".toCharArray();

	private final Path settings;
	private final List<String> referrers = new CopyOnWriteArrayList<String>();
	private HttpsServer stats;
	private HttpServer apps;

	public StudioServer(Path settings) {
		this.settings = settings;
	}

	public StudioServer start() throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
			store.load(in, PASSWORD);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);

		InetAddress loopback = InetAddress.getLoopbackAddress();
		stats = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		stats.setHttpsConfigurator(new HttpsConfigurator(tls));
		stats.createContext("/ios/event.php", exchange -> answer(exchange, Files.readAllBytes(settings)));
		apps = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		apps.createContext("/ios/referer_api.php", exchange -> {
			referrers.add(exchange.getRequestURI().getRawQuery());
			answer(exchange, "OK".getBytes(StandardCharsets.UTF_8));
		});
		stats.start();
		apps.start();
		return this;
	}

	/** The raw query of each referrer report, in the order they came. */
	public List<String> referrers() {
		return referrers;
	}

	public void stop() {
		stats.stop(0);
		apps.stop(0);
	}

	private static void answer(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws Exception {
		StudioServer server = new StudioServer(Paths.get(args[0])).start();
		System.out.println("studio stand-in: https://stats.example on 127.0.0.1:443, http://apps.example on 127.0.0.1:80");
		Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("referrers: " + server.referrers())));
	}
}
