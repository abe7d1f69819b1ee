package com.gallerel.security.is2adapter.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

import javax.xml.parsers.DocumentBuilderFactory;

public class PasswordHashUtilityProgramTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void updateAllReplacesPasswordsByTheirHash() throws Exception {
        File in = tmp.newFile("users.xml");
        File out = new File(tmp.getRoot(), "out.xml");
        Files.write(in.toPath(), ("<?xml version=\"1.0\"?><users>"
                + "<user name=\"alice\" password=\"secret\"/></users>").getBytes(StandardCharsets.UTF_8));

        PasswordHashUtilityProgram.main(new String[] {"-update_all", "-password_file", in.getPath(),
                "-out_file", out.getPath()});

        Element user = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out)
                .getElementsByTagName("user").item(0);
        // Base64 of the SHA-1 digest of the UTF-8 password bytes. The 20-byte digest becomes 28
        // Base64 characters.
        String expected = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest("secret".getBytes(StandardCharsets.UTF_8)));
        assertEquals(expected, user.getAttribute("passwordHash"));
        // The plain password attribute must be gone, not kept beside the hash.
        assertFalse(user.hasAttribute("password"));
    }
}
