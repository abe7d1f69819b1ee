package com.gallerel.webservices.wsdl.handlers.wsdl;

import static org.junit.Assert.assertEquals;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Model;
import com.gallerel.webservices.wsdl.processors.WSDLProcessor;
import com.gallerel.webservices.wsdl.service.InterfaceNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.OperationNode;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Documentation text with an entity reaches the handlers in several characters() calls. */
public class WSDLDocumentationTest {

    private static final String WSDL = "<definitions name='Q' targetNamespace='urn:q'"
        + " xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:tns='urn:q'>"
        + "<message name='M'><documentation>m &amp; n</documentation></message>"
        + "<portType name='P'><documentation>p &amp; q</documentation>"
        + "<operation name='op'><documentation>o &amp; p</documentation><input message='tns:M'/></operation>"
        + "</portType>"
        + "<binding name='B' type='tns:P'><documentation>b &amp; c</documentation></binding>"
        + "<service name='S'><documentation>s &amp; t</documentation>"
        + "<port name='E' binding='tns:B'><documentation>e &amp; f</documentation></port></service>"
        + "</definitions>";

    private static Model parse() throws Exception {
        return new WSDLProcessor(new ByteArrayInputStream(WSDL.getBytes(StandardCharsets.UTF_8))).parse();
    }

    private static String doc(Model model, Integer type, String name) {
        return model.query(type, new QName("urn:q", name)).getDocumentation();
    }

    @Test
    public void operationDocumentationIsKeptWhole() throws Exception {
        InterfaceNode intf = (InterfaceNode) parse().query(Node.INTERFACE_NODE, new QName("urn:q", "P"));
        assertEquals("o & p", ((OperationNode) intf.getOperations().next()).getDocumentation());
    }

    @Test
    public void serviceDocumentationIsKeptWhole() throws Exception {
        assertEquals("s & t", doc(parse(), Node.SERVICE_NODE, "S"));
    }

    /** The message, portType, binding and port handlers read documentation the same way. */
    @Test
    public void otherDocumentationIsKeptWhole() throws Exception {
        Model model = parse();
        assertEquals("m & n|p & q|b & c|e & f", doc(model, Node.MESSAGE_NODE, "M") + "|"
            + doc(model, Node.INTERFACE_NODE, "P") + "|" + doc(model, Node.BINDING_NODE, "B") + "|"
            + doc(model, Node.ENDPOINT_NODE, "E"));
    }
}
