package com.gallerel.build.ant;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileStagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An empty source file whose target does not exist yet is staged like any other. */
    @Test
    public void stagesEmptyFileToNewTarget() throws Exception {
        File src = tmp.newFolder("src");
        // dst is not created beforehand; the stager must create it.
        File dst = new File(tmp.getRoot(), "dst");
        // A zero-length file, which must still be staged.
        new File(src, "empty.txt").createNewFile();
        Project project = new Project();
        project.init();
        FileStager stager = new FileStager();
        stager.setProject(project);
        stager.setTodir(dst);
        stager.setCopyonly(true);
        FileSet fs = new FileSet();
        fs.setDir(src);
        stager.addFileset(fs);
        stager.execute();

        assertTrue(new File(dst, "empty.txt").isFile());
    }
}
