package com.gallerel.security.is2adapter.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.gallerel.security.is2adapter.IS2AdapterException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileAuthAdapterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A user file whose passwords the hash utility replaced signs in by the password, not by an empty one. */
    @Test
    public void hashedUserFileChecksThePassword() throws Exception {
        File in = tmp.newFile("users.xml");
        File out = new File(tmp.getRoot(), "out.xml");
        Files.write(in.toPath(), ("<?xml version=\"1.0\"?><users>"
                + "<user name=\"alice\" password=\"secret\"/></users>").getBytes(StandardCharsets.UTF_8));
        PasswordHashUtilityProgram.main(new String[] {"-update_all", "-password_file", in.getPath(),
                "-out_file", out.getPath()});

        FileAuthAdapter adapter = new FileAuthAdapter();
        Properties props = new Properties();
        props.setProperty("filename", out.getPath());
        adapter.initialize(props);

        assertEquals("alice", adapter.authenticate("alice", "secret").getUserID());
        try {
            adapter.authenticate("alice", "");
            fail("empty password accepted");
        } catch (IS2AdapterException expected) {
        }
    }
}
