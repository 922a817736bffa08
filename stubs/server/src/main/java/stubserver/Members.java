// Part of the replacement server (see Main.java), standing in for the app's member API (R.string.base_url /mobile/...).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubserver.DataSet.Region;
import stubserver.Main.Req;
import stubserver.Main.Resp;

/**
 * The member API at R.string.base_url = "http://api-host.example%1$s", so its paths arrive as
 * /api-host.example/mobile/.... Form bodies are UTF-8; join.do and update.do are multipart. Every answer
 * is JSON with an array "list" (RequestResult {_STATUS "0" = success, _RESULT}, counts, or objects that
 * Gson maps by field name into model.User, Category, Menu and Address); join.do and update.do add
 * "result" with the member. Members are kept in memory; the uploads they send are served back under
 * /api-host.example/upload/.
 */
final class Members
{
	private static final Set<String> LONGS = new HashSet<String>(Arrays.asList("id", "user_category_id", "category_id",
			"parent_category_id", "parent_id", "sum_coin", "all_user_id", "created_time", "updated_time", "favorite_store_id",
			"favorite_user_id", "company_id"));
	private static final Set<String> INTS = new HashSet<String>(Arrays.asList("limit", "offset", "payment_gb", "user_gb",
			"like_cnt", "today_hit_cnt", "hit_cnt", "favorite_cnt", "level", "favorite_user_gb", "favoritestore_type",
			"favorite_type"));
	private static final Set<String> DOUBLES = new HashSet<String>(Arrays.asList("latitude", "longitude",
			"favorite_latitude", "favorite_longitude"));
	/** Fields the server keeps: a client cannot set them by join or update. */
	private static final Set<String> SERVER_FIELDS = new HashSet<String>(Arrays.asList("id", "user_st", "del_fl",
			"created_time", "updated_time", "device_id", "code_nm", "code_full_nm", "admin_address_nm", "category_nm",
			"parent_category_nm", "parent_category_id", "image_paths"));
	/** File parts stored in the member field of the same name; other file parts are added to image_paths. */
	private static final Set<String> IMAGE_FIELDS = new HashSet<String>(Arrays.asList("business_img", "business_img_2",
			"profile_img", "bg_img", "store_img"));

	private Members()
	{
	}

	static Resp handle(Main main, Req req)
	{
		DataSet data = main.data;
		if (req.path.startsWith("/upload/"))
		{
			byte[] file;
			synchronized (data)
			{
				file = data.uploads.get(req.path.substring(1));
			}
			return file == null ? Resp.notFound(req) : Resp.bytes(200, contentType(req.path), file);
		}
		synchronized (data)
		{
			String p = req.path;
			if (p.equals("/mobile/user/join.do") || p.equals("/mobile/user/update.do"))
			{
				return save(main, req, p.endsWith("join.do"));
			}
			Map<String, String> form = req.form(StandardCharsets.UTF_8);
			if (p.equals("/mobile/device/save.do"))
			{
				return saveDevice(data, form);
			}
			if (p.equals("/mobile/userEnterHistory/save.do"))
			{
				if (Main.nz(form.get("device_id")).equals(""))
				{
					return results(status("1", "device_id가 없습니다."));
				}
				data.visits.add(Long.valueOf(System.currentTimeMillis()));
				return results(status("0", String.valueOf(data.visits.size())));
			}
			if (p.equals("/mobile/userEnterHistory/searchCount.do"))
			{
				return results(Json.obj("count", Long.valueOf(data.visits.size())));
			}
			if (p.equals("/mobile/userEnterHistory/searchCountToday.do"))
			{
				Calendar midnight = Calendar.getInstance();
				midnight.set(Calendar.HOUR_OF_DAY, 0);
				midnight.set(Calendar.MINUTE, 0);
				midnight.set(Calendar.SECOND, 0);
				midnight.set(Calendar.MILLISECOND, 0);
				long today = 0;
				for (Long t : data.visits)
				{
					if (t.longValue() >= midnight.getTimeInMillis())
					{
						today++;
					}
				}
				return results(Json.obj("count", Long.valueOf(today)));
			}
			if (p.equals("/mobile/user/loginNonmember.do"))
			{
				return loginNonmember(data, Main.nz(form.get("device_id")));
			}
			if (p.equals("/mobile/user/login.do"))
			{
				return login(data, Main.nz(form.get("userid")), Main.nz(form.get("password")));
			}
			if (p.equals("/mobile/user/search.do"))
			{
				return Resp.json(Json.obj("list", search(data, form)));
			}
			if (p.equals("/mobile/menu/search.do"))
			{
				return Resp.json(Json.obj("list", menus(data)));
			}
			if (p.equals("/mobile/category/search.do"))
			{
				return Resp.json(Json.obj("list", data.categories));
			}
			if (p.equals("/mobile/address/search.do"))
			{
				return Resp.json(Json.obj("list", addresses(data, Main.nz(form.get("parent_code")), Main.nz(form.get("level")))));
			}
		}
		return Resp.notFound(req);
	}

