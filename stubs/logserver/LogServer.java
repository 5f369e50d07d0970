// Stand-in for the game's analytics log server: accepts the form POSTs that Post sends to /log/ on
// a loopback port, prints each form field by field, and keeps the forms it got in order.
package logserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LogServer {
	public static final int DEFAULT_PORT = 18089;

	public final BlockingQueue<Map<String, String>> forms = new LinkedBlockingQueue<Map<String, String>>();
	private final HttpServer server;
	private final PrintStream out;

	public LogServer(int port, PrintStream out) throws IOException {
		this.out = out;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/log/", this::handle);
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 405;
		if ("POST".equals(exchange.getRequestMethod())) {
			InputStream in = exchange.getRequestBody();
			Map<String, String> form = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			synchronized (out) {
				out.println("== form ==");
				for (Map.Entry<String, String> field : form.entrySet()) {
					out.println(field.getKey() + ": " + field.getValue());
				}
			}
			forms.add(form);
			status = 200;
		}
		byte[] body = (status == 200 ? "OK" : "POST only").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream response = exchange.getResponseBody();
		response.write(body);
		response.close();
	}

	static Map<String, String> parse(String body) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) continue;
			int equals = pair.indexOf('=');
			String name = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		new LogServer(port, System.out);
		System.out.println("Log server listening on http://127.0.0.1:" + port + "/log/");
	}
}
