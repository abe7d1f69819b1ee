package com.gallerel.servlet.util;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.AccessController;
import java.util.BitSet;

import sun.security.action.GetPropertyAction;

/**
 * Form-style encoder. Characters in dontNeedEncoding pass through, space becomes '+', and every
 * other character becomes %XY for each byte it takes in the chosen charset.
 */
public class URLEncoder {
    static BitSet dontNeedEncoding;
    /**
     * Equals 32. Subtracting it turns a lowercase hex letter into uppercase, e.g. 'c' (99) - 32 =
     * 'C' (67).
     */
    static final int caseDiff = ('a' - 'A');
    static String dfltEncName = null;

    static {
	dontNeedEncoding = new BitSet(256);

	/* The list of chars not to encode.
	 * Refer to RFC 1738:
	 * safe       = "$" | "-" | "_" | "." | "+"
	 * extra      = "!" | "*" | "'" | "(" | ")" | ","
	 * mark       = "-" | "_" | "." | "!" | "~" | "*" | "'" | 
	 *              "(" | ")"
	 * unreserved = alpha | digit | mark
	 * reserved   = ";" | "/" | "?" | ":" | "@" | "&" | "="
	 *
	 * Plus the result of running this through the Form
	 * Encoder, gives us the unsafe char {}|\"<>^`[]#% and 
	 * we encode space as '+' too.
	 */
	for (int i = 'a'; i <= 'z'; i++) {
	    dontNeedEncoding.set(i);
	}
	for (int i = 'A'; i <= 'Z'; i++) {
	    dontNeedEncoding.set(i);
	}
	for (int i = '0'; i <= '9'; i++) {
	    dontNeedEncoding.set(i);
	}
	dontNeedEncoding.set(' '); /* encoding a space to a + is done in the code */
	dontNeedEncoding.set('-');
	dontNeedEncoding.set('_');
	dontNeedEncoding.set('.');
	dontNeedEncoding.set('*');
	
	// Read once at class load inside doPrivileged, so the property read uses this class's own
	// permissions and not the caller's.
	dfltEncName = (String)AccessController.doPrivileged(
	    new GetPropertyAction("file.encoding"));
    }
	
    private URLEncoder() {
    }

    /**
     * Uses the platform default charset. If that charset is unsupported, the catch leaves str null
     * and null is returned.
     */
    public static String encode(String s) {
	String str = null;
	try {
	    str = encode(s, dfltEncName);
	}
	catch (UnsupportedEncodingException e) {
	    // since the default encoding is used it should always be supported
	}
	return str;
    }

    public static String encode(String s, String enc) throws UnsupportedEncodingException {
	boolean needToChange = false;
	boolean wroteUnencodedChar = false;
	int maxBytesPerChar = 10; 
	StringBuffer out = new StringBuffer(s.length());
	ByteArrayOutputStream buf = new ByteArrayOutputStream(maxBytesPerChar);
	BufferedWriter writer;
	writer = new BufferedWriter( new OutputStreamWriter(buf, enc));
    
	for (int i = 0; i < s.length(); i++) {
	    int c = s.charAt(i);
	    // Only bits below 128 are ever set, so every non-ASCII char goes to the encoding branch.
	    if (dontNeedEncoding.get(c)) {
		if (c == ' ') {
		    c = '+';
		    needToChange = true;
		}
		out.append((char)c);
		wroteUnencodedChar = true;
	    } else {
		// convert to external encoding before hex conversion
		try {
		    // A new writer starts with fresh encoder state for each run of encoded characters.
		    if (wroteUnencodedChar) {
			writer =new BufferedWriter(new OutputStreamWriter(buf, enc));
		        wroteUnencodedChar = false;
		    }
		    writer.write(c);
		    /* If this character represents the start of a Unicode
		     * surrogate pair, then pass in two characters. It's not
		     * clear what should be done if a bytes reserved in the
		     * surrogate pairs range occurs outside of a legal
		     * surrogate pair. For now, just treat it as if it were 
		     * any other character.
		     */
		    if (c >= 0xD800 && c <= 0xDBFF) {
			if ( (i+1) <  s.length()) {
			    int d = (int)s.charAt(i+1);
			    if (d >= 0xDC00 && d <= 0xDFFF) {
				writer.write(d);
				i++;
			    }
			}
		    }
		    writer.flush();
		} catch(IOException e) {
		    // On a write failure the partial bytes are discarded, and nothing is appended for that
		    // character.
		    buf.reset();
		    continue;
		}
		byte[] ba = buf.toByteArray();
		for (int j = 0; j < ba.length; j++) {
		    out.append('%');
		    // The & 0xF keeps sign-extended negative bytes in range, e.g. byte 0xC3 gives "%C3".
		    char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
		    // converting to use uppercase letter as part of
		    // the hex value if ch is a letter.
		    if (Character.isLetter(ch)) {
		    	ch -= caseDiff;
		    }
		    out.append(ch);
		    ch = Character.forDigit(ba[j] & 0xF, 16);
		    if (Character.isLetter(ch)) {
		    	ch -= caseDiff;
		    }
		    out.append(ch);
	        }
	        buf.reset();
	        needToChange = true;
	    }

	}

	// When nothing changed, the same String instance s is returned.
	return (needToChange? out.toString() : s);
    }
}
