package com.gallerel.common.classloading;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTreeListTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsEachSubdirectoryOnceAfterItsContents() throws Exception {
        File top = tmp.getRoot();
        File sub = tmp.newFolder("sub");
        File f = new File(sub, "f");
        f.createNewFile();
        // The order is depth first: a file, then its folder, with the root last and each folder
        // listed only once.
        assertEquals(Arrays.asList(f, sub, top), new FileTreeList(top).getFileList());
    }
}
