package com.gallerel.common.xmlutil;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class XmlValidatorTest {

    @Test
    public void documentMatchingItsDtdIsValid() throws Exception {
        // The document has no DOCTYPE. The DTD comes only as the second stream, so validate must
        // apply it itself.
        assertTrue(XmlValidator.validate(
            new ByteArrayInputStream("<?xml version=\"1.0\"?><list><item/></list>".getBytes()),
            new ByteArrayInputStream("<!ELEMENT list (item*)> <!ELEMENT item EMPTY>".getBytes()),
            new ValidationErrorHandler()));
    }
}
