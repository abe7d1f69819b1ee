package com.gallerel.common.xmlutil;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class XslUtilTest {

    @Test
    public void transformsDocumentWithStylesheet() throws Exception {
        File dir = Files.createTempDirectory("xsl").toFile();
        File doc = new File(dir, "doc.xml");
        File xsl = new File(dir, "names.xsl");
        Files.write(doc.toPath(), "<list><item name='a'/><item name='b'/></list>".getBytes());
        Files.write(xsl.toPath(), ("<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
            + "<xsl:template match='/'><names><xsl:for-each select='//item'>"
            + "<n><xsl:value-of select='@name'/></n></xsl:for-each></names></xsl:template>"
            + "</xsl:stylesheet>").getBytes());
        // XslUtil.main prints its result to System.out, so the output is captured here. Restoring
        // it in finally keeps a failed run from redirecting the output of later tests.
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            XslUtil.main(new String[] {doc.getPath(), xsl.getPath()});
        } finally {
            System.setOut(old);
        }
        // trim drops any line break printed around the result.
        assertEquals("<names><n>a</n><n>b</n></names>", buf.toString().trim());
    }
}
