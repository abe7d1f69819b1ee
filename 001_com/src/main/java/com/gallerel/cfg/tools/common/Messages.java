/*
 * Looks up user messages in a resource bundle loaded once at class initialization and fills the
 * numbered placeholders %0, %1 and so on with the values given. Each key gets the prefix "msg."
 * before lookup. When no bundle loaded or the key is absent, the bare key comes back unchanged.
 */
package com.gallerel.cfg.tools.common;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Messages
{
    public static ResourceBundle rb;
    static
    {
	try
	{
	    rb = ResourceBundle.getBundle("com.gallerel.cfg.tools.common.messages", Locale.getDefault());
	}
	catch(MissingResourceException e)
	{
	    System.err.println("NO res found\n" + e);
	}
	// getBundle throws rather than returning null, so this fallback runs only when the
	// default-locale lookup failed.
	if(rb == null)
	{
	    try
	    {
		rb = ResourceBundle.getBundle("com.gallerel.cfg.tools.common.messages", new Locale("en", "IE"));
	    }
	    catch(MissingResourceException e)
	    {
		System.err.println("NO res found\n" + e);
	    }
	}
    }
    public static String get(String key)
    {
	try
	{
	    // Catches any exception, including the NullPointerException raised when both bundle loads
	    // failed.
	    return rb.getString("msg." + key);
	}
	catch(Exception e)
	{
	}
        return key;
    }
    
    public static String get(String key, String values[])
    {
	return createMessage(get(key), values);
    }
    
    public static String get(String key, String value0)
    {
	return createMessage(get(key), new String[] { value0 });
    }
    
    public static String get(String key, String value0, String value1)
    {
	return createMessage(get(key), new String[] { value0, value1 });
    }

    private static String createMessage(String src, String values[])
    {
	String ret = src;
	// Value i fills placeholder %i; for example "Port %0 out of range" with "70000" gives "Port
	// 70000 out of range".
	for(int i=0; i<values.length; i++)
	{
	    ret = replaceParam(ret, values[i], i);
	}
	return ret;
    }

    /**
     * Replaces every "%no" in src with value. "%1" also matches the start of "%10", so with ten or
     * more values, higher placeholders get corrupted. A value that contains the token is inserted
     * as is.
     */
    public static String replaceParam(String src, String value, int no)
    {
	String token = "%" + no;
	int index = -1;
	String result = src;
	int from = 0;
	while((index = result.indexOf(token, from)) >= 0)
	{
	    String head = result.substring(0, index) + value;
	    result = head + result.substring(index + token.length());
	    // Searching resumes just past the inserted text; for example "%0-%0" with "a" finds index
	    // 0, then index 2, giving "a-a".
	    from = head.length();
	}
	return result;
    }
}
