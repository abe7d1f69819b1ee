package com.gallerel.webservices.wsdl.serializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.webservices.wsdl.processors.ProcessorException;
import com.gallerel.webservices.wsdl.processors.WSDLProcessor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WSDLSerializerTest {

    static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

    /**
     * A minimal document-literal WSDL: one schema element Req with one child, one message, port
     * type, SOAP binding and service.
     */
    static final String WSDL =
        "<definitions name='Quote' targetNamespace='urn:q' xmlns:tns='urn:q' xmlns:x='urn:qx'"
        + " xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
        + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns='" + WSDL_NS + "'>"
        + "<types><xsd:schema targetNamespace='urn:qx'>"
        + "<xsd:element name='Req'><xsd:complexType><xsd:sequence>"
        + "<xsd:element name='symbol' type='xsd:string'/></xsd:sequence></xsd:complexType></xsd:element>"
        + "</xsd:schema></types>"
        + "<message name='In'><part name='body' element='x:Req'/></message>"
        + "<portType name='QuotePT'><operation name='Get'><input message='tns:In'/></operation></portType>"
        + "<binding name='QuoteB' type='tns:QuotePT'><soap:binding style='document'"
        + " transport='http://schemas.xmlsoap.org/soap/http'/>"
        + "<operation name='Get'><input><soap:body use='literal'/></input></operation></binding>"
        + "<service name='QuoteS'><port name='QuoteP' binding='tns:QuoteB'>"
        + "<soap:address location='http://localhost:8080/q'/></port></service>"
        + "</definitions>";

    /**
     * JUnit deletes this folder and its files after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mainWritesBackWhatItParsed() throws Exception {
        File in = tmp.newFile("in.wsdl");
        // The output file does not exist beforehand; main must create it.
        File out = new File(tmp.getRoot(), "out.wsdl");
        Files.write(in.toPath(), WSDL.getBytes(StandardCharsets.UTF_8));

        // main takes the input path first and the output path second.
        WSDLSerializer.main(new String[] {in.getPath(), out.getPath()});

        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(out);
        Element defs = doc.getDocumentElement();
        assertEquals("urn:q", defs.getAttribute("targetNamespace"));
        Element port = (Element) doc.getElementsByTagNameNS(WSDL_NS, "port").item(0);
        assertEquals("QuoteP", port.getAttribute("name"));
        // Only the part after the colon is compared, so any prefix the writer chooses passes.
        assertTrue(port.getAttribute("binding").endsWith(":QuoteB"));
        Element address = (Element) port.getElementsByTagNameNS(
            "http://schemas.xmlsoap.org/wsdl/soap/", "address").item(0);
        assertEquals("http://localhost:8080/q", address.getAttribute("location"));
        Element part = (Element) doc.getElementsByTagNameNS(WSDL_NS, "part").item(0);
        assertTrue(part.getAttribute("element").endsWith(":Req"));
        // Req and its nested symbol come back in document order: 2 elements, with symbol second.
        NodeList elements = doc.getElementsByTagNameNS("http://www.w3.org/2001/XMLSchema", "element");
        assertEquals(2, elements.getLength());
        assertEquals("symbol", ((Element) elements.item(1)).getAttribute("name"));
    }

    @Test
    public void anImportedSchemaIsWrittenAsXsdImport() throws Exception {
        String xsd = "http://www.w3.org/2001/XMLSchema";
        // Written next to imp.wsdl, so the relative schemaLocation o.xsd names an existing file.
        Files.write(tmp.newFile("o.xsd").toPath(), ("<xsd:schema xmlns:xsd='" + xsd + "' targetNamespace='urn:o'/>")
            .getBytes(StandardCharsets.UTF_8));
        File in = tmp.newFile("imp.wsdl");
        // The import is placed ahead of Req, so it must be the first element written inside types.
        Files.write(in.toPath(), WSDL.replace("<xsd:element name='Req'>",
            "<xsd:import namespace='urn:o' schemaLocation='o.xsd'/><xsd:element name='Req'>")
            .getBytes(StandardCharsets.UTF_8));
        File out = new File(tmp.getRoot(), "imp-out.wsdl");

        WSDLSerializer.main(new String[] {in.getPath(), out.getPath()});

        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element types = (Element) f.newDocumentBuilder().parse(out).getElementsByTagNameNS(WSDL_NS, "types").item(0);
        // getElementsByTagName("*") lists descendants in document order, so item(0) is the first
        // element inside types.
        Element first = (Element) types.getElementsByTagName("*").item(0);
        assertEquals(xsd, first.getNamespaceURI());
        assertEquals("import", first.getLocalName());
        // The location stays exactly as written, not turned into an absolute path.
        assertEquals("o.xsd", first.getAttribute("schemaLocation"));
    }

    @Test
    public void aRootOtherThanDefinitionsIsRefused() throws Exception {
        // Well-formed XML, but its root is not a WSDL definitions element.
        WSDLProcessor proc = new WSDLProcessor(new ByteArrayInputStream(
            "<foo xmlns='urn:x'/>".getBytes(StandardCharsets.UTF_8)));
        try {
            proc.parse();
            fail("parsed a document that is no WSDL");
        } catch (ProcessorException expected) {
            assertEquals(1, expected.getLineNumber());
        }
    }
}