	// ------------------------------------------------------------------ members

	static Map<String, Object> newUser(long id)
	{
		Map<String, Object> u = new LinkedHashMap<String, Object>();
		long now = System.currentTimeMillis();
		u.put("id", Long.valueOf(id));
		u.put("userId", "");
		u.put("user_nm", "");
		u.put("phone", "");
		u.put("user_st", "Y");
		u.put("user_gb", Integer.valueOf(1));
		u.put("payment_gb", Integer.valueOf(0));
		u.put("del_fl", "N");
		u.put("image_paths", "");
		u.put("created_time", Long.valueOf(now));
		u.put("updated_time", Long.valueOf(now));
		return u;
	}

	/** The names shown with the codes: code_nm / code_full_nm of address_code, category_nm of category_id. */
	static void fillNames(DataSet data, Map<String, Object> u)
	{
		Region r = regionOfAdminCode(data, (String) u.get("address_code"));
		if (r != null)
		{
			u.put("admin_address_code", r.adminCode());
			u.put("code_nm", r.name);
			u.put("code_full_nm", r.fullName());
			u.put("admin_address_nm", r.fullName());
		}
		Object category = u.get("category_id");
		for (Map<String, Object> c : data.categories)
		{
			if (c.get("id").equals(category))
			{
				u.put("category_nm", c.get("category_nm"));
				u.put("parent_category_id", c.get("parent_id"));
				for (Map<String, Object> parent : data.categories)
				{
					if (parent.get("id").equals(c.get("parent_id")))
					{
						u.put("parent_category_nm", parent.get("category_nm"));
					}
				}
			}
		}
	}

	/** "4113510900" is the dong, "4113500000" the sigungu, "4100000000" the sido. */
	static Region regionOfAdminCode(DataSet data, String code)
	{
		if (code == null || !code.matches("\\d{10}"))
		{
			return null;
		}
		if (data.regions.containsKey(code))
		{
			return data.regions.get(code);
		}
		if (code.endsWith("00000") && data.regions.containsKey(code.substring(0, 5)))
		{
			return data.regions.get(code.substring(0, 5));
		}
		if (code.endsWith("00000000"))
		{
			return data.regions.get(code.substring(0, 2));
		}
		return null;
	}

	/** Stores a form value in a member field with the field's type; "null" and bad numbers are skipped. */
	private static void put(Map<String, Object> u, String name, String value)
	{
		if (value == null || value.equals("null"))
		{
			return;
		}
		String v = value.trim();
		try
		{
			if (LONGS.contains(name))
			{
				u.put(name, Long.valueOf(v));
			}
			else if (INTS.contains(name))
			{
				u.put(name, Integer.valueOf(v));
			}
			else if (DOUBLES.contains(name))
			{
				u.put(name, Double.valueOf(v));
			}
			else
			{
				u.put(name, value);
			}
		} catch (NumberFormatException e)
		{
			// A number that does not parse leaves the field as it was.
		}
	}

	private static Map<String, Object> status(String status, String result)
	{
		return Json.obj("_STATUS", status, "_RESULT", result);
	}

	private static Resp results(Object first)
	{
		List<Object> list = Json.list();
		list.add(first);
		return Resp.json(Json.obj("list", list));
	}

	private static Map<String, Object> findUser(DataSet data, String key, Object value)
	{
		for (Map<String, Object> u : data.users)
		{
			if (value != null && value.equals(u.get(key)))
			{
				return u;
			}
		}
		return null;
	}

