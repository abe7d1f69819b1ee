package com.gallerel.corba.ziop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.BufferManager;
import com.gallerel.corba.IT_Buffer.BufferManagerHelper;
import com.gallerel.corba.IT_ZIOP.CompressionManagerHelper;
import com.gallerel.corba.IT_ZIOP.CompressorFactory;
import com.gallerel.corba.art.artimpl.RemoteCallTest;
import com.gallerel.corba.locator.LocatorTest;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHolder;

/**
 * Server and client ORBs that both load the ziop plug-in (ORB name demos.ziop of the shipped
 * domain): the request goes out compressed and the compressed reply is read back.
 */
public class ZIOPTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void compressedRequestIsAnswered() throws Exception
    {
        File ior_file = new File(dir.getRoot(), "adder.ior");
        Process server = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            RemoteCallTest.class.getName(), "-ORBname", "demos.ziop", ior_file.getPath())
            .redirectErrorStream(true)
            .redirectOutput(new File(dir.getRoot(), "server.log"))
            .start();
        ORB orb = null;
        try {
            for (int i = 0; i < 300 && !ior_file.exists() && server.isAlive(); i++) {
                Thread.sleep(100);
            }
            assertTrue("server wrote no IOR", ior_file.exists());

            orb = ORB.init(new String[] { "-ORBname", "demos.ziop" }, null);
            assertEquals(42, LocatorTest.add(orb, Files.readString(ior_file.toPath()).trim(), 20, 22));

            // zlib (compressor 1, named in the server's reference) compressed the request and
            // decompressed the reply
            CompressorFactory zlib = CompressionManagerHelper.narrow(
                orb.resolve_initial_references("IT_CompressionManager")).get_factory(1);
            assertTrue(zlib.toString(), zlib.compressed_bytes() > 0 && zlib.uncompressed_bytes() > 0);
        } finally {
            if (orb != null) {
                orb.shutdown(true);
            }
            server.destroy();
            server.waitFor(10, TimeUnit.SECONDS);
        }
    }

    @Test(timeout = 20000)
    public void inflateStopsAtTheEndOfTheStream() throws Exception
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            BufferManager buffers = BufferManagerHelper.narrow(orb.resolve_initial_references("IT_BufferManager"));
            ZlibCompressor zlib = new ZlibCompressor(null, false, 6);
            byte[] data = "compressed message body ".repeat(100).getBytes();
            Buffer compressed = buffers.get_heap_buffer(100);
            zlib.compress(buffers.get_octets_buffer(data, 0, data.length), compressed);
            // bytes after the end of the deflate stream
            byte[] input = new byte[compressed.length() + 4];
            OctetSeqHolder holder = new OctetSeqHolder(input);
            compressed.copy_octets(0, holder, 0, compressed.length());

            Buffer out = buffers.get_heap_buffer(100);
            zlib.decompress(buffers.get_octets_buffer(input, 0, input.length), out);
            holder.value = new byte[out.length()];
            out.copy_octets(0, holder, 0, out.length());
            assertEquals(new String(data), new String(holder.value));
        } finally {
            orb.destroy();
        }
    }
}
