// Part of the replacement server (see Main.java), standing in for reading the multipart bodies of the member API.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a multipart/form-data body as UpdateUserTask and JoinUserTask write it: each part ends at
 * CRLF "--boundary", and the last boundary has "--" after it.
 */
final class Multipart
{
	static final class Part
	{
		String name;
		/** null for a text part. */
		String filename;
		byte[] content;
	}

	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	private Multipart()
	{
	}

	static List<Part> parse(byte[] body, String contentType)
	{
		List<Part> parts = new ArrayList<Part>();
		Matcher b = BOUNDARY.matcher(contentType);
		if (!b.find())
		{
			return parts;
		}
		String delimiter = "--" + b.group(1);
		// ISO-8859-1 maps each byte to one char, so indexes into the text are indexes into the bytes.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int at = text.indexOf(delimiter);
		while (at >= 0)
		{
			int start = at + delimiter.length();
			if (text.startsWith("--", start))
			{
				break;
			}
			if (text.startsWith("\r\n", start))
			{
				start += 2;
			}
			int headerEnd = text.indexOf("\r\n\r\n", start);
			if (headerEnd < 0)
			{
				break;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			int contentStart = headerEnd + 4;
			int next = text.indexOf("\r\n" + delimiter, contentStart);
			int contentEnd = next < 0 ? text.length() : next;
			Matcher name = NAME.matcher(headers);
			if (name.find())
			{
				Part part = new Part();
				part.name = name.group(1);
				Matcher filename = FILENAME.matcher(headers);
				part.filename = filename.find() ? filename.group(1) : null;
				part.content = Arrays.copyOfRange(body, contentStart, contentEnd);
				parts.add(part);
			}
			at = next < 0 ? -1 : next + 2;
		}
		return parts;
	}
}
