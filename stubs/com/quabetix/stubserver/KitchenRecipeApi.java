/*
 * Stand-in for the kitchen SDK's cloud recipe service (the real host can't be had), on the
 * StubServer: the XML-RPC endpoint /uskitchen/Home/Xmlrpc/doRequest with joy.search and
 * joy.getdetail, each recipe's attach file (GBK lines "<product info>:0xHH,..." holding the
 * 22-byte "#WC" command that starts the recipe on that appliance) and the recipe pictures.
 * register() points the setting "uskitchen.xmlrpc.url" (read by RemoteCallClient)
 * here. Recipes come from kitchen_recipes.json beside this file.
 */
package com.quabetix.stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class KitchenRecipeApi {

	public static final String URL_PROPERTY = "uskitchen.xmlrpc.url";
	static final String RPC_PATH = "/uskitchen/Home/Xmlrpc/doRequest";

	private final String root;
	private final JSONArray recipes;
	/** Product infos ("factory+product+model+version") an attach file holds a command for. */
	private final JSONArray products;

	KitchenRecipeApi(String root) {
		this.root = root;
		try {
			JSONObject seed = new JSONObject(StubServer.readFile("kitchen_recipes.json"));
			recipes = seed.getJSONArray("recipes");
			products = seed.optJSONArray("products") == null ? new JSONArray() : seed.getJSONArray("products");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static void register(StubServer server) {
		KitchenRecipeApi api = new KitchenRecipeApi(server.rootUrl());
		server.http.createContext(RPC_PATH, api::serveRpc);
		server.http.createContext("/uskitchen/attach/", api::serveAttach);
		server.http.createContext("/uskitchen/pic/", api::servePicture);
		System.setProperty(URL_PROPERTY, server.rootUrl() + RPC_PATH);
	}

	// ---- the recipe service ----

	/** joy.search ["", keyword, mode (0 tag, 1 name/description), page from 1, page size]. */
	Object[] search(String keyword, int mode, int page, int size) throws JSONException {
		List<Object> found = new ArrayList<>();
		for (int i = 0; i < recipes.length(); i++) {
			JSONObject r = recipes.getJSONObject(i);
			boolean hit = mode == 0 ? r.getJSONArray("tags").toString().contains("\"" + keyword + "\"")
					: r.getString("cook_name").contains(keyword) || r.getString("description").contains(keyword);
			if (hit) {
				Map<String, Object> item = new LinkedHashMap<>();
				item.put("id", r.getInt("id"));
				item.put("cook_name", r.getString("cook_name"));
				item.put("description", r.getString("description"));
				item.put("thumbUrl", picture(r));
				found.add(item);
			}
		}
		int from = Math.max(0, (page - 1) * size);
		return found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())).toArray();
	}

	/** joy.getdetail ["", id, density]: the recipe, or "" when there is none. */
	Object detail(int id) throws JSONException {
		JSONObject r = find(id);
		if (r == null) {
			return "";
		}
		Map<String, Object> d = new LinkedHashMap<>();
		for (String key : new String[] { "cook_name", "description", "cooktips", "cook_level", "costtime", "tblink" }) {
			d.put(key, r.getString(key));
		}
		d.put("id", id);
		d.put("thumbUrl", picture(r));
		d.put("zhuliao", pairs(r.getJSONArray("zhuliao")));
		d.put("fuliao", pairs(r.getJSONArray("fuliao")));
		JSONArray steps = r.getJSONArray("steps");
		Object[] stepInfos = new Object[steps.length()];
		for (int i = 0; i < steps.length(); i++) {
			Map<String, Object> step = new LinkedHashMap<>();
			step.put("step", steps.getString(i));
			step.put("thumbUrl", picture(r));
			stepInfos[i] = step;
		}
		d.put("stepInfos", stepInfos);
		d.put("attach_id", String.valueOf(id));
		d.put("attach_name", id + ".txt");
		d.put("attach_url", root + "/uskitchen/attach/" + id + ".txt");
		return d;
	}

	/** The attach file: one line per known appliance, its "#WC" command carrying the recipe. */
	String attach(int id) throws JSONException {
		JSONObject r = find(id);
		if (r == null) {
			return null;
		}
		JSONObject p = r.getJSONObject("program");
		// 23 57 43 11, payload 0..16 (mode 3 = start now, function, hours, minutes, temperature,
		// ..., recipe id as 24 bits in payload 10..12), 00
		int[] cmd = new int[22];
		cmd[0] = 0x23;
		cmd[1] = 0x57;
		cmd[2] = 0x43;
		cmd[3] = 0x11;
		cmd[4] = 3;
		cmd[5] = p.getInt("function");
		cmd[6] = p.getInt("hour");
		cmd[7] = p.getInt("minute");
		cmd[8] = p.getInt("temperature") & 0xFF;
		cmd[14] = (id >> 16) & 0xFF;
		cmd[15] = (id >> 8) & 0xFF;
		cmd[16] = id & 0xFF;
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < cmd.length; i++) {
			hex.append(i == 0 ? "" : ",").append(String.format("0x%02X", cmd[i]));
		}
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < products.length(); i++) {
			lines.append(products.getString(i)).append(':').append(hex).append("\r\n");
		}
		return lines.toString();
	}

	private JSONObject find(int id) throws JSONException {
		for (int i = 0; i < recipes.length(); i++) {
			if (recipes.getJSONObject(i).getInt("id") == id) {
				return recipes.getJSONObject(i);
			}
		}
		return null;
	}

	private String picture(JSONObject r) throws JSONException {
		return root + "/uskitchen/pic/" + r.getString("picture") + ".png";
	}

	private static Object[] pairs(JSONArray list) throws JSONException {
		Object[] out = new Object[list.length()];
		for (int i = 0; i < list.length(); i++) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("name", list.getJSONObject(i).getString("name"));
			m.put("value", list.getJSONObject(i).getString("value"));
			out[i] = m;
		}
		return out;
	}

	// ---- HTTP ----

	private void serveRpc(HttpExchange ex) throws IOException {
		String reply;
		try {
			Element call = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new java.io.ByteArrayInputStream(StubServer.readAll(ex.getRequestBody()))).getDocumentElement();
			String method = text(call.getElementsByTagName("methodName").item(0));
			List<Object> params = new ArrayList<>();
			NodeList values = call.getElementsByTagName("param");
			for (int i = 0; i < values.getLength(); i++) {
				params.add(parseValue(child((Element) values.item(i), "value")));
			}
			Object result;
			if ("joy.search".equals(method)) {
				result = search(String.valueOf(params.get(1)), toInt(params.get(2)), toInt(params.get(3)), toInt(params.get(4)));
			} else if ("joy.getdetail".equals(method)) {
				result = detail(toInt(params.get(1)));
			} else {
				throw new IllegalArgumentException("no such method: " + method);
			}
			StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><methodResponse><params><param>");
			writeValue(sb, result);
			reply = sb.append("</param></params></methodResponse>").toString();
		} catch (Exception e) {
			StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><methodResponse><fault>");
			Map<String, Object> fault = new LinkedHashMap<>();
			fault.put("faultCode", 1);
			fault.put("faultString", String.valueOf(e));
			writeValue(sb, fault);
			reply = sb.append("</fault></methodResponse>").toString();
		}
		StubServer.send(ex, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
	}

	private void serveAttach(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/uskitchen/attach/".length());
		String body = null;
		try {
			body = attach(Integer.parseInt(name.replace(".txt", "")));
		} catch (JSONException | NumberFormatException e) {
			body = null;
		}
		if (body == null) {
			StubServer.send(ex, 404, "text/plain", new byte[0]);
		} else {
			StubServer.send(ex, 200, "text/plain; charset=GBK", body.getBytes(Charset.forName("GBK")));
		}
	}

	private void servePicture(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/uskitchen/pic/".length());
		java.nio.file.Path file = Paths.get(StubServer.DIR + "kitchen_" + name);
		if (name.contains("/") || !Files.isRegularFile(file)) {
			StubServer.send(ex, 404, "text/plain", new byte[0]);
		} else {
			StubServer.send(ex, 200, "image/png", Files.readAllBytes(file));
		}
	}

	/**
	 * Only int, i4 and boolean are converted here. Any other XML-RPC type comes back as its bare
	 * text content, unlike a full XML-RPC parser, and that includes double, dateTime, base64,
	 * array and struct. A nested array or struct parameter therefore arrives as one joined string.
	 */
	private static Object parseValue(Element value) {
		Element typed = firstElement(value);
		if (typed == null) {
			return text(value);
		}
		switch (typed.getTagName()) {
		case "int":
		case "i4":
			return Integer.valueOf(text(typed).trim());
		case "boolean":
			return "1".equals(text(typed).trim());
		default:
			return text(typed);
		}
	}

	/**
	 * Only Integer, Map and Object[] get their own XML-RPC types. Booleans, doubles and anything
	 * else are written as string values, and null becomes the string "null", although XML-RPC has
	 * boolean and double types of its own.
	 */
	private static void writeValue(StringBuilder sb, Object v) {
		sb.append("<value>");
		if (v instanceof Integer) {
			sb.append("<int>").append(v).append("</int>");
		} else if (v instanceof Map) {
			sb.append("<struct>");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				sb.append("<member><name>").append(escape(e.getKey().toString())).append("</name>");
				writeValue(sb, e.getValue());
				sb.append("</member>");
			}
			sb.append("</struct>");
		} else if (v instanceof Object[]) {
			sb.append("<array><data>");
			for (Object o : (Object[]) v) {
				writeValue(sb, o);
			}
			sb.append("</data></array>");
		} else {
			sb.append("<string>").append(escape(String.valueOf(v))).append("</string>");
		}
		sb.append("</value>");
	}

	private static int toInt(Object o) {
		return o instanceof Integer ? (Integer) o : Integer.parseInt(String.valueOf(o).trim());
	}

	private static Element child(Element parent, String tag) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String text(Node n) {
		return n == null ? "" : n.getTextContent();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