	private static String session()
	{
		return "JSESSIONID=" + UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT) + "; Path=/; HttpOnly";
	}

	/** login.do (LoginAppTask): userid and password, the password as the app hashes it or in plain text. */
	private static Resp login(DataSet data, String userId, String password)
	{
		List<Object> list = Json.list();
		for (Map<String, Object> u : data.users)
		{
			String pw = (String) u.get("user_pw");
			boolean passwordOk = pw != null && !password.equals("") && (pw.equals(password) || pw.equals(DataSet.md5(password)));
			if (!userId.equals("") && userId.equalsIgnoreCase((String) u.get("userId")) && !"Y".equals(u.get("del_fl")) && passwordOk)
			{
				list.add(u);
			}
		}
		Resp resp = Resp.json(Json.obj("list", list));
		return list.isEmpty() ? resp : resp.header("Set-Cookie", session());
	}

	/** loginNonmember.do: the non-member of this device, made on its first visit. */
	private static Resp loginNonmember(DataSet data, String deviceId)
	{
		List<Object> list = Json.list();
		if (!deviceId.equals(""))
		{
			Map<String, Object> u = findUser(data, "device_id", deviceId);
			if (u == null)
			{
				u = newUser(data.nextUserId++);
				u.put("user_gb", Integer.valueOf(0));
				u.put("user_nm", "비회원");
				u.put("device_id", deviceId);
				data.users.add(u);
			}
			list.add(u);
		}
		Resp resp = Resp.json(Json.obj("list", list));
		return list.isEmpty() ? resp : resp.header("Set-Cookie", session());
	}

	/**
	 * search.do (ValidateUserTask, GetUserListTask): the members matching every filter sent, each exact:
	 * del_fl, id, user_nm, userId (any case) and phone (digits only).
	 */
	private static List<Object> search(DataSet data, Map<String, String> f)
	{
		List<Object> found = Json.list();
		for (Map<String, Object> u : data.users)
		{
			if (!same(f.get("del_fl"), u.get("del_fl")) || !same(f.get("id"), u.get("id"))
					|| !same(f.get("user_nm"), u.get("user_nm")))
			{
				continue;
			}
			if (!empty(f.get("userId")) && !f.get("userId").trim().equalsIgnoreCase(String.valueOf(u.get("userId"))))
			{
				continue;
			}
			if (!empty(f.get("phone")) && !digits(f.get("phone")).equals(digits(u.get("phone"))))
			{
				continue;
			}
			Map<String, Object> copy = new LinkedHashMap<String, Object>(u);
			copy.remove("user_pw");
			found.add(copy);
		}
		return found;
	}

	private static boolean empty(String s)
	{
		return s == null || s.trim().equals("") || s.trim().equals("null");
	}

	/** No filter when nothing was sent; else the texts must be equal. */
	private static boolean same(String sent, Object value)
	{
		return empty(sent) || sent.trim().equals(String.valueOf(value));
	}

	private static String digits(Object s)
	{
		return s == null ? "" : String.valueOf(s).replaceAll("\\D", "");
	}

	private static double number(String s)
	{
		try
		{
			return empty(s) ? 0 : Double.parseDouble(s.trim());
		} catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * join.do (JoinUserTask) and update.do (UpdateUserTask): multipart parts named like the User fields;
	 * file parts business_img, business_img_2, profile_img (stored in that field) and image1..n (added to
	 * image_paths). join.do needs a new userId; update.do needs the id of a member. An empty profile_img
	 * text part removes the profile image.
	 */
	private static Resp save(Main main, Req req, boolean join)
	{
		DataSet data = main.data;
		List<Multipart.Part> parts = Multipart.parse(req.body, req.header("Content-Type"));
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (Multipart.Part part : parts)
		{
			if (part.filename == null)
			{
				fields.put(part.name, new String(part.content, StandardCharsets.UTF_8));
			}
		}
		Map<String, Object> user;
		if (join)
		{
			String userId = Main.nz(fields.get("userId"));
			if (userId.equals("") || userId.equals("null"))
			{
				return saved(status("1", "아이디(이메일)가 없습니다."), null);
			}
			for (Map<String, Object> u : data.users)
			{
				if (userId.equalsIgnoreCase(String.valueOf(u.get("userId"))) && !"Y".equals(u.get("del_fl")))
				{
					return saved(status("1", "이미 가입된 아이디입니다."), null);
				}
			}
			user = newUser(data.nextUserId++);
			user.put("user_st", main.newMemberState);
			data.users.add(user);
		}
		else
		{
			user = findUser(data, "id", Long.valueOf((long) number(fields.get("id"))));
			if (user == null)
			{
				return saved(status("1", "회원 정보가 없습니다."), null);
			}
		}
		for (Map.Entry<String, String> e : fields.entrySet())
		{
			if (!SERVER_FIELDS.contains(e.getKey()) && !IMAGE_FIELDS.contains(e.getKey()))
			{
				put(user, e.getKey(), e.getValue());
			}
		}
		if (fields.containsKey("profile_img") && fields.get("profile_img").trim().equals(""))
		{
			data.uploads.remove(user.get("profile_img"));
			user.put("profile_img", "");
		}
		for (Multipart.Part part : parts)
		{
			if (part.filename != null && part.content.length > 0)
			{
				String ext = part.filename.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
				String path = "upload/user/" + user.get("id") + "/" + part.name + "_" + System.currentTimeMillis() + ext;
				data.uploads.put(path, part.content);
				if (IMAGE_FIELDS.contains(part.name))
				{
					user.put(part.name, path);
				}
				else
				{
					String paths = (String) user.get("image_paths");
					user.put("image_paths", paths == null || paths.equals("") ? path : paths + "," + path);
				}
			}
		}
		user.put("updated_time", Long.valueOf(System.currentTimeMillis()));
		fillNames(data, user);
		return saved(status("0", String.valueOf(user.get("id"))), user);
	}

	private static Resp saved(Map<String, Object> status, Map<String, Object> user)
	{
		List<Object> list = Json.list();
		list.add(status);
		List<Object> result = Json.list();
		if (user != null)
		{
			result.add(user);
		}
		return Resp.json(Json.obj("list", list, "result", result));
	}

	// ------------------------------------------------------------------ other calls

	/** device/save.do (AddDeviceTask): one record per device_id, updated on each call. */
	private static Resp saveDevice(DataSet data, Map<String, String> form)
	{
		String deviceId = Main.nz(form.get("device_id"));
		if (deviceId.equals(""))
		{
			return results(status("1", "device_id가 없습니다."));
		}
		Map<String, Object> device = null;
		for (Map<String, Object> d : data.devices)
		{
			if (deviceId.equals(d.get("device_id")))
			{
				device = d;
			}
		}
		if (device == null)
		{
			device = Json.obj("id", Long.valueOf(data.devices.size() + 1));
			data.devices.add(device);
		}
		for (Map.Entry<String, String> e : form.entrySet())
		{
			if (e.getValue() != null)
			{
				device.put(e.getKey(), e.getValue());
			}
		}
		return results(status("0", String.valueOf(device.get("id"))));
	}

	/** menu/search.do (GetMenuTask): the top menus, each with its childList. */
	private static List<Object> menus(DataSet data)
	{
		List<Object> list = Json.list();
		for (Map<String, Object> m : data.menus)
		{
			if (((Long) m.get("parent_id")).longValue() == 0)
			{
				Map<String, Object> top = new LinkedHashMap<String, Object>(m);
				List<Object> children = Json.list();
				for (Map<String, Object> c : data.menus)
				{
					if (c.get("parent_id").equals(m.get("id")))
					{
						Map<String, Object> child = new LinkedHashMap<String, Object>(c);
						child.put("childList", Json.list());
						children.add(child);
					}
				}
				top.put("childList", children);
				list.add(top);
			}
		}
		return list;
	}

	/**
	 * address/search.do (GetAddressByApiTask): the addresses of a level (1 sido, 2 sigungu, 3 dong) under
	 * parent_code, as {code (10 digits), code_nm, code_full_nm}. Without a level, the children of
	 * parent_code; without both, the sidos.
	 */
	private static List<Object> addresses(DataSet data, String parentCode, String levelText)
	{
		Region parent = regionOfAdminCode(data, parentCode);
		int level = levelText.matches("[123]") ? Integer.parseInt(levelText) : parent != null ? Math.min(3, parent.level + 1) : 1;
		List<Object> list = Json.list();
		if (!parentCode.equals("") && parent == null)
		{
			return list;
		}
		for (Region r : data.regions.values())
		{
			boolean under = parent == null || r.code.startsWith(parent.code) && r != parent;
			if (r.level == level && under)
			{
				list.add(Json.obj("code", r.adminCode(), "code_nm", r.name, "code_full_nm", r.fullName()));
			}
		}
		return list;
	}

	private static String contentType(String path)
	{
		String p = path.toLowerCase(Locale.ROOT);
		if (p.endsWith(".png"))
		{
			return "image/png";
		}
		if (p.endsWith(".jpg") || p.endsWith(".jpeg"))
		{
			return "image/jpeg";
		}
		return "application/octet-stream";
	}
}
