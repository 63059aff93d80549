package com.bf.sgs.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the game's web services on this machine (the sgs.url.* settings, NewStartHttp.URL):
 * the shop (U.0.1 login accepted; P.0.1 top-up confirm: billing is never paid here), the rank lists
 * (R.0.2: no ranks recorded), the version check (C.V.1: a client older than newestVersion is offered
 * it, as a must when older than oldestVersion; none set: the running version is the newest), the
 * download of that version's package (/sgs.apk, with byte ranges), the area list's announcement
 * (A.0.1: the announcement it is given, type 1 a page to load, else text; none by default), and the
 * feedback and error log pages, which it keeps in received.
 */
public class WebStandIn {

	public final List<String> received = new Vector<String>();
	public volatile String newestVersion, oldestVersion;
	public volatile byte[] apk = new byte[0];
	public volatile String announcement;
	public volatile int announcementType;
	HttpServer server;

	public static WebStandIn start(int port) throws Exception {
		WebStandIn w = new WebStandIn();
		w.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		w.server.createContext("/", w::answer);
		w.server.createContext("/sgs.apk", w::download);
		w.server.start();
		return w;
	}

	public void stop() {
		server.stop(0);
	}

	static String param(String query, String key) throws Exception {
		for (String kv : (query == null ? "" : query).split("&")) {
			if (kv.startsWith(key + "=")) {
				return URLDecoder.decode(kv.substring(key.length() + 1), "utf-8");
			}
		}
		return "";
	}

	String answerFor(String path, String query, String body) throws Exception {
		if (path.endsWith("feedback.asp") || path.endsWith("errorlog.asp")) {
			// both come as GB2312 text; "0" is feedback's success answer
			received.add(path + "?" + (query == null ? "" : URLDecoder.decode(query, "GB2312")) + body);
			return "0";
		}
		switch (param(query, "req")) {
		case "U.0.1":
			return "{\"code\":1}";
		case "P.0.1":
			return "{\"code\":0,\"msg\":\"充值未到账\"}";
		case "R.0.2":
			return "{\"code\":1,\"total_count\":0,\"total_page\":0,\"pos\":0,\"rank\":[]}";
		case "C.V.1":
			return versionCheck(param(query, "data"));
		case "A.0.1":
			return new JSONObject().put("code", 1).put("type", announcementType).put("content", announcement == null ? "" : announcement).toString();
		default:
			return "{\"code\":0,\"msg\":\"unknown request\"}";
		}
	}

	/** data: the client's JSON array of {key: value}, appversion among them. */
	String versionCheck(String data) throws Exception {
		String v = "";
		JSONArray in = new JSONArray(data);
		for (int i = 0; i < in.length(); i++) {
			v = in.getJSONObject(i).optString("appversion", v);
		}
		if (newestVersion == null || compare(v, newestVersion) >= 0) {
			return "{\"code\":1,\"is_update\":0}";
		}
		JSONArray urls = new JSONArray();
		for (int s = 0; s < 3; s++) {
			urls.put(new JSONObject().put("s", s).put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/sgs.apk"));
		}
		JSONObject update = new JSONObject().put("v", newestVersion).put("content", newestVersion + " (" + apk.length / 1024 + " KB)")
				.put("utype", oldestVersion != null && compare(v, oldestVersion) < 0 ? 2 : 1).put("url", urls.toString());
		return new JSONObject().put("code", 1).put("is_update", 1).put("update", update).toString();
	}

	/** Dotted version numbers compared part by part: 4.3.9 < 4.3.10. */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Serves the package, or the part that "Range: bytes=from-[to]" asks for. */
	void download(HttpExchange ex) throws java.io.IOException {
		byte[] a = apk;
		String range = ex.getRequestHeaders().getFirst("Range");
		int from = 0, to = a.length - 1;
		if (range != null && range.startsWith("bytes=")) {
			String[] r = range.substring(6).split("-", -1);
			from = Integer.parseInt(r[0]);
			to = r[1].isEmpty() ? to : Math.min(to, Integer.parseInt(r[1]));
		}
		ex.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
		OutputStream os = ex.getResponseBody();
		os.write(a, from, to - from + 1);
		os.close();
	}

	void answer(HttpExchange ex) throws java.io.IOException {
		byte[] out;
		try {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			out = answerFor(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), body.toString("GB2312")).getBytes("utf-8");
		} catch (Exception e) {
			out = new byte[0];
		}
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}
}
