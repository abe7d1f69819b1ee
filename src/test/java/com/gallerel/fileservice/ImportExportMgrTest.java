package com.gallerel.fileservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.gallerel.services.persistence.XdiTestDatabase;
import com.gallerel.services.persistence.bootstrap.BootstrapServer;
import com.gallerel.services.persistence.tools.RunScript;

import java.io.File;

import org.junit.After;
import org.junit.Test;

public class ImportExportMgrTest
{
    /**
     * Each test writes mappings into the shared test database, which is restored afterwards.
     */
    @After
    public void restore()
    {
        XdiTestDatabase.restore();
    }

    @Test
    public void exportAndImportMappingsRoundTrip() throws Exception
    {
        File root = XdiTestDatabase.root();
        // Each test loads the script and starts the bootstrap itself, so either test can run
        // alone.
        System.setProperty("IONA_DIR", root.getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });
        BootstrapServer.startWithoutLicense(new File(root, "properties").getPath());

        ImportExportMgr mgr = ImportExportMgr.getInstance();
        mgr.setExportMapping("examplecorp", "mailbox", "100", "file:/tmp/out");
        assertArrayEquals(new String[] { "file:/tmp/out" }, mgr.getExportUrl("examplecorp", "mailbox"));
        mgr.setExportMapping(1, "100", "file:/tmp/out2");
        assertArrayEquals(new String[] { "file:/tmp/out2" }, mgr.getExportUrl(1));

        // The arguments are URL, transaction, then id "1". Reading back by URL gives the
        // repository and mailbox names set above.
        mgr.setImportMapping("file:/tmp/in", "200", "1");
        ImportExportMgr.ImpExpInfo[] in = mgr.getImportInfo("file:/tmp/in");
        assertEquals(1, in.length);
        assertEquals("examplecorp", in[0].repName);
        assertEquals("mailbox", in[0].mbName);
        assertEquals(200, in[0].trans_id);
    }

    @Test
    public void settingOneOutboundMappingAgainKeepsTheOthers() throws Exception
    {
        File root = XdiTestDatabase.root();
        System.setProperty("IONA_DIR", root.getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });
        BootstrapServer.startWithoutLicense(new File(root, "properties").getPath());

        ImportExportMgr mgr = ImportExportMgr.getInstance();
        mgr.setExportMapping(1, "100", "file:/tmp/a");
        mgr.setExportMapping(1, "200", "file:/tmp/b");
        // Replaces only the URL for transaction "100"; the one for "200" stays.
        mgr.setExportMapping(1, "100", "file:/tmp/a2");
        String[] urls = mgr.getExportUrl(1);
        // Sorted because the order of the returned URLs is not part of what is checked.
        java.util.Arrays.sort(urls);
        assertArrayEquals(new String[] { "file:/tmp/a2", "file:/tmp/b" }, urls);
    }
}
