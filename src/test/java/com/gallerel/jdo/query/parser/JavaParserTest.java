package com.gallerel.jdo.query.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

public class JavaParserTest {
    @Test
    public void malformedFilterIsRejectedAtTheOffendingToken() throws Exception {
        SimpleNode filter = new JavaParser(new StringReader("name == who && salary > 50")).Filter();
        assertEquals("Expression", filter.toString());
        assertEquals("50", filter.getLastToken().image);
        try {
            new JavaParser(new StringReader("name == && salary > 50")).Filter();
            fail();
        } catch (ParseException ex) {
            assertEquals(9, ex.currentToken.beginColumn);
            assertEquals("&&", ex.currentToken.image);
        }
    }
}
