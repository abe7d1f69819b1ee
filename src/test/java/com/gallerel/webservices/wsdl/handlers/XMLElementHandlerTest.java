package com.gallerel.webservices.wsdl.handlers;

import static org.junit.Assert.assertEquals;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.processors.WSDLProcessor;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.Attributes;

public class XMLElementHandlerTest {

    @Test
    public void aPrefixStaysInScopeAfterANestedElementEnds() throws Exception {
        // The processor's own input is empty and is not parsed here; the SAX parser below feeds
        // the handler.
        WSDLProcessor proc = new WSDLProcessor(new ByteArrayInputStream(new byte[0]));
        final List<String> refs = new ArrayList<String>();
        DefaultXMLElementHandler handler = new DefaultXMLElementHandler(proc, "urn:t") {
            public void startUnknownElement(QName qname, Attributes attrs) {
                QName ref = attributeQName("ref", attrs);
                if (ref != null)
                    refs.add(ref.getNamespaceURI());
            }
        };
        SAXParserFactory f = SAXParserFactory.newInstance();
        // Without namespace awareness the parser reports no prefix mappings, and p: could not be
        // resolved.
        f.setNamespaceAware(true);
        // b opens and closes inside a before c starts, so the end of b must not drop the p mapping
        // declared on a.
        f.newSAXParser().parse(new ByteArrayInputStream(
            "<r><a xmlns:p='urn:p'><b/><c ref='p:x'/></a></r>".getBytes(StandardCharsets.UTF_8)), handler);
        assertEquals("[urn:p]", refs.toString());
    }
}
