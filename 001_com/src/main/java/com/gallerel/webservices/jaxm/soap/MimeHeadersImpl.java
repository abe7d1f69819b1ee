/*
 * Holds MIME headers that can also be used as a java.util.Map keyed by header name, and can be
 * filled by parsing "Name: value" lines from a stream up to the first empty line. The Map methods
 * work on the inherited header list: get and containsKey use the first value stored for a name,
 * put and putAll replace values through setHeader, and remove goes through removeHeader. Methods
 * such as size, keySet, values, equals and hashCode walk the whole header list on every call.
 */
package com.gallerel.webservices.jaxm.soap;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.mail.internet.MimeUtility;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;

public class MimeHeadersImpl extends MimeHeaders 
  implements Map 
{
  public MimeHeadersImpl() {
  }

  public MimeHeadersImpl(InputStream is)
    throws IOException 
  {
    load(is);
  }

  // implement Map interface

  public void clear() {
    removeAllHeaders();
  }
    
  public boolean containsKey(Object key) {
    String[] values = getHeader((String)key);
    if (values != null && values.length > 0) {
      return true;
    } else {
      return false;
    }
  }
    
  public boolean containsValue(Object value) {
    String s = (String)value;
    Iterator it = getAllHeaders();
    while (it.hasNext()) {
      MimeHeader mimeheader = (MimeHeader)it.next();
      // The match ignores case, so "TEXT/XML" matches a stored "text/xml"; a null argument throws
      // NullPointerException here.
      if (s.equalsIgnoreCase(mimeheader.getValue())){
        return true;
      }
    }
    return false;
  }
    
  public Set entrySet() {
    return null;
  }
    
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MimeHeadersImpl)) {
      return false;
    }
    Iterator a = getAllHeaders();
    Iterator b = ((MimeHeadersImpl)o).getAllHeaders();
    // Headers are compared pairwise in list order, so the same headers added in a different order
    // make the objects unequal.
    while (a.hasNext() && b.hasNext()) {
      MimeHeader x = (MimeHeader)a.next();
      MimeHeader y = (MimeHeader)b.next();
      if (!x.getName().equals(y.getName()) || !x.getValue().equals(y.getValue())) {
        return false;
      }
    }
    return !a.hasNext() && !b.hasNext();
  }
    
  public Object get(Object key) {
    String[] values = getHeader((String)key);
    if (null == values || values.length == 0) {
      return null;
    } else {
      return values[0];
    }
  }
    
  public int hashCode() {
    int code = 0;
    Iterator it = getAllHeaders();
    while (it.hasNext()) {
      MimeHeader mimeheader = (MimeHeader)it.next();
      // Each header adds name-hash times value-hash, so the sum does not depend on order and stays
      // consistent with equals.
      code += mimeheader.getName().hashCode() * mimeheader.getValue().hashCode();
    }
    return code;
  }
    
  public boolean isEmpty() {
    Iterator it = getAllHeaders();
    if (it.hasNext()) {
      return false;
    } else {
      return true;
    }
    
  }
    
  public Set keySet(){
    HashSet set = new HashSet();
    Iterator it = getAllHeaders();
    while (it.hasNext()) {
      MimeHeader h = (MimeHeader)it.next();
      set.add(h.getName());
    }
    return set;
  }
    
  public Object put(Object key, Object value) {
    setHeader((String)key, (String)value);
    return null;
  }
    
  public void putAll(Map t) {
    Iterator it = t.keySet().iterator();
    while(it.hasNext()) {
      String name = (String)it.next();
      setHeader(name, (String)t.get(name));
    }
  }
    
  public Object remove(Object key) {
    removeHeader((String)key);
    return null;
  }
    
  /**
   * Counts header entries, not distinct names: two "Accept" headers give 2 here while keySet holds
   * one name.
   */
  public int size() {
    Iterator it = getAllHeaders();
    int i = 0;
    while (it.hasNext()) {
      i++;
      it.next();
    }
    return  i;
  }
    
  public Collection values() {
    List al = new ArrayList();
    Iterator it = getAllHeaders();
    while(it.hasNext()) {
      MimeHeader mh = (MimeHeader)it.next();
      al.add(mh.getValue());
    }
    return al;
  }

  private void load(InputStream is)
    throws IOException 
  {
    String line = null;
    String name = null;
    String value = null;

    LineInputStream lis = new LineInputStream(is);

    while ((line = lis.readLine()) != null) {
      // empty line means end of headers
      if (line.length() == 0) {
        if (name != null) {
          addHeader(name, value);
        }
        break;
      }
      char firstChar = line.charAt(0);
      // A line starting with space or tab continues the previous value, joined with CRLF and
      // keeping its leading whitespace; such a line before any header is dropped.
      if (firstChar == ' ' || firstChar == '\t') {
	if (name != null) {
	  value = new StringBuffer().append(value).append("\r\n").append(line).toString();
        }
      } else {
	if (name != null) {
          // A header is stored only when the next header line arrives, because continuation lines
          // may still extend it.
          addHeader(name, value);
        }
        
        int i = line.indexOf(':');  
        // A line without a colon becomes a header whose name is the whole trimmed line, with an
        // empty value.
        if (i < 0) {
          name = line.trim();
          value = "";				
        } else {
          name = line.substring(0, i).trim();
          // Only the first line's value is trimmed and passed to decodeText for encoded words;
          // continuation text is appended as read.
          value = MimeUtility.decodeText(line.substring(i+1).trim());
        }
     }
    }
  }

  public String toString() 
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    Iterator it = getAllHeaders();
    while (it.hasNext()) {
      MimeHeader hr = (MimeHeader)it.next();
      // Output uses "name=value" per line, not the "name: value" wire form.
      pw.println(new StringBuffer().append(hr.getName()).append("=").append(hr.getValue()).toString());
    }
    return sw.toString();
  }
}
