/*
 * Writes indented XML to a Writer by printing tags directly. Two spaces of indentation are used
 * per open element, tracked by a depth counter that startTag raises and endTag lowers. Callers
 * must pair startTag and endTag themselves, and text and attribute values are printed exactly as
 * given.
 */
package com.gallerel.xsume.util;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Devilishly simple and useful class to write simple XML documents
 * with no dependencies.
 *
 */
public class XmlWriter {
	private PrintWriter w;
	/**
	 * Current nesting depth: the number of startTag calls not yet matched by endTag.
	 */
	private int indent;

	public XmlWriter(Writer w) {
		this.w = new PrintWriter(w);
	}

	public void valueTag(String tag, String[] atts, String value) {
		// An empty value is written as a self-closing tag through emptyTag(tag), which writes no
		// attributes. A null value throws NullPointerException here.
		if (value.length() > 0) {
			indent();
			w.print("<" + tag);
			writeAtts(atts);
			w.print(">");
			w.print(value);
			w.println("</" + tag + ">");
		} else
			emptyTag(tag);
	}

	public void valueTag(String tag, String value) {
		valueTag(tag, new String[0], value);
	}

	public void emptyTag(String tag) {
		indent();
		w.println("<" + tag + "/>");
	}

	public void emptyTag(String tag, String[] atts) {
		indent();
		w.print("<" + tag);
		writeAtts(atts);
		w.println("/>");
	}

	public void startTag(String tag) {
		startTag(tag, new String[0]);
	}

	public void startTag(String tag, String[] atts) {
		indent();
		w.print("<" + tag);
		writeAtts(atts);
		w.println(">");
		indent++;
	}

	public void endTag(String tag) {
		// Decrementing before indenting lines the closing tag up with its start tag.
		indent--;
		indent();
		w.println("</" + tag + ">");
	}

	private void writeAtts(String[] atts) {
		// atts holds flattened name/value pairs. For example, {"id","7","lang","en"} prints
		// id="7" lang="en". An odd length throws ArrayIndexOutOfBoundsException at atts[i+1].
		for (int i=0; i<atts.length; i+= 2) {
			w.print(" ");
			w.print(atts[i] + "=\"" + atts[i+1] + "\"");
		}
	}

	private void indent() {
		for (int i=0; i<indent; i++)
			w.print("  ");
	}

	public void close() {
		// PrintWriter.close also closes the Writer passed to the constructor.
		w.close();
	}
}
