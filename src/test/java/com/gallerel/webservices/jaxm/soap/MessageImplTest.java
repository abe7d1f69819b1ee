package com.gallerel.webservices.jaxm.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.Iterator;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.junit.Test;

public class MessageImplTest {

    /** A message with a text attachment is written as multipart/related and read back. */
    @Test
    public void attachmentRoundTrip() throws Exception {
        SOAPMessage msg = MessageFactory.newInstance().createMessage();
        assertTrue(msg instanceof MessageImpl);
        SOAPBody body = msg.getSOAPPart().getEnvelope().getBody();
        SOAPElement order = body.addBodyElement(msg.getSOAPPart().getEnvelope().createName("order", "o", "urn:orders"));
        order.addChildElement("item").addTextNode("book");
        AttachmentPart att = msg.createAttachmentPart("hello attachment", "text/plain");
        // The content ID keeps its angle brackets; the read-back check expects them unchanged.
        att.setContentId("<note>");
        msg.addAttachmentPart(att);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        msg.writeTo(out);
        // The header is read after writeTo, since it must carry the boundary the written body
        // uses, and the reader needs that boundary.
        String ct = msg.getMimeHeaders().getHeader("Content-Type")[0];
        assertTrue(ct, ct.startsWith("multipart/related"));

        MimeHeaders headers = new MimeHeaders();
        headers.addHeader("Content-Type", ct);
        SOAPMessage back = new MessageImpl(headers, new ByteArrayInputStream(out.toByteArray()));
        assertEquals(1, back.countAttachments());
        AttachmentPart got = (AttachmentPart) back.getAttachments().next();
        assertEquals("hello attachment", got.getContent());
        assertEquals("<note>", got.getContentId());
        Iterator it = back.getSOAPPart().getEnvelope().getBody().getChildElements();
        SOAPElement o = (SOAPElement) it.next();
        assertEquals("order", o.getElementName().getLocalName());
        assertEquals("urn:orders", o.getElementName().getURI());
        assertEquals("book", ((SOAPElement) o.getChildElements().next()).getValue());
    }

    /** Stream content is read once: asking its size before the message is written keeps it. */
    @Test
    public void streamAttachmentSizedBeforeWrite() throws Exception {
        SOAPMessage msg = MessageFactory.newInstance().createMessage();
        AttachmentPart att = msg.createAttachmentPart();
        // "%PDF-1.4" is 8 bytes. Asking the size reads the stream, and the bytes must still be
        // there when the message is written.
        att.setContent(new ByteArrayInputStream("%PDF-1.4".getBytes("US-ASCII")), "application/pdf");
        assertEquals(8, att.getSize());
        msg.addAttachmentPart(att);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        msg.writeTo(out);
        MimeHeaders headers = new MimeHeaders();
        headers.addHeader("Content-Type", msg.getMimeHeaders().getHeader("Content-Type")[0]);
        SOAPMessage back = new MessageImpl(headers, new ByteArrayInputStream(out.toByteArray()));
        AttachmentPart got = (AttachmentPart) back.getAttachments().next();
        assertEquals("%PDF-1.4", new String(got.getRawContentBytes(), "US-ASCII"));
    }

    /** Headers ended by CRLF are read from a stream without mark, as a socket gives them. */
    @Test
    public void headersReadFromStreamWithoutMark() throws Exception {
        String text = "Content-Type: text/xml; charset=utf-8\r\nSOAPAction: \"op\"\r\n\r\n"
            + "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\"><e:Body><a>x</a></e:Body></e:Envelope>";
        // Without mark the reader cannot step back, so header parsing must stop exactly at the
        // blank CRLF line and leave the envelope unread.
        InputStream in = new FilterInputStream(new ByteArrayInputStream(text.getBytes("UTF-8"))) {
            public boolean markSupported() {
                return false;
            }
        };
        SOAPMessage msg = new MessageImpl(in);
        // The header value keeps its quotes.
        assertEquals("\"op\"", msg.getMimeHeaders().getHeader("SOAPAction")[0]);
        SOAPElement a = (SOAPElement) msg.getSOAPPart().getEnvelope().getBody().getChildElements().next();
        assertEquals("x", a.getValue());
    }

    /** A quoted charset in the Content-Type, as main gives it, is used without its quotes. */
    @Test
    public void quotedCharsetWritten() throws Exception {
        SOAPMessage msg = MessageFactory.newInstance().createMessage();
        msg.getSOAPPart().getEnvelope().getBody().addChildElement("a").addTextNode("caf\u00e9");
        // é is the single byte E9 in ISO-8859-1. The text decodes correctly below only if the
        // quotes were stripped and that charset was used to write it.
        msg.getMimeHeaders().setHeader("Content-Type", "text/xml; charset=\"ISO-8859-1\"");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        msg.writeTo(out);
        String text = new String(out.toByteArray(), "ISO-8859-1");
        assertTrue(text, text.contains("<a>caf\u00e9</a>"));
    }

    /** The header elements of an indented message come without the whitespace between them. */
    @Test
    public void headerElementsOfIndentedMessage() throws Exception {
        // The newlines and spaces between elements are whitespace text nodes, and they must not be
        // returned as header elements.
        String xml = "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\">\n <e:Header>\n"
            + "  <h:a xmlns:h=\"urn:h\">1</h:a>\n </e:Header>\n <e:Body/>\n</e:Envelope>";
        MimeHeaders headers = new MimeHeaders();
        headers.addHeader("Content-Type", "text/xml; charset=utf-8");
        SOAPMessage msg = new MessageImpl(headers, new ByteArrayInputStream(xml.getBytes("UTF-8")));
        Iterator it = msg.getSOAPPart().getEnvelope().getHeader().examineAllHeaderElements();
        assertEquals("a", ((SOAPHeaderElement) it.next()).getElementName().getLocalName());
        assertFalse(it.hasNext());
    }
}
