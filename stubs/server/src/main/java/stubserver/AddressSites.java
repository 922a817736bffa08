// Part of the replacement server (see Main.java), standing in for the road-name address site (www.juso.go.kr) and the geocode API (maps.googleapis.com).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import stubserver.DataSet.Building;
import stubserver.DataSet.Region;
import stubserver.Main.Req;
import stubserver.Main.Resp;

/**
 * www.juso.go.kr (SearchWayNameTask: road-name address search, paged) and maps.googleapis.com
 * (SelectMapDialog: geocode), both searched over the road addresses of the data set.
 *
 * A keyword matches a building when each of its words is in the road address, the lot address or the
 * building name; a number must follow the word before it ("판교역로 16" finds number 16 of that road only),
 * or, standing first, be a whole number there.
 */
final class AddressSites
{
	private AddressSites()
	{
	}

	static Resp handle(Main main, Req req)
	{
		Map<String, String> q = req.query(StandardCharsets.UTF_8);
		if (req.host.equals("www.juso.go.kr") && req.path.equals("/support/AddressMainSearch.do"))
		{
			return juso(main, q);
		}
		if (req.host.equals("maps.googleapis.com") && req.path.equals("/maps/api/geocode/json"))
		{
			return geocode(main, q);
		}
		return Resp.notFound(req);
	}

	static List<Building> search(Main main, String keyword)
	{
		List<Building> found = new ArrayList<Building>();
		String[] words = keyword.trim().split("\\s+");
		if (keyword.trim().equals(""))
		{
			return found;
		}
		for (Building b : main.data.buildings)
		{
			String text = b.roadAddress() + " " + b.lotAddress() + " " + b.name;
			List<String> parts = new ArrayList<String>();
			for (String p : text.split("[\\s(),]+"))
			{
				parts.add(p);
			}
			boolean all = true;
			for (int i = 0; i < words.length; i++)
			{
				String w = words[i];
				boolean hit;
				if (!w.matches("[0-9-]+"))
				{
					hit = text.contains(w);
				}
				else if (i > 0 && !words[i - 1].matches("[0-9-]+"))
				{
					// "판교역로 166": the number right after the road (or dong) name.
					hit = Pattern.compile(Pattern.quote(words[i - 1]) + "\\s+" + Pattern.quote(w) + "(?![0-9])").matcher(text).find();
				}
				else
				{
					hit = parts.contains(w);
				}
				all = all && hit;
			}
			if (all)
			{
				found.add(b);
			}
		}
		return found;
	}

	/**
	 * AddressMainSearch.do: page currentPage (from 1) of countPerPage results. The task reads the first
	 * .count (commas allowed), the .inner_addr items of the first .search_list, in each .subejct_1 and
	 * .subejct_2 .roadNameText, .zipcode strong, a .detail_addr whose alt holds "상세건물명" (names between
	 * "('" and "',"), and goMapLocation('x','y','z') in the second .add-info.
	 */
	private static Resp juso(Main main, Map<String, String> q)
	{
		List<Building> found = search(main, Main.nz(q.get("searchKeyword")));
		int perPage = number(q.get("countPerPage"), 10);
		int page = number(q.get("currentPage"), 1);

		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html>\n<html lang=\"ko\"><head><meta charset=\"utf-8\"><title>도로명주소 검색</title></head><body>\n");
		sb.append("<div class=\"search_result\"><p>검색 결과 <span class=\"count\">")
				.append(String.format(java.util.Locale.ROOT, "%,d", found.size())).append("</span>건</p>\n");
		sb.append("<ol class=\"search_list\">");
		int from = Math.max(0, (page - 1) * perPage);
		for (int i = from; i < found.size() && i < from + perPage; i++)
		{
			Building b = found.get(i);
			sb.append("\n<li><div class=\"inner_addr\">");
			sb.append("<div class=\"subejct_1\"><span class=\"tit\">도로명</span><span class=\"roadNameText\">")
					.append(b.roadAddress()).append("</span></div>");
			sb.append("<div class=\"subejct_2\"><span class=\"tit\">지번</span><span class=\"roadNameText\">")
					.append(b.lotAddress()).append("</span></div>");
			sb.append("<div class=\"zipcode\"><span class=\"tit\">우편번호</span><strong>").append(b.zip).append("</strong></div>");
			if (!b.detail.equals(""))
			{
				sb.append("<a href=\"#\" class=\"detail_addr\" alt=\"상세건물명 보기\" onclick=\"showDetail('")
						.append(b.detail).append("','").append(i + 1).append("');return false;\">상세건물명</a>");
			}
			sb.append("<div class=\"add-info\"><a href=\"#\">영문보기</a></div>");
			sb.append("<div class=\"add-info\"><a href=\"#\">관련지번</a><a href=\"javascript:goMapLocation('")
					.append(b.x).append("','").append(b.y).append("','road')\">지도</a></div>");
			sb.append("</div></li>");
		}
		sb.append("</ol></div>\n</body></html>\n");
		return Resp.html(sb.toString());
	}

	private static int number(String text, int fallback)
	{
		String t = Main.nz(text);
		return t.matches("\\d{1,6}") && Integer.parseInt(t) > 0 ? Integer.parseInt(t) : fallback;
	}

	/**
	 * geocode/json?address=…: the Geocoding API's answer with up to five results: the region of that
	 * name, else the buildings matching the address, else the regions whose full name holds it (placed at
	 * the middle of their buildings).
	 */
	private static Resp geocode(Main main, Map<String, String> q)
	{
		String address = Main.nz(q.get("address"));
		List<Object> results = Json.list();
		if (address.equals(""))
		{
			return Resp.json(Json.obj("error_message", "Invalid request. Missing the 'address' parameter.",
					"results", results, "status", "INVALID_REQUEST"));
		}
		for (Region r : main.data.regions.values())
		{
			if (r.name.equals(address) || r.fullName().equals(address))
			{
				addRegion(main, results, r);
			}
		}
		for (Building b : results.isEmpty() ? search(main, address) : new ArrayList<Building>())
		{
			if (results.size() < 5)
			{
				String line = b.sigungu.fullName() + " " + b.road + " " + b.number;
				results.add(result(line, b.y, b.x));
			}
		}
		if (results.isEmpty())
		{
			for (Region r : main.data.regions.values())
			{
				if (r.fullName().contains(address))
				{
					addRegion(main, results, r);
				}
			}
		}
		return Resp.json(Json.obj("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK"));
	}

	/** The region at the middle of its buildings; regions without buildings are left out. */
	private static void addRegion(Main main, List<Object> results, Region r)
	{
		double x = 0;
		double y = 0;
		int n = 0;
		for (Building b : main.data.buildings)
		{
			if (b.dong.code.startsWith(r.code))
			{
				x += b.x;
				y += b.y;
				n++;
			}
		}
		if (n > 0 && results.size() < 5)
		{
			results.add(result(r.fullName(), Math.round(y / n * 1e6) / 1e6, Math.round(x / n * 1e6) / 1e6));
		}
	}

	private static Map<String, Object> result(String line, double lat, double lng)
	{
		Map<String, Object> location = Json.obj("lat", Double.valueOf(lat), "lng", Double.valueOf(lng));
		return Json.obj("formatted_address", "대한민국 " + line, "geometry", Json.obj("location", location));
	}
}
