// Part of the replacement server (see Main.java), standing in for the KAB house-price site (www.hf.go.kr).
package stubserver;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.DataSet.AreaType;
import stubserver.DataSet.Complex;
import stubserver.DataSet.Region;
import stubserver.Main.Req;
import stubserver.Main.Resp;

/**
 * www.hf.go.kr, the KAB house price look-up (HousePrice_SidoTask, _SigunguTask, _Gu_DongTask, _DongTask,
 * _HouseTask, _ResultTask). The forms arrive EUC-KR-encoded; the answers are UTF-8 with the charset in the
 * Content-Type.
 *
 * The region lists are script lines `new Option("NAME","CODE",false);` that the tasks cut by offsets:
 * they skip the first Option (a placeholder is sent) and their last pass re-reads from character 11,
 * which is dropped only when its first comma-field holds "parentAddrSet", so every list starts with
 * exactly `<script>// parentAddrSet`. A gu list, and only a gu list, contains the word "PguAddr".
 */
final class HfSite
{
	private static final Charset EUC_KR = Charset.forName("EUC-KR");
	/** Complex kinds the price look-up lists: apartments and officetels. */
	private static final String PRICED_KINDS = "AD";

	private HfSite()
	{
	}

	static Resp handle(Main main, Req req)
	{
		if (req.path.equals("/Conslt31Servlet"))
		{
			Map<String, String> form = req.form(EUC_KR);
			String status = Main.nz(form.get("Pstatus"));
			if (req.method.equals("GET") || status.equals(""))
			{
				return sidoPage(main);
			}
			return regionList(main, form, status);
		}
		if (req.path.equals("/jsp/loan/common/conslt31Iframe2.jsp"))
		{
			Map<String, String> form = req.form(EUC_KR);
			if (Main.nz(form.get("key")).equals("") && Main.nz(form.get("damhapYn")).equals(""))
			{
				return houseList(main, form);
			}
			return result(main, form);
		}
		return Resp.notFound(req);
	}

