package com.gallerel.common.shell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.common.i18n.ProductException;

import org.junit.Test;

public class ArgumentParserTest {

    @Test
    public void parsesOptionsFlagsAndTrailingArguments() throws Exception {
        ArgumentParser parser = new ArgumentParser();
        Option verbose = new Option("verbose", 'v');
        Option load = new Option("load", 'l', "LoadFile");
        // This option has only a long name, plus a value name.
        Option name = new Option("name", "DomainName");
        Argument target = new Argument("target");
        target.setMultiplicity(true);
        parser.add(verbose);
        parser.add(load);
        parser.add(name);
        parser.add(target);

        // "-v" is a short flag, "--load" shows a double dash is accepted, and "prog" is the first
        // positional argument.
        parser.parse(new String[] {"-v", "--load", "a.xml", "prog", "-name", "x"});

        assertTrue(verbose.exists());
        assertEquals("a.xml", load.getValue());
        // words after the first argument of a multiple argument belong to it
        assertFalse(name.exists());
        assertArrayEquals(new String[] {"prog", "-name", "x"}, (String[]) target.getValue());
    }

    @Test
    public void unknownOptionAndMissingValueAreRejected() {
        ArgumentParser parser = new ArgumentParser();
        parser.add(new Option("file", 'f', "<file>"));
        try {
            parser.parse(new String[] {"-bogus"});
            fail("unknown option accepted");
        } catch (ProductException e) {
            assertTrue(e.containsMessage(ShellMessages.USAGE));
            assertEquals("usage: [-file|-f <<file>>]", e.getLocalizedMessage());
        }
        try {
            // A value option at the end with nothing after it is a missing value, not a usage
            // error.
            parser.parse(new String[] {"-f"});
            fail("missing value accepted");
        } catch (ProductException e) {
            assertTrue(e.containsMessage(ShellMessages.MISSING_VALUE));
        }
    }

    @Test
    public void launcherParserSkipsOrbSettings() throws Exception {
        LauncherArgumentParser parser = new LauncherArgumentParser();
        Option file = new Option("file", 'f', "<message file>");
        parser.add(file);

        // -ORB options are passed over, whether followed by a value ("dom") or standing last
        // without one.
        parser.parse(new String[] {"-ORBdomain_name", "dom", "-f", "m.txt", "-ORBnoval"});

        assertEquals("m.txt", file.getValue());
        try {
            // Only -ORB options are skipped; any other unknown option is still rejected.
            parser.parse(new String[] {"-other", "x"});
            fail("non-ORB unknown option accepted");
        } catch (ProductException e) {
            assertTrue(e.containsMessage(ShellMessages.USAGE));
        }
    }
}
