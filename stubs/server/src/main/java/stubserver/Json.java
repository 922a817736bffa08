// Part of the replacement server (see Main.java), standing in for a small JSON writer for the replacement server's answers.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A tiny JSON writer: compact output ("key":value, no spaces), keys in insertion order, and only the
 * characters JSON requires escaped, so Korean text stays as it is. The KB answers are cut by character
 * offsets and need exactly this form.
 */
public final class Json
{
	private Json()
	{
	}

	/** An object whose keys keep the order they were put in. */
	public static LinkedHashMap<String, Object> obj()
	{
		return new LinkedHashMap<String, Object>();
	}

	public static LinkedHashMap<String, Object> obj(Object... keysAndValues)
	{
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
		{
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	public static List<Object> list()
	{
		return new ArrayList<Object>();
	}

	/** Marks text that is written as it is, already JSON. */
	public static final class Raw
	{
		final String text;

		public Raw(String text)
		{
			this.text = text;
		}
	}

	public static String write(Object value)
	{
		StringBuilder sb = new StringBuilder();
		write(sb, value);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object value)
	{
		if (value == null)
		{
			sb.append("null");
		}
		else if (value instanceof Raw)
		{
			sb.append(((Raw) value).text);
		}
		else if (value instanceof String)
		{
			quote(sb, (String) value);
		}
		else if (value instanceof Double || value instanceof Float)
		{
			double d = ((Number) value).doubleValue();
			if (Double.isNaN(d) || Double.isInfinite(d))
			{
				sb.append("null");
			}
			else if (d == Math.rint(d) && Math.abs(d) < 1e15)
			{
				sb.append((long) d).append(".0");
			}
			else
			{
				sb.append(BigDecimal.valueOf(d).toPlainString());
			}
		}
		else if (value instanceof Number || value instanceof Boolean)
		{
			sb.append(value.toString());
		}
		else if (value instanceof Map)
		{
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
			{
				if (!first)
				{
					sb.append(',');
				}
				first = false;
				quote(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		}
		else if (value instanceof Collection)
		{
			sb.append('[');
			boolean first = true;
			for (Object o : (Collection<?>) value)
			{
				if (!first)
				{
					sb.append(',');
				}
				first = false;
				write(sb, o);
			}
			sb.append(']');
		}
		else
		{
			quote(sb, value.toString());
		}
	}

	private static void quote(StringBuilder sb, String s)
	{
		sb.append('"');
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '"':
					sb.append("\\\"");
					break;
				case '\\':
					sb.append("\\\\");
					break;
				case '\n':
					sb.append("\\n");
					break;
				case '\r':
					sb.append("\\r");
					break;
				case '\t':
					sb.append("\\t");
					break;
				default:
					if (c < 0x20)
					{
						sb.append(String.format(java.util.Locale.ROOT, "\\u%04x", (int) c));
					}
					else
					{
						sb.append(c);
					}
			}
		}
		sb.append('"');
	}
}
