/*
 * Opens an input stream for a location given as either a URL or a file path. Spaces are escaped
 * before the URL attempt.
 */
package com.gallerel.webservices.wsdl.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

public class IOUtils
{

	/**
	 * Returns null instead of throwing when neither attempt works. The caller owns the returned
	 * stream and must close it.
	 */
	public static InputStream getInputStreamFromString(String XMLURL) {
	  InputStream stream = null;
	  try {
	    stream = new URL(encodeURLString(XMLURL)).openStream();
  	} 
	  catch (MalformedURLException ex) {
      //try treating argument as a filename
      try {
          // The file fallback uses the unescaped name, so "my file.wsdl" opens as written.
          stream  = new FileInputStream(XMLURL);
      }
      catch (FileNotFoundException e) {
          stream = null;
      }
    }catch (IOException e) {
      // An I/O failure on a well-formed URL also yields null, and no file fallback is tried then.
      stream = null;
    }
    return stream;
	}
  
  /**
   * Joins space-separated tokens with %20, so "a b" gives "a%20b". Runs of spaces collapse, so "a
   * b" also gives "a%20b", and leading or trailing spaces are dropped.
   */
  public static String encodeURLString(String url) {
    StringBuffer sb =  new StringBuffer();
    StringTokenizer st =  new StringTokenizer(url, " ");
    int i = 0;
    int size = st.countTokens();
    while(st.hasMoreTokens()) {
      String tmpStr = st.nextToken();
      i++; 
      sb.append(tmpStr);
      if(i !=  size )
        sb.append("%20");
    }
	return sb.toString();
  }
}
