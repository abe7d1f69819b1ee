package com.gallerel.document.util;

import java.io.UnsupportedEncodingException;

/**
 * URIUtil escapes the characters of a URI that are not allowed unescaped
 */
public class URIUtil 
{
	/*
	 * unreserved  = alphanum | mark
     * mark        = "-" | "_" | "." | "!" | "~" | "*" | "'" | "(" | ")"
     * '#' and '%' are kept as well
     */
	private final static char[] m_marks = {'-', '_', '.', '!', '~', '*', '\'', '(', ')', '#', '%'};
	
    /*
     *  reserved    = ";" | "/" | "?" | ":" | "@" | "&" | "=" | "+" | "$" | ","  
     */	
	private final static char[] m_reserved = {';','/','?',':','@','&','=','+','$',','};
	
	/**
	 * Null and empty input are returned as they are. Every other character is copied or turned
	 * into %XX octets of its UTF-8 form.
	 */
	public static String escapeURI(String uri)
	{
		if (uri == null || uri.length() == 0)
			return uri;
			
		int len = uri.length();
		// This sets only the starting capacity; the buffer grows if multi-byte characters expand
		// further.
		StringBuffer escaped = new StringBuffer(2 * len);
		for (int i = 0; i < len; ++i)
		{
			char ith = uri.charAt(i);
			if (shouldEscape(ith))
				escaped.append(ith);
			else
				escapeChar(ith, escaped);
		}
		return escaped.toString();	
	}
	
	// Returns true if the character may stay as it is
	private static boolean shouldEscape(final char ch)
	{
		boolean ret = false;
		
		// alpha numeric
        if (('a' <= ch && ch <= 'z') ||
            ('A' <= ch && ch <= 'Z') ||
            ('0' <= ch && ch <= '9'))
        {
            ret = true;
        }
        // in the unreserved marks list
        for (int i = 0; i < m_marks.length; ++i)
        {
        	if (m_marks[i] == ch)
        	{
        		ret = true;
        		break;
        	}
        }
        // reserved characters are kept as well
        if (!ret)
        {
            for (int i = 0; i < m_reserved.length; ++i)
            {
                if (m_reserved[i] == ch)
                    ret = true;
            }   
	        return ret;
        }
        return ret;
	}
	
    private static void escapeOctet(byte bt, StringBuffer strBuf) 
    {
        // Masking turns a negative byte into 0..255. For example 0xE9 gives 233, which is 14*16 +
        // 9 and is written "%E9".
        int value = bt & 0xFF;
   		strBuf.append('%');
        strBuf.append(Character.toUpperCase(Character.forDigit(value / 16, 16)));
        strBuf.append(Character.toUpperCase(Character.forDigit(value % 16, 16)));
    }
	
    private static void escapeChar(char ch, StringBuffer strBuf) 
    {
    	// char to byte[]
        byte[] bts = null;
        try {
            // A character becomes one to three UTF-8 bytes; for example 'é' becomes C3 A9 and is
            // written "%C3%A9".
            bts = (new String(new char[] {ch})).getBytes("UTF8");
        }
        catch(UnsupportedEncodingException ex) {
            // will never happen, because all jvm's must support UTF8
        }
        for (int i = 0; i < bts.length; ++i)
            escapeOctet(bts[i], strBuf);
    }
    
}
