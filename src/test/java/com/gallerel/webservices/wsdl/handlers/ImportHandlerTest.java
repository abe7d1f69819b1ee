package com.gallerel.webservices.wsdl.handlers;

import static org.junit.Assert.assertFalse;

import com.gallerel.webservices.wsdl.model.Model;
import com.gallerel.webservices.wsdl.processors.WSDLProcessor;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ImportHandlerTest {

    @Test
    public void anImportWithOnlyANamespaceIsSkipped() throws Exception {
        // The import has a namespace but no location, so there is nothing to load and the model
        // gets no child model.
        String wsdl = "<definitions name='Q' targetNamespace='urn:q'"
            + " xmlns='http://schemas.xmlsoap.org/wsdl/'><import namespace='urn:other'/></definitions>";
        Model model = new WSDLProcessor(new ByteArrayInputStream(
            wsdl.getBytes(StandardCharsets.UTF_8))).parse();
        assertFalse(model.getChildModels().hasNext());
    }
}
