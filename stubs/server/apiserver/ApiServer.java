/*
 * Stand-in for the app's web API server, which can't be had here. It keeps the app's content in a
 * JSON file and answers each API call (POST /api/<call>, form parameters) with the content stored
 * for the requested app_id, relation_id (the module) and, where given, category_id:
 * {"status":"1","info":...}, or {"status":"0"} where it holds none. Content that is an object with
 * its own "info" is answered with all of its keys. Tests and the start run it in-process; `main`
 * runs it alone: ApiServer <content.json> <port>.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

	public static final File SAMPLE_CONTENT = new File("stubs/server/content.json");

	private final JsonObject apps;
	private final HttpServer server;

	/**
	 * Starts serving the content file on the loopback address; port 0 takes a free one.
	 */
	public ApiServer(File content, int port) throws IOException {
		String text = new String(Files.readAllBytes(content.toPath()), StandardCharsets.UTF_8);
		apps = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("apps");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/", this::handle);
		server.start();
	}

	/** The base URL of the API, for the app's WebService.BASE_URL. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String call = exchange.getRequestURI().getPath().substring("/api/".length());
		Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		byte[] body = answer(call, params).toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	JsonObject answer(String call, Map<String, String> params) {
		JsonElement node = child(apps, params.get("app_id"));
		if (params.containsKey("relation_id")) {
			node = child(child(node, "modules"), params.get("relation_id"));
		}
		node = child(node, call);
		if (params.containsKey("category_id")) {
			node = child(node, params.get("category_id"));
		}
		JsonObject response = new JsonObject();
		if (node == null) {
			response.addProperty("status", "0");
		} else if (node.isJsonObject() && node.getAsJsonObject().has("info")) {
			response.addProperty("status", "1");
			for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
				response.add(entry.getKey(), entry.getValue());
			}
		} else {
			response.addProperty("status", "1");
			response.add("info", node);
		}
		return response;
	}

	private static JsonElement child(JsonElement node, String key) {
		if (node == null || key == null || !node.isJsonObject()) {
			return null;
		}
		return node.getAsJsonObject().get(key);
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	public static void main(String[] args) throws IOException {
		ApiServer server = new ApiServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("API at " + server.baseUrl());
	}
}
