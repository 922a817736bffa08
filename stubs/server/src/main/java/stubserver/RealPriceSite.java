// Part of the replacement server (see Main.java), standing in for the real transaction price sites (rt.molit.go.kr, rtmobile.molit.go.kr).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import stubserver.DataSet.Building;
import stubserver.DataSet.Complex;
import stubserver.DataSet.Deal;
import stubserver.DataSet.Region;
import stubserver.Main.Req;
import stubserver.Main.Resp;

/**
 * rt.molit.go.kr and rtmobile.molit.go.kr, the real transaction prices (RealPrice_SigunguTask,
 * _ChosungTask, _Gu_DongTask, _HouseTask, _AreaTask). The tasks read the answer
 * with the platform charset (UTF-8 on Android), so it is UTF-8 JSON.
 *
 * Types (srhThingSecd): A apartment, B multiplex, C single and multi-family house, D officetel,
 * E presale right, G land. Amounts are in 10,000 won with thousands commas; cntrctMm is a two-digit
 * month that must parse as an int.
 */
final class RealPriceSite
{
	/** The 19 initial consonants of a syllable, each as its plain consonant (ㄲ as ㄱ ...). */
	private static final String CHOSUNG_TO_BASIC = "ㄱㄱㄴㄷㄷㄹㅁㅂㅂㅅㅅㅇㅈㅈㅊㅋㅌㅍㅎ";
	private static final String BASIC_CHOSUNG = "ㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎ";

	private RealPriceSite()
	{
	}

	static Resp handle(Main main, Req req)
	{
		if (req.host.equals("rtmobile.molit.go.kr"))
		{
			if (!req.path.equals("/mobile.do"))
			{
				return Resp.notFound(req);
			}
			Map<String, String> q = req.query(StandardCharsets.UTF_8);
			String cmd = Main.nz(q.get("cmd"));
			if (cmd.equals("searchChosung"))
			{
				return chosung(main, q);
			}
			return Resp.json(Json.obj("moctJsonList", Json.list()));
		}
		Map<String, String> form = req.form(StandardCharsets.UTF_8);
		if (req.path.equals("/cmm/signguList.do"))
		{
			return Resp.json(Json.obj("signguList", codeList(main.data.regions.get(Main.nz(form.get("code"))), 1)));
		}
		if (req.path.equals("/cmm/emdList.do"))
		{
			return Resp.json(Json.obj("emdList", codeList(main.data.regions.get(Main.nz(form.get("code"))), 2)));
		}
		if (req.path.equals("/pt/gis/ptDanjiList.do"))
		{
			return complexList(main, form);
		}
		if (req.path.equals("/pt/gis/ptDtl.do"))
		{
			return deals(main, form);
		}
		return Resp.notFound(req);
	}

	/** The children of a sido (level 1) or sigungu (level 2) as {code, codeNm}. */
	private static List<Object> codeList(Region parent, int level)
	{
		List<Object> list = Json.list();
		if (parent != null && parent.level == level)
		{
			for (Region r : parent.children)
			{
				list.add(Json.obj("code", r.code, "codeNm", r.name));
			}
		}
		return list;
	}

	/**
	 * The initial consonants of the road names (gubunCode2 road) or dong names (land) of the sigungu
	 * gugunCode, as {chosung, chosung_cd}; a doubled consonant counts as its plain one.
	 */
	private static Resp chosung(Main main, Map<String, String> q)
	{
		Region sigungu = main.data.regions.get(Main.nz(q.get("gugunCode")));
		boolean road = Main.nz(q.get("gubunCode2")).equalsIgnoreCase("road");
		TreeSet<Integer> codes = new TreeSet<Integer>();
		if (sigungu != null && sigungu.level == 2)
		{
			if (road)
			{
				for (Building b : main.data.buildings)
				{
					if (b.sigungu == sigungu)
					{
						codes.add(Integer.valueOf(chosungCode(b.road)));
					}
				}
			}
			else
			{
				for (Region dong : sigungu.children)
				{
					codes.add(Integer.valueOf(chosungCode(dong.name)));
				}
			}
		}
		codes.remove(Integer.valueOf(0));
		List<Object> list = Json.list();
		for (Integer code : codes)
		{
			list.add(Json.obj("chosung", String.valueOf(BASIC_CHOSUNG.charAt(code.intValue() - 1)), "chosung_cd", String.valueOf(code)));
		}
		return Resp.json(Json.obj("moctJsonList", list));
	}

	/** 1 (ㄱ) to 14 (ㅎ) for the first letter of the name, 0 when it is not a Hangul syllable. */
	private static int chosungCode(String name)
	{
		char c = name.charAt(0);
		if (c < 0xAC00 || c > 0xD7A3)
		{
			return 0;
		}
		return BASIC_CHOSUNG.indexOf(CHOSUNG_TO_BASIC.charAt((c - 0xAC00) / 588)) + 1;
	}

