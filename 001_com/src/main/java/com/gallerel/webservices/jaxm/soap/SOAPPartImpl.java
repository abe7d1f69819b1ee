package com.gallerel.webservices.jaxm.soap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;

/**
 * DOM LS implementation of the SOAPPart interface.
 *
 */
public class SOAPPartImpl extends SOAPPart {
    MimeHeaders _mimeHeaders;
    SOAPEnvelopeImpl _envelope;

    SOAPPartImpl(String soapEnvNS) {
        _envelope = new SOAPEnvelopeImpl(soapEnvNS);
        _mimeHeaders = new MimeHeadersImpl();
    }

    SOAPPartImpl(String soapEnvNS,
        String soapEnvNSpfx) {
        _envelope = new SOAPEnvelopeImpl(soapEnvNS, soapEnvNSpfx);
        _mimeHeaders = new MimeHeadersImpl();
    }

    SOAPPartImpl(MimeHeaders heads, byte [] doc) throws SOAPException {
        this(heads, new ByteArrayInputStream(doc));
    }
    SOAPPartImpl(MimeHeaders heads, InputStream ins) throws SOAPException {
        if (heads != null) {
            _mimeHeaders = heads;
        } else {
            _mimeHeaders = new MimeHeaders(); 
        }
        String [] vals = _mimeHeaders.getHeader("Content-Type");
        String charset = MimeUtils.extractCharSet(vals);
        _envelope = new SOAPEnvelopeImpl(ins, charset);
    }

    //Begin Javax.xml.soap.SOAPPart implementation

    public void setContent(Source source) throws SOAPException {
        _envelope = new SOAPEnvelopeImpl(this, source);
    }

    public Source getContent() throws SOAPException {
        return new DOMSource(_envelope.getDataElement());
    }

    /**
     * Adds a MIME header with the specified name and value to this
     * <code>SOAPPart</code> object.
     *
     * @param name the name of the header; example: "Content-Type"
     * @param value the value of the header; example: "text/xml"
     */
    public void addMimeHeader(String name, String value) {
        _mimeHeaders.addHeader(name, value);
    }

    /**
     * Retrieves all the headers for this <code>SOAPPart</code> object
     * as an iterator over the <code>MimeHeader</code> 
     * objects.
     * 
     * @return an <code>Iterator</code> object with all of the Mime
     * headers for this <code>SOAPPart</code>
     */
    public Iterator getAllMimeHeaders() {
        return _mimeHeaders.getAllHeaders();
    }

    /**
     * Retrieves all <code>MimeHeader</code> objects that match a name in
     * the given array.
     * 
     * @param names the mime headers for which to search
     * @return an <code>Iterator</code> object over all the
     *     <code>MimeHeader</code> objects that contain
     *     one of the names in the given list 
     */
    public Iterator getMatchingMimeHeaders(String[] names) {
        return _mimeHeaders.getMatchingHeaders(names);
    }

    /**
     * Retrieves the values of the MimeHeader specified by name.
     * 
     * @param headerName the name of the header for which to search
     * @return a <code>String</code> array containing the values of the
     * <code>MimeHeader</code> objects whose name matches the given name.
     */
    public String[] getMimeHeader(String headerName) {
        return _mimeHeaders.getHeader(headerName);
    }
     
    /**
     * Retrieves all the <code>MimeHeader</code> objects that do not match
     * one of the names in the given array.
     * 
     * @param names the mime headers for which to search
     * @return an <code>Iterator</code> object over all the
     *     <code>MimeHeader</code> objects that contain none
     *     of the names in the given list 
     */
    public Iterator getNonMatchingMimeHeaders(String[] names) {
        return _mimeHeaders.getNonMatchingHeaders(names);
     }

    // End javax.xml.soap.SOAPPart implemtattion

    // Begin javax.xml.soap.SOAPDocument implemtation
    /**
     * Gets the <code>SOAPEnvelope</code> object associated with this
     * <code>SOAPPart</code> object.
     *
     * @return A <code>SOAPEnvelope</code> object.
     */
    public SOAPEnvelope getEnvelope() {
        return _envelope;
    }

    public SOAPEnvelope getEnvelope(boolean addHeader) {
	if (addHeader) {
			_envelope.createSOAPHeader();
	}
        return _envelope;
    }


    // End javax.xml.soap.SOAPDocument implemtation

    // Begin javax.xml.soap.MimeHeaders utils implemtation.

    /**
     * Removes all the <code>MimeHeader</code> objects for this
     * <code>SOAPPart</code>.
     */
    public void removeAllMimeHeaders() {
        _mimeHeaders.removeAllHeaders();
    }

    /**
     * Removes all MimeHeaders that match the given name.
     *
     * @param name the string name of the <code>MimeHeader</code>(s) to
     * be removed
     */
    public void removeMimeHeader(String name) {
        _mimeHeaders.removeHeader(name);
    }

    /**
      * Replaces the contents of the first mime header specified with
      * the value passed in.  If a mime header with the name passed in does
      * not exist, this call will create one.  This is ok if there is only
      * one header with this name, only the first is replaced.
      */
    public void setMimeHeader(String name, String value) {
        _mimeHeaders.setHeader(name, value);
    }
    // End javax.xml.soap.MimeHeaders utils implemtation.

    /*
     * Internal to SOAPMessageImpl.  Should not be publically exposed
     */
    void writeTo(OutputStream out, boolean prettyPrint, String charset)
	throws IOException 
    {
	String [] vals = _mimeHeaders.getHeader("Content-Type");
	if (vals != null) {
	    String charset2 = MimeUtils.extractCharSet(vals);
	    if(charset2 != null) {
		charset = charset2;
	    }
	}
	_envelope.writeTo(out, prettyPrint, charset);
    }
}
