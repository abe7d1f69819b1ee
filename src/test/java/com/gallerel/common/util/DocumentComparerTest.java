package com.gallerel.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class DocumentComparerTest {

    private static String compare(File a, File b) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            DocumentComparer.main(new String[] {a.getPath(), b.getPath()});
        } finally {
            System.setOut(old);
        }
        return buf.toString().trim();
    }

    @Test
    public void reportsSameAndDifferentDocuments() throws Exception {
        File dir = Files.createTempDirectory("cmp").toFile();
        File a = new File(dir, "a.xml");
        File b = new File(dir, "b.xml");
        File c = new File(dir, "c.xml");
        Files.write(a.toPath(), "<r x='1'><e>t</e></r>".getBytes());
        // b differs only in quote style and spacing inside the tag, which are not XML content. c
        // differs in an attribute value.
        Files.write(b.toPath(), "<r  x=\"1\"><e>t</e></r>".getBytes());
        Files.write(c.toPath(), "<r x='2'><e>t</e></r>".getBytes());

        assertEquals("a.xml and b.xml are the same.", compare(a, b));
        assertEquals("a.xml and c.xml are different.", compare(a, c));
        // Each comparison writes <a>_<b>_diff.out into the working directory. Both logs are
        // deleted before the assertion so a failure does not leave them behind.
        String log = new String(Files.readAllBytes(new File("a_c_diff.out").toPath()));
        new File("a_b_diff.out").delete();
        new File("a_c_diff.out").delete();
        // The log must name the differing attribute.
        assertTrue(log, log.contains("x"));
    }
}
