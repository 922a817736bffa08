/*
 * Replacement server for every site the app talks to, for runs and tests without the real ones.
 *
 * It stands in for:
 *   - the app's own data files: data-host.example (server options <versionName>.txt, money/, ad_info.txt),
 *     app-host.example (update_info.txt and the terms pages), updates.example (http/Update), and the banner
 *     and table images of realestate-images.example;
 *   - the member API at R.string.base_url (api-host.example/mobile/...): device, visit history, non-member
 *     login, join, login, member search and update, menus, categories, addresses, file delete;
 *   - the public sites: www.hf.go.kr (KAB house prices), nland.kbstar.com (KB prices), rt.molit.go.kr and
 *     rtmobile.molit.go.kr (real transaction prices), www.juso.go.kr (road-name addresses) and
 *     maps.googleapis.com (geocode).
 *
 * The app reaches it through MainApplication.url(String): with the system property
 * realestate.server=<base>, "http://host/path?q" becomes "<base>/host/path?q", so the first path segment
 * here is the original host. Every answer is computed from the request over the data set in
 * src/main/resources/stubserver/, in the exact format the app's parsing code reads.
 *
 * Start: java -cp stubs/server/target/classes stubserver.Main <port> [bind address]
 * (port 0 takes a free port; the port is printed). Tests: Main.start(0), then getPort() and stop().
 */
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Main implements HttpHandler
{
	static final String UTF8_HTML = "text/html; charset=UTF-8";
	static final String UTF8_JSON = "application/json; charset=UTF-8";

	final DataSet data = new DataSet();
	/** Options set by a test; they win over options.tsv. */
	final Map<String, String> optionOverrides = new ConcurrentHashMap<String, String>();
	/** user_st given to members who join: "S" waits for approval, "Y" is active at once. */
	volatile String newMemberState = "S";

	private HttpServer server;
	private ExecutorService executor;

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		String bind = args.length > 1 ? args[1] : null;
		Main main = start(port, bind);
		System.out.println("stubserver listening on port " + main.getPort());
	}

	/** Starts the server on the loopback interface; port 0 takes a free port. */
	public static Main start(int port) throws IOException
	{
		return start(port, null);
	}

	/** Starts the server on the given bind address (a name or address; null = loopback). */
	public static Main start(int port, String bindAddress) throws IOException
	{
		Main main = new Main();
		InetAddress address = bindAddress == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(bindAddress);
		main.server = HttpServer.create(new InetSocketAddress(address, port), 0);
		main.server.createContext("/", main);
		main.executor = Executors.newCachedThreadPool(new ThreadFactory()
		{
			@Override
			public Thread newThread(Runnable r)
			{
				Thread t = new Thread(r, "stubserver");
				t.setDaemon(true);
				return t;
			}
		});
		main.server.setExecutor(main.executor);
		main.server.start();
		return main;
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	/** The value for the realestate.server property, e.g. "http://127.0.0.1:41234". */
	public String getBaseUrl()
	{
		String host = server.getAddress().getAddress().getHostAddress();
		if (host.indexOf(':') >= 0)
		{
			host = "[" + host + "]";
		}
		return "http://" + host + ":" + getPort();
	}

	public void stop()
	{
		server.stop(0);
		executor.shutdownNow();
	}

	/**
	 * Sets a server option (a key of the <versionName>.txt file, e.g. "blockHousePrice" or "APPVersion")
	 * for the next answers; null goes back to the data set's value.
	 */
	public void setOption(String key, String value)
	{
		if (value == null)
		{
			optionOverrides.remove(key);
		}
		else
		{
			optionOverrides.put(key, value);
		}
	}

	/** Sets the state of members who join from now on: "S" (waiting, the default) or "Y" (active). */
	public void setNewMemberState(String state)
	{
		newMemberState = state;
	}

	// ------------------------------------------------------------------ routing

	@Override
	public void handle(HttpExchange exchange) throws IOException
	{
		Resp resp;
		try
		{
			Req req = new Req(exchange);
			resp = route(req);
		} catch (Exception e)
		{
			e.printStackTrace();
			resp = Resp.text(500, "text/plain; charset=UTF-8", "server error: " + e);
		}
		for (String[] h : resp.headers)
		{
			exchange.getResponseHeaders().add(h[0], h[1]);
		}
		if (resp.contentType != null)
		{
			exchange.getResponseHeaders().set("Content-Type", resp.contentType);
		}
		exchange.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(resp.body);
		out.close();
	}

	private Resp route(Req req) throws IOException
	{
		String host = req.host;
		if (host.equals("data-host.example") || host.equals("app-host.example") || host.equals("updates.example")
				|| host.equals("realestate-images.example"))
		{
			return AppFiles.handle(this, req);
		}
		if (host.equals("www.hf.go.kr"))
		{
			return HfSite.handle(this, req);
		}
		if (host.equals("nland.kbstar.com"))
		{
			return KbSite.handle(this, req);
		}
		if (host.equals("rt.molit.go.kr") || host.equals("rtmobile.molit.go.kr"))
		{
			return RealPriceSite.handle(this, req);
		}
		if (host.equals("www.juso.go.kr") || host.equals("maps.googleapis.com"))
		{
			return AddressSites.handle(this, req);
		}
		if (host.equals("api-host.example"))
		{
			return Members.handle(this, req);
		}
		if (host.equals(""))
		{
			return Resp.text(200, "text/plain; charset=UTF-8", "Replacement server. The first path segment is the "
					+ "original host: data-host.example, app-host.example, updates.example, realestate-images.example, "
					+ "api-host.example, www.hf.go.kr, nland.kbstar.com, rt.molit.go.kr, rtmobile.molit.go.kr, "
					+ "www.juso.go.kr, maps.googleapis.com.\n");
		}
		return Resp.notFound(req);
	}

	// ------------------------------------------------------------------ request and answer

	/** One request: the original host, the path under it, the query and the body. */
	static final class Req
	{
		final String method;
		final String host;
		final String path;
		final String rawQuery;
		final Headers headers;
		final byte[] body;

		Req(HttpExchange exchange) throws IOException
		{
			method = exchange.getRequestMethod();
			String raw = exchange.getRequestURI().getRawPath();
			String rest = raw.startsWith("/") ? raw.substring(1) : raw;
			int slash = rest.indexOf('/');
			host = (slash < 0 ? rest : rest.substring(0, slash)).toLowerCase(java.util.Locale.ROOT);
			path = slash < 0 ? "/" : rest.substring(slash);
			rawQuery = exchange.getRequestURI().getRawQuery();
			headers = exchange.getRequestHeaders();
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
			{
				bytes.write(buf, 0, n);
			}
			body = bytes.toByteArray();
		}

		Map<String, String> query(Charset charset)
		{
			return parseForm(rawQuery, charset);
		}

		/** The url-encoded form body. */
		Map<String, String> form(Charset charset)
		{
			return parseForm(new String(body, StandardCharsets.ISO_8859_1), charset);
		}

		String header(String name)
		{
			String v = headers.getFirst(name);
			return v == null ? "" : v;
		}
	}

	/**
	 * Parses "a=1&b=%ED%95%9C" with the given charset. A name without "=" (HttpClient writes a null value
	 * that way) maps to null; the first value of a name wins.
	 */
	static Map<String, String> parseForm(String text, Charset charset)
	{
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (text == null || text.equals(""))
		{
			return map;
		}
		for (String pair : text.split("&"))
		{
			if (pair.equals(""))
			{
				continue;
			}
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq), charset);
			String value = eq < 0 ? null : decode(pair.substring(eq + 1), charset);
			if (!map.containsKey(name))
			{
				map.put(name, value);
			}
		}
		return map;
	}

	private static String decode(String s, Charset charset)
	{
		try
		{
			return URLDecoder.decode(s, charset.name());
		} catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		} catch (IllegalArgumentException e)
		{
			// A stray "%" is kept as it is.
			return s;
		}
	}

	/** An answer: status, content type, extra headers and body. */
	static final class Resp
	{
		int status;
		String contentType;
		byte[] body;
		List<String[]> headers = new ArrayList<String[]>();

		static Resp bytes(int status, String contentType, byte[] body)
		{
			Resp r = new Resp();
			r.status = status;
			r.contentType = contentType;
			r.body = body;
			return r;
		}

		/** Text sent in the charset named by the content type (UTF-8 unless it names another). */
		static Resp text(int status, String contentType, String text)
		{
			Charset charset = StandardCharsets.UTF_8;
			int at = contentType.toLowerCase(java.util.Locale.ROOT).indexOf("charset=");
			if (at >= 0 && !contentType.substring(at + 8).trim().equalsIgnoreCase("UTF-8"))
			{
				charset = Charset.forName(contentType.substring(at + 8).trim());
			}
			return bytes(status, contentType, text.getBytes(charset));
		}

		static Resp html(String text)
		{
			return text(200, UTF8_HTML, text);
		}

		static Resp json(Object value)
		{
			return text(200, UTF8_JSON, Json.write(value));
		}

		static Resp notFound(Req req)
		{
			return text(404, "text/plain; charset=UTF-8", "not found: /" + req.host + req.path + "\n");
		}

		Resp header(String name, String value)
		{
			headers.add(new String[] { name, value });
			return this;
		}
	}

	static String nz(String s)
	{
		return s == null ? "" : s.trim();
	}
}
