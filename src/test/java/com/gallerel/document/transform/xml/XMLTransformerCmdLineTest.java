package com.gallerel.document.transform.xml;

import static org.junit.Assert.assertTrue;

import com.gallerel.document.DocumentToolRun;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLTransformerCmdLineTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void write(String name, String text) throws Exception {
        Files.write(new File(tmp.getRoot(), name).toPath(), text.getBytes("UTF-8"));
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()), "UTF-8");
    }

    // the grammar templates look elements up among the global declarations
    private static String schema(String root, String first, String second) {
        return "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'>\n"
            + " <xsd:element name='" + first + "' type='xsd:string'/>\n"
            + " <xsd:element name='" + second + "' type='xsd:int'/>\n"
            + " <xsd:element name='" + root + "'><xsd:complexType><xsd:sequence>\n"
            + "  <xsd:element ref='" + first + "'/><xsd:element ref='" + second + "'/>\n"
            + " </xsd:sequence></xsd:complexType></xsd:element>\n"
            + "</xsd:schema>\n";
    }

    private void writeOrder() throws Exception {
        write("order.xsd", schema("order", "item", "qty"));
        write("order.xml", "<?xml version='1.0'?>\n<order>\n <item>pen</item>\n <qty>3</qty>\n</order>\n");
    }

    /** A schema mapping spec: one rule copies, the other applies an XSLT script to its source node. */
    @Test
    public void mappingSpecWithStylesheetTransformsTheDocument() throws Exception {
        writeOrder();
        write("invoice.xsd", schema("invoice", "line", "count"));
        write("map.xml", "<?xml version='1.0'?>\n"
              + "<mapping xmlns='http://www.gallerel.com/xmlns/2001/mapping'>\n"
              + " <mapinfo version='1.0'>\n"
              + "  <srcdoc docName='src' rootName='order' schemaLocation='order.xsd'/>\n"
              + "  <destdoc docName='dst' rootName='invoice' schemaLocation='invoice.xsd'/>\n"
              + " </mapinfo>\n"
              + " <rule docName='dst' destPath='/invoice/line'>\n"
              + "  <srcnode docName='src' srcPath='/order/item'/>\n"
              + " </rule>\n"
              + " <rule docName='dst' destPath='/invoice/count'>\n"
              + "  <srcnode docName='src' srcPath='/order/qty'/>\n"
              + "  <script language='XSLT'><![CDATA[<xsl:value-of select='. * 2 + 1'/>]]></script>\n"
              + " </rule>\n"
              + "</mapping>\n");

        DocumentToolRun run = DocumentToolRun.runXalan2(tmp.getRoot(), XMLTransformerCmdLine.class.getName(),
                                                        "-s", "src", "order.xml", "-m", "map.xml", "-t", "out.xml");
        assertTrue(run.out, run.out.contains("Transformation took"));
        String out = read("out.xml");
        assertTrue(out, out.contains("<invoice"));
        assertTrue(out, out.contains("<line>pen</line><count>7</count></invoice>"));
    }

    /**
     * An XDI template generated from the schema, the document rewritten by it, and an XDI mapping
     * spec (destination tree with source paths and an XSLT rule) applied through the template.
     */
    @Test
    public void generatedXdiTemplateTransformsTheDocument() throws Exception {
        writeOrder();
        DocumentToolRun gen = DocumentToolRun.runXalan2(tmp.getRoot(), XDITemplateGeneratorCmdLine.class.getName(),
                                                        "-s", "order.xsd", "-r", "order", "-t", "order.xdi");
        String template = read("order.xdi");
        assertTrue(gen.out + template, template.contains("<transaction_set"));
        assertTrue(template, template.contains("name=\"qty\""));

        DocumentToolRun run = DocumentToolRun.runXalan2(tmp.getRoot(), XDIBasedSourceTransformer.class.getName(),
                                                        "order.xml", "order.xdi", "xdi.xml");
        String out = read("xdi.xml");
        assertTrue(run.out + out, out.contains("<transaction_set><order"));
        assertTrue(out, out.contains("<item>pen</item><qty>3</qty></order></transaction_set>"));

        write("xmap.xml", "<?xml version='1.0'?>\n<mapping>\n <transaction_set>\n  <invoice>\n"
              + "   <line mapping='/transaction_set/order/item'/>\n"
              + "   <count mapping='/transaction_set/order/qty'><nf:rule xmlns:nf='urn:rule'>"
              + "<![CDATA[<xsl:value-of select='. * 5'/>]]></nf:rule></count>\n"
              + "  </invoice>\n </transaction_set>\n</mapping>\n");
        DocumentToolRun map = DocumentToolRun.runXalan2(tmp.getRoot(), XMLTransformerCmdLine.class.getName(),
                                                        "-s", "order.xml", "-m", "xmap.xml", "-x", "order.xdi",
                                                        "-t", "invoice.xml");
        String invoice = read("invoice.xml");
        assertTrue(map.out + invoice, invoice.contains("<invoice><line>pen</line><count>15</count></invoice>"));
    }

    private static final String MAPPING_NS = "<mapping xmlns='http://www.gallerel.com/xmlns/2001/mapping'>\n";

    private static String mapInfo(String srcSchema) {
        return " <mapinfo version='1.0'>\n"
            + "  <srcdoc docName='src' rootName='order' schemaLocation='" + srcSchema + "'/>\n"
            + "  <destdoc docName='dst' rootName='invoice' schemaLocation='invoice.xsd'/>\n"
            + " </mapinfo>\n";
    }

    /** "-s order.xml -m map.xml": one source without system id, one mapping, output to standard output. */
    @Test
    public void sourceAndMappingAloneWriteTheTargetToStandardOutput() throws Exception {
        writeOrder();
        write("invoice.xsd", schema("invoice", "line", "count"));
        write("map.xml", "<?xml version='1.0'?>\n" + MAPPING_NS + mapInfo("order.xsd")
              + " <rule docName='dst' destPath='/invoice/line'>\n"
              + "  <srcnode docName='src' srcPath='/order/item'/>\n"
              + " </rule>\n</mapping>\n");

        DocumentToolRun run = DocumentToolRun.runXalan2(tmp.getRoot(), XMLTransformerCmdLine.class.getName(),
                                                        "-s", "order.xml", "-m", "map.xml");
        assertTrue(run.out, run.out.contains("<line>pen</line>"));
    }

    /** A processing instruction before the mapping's root element is skipped. */
    @Test
    public void processingInstructionBeforeTheMappingRootIsSkipped() throws Exception {
        writeOrder();
        write("invoice.xsd", schema("invoice", "line", "count"));
        write("map.xml", "<?xml version='1.0'?>\n<?xml-stylesheet type='text/xsl' href='view.xsl'?>\n"
              + MAPPING_NS + mapInfo("order.xsd")
              + " <rule docName='dst' destPath='/invoice/line'>\n"
              + "  <srcnode docName='src' srcPath='/order/item'/>\n"
              + " </rule>\n</mapping>\n");

        DocumentToolRun run = DocumentToolRun.runXalan2(tmp.getRoot(), XMLTransformerCmdLine.class.getName(),
                                                        "-s", "src", "order.xml", "-m", "map.xml", "-t", "out.xml");
        assertTrue(run.out, run.out.contains("Transformation took"));
        String out = read("out.xml");
        assertTrue(out, out.contains("<line>pen</line>"));
    }

    /** The source path is found in a later sibling after an earlier one matched only partly. */
    @Test
    public void sourcePathInASiblingAfterAPartialMatchIsMapped() throws Exception {
        write("grp.xsd", "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'>\n"
              + " <xsd:element name='a' type='xsd:string'/>\n"
              + " <xsd:element name='b' type='xsd:string'/>\n"
              + " <xsd:element name='grp'><xsd:complexType><xsd:sequence>\n"
              + "  <xsd:element ref='a' minOccurs='0'/><xsd:element ref='b' minOccurs='0'/>\n"
              + " </xsd:sequence></xsd:complexType></xsd:element>\n"
              + " <xsd:element name='order'><xsd:complexType><xsd:sequence>\n"
              + "  <xsd:element ref='grp' maxOccurs='unbounded'/>\n"
              + " </xsd:sequence></xsd:complexType></xsd:element>\n"
              + "</xsd:schema>\n");
        write("grp.xml", "<?xml version='1.0'?>\n<order><grp><a>1</a></grp><grp><b>2</b></grp></order>\n");
        write("invoice.xsd", schema("invoice", "line", "count"));
        write("map.xml", "<?xml version='1.0'?>\n" + MAPPING_NS + mapInfo("grp.xsd")
              + " <rule docName='dst' destPath='/invoice/line'>\n"
              + "  <srcnode docName='src' srcPath='/order/grp/b'/>\n"
              + " </rule>\n</mapping>\n");

        DocumentToolRun run = DocumentToolRun.runXalan2(tmp.getRoot(), XMLTransformerCmdLine.class.getName(),
                                                        "-s", "src", "grp.xml", "-m", "map.xml", "-t", "out.xml");
        String out = read("out.xml");
        assertTrue(run.out + out, out.contains("<line>2</line>"));
    }

    /** Leading whitespace of text that the parser splits at an entity reference is kept. */
    @Test
    public void leadingWhitespaceBeforeAnEntityReferenceIsKept() throws Exception {
        writeOrder();
        write("ws.xml", "<?xml version='1.0'?>\n<order>\n <item>  &amp;pen</item>\n <qty>3</qty>\n</order>\n");
        DocumentToolRun.runXalan2(tmp.getRoot(), XDITemplateGeneratorCmdLine.class.getName(),
                                  "-s", "order.xsd", "-r", "order", "-t", "order.xdi");
        DocumentToolRun run = DocumentToolRun.runXalan2(tmp.getRoot(), XDIBasedSourceTransformer.class.getName(),
                                                        "ws.xml", "order.xdi", "xdi.xml");
        String out = read("xdi.xml");
        assertTrue(run.out + out, out.contains("<item>  &amp;pen</item>"));
    }

    /** An XDI mapping spec whose properties block follows the closed transaction_set. */
    @Test
    public void xdiMappingWithPropertiesAfterTheTransactionSetTransforms() throws Exception {
        writeOrder();
        DocumentToolRun.runXalan2(tmp.getRoot(), XDITemplateGeneratorCmdLine.class.getName(),
                                  "-s", "order.xsd", "-r", "order", "-t", "order.xdi");
        write("xmap.xml", "<?xml version='1.0'?>\n<mapping>\n <transaction_set>\n  <invoice>\n"
              + "   <line mapping='/transaction_set/order/item'/>\n"
              + "  </invoice>\n </transaction_set>\n"
              + " <_xdi_properties>\n"
              + "  <source_tx_path>tp1:PO/1.0/PurchaseOrder/dir_in</source_tx_path>\n"
              + "  <dest_tx_path>tp1:INV/1.0/Invoice/dir_out</dest_tx_path>\n"
              + " </_xdi_properties>\n</mapping>\n");
        DocumentToolRun map = DocumentToolRun.runXalan2(tmp.getRoot(), XMLTransformerCmdLine.class.getName(),
                                                        "-s", "order.xml", "-m", "xmap.xml", "-x", "order.xdi",
                                                        "-t", "invoice.xml");
        String invoice = read("invoice.xml");
        assertTrue(map.out + invoice, invoice.contains("<invoice><line>pen</line></invoice>"));
    }

    /** An it:if in a rule script, followed by an ordinary instruction, runs that instruction once. */
    @Test
    public void instructionAfterAnIfRunsOnce() throws Exception {
        writeOrder();
        write("invoice.xsd", schema("invoice", "line", "count"));
        write("map.xml", "<?xml version='1.0'?>\n" + MAPPING_NS + mapInfo("order.xsd")
              + " <rule docName='dst' destPath='/invoice/line'>\n"
              + "  <srcnode docName='src' srcPath='/order/item'/>\n"
              + "  <script language='XSLT'><![CDATA[<it:IF test=\".='pen'\"><xsl:text>a</xsl:text></it:IF>"
              + "<xsl:text>b</xsl:text>]]></script>\n"
              + " </rule>\n</mapping>\n");

        DocumentToolRun run = DocumentToolRun.runXalan2(tmp.getRoot(), XMLTransformerCmdLine.class.getName(),
                                                        "-s", "src", "order.xml", "-m", "map.xml", "-t", "out.xml");
        String out = read("out.xml");
        assertTrue(run.out + out, out.contains("<line>ab</line>"));
    }

    /** An it:DO with no until after it runs once; one with an it:UNTIL after it runs until that test holds. */
    @Test
    public void doRunsOnceWithoutAnUntilAndUntilTheTestOfItsUntil() throws Exception {
        writeOrder();
        write("invoice.xsd", schema("invoice", "line", "count"));
        // each pass counts; a fourth pass ends the run
        String pass = "<it:DO><it:assign name='n' select='$n + 1'/><xsl:value-of select='$n'/>"
            + "<xsl:if test='$n &gt; 3'><xsl:message terminate='yes'>looped</xsl:message></xsl:if></it:DO>";
        write("map.xml", "<?xml version='1.0'?>\n" + MAPPING_NS + mapInfo("order.xsd")
              + " <rule docName='dst' destPath='/invoice/line'>\n"
              + "  <srcnode docName='src' srcPath='/order/item'/>\n"
              + "  <script language='XSLT'><![CDATA[<xsl:variable name='n' select='0'/>" + pass
              + "<xsl:text>-</xsl:text>" + pass + "<it:UNTIL test='$n = 3'/>]]></script>\n"
              + " </rule>\n</mapping>\n");

        DocumentToolRun run = DocumentToolRun.runXalan2(tmp.getRoot(), XMLTransformerCmdLine.class.getName(),
                                                        "-s", "src", "order.xml", "-m", "map.xml", "-t", "out.xml");
        String out = read("out.xml");
        assertTrue(run.out + out, out.contains("<line>1-23</line>"));
    }

    /** An it:ELSE after a false it:IF runs, and an it:CASE in an it:SWITCH runs when its value matches. */
    @Test
    public void elseAndCaseWrittenLikeTheirIfAndSwitchRun() throws Exception {
        writeOrder();
        write("invoice.xsd", schema("invoice", "line", "count"));
        write("map.xml", "<?xml version='1.0'?>\n" + MAPPING_NS + mapInfo("order.xsd")
              + " <rule docName='dst' destPath='/invoice/line'>\n"
              + "  <srcnode docName='src' srcPath='/order/item'/>\n"
              + "  <script language='XSLT'><![CDATA[<it:IF test='false()'>a</it:IF><it:ELSE>b</it:ELSE>"
              + "<it:SWITCH select='.'><it:CASE select=\"'pen'\">c</it:CASE><it:DEFAULT>d</it:DEFAULT></it:SWITCH>]]></script>\n"
              + " </rule>\n</mapping>\n");

        DocumentToolRun run = DocumentToolRun.runXalan2(tmp.getRoot(), XMLTransformerCmdLine.class.getName(),
                                                        "-s", "src", "order.xml", "-m", "map.xml", "-t", "out.xml");
        String out = read("out.xml");
        assertTrue(run.out + out, out.contains("<line>bc</line>"));
    }
}
