/*
 * Carries XKMS messages in one of two modes: on the client side it holds a URL and hands requests
 * to a SecurityTransport handler, and on the server side it holds the servlet request and response
 * and writes an XML document back as the HTTP reply.
 */
package com.gallerel.security.xkms;

import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.security.transport.SecurityTransport;
import com.gallerel.security.common.transport.TransportException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

public class XKMSTransport{
    private static String CONTENT_TYPE = "Content-Type";
    private static String CONTENT_LENGTH = "Content-Length";
    private static String HOST = "Host";
    private static String DATE = "Date";

    private HttpServletRequest req = null;
    private HttpServletResponse res = null;

    private String urlstring = null;
    private SecurityTransport t = null;
    public XKMSTransport(HttpServletRequest r, HttpServletResponse s){ 
	req = r;
	res = s;
	t = new SecurityTransport();
    }
    public XKMSTransport(String url){ 
	urlstring = url;
 	t = new SecurityTransport();
	t.setURL(urlstring);
   }
   public XKMSTransport(String url, Properties config){
	urlstring = url;
	// The URL is not given to the transport here; it reaches it only as the argument of
	// sendRequest.
	t = new SecurityTransport(config);
    }
    public InputStream sendRequest(XKMSGenericRequest r) throws TransportException{
	// The handler is picked for this URL, and the returned stream is the raw reply body, left for
	// the caller to parse.
	return t.getHandler(urlstring).send(urlstring, r).getContent();
    }
    public void sendResponse(Document doc) throws IOException{
	if (res != null){
	    res.setStatus(HttpServletResponse.SC_OK);
	    res.setContentType("text/xml");
	    String stringdoc = XmlHelperBase.toXML(doc, "UTF-8", true);
	    // content length is the number of encoded bytes, not characters
	    byte[] bytes = stringdoc.getBytes("UTF-8");
	    // For text containing "é", that one character becomes two UTF-8 bytes and the header
	    // counts both.
	    res.setContentLength(bytes.length);
	    OutputStream os = res.getOutputStream();
	    os.write(bytes);
	    os.flush();
	    os.close();
	} else throw new IOException("No response stream specified");
    }
}
