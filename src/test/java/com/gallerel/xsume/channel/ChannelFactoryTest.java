package com.gallerel.xsume.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChannelFactoryTest {

    @Test
    public void httpsLocationIsKeptAsAnAddress() throws Exception {
        ChannelFactory factory = new ChannelFactory();
        // An https location must come back unchanged as an address, not be taken as a local path.
        factory.setChannelLocation("gallerel", "https://downloads.example/packages/");
        assertEquals("https://downloads.example/packages/",
            factory.getChannelLocation("gallerel").toString());
    }
}
