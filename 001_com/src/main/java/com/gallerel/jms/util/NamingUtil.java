/*
 * Converts between CosNaming NameComponent arrays and stringified names in which '/' separates
 * components, '.' separates id from kind, and a backslash escapes either of these or itself.
 * parseNameString reads such a string character by character into components, and toString writes
 * components back out, escaping each part through escapeINS. isMetaChar and containsMetaChars
 * define the three special characters both directions use.
 */
package com.gallerel.jms.util;

import java.io.PrintWriter;
import java.util.Vector;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExtPackage.InvalidAddress;
import org.omg.CosNaming.NamingContextPackage.InvalidName;

/**
 * Contains utility methods for naming.
 */

public final class NamingUtil {

    private static final char _escapeChar = '\\';
    private static final char _kindSepChar = '.';
    private static final char _compSepChar = '/';

    private static final String _escape = "\\";
    private static final String _kindSep = ".";
    private static final String _compSep = "/";

    /**
     * extracts the tail of a NameComponent array
     */
    public static NameComponent[] tail(NameComponent[] components) {
	// Copies every component except the first; an empty array gives a negative length and throws
	// NegativeArraySizeException.
	NameComponent[] t = new NameComponent[components.length - 1];
	for (int ii = 0; ii < t.length; ii++) {
	    t[ii] = components[ii + 1];
	}
	return t;
    }

    public static boolean invalidName(NameComponent component) {
        return (component.id.equals(""));
    }

    /**
     * parse Stringified Name IDL
     */
    public static NameComponent[] parseNameString(String name)
	throws InvalidName {

	// Traced example: "a.b/c" yields the components (a, b) and (c, ""), and "a\.b" yields the
	// single id "a.b".
	Vector components = new Vector();
	int len = name.length();
	boolean inId = true;
	StringBuffer id = new StringBuffer();
	StringBuffer kind = new StringBuffer();

	for (int ii = 0; ii < len; ii++) {
	    char c = name.charAt(ii);
	    switch (c) {
	    // The first '.' switches the rest of the component into the kind; the separator itself is
	    // never stored, so a further '.' is dropped as well.
	    case _kindSepChar:
		inId = false;
		continue;
	    case _compSepChar:

		// Each '/' emits the pending component even when id and kind are both empty, so "a//b"
		// yields three components with an empty middle one.
		components.addElement(new NameComponent(new String(id),
							new String(kind)));
		id = new StringBuffer();
		kind = new StringBuffer();
		inId = true;
		continue;
	    case _escapeChar:
		// The escaped character must be one of the three meta characters and is then stored
		// literally; a trailing backslash or an escaped ordinary character throws InvalidName.
		ii++;
		if (ii < len && isMetaChar(name.charAt(ii))) {
		    c = name.charAt(ii);
		}
		else {
		    throw new InvalidName();
		}
		break;
	    default:
		break;
	    }
	    if (inId) {
		id.append(c);
	    }
	    else {
		kind.append(c);
	    }
	}
	// The last component is added only if it has text, so a trailing '/' adds nothing and an empty
	// string yields an empty array.
	if (id.length() > 0 || kind.length() > 0) {
	    components.addElement(new NameComponent(new String(id),
						    new String(kind)));
	}
	NameComponent[] n = new NameComponent[components.size()];
	for (int ii = 0; ii < n.length; ii++) {
	    n[ii] = (NameComponent) components.elementAt(ii);
	}

	return n;
    }

    public static String toURL(String addr, String name)
	throws InvalidAddress, InvalidName {

        // should this really be an empty string?
	return "";
    }

    /**
     * the opposite of parseNameString
     * used stringifying Name IDL
     */
    public static String toString(NameComponent[] components) {
	StringBuffer name = new StringBuffer();

	for (int ii = 0; ii < components.length; ii++) {
	    NameComponent component = components[ii];

	    // An empty id is written as a leading '.', so ("", "k") becomes ".k", while ("a", "")
	    // becomes just "a".
	    if (!component.id.equals("")) {
		name.append(escapeINS(component.id));
		if (!component.kind.equals(""))
		    name.append(_kindSep + escapeINS(component.kind));
	    }
	    else {
		name.append(_kindSepChar);
		if (!component.kind.equals(""))
		    name.append(escapeINS(component.kind));
	    }
	    if (ii < components.length - 1) {
		name.append(_compSepChar);
	    }
	}

	return new String(name);
    }

    /**
     * Escapes meta-characters.
     */
    private static String escapeINS(String str) {

	// Strings without meta characters are returned unchanged, with no copy.
	if (str.length() == 0 ||
	    !containsMetaChars(str))
	    return str;

	StringBuffer buffer = new StringBuffer();

	int len = str.length();
	for (int ii = 0; ii < len; ii++) {
	    char c = str.charAt(ii);
	    switch (c) {
	    case _kindSepChar:
	    case _compSepChar:
	    case _escapeChar:
		// Each meta character gets a backslash before it, so "a.b" becomes "a\.b".
		buffer.append(_escapeChar);
		break;
	    default:
		break;
	    }
	    buffer.append(c);
	}
	str = new String(buffer);
	return str;
    }

    public static boolean isMetaChar(char c) {
	return (c == _kindSepChar ||
		c == _compSepChar ||
		c == _escapeChar);
    }

    public static boolean containsMetaChars(String str) {
    	return (str.indexOf(_kindSepChar) != -1 ||
		str.indexOf(_compSepChar) != -1 ||
		str.indexOf(_escapeChar) != -1);

    }

    public static void printName(NameComponent[] components,
				 PrintWriter out) {

        for (int ii = 0; ii < components.length; ii++) {
            // One line per component, id and kind separated by a tab; the writer is flushed after
            // the last one.
            out.println(components[ii].id + "\t" + components[ii].kind);
        }
        out.flush();
    }

}
