// Part of the replacement server (see Main.java), standing in for the app's own data files (server options, banners, update notes, terms pages) and images.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Main.Req;
import stubserver.Main.Resp;

/**
 * The app's own files: the server options (<versionName>.txt), the dashboard banners (ad_info.txt), the
 * update notes (update_info.txt), the terms pages and the images.
 *
 * The text files go to HttpClient, whose EntityUtils.toString decodes them as the Content-Type says; the
 * app then takes the chars back as ISO-8859-1 bytes and decodes those as UTF-8. So the body is UTF-8 but
 * the Content-Type must say ISO-8859-1 (a UTF-8 charset there would turn every Korean letter into "?").
 * The options and update files start with a BOM, because the app drops their first character.
 */
final class AppFiles
{
	private static final String LATIN1_TEXT = "text/plain; charset=ISO-8859-1";
	private static final Pattern OPTIONS = Pattern.compile("/Data/RealEstate/(money/)?([^/]*)\\.txt");
	private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<String, byte[]>();

	private AppFiles()
	{
	}

	static Resp handle(Main main, Req req)
	{
		if (req.host.equals("realestate-images.example"))
		{
			return image(req);
		}
		if (req.host.equals("app-host.example"))
		{
			if (req.path.equals("/Data/RealEstate/update_info.txt"))
			{
				return updateInfo(main);
			}
			if (req.path.equals("/Data/RealEstate/clause_service.html")
					|| req.path.equals("/Data/RealEstate/clause_personal_information.html"))
			{
				return page(req);
			}
			return Resp.notFound(req);
		}
		if (req.host.equals("data-host.example") && req.path.equals("/Data/RealEstate/ad_info.txt"))
		{
			return adInfo(main);
		}
		Matcher m = OPTIONS.matcher(req.path);
		if (m.matches())
		{
			String version = Main.parseForm("v=" + m.group(2), StandardCharsets.UTF_8).get("v");
			return latin1(true, serverOptions(main, version));
		}
		return Resp.notFound(req);
	}

	/** UTF-8 bytes declared as ISO-8859-1, as the app's decoding needs (see the class comment). */
	private static Resp latin1(boolean bom, String text)
	{
		return Resp.bytes(200, LATIN1_TEXT, ((bom ? "\uFEFF" : "") + text).getBytes(StandardCharsets.UTF_8));
	}

	/** The options file: options.tsv with the test's overrides; APPVersion "*" is the version asked for. */
	static String serverOptions(Main main, String version)
	{
		Map<String, Object> json = Json.obj();
		for (Map.Entry<String, String[]> e : main.data.options.entrySet())
		{
			String key = e.getKey();
			String type = e.getValue()[0];
			String value = main.optionOverrides.containsKey(key) ? main.optionOverrides.get(key) : e.getValue()[1];
			if (key.equals("APPVersion") && value.equals("*"))
			{
				value = version;
			}
			json.put(key, typed(type, value));
		}
		for (Map.Entry<String, String> e : main.optionOverrides.entrySet())
		{
			if (!json.containsKey(e.getKey()))
			{
				json.put(e.getKey(), e.getValue());
			}
		}
		return Json.write(json);
	}

	private static Object typed(String type, String value)
	{
		if (type.equals("int") && value.trim().matches("-?\\d+"))
		{
			return Long.valueOf(value.trim());
		}
		if (type.equals("json"))
		{
			return new Json.Raw(value);
		}
		return value;
	}

	/** ad_info.txt: the dashboard banners. This file is read whole, so it has no BOM. */
	private static Resp adInfo(Main main)
	{
		java.util.List<Object> list = Json.list();
		for (String[] b : main.data.banners)
		{
			list.add(Json.obj("URL", b[1], "CALL", b.length > 2 ? b[2] : "", "index", b[0]));
		}
		return latin1(false, Json.write(Json.obj("dashboardArray", list)));
	}

	/** update_info.txt: the newest version of update_info.tsv and its notes. */
	private static Resp updateInfo(Main main)
	{
		String newest = "";
		for (String[] n : main.data.updateNotes)
		{
			if (compareVersions(n[0], newest) > 0)
			{
				newest = n[0];
			}
		}
		StringBuilder notes = new StringBuilder();
		for (String[] n : main.data.updateNotes)
		{
			if (n[0].equals(newest))
			{
				if (notes.length() > 0)
				{
					notes.append('\n');
				}
				notes.append("- ").append(n[1]);
			}
		}
		return latin1(true, Json.write(Json.obj("recent_APPVersion", newest, "update_infomation", notes.toString())));
	}

	static int compareVersions(String a, String b)
	{
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++)
		{
			int x = i < pa.length && pa[i].matches("\\d+") ? Integer.parseInt(pa[i]) : -1;
			int y = i < pb.length && pb[i].matches("\\d+") ? Integer.parseInt(pb[i]) : -1;
			if (x != y)
			{
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	/** The terms pages ClausePagerActivity shows, from the files of the same name. */
	private static Resp page(Req req)
	{
		String name = req.path.substring(req.path.lastIndexOf('/') + 1);
		try (java.io.InputStream in = AppFiles.class.getResourceAsStream("/stubserver/" + name))
		{
			return Resp.bytes(200, Main.UTF8_HTML, in.readAllBytes());
		}
		catch (java.io.IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Any .png under /image/: drawn once per path, wide for dashboard banners and ad strips. */
	private static Resp image(Req req)
	{
		if (!req.path.startsWith("/image/") || !req.path.endsWith(".png"))
		{
			return Resp.notFound(req);
		}
		byte[] png = IMAGES.get(req.path);
		if (png == null)
		{
			int width = 640;
			int height = 480;
			if (req.path.startsWith("/image/dashboard/"))
			{
				width = 720;
				height = 300;
			}
			else if (req.path.startsWith("/image/ad/"))
			{
				width = 480;
				height = 100;
			}
			png = Png.draw(req.path, width, height);
			IMAGES.put(req.path, png);
		}
		return Resp.bytes(200, "image/png", png);
	}
}
