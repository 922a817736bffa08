// Part of the replacement server (see Main.java), standing in for the data set the replacement server answers from (src/main/resources/stubserver).
package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The data set the server answers from, read from the tab-separated files in
 * src/main/resources/stubserver/ (each file says what its columns are). Regions, complexes, deals and
 * roads never change; the members, devices, visits and uploads start from the files and change in
 * memory as the app joins, logs in, updates and saves.
 */
final class DataSet
{
	static final class Region
	{
		String code;
		String name;
		int level;
		Region parent;
		List<Region> children = new ArrayList<Region>();

		/** "경기도 성남시 분당구 백현동". */
		String fullName()
		{
			return parent == null ? name : parent.fullName() + " " + name;
		}

		/** The 10-digit code of the member API. */
		String adminCode()
		{
			StringBuilder sb = new StringBuilder(code);
			while (sb.length() < 10)
			{
				sb.append('0');
			}
			return sb.toString();
		}

		/** The KB code: 6 characters at every level. */
		String kbCode()
		{
			if (level == 1)
			{
				return code + "0000";
			}
			if (level == 2)
			{
				return code + "0";
			}
			return parent.code + (parent.children.indexOf(this) + 1);
		}

		/** The hf site's sigungu: the city of "성남시 분당구", else the whole name. */
		String hfSigungu()
		{
			int space = name.indexOf(' ');
			return space < 0 ? name : name.substring(0, space);
		}

		/** The hf site's gu: "분당구" of "성남시 분당구", else "". */
		String hfGu()
		{
			int space = name.indexOf(' ');
			return space < 0 ? "" : name.substring(space + 1);
		}
	}

	static final class AreaType
	{
		double supply;
		double exclusive;
		String type;
		String saleLow;
		String saleHigh;
		String rentLow;
		String rentHigh;
	}

	static final class Complex
	{
		int seq;
		Region dong;
		String kind;
		String name;
		String road;
		List<AreaType> types = new ArrayList<AreaType>();

		String hfId()
		{
			return String.format(Locale.ROOT, "H%04d", seq);
		}

		String kbId()
		{
			return String.format(Locale.ROOT, "KB%07d", seq);
		}

		String rtCode()
		{
			return kind + String.format(Locale.ROOT, "%08d", seq);
		}
	}

	static final class Deal
	{
		String kind;
		String ref;
		int year;
		int month;
		int day;
		int deal;
		String area;
		String floor;
		String amount;
		String deposit;
		String monthly;
		String plot;
		String landCategory;
		String zoning;
		String share;
	}

	static final class Building
	{
		Region sigungu;
		Region dong;
		String road;
		int number;
		int lot;
		String zip;
		double x;
		double y;
		String name = "";
		String detail = "";

		String roadAddress()
		{
			String extra = name.equals("") ? dong.name : dong.name + ", " + name;
			return sigungu.fullName() + " " + road + " " + number + " (" + extra + ")";
		}

		String lotAddress()
		{
			return dong.fullName() + " " + lot;
		}
	}

	final Map<String, Region> regions = new LinkedHashMap<String, Region>();
	final List<Region> sidos = new ArrayList<Region>();
	final List<Complex> complexes = new ArrayList<Complex>();
	final List<Deal> deals = new ArrayList<Deal>();
	final List<Building> buildings = new ArrayList<Building>();
	/** Server options in file order: key to {type, value}. */
	final Map<String, String[]> options = new LinkedHashMap<String, String[]>();
	final List<String[]> banners = new ArrayList<String[]>();
	final List<String[]> updateNotes = new ArrayList<String[]>();
	final List<Map<String, Object>> categories = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> menus = new ArrayList<Map<String, Object>>();

	// Member state, changed by the member API. Guarded by this DataSet.
	final List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> devices = new ArrayList<Map<String, Object>>();
	final List<Long> visits = new ArrayList<Long>();
	final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
	long nextUserId;

