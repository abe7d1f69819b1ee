package com.gallerel.servlet.dispatcher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SessionIdFromURLTest {

    @Test
    public void sessionKeyWithoutValueGivesEmptyId() {
        // A key with nothing after it, with or without '=', yields an empty string rather than
        // null.
        assertEquals("", URLRewritingHttpServletRequestImpl.getValueFromList("JSESSIONID", "JSESSIONID", ';', '='));
        assertEquals("", CookieOrURLRewritingHttpServletRequestImpl.getValueFromList("a=1;JSESSIONID=", "JSESSIONID", ';', '='));
    }
}
