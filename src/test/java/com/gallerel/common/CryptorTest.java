package com.gallerel.common;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class CryptorTest {

    @Test
    public void writesFileContentAsPaddedHex() throws Exception {
        File dir = Files.createTempDirectory("crypt").toFile();
        File in = new File(dir, "plain.txt");
        File out = new File(dir, "crypt.txt");
        Files.write(in.toPath(), "password".getBytes());

        // The first argument is the file read, the second the file written.
        Cryptor.main(new String[] {in.getPath(), out.getPath()});

        String crypt = new String(Files.readAllBytes(out.toPath()));
        // two hex digits per character, the text's own and the random padding's
        assertTrue(crypt, crypt.matches("([0-9A-F]{2}){8,}"));
        // The written text must not carry the plain text itself.
        assertTrue(crypt, crypt.indexOf("password") < 0);
    }
}
