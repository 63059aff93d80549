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

/**
 * Stand-in for the game's web services on this machine (the sgs.url.* settings, NewStartHttp.URL):
 * the shop (U.0.1 login accepted; P.0.1 top-up confirm: billing is never paid here), the rank lists
 * (R.0.2: no ranks recorded), the version check (C.V.1: the running version is the newest), and
 * the feedback and error log pages, which it keeps in received.
 */
public class WebStandIn {

	public final List<String> received = new Vector<String>();
	HttpServer server;

	public static WebStandIn start(int port) throws Exception {
		WebStandIn w = new WebStandIn();
		w.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		w.server.createContext("/", w::answer);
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
			return "{\"code\":1,\"is_update\":0}";
		default:
			return "{\"code\":0,\"msg\":\"unknown request\"}";
		}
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
