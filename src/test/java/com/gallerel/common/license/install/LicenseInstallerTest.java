package com.gallerel.common.license.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The licence installer creates the destination file and copies only licences that pass their
 * check: a file of unsigned entries is refused and nothing is written.
 */
public class LicenseInstallerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void refusesFileWithoutValidLicence() throws Exception {
        File src = tmp.newFile("new-licenses.txt");
        FileWriter w = new FileWriter(src);
        // This entry does not pass the licence check, so nothing may be copied.
        w.write("{ Product = \"Trader\" ; Expiration = \"31-Dec-2030\" ; Key = \"0000\" }\n");
        w.close();
        // The etc folder does not exist yet. The installer must create it along with the
        // destination file.
        File dest = new File(tmp.getRoot(), "etc/licenses.txt");

        LicenseInstaller.main(new String[] { "-dest", dest.getPath(), "-src", src.getPath() });

        assertTrue(dest.exists());
        // The destination is created but left empty because no licence passed.
        assertEquals(0, dest.length());
        // The processor is run again directly, because main returns nothing and this shows the
        // error text.
        String error = new LicenseProcessor(src.getPath(), dest.getPath()).install_licenses();
        assertTrue(error, error.startsWith("No valid licenses found in:"));
    }
}
