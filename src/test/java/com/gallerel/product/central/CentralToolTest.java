package com.gallerel.product.central;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.product.toolbar.Xtb;
import com.gallerel.product.toolbar.XtbTool;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Central's toolbar file: a tool is read from it and its command, built as the command window
 * builds it to run the target itself, runs in the working directory.
 */
public class CentralToolTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void toolOfToolbarFileRuns() throws Exception {
        File xml = tmp.newFile("toolbars.xml");
        FileWriter w = new FileWriter(xml);
        // A Native tool running /usr/bin/touch, so this test needs that path on the host.
        w.write("<Central><ToolBar id=\"Files\"><Group>"
                + "<Tool id=\"Touch\"><Target type=\"Native\"><Name>/usr/bin/touch</Name></Target>"
                + "<ToolTip>Touch</ToolTip><ConsoleWindowState>NONE</ConsoleWindowState>"
                + "<CloseConsoleWindowOnExit>YES</CloseConsoleWindowOnExit>"
                + "<ToolArgs><Arg value=\"ran.txt\"/></ToolArgs></Tool>"
                + "</Group></ToolBar></Central>");
        w.close();

        // The tool id is looked up joined to its toolbar id with "|".
        XtbTool tool = Xtb.getXtbConfig(xml.getPath()).getToolBar("Files").getTool("Touch|Files");
        assertTrue(tool.getCloseWindowOnExitFromCentral());
        String cwd = tmp.getRoot().getPath();
        // cwd goes both into the command and into the working directory, so the relative ran.txt
        // lands in tmp's root.
        Spawn spawn = new Spawn(tool.getLaunchCommand(cwd), cwd);
        // 0 is touch's exit status when it succeeds.
        assertEquals(0, spawn.waitForCompletion());
        assertTrue(new File(tmp.getRoot(), "ran.txt").exists());
    }

    @Test
    public void unreadableToolbarFileIsNotOverwritten() throws Exception {
        File xml = tmp.newFile("broken.xml");
        // Truncated XML that cannot be parsed; shutDown must leave the file exactly as it was.
        String text = "<Central><ToolBar id=\"Files\"><Group>";
        Files.writeString(xml.toPath(), text);

        Xtb.getXtbConfig(xml.getPath()).shutDown();
        assertEquals(text, Files.readString(xml.toPath()));
    }
}
