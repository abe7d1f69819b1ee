package com.gallerel.management.command;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * it_server_perf over a performance log in the response-time logger's line format: the weighted
 * averages of a server, and the error for a log file that is not there.
 */
public class ItServerPerfTest {

    /**
     * Captures System.out and System.err for one run and restores them in finally, even if main
     * throws. Returns {stdout, stderr}, each trimmed.
     */
    private static String[] run(String... args) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        try {
            it_server_perf.main(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return new String[] {o.toString().trim(), e.toString().trim()};
    }

    @Test
    public void averagesALogAndReportsAMissingOne() throws Exception {
        File dir = Files.createTempDirectory("perf").toFile();
        // Lines stamped now fall inside the 60-minute window asked for below.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        File log = new File(dir, "bank.log");
        Files.write(log.toPath(), (now + ",100 server=bank [ operation=deposit ] count=10 avg=20 max=40 min=5 int=60000 oph=600\n"
            + now + ",200 server=bank [ operation=withdraw ] count=30 avg=40 max=90 min=10 int=60000 oph=1800\n").getBytes());
        File cfg = new File(dir, "perf.cfg");
        // shop.log is never written, so the second run reports the missing file on stderr.
        Files.write(cfg.toPath(), ("# server replicas log\nbank 1 " + log.getPath() + "\nshop 1 "
            + new File(dir, "shop.log").getPath() + "\n").getBytes());

        // count 10 + 30 = 40; avg weighted by count (10*20 + 30*40) / 40 = 35; max 90 and min 5
        // over both lines; oph 600 + 1800 = 2400.
        assertEquals("bank: count=40 avg=35 max=90 min=5 oph=2400",
            run("-config", cfg.getPath(), "-server", "bank", "-minutes", "60")[0]);
        assertEquals("The log file " + new File(dir, "shop.log").getPath() + " of server shop was not found",
            run("-config", cfg.getPath(), "-server", "shop", "-minutes", "60")[1]);
    }
}
