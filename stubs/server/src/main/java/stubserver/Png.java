// Part of the replacement server (see Main.java), standing in for the banner and table images, drawn in memory.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Draws the banner and table images in memory: an RGB PNG in one solid colour taken from the file name,
 * so different images look different.
 */
final class Png
{
	private Png()
	{
	}

	static byte[] draw(String name, int width, int height)
	{
		int hash = name.hashCode();
		int r = 64 + ((hash >>> 16) & 0x7f);
		int g = 64 + ((hash >>> 8) & 0x7f);
		int b = 64 + (hash & 0x7f);

		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++)
		{
			// Filter type 0 (none) starts every scan line.
			raw.write(0);
			for (int x = 0; x < width; x++)
			{
				raw.write(r);
				raw.write(g);
				raw.write(b);
			}
		}

		Deflater deflater = new Deflater();
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		ByteArrayOutputStream compressed = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished())
		{
			int n = deflater.deflate(buf);
			compressed.write(buf, 0, n);
		}
		deflater.end();

		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream header = new ByteArrayOutputStream();
			writeInt(header, width);
			writeInt(header, height);
			// 8 bits per channel, colour type 2 (RGB), default compression, filter and no interlace.
			header.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(out, "IHDR", header.toByteArray());
			chunk(out, "IDAT", compressed.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException
	{
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		writeInt(out, data.length);
		out.write(typeBytes);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v)
	{
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
