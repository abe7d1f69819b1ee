package com.gallerel.xdi;

import com.gallerel.common.util.Debug;
import com.gallerel.util.Encoder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class XDIUtil implements XDIConstants {

  static final String IP_STRING_SEPARATOR = "|";
  static final String WSDL_SERVLET_URL = "WSDL.communication.http.url";
  
  
  public static Properties props_ = XDIProp.getProp();
  
  static final int BUFFER_SIZE        = 8192;

  private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.xdi");
  
	/**
	 *
	 * Copy the contents of a file to another.  Existing contents of the target are overwritten.
	 *
	 */
	public static final void copyFile(File srcFile, File destFile) throws IOException { 
		FileReader fr = new FileReader(srcFile); 
		// Creating the writer truncates the destination; if the copy throws, neither stream is
		// closed.
		FileWriter fw = new FileWriter(destFile); 
		int read = 0;
		char[] charBuf = new char[BUFFER_SIZE];

		//read in and write out character buffer
		while ((read = fr.read(charBuf, 0, BUFFER_SIZE)) != -1) { 
			fw.write(charBuf, 0, read);
		} 
		fr.close(); 
		fw.close(); 
	}
	
	/**
	 *
	 * turn a vector into a colon-delimited list of values
	 *
	 */
  public static String makeValueList(Vector values) {
    StringBuffer res = new StringBuffer();
    for (int i=0; i<values.size(); i++) {
      if (i > 0)
        res.append(":");
      try {
				// A null element or a failed encoding is written as the text "null" so positions
				// in the list are kept.
				res.append(Encoder.encode( (String) values.elementAt(i)));
			} catch (Exception ex) {
        res.append("null");
      }
    }
    return res.toString();
  }

	/**
	 *
	 * turn a colon-delimited list of values into a vector 
	 *
	 */
  public static Vector parseValueList(String list) {
    XDIResultTokenizer stok = new XDIResultTokenizer(list);
    Vector results = new Vector();
    while (stok.hasMoreTokens()) {
      String value = null;
			try {
				// Tokens that fail to decode become empty strings, keeping the count in step with
				// the input.
				value = Encoder.decode(stok.nextToken());
			} catch (Exception ex) {
				value = "";
			} 
      results.addElement(value);
    }
    return results;
  }
  
	/**
	 *
	 * Add the unique elements of an array to a vector
	 *
	 */
  public static void addToList(Vector list, String[] newItems) {
    if (newItems == null)
      return;
    for (int i=0; i<newItems.length; i++) {
      // Duplicates are checked against the whole list, so repeats within newItems are also added
      // only once.
      if (list.contains(newItems[i]) == false)
	list.addElement(newItems[i]);
    }
    return;
  }


	/**
	 *
	 * Converts an array of Strings to a single String.  Each element of
	 * the String array string is appended to a buffer, separated by the
	 * specified delimiter.  By default, the delimiter is the pipe (|) character.
	 * The length of the delimiter is trimmed off of the end of the string
	 * before the buffer is returned.
	 *
	 */
  public final static String arrayToString(String[] array, String separators) {

  	StringBuffer sb = new StringBuffer("");
  	String s="";

  	if (array == null){
  		return s;
  	}
	
  	if (separators == null) {
      separators = IP_STRING_SEPARATOR;    	
  	}
  	
  	for(int i=0; i<array.length; i++){
  		// Null and empty entries are dropped, so ["a","","b"] with "|" gives "a|b" and positions
  		// are not kept.
  		if ((array[i] != null) && (!array[i].equals("")))			{   								
  			sb.append(array[i] + separators);	
		    if (_debug)
		        System.out.println(" adding: " + array[i]); 	    	
  		} 			
  	}  	
  	s=sb.toString();
  	if (!s.equals("")) {
  		s=s.substring(0, s.length() - separators.length());
  	}   
  	return s;  		    	
  }
  
  
	/**
	 * Returns an array of Strings from a String which is delimied 
	 * by the pipe or specified delimiter.  The sequential elements
	 * needn't be present, just separated by the delimiter.
	 *
	 */
  public final static String[] stringToArray(String str, String separators) {
  
  	String[] array = null;
		int count = 0;

  	if(str==null){
  		return array;
  	}
  	
  	if (separators == null){
      separators = IP_STRING_SEPARATOR;    	
  	}
  	
  	// StringTokenizer treats each character of separators as a delimiter and collapses runs, so
  	// "a||b" gives two entries, not three.
  	StringTokenizer strTok = new StringTokenizer(str, separators);
  	if((count = strTok.countTokens()) <= 0){
  		return array;
  	}
  	
	array = new String[count];
	int i=0;
  	while (strTok.hasMoreTokens()) {
    	array[i] = strTok.nextToken();
    	i++;
  	}  	    	
    return array;
  }

	/**
	 * Returns the base URL for accessing wsdls.
	 */
	public static String getWsdlBaseURL() {
    String transportType = "http";
    String serverName = XDIProp.getProp().getProperty("xdi.server.hostname");
    String serverPort = XDIProp.getProp().getProperty("xdi.server.port");
    String serverContext = XDIProp.getProp().getProperty(
      WSDL_SERVLET_URL);
    // The scheme is always http; a missing property appears as the text "null" in the URL.
    return transportType + "://" + serverName + ":" +
      serverPort + serverContext;
	}
}
