package com.gallerel.servlet;

import static org.junit.Assert.assertEquals;

import com.gallerel.servlet.binding.ServletRequestData;

import org.junit.Test;

public class ServletResponseImplTest {

    @Test
    public void plainContentTypeKeepsEncodingSetBefore() {
        ServletResponseImpl response = new ServletResponseImpl(new ServletRequestData(), null);
        response.setCharacterEncoding("UTF-8");
        // A content type given without a charset must keep the encoding set before it and carry it
        // into the header value.
        response.setContentType("text/html");
        assertEquals("UTF-8", response.getCharacterEncoding());
        assertEquals("text/html;charset=UTF-8", response.getContentType());
    }
}
