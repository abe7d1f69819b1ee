/*
 * Builds unique strings for MIME identifiers and multipart boundaries, and pulls charset names out
 * of Content-Type values. Each unique value joins an identity hash, the time in milliseconds, a
 * fixed tag and a user-and-host or mail-address suffix, then lowercases it. No state is kept, so
 * the methods can be called in any order.
 */
package com.gallerel.webservices.jaxm.soap;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.mail.Session;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParseException;

public class MimeUtils {

    public static String getUniqueValue() {
	String user = System.getProperty("user.name");

	String host = null;
	try {
	    host = InetAddress.getLocalHost().getHostName();
	} catch (UnknownHostException uhe) {
	    host = "localhost";
	}

	StringBuffer s = new StringBuffer();
	// The hash comes from the fresh buffer before anything is appended, so two calls in the same
	// millisecond can still differ.
	s.append(s.hashCode())
	 .append('.')
	 .append(System.currentTimeMillis())
	 .append(".msgbus-runtime.")
	 .append(user)
	 .append('.')
	 .append(host);

	String value = s.toString();
	value = value.toLowerCase();
	return value;
    }

    public static String getBoundary() {
        // The address suffix carries an '@'; turning it into '.' keeps it out of the boundary.
        String boundary = getUniqueValue(null);
        boundary = boundary.replace('@', '.');
        return boundary;
    }

    public static String getUniqueValue(javax.mail.Session ssn) {
        String suffix = null;
        InternetAddress addr = InternetAddress.getLocalAddress(ssn);

        if (addr != null) {
            suffix = addr.getAddress();
        } else {
            suffix = "soap-runtime@mail.example";
        }

        StringBuffer s = new StringBuffer();
        s.append(s.hashCode())
	 .append('.')
	 .append(System.currentTimeMillis())
	 .append('.')
         .append("msgbus-runtime-soap.")
         .append(suffix);

        String value = s.toString();
        value = value.toLowerCase();
        return value;
    }

    // Decodes '+' as a space and "%XX" (upper-case hex) as a character.
    public static String decode(String s) {
	StringBuffer ret = new StringBuffer();

	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    switch (c) {
	      case '+':
		ret.append(' ');
		break;
      
	      case '%':
		// next two digits are a hex value
	        int high = "0123456789ABCDEF".indexOf(s.charAt(++i)) << 4;
	        int low = "0123456789ABCDEF".indexOf(s.charAt(++i));
		ret.append((char)(high+low));
		break;
      
	      default:
		ret.append(c);
		break;
	    }
	}
  
	return ret.toString();
    }

    /**
     * A null, empty, unparsable or charset-free type yields defaultEncoding; a found charset goes
     * through MimeUtility.javaCharset to get a Java charset name.
     */
    public static String getEncoding(String type, String defaultEncoding) {
	String encoding = null;

	try {
	    if (type != null && !type.equals("")) {
		ContentType contentType = new ContentType(type);
		encoding = contentType.getParameter("charset");
	    }
	} catch (ParseException pe) {}

	if (encoding == null) {
	    encoding = defaultEncoding;
	} else {
	    encoding = MimeUtility.javaCharset(encoding);
	}

	return encoding;
    }

    public static String extractCharSet(String values[]) {

	String charset = null;

	if (values == null) { return charset; }

	// If multiple charsets are declared, this implementation
	// uses the last charset.

	for (int x=0; x < values.length; x++) {
	    // The key is searched in an uppercased copy, so any case matches. For text/xml;
	    // charset="UTF-8"; a=b the text after the eight-character key is cut at ';', leaving
	    // "UTF-8" in quotes, and the quote step then gives UTF-8.
	    int idx = values[x].toUpperCase().indexOf("CHARSET=");
	    if (idx != -1) {
		charset = values[x].substring(idx+8).trim();
		idx = charset.indexOf(";");
		if (idx != -1) {
		    charset = charset.substring(0, idx).trim();
		}
	    }
	}

	// strip the quotes if the value is quoted
	if (charset != null && charset.charAt(0) == '"') {
	    charset = charset.replace('"', ' ').trim();
	}

	return charset;
    }

}
