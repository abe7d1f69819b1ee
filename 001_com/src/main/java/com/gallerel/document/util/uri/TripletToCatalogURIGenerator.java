/*
 * Maps a colon-separated triplet string to a URI under a fixed prefix. reverse maps such a URI,
 * under either the current or the older prefix, back to colon form.
 */
package com.gallerel.document.util.uri;

public class TripletToCatalogURIGenerator implements URIGenerator
{
  private static final String PREFIX     = "http://www.vendor.example/";
  private static final String PREFIX_OLD = "http://www.formervendor.example/";

  public String generateURI(Object input)
  {
    if( input == null )
    {
      throw new IllegalArgumentException("Null not allowed.");
    }

    if( !(input instanceof String) )
    {
      throw new IllegalArgumentException("TripletToCatalogURIGenerator was expecting a String!");
    }

    String s = (String)input;
    // Every colon becomes a slash, so "a:b:c" gives PREFIX + "a/b/c".
    s = s.replace(':', '/');
    return new StringBuffer().append(PREFIX).append(s).toString();
  }

  public static String reverse(String uri)
  {
    if( uri != null && (uri.startsWith(PREFIX) ||
                        uri.startsWith(PREFIX_OLD)) )
    {

      if( uri.startsWith(PREFIX) )
      {
        uri = uri.substring(PREFIX.length());
      }
      else if( uri.startsWith(PREFIX_OLD) )
      {
        uri = uri.substring(PREFIX_OLD.length());
      }

      // Only the first slash turns back into a colon, so PREFIX + "a/b/c" reverses to "a:b/c". A
      // null URI, another prefix, or no slash after the prefix reaches the throw below.
      int idx = uri.indexOf("/");
      if( idx != -1 )
      {
        StringBuffer sb = new StringBuffer(uri);
        sb.setCharAt(idx, ':');
        return sb.toString();
      }
    }
    throw new IllegalArgumentException("Invalid URI format!");
  }
}
