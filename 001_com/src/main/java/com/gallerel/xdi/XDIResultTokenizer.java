/*
 * Splits a string on a single delimiter character, a colon by default, and keeps empty tokens.
 * currentPosition moves past each token and the delimiter after it. A trailing delimiter yields
 * one final empty token.
 */
package com.gallerel.xdi;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class XDIResultTokenizer implements Enumeration {

  private int currentPosition = 0;
  private int maxPosition     ;
  private String str    ;
  private char delimiter;


  /**
   * str must be non-null, since its length is read at once.
   */
  public XDIResultTokenizer( String str , char delim ) {
     this.str          = str;
     this.maxPosition  = str.length();
     this.delimiter    = delim;
  }


  public XDIResultTokenizer( String str  ) {
    this( str  , ':' );
  }


  public boolean hasMoreTokens() {
      if ( currentPosition < maxPosition )
         return true;
      else {
        // If the last token is an empty one 
        if ( currentPosition >0 && currentPosition == maxPosition && 
             str.charAt( currentPosition-1 ) == delimiter )
           return true;
      } 
      return false;
  }


  public String nextToken() {
    String retStr = "";

    if ( currentPosition >= maxPosition ){
       if ( currentPosition >0 && currentPosition == maxPosition && 
             str.charAt( currentPosition-1 ) == delimiter ) {
           // Moving one step past maxPosition makes the trailing empty token come out once, after
           // which hasMoreTokens is false.
           currentPosition ++;
           return "";
       }
       throw new NoSuchElementException();
    }

    // A delimiter at the current position is a leading or doubled delimiter, so "a::b" yields "a",
    // "", "b".
    if ( str.charAt(currentPosition) == delimiter ){
       currentPosition ++;
       return "";
    }

    int start = currentPosition;
    while (currentPosition < maxPosition) {
      if (str.charAt(currentPosition) == delimiter ) {
         break;
      }
      currentPosition++;
    }

    retStr = str.substring( start , currentPosition);

    // If the end has not been reached, skip the delimiter
    if ( currentPosition < maxPosition )
      currentPosition ++;

    return retStr;
  }

  public boolean hasMoreElements() {
      return hasMoreTokens();
  }

  public Object nextElement() {
    return  nextToken();
  }


  /**
   * Counts the delimiters from the current position and adds one, so "a:b:" counted from the start
   * gives 3.
   */
  public int countTokens() {
     int count = 0;

     // Retrieve the current position
     int currpos = currentPosition;

     if ( currpos >= maxPosition ) 
        return 0;

     while ( currpos < maxPosition ) {
        if ( str.charAt(currpos) == delimiter )
          count = count + 1;
        currpos = currpos+1;
     }
     return count + 1;
  }

}
