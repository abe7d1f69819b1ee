package com.gallerel.common.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class XMLFilterInputStreamTest {

    @Test
    public void readingGoesOnAfterAnEarlyEncodingQuery() throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><r/>";
        XMLFilterInputStream in = new XMLFilterInputStream(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(in.read());
        // Asking for the encoding after one byte has been read must neither swallow nor repeat any
        // of the bytes that follow.
        in.getEncoding();
        for (int b; (b = in.read()) != -1;) out.write(b);
        assertEquals(xml, out.toString("UTF-8"));
        assertEquals("ISO-8859-1", in.getEncoding());
    }
}
