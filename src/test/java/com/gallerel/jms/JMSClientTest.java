package com.gallerel.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.jms.MessageFormatException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Messages through a broker with the memory store, from the example client's commands (each in its
 * own JVM, as the broker and the tools end with System.exit); the broker listens on 127.0.0.1:22110.
 */
public class JMSClientTest
{
    static final String JAVA = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    static final String CP = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));

    private static Process broker;

    /** JVM options that point the broker, its tools and its clients at 127.0.0.1:port. */
    public static List<String> options(int port)
    {
        String at = "corbaloc:iiop:1.2@127.0.0.1:" + port + "/";
        return Arrays.asList("-Xmx256m", "-Dmsgsvc.host=127.0.0.1", "-Dmsgsvc.port=" + port,
                             "-DORBinitial_references:IT_JMSMessageBroker:reference=" + at + "MessageBroker",
                             "-DORBinitial_references:IT_JMSServerContext:reference=" + at + "ServerContext",
                             "-Djava.naming.factory.initial=com.gallerel.jms.naming.InitCtxFactory");
    }

    public static ProcessBuilder java(List<String> options, String main, String... args)
    {
        List<String> cmd = new ArrayList<String>();
        cmd.add(JAVA);
        cmd.addAll(options);
        cmd.add("-cp");
        cmd.add(CP);
        cmd.add(main);
        cmd.addAll(Arrays.asList(args));
        return new ProcessBuilder(cmd).redirectErrorStream(true);
    }

    /** Runs a program to its end (at most 60 s) and gives its output lines. */
    public static List<String> run(List<String> options, String main, String... args) throws Exception
    {
        Process p = java(options, main, args).start();
        List<String> lines = new ArrayList<String>();
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line;
        while ((line = in.readLine()) != null)
            lines.add(line);
        if (!p.waitFor(60, TimeUnit.SECONDS))
            p.destroyForcibly();
        return lines;
    }

    /** Lines of a client's output that start with the prefix. */
    public static List<String> starting(String prefix, List<String> lines)
    {
        List<String> result = new ArrayList<String>();
        for (String line : lines)
            if (line.startsWith(prefix))
                result.add(line);
        return result;
    }

    /** Starts the broker and waits (at most 60 s) until it says it runs. */
    public static Process startBroker(List<String> options) throws Exception
    {
        Process p = java(options, "com.gallerel.jms.server.JMSBroker", "run").start();
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        StringBuffer output = new StringBuffer();
        long deadline = System.currentTimeMillis() + 60000;
        String line;
        while (System.currentTimeMillis() < deadline && (line = in.readLine()) != null) {
            output.append(line).append('\n');
            if (line.startsWith("JMS Broker started")) {
                final BufferedReader rest = in;
                Thread drain = new Thread() {
                    public void run() {
                        try { while (rest.readLine() != null) ; } catch (Exception e) { }
                    }
                };
                drain.setDaemon(true);
                drain.start();
                return p;
            }
        }
        p.destroyForcibly();
        throw new AssertionError("broker did not start:\n" + output);
    }

    public static void stop(Process p) throws Exception
    {
        if (p != null) {
            p.destroyForcibly();
            p.waitFor();
        }
    }

    @BeforeClass
    public static void start() throws Exception
    {
        List<String> memory = new ArrayList<String>(options(22110));
        memory.add("-Dmsgsvc.store=memory");
        broker = startBroker(memory);
    }

    @AfterClass
    public static void end() throws Exception
    {
        stop(broker);
    }

    private static List<String> client(String... args) throws Exception
    {
        return run(options(22110), JMSClient.class.getName(), args);
    }

    @Test(timeout = 120000)
    public void consumerWithSelectorGetsMatchingMessagesInOrder() throws Exception
    {
        assertEquals(3, starting("sent", client("send", "queue0", "red:one", "blue:two", "red:three")).size());
        assertEquals(Arrays.asList("received red:one", "received red:three"),
                     starting("received", client("receive", "queue0", "color = 'red'")));
        assertEquals(Arrays.asList("received blue:two"), starting("received", client("receive", "queue0")));
    }

    @Test(timeout = 120000)
    public void invalidSelectorGivesInvalidSelectorException() throws Exception
    {
        List<String> out = client("receive", "queue1", "color = = 'red'");
        assertTrue(out.toString(), starting("failed: javax.jms.InvalidSelectorException", out).size() == 1);
    }

    @Test(timeout = 120000)
    public void topicSubscriberGetsPublishedMessage() throws Exception
    {
        Process sub = java(options(22110), JMSClient.class.getName(), "subscribe", "topic0", "30").start();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(sub.getInputStream()));
            List<String> lines = new ArrayList<String>();
            String line;
            while ((line = in.readLine()) != null && !line.startsWith("subscribed"))
                lines.add(line);
            assertTrue(lines.toString(), line != null);
            assertEquals(1, starting("published", client("publish", "topic0", "hello")).size());
            assertEquals("received hello", in.readLine());
        } finally {
            stop(sub);
        }
    }

    @Test(timeout = 120000)
    public void durableSubscriberGetsWhatWasPublishedWhileAway() throws Exception
    {
        assertEquals(0, starting("received", client("durable", "topic1", "away")).size());
        client("publish", "topic1", "while away");
        assertEquals(Arrays.asList("received while away"), starting("received", client("durable", "topic1", "away")));
        client("unsubscribe", "away");
    }

    /** A dups-ok listener on a queue (args: queue): prints each message it gets, then closes. */
    public static class DupsOkListener
    {
        public static void main(String[] args) throws Exception
        {
            javax.naming.Context ctx = new javax.naming.InitialContext();
            javax.jms.QueueConnection con = ((javax.jms.QueueConnectionFactory)ctx.lookup("queue/connectionFactory"))
                .createQueueConnection();
            javax.jms.QueueSession session = con.createQueueSession(false, javax.jms.Session.DUPS_OK_ACKNOWLEDGE);
            javax.jms.QueueReceiver receiver = session.createReceiver((javax.jms.Queue)ctx.lookup("queue/" + args[0]));
            receiver.setMessageListener(new javax.jms.MessageListener() {
                public void onMessage(javax.jms.Message m) {
                    try { System.out.println("listened " + ((javax.jms.TextMessage)m).getText()); }
                    catch (Exception e) { System.out.println("failed: " + e); }
                }
            });
            con.start();
            Thread.sleep(3000);
            con.close();
            System.exit(0);
        }
    }

    /** Durable subscriber "local" of client JMSClient on topic0 (args: NOLOCAL) publishes "own" and prints what it gets. */
    public static class OwnPublishingDurable
    {
        public static void main(String[] args) throws Exception
        {
            javax.naming.Context ctx = new javax.naming.InitialContext();
            javax.jms.TopicConnection con = ((javax.jms.TopicConnectionFactory)ctx.lookup("topic/connectionFactory"))
                .createTopicConnection();
            con.setClientID("JMSClient");
            javax.jms.TopicSession session = con.createTopicSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);
            javax.jms.Topic topic = (javax.jms.Topic)ctx.lookup("topic/topic0");
            javax.jms.TopicSubscriber subscriber =
                session.createDurableSubscriber(topic, "local", null, Boolean.parseBoolean(args[0]));
            con.start();
            session.createPublisher(topic).publish(session.createTextMessage("own"));
            javax.jms.Message msg;
            while ((msg = subscriber.receive(3000)) != null)
                System.out.println("received " + ((javax.jms.TextMessage)msg).getText());
            con.close();
            System.exit(0);
        }
    }

    @Test(timeout = 120000)
    public void durableReconnectedWithNoLocalSkipsOwnMessages() throws Exception
    {
        String durable = OwnPublishingDurable.class.getName();
        assertEquals(Arrays.asList("received own"), starting("received", run(options(22110), durable, "false")));
        assertEquals(new ArrayList<String>(), starting("received", run(options(22110), durable, "true")));
        client("unsubscribe", "local");
    }

    @Test(timeout = 120000)
    public void dupsOkListenerAcknowledgesWhatItGets() throws Exception
    {
        client("send", "queue1", "dups:one", "dups:two");
        assertEquals(Arrays.asList("listened one", "listened two"),
                     starting("listened", run(options(22110), DupsOkListener.class.getName(), "queue1")));
        assertEquals(new ArrayList<String>(), starting("received", client("receive", "queue1")));
    }

    @Test
    public void jndiContextCloses() throws Exception
    {
        java.util.Hashtable env = new java.util.Hashtable();
        env.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.gallerel.jms.naming.InitCtxFactory");
        new javax.naming.InitialContext(env).close();
    }

    @Test
    public void streamMessageReadsAgainAfterWrongTypeAndReset() throws Exception
    {
        com.gallerel.jms.core.StreamMessage m = new com.gallerel.jms.core.StreamMessage(null);
        m.writeInt(7);
        m.writeBytes(new byte[] { 1, 2, 3 });
        m.reset();
        try {
            m.readBytes(new byte[3]);
            throw new AssertionError("an int read as bytes");
        } catch (MessageFormatException e) { }
        assertEquals(7, m.readInt());
        byte[] part = new byte[2];
        assertEquals(2, m.readBytes(part));
        m.reset();
        assertEquals(7, m.readInt());
        assertEquals(2, m.readBytes(part));
        assertArrayEquals(new byte[] { 1, 2 }, part);
    }

    @Test
    public void bytesMessageStringObjectReadsAsUTF() throws Exception
    {
        com.gallerel.jms.core.BytesMessage m = new com.gallerel.jms.core.BytesMessage(null);
        m.writeObject("hello");
        m.writeInt(5);
        m.reset();
        assertEquals("hello", m.readUTF());
        assertEquals(5, m.readInt());
    }

    @Test
    public void topicReplyToOfQueueMessageIsReadAsTopic() throws Exception
    {
        com.gallerel.jms.core.TextMessage m = new com.gallerel.jms.core.TextMessage(null, "ask");
        m.setSendFields(com.gallerel.jms.api.ITQueue.getQueue("queue0"), 1, 0, javax.jms.DeliveryMode.PERSISTENT,
                        4, 0, new byte[] { 1 }, false, null);
        m.setJMSReplyTo(com.gallerel.jms.api.ITTopic.getTopic("answers"));
        com.gallerel.jms.core.OutputStream out = new com.gallerel.jms.core.OutputStream();
        m.write(out);
        javax.jms.Message received = com.gallerel.jms.core.Message.getMessage(null, out.getBuffer());
        assertTrue(received.getJMSDestination() instanceof javax.jms.Queue);
        assertEquals("topic/answers", ((com.gallerel.jms.core.Message)received).getJMSReplyToName());
    }
}
