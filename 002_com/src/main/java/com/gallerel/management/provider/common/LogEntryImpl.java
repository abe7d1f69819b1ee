/*
 * Splits one log line into a date, a time, name=value fields and the text inside its first bracket
 * pair, all in the constructor, and then answers LogEntry queries from those stored pieces.
 */
package com.gallerel.management.provider.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class LogEntryImpl implements LogEntry {
  final Map logValues = new HashMap();
  String datePart;
  String timePart;
  String opaquePart;
  
  int tokenIndex = 0;  // used in bootstrapping the first two fields.
  
  /**
   * The delimiters drop spaces and brackets, so "d t [x y] oph=5" yields the tokens d, t, x, y and
   * oph=5. The first two become the date and time, and every token is also checked for a field.
   */
  LogEntryImpl(String logLine) {    
    StringTokenizer logTokenizer  = new StringTokenizer(logLine, " []");        
    while (logTokenizer.hasMoreTokens() ) {
      String token = logTokenizer.nextToken();

      if (tokenIndex == 0) {
        datePart = token;
      } else if (tokenIndex == 1) {
        timePart = token;
      }

      // check name=value pairs
      int equalsAt = token.indexOf("="); 
      // A token starting with '=' is skipped, "a=b=c" stores a -> "b=c", and a repeated name keeps
      // its last value.
      if (equalsAt > 0) {
        logValues.put(token.substring(0, equalsAt), token.substring(equalsAt + 1));
      }
      //update counter      
      tokenIndex++;
    }
    //find opaque part, i.e. [<something>]
    opaquePart = getOpaquePart(logLine);
  }
   
  public String getDateString() {
    StringBuffer strBuf = new StringBuffer().append(datePart);
    strBuf = strBuf.append(' ');
    strBuf = strBuf.append(timePart);
    return strBuf.toString();
  }
  
  public String getOpaquePart() {
    return opaquePart;
  }
  
  public boolean hasFieldValue(String fieldName) {
    return logValues.get(fieldName) != null; 
  }
  
  /**
   * A missing field reaches parseInt as null, which also throws NumberFormatException, so absent
   * and non-numeric values both become ParsingException.
   */
  public int getFieldValueInt(String fieldName) throws ParsingException {
    try {
      int retval = Integer.parseInt((String)logValues.get(fieldName));
      return retval;
    } catch (NumberFormatException ex) {
      throw new ParsingException();
    }
  }
  
  public String getFieldValueString(String fieldName) {
    return (String)logValues.get(fieldName);
  }
  
  public String toString() {
    Iterator entryIter = logValues.entrySet().iterator();
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("[\n");
    while (entryIter.hasNext()) {
      Map.Entry mapEntry = (Map.Entry)entryIter.next();
      strBuf.append(new StringBuffer()
                      .append("( ")
                      .append(mapEntry.getKey())
                      .append(" : ")
                      .append(mapEntry.getValue())
                      .append(" ) \n")
                      .toString());
    }
    strBuf.append("]\n");
    return strBuf.toString();
  }
  
  /**
   * Takes the text between the first '[' and the first ']', so nested brackets are cut at the
   * inner close; returns null when either bracket is absent.
   */
  private String getOpaquePart(String logLine) {
    // return <something> from [<something>]    
    String retval = null;
    if ((logLine.indexOf('[') >= 0) && (logLine.indexOf(']') >= 0)) {
      retval = logLine.substring(logLine.indexOf('[') + 1, logLine.indexOf(']'));
    }
    return retval;
  }
}
