package com.gallerel.protocol.ajp13.packets;

import com.gallerel.protocol.ajp13.OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* Format of Send Headers from server to servlet-container AJP 1.3 
* connected to the Web Server.
* 
* Send Headers response indicator <u><i>byte</i></u>
*     HTTP status code             <u><i>short</i></u>
*     HTTP status message          <u><i>string</i></u>
*     num headers                  <u><i>short</i></u>
*     
*     response headers 
*          short indicating probable name of header <u><i>2byte</i></u>  OR
*                            name of unknown header <u><i>string</i></u>  
*          value                   <u><i>string</i></u>  
* 
**/
public class SendHeadersResponse extends ResponsePacket {
 
  /**
   * Single-byte packet type code written first, so the receiver can tell a headers packet from
   * other response packets.
   */
  protected static final byte[] SEND_HEADERS_INDICATOR = new byte[] {(byte)0x04};  //4
  /**
   * A length of 0xffff stands for a null or empty string; no bytes and no terminating null follow
   * it.
   */
  protected static final byte[] EMPTY_STRING = new byte[] {(byte)0xff,(byte)0xff}; //0xffff, -1 as a short
 
  protected final OutputStream ajpOs;
  protected final java.io.OutputStream bufferOs;

  /**
   * Always false here; the packed bytes are cached in packedResponse instead.
   */
  protected final boolean packed = false;
  /**
   * Null until packResponse runs; afterwards the same bytes serve both the length and the data
   * calls.
   */
  protected byte[] packedResponse = null;
  
  public SendHeadersResponse(final OutputStream outputStream,final java.io.OutputStream bufferOutputStream) {
    super (bufferOutputStream);
    this.ajpOs = outputStream;
    this.bufferOs = bufferOutputStream;
  }
  
  protected void marshalPacketData () throws IOException {
    // Asking for the data builds the packet on first use, so the length and the bytes written
    // always come from one packing.
    getBufferOuutputStream().write(getPacketData());
  }
  
  protected OutputStream getAJPOutputStream() {
    return ajpOs;
  }
  
  protected java.io.OutputStream getBufferOuutputStream() {
    return bufferOs;
  }
  
  protected int getPacketLength() {
    // Lazy init
    if (packedResponse==null) packResponse();
    // If packing failed, packedResponse stays null and this dereference throws.
    return packedResponse.length;
  }
  
  protected byte[] getPacketData() {
    // Lazy init
    if (packedResponse==null) packResponse();
    return packedResponse;
  }

  /**
   * [Specification] 
   * Format of Send Headers from server to servlet-container AJP 1.3 
   * connected to the Web Server.
   *
   * The packet is built lazily, on first request for its data or length.
   *
   * Send Headers response indicator         <u><i>byte</i></u>
   *     HTTP status code                    <u><i>short</i></u>
   *     HTTP status message                 <u><i>string</i></u>
   *     num headers                         <u><i>c_int</i></u>
   *     response headers 
   *          short indicating probable name of header <u><i>2byte</i></u>  OR
   *                            name of unknown header <u><i>string</i></u>  
   *          value                   <u><i>string</i></u>  
   */ 
  protected void packResponse() {
    try {
      final ByteArrayOutputStream os = new ByteArrayOutputStream();
      os.write(SEND_HEADERS_INDICATOR);
      // Only the low 16 bits of the status code are written, e.g. 404 becomes 0x01 0x94.
      addInt(os,getAJPOutputStream().status_code());
      addString(os,getAJPOutputStream().reason());
      // Construct headers
      final Map headerMap = getAJPOutputStream().get_all_headers();
      // The count is the number of map keys, not of values; several values under one key become a
      // single header, except cookie headers, which count and are sent once per value.
      int headerCount = 0;
      for (final Iterator i = headerMap.entrySet().iterator(); i.hasNext();) {
        final Map.Entry entry = (Map.Entry)i.next();
        headerCount += isCookieHeader((String)entry.getKey()) ? ((List)entry.getValue()).size() : 1;
      }
      addInt(os,headerCount);
      final Set entrySet = headerMap.entrySet();
      for (final Iterator i = entrySet.iterator(); i.hasNext();) {
        final Map.Entry entry = (Map.Entry)i.next();
        final List values = (List)entry.getValue();
        if (isCookieHeader((String)entry.getKey())) {
          for (Iterator j=values.iterator(); j.hasNext(); ) {
            addHeader(os,(String)entry.getKey(),(String)j.next());
          }
          continue;
        }
        // The capacity is only a size estimate of 16 characters per value; the buffer grows as
        // needed.
        final StringBuffer buff = new StringBuffer(values.size() * 16);
        for (Iterator j=values.iterator(); j.hasNext(); ) {
          buff.append((String)j.next());
          if (j.hasNext()) {
            // Multiple values for one header are joined with ", ", e.g. [a, b] becomes "a, b".
            buff.append(", ");
          }
        }
        addHeader(os,(String)entry.getKey(),buff.toString());
      }
      packedResponse = os.toByteArray();
    } catch (Exception e) {
      // Any failure is only printed; packedResponse stays null and the next call tries to pack
      // again.
      e.printStackTrace();
    }
  }


