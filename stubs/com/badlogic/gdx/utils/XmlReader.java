// Stand-in for libGDX's XmlReader and XmlReader.Element (real names, real and obfuscated members), written from
// its callers. Parsing is handed on to the JDK's XML parser; the result is libGDX's element tree: name,
// attributes, child elements and the element's own text (trimmed, null when there is none).
package com.badlogic.gdx.utils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.badlogic.gdx.files.FileHandle;

public class XmlReader {
	public XmlReader() {
	}

	public Element parse(FileHandle file) {
		String text;
		try {
			text = file.q();
		} catch (RuntimeException e) {
			throw new bk("Error parsing file: " + file, e);
		}
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(text)));
			return convert(doc.getDocumentElement(), null);
		} catch (Exception e) {
			throw new bk("Error parsing file: " + file, e);
		}
	}

	/** parse(FileHandle) */
	public Element a(FileHandle file) {
		return parse(file);
	}

	private static Element convert(org.w3c.dom.Element node, Element parent) {
		Element element = new Element(node.getTagName(), parent);
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			element.attributes.put(attribute.getNodeName(), attribute.getNodeValue());
		}
		StringBuilder text = new StringBuilder();
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE)
				element.children.add(convert((org.w3c.dom.Element) child, element));
			else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(child.getNodeValue());
		}
		String trimmed = text.toString().trim();
		element.text = trimmed.isEmpty() ? null : trimmed;
		return element;
	}

	public static class Element {
		private final String name;
		private final Element parent;
		private final LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();
		private final ArrayList<Element> children = new ArrayList<Element>();
		private String text;

		public Element(String name, Element parent) {
			this.name = name;
			this.parent = parent;
		}

		/** getAttribute(name): throws x when the element has no such attribute */
		public String a(String name) {
			String value = attributes.get(name);
			if (value == null)
				throw new x("Element " + this.name + " doesn't have attribute: " + name);
			return value;
		}

		/** getChild(index) */
		public Element a(int index) {
			// Checks the range itself, including an index below zero; libGDX throws only when the
			// element has no children and leaves other bad indexes to its Array.
			if (index < 0 || index >= children.size())
				throw new x("Element has no child at index " + index + ": " + name);
			return children.get(index);
		}

		/** getChildCount() */
		public int c() {
			return children.size();
		}

		/** getText() */
		public String d() {
			return text;
		}

		/** getChildByName(name): the first such child, or null */
		public Element e(String name) {
			for (Element child : children)
				if (child.name.equals(name))
					return child;
			return null;
		}

		/** getChildrenByName(name) */
		public Array<Element> i(String name) {
			b_2<Element> result = new b_2<Element>();
			for (Element child : children)
				if (child.name.equals(name))
					result.a(child);
			return result;
		}

		public Element getChild(int index) {
			return a(index);
		}

		public int getChildCount() {
			return c();
		}

		/**
		 * Gives only the tag name in angle brackets, unlike libGDX, whose toString writes the
		 * whole element out as XML with attributes, text and children.
		 */
		@Override
		public String toString() {
			return "<" + name + ">";
		}
	}
}
