package server;

import com.sun.net.httpserver.HttpServer;
import java.util.Map;

/**
 * Stand-in for the conversion server, on 127.0.0.1. It cannot convert PDF to CAD: it keeps each
 * upload (POST /upload?type=file&name=..&id=..&thamso=DWG|DXF) and serves the same bytes back
 * under the converted name (GET /<id>.<thamso in lower case>).
 */
public class ConversionServer {
	public static HttpServer start(int port) throws java.io.IOException {
		Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
		HttpServer server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", x -> {
			String path = x.getRequestURI().getPath().substring(1);
			byte[] body = files.get(path);
			if (path.equals("upload")) {
				String query = "&" + x.getRequestURI().getQuery() + "&";
				files.put(value(query, "id") + "." + value(query, "thamso").toLowerCase(), x.getRequestBody().readAllBytes());
				body = "OK".getBytes();
			}
			x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		return server;
	}

	private static String value(String query, String name) {
		int start = query.indexOf("&" + name + "=") + name.length() + 2;
		return query.substring(start, query.indexOf('&', start));
	}

	public static void main(String[] args) throws java.io.IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("Conversion server stand-in on 127.0.0.1:" + args[0] + ": it serves each upload back unconverted");
	}
}
