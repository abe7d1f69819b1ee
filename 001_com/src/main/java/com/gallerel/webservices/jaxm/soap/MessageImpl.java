package com.gallerel.webservices.jaxm.soap;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

/**
 * Holds one SOAP part plus an optional list of attachments. The _modified flag records whether
 * saveChanges must rebuild the Content-Type before the message is written.
 */
public class MessageImpl extends SOAPMessage {
  private Vector      _attachments = null;
  private SOAPPart    _soapPart    = null;
  private MimeHeaders _mimeHeaders = null;

  private String _soapEnvNS       = "http://schemas.xmlsoap.org/soap/envelope/";

  private String _soapEnvNSpfx    = "SOAP-ENV";

  /**
   * Set by any change to the parts and cleared only by a successful saveChanges or writeTo; a
   * failed save leaves it set.
   */
  private boolean _modified = false;

  /**
   * Passed to every attachment created or parsed here as its data content handler map; it may be
   * null.
   */
  private HashMap _userDCHMap = null;

  // ******** Constructors

  public MessageImpl(String soapNS, String soapNSpfx) {
    _mimeHeaders = new MimeHeadersImpl();
    _soapEnvNS = soapNS;
    _soapEnvNSpfx = soapNSpfx;
    _soapPart = new SOAPPartImpl(_soapEnvNS, _soapEnvNSpfx);
    // A new message has no Content-Type yet, so the first writeTo must run saveChanges to create
    // one.
    _modified = true;
  }

  public MessageImpl(String soapNS) {
    this(soapNS, "SOAP-ENV");
  }

  public MessageImpl() {
    this("http://schemas.xmlsoap.org/soap/envelope/", "SOAP-ENV"); // Default to 1.1
  }

  /**
   * Reads a message from the stream. If no MIME headers are given,
   * they are read from the stream first.
   */
  public MessageImpl(MimeHeaders mimeHeaders, InputStream is) 
    throws IOException, SOAPException 
  {
    if (mimeHeaders != null) {
      _mimeHeaders = mimeHeaders;
    } else {
      // With no headers given, the stream is read up to the first empty line for headers, and the
      // body is parsed from that position. A stream without mark is buffered first, so that
      // checking for the LF after a CR does not take the body's first byte.
      if (!is.markSupported()) {
        is = new BufferedInputStream(is);
      }
      _mimeHeaders = new MimeHeadersImpl(is);
    }

    // This is checked before parse, and parse checks again, so a message with no Content-Type
    // header fails here with a SOAPException.
    String contentType = getContentType();

    if (contentType == null) {
      throw new SOAPException("Missing content type.");
    }
    parse(is);
  }

  /**
   * Reads a message from the stream, using the given map for the
   * data content handlers of the attachments.
   */
  public MessageImpl(MimeHeaders mimeHeaders, InputStream is, HashMap userDCHMap) 
    throws IOException, SOAPException 
  {
    _userDCHMap = userDCHMap;

    if (mimeHeaders != null) {
      _mimeHeaders = mimeHeaders;
    } else {
      if (!is.markSupported()) {
        is = new BufferedInputStream(is);
      }
      _mimeHeaders = new MimeHeadersImpl(is);
    }

    String contentType = getContentType();

    if (contentType == null) {
      throw new SOAPException("Missing content type.");
    }
    parse(is);
  }

  public MessageImpl(InputStream is) throws IOException, SOAPException {
    if (!is.markSupported()) {
      is = new BufferedInputStream(is);
    }
    _mimeHeaders = new MimeHeadersImpl(is);

    String contentType = getContentType();

    if (contentType == null) {
      throw new SOAPException("Missing content type.");
    }
    parse(is);
  }

  // ******** attachments

  /**
   * Adds the given <code>AttachmentPart</code> object to this
   * <code>SOAPMessage</code> object.
   *
   * @param attachment an <code>AttachmentPart</code> object that is to 
   *                   become part of this <code>SOAPMessage</code>
   *                   object
   */
  public void addAttachmentPart(AttachmentPart attachment)
  {
    // A null attachment is ignored and does not mark the message modified.
    if (attachment == null) {
      return;
    }
    if (_attachments == null) {
      _attachments = new Vector();
    }
    _attachments.add(attachment);
    _modified = true;
  }


