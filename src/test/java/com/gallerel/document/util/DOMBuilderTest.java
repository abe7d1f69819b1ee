package com.gallerel.document.util;

import static org.junit.Assert.assertEquals;

import com.gallerel.document.DocumentToolRun;
import com.gallerel.document.schema.driver.XdiSDriver;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DOMBuilderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String SCHEMA =
        "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'\n"
        + "            xmlns:xdi='http://www.gallerel.com/2001/XDISchema'>\n"
        + " <xsd:element name='list'><xsd:complexType><xsd:sequence>\n"
        + "  <xsd:element name='item' type='xsd:string' minOccurs='0' maxOccurs='unbounded'>\n"
        + "   <xsd:annotation><xsd:appinfo>\n"
        + "    <xdi:nativeType><xdi:endDelim value='&#10;'/></xdi:nativeType>\n"
        + "   </xsd:appinfo></xsd:annotation></xsd:element>\n"
        + " </xsd:sequence></xsd:complexType></xsd:element>\n"
        + "</xsd:schema>\n";

    private File file(String name) {
        return new File(tmp.getRoot(), name);
    }

    @Test
    public void writesCompiledSchemaAsXml() throws Exception {
        Files.write(file("list.xsd").toPath(), SCHEMA.getBytes("UTF-8"));
        DocumentToolRun comp = DocumentToolRun.run(tmp.getRoot(), XdiSDriver.class.getName(),
            "compile", file("list.xsd").toURI().toString(), "-o", file("list.xds").getPath());
        assertEquals(comp.out, 0, comp.exitCode);

        DocumentToolRun run = DocumentToolRun.run(tmp.getRoot(), DOMBuilder.class.getName(),
            "list.xds", "list.xml");
        assertEquals(run.out, 0, run.exitCode);
        String xml = new String(Files.readAllBytes(file("list.xml").toPath()), "UTF-8");
        // the root element (no parent) carries no occurrence facets; the repeated item does
        assertEquals("<elementname=\"list\"><sequence><elementmaxOccurs=\"unbounded\"minOccurs=\"0\""
                     + "name=\"item\"type=\"string\"/></sequence></element>",
                     xml.replaceAll("\\s", "").replaceFirst("^<\\?xml[^>]*\\?>", ""));
    }
}