  ////////////////////////////////////////////////////////////////////////
  // Low-level packing
  ////////////////////////////////////////////////////////////////////////

  /**
   * [Specification] 
   * Two byte c_int. Bytes are Big-Endian.
   */
  protected void addInt(final ByteArrayOutputStream aOS, int integer) {
    // Bits above 16 are dropped, so values of 65536 or more wrap silently, e.g. 65537 is written
    // as 0x00 0x01.
    aOS.write((integer  & 0xff00 ) >> 8);
    aOS.write((integer  & 0xff));
  }

  /**
   * [Specification] 
   * Dynamic string holding strLen then string then a <null> byte.
   * <strLen><Bytes><null>
   */
  protected void addString(final ByteArrayOutputStream aOS, final String aString) throws IOException {
    // Null and "" both map to the 0xffff marker, so the receiver cannot tell them apart.
    if ( aString == null || "".equals(aString) ) {
      aOS.write(EMPTY_STRING);
    } else {
      // Uses the platform default charset; the length counts encoded bytes, not chars, so it
      // excludes the trailing null.
      final byte[] bytes = aString.getBytes();
      this.addInt(aOS,bytes.length);
      aOS.write(bytes);
      aOS.write(0x00);
    }
  }

  private boolean isCookieHeader(final String name) {
    final int sc = headerNameToSc(name);
    return sc == SC_RESP_SET_COOKIE || sc == SC_RESP_SET_COOKIE2;
  }

  protected void addHeader(final ByteArrayOutputStream aOS, final String name, final String value) throws IOException {
    this.addHeaderName(aOS,name);
    // The value is trimmed, so leading and trailing spaces are never sent; a null value throws
    // here.
    this.addString(aOS,value.trim());
  }

  protected void addHeaderName(final ByteArrayOutputStream aOS, final String name) throws IOException {
    final int result = headerNameToSc(name);
    // -1 means no short code, and the name is sent as a length-prefixed string.
    if (result == -1) {
      // Just add as a plain old string.
      this.addString(aOS,name);
    } else {
      // Sending one of of the SC_RESP_X values
      final byte[] twoByteInt = new byte[]{
        (byte)((result & 0xff00 ) >> 8),
        (byte)(result & 0xff) }; 
      // Just output the two bytes.
      aOS.write(twoByteInt);
    }
  }

  /**
   * Maps a header name, ignoring case, to its 0xA0xx code, or -1 if it has none. An empty name
   * throws on charAt(0).
   */
  protected int headerNameToSc(String name) {
    int result = -1;
    // Switching on the first letter limits the string comparisons to a few candidates per name.
    switch (name.charAt(0)) {
    case 'C':
    case 'c': 
      if (name.equalsIgnoreCase("Content-Type"))     result = SC_RESP_CONTENT_TYPE;
      else if (name.equalsIgnoreCase("Content-Language")) result = SC_RESP_CONTENT_LANGUAGE;
      else if (name.equalsIgnoreCase("Content-Length"))   result = SC_RESP_CONTENT_LENGTH;
      else result = -1;
      break;
    case 'D': 
    case 'd': result = name.equalsIgnoreCase("Date") ? SC_RESP_DATE : -1;
      break;
    case 'L':  
    case 'l': 
      if (name.equalsIgnoreCase("Last-Modified")) result = SC_RESP_LAST_MODIFIED;
      else if (name.equalsIgnoreCase("Location"))      result = SC_RESP_LOCATION;
      else result = -1;
      break;
    case 'S':
    case 's': 
      if (name.equalsIgnoreCase("Set-Cookie"))  result = SC_RESP_SET_COOKIE;
      else if (name.equalsIgnoreCase("Set-Cookie2")) result = SC_RESP_SET_COOKIE2;
      else result = -1;
      break;
    case 'W': 
    // Only this exact spelling matches; any other spelling of the header is sent as a plain
    // string.
    case 'w': result = name.equalsIgnoreCase("WWW-Autheticate") ? SC_RESP_WWW_AUTHENTICATE : -1;
      break;
    default : 
      result = -1;
    }
    return result;
  }
  
  // Status codes for response headers
  public static final int SC_RESP_CONTENT_TYPE       = 0xA001;
  public static final int SC_RESP_CONTENT_LANGUAGE   = 0xA002;
  public static final int SC_RESP_CONTENT_LENGTH     = 0xA003;
  public static final int SC_RESP_DATE               = 0xA004;
  public static final int SC_RESP_LAST_MODIFIED      = 0xA005;
  public static final int SC_RESP_LOCATION           = 0xA006;
  public static final int SC_RESP_SET_COOKIE         = 0xA007;
  public static final int SC_RESP_SET_COOKIE2        = 0xA008;
  /**
   * No name maps to SERVLET_ENGINE or STATUS here, so these two are never sent by this class.
   */
  public static final int SC_RESP_SERVLET_ENGINE     = 0xA009;
  public static final int SC_RESP_STATUS             = 0xA00A;
  public static final int SC_RESP_WWW_AUTHENTICATE   = 0xA00B;

}
