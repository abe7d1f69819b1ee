package com.gallerel.services.persistence;

import static org.junit.Assert.assertTrue;

import com.gallerel.services.docmgmt.RepositoryManager;
import com.gallerel.services.persistence.tools.RunScript;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class RepositoryManagerTest
{
    @After
    public void restore()
    {
        XdiTestDatabase.restore();
    }

    @Test
    public void listsTheRepositoriesAndMailboxes() throws Exception
    {
        File root = XdiTestDatabase.root();
        System.setProperty("IONA_DIR", root.getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });

        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            RepositoryManager.main(new String[] { new File(root, "properties").getPath() });
        } finally {
            System.setOut(out);
        }
        String printed = buf.toString();
        assertTrue(printed, printed.contains("repository examplecorp (id 1, 1 mailboxes, created by admin)"));
        assertTrue(printed, printed.contains("mailbox examplecorp:mailbox (id 1)"));
    }
}
