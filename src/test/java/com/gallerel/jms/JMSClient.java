package com.gallerel.jms;

import java.util.Hashtable;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Example JMS client of the broker, through the client library and its JNDI context
 * (com.gallerel.jms.naming.InitCtxFactory, and the URL scheme iona: of com.gallerel.jms.naming.iona;
 * a QUEUE or TOPIC is a name or a URL such as iona:jms/queue/queue0):
 *   send QUEUE color:text...         one text message per argument, property color
 *   receive QUEUE [SELECTOR]         prints the messages waiting (that match the selector)
 *   subscribe TOPIC [SECONDS]        waits for one published message
 *   publish TOPIC TEXT
 *   durable TOPIC NAME               durable subscriber NAME: prints what is waiting for it
 *   unsubscribe NAME                 removes durable subscriber NAME
 */
public class JMSClient
{
    public static void main(String[] args) throws Exception
    {
        Hashtable env = new Hashtable();
        // The URL package prefix lets names with the scheme iona: resolve as well as plain names.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.gallerel.jms.naming.InitCtxFactory");
        env.put(Context.URL_PKG_PREFIXES, "com.gallerel.jms.naming");
        Context ctx = new InitialContext(env);
        // A missing command throws here, outside the try, so no "failed:" line is printed.
        String cmd = args[0];
        try {
            if (cmd.equals("send") || cmd.equals("receive")) {
                QueueConnection con = ((QueueConnectionFactory)ctx.lookup("queue/connectionFactory"))
                    .createQueueConnection();
                // Non-transacted, auto-acknowledged: a receive run removes each message it prints.
                QueueSession session = con.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
                Queue queue = (Queue)ctx.lookup(jndiName("queue/", args[1]));
                if (cmd.equals("send")) {
                    QueueSender sender = session.createSender(queue);
                    for (int i = 2; i < args.length; i++) {
                        // "red:one" gives color red and text one. Without a colon, substring(0,
                        // -1) throws and the run ends with "failed:".
                        int colon = args[i].indexOf(':');
                        TextMessage msg = session.createTextMessage(args[i].substring(colon + 1));
                        msg.setStringProperty("color", args[i].substring(0, colon));
                        sender.send(msg);
                        System.out.println("sent " + args[i]);
                    }
                } else {
                    // An invalid selector throws here as InvalidSelectorException, which the tests
                    // expect.
                    QueueReceiver receiver = args.length > 2 ? session.createReceiver(queue, args[2])
                                                             : session.createReceiver(queue);
                    // Delivery to the receiver starts only after start; sending does not need it.
                    con.start();
                    Message msg;
                    // The loop ends once no message arrives for 3 s.
                    while ((msg = receiver.receive(3000)) != null)
                        System.out.println("received " + msg.getStringProperty("color") + ":"
                                           + ((TextMessage)msg).getText());
                }
                con.close();
            } else {
                TopicConnection con = ((TopicConnectionFactory)ctx.lookup("topic/connectionFactory"))
                    .createTopicConnection();
                // A durable subscription is identified by client ID and name. "durable" and
                // "unsubscribe" must set the same ID, before the session is created.
                if (cmd.equals("durable") || cmd.equals("unsubscribe"))
                    con.setClientID("JMSClient");
                TopicSession session = con.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
                // Here args[1] is the subscription name, so no topic is looked up.
                if (cmd.equals("unsubscribe")) {
                    session.unsubscribe(args[1]);
                    System.out.println("unsubscribed " + args[1]);
                    con.close();
                    return;
                }
                Topic topic = (Topic)ctx.lookup(jndiName("topic/", args[1]));
                if (cmd.equals("publish")) {
                    TopicPublisher publisher = session.createPublisher(topic);
                    publisher.publish(session.createTextMessage(args[2]));
                    System.out.println("published " + args[2]);
                } else if (cmd.equals("subscribe")) {
                    TopicSubscriber subscriber = session.createSubscriber(topic);
                    con.start();
                    // The line is printed only after start. The test waits for it before
                    // publishing, since this subscriber misses anything published earlier.
                    System.out.println("subscribed to " + args[1]);
                    // Seconds, 30 by default. 1000L makes the product a long, so large values do
                    // not overflow int.
                    Message msg = subscriber.receive(1000L * (args.length > 2 ? Integer.parseInt(args[2]) : 30));
                    System.out.println(msg == null ? "nothing received"
                                                   : "received " + ((TextMessage)msg).getText());
                } else if (cmd.equals("durable")) {
                    // Here args[2] names the durable subscription. It gets what was published to
                    // the topic while no subscriber ran.
                    TopicSubscriber subscriber = session.createDurableSubscriber(topic, args[2]);
                    con.start();
                    System.out.println("durable subscriber " + args[2] + " on " + args[1]);
                    Message msg;
                    while ((msg = subscriber.receive(3000)) != null)
                        System.out.println("received " + ((TextMessage)msg).getText());
                }
                con.close();
            }
        } catch (Exception e) {
            // Tests match this prefix. The exit status is 1 on failure and 0 after success.
            System.out.println("failed: " + e);
            System.exit(1);
        }
        System.exit(0);
    }

    /** A destination name, or its URL (iona:jms/queue/NAME) as it is. */
    private static String jndiName(String kind, String name)
    {
        // "iona:jms/queue/queue0" has a colon at 4 and is used as is. "queue0" becomes
        // "queue/queue0". A leading colon still gets the prefix.
        return name.indexOf(':') > 0 ? name : kind + name;
    }
}
