// Part of the replacement server (see Main.java), standing in for the KB house-price site (nland.kbstar.com).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.DataSet.AreaType;
import stubserver.DataSet.Complex;
import stubserver.DataSet.Region;
import stubserver.Main.Req;
import stubserver.Main.Resp;

/**
 * nland.kbstar.com/quics, the KB price look-up (HousePrice_KB_SidoTask, _SigunguTask, _Gu_DongTask,
 * _HouseTask, _ResultTask). The query keys and values are Korean, UTF-8 percent-encoded.
 *
 * The tasks do not parse the answer as JSON: they cut it at fixed offsets from marker keys, so it is
 * compact JSON with the Korean unescaped and the option markup Gson-escaped (\u003c ...), and each list
 * is followed by exactly the key the task looks for:
 *   sidos     "대지역목록":"…","모바일데이터총건수"       (end = marker - 2)
 *   sigungus  "중지역목록":"…","대지역코드":"41","중지역검색결과건수"  (end = marker - 15: the closing quote
 *             and exactly 14 characters in between)
 *   dongs     "소지역목록":"…","ARRAY수1"
 *   complexes "단지목록":"…","소지역검색결과"
 *   prices    "ARRAY수_단지시세":[…],"물건유형구분"        (the array straight after the colon; no apostrophes)
 * Option codes are 6 characters, complex codes 9.
 */
final class KbSite
{
	/** Complex kinds the price look-up lists: apartments and officetels. */
	private static final String PRICED_KINDS = "AD";

	private KbSite()
	{
	}

	static Resp handle(Main main, Req req)
	{
		if (!req.path.equals("/quics"))
		{
			return Resp.notFound(req);
		}
		Map<String, String> q = req.query(StandardCharsets.UTF_8);
		String page = Main.nz(q.get("page"));
		String sidoName = Main.nz(q.get("대지역명"));
		String sigunguName = Main.nz(q.get("중지역명"));
		String dongName = Main.nz(q.get("소지역명"));
		Region sido = main.data.sidoByName(sidoName);
		Region sigungu = DataSet.childByName(sido, sigunguName);
		Region dong = DataSet.childByName(sigungu, dongName);

		if (page.equals("B026375"))
		{
			if (sidoName.equals(""))
			{
				return answer("{\"대지역목록\":\"" + options(main.data.sidos) + "\",\"모바일데이터총건수\":" + main.data.sidos.size() + "}");
			}
			if (sigunguName.equals(""))
			{
				List<Region> list = sido == null ? new ArrayList<Region>() : sido.children;
				String sidoCode = sido == null ? "00" : sido.code;
				return answer("{\"중지역목록\":\"" + options(list) + "\",\"대지역코드\":\"" + sidoCode + "\",\"중지역검색결과건수\":"
						+ list.size() + "}");
			}
			if (dongName.equals(""))
			{
				List<Region> list = sigungu == null ? new ArrayList<Region>() : sigungu.children;
				return answer("{\"소지역목록\":\"" + options(list) + "\",\"ARRAY수1\":" + list.size() + "}");
			}
			if (!q.containsKey("물건식별자"))
			{
				return page(main, sidoName + " " + sigunguName + " " + dongName, dong);
			}
			StringBuilder opts = new StringBuilder();
			int count = 0;
			if (dong != null)
			{
				for (Complex c : main.data.complexesIn(dong))
				{
					if (PRICED_KINDS.indexOf(c.kind) >= 0)
					{
						opts.append(option(c.kbId(), c.name));
						count++;
					}
				}
			}
			return answer("{\"단지목록\":\"" + opts + "\",\"소지역검색결과\":\"" + count + "\"}");
		}
		if (page.equals("B027118"))
		{
			return prices(main, Main.nz(q.get("물건식별자")), dong);
		}
		// Other pages are web pages the app only opens.
		return Resp.html("<html><head><meta charset=\"utf-8\"><title>KB부동산 시세</title></head><body><h1>KB부동산 시세</h1>"
				+ "<p>시세 조회 화면입니다.</p></body></html>\n");
	}