	/**
	 * ptDanjiList: the complexes of type srhThingSecd in the dong srhLedCd that had deals in srhYear
	 * (every year when it is empty), optionally those whose name holds srhBldgNm. A complex without a
	 * name sends "" and the task shows roadNm.
	 */
	private static Resp complexList(Main main, Map<String, String> form)
	{
		String kind = Main.nz(form.get("srhThingSecd"));
		String year = Main.nz(form.get("srhYear"));
		Region dong = main.data.regions.get(Main.nz(form.get("srhLedCd")));
		String nameFilter = Main.nz(form.get("srhBldgNm"));
		List<Object> list = Json.list();
		if (dong != null)
		{
			for (Complex c : main.data.complexesIn(dong))
			{
				if (!c.kind.equals(kind) || !c.name.contains(nameFilter))
				{
					continue;
				}
				boolean dealt = year.equals("");
				for (Deal d : main.data.deals)
				{
					if (d.kind.equals(c.kind) && d.ref.equals(String.valueOf(c.seq)) && String.valueOf(d.year).equals(year))
					{
						dealt = true;
					}
				}
				if (dealt)
				{
					list.add(Json.obj("aprpnHsmpNm", c.name, "aprpnHsmpCode", c.rtCode(), "roadNm", c.road, "ledCd", dong.code));
				}
			}
		}
		return Resp.json(Json.obj("danjiList", list));
	}

	/**
	 * ptDtl: the deals of type srhThingSecd and deal kind srhDelngSecd (1 sale, 2 lease) in dtlYear, for
	 * the complex srhAprpnHsmpCode, or for types C and G the dong srhLedCd; dtlMon and dtlArea narrow them
	 * when sent. Latest month first, so the app's month dividers group them.
	 */
	private static Resp deals(Main main, Map<String, String> form)
	{
		String kind = Main.nz(form.get("srhThingSecd"));
		String dealKind = Main.nz(form.get("srhDelngSecd"));
		String year = Main.nz(form.get("dtlYear"));
		String month = Main.nz(form.get("dtlMon"));
		String area = Main.nz(form.get("dtlArea"));
		String code = Main.nz(form.get("srhAprpnHsmpCode"));
		String dongCode = Main.nz(form.get("srhLedCd"));

		String ref = null;
		if (kind.equals("C") || kind.equals("G"))
		{
			ref = dongCode;
		}
		else
		{
			for (Complex c : main.data.complexes)
			{
				if (c.rtCode().equals(code) && (dongCode.equals("") || c.dong.code.equals(dongCode)))
				{
					ref = String.valueOf(c.seq);
				}
			}
		}

		List<Deal> found = new ArrayList<Deal>();
		for (Deal d : main.data.deals)
		{
			if (ref != null && d.kind.equals(kind) && d.ref.equals(ref) && String.valueOf(d.deal).equals(dealKind)
					&& (year.equals("") || String.valueOf(d.year).equals(year))
					&& (month.equals("") || month.matches("\\d+") && Integer.parseInt(month) == d.month)
					&& (area.equals("") || area.equals(d.area)))
			{
				found.add(d);
			}
		}
		Collections.sort(found, new Comparator<Deal>()
		{
			@Override
			public int compare(Deal a, Deal b)
			{
				if (a.month != b.month)
				{
					return b.month - a.month;
				}
				return b.day - a.day;
			}
		});

		List<Object> list = Json.list();
		for (Deal d : found)
		{
			Map<String, Object> row = Json.obj();
			row.put("cntrctYear", String.valueOf(d.year));
			row.put("cntrctMm", String.format(java.util.Locale.ROOT, "%02d", d.month));
			row.put("cntrctDd", String.valueOf(d.day));
			if (kind.equals("G"))
			{
				row.put("plotAr", Double.valueOf(d.plot));
				row.put("ladLwcrLndcgrCode", d.landCategory);
				row.put("ladSpfcCode", d.zoning);
				row.put("qotaSecd", d.share);
			}
			else
			{
				row.put("prvuseAr", Double.valueOf(d.area));
			}
			row.put("floorCo", d.floor);
			if (d.deal == 1)
			{
				row.put("thingAmount", KbSite.comma(d.amount));
			}
			else
			{
				row.put("grntyAmount", KbSite.comma(d.deposit));
				row.put("mtRentChrge", KbSite.comma(d.monthly));
			}
			list.add(row);
		}
		return Resp.json(Json.obj("danjiList", list));
	}
}
