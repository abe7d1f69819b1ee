package com.gallerel.jms.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.jms.JMSClient;
import com.gallerel.jms.JMSClientTest;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The broker on the JDBC store in an embedded HSQLDB file database (the Oracle store in HSQLDB's
 * Oracle syntax mode), with DBUtil, JMSUtil, JMSConfig and the broker's shutdown; port 22111.
 */
public class DatabaseStoreTest
{
    private static File dir;
    private static List<String> options;
    private static Process broker;

    @BeforeClass
    public static void createStoreAndStart() throws Exception
    {
        dir = Files.createTempDirectory("jmsdb").toFile();
        options = new ArrayList<String>(JMSClientTest.options(22111));
        options.addAll(Arrays.asList(
            "-Dmsgsvc.store=oracle", "-Dmsgsvc.jdbc.driver=org.hsqldb.jdbc.JDBCDriver",
            "-Dmsgsvc.jdbc.url=jdbc:hsqldb:file:" + dir + "/jms;hsqldb.write_delay=false;sql.syntax_ora=true",
            "-Dmsgsvc.jdbc.user=SA"));
        List<String> out = JMSClientTest.run(options, DBUtil.class.getName(), "create");
        assertTrue(out.toString(), out.contains("creating JART JMS database, please wait ..."));
        out = JMSClientTest.run(options, DBUtil.class.getName(), "info");
        assertTrue(out.toString(), out.contains("no queues") && out.contains("no topics"));
        out = JMSClientTest.run(options, DBUtil.class.getName(), "migrate");
        assertTrue(out.toString(), out.contains("JART JMS database has already been migrated"));
        broker = JMSClientTest.startBroker(options);
    }

    @AfterClass
    public static void end() throws Exception
    {
        JMSClientTest.stop(broker);
    }

    private static List<String> client(String... args) throws Exception
    {
        return JMSClientTest.run(options, JMSClient.class.getName(), args);
    }

    @Test(timeout = 240000)
    public void messagesSurviveBrokerRestart() throws Exception
    {
        client("send", "queue0", "red:one", "blue:two", "red:three");
        List<String> out = JMSClientTest.run(options, JMSBroker.class.getName(), "shutdown");
        assertTrue(out.toString(), out.contains("stopped IONA JMS Broker ... "));
        assertTrue("broker still runs", broker.waitFor(30, TimeUnit.SECONDS));

        out = JMSClientTest.run(options, DBUtil.class.getName(), "info", "-destination=queue0");
        assertTrue(out.toString(), out.contains(" unselected messages: 3"));

        broker = JMSClientTest.startBroker(options);
        assertEquals(Arrays.asList("received red:one", "received red:three"),
                     JMSClientTest.starting("received", client("receive", "queue0", "color = 'red'")));
    }

    /** Durable subscriber NAME of client JMSClient (args: TOPIC NAME SELECTOR): prints what waits for it. */
    public static class SelectingDurable
    {
        public static void main(String[] args) throws Exception
        {
            javax.naming.Context ctx = new javax.naming.InitialContext();
            javax.jms.TopicConnection con = ((javax.jms.TopicConnectionFactory)ctx.lookup("topic/connectionFactory"))
                .createTopicConnection();
            con.setClientID("JMSClient");
            javax.jms.TopicSession session = con.createTopicSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);
            javax.jms.TopicSubscriber subscriber = session.createDurableSubscriber(
                (javax.jms.Topic)ctx.lookup("topic/" + args[0]), args[1], args[2], false);
            con.start();
            javax.jms.Message msg;
            while ((msg = subscriber.receive(3000)) != null)
                System.out.println("received " + ((javax.jms.TextMessage)msg).getText());
            con.close();
            System.exit(0);
        }
    }

    @Test(timeout = 240000)
    public void changedDurableSelectorSurvivesBrokerRestart() throws Exception
    {
        String durable = SelectingDurable.class.getName();
        JMSClientTest.run(options, durable, "topic1", "chooser", "JMSPriority = 9");
        JMSClientTest.run(options, durable, "topic1", "chooser", "JMSPriority = 4");
        JMSClientTest.run(options, JMSBroker.class.getName(), "shutdown");
        assertTrue("broker still runs", broker.waitFor(30, TimeUnit.SECONDS));

        broker = JMSClientTest.startBroker(options);
        client("publish", "topic1", "chosen");
        assertEquals(Arrays.asList("received chosen"), JMSClientTest.starting("received",
            JMSClientTest.run(options, durable, "topic1", "chooser", "JMSPriority = 4")));
        client("unsubscribe", "chooser");
    }

    @Test(timeout = 120000)
    public void destinationsAreCreatedLoadedAndSaved() throws Exception
    {
        List<String> out = JMSClientTest.run(options, JMSUtil.class.getName(), "-cq", "orders");
        assertTrue(out.toString(), out.contains("created queue iona:jms/queue/orders"));

        File in = new File(dir, "in.xml");
        FileWriter w = new FileWriter(in);
        w.write("<configuration><destination><name>invoices</name><type>queue</type>"
                + "<property><propName>destination.maxConsumerNum</propName><propValue>5</propValue>"
                + "</property></destination></configuration>");
        w.close();
        out = JMSClientTest.run(options, JMSConfig.class.getName(), "-load", in.getPath());
        assertTrue(out.toString(), out.contains("created iona:jms/queue/invoices with 1 properties"));

        File saved = new File(dir, "saved.xml");
        JMSClientTest.run(options, JMSConfig.class.getName(), "-save", saved.getPath());
        String xml = new String(Files.readAllBytes(saved.toPath()), "UTF-8").replaceAll("\\s", "");
        assertTrue(xml, xml.contains("<name>orders</name><type>queue</type></destination>"));
        assertTrue(xml, xml.contains("<name>invoices</name><type>queue</type><property>"
                                     + "<propName>destination.maxConsumerNum</propName><propValue>5</propValue>"));
    }
}
