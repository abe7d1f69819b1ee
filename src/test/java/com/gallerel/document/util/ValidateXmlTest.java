package com.gallerel.document.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.document.DocumentToolRun;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidateXmlTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One or more item elements followed by exactly one qty, and qty must be an integer.
     */
    private static final String SCHEMA =
        "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'>\n"
        + " <xsd:element name='order'><xsd:complexType><xsd:sequence>\n"
        + "  <xsd:element name='item' type='xsd:string' maxOccurs='unbounded'/>\n"
        + "  <xsd:element name='qty' type='xsd:integer'/>\n"
        + " </xsd:sequence></xsd:complexType></xsd:element>\n"
        + "</xsd:schema>\n";

    private void write(String name, String text) throws Exception {
        Files.write(new File(tmp.getRoot(), name).toPath(), text.getBytes("UTF-8"));
    }

    @Test
    public void acceptsValidAndReportsLineOfInvalid() throws Exception {
        write("po.xsd", SCHEMA);
        write("good.xml", "<?xml version='1.0'?>\n<order>\n <item>pen</item>\n <qty>3</qty>\n</order>\n");
        // Same as good.xml except that qty holds text. That makes exactly one error, on the fourth
        // line of the file.
        write("bad.xml", "<?xml version='1.0'?>\n<order>\n <item>pen</item>\n <qty>three</qty>\n</order>\n");

        DocumentToolRun good = DocumentToolRun.run(tmp.getRoot(), ValidateXml.class.getName(),
                                                   "-s", "po.xsd", "-x", "good.xml");
        assertTrue(good.out, good.out.contains("The XML instance is a valid document."));

        DocumentToolRun bad = DocumentToolRun.run(tmp.getRoot(), ValidateXml.class.getName(),
                                                  "-s", "po.xsd", "-x", "bad.xml");
        assertTrue(bad.out, bad.out.contains("lineNumber: 4"));
        assertTrue(bad.out, bad.out.contains("'three' is not a decimal"));
        assertTrue(bad.out, bad.out.contains("Errors: 1"));
    }

    /** -s4s checks a schema against the built-in schema for schemas. */
    @Test
    public void schemaForSchemasRejectsBadOccurs() throws Exception {
        write("po.xsd", SCHEMA);
        write("bad.xsd", SCHEMA.replace("'unbounded'", "'many'"));

        DocumentToolRun ok = DocumentToolRun.run(tmp.getRoot(), ValidateXml.class.getName(),
                                                 "-s4s", "-x", "po.xsd");
        assertTrue(ok.out, ok.out.contains("The XML instance is a valid document."));

        DocumentToolRun bad = DocumentToolRun.run(tmp.getRoot(), ValidateXml.class.getName(),
                                                  "-s4s", "-x", "bad.xsd");
        assertTrue(bad.out, bad.out.contains("lineNumber: 3"));
        assertTrue(bad.out, bad.out.contains("Errors: 1"));
    }

    /** Absolute schema and instance paths are used as given, so the schema is applied. */
    @Test
    public void acceptsAbsolutePaths() throws Exception {
        write("po.xsd", SCHEMA);
        write("bad.xml", "<?xml version='1.0'?>\n<order>\n <item>pen</item>\n <qty>three</qty>\n</order>\n");
        // The run below starts in this subfolder, where the bare names would not resolve. The
        // expected errors therefore show the absolute paths were used.
        File sub = tmp.newFolder("sub");

        DocumentToolRun bad = DocumentToolRun.run(sub, ValidateXml.class.getName(),
            "-s", new File(tmp.getRoot(), "po.xsd").getAbsolutePath(),
            "-x", new File(tmp.getRoot(), "bad.xml").getAbsolutePath());
        assertTrue(bad.out, bad.out.contains("'three' is not a decimal"));
        assertTrue(bad.out, bad.out.contains("Errors: 1"));
    }
}
