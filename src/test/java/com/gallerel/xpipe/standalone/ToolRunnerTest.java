package com.gallerel.xpipe.standalone;

import static org.junit.Assert.assertEquals;

import com.gallerel.xutil.toolspec.ToolException;
import com.gallerel.xutil.toolspec.ToolSpec;
import com.gallerel.xutil.toolspec.ToolSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class ToolRunnerTest {

    /** Copies its input to its output in upper case, after the prefix parameter. */
    public static class UpperTool extends ToolSupport {
        /**
         * Writes the prefix parameter, then each input byte upper-cased as one char, so "hello"
         * with the default prefix gives "> HELLO".
         */
        public void performFunction() throws ToolException {
            try {
                InputStream in = getContext().getInputStream();
                OutputStream out = getContext().getOutputStream();
                // The spec's default '&gt; ' is the XML escape for "> ", so the output starts with
                // a greater-than sign and a space.
                out.write(getContext().getParameter("prefix").getBytes());
                int c;
                while ((c = in.read()) != -1) {
                    out.write(Character.toUpperCase((char) c));
                }
                out.close();
            } catch (java.io.IOException e) {
                throw new ToolException("copy failed", e);
            }
        }
    }

    /**
     * The handler attribute names UpperTool by class name. "in" is required and has a description,
     * "out" is optional, and "prefix" has neither; the usage line checked below is built from
     * these.
     */
    private static final String SPEC =
        "<toolspec xmlns='http://www.xsume.com/Xutil/ToolSpecification' name='upper'"
        + " handler='" + UpperTool.class.getName() + "'>"
        + "<param name='in' instream='stdin' required='true' description='input file'/>"
        + "<param name='out' outstream='stdout' description='output file'/>"
        + "<param name='prefix' default='&gt; '/>"
        + "<instream id='stdin'/><outstream id='stdout'/></toolspec>";

    /**
     * A fresh stream on each call, since a stream can be read only once.
     */
    private static InputStream spec() {
        return new ByteArrayInputStream(SPEC.getBytes());
    }

    @Test
    public void runsHandlerFromToolspec() throws Exception {
        File dir = Files.createTempDirectory("tool").toFile();
        File in = new File(dir, "in.txt");
        // The "sub" folder is never created here, so the test also needs the run to make the
        // output's parent folder.
        File out = new File(dir, "sub/out.txt");
        Files.write(in.toPath(), "hello".getBytes());

        ToolRunner.runTool(spec(), new String[] {"-in", in.getPath(), "-out", out.getPath()}, false);

        assertEquals("> HELLO", new String(Files.readAllBytes(out.toPath())));
    }

    @Test
    public void expressionWithSeveralReferences() throws Exception {
        StandaloneToolContainer container = new StandaloneToolContainer(new ToolSpec(spec()));
        container.newUserObjects();
        container.setUserObject("dir", "/d");
        container.setUserObject("name", "out.xml");
        // Both references are replaced and the slash between them is kept: "/d" + "/" + "out.xml".
        assertEquals("/d/out.xml", container.evaluateExpression("${dir}/${name}"));
    }

    @Test
    public void badCommandLinePrintsErrorsAndUsage() throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // System.out is restored in finally, so a failing run cannot leave later tests printing
        // into buf.
        System.setOut(new PrintStream(buf, true));
        try {
            ToolRunner.runTool(spec(), new String[] {"-bogus"}, false);
        } finally {
            System.setOut(old);
        }
        String nl = System.getProperty("line.separator");
        // Both errors come before the usage line. The optional "out" is bracketed and shows its
        // description, and "prefix" has no description, so it shows <value>.
        assertEquals("Unknown option: -bogus" + nl + "Missing required option: -in" + nl
                     + "Usage: -in <input file> [-out <output file>] [-prefix <value>]" + nl,
                     buf.toString());
    }
}
