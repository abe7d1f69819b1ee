package com.gallerel.xsume;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChannelDescriptorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void descriptorWithDuplicatePackageTypeIsNotRegistered() throws Exception {
        File spec = tmp.newFile("dup.xch");
        Files.write(spec.toPath(), ("<channel xmlns=\"" + ChannelDescriptor.NAMESPACE_URI + "\">"
            + "<packagetype name=\"java\"/><packagetype name=\"java\"/></channel>")
            .getBytes(StandardCharsets.UTF_8));
        try {
            new ChannelDescriptor(spec);
            fail("duplicate package type accepted");
        } catch (DescriptorException expected) {
        }
        assertNull(ChannelDescriptor.getInstance("dup"));
    }
}
