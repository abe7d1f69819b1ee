package com.gallerel.webservices.jaxm.soap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

import javax.activation.DataContentHandler;
import javax.activation.DataHandler;
import javax.mail.internet.ContentType;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;

/**
 * One attachment of a message. Its content is held either as raw bytes (as read from a message),
 * as a Java object with its content type (converted by the data content handler of that type), or
 * as a DataHandler.
 */
public class AttachmentPartImpl extends AttachmentPart {
  private MimeHeaders _headers;
  /**
   * After any setter at most one of _raw, _content and _dataHandler is set, since each setter
   * clears the others first.
   */
  private byte[] _raw = null;
  private Object _content = null;
  private DataHandler _dataHandler = null;
  private HashMap _userDCHMap = null;

  public AttachmentPartImpl() {
    _headers = new MimeHeadersImpl();
  }

  public AttachmentPartImpl(MimeHeaders headers, byte[] raw) {
    _headers = headers != null ? headers : new MimeHeadersImpl();
    _raw = raw;
  }

  /** The user's map of mime type to DataContentHandler class, looked at before the defaults. */
  void setDataContentHandlerFactory(HashMap userDCHMap) {
    _userDCHMap = userDCHMap;
  }

  private DataContentHandler getDCH() throws SOAPException {
    String type = getContentType();
    // Without a content type no handler applies, and the content is handled as plain bytes or a
    // stream.
    if (type == null) {
      return null;
    }
    try {
      // Parameters are dropped and the type lowercased, so "Text/XML; charset=utf-8" looks up
      // "text/xml"; a malformed type becomes SOAPException.
      return new XMLBusDataContentHandlerFactory(_userDCHMap)
        .createDataContentHandler(new ContentType(type).getBaseType().toLowerCase());
    } catch (Exception ex) {
      throw new SOAPException(ex);
    }
  }

