/*
 * Stand-in for the catalogue and order server, which can't be had: a small HTTP server on
 * localhost (JDK com.sun.net.httpserver, org.json) that the app's BASEURL and url_to_post strings
 * point at.
 *   GET  /config         the configuration, built from the data folder's module files
 *   GET  /data/NAME.json a module's file
 *   GET  /images/FILE    a placeholder image of the data folder's images/
 *   POST /order          the form field "orderparameters", checked against the catalogue
 */
package catalogue.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CatalogueServer {
	public static final int PORT = 8089;
	public static final String[] MODULES = { "Product", "Category", "News", "Event", "Brochure", "Video", "Company",
			"GalleryImage" };
	private static final String[] CUSTOMER_FIELDS = { "name", "email", "phone", "address", "postcode" };

	private final HttpServer server;
	private final File dataDir;

	private CatalogueServer(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/config", exchange -> send(exchange, 200, "application/json", config().getBytes(StandardCharsets.UTF_8)));
		server.createContext("/data/", exchange -> sendFile(exchange, new File(dataDir, name(exchange, "/data/")), "application/json"));
		server.createContext("/images/", exchange -> sendFile(exchange, new File(dataDir, "images/" + name(exchange, "/images/")), "image/png"));
		server.createContext("/order", this::order);
	}

	/** Starts the server on the port that the app's strings name, serving the given data folder. */
	public static CatalogueServer start(File dataDir) throws IOException {
		CatalogueServer catalogueServer = new CatalogueServer(PORT, dataDir);
		catalogueServer.server.start();
		return catalogueServer;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		File dataDir = new File(args.length > 0 ? args[0] : "stubs/server/data");
		start(dataDir);
		System.out.println("Catalogue server on http://localhost:" + PORT + "/config serving " + dataDir);
	}

	/** A module's last_modified is its file's modification time in seconds; the top one is the newest. */
	String config() {
		JSONObject config = new JSONObject();
		JSONArray modules = new JSONArray();
		long newest = 0;
		try {
			for (String module : MODULES) {
				File file = new File(dataDir, module + ".json");
				if (!file.isFile()) {
					continue;
				}
				long modified = file.lastModified() / 1000;
				newest = Math.max(newest, modified);
				modules.put(new JSONObject().put("module", module)
						.put("data_url", "http://localhost:" + PORT + "/data/" + file.getName())
						.put("last_modified", modified));
			}
			config.put("last_modified", newest);
			config.put("modules", modules);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return config.toString();
	}

	private void order(HttpExchange exchange) throws IOException {
		JSONObject reply = new JSONObject();
		try {
			String problem = checkOrder(formField(exchange, "orderparameters"));
			if (problem == null) {
				reply.put("status", "SUCC").put("message", "Order received").put("debug", "");
			} else {
				reply.put("status", "FAIL").put("message", "Order not placed: ").put("debug", problem);
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** @return what is wrong with the order, or null when it can be accepted */
	String checkOrder(String orderText) throws Exception {
		if (orderText == null) {
			return "no orderparameters field";
		}
		JSONObject order;
		try {
			order = new JSONObject(orderText);
		} catch (Exception e) {
			return "orderparameters is not JSON";
		}
		JSONObject customer = order.optJSONObject("customer");
		if (customer == null) {
			return "no customer";
		}
		for (String field : CUSTOMER_FIELDS) {
			if (customer.optString(field, "").trim().isEmpty()) {
				return "customer " + field + " missing";
			}
		}
		JSONArray lines = order.optJSONArray("orders");
		if (lines == null || lines.length() == 0) {
			return "no products ordered";
		}
		Set<Integer> productIds = new HashSet<Integer>();
		JSONArray products = new JSONArray(new String(Files.readAllBytes(new File(dataDir, "Product.json").toPath()), StandardCharsets.UTF_8));
		for (int i = 0; i < products.length(); i++) {
			productIds.add(products.getJSONObject(i).getInt("id"));
		}
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i);
			int product = line.optInt("product", -1);
			if (!productIds.contains(product)) {
				return "unknown product " + line.opt("product");
			}
			if (line.optInt("qty", 0) <= 0) {
				return "quantity of product " + product + " must be more than 0";
			}
		}
		return null;
	}

	private static String formField(HttpExchange exchange, String field) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(field)) {
				return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			}
		}
		return null;
	}

	private static String name(HttpExchange exchange, String prefix) {
		return exchange.getRequestURI().getPath().substring(prefix.length());
	}

	private static void sendFile(HttpExchange exchange, File file, String type) throws IOException {
		if (!file.isFile()) {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 200, type, Files.readAllBytes(file.toPath()));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
