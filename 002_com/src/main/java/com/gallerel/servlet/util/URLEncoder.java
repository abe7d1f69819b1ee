package com.gallerel.servlet.util;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.AccessController;
import java.util.BitSet;

/**
 * Encodes strings so that they can be used as URL parameters.
 */

public class URLEncoder {
  /**
   * Bit positions are character codes; only codes below 256 are ever set, so any other char goes
   * through the encoding path.
   */
  static BitSet dontNeedEncoding;
	/**
	 * Subtracted from a lowercase hex digit to make it uppercase, e.g. 'a' (97) minus 32 gives 'A'
	 * (65).
	 */
	static final int caseDiff = ('a' - 'A');
	static String dfltEncName = null;

	static {
		
		/* Characters left unencoded: letters, digits, space
		 * (turned into '+' by encode()), "-", "_", ".", "*".
		 */
		
		dontNeedEncoding = new BitSet(256);
		int i;
		for(i = 'a'; i <= 'z'; i++){
			dontNeedEncoding.set(i);
		}
		for(i = 'A'; i <= 'Z'; i++){
			dontNeedEncoding.set(i);
		}
		for(i = '0'; i <= '9'; i++){
			dontNeedEncoding.set(i);
		}
		dontNeedEncoding.set(' '); /* encoding a space to a + is done
						 * in the encode() method */
		dontNeedEncoding.set('-');
		dontNeedEncoding.set('_');
		dontNeedEncoding.set('.');
		dontNeedEncoding.set('*');
		
		// default encoding from the file.encoding system property
		dfltEncName = (String) AccessController.doPrivileged(
			(java.security.PrivilegedAction) () -> System.getProperty("file.encoding")
		);
		
	}
	
	 /**
	  * No instances; all members are static.
	  */
	 private URLEncoder() {	}
	/**
	 * Encode a String value so that all characters can be sent
   *      safely as URL parameters, using the default encoding.
   *      Returns null if the default encoding is not supported.
	 */
	public static String encode(String s){
		// Stays null when the default encoding name is not supported, so callers must handle a
		// null result.
		String str = null;
		
    try {
      // use the default encoding name
      str = encode(s, dfltEncName);
		} 
    catch (UnsupportedEncodingException uee) {}
		
    return str;
	}


	/**
	 * Encode a String value for usage in a URL parameter.
   *   
	 * Parameters:
	 *
	 *   String s       the String to encode
	 *   String enc     the Character encoding for converting
	 *                  characters into binary data
	 *
	 * Returns:
	 *
	 *   A new String that represents the encoded value.
	 *
	 *
	 * Throws:
	 *
	 *   NullPointerException if the either String or Charset is null.
	 *
	 */
	public static String encode(String s, String enc)
		throws java.io.UnsupportedEncodingException {
		
		boolean needToChange = false;
		boolean wroteUnencodedChar = false;
		// Only the initial buffer size; ByteArrayOutputStream grows if a character encodes to more
		// bytes.
		int maxBytesPerChar = 10;
		StringBuffer out = new StringBuffer(s.length());
		ByteArrayOutputStream buf = new ByteArrayOutputStream(maxBytesPerChar);

		
		// Throws UnsupportedEncodingException here, before any character is read, for an unknown
		// encoding name; a null s fails earlier at s.length().
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(buf, enc));
	
		for (int i = 0; i < s.length(); i++) {
			int c = (int) s.charAt(i);
			
			// is the char a valid unreserved char? 
			if (dontNeedEncoding.get(c)) {
				// Space is in the unencoded set but still changes the output, so needToChange must
				// be set to avoid returning s unchanged.
				if (c == ' ') {
					c = '+';
					needToChange = true;
				}
				out.append((char) c);
				wroteUnencodedChar = true;
			} else {
				// convert to external encoding before encoding	   
				try {
					// A writer may keep encoder state between writes, so a new one is made after
					// any plain character before more are encoded.
					if (wroteUnencodedChar) { // start a fresh writer
						
						writer = new BufferedWriter(new OutputStreamWriter(buf, enc));
						wroteUnencodedChar = false;
					}
					// write(int) takes one UTF-16 unit; a lone high surrogate is written on its
					// own if no low surrogate follows.
					writer.write(c);
		    
					/*
					 * If this character represents the start of a Unicode
					 * surrogate pair and the next character is the low
					 * surrogate, pass the next character too.
					 */
					if ( (c >= 0xD800) && (c <= 0xDBFF) ) {
						// Pairing a high surrogate with the following low one lets the charset
						// emit one code point, e.g. four UTF-8 bytes, instead of two bad units.
						if ( (i+1) < s.length()) {
							int d = (int) s.charAt(i+1);
							if ( (d >= 0xDC00) && (d <= 0xDFFF) ) {
								writer.write(d);
								i++;
							}
						}
					}
									
					// flush so that the encoded bytes reach the buffer
					writer.flush();
									
					// write each byte as %XX
					byte[] ba = buf.toByteArray();
					// Each byte becomes three characters; byte 0xC3 gives "%C3", with the shift
					// and mask keeping the sign bit out.
					for (int j = 0; j < ba.length; j++) {
						out.append('%');
						char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
						// use upper case hex digits
						if (Character.isLetter(ch)) {
							ch -= caseDiff;
						}
						out.append(ch);
						ch = Character.forDigit(ba[j] & 0xF, 16);
						// use upper case hex digits
						if (Character.isLetter(ch)) {
							ch -= caseDiff;
						}
						out.append(ch);
					}
					// reset the bytebuffer
					buf.reset();
		
					needToChange = true;					
				} 
        catch (IOException e) {
					// On failure the character is dropped from the output and the buffer is
					// cleared so its bytes do not leak into the next character.
					buf.reset();
				}	    	    		
			}
		}
    // return the appropriate string
		return (needToChange ? out.toString() : s);
	}
	
}
