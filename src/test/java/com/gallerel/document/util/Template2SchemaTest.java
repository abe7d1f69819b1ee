package com.gallerel.document.util;

import static org.junit.Assert.assertTrue;

import com.gallerel.document.DocumentToolRun;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Template2SchemaTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void write(String name, String text) throws Exception {
        Files.write(new File(tmp.getRoot(), name).toPath(), text.getBytes("UTF-8"));
    }

    /** An indented template keeps every sibling, and text leaves become string elements. */
    @Test
    public void indentedTemplateWithTextLeaves() throws Exception {
        write("order.xdi", "<document>\n  <order name='order'>\n    <item name='item'>pen</item>\n"
              + "    <qty name='qty'>1</qty>\n  </order>\n</document>\n");
        write("order.xml", "<?xml version='1.0'?>\n<order>\n <item>ink</item>\n <qty>3</qty>\n</order>\n");

        DocumentToolRun conv = DocumentToolRun.run(tmp.getRoot(), Template2Schema.class.getName(),
                                                   "-x", "order.xdi", "-s", "order.xsd");
        assertTrue(conv.out, new File(tmp.getRoot(), "order.xsd").exists());

        DocumentToolRun ok = DocumentToolRun.run(tmp.getRoot(), ValidateXml.class.getName(),
                                                 "-s", "order.xsd", "-x", "order.xml");
        assertTrue(ok.out, ok.out.contains("The XML instance is a valid document."));
    }
}
