/*
 * Writes indented XML text to a Writer with one element per line and two spaces per nesting level.
 * startTag raises the level and endTag lowers it, so calls must be balanced. close closes the
 * underlying writer.
 */
package com.gallerel.xsume.util;

import java.io.PrintWriter;
import java.io.Writer;

public class XmlWriter {
	private int indent;
	private PrintWriter w;


	public XmlWriter(Writer pw) {
		w = new PrintWriter(pw);
	}

	public void valueTag(String tag, String[] atts, String value) {
		// An empty value gives a self-closing tag via emptyTag(tag), which drops any attributes
		// passed in.
		if (value.length() > 0) {
			indent();
			w.print("<"+tag);
			writeAtts(atts);
			w.print(">");
			w.print(value);
			w.println("</"+tag+">");

		}
		else {
			emptyTag(tag);
		}
	}
	public void valueTag(String tag, String value) {
		valueTag(tag, new String[0], value);
	}

	public void emptyTag(String tag) {
		indent();
		w.println("<"+tag+"/>");
	}

	public void emptyTag(String tag, String[] atts) {
		indent();
		w.print("<"+tag);
		writeAtts(atts);
		w.println("/>");
	}
	public void startTag(String tag) {
		startTag(tag, new String[0]);
	}
	public void startTag(String tag, String[] atts) {
		indent();
		w.print("<"+tag);
		writeAtts(atts);
		w.println(">");
		indent++;
	}

	public void endTag(String tag) {
		indent--;
		indent();
		w.println("</"+tag+">");

	}

	/**
	 * atts holds name/value pairs in sequence, so its length must be even; e.g. {"id","3"} writes
	 * id="3".
	 */
	private void writeAtts(String[] atts) {
		for (int i = 0; i < atts.length; i=i+2) {
			w.print(" ");
			w.print(atts[i]+"=\""+atts[i+1]+"\"");
		}
		
	}

	private void indent() {
		for (int i = 0; i < indent; i++) {
			w.print("  ");
		}
	}
	public void close() {
		w.close();
	}

}