  /**
   * Updates the MIME headers of this <code>SOAPMessage</code> object
   * after it has been modified. With attachments the message gets a
   * multipart/related content type and a new start id; without them
   * a text/xml content type with a charset is ensured.
   */
  public void saveChanges() throws SOAPException 
  {
    // Returns at once when nothing changed, so an existing Content-Type and boundary are kept and
    // the start id is not regenerated.
    if (!_modified) {
      return;
    }

    String charset;

    if (countAttachments() != 0) {
      try {
        // The start id is regenerated on every save with attachments and is set as the SOAP part's
        // Content-ID, so the start parameter below always names the SOAP part.
        String startID = 
          new StringBuffer().append("<").append(MimeUtils.getUniqueValue()).append(">").toString();
        _soapPart.setContentId(startID);
        charset = MimeUtils.extractCharSet(_soapPart.getMimeHeader("Content-Type"));
        if (charset == null) {
          _soapPart.setMimeHeader("Content-Type", DEFAULT_SOAP_CONTENT_TYPE);
        }
        _soapPart.setMimeHeader("Content-Transfer-Encoding", "8bit");

        Iterator it = getAttachments();
        while (it.hasNext()) {
          AttachmentPartImpl part = (AttachmentPartImpl)it.next();
          part.updateHeaders();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("multipart/related; boundary=");
        // The boundary is taken from MimeUtils here; writeTo reads it back from the Content-Type
        // parameter, and only calls MimeUtils again if that parameter is missing.
        sb.append(MimeUtils.getBoundary());
        sb.append("; type=\"").append("text/xml").append("\"");
        sb.append("; start=\"").append(startID).append("\"");

        setContentType(sb.toString());
      } catch(Exception ex) {
        // The flag stays set so a later writeTo retries the save instead of sending stale headers.
        _modified = true;
        if (ex instanceof SOAPException) {
          throw (SOAPException)ex;
        }
        throw new SOAPException(ex);
      }

    } else {

      // Without attachments, a Content-Type that already carries a charset is kept as it is,
      // including one left over from an earlier multipart save.
      charset = MimeUtils.extractCharSet(_mimeHeaders.getHeader("Content-Type"));
      if (charset == null) {

        charset = MimeUtils.extractCharSet(_soapPart.getMimeHeader("Content-Type"));
        if (charset == null) {
          // For example, with no charset on either the message or the SOAP part, the result is
          // "text/xml; charset=utf-8".
          charset = "utf-8";
          _soapPart.setMimeHeader("Content-Type", DEFAULT_SOAP_CONTENT_TYPE);
        }
        setContentType(SOAP_CONTENT_TYPE_NO_CHARSET + " charset=" + charset);
      }
    }
    _modified = false;
  }

  /**
   * Returns a <code>boolean</code> indicating whether or not the method 
   * <code>saveChanges</code> needs to be called.
   *
   * @return <code>true</code> if the method <code>saveChanges</code> needs to
   * be called; <code>false</code> otherwise.
   */
  public boolean saveRequired() 
  {
    return _modified;
  }

  /**
   * Returns the number of attachments in this <code>SOAPMessage</code> object.
   *
   * @return the number of <code>AttachmentPart</code> objects that are part 
   *         of this <code>SOAPMessage</code> object
   */
  public int countAttachments()
  {
    if (_attachments == null) {
      return 0;
    }
    return _attachments.size();
  }

  /**
   * Creates a new empty <code>AttachmentPart</code> object. Note that 
   * the method <code>addAttachmentPart</code> must be called with this new
   * <code>AttachmentPart</code> object as the parameter in order for it to 
   * become an attachment to this <code>SOAPMessage</code> object.
   *
   * @return a new <code>AttachmentPart</code> object that can be populated 
   *         and added to this <code>SOAPMessage</code> object
   */
  public AttachmentPart createAttachmentPart() 
  {
    AttachmentPartImpl attPart = new AttachmentPartImpl();
    attPart.setDataContentHandlerFactory(_userDCHMap);
    return attPart;
  }

  /**
   * Retrieves all the <code>AttachmentPart</code> objects that are part of 
   * this <code>SOAPMessage</code> object.
   *
   * @return an iterator over all this <code>AttachmentPart</code> 
   * objects
   */
  public Iterator getAttachments()
  {
    if (_attachments == null) {
      return nullIterator;
    }
    return _attachments.iterator();
  }

  /**
   * Retrieves all the <code>AttachmentPart</code> objects 
   * that have header entries that match the specified headers.
   * Note that a returned attachment could have headers in addition to the 
   * specified ones.
   *
   * @param headers a <code>MimeHeaders</code> object containing the MIME 
   *                headers for which to search
   * @return an iterator over the <code>AttachmentPart</code> objects
   *         that have all of the given headers
   */
  public Iterator getAttachments(MimeHeaders headers) 
  {
    if (_attachments == null) {
      return nullIterator;
    }
    return new MimeMatchingIterator(headers);
  }

  /**
   * Returns the first Content-Description header of this message,
   * or null if there is none.
   */
  public String getContentDescription() 
  {
    String[] cd = _mimeHeaders.getHeader("Content-Description");
    if (cd == null) {
      return null;
    }
    if (cd.length == 0) {
      return null;
    }
    return cd[0];
  }

  /**
   * Gets the <code>SOAPPart</code> object containing the SOAP part of 
   * this <code>SOAPMessage</code> object, creating it if needed.
   * 
   * @return the <code>SOAPPart</code> object for this <code>SOAPMessage</code>
   *         object
   */
  public SOAPPart getSOAPPart() 
  {
    if (_soapPart == null) {
      _soapPart = new SOAPPartImpl(_soapEnvNS, _soapEnvNSpfx);
      _modified = true;
    }
    return _soapPart;
  }

  /**
   * Removes all the <code>AttachmentPart</code> objects that have 
   * been added to this <code>SOAPMessage</code> object.
   *
   * This method does not touch the SOAP part.
   */
  public void removeAllAttachments() 
  {
    if (_attachments != null) {
      _attachments.clear();
      _modified = true;
    }
  }

  /**
   * Associates the specified description with this <code>SOAPMessage</code> 
   * object.
   *
   * @param contentDescription the <code>String</code> giving a description 
   *                           of this <code>SOAPMessage</code> object
   */ 
  public void setContentDescription(String contentDescription) 
  {
    _mimeHeaders.setHeader("Content-Description", contentDescription);
  }

  /**
   * Writes this <code>SOAPMessage</code> object to the given output stream. 
   * This method does NOT close the outputstream. 
   * 
   * @param os the <code>OutputStream</code> object to which this 
   * <code>SOAPMessage</code> object will be written
   */
  public void writeTo(OutputStream os) throws IOException, SOAPException 
  {
    writeTo(os, false);
  }

  /**
   * Returns the value of the first MimeHeader object with the
   * specified name.
   *
   * @param name the name of the desired MimeHeader
   *
   * @return a String with the value of the first MimeHeader object
   * having the specifed name.
   */
  public String getMimeHeader(String name) 
  {
    String[] header = _mimeHeaders.getHeader(name);
    if (header == null) {
      return null;
    }
    if (header.length == 0) {
      return null;
    }
    return header[0];
  }

  /**
   * Retrieves all the headers for this <code>SOAPMessage</code>
   * object as a <code>MimeHeaders</code> object.
   *
   * @return the <code>MimeHeaders</code> object containing the MIME headers for
   *         this message
   */
  public MimeHeaders getMimeHeaders() 
  {
    return _mimeHeaders;
  }

  /**
   * Writes this <code>SOAPMessage</code> object to the given output stream,
   * as a multipart message if it has attachments.
   *             
   * @param os the <code>OutputStream</code> object to which this 
   * <code>SOAPMessage</code> object will be written
   *
   * @param prettyPrint passed on to the SOAP part when writing its XML
   */
  public void writeTo(OutputStream os, boolean prettyPrint) throws IOException, SOAPException
  {
    // Headers are brought up to date first, so the boundary and start id written below match the
    // Content-Type the caller sends.
    saveChanges();

    String contentType = getContentType();

    if (contentType == null) {
      throw new IOException("Missing content type.");
    }

    if (countAttachments() != 0) {
      //Multipart Message
      LineOutputStream los = null;
      if (os instanceof LineOutputStream) {
        los = (LineOutputStream)os;
      } else {
        los = new LineOutputStream(os);
      }
      try {
        Iterator headers;
        // The "--" prefix is added here. A boundary "abc" gives part separators "--abc" and the
        // closing line "--abc--".
        String  boundary = new ContentType(contentType).getParameter("boundary");
        if (boundary == null) {
          boundary = MimeUtils.getBoundary();
        }
        boundary = new StringBuffer().append("--").append(boundary).toString();

        los.writeln(boundary);
        // Message-ID and Mime-Version are left out of the per-part headers.
        headers = _soapPart.getNonMatchingMimeHeaders(ignoreHeaders);
        writeMimeHeaders(los, headers);
        ((SOAPPartImpl)_soapPart).writeTo(os, prettyPrint, "UTF-8");
        los.writeln();
        Iterator it = getAttachments();
        while (it.hasNext()) {
          AttachmentPart part = (AttachmentPart)it.next();
          los.writeln(boundary);
          headers = part.getNonMatchingMimeHeaders(ignoreHeaders);
          writeMimeHeaders(los, headers);
          ((AttachmentPartImpl)part).writeTo(os);
          los.writeln();
        }
        los.writeln(new StringBuffer().append(boundary).append("--").toString());
        los.flush();
      }
      catch (ParseException pex) {
        throw new SOAPException(pex);
      }
    } else {
      String ct = getContentType();
      // Extracts the charset value for the body bytes. For "text/xml; charset=ISO-8859-1; x=y"
      // this gives "ISO-8859-1", and with no charset it falls back to UTF-8. A quoted value has
      // its quotes removed.
      int idx = ct.toUpperCase().indexOf("CHARSET=");
      if (idx != -1) {
        ct = ct.substring(idx+8).trim();
        idx = ct.indexOf(";");
        if (idx != -1) {
          ct = ct.substring(0, idx);
        }
      } else {
        ct = "UTF-8";
      }
      ct = ct.trim();
      if (ct.length() > 1 && ct.startsWith("\"") && ct.endsWith("\"")) {
        ct = ct.substring(1, ct.length() - 1);
      }
      ((SOAPPartImpl)_soapPart).
        writeTo(os, prettyPrint, ct);
    }
    _modified = false;
  }

  /**
   * Compares the whole Content-ID exactly, angle brackets included, and returns the first match or
   * null.
   */
  public AttachmentPart getAttachmentByCID(String cid) 
  {
    Iterator it = getAttachments();
    while (it.hasNext()) {
      AttachmentPart part = (AttachmentPart)it.next();
      String contentID = part.getContentId();
      if (contentID != null) {
        if (contentID.equals(cid)) {
          return part;
        }
      }
    }
    return null;
  }

  /**
   * Retrieves the AttachmentPart object associated with the
   * MIME Content-Location or Content-ID identified by the given uri.
   *
   * @return An AttachmentPart if a match is found, otherwise null.
   */
  public AttachmentPart getAttachment(String uri) 
  {
    // For "cid:" URIs the id is decoded and wrapped in angle brackets if it lacks them, so
    // "cid:a@b" matches a Content-ID "<a@b>". An empty uri ends up in getAttachmentByLocation. A
    // uri of exactly "cid:" is also sent there as a location, because the length must be greater
    // than 4.
    if ((uri.length() > 4) && 
        (uri.substring(0,4).equalsIgnoreCase("cid:"))) 
    {
      String cid = MimeUtils.decode(uri.substring(4));
      // A cid that decodes to an empty string would throw StringIndexOutOfBoundsException on
      // charAt(0).
      if ((cid.charAt(0) != '<') || (cid.charAt(cid.length() - 1) != '>')) {
        cid = new StringBuffer().append('<').append(cid).append('>').toString();
      }
      return getAttachmentByCID(cid);
    } else {
      return getAttachmentByLocation(uri);
    }
  }

  /**
   * Calling getSOAPPart may create a SOAP part and mark the message modified.
   */
  private String getBaseURI() 
  {
    String baseUri = getSOAPPart().getContentLocation();
    if (baseUri == null) {
      baseUri = DEFAULT_BASEURI;
    }
    return baseUri;
  }

  public AttachmentPart getAttachmentByLocation(String uri) 
  {
    String baseUri = getBaseURI();
    uri = normalizeURI(uri, baseUri);
    if (uri == null) {
      return null;
    }
    Iterator it = getAttachments();
    while (it.hasNext()) {
      AttachmentPart part = (AttachmentPart)it.next();
      String partURI = part.getContentLocation();
      // Both sides are resolved against the same base, so the relative "a.txt" and
      // "thismessage:/a.txt" match. Parts with no Content-Location normalize to null and never
      // match.
      if (uri.equals(normalizeURI(partURI,baseUri))) {
        return part;
      }
    }
    return null;
  }

  private String normalizeURI(String uri, String baseUri)
  {
    if (uri == null) {
      return null;
    }
    if (uri.trim().length() == 0) {
      return null;
    }

    // Text before the first colon counts as a scheme only if it has no '/', '?' or '#'. Otherwise
    // the uri is treated as relative and appended to the base without any path resolution.
    int colonIndex = uri.indexOf(':');
    if (colonIndex >= 0) {
      // candidate scheme and scheme specific part
      String scheme = uri.substring(0, colonIndex);
      if (scheme.indexOf('/') == -1 &&
          scheme.indexOf('?') == -1 &&
          scheme.indexOf('#') == -1)
      {
        return uri;
      }
    }
    return new StringBuffer().append(baseUri).append(uri).toString();
  }

  /**
   * Sets the SOAPPart object for this message.
   * 
   * @param part - the new message's SOAPPart
   */
  public void setSOAPPart(SOAPPart part) 
  {
    _soapPart = part;
    _modified = true;
  }

  /**
   * Returns an <code>Iterator</code> over
   * all of the <code>MimeHeader</code> objects
   * of this message.
   *
   * @return an <code>Iterator</code> object
   *          with  all of the <code>MimeHeader</code>
   *          objects of this message
   */
  public Iterator getAllMimeHeaders() 
  {
    return _mimeHeaders.getAllHeaders();
  }

  /**
   * Gets the Content Length, or -1 if not available.
   *
   * @return length of the content in bytes, or -1 if not available.
   */
  public int getContentLength() 
  {
    String[] header = _mimeHeaders.getHeader("Content-Length");
    if (header == null) {
      return -1;
    }
    if (header.length == 0) {
      return -1;
    }
    // A header that is not a number throws NumberFormatException.
    return Integer.parseInt(header[0]);
  }

  /**
   * Gets the Content Type including the boundary, or null if not available.
   *
   * @return Content Type
   */
  public String getContentType() 
  {
    String[] contentType = _mimeHeaders.getHeader("Content-Type");
    if (contentType == null) {
      return null;
    }
    if (contentType.length == 0) {
      return null;
    }
    // Several Content-Type values are joined with "; ", so ["text/xml", "charset=utf-8"] gives
    // "text/xml; charset=utf-8".
    String tmp = contentType[0];
    for (int i = 1; i < contentType.length; i++) {
      tmp = new StringBuffer().append(tmp).append("; ").append(contentType[i]).toString();
    }
    return tmp;
  }

  /**
   * Returns an <code>Iterator</code> over
   * all of the <code>MimeHeader</code> objects
   * of this message
   * that do not have a name given in the
   * parameter <code>names</code>.
   *
   * @param names an array of <code>String</code>
   *        objects with the names for which to search
   * @return an iterator over the <code>MimeHeader</code>
   *         objects that have a name not contained in the
   *         given <code>array</code>
   */
  public Iterator getNonMatchingMimeHeaders(String[] names) 
  {
    return _mimeHeaders.getNonMatchingHeaders(names);
  }

  /**
   * Gets the value of the MIME Header SOAPAction.
   *
   * @return the value of the SOAPAction header.
   */
  public String getSoapAction() 
  {
    String[] header = _mimeHeaders.getHeader("SOAPAction");
    if (header == null) {
      return null;
    }
    if (header.length == 0) {
      return null;
    }
    return header[0];
  }

  /**
   * Sets the Content Type, including boundary, for the Message.
   */
  public void setContentType(String contentType) 
  {
    setMimeHeader("Content-Type", contentType);
  }

  /**
   * Sets the Content-Length header.
   * <p>
   * The content length can be read later on by getContentLength.
   */
  public void setContentLength(int contentLength) 
  {
    setMimeHeader("Content-Length", String.valueOf(contentLength));
  }

  /**
   * Sets the MIME header with the given name to the given value.
   */
  public void setMimeHeader(String name, String value) 
  {
    _mimeHeaders.setHeader(name, value);
  }

  public void setSoapAction(String soapAction) 
  {
    setMimeHeader("SOAPAction", soapAction);
  }

  // ******** UTILITY METHODS

  public String toString() 
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    String message = null;
    try {
      // Serializing also runs saveChanges and clears the modified flag, so toString has side
      // effects. A write failure is printed, and whatever bytes were written are still returned.
      writeTo(baos, true);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
    String ct = getContentType();
    // getContentType is read after writeTo so it reflects the saved headers. It is null if the
    // write failed before any were set, and then toUpperCase throws.
    if (countAttachments() == 0) {
      int idx = ct.toUpperCase().indexOf("CHARSET=");
      if (idx != -1) {
        ct = ct.substring(idx+8).trim();
        idx = ct.indexOf(";");
        if (idx != -1) {
          ct = ct.substring(0, idx);
        }
      } else {
        ct = "UTF8";
      }
      ct = ct.trim();
      if (ct.length() > 1 && ct.startsWith("\"") && ct.endsWith("\"")) {
        ct = ct.substring(1, ct.length() - 1);
      }
    } else {
      ct = "UTF8";
    }
    try {
      // An unknown charset name falls back to the platform default encoding.
      message = new String(baos.toByteArray(), ct);
    }
    catch (UnsupportedEncodingException enEx) {
      message = new String(baos.toByteArray());
    }

    return message;
  }

  /**
   * The body parsers below require a stream that supports mark/reset, so any other stream is
   * wrapped in a BufferedInputStream first.
   */
  private synchronized void parse(InputStream in) 
    throws IOException, SOAPException 
  {
    String contentType = getContentType();
    if (contentType == null) {
      throw new SOAPException("Missing content type.");
    }
    ContentType cType;
    try {
      /*
       * Drop one ';' of a ";;" so that the content type can be parsed.
       */
      int pos = contentType.indexOf(";;");
      if (pos != -1) {
        contentType =
          contentType.substring(0, pos) +
          contentType.substring(pos + 1);
      }
      cType = new ContentType(contentType);
    }
    catch (Exception pe) {
      throw new SOAPException(new StringBuffer().append("ContentType parse error: ").append(contentType).toString());
    }

    if (cType == null) {
      throw new SOAPException("Missing content type.");
    }

    // Is it a multipart content ?
    boolean isMultipart = false;

    // Only multipart/related and text/xml are accepted. Anything else is rejected before the body
    // is read.
    if (cType.match("multipart/related")) {
      isMultipart = true;
    } else if (cType.match("text/xml")) {
      isMultipart = false;
    } else {
      String errMsg =
        new StringBuffer().append("ContentType should be multipart/related or text/xml: ").append(contentType).toString();
      throw new SOAPException(errMsg);
    }

    if (!(in instanceof ByteArrayInputStream) && !(in instanceof
        BufferedInputStream)) {
      in = new BufferedInputStream(in);
    }

    if (!(isMultipart)) {
      // Its not multipart and so MessageImpl treats it as SOAPPart.
      _soapPart = new SOAPPartImpl(_mimeHeaders, in); // Let the exceptions go up
    } else {
      parseMultipart(cType, in);
    }
  }

  private void parseMultipart(ContentType cType, InputStream in) 
    throws IOException, SOAPException 
  {
    // A Content-Type with no boundary parameter produces the literal boundary "--null".
    String boundary =
      new StringBuffer().append("--").append(cType.getParameter("boundary")).toString();

    byte[] bndbytes = boundary.getBytes();
    int bndlength = boundary.length();
    LineInputStream lis = new LineInputStream(in);
    boolean isSoapPart = true;

    // skip the "preamble"
    String line;
    // Lines before the first boundary are skipped. Reaching the end of input without finding one
    // is an error.
    while ((line = lis.readLine()) != null) {
      if (line.trim().equals(boundary)) {
        break;
      }
    }

    if (line == null) {
      throw new SOAPException("Missing start boundary");
    }

    for (boolean done = false; !done; ) {
      // create and fill the MimeHeaders of the part
      MimeHeaders mimeHeaders = new MimeHeadersImpl(in);

      if (!(in.markSupported())) {
        throw new SOAPException("Stream doesn't support mark");
      }

      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      /*
       * Read and save the content bytes in buffer "buf".
       * When we receive the boundary we're at the end,
       * but we don't know if it's the last boundary
       * because we don't know if there's a CRLF
       * before the boundary that's not supposed to be
       * part of the content.  So we always save the
       * CRLF before a boundary, and when we get to the
       * end we check for the extra CRLF and discard it.
       */
      boolean bol = true;	// beginning of line seen
      int b;
      int eol1 = -1, eol2 = -1;	// the one or two EOL chars

      for (;;) {
        if (bol) {
          // The mark must cover the boundary, up to "--" or a line end, and any run of padding
          // whitespace. More than about 1000 blanks after a boundary-like prefix would invalidate
          // the reset.
          in.mark(bndlength + 4 + 1000);	// mark the start of the line
          int i;
          for (i = 0; i < bndlength; i++) {
	    // A match is only attempted at the beginning of a line, so boundary text in the middle of
	    // a line stays part of the content.
	    if (in.read() != bndbytes[i]) {
              break;
            }
          }
	
          if (i == bndlength) {
            // matched the bndbytes
	    int b2 = in.read();
	    if (b2 == '-') {
                if (in.read() == '-') {
                  // A closing "--" ends the whole message. Bytes after it are never read.
                  done = true;
                  // ignore trailing text
                  break;
                }
            }

            /*
             * Not the boundary we were looking for.
             *
             * If the boundary is "\n--foo" and we
             * scan "\n--foox", we've already read
             * the "x".  And we'll see the "x"
             * on the next iteration.  Just make
             * sure we don't read the "x" this time.
             *
             * We also want to trim whitespace after
             * the boundary, which presumably is
             * transport padding.
             */
            while (b2 == ' ' || b2 == '\t') {
              b2 = in.read();
            }
            // A bare boundary followed by a line end ends this part. The pending EOL is dropped
            // because it belongs to the delimiter.
            if (b2 == '\n') {
              break;	// got it
            } else if (b2 == '\r') {
              // check for \r\n
              in.mark(1);
	      if (in.read() != '\n') {
                in.reset();
              }
              break;	// got it
            }
          }
          
          // Failed, reset the stream.
          in.reset();

          /*
           * Dump the CRLF we've been carrying around.
           */
          if (eol1 != -1) {
            // The held-back line end turned out to be content, so it is written now, before the
            // rest of the line.
            buf.write(eol1);
            if (eol2 != -1) {
              buf.write(eol2);
            }
            eol1 = eol2 = -1;
          }
        }

        /*
         * We're looking for the EOL now, just read
         * and save all the bytes.
         */
        b = in.read();
        // End of input without a closing boundary ends parsing and keeps what was read as the last
        // part.
        if (b < 0) {
          done = true;
          break;
        }
        if (b == '\r' || b == '\n') {
          bol = true;
          eol1 = b;
          // check for \r\n
          if (b == '\r') {
            in.mark(1);
	    if ((b = in.read()) == '\n') {
              eol2 = b;
            }
            else {
              in.reset();
            }
          }
        } else {
          bol = false;
          buf.write(b);
        }
      }

      /*
       * The first part is the SOAP part, the others are attachments.
       */
      if (isSoapPart) {
        // The first part after the start boundary always becomes the SOAP part, whatever the start
        // parameter says.
        _soapPart = new SOAPPartImpl((MimeHeadersImpl) mimeHeaders, buf.toByteArray());
        isSoapPart = false;
      } else {
        AttachmentPartImpl attPart =
          new AttachmentPartImpl(mimeHeaders, buf.toByteArray());
        attPart.setDataContentHandlerFactory(_userDCHMap);
        addAttachmentPart(attPart);
      }
    }
  }

  /**
   * Iterates lazily over the attachments that hold all the given headers. next returns null rather
   * than throwing when no match is left.
   */
  private class MimeMatchingIterator
    implements Iterator
  {
    private Iterator iter;
    private MimeHeaders headers;
    private Object nextAttachment;

    public MimeMatchingIterator(MimeHeaders headers) 
    {
      this.headers = headers;
      iter = _attachments.iterator();
    }

    public boolean hasNext()
    {
      if (nextAttachment == null)
        nextAttachment = nextMatch();
      return nextAttachment != null;
    }

    public Object next()
    {
      if (nextAttachment != null) {
        Object ret = nextAttachment;
        nextAttachment = null;
        return ret;
      } else if (hasNext())
        return nextAttachment;
      else
        return null;
    }
      
    Object nextMatch()
    {
      while (iter.hasNext()) {
        AttachmentPartImpl ap = (AttachmentPartImpl)iter.next();
        if (ap.hasAllHeaders(headers))
          return ap;
      }
      return null;
    }

    public void remove()
    {
      // Removes the last attachment taken from the underlying list. If hasNext has already moved
      // ahead, that may not be the attachment just returned by next.
      iter.remove();
    }
  }

  /**
   * The attachment an element refers to by its href attribute: "cid:x" names the part whose
   * Content-Id is &lt;x&gt;, any other value the part with that Content-Location.
   */
  public AttachmentPart getAttachment(javax.xml.soap.SOAPElement element) throws SOAPException
  {
    String href = element.getAttribute("href");
    if (href == null || href.length() == 0 || _attachments == null) {
      return null;
    }
    for (Iterator it = _attachments.iterator(); it.hasNext(); ) {
      AttachmentPart part = (AttachmentPart) it.next();
      if (href.startsWith("cid:")) {
        String cid = part.getContentId();
        String want = href.substring(4);
        if (cid != null && (cid.equals("<" + want + ">") || cid.equals(want))) {
          return part;
        }
      } else if (href.equals(part.getContentLocation())) {
        return part;
      }
    }
    return null;
  }

  /**
   * Removes every attachment that has all the given headers.
   */
  public void removeAttachments(MimeHeaders headers)
  {
    if (_attachments == null) {
      return;
    }
    for (Iterator it = _attachments.iterator(); it.hasNext(); ) {
      if (((AttachmentPartImpl) it.next()).hasAllHeaders(headers)) {
        it.remove();
        _modified = true;
      }
    }
  }

  private static final String[] ignoreHeaders = { "Message-ID", "Mime-Version" };
  private static final Iterator nullIterator =
    new Iterator () {
      public boolean hasNext() { return false; }
      public Object next() { return null; }
      public void remove() {
        // Also thrown for any remove on the empty iterator, since it never returns an element.
        throw new IllegalStateException();
      }
    };

  private static final String DEFAULT_BASEURI  = "thismessage:/";
  private static final String DEFAULT_SOAP_CONTENT_TYPE  = "text/xml; charset=utf-8";
  private static final String SOAP_CONTENT_TYPE_NO_CHARSET  = "text/xml;";



  /*
   * Writes the headers as "name: value" lines followed by an empty line.
   */

  private void writeMimeHeaders(LineOutputStream los, Iterator headers)
    throws IOException
  {
    // Each header is written as one "name: value" line. The closing empty line separates the
    // headers from the part body.
    MimeHeader hr = null;

    while (headers.hasNext()) {
      hr = (MimeHeader)headers.next();
      los.writeln(new StringBuffer().append(hr.getName()).append(": ").append(hr.getValue()).toString());
    }
    los.writeln();
  }

  public static void main(String[] args) throws Exception {
    MimeHeaders headers = new MimeHeaders();
    headers.addHeader("Content-Type","text/xml; charset=\"utf-8\"");
    MessageImpl msg = new MessageImpl(headers,new FileInputStream(args[0]));
    System.out.println(msg.toString());
  }
}
