/*
 * Downloads an RSS feed, parses it into a DOM and turns ranges of its item elements into NewsItem
 * objects appended to items. Calls run in order: setFeedUrl, then parse, then loadItems, which
 * reads the document that parse stored. Each description yields a trimmed summary and an image
 * fetched from its first src attribute, so loadItems blocks on one download per such item.
 */
package vn.melvetro.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class RssParser {
	private String feedUrl;
	/**
	 * Only grows: each loadItems call appends, and nothing here clears it.
	 */
	public ArrayList items = new ArrayList();
	private Document document;
	private InputStream stream;

	private static Bitmap extractImage(String description) {
		String url = "";
		int start = description.indexOf("src=");
		// The five characters skip src and the opening quote, so src="pic.png" yields pic.png,
		// ending at the next quote.
		int end = description.indexOf("\"", start + 5);
		if (start != -1 && end != -1) {
			url = description.substring(start + 5, end);
		}
		URL aux;
		if (url != "") {
			try {
				aux = new URL(url);
				InputStream in = aux.openConnection().getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Null when no src is found or the download fails; NewsAdapter then shows its default
		// drawable.
		return null;
	}

	/**
	 * Leaves the open stream in the field for parse to read and close; any throwable just makes it
	 * return false.
	 */
	private boolean connect() {
		boolean result = false;
		URL url = null;
		try {
			url = new URL(feedUrl);
			URLConnection conn = url.openConnection();
			stream = conn.getInputStream();
			result = true;
		} catch (Exception e) {
		} catch (Throwable e) {
		}
		return result;
	}

	private static String extractDescription(String description) {
		String desc = "";
		int fechaIndex = description.indexOf("<a href");
		int imgIndex = description.indexOf("<A");
		int finImgIndex = description.indexOf("/a>");
		int aux = description.indexOf("<BR");
		if (fechaIndex != -1) {
			if (aux != -1) {
				// Text runs from just after the first /a> to the first <BR or else the first <A;
				// <a href=x>d</a>Text<BR> gives Text.
				desc = description.substring((finImgIndex + 3), aux);
			} else if (imgIndex != -1) {
				desc = description.substring((finImgIndex + 3), imgIndex);
			} else {
				desc = description.substring(finImgIndex + 3);
			}
		} else {
			if (aux != -1) {
				desc = description.substring(0, aux);
			} else if (imgIndex != -1) {
				desc = description.substring(0, imgIndex);
			} else {
				// With neither marker, the last character is dropped; an empty description stays
				// empty.
				desc = description.substring(0, Math.max(0, description.length() - 1));
			}
		}
		return desc;
	}

	public final void parse() {
		Document parsed = null;
		if (connect()) {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// Sin entidades externas al parsear el feed remoto.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
			}
			DocumentBuilder db;
			try {
				db = dbf.newDocumentBuilder();
				parsed = db.parse(stream);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
		}
		document = parsed;
	}

	public final void loadItems(int begin, int end) {
		NodeList itemList = document.getDocumentElement()
				.getElementsByTagName("item");
		NewsItem item;
		// Only the end is clipped: with 25 items, loadItems(20, 30) adds items 20 to 24, and a
		// begin of 25 or more adds nothing.
		int max = end;
		if (max > itemList.getLength()) {
			max = itemList.getLength();
		}
		for (int i = begin; i < max; i++) {
			NodeList properties = (itemList.item(i)).getChildNodes();
			item = new NewsItem();
			Node property;
			String name;
			String content;
			// Tag names match case-insensitively, and children with other names, such as
			// whitespace text nodes, are skipped.
			for (int j = 0; j < properties.getLength(); j++) {
				property = properties.item(j);
				name = property.getNodeName();
				content = property.getTextContent();
				if (name.compareToIgnoreCase("title") == 0) {
					item.setTitle(content);
				} else if (name.compareToIgnoreCase("description") == 0) {
					item.setSummary(extractDescription(content));
					item.setImage(extractImage(content));
				} else if (name.compareToIgnoreCase("link") == 0) {
					item.setUrl(content);
				} else if (name.compareToIgnoreCase("pubDate") == 0) {
					// The publication date goes into the link field, while the link element goes
					// into url.
					item.setLink(content);
				}
			}
			items.add(item);
		}
	}

	public final void setFeedUrl(String url) {
		this.feedUrl = url;
	}
}