	DataSet()
	{
		try
		{
			loadRegions();
			loadComplexes();
			loadDeals();
			loadRoads();
			for (String[] f : read("options.tsv"))
			{
				options.put(f[0], new String[] { f[1], f.length > 2 ? f[2] : "" });
			}
			banners.addAll(read("banners.tsv"));
			updateNotes.addAll(read("update_info.tsv"));
			for (String[] f : read("categories.tsv"))
			{
				categories.add(Json.obj("id", Long.valueOf(f[0]), "parent_id", Long.valueOf(f[1]),
						"category_nm", f[3], "img_cnt", Integer.valueOf(f[4]), "order_by", Integer.valueOf(f[2])));
			}
			for (String[] f : read("menus.tsv"))
			{
				menus.add(Json.obj("id", Long.valueOf(f[0]), "parent_id", Long.valueOf(f[1]),
						"menu_type", Integer.valueOf(f[2]), "menu_nm", f[3]));
			}
			loadMembers();
		} catch (IOException e)
		{
			throw new IllegalStateException("the server's data set could not be read", e);
		}
	}

	// ------------------------------------------------------------------ loading

	static List<String[]> read(String file) throws IOException
	{
		InputStream in = DataSet.class.getResourceAsStream("/stubserver/" + file);
		if (in == null)
		{
			throw new IOException("missing resource stubserver/" + file);
		}
		List<String[]> rows = new ArrayList<String[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				if (line.startsWith("#") || line.trim().equals(""))
				{
					continue;
				}
				rows.add(line.split("\t", -1));
			}
		} finally
		{
			reader.close();
		}
		return rows;
	}

	private void loadRegions() throws IOException
	{
		for (String[] f : read("regions.tsv"))
		{
			Region r = new Region();
			r.code = f[0];
			r.name = f[1];
			r.level = r.code.length() == 2 ? 1 : r.code.length() == 5 ? 2 : 3;
			if (r.level == 1)
			{
				sidos.add(r);
			}
			else
			{
				r.parent = regions.get(r.code.substring(0, r.level == 2 ? 2 : 5));
				r.parent.children.add(r);
			}
			regions.put(r.code, r);
		}
	}

	private void loadComplexes() throws IOException
	{
		Complex current = null;
		for (String[] f : read("complexes.tsv"))
		{
			if (f[0].equals("C"))
			{
				current = new Complex();
				current.seq = Integer.parseInt(f[1]);
				current.dong = regions.get(f[2]);
				current.kind = f[3];
				current.name = f[4];
				current.road = f[5];
				complexes.add(current);
			}
			else
			{
				AreaType t = new AreaType();
				t.supply = Double.parseDouble(f[1]);
				t.exclusive = Double.parseDouble(f[2]);
				t.type = f[3].equals("-") ? "" : f[3];
				t.saleLow = f[4];
				t.saleHigh = f[5];
				t.rentLow = f[6];
				t.rentHigh = f[7];
				current.types.add(t);
			}
		}
	}

	private void loadDeals() throws IOException
	{
		Calendar now = Calendar.getInstance();
		int thisYear = now.get(Calendar.YEAR);
		int thisMonth = now.get(Calendar.MONTH) + 1;
		for (String[] f : read("deals.tsv"))
		{
			Deal d = new Deal();
			d.kind = f[0];
			d.ref = f[1];
			int offset = Integer.parseInt(f[2]);
			d.year = thisYear - offset;
			d.month = Integer.parseInt(f[3]);
			if (offset == 0)
			{
				// This year's deals fall in the months that have passed.
				d.month = (d.month - 1) % thisMonth + 1;
			}
			d.day = Integer.parseInt(f[4]);
			d.deal = Integer.parseInt(f[5]);
			d.area = f[6];
			d.floor = f[7];
			d.amount = f[8];
			d.deposit = f[9];
			d.monthly = f[10];
			d.plot = f[11];
			d.landCategory = f[12];
			d.zoning = f[13];
			d.share = f[14];
			deals.add(d);
		}
	}

	private void loadRoads() throws IOException
	{
		for (String[] f : read("roads.tsv"))
		{
			Region sigungu = regions.get(f[1]);
			if (f[0].equals("R"))
			{
				Region dong = null;
				for (Region r : sigungu.children)
				{
					if (r.name.equals(f[3]))
					{
						dong = r;
					}
				}
				int first = Integer.parseInt(f[4]);
				int last = Integer.parseInt(f[5]);
				int step = Integer.parseInt(f[6]);
				for (int n = first, i = 0; n <= last; n += step, i++)
				{
					Building b = new Building();
					b.sigungu = sigungu;
					b.dong = dong;
					b.road = f[2];
					b.number = n;
					b.lot = Integer.parseInt(f[7]) + i;
					b.zip = f[8];
					b.x = Math.round((Double.parseDouble(f[9]) + i * 0.0003) * 1e6) / 1e6;
					b.y = Math.round((Double.parseDouble(f[10]) + i * 0.0001) * 1e6) / 1e6;
					buildings.add(b);
				}
			}
			else
			{
				for (Building b : buildings)
				{
					if (b.sigungu == sigungu && b.road.equals(f[2]) && b.number == Integer.parseInt(f[3]))
					{
						b.name = f[4];
						b.detail = f[5];
					}
				}
			}
		}
	}

	private void loadMembers() throws IOException
	{
		long day = 24L * 60 * 60 * 1000;
		long now = System.currentTimeMillis();
		for (String[] f : read("users.tsv"))
		{
			Map<String, Object> u = Members.newUser(Long.parseLong(f[0]));
			u.put("userId", f[1]);
			u.put("user_pw", md5(f[2]));
			u.put("user_nm", f[3]);
			u.put("phone", f[4]);
			u.put("store_nm", f[5]);
			u.put("spot_nm", f[6]);
			u.put("store_phone", f[7]);
			u.put("category_id", Long.valueOf(f[8]));
			u.put("address_code", f[9]);
			u.put("address_details", f[10]);
			u.put("latitude", Double.valueOf(f[11]));
			u.put("longitude", Double.valueOf(f[12]));
			u.put("user_st", f[13]);
			u.put("user_gb", Integer.valueOf(f[14]));
			u.put("payment_gb", Integer.valueOf(f[15]));
			u.put("intro_msg", f[16]);
			u.put("created_time", Long.valueOf(now - Long.parseLong(f[17]) * day));
			Members.fillNames(this, u);
			users.add(u);
			nextUserId = Math.max(nextUserId, Long.parseLong(f[0]) + 1);
		}
		for (String[] f : read("visits.tsv"))
		{
			int count = Integer.parseInt(f[1]);
			for (int i = 0; i < count; i++)
			{
				visits.add(Long.valueOf(now - Long.parseLong(f[0]) * day - i * 1000L));
			}
		}
		Collections.sort(visits);
	}

	/** The app's own hash (util/EncryptUtil.getEncMD5): MD5 bytes as hex without zero padding. */
	static String md5(String text)
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest())
			{
				sb.append(Integer.toHexString(b & 0xFF));
			}
			return sb.toString();
		} catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	// ------------------------------------------------------------------ look-ups

	Region sidoByName(String name)
	{
		for (Region r : sidos)
		{
			if (r.name.equals(name))
			{
				return r;
			}
		}
		return null;
	}

	static Region childByName(Region parent, String name)
	{
		if (parent == null || name == null)
		{
			return null;
		}
		for (Region r : parent.children)
		{
			if (r.name.equals(name))
			{
				return r;
			}
		}
		return null;
	}

	List<Complex> complexesIn(Region dong)
	{
		List<Complex> list = new ArrayList<Complex>();
		for (Complex c : complexes)
		{
			if (c.dong == dong)
			{
				list.add(c);
			}
		}
		return list;
	}
}