	/** GET /Conslt31Servlet?view=pre: the page whose select PsidoAddr lists the sidos after a placeholder. */
	private static Resp sidoPage(Main main)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<html><head><meta charset=\"utf-8\"><title>주택가격 조회</title></head><body>\n");
		sb.append("<form name=\"frm\" method=\"post\" action=\"/Conslt31Servlet\">\n");
		sb.append("<select id=\"PsidoAddr\" name=\"PsidoAddr\"><option value=\"\">시도 선택</option>");
		for (Region sido : main.data.sidos)
		{
			sb.append("<option value=\"").append(sido.name).append("\">").append(sido.name).append("</option>");
		}
		sb.append("</select>\n<select id=\"PsigunguAddr\" name=\"PsigunguAddr\"><option value=\"\">시군구 선택</option></select>\n");
		sb.append("</form></body></html>\n");
		return Resp.html(sb.toString());
	}

	/**
	 * Pstatus=1: the sigungus of PsidoAddr. Pstatus=2: the gus of PsigunguAddr when it is a city with gus,
	 * else its dongs. Pstatus=3: the dongs of PguAddr in PsigunguAddr.
	 */
	private static Resp regionList(Main main, Map<String, String> form, String status)
	{
		Region sido = main.data.sidoByName(Main.nz(form.get("PsidoAddr")));
		String sigungu = Main.nz(form.get("PsigunguAddr"));
		List<String[]> options = new ArrayList<String[]>();
		String target;
		String placeholder;
		if (status.equals("1"))
		{
			target = "PsigunguAddr";
			placeholder = "시군구 선택";
			if (sido != null)
			{
				List<String> seen = new ArrayList<String>();
				for (Region r : sido.children)
				{
					if (!seen.contains(r.hfSigungu()))
					{
						seen.add(r.hfSigungu());
						String code = r.hfGu().equals("") ? r.code : r.code.substring(0, 4) + "0";
						options.add(new String[] { r.hfSigungu(), "sigungu:" + code });
					}
				}
			}
		}
		else if (status.equals("2") && hasGus(sido, sigungu))
		{
			target = "PguAddr";
			placeholder = "구 선택";
			for (Region r : sido.children)
			{
				if (r.hfSigungu().equals(sigungu) && !r.hfGu().equals(""))
				{
					options.add(new String[] { r.hfGu(), "gu:" + r.code });
				}
			}
		}
		else
		{
			target = "PdongAddr";
			placeholder = "동 선택";
			Region area = null;
			if (sido != null)
			{
				String gu = status.equals("3") ? Main.nz(form.get("PguAddr")) : "";
				for (Region r : sido.children)
				{
					boolean whole = r.name.equals(sigungu) && gu.equals("");
					if (whole || r.hfSigungu().equals(sigungu) && r.hfGu().equals(gu))
					{
						area = r;
					}
				}
			}
			if (area != null)
			{
				for (Region dong : area.children)
				{
					options.add(new String[] { dong.name, "dong:" + dong.code });
				}
			}
		}

		StringBuilder sb = new StringBuilder();
		sb.append("<script>// parentAddrSet\n");
		sb.append("var target = parent.document.frm.").append(target).append(";\n");
		sb.append("target.options.length = 0;\n");
		sb.append("target.options[0] = new Option(\"").append(placeholder).append("\",\"\",false);\n");
		for (int i = 0; i < options.size(); i++)
		{
			sb.append("target.options[").append(i + 1).append("] = new Option(\"").append(options.get(i)[0])
					.append("\",\"").append(options.get(i)[1]).append("\",false);\n");
		}
		sb.append("</script>\n");
		return Resp.html(sb.toString());
	}

	private static boolean hasGus(Region sido, String sigungu)
	{
		if (sido == null)
		{
			return false;
		}
		for (Region r : sido.children)
		{
			if (r.hfSigungu().equals(sigungu) && !r.hfGu().equals(""))
			{
				return true;
			}
		}
		return false;
	}

	/** The dong of the house forms: bjCd, else the part of PdongAddr after ':'. */
	private static Region dongOf(Main main, Map<String, String> form)
	{
		String code = Main.nz(form.get("bjCd"));
		if (code.equals(""))
		{
			String dong = Main.nz(form.get("PdongAddr"));
			code = dong.substring(dong.indexOf(':') + 1);
		}
		Region r = main.data.regions.get(code);
		return r != null && r.level == 3 ? r : null;
	}

	/**
	 * The apartments of the dong, as the anchors of the first class="apt" element. The task cuts each
	 * onClick from character 9 (so the function name has 8 characters) to just before ");return".
	 */
	private static Resp houseList(Main main, Map<String, String> form)
	{
		Region dong = dongOf(main, form);
		StringBuilder sb = new StringBuilder();
		sb.append("<html><head><meta charset=\"utf-8\"></head><body>\n<ul class=\"apt\">\n");
		if (dong != null)
		{
			for (Complex c : main.data.complexesIn(dong))
			{
				if (PRICED_KINDS.indexOf(c.kind) >= 0)
				{
					sb.append("<li><a href=\"#\" onClick=\"fnAptSel('").append(c.name).append("','").append(c.hfId())
							.append("');return false;\">").append(c.name).append("</a></li>\n");
				}
			}
		}
		sb.append("</ul>\n</body></html>\n");
		return Resp.html(sb.toString());
	}

	/**
	 * The prices of the complex damhapYn (or named key) in the dong: the first class="consult" table, two
	 * header rows, then one row per area type. The task reads td[0]'s onClick arguments [2] (the common
	 * price) and [8] (the pyeong) and the cells 1-7. Prices are plain digits in 10,000 won, or "-".
	 * siseType KB gives the KB figures (3 % above KAB's).
	 */
	private static Resp result(Main main, Map<String, String> form)
	{
		Region dong = dongOf(main, form);
		String id = Main.nz(form.get("damhapYn"));
		String name = Main.nz(form.get("key"));
		String siseType = Main.nz(form.get("siseType")).equals("KB") ? "KB" : "KAB";
		Complex complex = null;
		for (Complex c : main.data.complexes)
		{
			boolean inDong = dong == null || c.dong == dong;
			boolean match = id.equals("") ? c.name.equals(name) : c.hfId().equals(id);
			if (inDong && match && PRICED_KINDS.indexOf(c.kind) >= 0)
			{
				complex = c;
			}
		}

		StringBuilder sb = new StringBuilder();
		sb.append("<html><head><meta charset=\"utf-8\"></head><body>\n<table class=\"consult\">\n");
		sb.append("<tr><th rowspan=\"2\">단지명</th><th rowspan=\"2\">공급면적(㎡)</th><th rowspan=\"2\">전용면적(㎡)</th>"
				+ "<th rowspan=\"2\">타입</th><th colspan=\"2\">매매가(만원)</th><th colspan=\"2\">전세가(만원)</th></tr>\n");
		sb.append("<tr><th>하한가</th><th>상한가</th><th>하한가</th><th>상한가</th></tr>\n");
		if (complex != null)
		{
			int row = 0;
			for (AreaType t : complex.types)
			{
				row++;
				String saleLow = price(t.saleLow, siseType);
				String saleHigh = price(t.saleHigh, siseType);
				String common = midpoint(saleLow, saleHigh);
				long pyeong = Math.round(t.supply * 0.3025);
				sb.append("<tr><td><a href=\"#\" onClick=\"fnDetail('").append(complex.dong.code).append("','")
						.append(complex.hfId()).append("','").append(common).append("','").append(siseType).append("','")
						.append(area(t.supply)).append("','").append(area(t.exclusive)).append("','")
						.append(t.type.equals("") ? "-" : t.type).append("','").append(row).append("','").append(pyeong)
						.append("');return false;\">").append(complex.name).append("</a></td>");
				sb.append("<td>").append(area(t.supply)).append("</td>");
				sb.append("<td>").append(area(t.exclusive)).append("</td>");
				sb.append("<td>").append(t.type.equals("") ? "-" : t.type).append("</td>");
				sb.append("<td>").append(saleLow).append("</td>");
				sb.append("<td>").append(saleHigh).append("</td>");
				sb.append("<td>").append(price(t.rentLow, siseType)).append("</td>");
				sb.append("<td>").append(price(t.rentHigh, siseType)).append("</td></tr>\n");
			}
		}
		sb.append("</table>\n</body></html>\n");
		return Resp.html(sb.toString());
	}

	/** A price of the data set for the site asked: KAB as it is, KB 3 % higher, to 100 (10,000 won). */
	static String price(String value, String siseType)
	{
		if (!value.matches("\\d+"))
		{
			return "-";
		}
		long v = Long.parseLong(value);
		if (siseType.equals("KB"))
		{
			v = Math.round(v * 1.03 / 100) * 100;
		}
		return String.valueOf(v);
	}

	static String midpoint(String low, String high)
	{
		if (!low.matches("\\d+") || !high.matches("\\d+"))
		{
			return "-";
		}
		return String.valueOf((Long.parseLong(low) + Long.parseLong(high)) / 2);
	}

	static String area(double value)
	{
		return String.format(Locale.ROOT, "%.2f", value);
	}
}
