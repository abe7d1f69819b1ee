package com.gallerel.services.persistence;

import static org.junit.Assert.assertTrue;

import com.gallerel.services.persistence.install.DumpTemplateContent;
import com.gallerel.services.persistence.tools.RunScript;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class DumpTemplateContentTest
{
    @After
    public void restore()
    {
        XdiTestDatabase.restore();
    }

    @Test
    public void printsTheStoredTemplates() throws Exception
    {
        File root = XdiTestDatabase.root();
        System.setProperty("IONA_DIR", root.getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });

        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            DumpTemplateContent.main(new String[] { new File(root, "properties").getPath() });
        } finally {
            System.setOut(out);
        }
        String printed = buf.toString();
        assertTrue(printed, printed.contains("tid = 1"));
        assertTrue(printed, printed.contains("<template name=\"PurchaseOrder\" version=\"1.0\">"));
    }
}
