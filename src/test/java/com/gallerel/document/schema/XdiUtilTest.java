package com.gallerel.document.schema;

import static org.junit.Assert.assertTrue;

import com.gallerel.common.i18n.LocaleManager;
import com.gallerel.document.DocumentToolRun;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XdiUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Compiles the schema at the URL args[0] and prints the top element names XdiUtil gives. */
    public static void main(String[] args) throws Exception {
        Properties locale = new Properties();
        locale.setProperty("com.gallerel.common.i18n.language", "en");
        locale.setProperty("com.gallerel.common.i18n.country", "US");
        locale.setProperty("com.gallerel.common.i18n.encoding", "UTF-8");
        locale.setProperty("com.gallerel.common.i18n.time_zone", "PST");
        LocaleManager.init(locale);
        try (InputStream in = new URL(args[0]).openStream()) {
            new XdiCompiler().compile(in, args[0]);
        }
        System.out.println("top elements: " + Arrays.toString(XdiUtil.getSchemaTopElements()));
    }

    /** After a schema is compiled, its root element names can be listed. */
    @Test
    public void topElementsOfTheCompiledSchema() throws Exception {
        File schema = tmp.newFile("order.xsd");
        Files.write(schema.toPath(), ("<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'>\n"
            + " <xsd:element name='order' type='xsd:string'/>\n"
            + "</xsd:schema>\n").getBytes("UTF-8"));
        DocumentToolRun run = DocumentToolRun.run(tmp.getRoot(), XdiUtilTest.class.getName(),
                                                  schema.toURI().toString());
        assertTrue(run.out, run.out.contains("top elements: [order]"));
    }
}
