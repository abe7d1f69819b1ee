package com.gallerel.product.uninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The uninstaller removes the installation's logs, registry folders and emptied library folders,
 * and leaves what the user put in the install folder.
 */
public class UninstallerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void removesInstallFolderLeavingUserFiles() throws Exception {
        // The lib folders hold no files, so the uninstaller has to remove the whole emptied chain
        // down to lib itself, not just the deepest folder.
        File dir = tmp.newFolder("install");
        String[] dirs = { "registry/logs", "registry/asp_6.1", "registry/products", "asp/6.1/bin",
                          "lib/corba/asp/5.1", "lib/security/extras/1", "keep" };
        for (int i = 0; i < dirs.length; i++) {
            new File(dir, dirs[i]).mkdirs();
        }
        new File(dir, "registry/logs/install.log").createNewFile();
        new File(dir, "registry/asp_6.1/installer_debug.txt").createNewFile();
        new File(dir, "asp/6.1/bin/itws_container_enabled").createNewFile();
        new File(dir, "keep/notes.txt").createNewFile();

        Uninstaller.uninstall(dir);

        assertFalse(new File(dir, "registry").exists());
        assertFalse(new File(dir, "lib").exists());
        assertFalse(new File(dir, "asp").exists());
        assertTrue(new File(dir, "keep/notes.txt").exists());
        // Only keep may remain. Any other leftover entry in the install folder raises this count
        // above 1.
        assertEquals(1, dir.list().length);
    }
}
