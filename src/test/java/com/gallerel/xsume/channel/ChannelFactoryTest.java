package com.gallerel.xsume.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChannelFactoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void httpsLocationIsKeptAsAnAddress() throws Exception {
        ChannelFactory factory = new ChannelFactory();
        factory.setChannelLocation("gallerel", "https://downloads.example/packages/");
        assertEquals("https://downloads.example/packages/",
            factory.getChannelLocation("gallerel").toString());
    }

    @Test
    public void dependencyInAChannelOutsideTheLimitIsAChannelException() throws Exception {
        File dir = new File(tmp.getRoot(), "channels/gallerel");
        dir.mkdirs();
        Files.write(new File(dir, "gallerel.xci").toPath(),
            "<channel><packagetype name=\"java\"/></channel>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "tool-1.0-java.xpi").toPath(), ("<package><name>tool</name><version>1.0</version>"
            + "<channel>gallerel</channel><packagetype>java</packagetype>"
            + "<dependency channel=\"other\" name=\"lib\" version=\"1.0\" packagetype=\"java\"/></package>")
            .getBytes(StandardCharsets.UTF_8));
        ChannelFactory factory = new ChannelFactory();
        factory.setDefaultChannelLocation(tmp.getRoot().toURI().toURL());
        factory.limitChannelsToCollection(Collections.singleton("gallerel"));
        try {
            factory.getChannel("gallerel").getPackage("tool", "1.0", 0, "java").getDependencies();
            fail("a dependency in a channel outside the limit was resolved");
        } catch (ChannelException expected) {
        }
    }
}
