package com.gallerel.build.ant;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FacadeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A root whose name is a prefix of the target's folder, as lib/a and lib/ab. */
    @Test
    public void relativePathToPrefixSibling() throws Exception {
        File root = tmp.newFolder("lib", "a");
        File target = new File(tmp.newFolder("lib", "ab"), "c.jar");
        // A plain string-prefix test would put lib/ab inside lib/a; the path must climb one level
        // instead.
        assertEquals(".." + File.separator + "ab" + File.separator + "c.jar",
                     new Facade().makeRelativePath(root, target));
    }
}
