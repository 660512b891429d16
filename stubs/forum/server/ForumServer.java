/*
 * Answers the test's flags and users over HTTP on a free loopback port: /login checks the password
 * and sets an sid cookie, /user and /logout need that cookie's session, and anything refused,
 * failing or unknown gets 403 with an empty JSON object.
 */
package forum.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the forum server, on a free loopback port: serves the flags and users its caller
 * gives it through /config, /login, /user and /logout, with a session cookie.
 */
public class ForumServer {

	public final Map<String, String> flags = new ConcurrentHashMap<>();
	public final Map<String, String> sessions = new ConcurrentHashMap<>();
	private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
	private final HttpServer server;

	public ForumServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		InetSocketAddress a = server.getAddress();
		return "http://" + a.getHostString() + ":" + a.getPort() + "/";
	}

	public void addUser(String userName, String password, String userId, String avatarUrl, boolean restricted) throws Exception {
		users.put(userName, new JSONObject().put("userName", userName).put("password", password).put("userId", userId)
				.put("avatarUrl", avatarUrl).put("restricted", restricted));
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		String cookie = x.getRequestHeaders().getFirst("Cookie");
		String sid = cookie != null && cookie.startsWith("sid=") ? cookie.substring(4) : "";
		String name = sessions.get(sid);
		JSONObject out = null;
		try {
			if (path.equals("/config")) {
				out = new JSONObject(flags);
			} else if (path.equals("/login")) {
				JSONObject in = new JSONObject(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				JSONObject user = users.get(in.getString("username"));
				if (user != null && user.getString("password").equals(in.getString("password"))) {
					sid = UUID.randomUUID().toString();
					sessions.put(sid, user.getString("userName"));
					x.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; HttpOnly");
					out = new JSONObject().put("sessionId", sid);
				}
			} else if (path.equals("/user") && name != null) {
				out = new JSONObject(users.get(name).toString());
				out.remove("password");
			} else if (path.equals("/logout") && sessions.remove(sid) != null) {
				out = new JSONObject();
			}
		} catch (Exception e) {
			out = null;
		}
		byte[] body = (out == null ? "{}" : out.toString()).getBytes(StandardCharsets.UTF_8);
		x.sendResponseHeaders(out == null ? 403 : 200, body.length);
		x.getResponseBody().write(body);
		x.close();
	}
}
