package com.gallerel.common.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Test;

public class XmlHelperTest {

    @Test
    public void schemaValidationAcceptsValidDocument() throws Exception {
        File xsd = File.createTempFile("list", ".xsd");
        xsd.deleteOnExit();
        Files.write(xsd.toPath(), ("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:list'"
            + " elementFormDefault='qualified'><xs:element name='list' type='xs:string'/></xs:schema>").getBytes());
        // The document names no namespace itself. The namespace and schema location given to
        // doSchemaValidation are all that link it to the temporary schema.
        assertEquals("x", XmlHelper.doSchemaValidation(new StringReader("<list>x</list>"), "urn:list",
            xsd.toURI().toString()).getDocumentElement().getTextContent());
    }
}
