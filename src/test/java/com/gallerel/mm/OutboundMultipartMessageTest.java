package com.gallerel.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class OutboundMultipartMessageTest {

    private static final byte[] DATA = "hello world".getBytes();

    /** Runs finish on a stream; checks the declared Content-length against the body and returns the body. */
    private static String finishAndCheckLength(OutboundMultipartMessage m, ByteArrayOutputStream out) throws Exception {
        m.finish();
        // ISO-8859-1 gives one char per byte, so body.length() is the byte count the header
        // declares.
        String text = out.toString("ISO-8859-1");
        // The outer headers end at the first blank LF-only line. Content-length must be the last
        // header, because its value is read up to that line; 16 is the length of "Content-length:
        // ".
        int headersEnd = text.indexOf("\n\n");
        String declared = text.substring(text.indexOf("Content-length: ") + 16, headersEnd);
        String body = text.substring(headersEnd + 2);
        assertEquals(body.length(), Long.parseLong(declared));
        return body;
    }

    private static OutboundMultipartMessage start(ByteArrayOutputStream out) throws Exception {
        OutboundMultipartMessage m = new OutboundMultipartMessage();
        m.startMulti(out);
        return m;
    }

    @Test
    public void contentLengthCountsTheOpeningBoundary() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutboundMultipartMessage m = start(out);
        m.sendParam("a", "one");
        finishAndCheckLength(m, out);
    }

    @Test
    public void multipartWithContentTypeIsSentWithItsLength() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutboundMultipartMessage m = start(out);
        m.sendMultipart("p", new ByteArrayInputStream(DATA), "text/plain", DATA.length);
        finishAndCheckLength(m, out);
    }

    @Test
    public void multipartWithoutContentTypeEndsItsHeadersAndCountsItsLength() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutboundMultipartMessage m = start(out);
        m.sendMultipart("p", new ByteArrayInputStream(DATA), DATA.length);
        String body = finishAndCheckLength(m, out);
        // Even with no content type, the part's headers end with a blank CRLF line before the
        // data.
        assertTrue(body, body.contains("Content-length: " + DATA.length + "\r\n\r\nhello world\r\n"));
    }
}
