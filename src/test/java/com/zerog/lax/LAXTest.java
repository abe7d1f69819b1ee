package com.zerog.lax;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * LAX reads a .lax file and starts the main method it names with the arguments it builds.
 */
public class LAXTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * LAX calls main statically, so the arguments it gets are read back through this field.
     */
    static String[] started;

    public static void main(String[] args) {
        started = args;
    }

    @Test
    public void startsClassNamedInLaxFile() throws Throwable {
        File lax = tmp.newFile("app.lax");
        FileWriter w = new FileWriter(lax);
        w.write("lax.main.class=" + LAXTest.class.getName() + "\nlax.main.method=main\n"
                + "lax.command.line.args=-first $CMD_LINE_ARGUMENTS$ \"last one\"\n"
                + "lax.stdout.redirect=console\nlax.stderr.redirect=console\n");
        w.close();
        // The launch may change system properties and the standard streams (the redirect
        // settings), so all of them are restored afterwards.
        Properties saved = (Properties)System.getProperties().clone();
        InputStream in = System.in;
        PrintStream out = System.out, err = System.err;
        try {
            new LAX(new String[] { lax.getPath(), "lax_no_temp_file", "a", "b" }).launch();
        } finally {
            System.setProperties(saved);
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        // $CMD_LINE_ARGUMENTS$ becomes the arguments after the first two, and the quoted "last
        // one" stays a single argument.
        assertArrayEquals(new String[] { "-first", "a", "b", "last one" }, started);
    }
}
