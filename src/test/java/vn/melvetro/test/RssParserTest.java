/*
 * Tests the feed parser on files written to a JUnit temporary folder and opened by file URL, so no
 * network is used. Each test builds a feed from raw description strings, parses it and loads its
 * items, then checks how summaries are cut out of the HTML and that a picture comes only from a
 * quoted src address that can be loaded.
 */
package vn.melvetro.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RssParserTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** A size x size grey PNG. */
	static byte[] png(int size) throws IOException {
		// Each scanline is filter byte 0 followed by size × 3 RGB bytes of 0x80, and the whole is
		// zlib-compressed to form the IDAT data.
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < size; y++) {
				z.write(0);
				for (int x = 0; x < size * 3; x++) z.write(0x80);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		new DataOutputStream(ihdr).writeInt(size);
		new DataOutputStream(ihdr).writeInt(size);
		// Bit depth 8, colour type 2 (RGB), then default compression, filter method and no
		// interlace.
		ihdr.write(new byte[] {8, 2, 0, 0, 0});
		// Each chunk is written as length, type, data, then a CRC over type and data, as the PNG
		// format requires.
		for (Object[] c : new Object[][] {{"IHDR", ihdr.toByteArray()}, {"IDAT", raw.toByteArray()}, {"IEND", new byte[0]}}) {
			byte[] type = ((String) c[0]).getBytes(StandardCharsets.US_ASCII), data = (byte[]) c[1];
			CRC32 crc = new CRC32();
			crc.update(type);
			crc.update(data);
			d.writeInt(data.length);
			d.write(type);
			d.write(data);
			// The CRC fits in 32 bits, and the cast keeps its bit pattern for writeInt.
			d.writeInt((int) crc.getValue());
		}
		return out.toByteArray();
	}

	/** Writes a feed whose items carry the given descriptions, parses it and loads every item. */
	private RssParser parse(String... descriptions) throws IOException {
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss><channel>");
		for (String d : descriptions) {
			rss.append("<item><title>t</title><description><![CDATA[").append(d).append("]]></description></item>");
		}
		// newFile fails when the name already exists, so each test can call parse only once.
		File feed = dir.newFile("feed.rss");
		Files.write(feed.toPath(), rss.append("</channel></rss>").toString().getBytes(StandardCharsets.UTF_8));
		RssParser parser = new RssParser();
		parser.setFeedUrl(feed.toURI().toString());
		parser.parse();
		// The feeds here have at most seven items, and the next line checks that all of them were
		// loaded.
		parser.loadItems(0, 10);
		assertEquals(descriptions.length, parser.items.size());
		return parser;
	}

	private static NewsItem item(RssParser p, int i) {
		return (NewsItem) p.items.get(i);
	}

	@Test
	public void descriptionKeepsTheTextBetweenTheLinkAndTheFirstBreakOrAnchor() throws IOException {
		RssParser p = parse(
				"<a href=\"http://h/1\">pic</a>Tin một<BR clear=\"all\">tail",
				"<a href=\"http://h/2\">pic</a>Tin hai<A href=\"http://h/more\">more</A>",
				"<a href=\"http://h/3\">pic</a>Tin ba",
				"Tin bốn<BR>tail",
				"Tin năm<A href=\"http://h/5\">more</A>",
				"Tin sáu.",
				"");
		assertEquals("Tin một", item(p, 0).getSummary());
		assertEquals("Tin hai", item(p, 1).getSummary());
		assertEquals("Tin ba", item(p, 2).getSummary());
		assertEquals("Tin bốn", item(p, 3).getSummary());
		assertEquals("Tin năm", item(p, 4).getSummary());
		// Without link or marker the last character goes.
		assertEquals("Tin sáu", item(p, 5).getSummary());
		// An empty description gives an empty summary.
		assertEquals("", item(p, 6).getSummary());
	}

	@Test
	public void imageIsFetchedFromTheQuotedSrcAddress() throws IOException {
		File pic = dir.newFile("pic.png");
		Files.write(pic.toPath(), png(16));
		RssParser p = parse(
				"<img src=\"" + pic.toURI() + "\" />Có ảnh",
				"<img src=\"" + new File(dir.getRoot(), "missing.png").toURI() + "\" />Mất ảnh",
				"<img src=\"" + pic.toURI() + " />No closing quote",
				"Không ảnh");
		assertNotNull(item(p, 0).getImage());
		assertEquals(16, item(p, 0).getImage().getWidth());
		assertNull(item(p, 1).getImage());
		assertNull(item(p, 2).getImage());
		assertNull(item(p, 3).getImage());
	}
}
