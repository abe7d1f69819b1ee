package com.gallerel.document.schema.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.document.DocumentToolRun;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XdiSDriverTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String SCHEMA =
        "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'\n"
        + "            xmlns:xdi='http://www.gallerel.com/2001/XDISchema'>\n"
        + " <xsd:element name='rec'><xsd:complexType><xsd:sequence>\n"
        + "  <xsd:element name='name' type='xsd:string'><xsd:annotation><xsd:appinfo>\n"
        + "   <xdi:nativeType><xdi:endDelim value=','/></xdi:nativeType>\n"
        + "  </xsd:appinfo></xsd:annotation></xsd:element>\n"
        + "  <xsd:element name='qty' type='xsd:integer'><xsd:annotation><xsd:appinfo>\n"
        + "   <xdi:nativeType><xdi:endDelim value='&#10;'/></xdi:nativeType>\n"
        + "  </xsd:appinfo></xsd:annotation></xsd:element>\n"
        + " </xsd:sequence></xsd:complexType></xsd:element>\n"
        + "</xsd:schema>\n";

    private File file(String name) {
        return new File(tmp.getRoot(), name);
    }

    @Test
    public void compilesSchemaAndConvertsNativeToXmlAndBack() throws Exception {
        Files.write(file("rec.xsd").toPath(), SCHEMA.getBytes("UTF-8"));
        byte[] nativeRec = "pen,3\n".getBytes("US-ASCII");
        Files.write(file("rec.txt").toPath(), nativeRec);
        String cls = XdiSDriver.class.getName();

        DocumentToolRun comp = DocumentToolRun.run(tmp.getRoot(), cls, "compile",
            file("rec.xsd").toURI().toString(), "-o", file("rec.xds").getPath());
        assertEquals(comp.out, 0, comp.exitCode);

        DocumentToolRun n2x = DocumentToolRun.run(tmp.getRoot(), cls, "-n2x",
            "-sc", file("rec.xds").getPath(), "-f", "rec.txt", "rec.xml");
        assertEquals(n2x.out, 0, n2x.exitCode);
        String xml = new String(Files.readAllBytes(file("rec.xml").toPath()), "UTF-8");
        assertTrue(xml, xml.replaceAll("\\s", "").endsWith("<rec><name>pen</name><qty>3</qty></rec>"));

        DocumentToolRun x2n = DocumentToolRun.run(tmp.getRoot(), cls, "-x2n",
            "-sc", file("rec.xds").getPath(), "-f", "rec.xml", "back.txt");
        assertEquals(x2n.out, 0, x2n.exitCode);
        assertArrayEquals(nativeRec, Files.readAllBytes(file("back.txt").toPath()));
    }

    private static final String GROUPED_SCHEMA =
        "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'\n"
        + "            xmlns:xdi='http://www.gallerel.com/2001/XDISchema'>\n"
        + " <xsd:attributeGroup name='ids'>\n"
        + "  <xsd:attribute name='code' type='xsd:string' use='required'><xsd:annotation><xsd:appinfo>\n"
        + "   <xdi:nativeType><xdi:endDelim value=';'/></xdi:nativeType>\n"
        + "  </xsd:appinfo></xsd:annotation></xsd:attribute>\n"
        + " </xsd:attributeGroup>\n"
        + " <xsd:complexType name='lineType'><xsd:sequence>\n"
        + "  <xsd:element name='qty' type='xsd:integer'><xsd:annotation><xsd:appinfo>\n"
        + "   <xdi:nativeType><xdi:endDelim value='&#10;'/></xdi:nativeType>\n"
        + "  </xsd:appinfo></xsd:annotation></xsd:element>\n"
        + " </xsd:sequence><xsd:attributeGroup ref='ids'/></xsd:complexType>\n"
        + " <xsd:element name='order'><xsd:complexType><xsd:sequence>\n"
        + "  <xsd:element name='line' type='lineType' maxOccurs='unbounded'/>\n"
        + " </xsd:sequence></xsd:complexType></xsd:element>\n"
        + "</xsd:schema>\n";

    /** Attributes reached through an attribute group become attributes of each repeated line. */
    @Test
    public void attributeGroupAttributesOnRepeatedElements() throws Exception {
        Files.write(file("order.xsd").toPath(), GROUPED_SCHEMA.getBytes("UTF-8"));
        byte[] nativeRec = "A1;3\nB2;12\n".getBytes("US-ASCII");
        Files.write(file("order.txt").toPath(), nativeRec);
        String cls = XdiSDriver.class.getName();

        DocumentToolRun n2x = DocumentToolRun.run(tmp.getRoot(), cls, "-n2x",
            "-sf", file("order.xsd").toURI().toString(), "-f", "order.txt", "order.xml");
        assertEquals(n2x.out, 0, n2x.exitCode);
        String xml = new String(Files.readAllBytes(file("order.xml").toPath()), "UTF-8");
        assertTrue(xml, xml.replaceAll("\\s", "").endsWith(
            "<order><linecode=\"A1\"><qty>3</qty></line><linecode=\"B2\"><qty>12</qty></line></order>"));

        DocumentToolRun x2n = DocumentToolRun.run(tmp.getRoot(), cls, "-x2n",
            "-sf", file("order.xsd").toURI().toString(), "-f", "order.xml", "back.txt");
        assertEquals(x2n.out, 0, x2n.exitCode);
        assertArrayEquals(nativeRec, Files.readAllBytes(file("back.txt").toPath()));
    }

    private static final String QUOTED_SCHEMA =
        "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'\n"
        + "            xmlns:xdi='http://www.gallerel.com/2001/XDISchema'>\n"
        + " <xsd:element name='rec'><xsd:complexType><xsd:sequence>\n"
        + "  <xsd:element name='name' type='xsd:string'><xsd:annotation><xsd:appinfo>\n"
        + "   <xdi:nativeType base='xdi:quotedString'><xdi:endDelim value=','/></xdi:nativeType>\n"
        + "  </xsd:appinfo></xsd:annotation></xsd:element>\n"
        + "  <xsd:element name='qty' type='xsd:integer'><xsd:annotation><xsd:appinfo>\n"
        + "   <xdi:nativeType><xdi:endDelim value='&#10;'/></xdi:nativeType>\n"
        + "  </xsd:appinfo></xsd:annotation></xsd:element>\n"
        + " </xsd:sequence></xsd:complexType></xsd:element>\n"
        + "</xsd:schema>\n";

    /** A long quoted value with a doubled quote and a non-ASCII character converts both ways. */
    @Test
    public void quotedStringRoundTrip() throws Exception {
        Files.write(file("q.xsd").toPath(), QUOTED_SCHEMA.getBytes("UTF-8"));
        StringBuilder value = new StringBuilder("caf\u00e9 \"\"x\"\" ");
        for (int i = 0; i < 1200; i++) value.append('a');
        byte[] nativeRec = ("\"" + value + "\",3\n").getBytes("UTF-8");
        Files.write(file("q.txt").toPath(), nativeRec);
        String cls = XdiSDriver.class.getName();

        DocumentToolRun n2x = DocumentToolRun.run(tmp.getRoot(), cls, "-n2x",
            "-sf", file("q.xsd").toURI().toString(), "-f", "q.txt", "q.xml");
        assertEquals(n2x.out, 0, n2x.exitCode);
        String xml = new String(Files.readAllBytes(file("q.xml").toPath()), "UTF-8");
        assertTrue(xml, xml.contains("<name>caf\u00e9 \"x\" aaa"));

        DocumentToolRun x2n = DocumentToolRun.run(tmp.getRoot(), cls, "-x2n",
            "-sf", file("q.xsd").toURI().toString(), "-f", "q.xml", "back.txt");
        assertEquals(x2n.out, 0, x2n.exitCode);
        assertArrayEquals(nativeRec, Files.readAllBytes(file("back.txt").toPath()));
    }

    private static final String RANGE_SCHEMA =
        "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'\n"
        + "            xmlns:xdi='http://www.gallerel.com/2001/XDISchema'>\n"
        + " <xsd:element name='rec'><xsd:complexType><xsd:sequence>\n"
        + "  <xsd:element name='d'><xsd:annotation><xsd:appinfo>\n"
        + "   <xdi:nativeType><xdi:endDelim value=','/></xdi:nativeType>\n"
        + "  </xsd:appinfo></xsd:annotation><xsd:simpleType><xsd:restriction base='xsd:duration'>\n"
        + "   <xsd:maxInclusive value='PT10.5S'/></xsd:restriction></xsd:simpleType></xsd:element>\n"
        + "  <xsd:element name='n'><xsd:annotation><xsd:appinfo>\n"
        + "   <xdi:nativeType><xdi:endDelim value='&#10;'/></xdi:nativeType>\n"
        + "  </xsd:appinfo></xsd:annotation><xsd:simpleType><xsd:restriction base='xsd:decimal'>\n"
        + "   <xsd:minInclusive value='-1.5'/><xsd:maxInclusive value='2.0'/></xsd:restriction></xsd:simpleType></xsd:element>\n"
        + " </xsd:sequence></xsd:complexType></xsd:element>\n"
        + "</xsd:schema>\n";

    /** Range facets with a negative decimal or a fractional-second duration are enforced. */
    @Test
    public void negativeDecimalAndFractionalDurationBounds() throws Exception {
        Files.write(file("r.xsd").toPath(), RANGE_SCHEMA.getBytes("UTF-8"));
        String cls = XdiSDriver.class.getName();
        String[][] cases = { {"PT10S,-1.5\n", "0"}, {"PT10S,-1.6\n", "1"}, {"PT11S,0\n", "1"} };
        for (String[] c : cases) {
            Files.write(file("r.txt").toPath(), c[0].getBytes("US-ASCII"));
            DocumentToolRun n2x = DocumentToolRun.run(tmp.getRoot(), cls, "-n2x",
                "-sf", file("r.xsd").toURI().toString(), "-f", "r.txt", "r.xml");
            assertEquals(c[0] + n2x.out, Integer.parseInt(c[1]), n2x.exitCode);
        }
    }
}
