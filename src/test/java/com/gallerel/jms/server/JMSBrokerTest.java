package com.gallerel.jms.server;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.Test;

public class JMSBrokerTest
{
    /**
     * Starts the broker in its own JVM (its failure paths call System.exit) with the in-memory
     * message store (on 127.0.0.1:22112), and waits for it to report that it runs.
     */
    @Test(timeout = 90000)
    public void brokerStartsWithMemoryStore() throws Exception
    {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Under surefire the test class path is in its own property; java.class.path is the
        // fallback.
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        ProcessBuilder pb = new ProcessBuilder(java, "-Xmx256m", "-Dmsgsvc.store=memory",
                                               "-Dmsgsvc.host=127.0.0.1", "-Dmsgsvc.port=22112", "-cp", cp,
                                               JMSBroker.class.getName(), "run");
        // stderr is merged so the loop sees every line and the child cannot block on a full stderr
        // pipe.
        pb.redirectErrorStream(true);
        Process broker = pb.start();
        StringBuffer output = new StringBuffer();
        boolean started = false;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(broker.getInputStream()));
            // 60 s is below the 90 s test timeout. A readLine that blocks is still ended by that
            // timeout.
            long deadline = System.currentTimeMillis() + 60000;
            String line;
            while (!started && System.currentTimeMillis() < deadline && (line = in.readLine()) != null) {
                output.append(line).append('\n');
                started = line.startsWith("JMS Broker started");
            }
            assertTrue("broker did not start:\n" + output, started);
            assertTrue(broker.isAlive());
        } finally {
            // The broker runs until it is stopped, so it is always killed, and waitFor reaps it
            // before the next test.
            broker.destroyForcibly();
            broker.waitFor();
        }
    }
}
