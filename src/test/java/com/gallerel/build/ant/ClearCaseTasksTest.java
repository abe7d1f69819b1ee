package com.gallerel.build.ant;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The example build file runs the ClearCase tasks through Ant against the cleartool stand-in. */
public class ClearCaseTasksTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void buildFileRunsTheClearCaseTasks() throws Exception {
        final StringBuilder log = new StringBuilder();
        Project project = new Project();
        project.init();
        // User properties override the build file, so basedir and the files written land in the
        // temporary folder.
        project.setUserProperty("basedir", tmp.getRoot().getPath());
        // cleartool is taken from stubs/bin instead of the system path.
        project.setUserProperty("cleartool.dir", new File("stubs/bin").getAbsolutePath());
        // Every logged message is kept so the tasks' output can be checked below.
        project.addBuildListener(new DefaultLogger() {
            public void messageLogged(BuildEvent event) {
                log.append(event.getMessage()).append('\n');
            }
        });
        ProjectHelper.configureProject(project, new File("src/test/resources/ant/build.xml"));
        project.executeTarget("all");

        assertTrue(new File(tmp.getRoot(), "notes.txt").isFile());
        // The whole log is the failure message, to show what the tasks actually printed.
        assertTrue(log.toString(), log.toString().contains("./notes.txt"));
        assertTrue(log.toString(), log.toString().contains("config spec: element * CHECKEDOUT"));
        assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), "configspec.txt").toPath()))
            .contains("element * /main/LATEST"));
    }
}
