package com.gallerel.product.ia.customcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.standin.Host;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The installer's console steps on the host's variables: the licence file chosen is checked,
 * and one that is not a licence file is refused with a warning.
 */
public class CheckLicenseFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void licenceStepRefusesFileWithoutLicence() throws Exception {
        // An empty file, so it holds no licence content.
        File notLicence = tmp.newFile("mykey.dat");
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(console, true);
        // Scripted console input: the file's path, then an empty line.
        Host host = new Host(new BufferedReader(new StringReader(notLicence.getPath() + "\n\n")), out);
        host.setVariable("$CREATE_DEFAULT_DOMAIN$", "UNSET");

        host.runConsole(new CustomCodeConsoleAction[] { new ChooseLicenseFile(), new CheckLicenseFile() }, out);

        // The chosen path is kept even though the file is refused.
        assertEquals(notLicence.getPath(), host.getVariable("$IT_LICENSE_FILE$"));
        // The refusal leaves the other host variables unchanged.
        assertEquals("UNSET", host.getVariable("$CREATE_DEFAULT_DOMAIN$"));
        assertTrue(console.toString().indexOf("not a valid license file") >= 0);
    }
}