  private byte[] bytes() throws SOAPException {
    if (_raw != null) {
      // The shared array itself is returned; getRawContentBytes clones it before handing it out.
      return _raw;
    }
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      if (_dataHandler != null) {
        _dataHandler.writeTo(bos);
      } else if (_content != null) {
        DataContentHandler dch = getDCH();
        // A handler for the type is used even when the content is a stream or byte array.
        if (dch != null) {
          dch.writeTo(_content, getContentType(), bos);
        } else if (_content instanceof InputStream) {
          InputStream in = (InputStream) _content;
          byte[] buf = new byte[4096];
          for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
          }
        } else if (_content instanceof byte[]) {
          bos.write((byte[]) _content);
        } else {
          throw new SOAPException("No data content handler for " + getContentType());
        }
      } else {
        throw new SOAPException("The attachment has no content");
      }
      if (_content instanceof InputStream) {
        // A stream can be read only once, so its bytes are kept for later calls.
        _raw = bos.toByteArray();
        _content = null;
        return _raw;
      }
      // Other content is serialized again on each call, so every size or write call repeats the
      // conversion.
      return bos.toByteArray();
    } catch (IOException ex) {
      throw new SOAPException(ex);
    }
  }

  public int getSize() throws SOAPException {
    if (_raw == null && _content == null && _dataHandler == null) {
      // -1 for a part with no content; otherwise the size is the length of the serialized bytes,
      // which may convert the content.
      return -1;
    }
    return bytes().length;
  }

  public void clearContent() {
    _raw = null;
    _content = null;
    _dataHandler = null;
  }

  public Object getContent() throws SOAPException {
    // A content object comes back as it was set, not rebuilt from bytes.
    if (_content != null) {
      return _content;
    }
    if (_dataHandler != null) {
      try {
        return _dataHandler.getContent();
      } catch (IOException ex) {
        throw new SOAPException(ex);
      }
    }
    if (_raw == null) {
      throw new SOAPException("The attachment has no content");
    }
    DataContentHandler dch = getDCH();
    if (dch == null) {
      // With no handler for the type, the bytes come back as a fresh stream on each call.
      return new ByteArrayInputStream(_raw);
    }
    try {
      return dch.getContent(new ByteArrayDataSource(_raw, getContentType()));
    } catch (IOException ex) {
      throw new SOAPException(ex);
    }
  }

  public InputStream getRawContent() throws SOAPException {
    return new ByteArrayInputStream(bytes());
  }

  public byte[] getRawContentBytes() throws SOAPException {
    return bytes().clone();
  }

  public InputStream getBase64Content() throws SOAPException {
    // The MIME encoder breaks lines every 76 characters with CRLF.
    return new ByteArrayInputStream(java.util.Base64.getMimeEncoder().encode(bytes()));
  }

  public void setContent(Object object, String contentType) {
    // Cleared first so raw bytes or a DataHandler set earlier cannot take precedence over the new
    // object.
    clearContent();
    _content = object;
    setContentType(contentType);
  }

  public void setRawContent(InputStream content, String contentType) throws SOAPException {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      // The stream is read to its end and left open for the caller.
      for (int n; (n = content.read(buf)) > 0; ) {
        bos.write(buf, 0, n);
      }
      setRawContentBytes(bos.toByteArray(), 0, bos.size(), contentType);
    } catch (IOException ex) {
      throw new SOAPException(ex);
    }
  }

  public void setRawContentBytes(byte[] content, int offset, int len, String contentType) throws SOAPException {
    if (content == null) {
      throw new SOAPException("No content");
    }
    clearContent();
    // A copy of the given range, so later changes to the caller's array do not reach the
    // attachment; a bad offset or len throws from arraycopy.
    _raw = new byte[len];
    System.arraycopy(content, offset, _raw, 0, len);
    setContentType(contentType);
  }

  public void setBase64Content(InputStream content, String contentType) throws SOAPException {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = content.read(buf)) > 0; ) {
        bos.write(buf, 0, n);
      }
      // The MIME decoder skips line breaks and other characters outside the base64 alphabet; bad
      // padding throws IllegalArgumentException, turned into SOAPException.
      byte[] decoded = java.util.Base64.getMimeDecoder().decode(bos.toByteArray());
      setRawContentBytes(decoded, 0, decoded.length, contentType);
    } catch (IOException | IllegalArgumentException ex) {
      throw new SOAPException(ex);
    }
  }

  public DataHandler getDataHandler() throws SOAPException {
    if (_dataHandler != null) {
      return _dataHandler;
    }
    // A new DataHandler over the current bytes on each call; it does not follow later content
    // changes.
    return new DataHandler(new ByteArrayDataSource(bytes(), getContentType()));
  }

  public void setDataHandler(DataHandler dataHandler) {
    if (dataHandler == null) {
      throw new IllegalArgumentException("null DataHandler");
    }
    clearContent();
    _dataHandler = dataHandler;
    // The part's content type follows the handler's.
    setContentType(dataHandler.getContentType());
  }

  public void removeMimeHeader(String header) {
    _headers.removeHeader(header);
  }

  public void removeAllMimeHeaders() {
    _headers.removeAllHeaders();
  }

  public String[] getMimeHeader(String name) {
    return _headers.getHeader(name);
  }

  public void setMimeHeader(String name, String value) {
    _headers.setHeader(name, value);
  }

  public void addMimeHeader(String name, String value) {
    _headers.addHeader(name, value);
  }

  public Iterator getAllMimeHeaders() {
    return _headers.getAllHeaders();
  }

  public Iterator getMatchingMimeHeaders(String[] names) {
    return _headers.getMatchingHeaders(names);
  }

  public Iterator getNonMatchingMimeHeaders(String[] names) {
    return _headers.getNonMatchingHeaders(names);
  }

  /**
   * Called by the message's saveChanges before it is written: an attachment without a type is
   * sent as application/octet-stream, and its bytes are sent unencoded.
   */
  void updateHeaders() {
    if (getContentType() == null) {
      // Filled in only when absent, so a type or transfer encoding the caller set is kept.
      setContentType("application/octet-stream");
    }
    if (getMimeHeader("Content-Transfer-Encoding") == null) {
      setMimeHeader("Content-Transfer-Encoding", "binary");
    }
  }

  /** Writes the content bytes (the headers are written by the message). */
  void writeTo(OutputStream os) throws IOException, SOAPException {
    os.write(bytes());
  }

  /** True when this part has every header of the given ones, with the same value. */
  boolean hasAllHeaders(MimeHeaders headers) {
    // Every given header must match, so an empty set matches any part.
    for (Iterator it = headers.getAllHeaders(); it.hasNext(); ) {
      MimeHeader h = (MimeHeader) it.next();
      String[] values = _headers.getHeader(h.getName());
      boolean found = false;
      for (int i = 0; values != null && i < values.length; i++) {
        // Any one of the part's values for the name may match, compared ignoring case.
        if (values[i].equalsIgnoreCase(h.getValue())) {
          found = true;
        }
      }
      if (!found) {
        return false;
      }
    }
    return true;
  }
}
