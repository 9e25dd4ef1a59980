// Stand-in for the game's HTTP user server (the server script at NetConfig.serverUrl), written from the form POSTs of net.HttpClientImpl; keeps users in memory.
package com.lorvolin.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Answers plain text to form-encoded POSTs on the loopback address:
 * <ul>
 * <li>action=add (serverip, serverport, userid, username, password): "1" when the user is new and is kept, "0" when the
 * name is taken;</li>
 * <li>action=remove (userid): drops every user added under that userid, "1";</li>
 * <li>action=checkUser (username): "1" when the user exists, else "0";</li>
 * <li>action=checkPass (username, password): the user's serverip when the password matches, else "0" (refused).</li>
 * </ul>
 * Anything else gets "0". Whoever needs it starts it and sets NetConfig.serverUrl to {@link #getUrl()}.
 */
public class UserServer {

	private static class User {
		String password;
		String serverIp;
		String serverPort;
		String userId;
	}

	private final HttpServer server;
	private final Map<String, User> users = new HashMap<String, User>();

	/** Starts on 127.0.0.1 at a free port. */
	public UserServer() throws IOException {
		this(0);
	}

	/** Starts on 127.0.0.1 at the given port (0 for a free one). */
	public UserServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> handle(exchange));
		server.start();
	}

	public String getUrl() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort()
				+ "/server.php";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String reply = answer(parseForm(readBody(exchange.getRequestBody())));
		byte[] bytes = reply.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private synchronized String answer(Map<String, String> form) {
		String action = form.get("action");
		String username = form.get("username");
		if ("add".equals(action)) {
			if (username == null || users.containsKey(username)) {
				return "0";
			}
			User user = new User();
			user.password = form.get("password");
			user.serverIp = form.get("serverip");
			user.serverPort = form.get("serverport");
			user.userId = form.get("userid");
			users.put(username, user);
			return "1";
		}
		if ("remove".equals(action)) {
			for (Iterator<User> it = users.values().iterator(); it.hasNext();) {
				String userId = it.next().userId;
				if (userId != null && userId.equals(form.get("userid"))) {
					it.remove();
				}
			}
			return "1";
		}
		if ("checkUser".equals(action)) {
			return users.containsKey(username) ? "1" : "0";
		}
		if ("checkPass".equals(action)) {
			User user = users.get(username);
			if (user != null && user.password != null && user.password.equals(form.get("password"))) {
				return String.valueOf(user.serverIp);
			}
			return "0";
		}
		return "0";
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}
}
