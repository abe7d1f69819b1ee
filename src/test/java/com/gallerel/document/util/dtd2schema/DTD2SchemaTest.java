package com.gallerel.document.util.dtd2schema;

import static org.junit.Assert.assertTrue;

import com.gallerel.document.DocumentToolRun;
import com.gallerel.document.util.ValidateXml;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DTD2SchemaTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void write(String name, String text) throws Exception {
        Files.write(new File(tmp.getRoot(), name).toPath(), text.getBytes("UTF-8"));
    }

    @Test
    public void schemaFromDtdValidatesTheDocument() throws Exception {
        // The DTD requires one or more item, then one qty, and a required id attribute on order.
        write("order.dtd", "<!ELEMENT order (item+, qty)>\n<!ELEMENT item (#PCDATA)>\n"
              + "<!ELEMENT qty (#PCDATA)>\n<!ATTLIST order id CDATA #REQUIRED>\n");
        // the generated schema puts the DTD's elements in the converter's namespace
        String ns = "http://www.gallerel.com/xmlns/ddt2schema";
        write("order.xml", "<?xml version='1.0'?>\n<order id='7' xmlns='" + ns + "'>\n"
              + " <item>pen</item>\n <item>ink</item>\n <qty>3</qty>\n</order>\n");
        // wrong.xml has neither the id attribute nor any item, which gives the two errors counted
        // below.
        write("wrong.xml", "<?xml version='1.0'?>\n<order xmlns='" + ns + "'>\n"
              + " <qty>3</qty>\n</order>\n");

        DocumentToolRun conv = DocumentToolRun.run(tmp.getRoot(), DTD2Schema.class.getName(),
                                                   "-o", "order.xsd", "order.dtd");
        assertTrue(conv.out, new File(tmp.getRoot(), "order.xsd").exists());

        DocumentToolRun ok = DocumentToolRun.run(tmp.getRoot(), ValidateXml.class.getName(),
                                                 "-s", "order.xsd", "-x", "order.xml");
        assertTrue(ok.out, ok.out.contains("The XML instance is a valid document."));

        // the required attribute and the item+ content are kept in the schema
        DocumentToolRun wrong = DocumentToolRun.run(tmp.getRoot(), ValidateXml.class.getName(),
                                                    "-s", "order.xsd", "-x", "wrong.xml");
        assertTrue(wrong.out, wrong.out.contains("Errors: 2"));
    }

    /** An ATTLIST that comes before its ELEMENT declaration still gives the element its attribute. */
    @Test
    public void attlistBeforeElementIsKept() throws Exception {
        // The ATTLIST comes first. order.xml carries id, so a valid result shows the attribute was
        // declared on order in the schema.
        write("order.dtd", "<!ATTLIST order id CDATA #REQUIRED>\n<!ELEMENT order (item+)>\n"
              + "<!ELEMENT item (#PCDATA)>\n");
        // Must match the namespace the converter writes, or order is not found in the schema.
        String ns = "http://www.gallerel.com/xmlns/ddt2schema";
        write("order.xml", "<?xml version='1.0'?>\n<order id='7' xmlns='" + ns + "'>\n"
              + " <item>pen</item>\n</order>\n");

        DocumentToolRun conv = DocumentToolRun.run(tmp.getRoot(), DTD2Schema.class.getName(),
                                                   "-o", "order.xsd", "order.dtd");
        assertTrue(conv.out, new File(tmp.getRoot(), "order.xsd").exists());

        DocumentToolRun ok = DocumentToolRun.run(tmp.getRoot(), ValidateXml.class.getName(),
                                                 "-s", "order.xsd", "-x", "order.xml");
        // An undeclared id attribute would make this document invalid.
        assertTrue(ok.out, ok.out.contains("The XML instance is a valid document."));
    }
}