	private static Resp answer(String text)
	{
		return Resp.text(200, Main.UTF8_JSON, text);
	}

	private static String options(List<Region> regions)
	{
		StringBuilder sb = new StringBuilder();
		for (Region r : regions)
		{
			sb.append(option(r.kbCode(), r.name));
		}
		return sb.toString();
	}

	/** One option as Gson writes it inside a JSON string. */
	private static String option(String code, String name)
	{
		return "\\u003coption value\\u003d\\\"" + code + "\\\"\\u003e" + name + "\\u003c/option\\u003e";
	}

	/** B027118: the prices of each area type of the complex; the dong, when sent, must be the complex's. */
	private static Resp prices(Main main, String id, Region dong)
	{
		Complex complex = null;
		for (Complex c : main.data.complexes)
		{
			if (c.kbId().equals(id) && (dong == null || c.dong == dong) && PRICED_KINDS.indexOf(c.kind) >= 0)
			{
				complex = c;
			}
		}
		List<Map<String, Object>> rows = complex == null ? new ArrayList<Map<String, Object>>() : rows(complex);
		String kind = complex == null ? "" : complex.kind.equals("D") ? "02" : "01";
		String name = complex == null ? "" : complex.name;
		return answer("{\"ARRAY수_단지시세\":" + Json.write(rows) + ",\"물건유형구분\":\"" + kind + "\",\"단지명\":\"" + name + "\"}");
	}

	/**
	 * The app's "KB 시세" link (B026375 with a 소지역명 and no 물건식별자 at all): the region asked for and its
	 * complexes, each with the KB prices of its area types (in 만원), as a web page.
	 */
	private static Resp page(Main main, String region, Region dong)
	{
		StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>KB부동산 시세</title></head><body><h1>")
				.append(region).append("</h1>\n");
		for (Complex c : dong == null ? new ArrayList<Complex>() : main.data.complexesIn(dong))
		{
			if (PRICED_KINDS.indexOf(c.kind) < 0)
			{
				continue;
			}
			sb.append("<h2>").append(c.name).append("</h2>\n<table>\n");
			List<Map<String, Object>> rows = rows(c);
			for (int i = 0; i < rows.size(); i++)
			{
				if (i == 0)
				{
					sb.append("<tr><th>").append(String.join("</th><th>", rows.get(0).keySet())).append("</th></tr>\n");
				}
				sb.append("<tr>");
				for (Object cell : rows.get(i).values())
				{
					sb.append("<td>").append(cell).append("</td>");
				}
				sb.append("</tr>\n");
			}
			sb.append("</table>\n");
		}
		return Resp.html(sb.append("</body></html>\n").toString());
	}

	/** The KB prices of each area type of the complex. */
	private static List<Map<String, Object>> rows(Complex complex)
	{
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (AreaType t : complex.types)
		{
			String saleLow = HfSite.price(t.saleLow, "KB");
			String saleHigh = HfSite.price(t.saleHigh, "KB");
			Map<String, Object> row = Json.obj();
			row.put("매매일반거래가", comma(HfSite.midpoint(saleLow, saleHigh)));
			row.put("공급면적", HfSite.area(t.supply));
			row.put("전용면적", HfSite.area(t.exclusive));
			row.put("주택형", Math.round(t.supply) + t.type);
			row.put("매매하한가", comma(saleLow));
			row.put("매매상한가", comma(saleHigh));
			row.put("전세하한가", comma(HfSite.price(t.rentLow, "KB")));
			row.put("전세상한가", comma(HfSite.price(t.rentHigh, "KB")));
			rows.add(row);
		}
		return rows;
	}

	/** "125000" gives "125,000"; "-" stays. */
	static String comma(String digits)
	{
		if (!digits.matches("\\d+"))
		{
			return digits;
		}
		return String.format(java.util.Locale.ROOT, "%,d", Long.parseLong(digits));
	}
}
