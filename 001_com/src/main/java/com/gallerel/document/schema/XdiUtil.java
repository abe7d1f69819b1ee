/*
 * Static helpers for the schema package. getSchemaTopElements reads the shared static schema field
 * and returns an empty array until that field is set. The getDOM and getSAX methods parse XML
 * through XmlHelper and turn any runtime failure into a SAXParseException. normalize escapes text
 * for XML output. getJavaEncoding and getW3CEncoding translate encoding names between the two
 * naming styles, falling back to Xerces MIME2Java. parseElementName splits names of the form
 * name[pos], and getNodes gathers node indices from a list.
 */
package com.gallerel.document.schema;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class XdiUtil
{				
	// the main schema node of the last schema that XdiCompiler parsed
	static XdiSchemaNode schema;

    /**
     * Returns an empty array, never null, when no schema has been stored, so callers can loop over
     * the result without a null check.
     */
    public static String [] getSchemaTopElements() {
	    if (schema == null) {
		    return new String [0];
	    }
	    
	    return schema.getRootElementNames();
    }	

    /**
     * Bracket delimiters that parseElementName uses to split a name such as "item[3]" into the
     * name and the text between the brackets.
     */
    private static final String POS_LEFT_CHAR = "[";
    private static final String POS_RIGHT_CHAR = "]";

  /**
   * A fixed run of spaces that indent slices, so indentation never allocates a new padding string.
   */
  private static final String _indent = new String("                                                                        ");

  /**
   * Returns the first n spaces of _indent. An n larger than that string, or a negative n, throws
   * StringIndexOutOfBoundsException.
   */
  static String indent(int n)
  {
    return _indent.substring(0,n);
  }

  /**
   * The system id lets the parser resolve relative references against it. Any RuntimeException
   * from XmlHelper comes back as a SAXParseException that keeps only the message, because the
   * empty LocatorImpl carries no line or column.
   */
  static org.w3c.dom.Document getDOM(InputStream in, String SystemId)
    throws org.xml.sax.SAXParseException
  {
	  org.xml.sax.InputSource is = new org.xml.sax.InputSource(in);
	  is.setSystemId(SystemId);
	  try {
		  return com.gallerel.common.util.XmlHelper.parse(is, false);
	  } catch (RuntimeException se) {
		  throw new org.xml.sax.SAXParseException(se.getMessage(), new org.xml.sax.helpers.LocatorImpl());
	  }
		
  }

  /**
   * Same as the stream variant, except the caller builds the InputSource and sets any system id or
   * encoding on it.
   */
  static org.w3c.dom.Document getDOM(org.xml.sax.InputSource in)
    throws org.xml.sax.SAXParseException
  {
	  try {
		  return com.gallerel.common.util.XmlHelper.parse(in, false);
	  } catch (RuntimeException se) {
		  throw new org.xml.sax.SAXParseException(se.getMessage(), new org.xml.sax.helpers.LocatorImpl());
	  }
  }

  /**
   * Sends SAX events to the handler while the parse runs. Every exception, checked or not, is
   * rethrown as a SAXParseException with the message only. The stream is closed in finally whether
   * the parse succeeds or fails, so the caller must not reuse it, and close failures are
   * swallowed.
   */
  public static void getSAX(InputStream in, org.xml.sax.DocumentHandler handler)
    throws org.xml.sax.SAXParseException
  {
  	try {
    org.xml.sax.Parser parser = com.gallerel.common.util.XmlHelper.getSAXParser();
    parser.setDocumentHandler(handler);
    parser.parse(new org.xml.sax.InputSource(in));
  	} catch(Exception e) {
		 throw new org.xml.sax.SAXParseException(e.getMessage(), new org.xml.sax.helpers.LocatorImpl());
  	} finally {
  		try {
  			if (in != null) {
  				in.close();
  			}
  		} catch (IOException e) {}
  	}

}

  /**
   * Escapes the XML special characters <, >, & and ", drops CR and LF, and trims the result. Null
   * gives "". For example "a<b\n" becomes "a&lt;b". Apostrophes are not escaped.
   */
  public static String normalize(String s)
  {
    StringBuffer str = new StringBuffer();
    int len = (s != null) ? s.length() : 0;
    for (int i = 0; i < len; i++) {
      char ch = s.charAt(i);
      switch (ch) {
      case '<':
        str.append("&lt;");
        break;
      case '>':
        str.append("&gt;");
        break;
      case '&':
        str.append("&amp;");
        break;
      case '"':
        str.append("&quot;");
        break;
      case '\r':
      case '\n':
        // line breaks are dropped
        break;
      default:
        str.append(ch);
      }
    }

    // trim runs after escaping, so it removes only leading and trailing characters up to and
    // including space, such as tabs; an escaped "&lt;" at either end stays intact.
    return str.toString().trim();
  }

  static boolean checkURI(String uri)
  {
    // TBD: check URI
    return true;
  }

  /**
   * Maps XML or IANA encoding names to Java's legacy charset names. All matches are exact and case
   * sensitive, so "utf-8" falls through to MIME2Java. A null enc throws NullPointerException.
   * Examples: "EBCDIC-CP-NO" gives "CP277", "ISO-8859-5" gives "8859_5", and "US-ASCII" gives
   * "8859_1".
   */
  static String getJavaEncoding(String enc)
  {
    // wellknown encodings
    if (enc.equals("UTF-8") || enc.equals("UTF8"))
      return "UTF8";
    if (enc.equals("UTF-16") || enc.equals("Unicode"))
      return "Unicode";
    if (enc.equals("US-ASCII"))
      return "8859_1";

    // The first-letter test only picks which group of comparisons runs. A name in no group, such
    // as "CP999", drops out of the chain to the shared checks below and then to MIME2Java.
    if (enc.startsWith("C")) {
      if (enc.equals("CP037"))
        return enc;
      if (enc.equals("CP277"))
        return enc;
      if (enc.equals("CP278"))
        return enc;
      if (enc.equals("CP280"))
        return enc;
      if (enc.equals("CP284"))
        return enc;
      if (enc.equals("CP285"))
        return enc;
      if (enc.equals("CP297"))
        return enc;
      if (enc.equals("CP420"))
        return enc;
      if (enc.equals("CP424"))
        return enc;
      if (enc.equals("CP500"))
        return enc;
      if (enc.equals("CP870"))
        return enc;
      if (enc.equals("CP871"))
        return enc;
      if (enc.equals("CP918"))
        return enc;
    } else if (enc.startsWith("8")) {   // 8859 (ISO-8859-)
      if (enc.equals("8859_1"))
        return enc;
      if (enc.equals("8859_2"))
        return enc;
      if (enc.equals("8859_3"))
        return enc;
      if (enc.equals("8859_4"))
        return enc;
      if (enc.equals("8859_5"))
        return enc;
      if (enc.equals("8859_6"))
        return enc;
      if (enc.equals("8859_7"))
        return enc;
      if (enc.equals("8859_8"))
        return enc;
      if (enc.equals("8859_9"))
        return enc;
    } else if (enc.startsWith("E")) {
      if (enc.equals("EBCDIC-CP-US"))
        return "CP037";
      if (enc.equals("EBCDIC-CP-CA"))
        return "CP037";
      if (enc.equals("EBCDIC-CP-NL"))
        return "CP037";

      if (enc.equals("EBCDIC-CP-DK"))
        return "CP277";
      if (enc.equals("EBCDIC-CP-NO"))
        return "CP277";

      if (enc.equals("EBCDIC-CP-FI"))
        return "CP278";
      if (enc.equals("EBCDIC-CP-SE"))
        return "CP278";

      if (enc.equals("EBCDIC-CP-IT"))
        return "CP280";

      if (enc.equals("EBCDIC-CP-ES"))
        return "CP284";
      if (enc.equals("EBCDIC-CP-GB"))
        return "CP285";

      if (enc.equals("EBCDIC-CP-FR"))
        return "CP297";

      if (enc.equals("EBCDIC-CP-AR1"))
        return "CP420";

      if (enc.equals("EBCDIC-CP-HE"))
        return "CP424";

      if (enc.equals("EBCDIC-CP-CH"))
        return "CP500";

      if (enc.equals("EBCDIC-CP-ROECE"))
        return "CP870";
      if (enc.equals("EBCDIC-CP-YU"))
        return "CP870";

      if (enc.equals("EBCDIC-CP-IS"))
        return "CP871";

      if (enc.equals("EBCDIC-CP-AR2"))
        return "CP918";
    } else if (enc.startsWith("I")) {
      if (enc.equals("ISO-2022-JP"))
        return "JIS";

      if (enc.equals("ISO-2022-KR"))
        return "ISO2022KR";
      if (enc.equals("ISO2022KR"))
        return enc;

      if (enc.equals("ISO-8859-1"))
        return "8859_1";
      if (enc.equals("ISO-8859-2"))
        return "8859_2";
      if (enc.equals("ISO-8859-3"))
        return "8859_3";
      if (enc.equals("ISO-8859-4"))
        return "8859_4";
      if (enc.equals("ISO-8859-5"))
        return "8859_5";
      if (enc.equals("ISO-8859-6"))
        return "8859_6";
      if (enc.equals("ISO-8859-7"))
        return "8859_7";
      if (enc.equals("ISO-8859-8"))
        return "8859_8";
      if (enc.equals("ISO-8859-9"))
        return "8859_9";
    }

    // These names are checked whatever their first letter, after the prefix groups have been
    // tried.
    if (enc.equals("KOI8_R"))
      return enc;

    if (enc.equals("GB2312"))
      return enc;

    if (enc.equals("JIS"))
      return enc;
    if (enc.equals("Big5") || enc.equals("BIG5"))
      return "BIG5";
    if (enc.equals("EUC-JP") || enc.equals("EUCJIS"))
      return "EUC_JP";
    if (enc.equals("EUC-KR") || enc.equals("KSC5601"))
      return "KSC5601";

    // Any name not matched above is handed to Xerces, so its result decides the outcome for every
    // unlisted encoding.
    return org.apache.xerces.readers.MIME2Java.convert(enc);
  }

  /**
   * Reverse of getJavaEncoding, turning Java names into XML encoding names. The assignments to enc
   * in the returns change only the local parameter. As a round trip, "US-ASCII" becomes "8859_1"
   * in getJavaEncoding, and this method turns "8859_1" back into "US-ASCII".
   */
  static String getW3CEncoding(String enc)
  {
    // wellknown encodings
    if (enc.equals("UTF-8") || enc.equals("UTF8"))
      return enc = "UTF-8";
    if (enc.equals("UTF-16") || enc.equals("Unicode"))
      return enc = "UTF-16";
    // This test comes before the 8859 group, so "8859_1" yields "US-ASCII". Moving it below that
    // group would change the result to "ISO-8859-1".
    if (enc.equals("8859_1"))
      return enc = "US-ASCII";

    if (enc.startsWith("C")) {
      if (enc.equals("CP037"))
        return enc = "EBCDIC-CP-US";
      if (enc.equals("CP277"))
        return enc = "EBCDIC-CP-DK";
      if (enc.equals("CP278"))
        return enc = "EBCDIC-CP-FI";
      if (enc.equals("CP280"))
        return enc = "EBCDIC-CP-IT";
      if (enc.equals("CP284"))
        return enc = "EBCDIC-CP-ES";
      if (enc.equals("CP285"))
        return enc = "EBCDIC-CP-GB";
      if (enc.equals("CP297"))
        return enc = "EBCDIC-CP-FR";
      if (enc.equals("CP420"))
        return enc = "EBCDIC-CP-AR1";
      if (enc.equals("CP424"))
        return enc = "EBCDIC-CP-HE";
      if (enc.equals("CP500"))
        return enc = "EBCDIC-CP-CH";
      if (enc.equals("CP870"))
        return enc = "EBCDIC-CP-ROECE";
      if (enc.equals("CP871"))
        return enc = "EBCDIC-CP-IS";
      if (enc.equals("CP918"))
        return enc = "EBCDIC-CP-AR2";
    } else if (enc.startsWith("8")) {   // 8859 (ISO-8859-)
      if (enc.equals("8859_1"))
        return enc = "ISO-8859-1";
      if (enc.equals("8859_2"))
        return enc = "ISO-8859-2";
      if (enc.equals("8859_3"))
        return enc = "ISO-8859-3";
      if (enc.equals("8859_4"))
        return enc = "ISO-8859-4";
      if (enc.equals("8859_5"))
        return enc = "ISO-8859-5";
      if (enc.equals("8859_6"))
        return enc = "ISO-8859-6";
      if (enc.equals("8859_7"))
        return enc = "ISO-8859-7";
      if (enc.equals("8859_8"))
        return enc = "ISO-8859-8";
      if (enc.equals("8859_9"))
        return enc = "ISO-8859-9";
    } else if (enc.startsWith("E")) {
      // Names already in XML form come back unchanged. So "EBCDIC-CP-NO" stays as it is, although
      // its Java name "CP277" maps back to "EBCDIC-CP-DK".
      if (enc.equals("EBCDIC-CP-US"))
        return enc;
      if (enc.equals("EBCDIC-CP-CA"))
        return enc;
      if (enc.equals("EBCDIC-CP-NL"))
        return enc;

      if (enc.equals("EBCDIC-CP-DK"))
        return enc;
      if (enc.equals("EBCDIC-CP-NO"))
        return enc;

      if (enc.equals("EBCDIC-CP-FI"))
        return enc;
      if (enc.equals("EBCDIC-CP-SE"))
        return enc;

      if (enc.equals("EBCDIC-CP-IT"))
        return enc;

      if (enc.equals("EBCDIC-CP-ES"))
        return enc;
      if (enc.equals("EBCDIC-CP-GB"))
        return enc;

      if (enc.equals("EBCDIC-CP-FR"))
        return enc;

      if (enc.equals("EBCDIC-CP-AR1"))
        return enc;

      if (enc.equals("EBCDIC-CP-HE"))
        return enc;

      if (enc.equals("EBCDIC-CP-CH"))
        return enc;

      if (enc.equals("EBCDIC-CP-ROECE"))
        return enc;
      if (enc.equals("EBCDIC-CP-YU"))
        return enc;

      if (enc.equals("EBCDIC-CP-IS"))
        return enc;

      if (enc.equals("EBCDIC-CP-AR2"))
        return enc;
    } else if (enc.startsWith("I")) {
      if (enc.equals("ISO-2022-JP"))
        return enc;

      if (enc.equals("ISO-2022-KR"))
        return enc = "ISO-2022-KR";
      if (enc.equals("ISO2022KR"))
        return enc = "ISO-2022-KR";

      if (enc.equals("ISO-8859-1"))
        return enc;
      if (enc.equals("ISO-8859-2"))
        return enc;
      if (enc.equals("ISO-8859-3"))
        return enc;
      if (enc.equals("ISO-8859-4"))
        return enc;
      if (enc.equals("ISO-8859-5"))
        return enc;
      if (enc.equals("ISO-8859-6"))
        return enc;
      if (enc.equals("ISO-8859-7"))
        return enc;
      if (enc.equals("ISO-8859-8"))
        return enc;
      if (enc.equals("ISO-8859-9"))
        return enc;
    }

    if (enc.equals("KOI8_R"))
      return enc;

    if (enc.equals("GB2312"))
      return enc;

    if (enc.equals("JIS"))
      return enc = "ISO-2022-JP";
    if (enc.equals("Big5") || enc.equals("BIG5"))
      return enc = "Big5";
    if (enc.equals("EUC-JP") || enc.equals("EUCJIS"))
      return enc = "EUC-JP";
    if (enc.equals("EUC-KR") || enc.equals("KSC5601"))
      return enc = "EUC-KR";

    // Unlisted names go to Xerces' reverse mapping.
    return org.apache.xerces.readers.MIME2Java.reverse(enc);
  }
  
  /**
   * Returns {name, position text}, using the first '[' and the first ']'. "item[3]" gives
   * {"item","3"}, and "item" gives {"item",null}. "[3]" (name empty), "a]b[" and names with only
   * one bracket give {null,null}. Text after ']' is ignored, so "a[2]x" gives {"a","2"}. The
   * position stays a string, and a null elmName throws NullPointerException.
   */
  public static String[] parseElementName(String elmName) { 
  	String[] retStrs = new String[2];
  	retStrs[0] = null;
  	retStrs[1] = null;
  	
  	int left = elmName.indexOf(POS_LEFT_CHAR);
  	int right = elmName.indexOf(POS_RIGHT_CHAR);

  	if (left == -1 && right == -1) {
  		retStrs[0] = elmName;
  	} else if (left > 0 && right > left) {
  		retStrs[0] = elmName.substring(0, left);
  		retStrs[1] = elmName.substring(left + 1, right);  		
  	}
  	
  	return retStrs;
  }  
  
  /**
   * Returns null rather than an empty array for an empty list. Each element must be an XdiNode or
   * a ClassCastException is thrown, and the indices keep the list's order.
   */
  public static int[] getNodes(ArrayList list) {
  	if (list.size() == 0) {
  		return null;
  	}
  	int size = list.size();
  	
  	int[] ints = new int[size];
  	for (int i = 0; i < size; ++i) {
  		ints[i] = ((XdiNode)list.get(i)).getIndex();
  	}
  	
  	return ints;
  }

}
