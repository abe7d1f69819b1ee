/*
 * Command-line tool that creates or deletes one topic or queue by name. main maps the first of
 * exactly two arguments, in long or short form, to a static helper. Each helper looks up the
 * matching connection factory in JNDI, opens a connection, calls its destination admin with type
 * code 1 for topics or 0 for queues, and closes the connection. Success exits with 0; every caught
 * failure and every unmatched command prints to standard error and exits with 1.
 */
package com.gallerel.jms.server;

import com.gallerel.jms.api.ITConnection;
import com.gallerel.jms.api.ITDestination;
import com.gallerel.jms.api.ITQueueConnection;
import com.gallerel.jms.api.ITTopicConnection;
import com.gallerel.jms.util.Copyright;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.omg.CORBA.BAD_PARAM;

/**
 * Command line tool to create or delete JMS topics and queues
 */
public class JMSUtil {

    /**
     * Sent to standard output with exit code 0 for a lone help argument, and to standard error
     * with exit code 1 for any other unmatched arguments.
     */
    private static final String usage =
	"Usage: jmsutil <command> <destination name>\n" +
	"\n" +
	"where commands and options include:\n" +
	"    -help                   print out this message\n" +
	"    -createTopic (or -ct)   create a new topic\n" +
	"    -deleteTopic (or -dt)   delete a topic\n" +
	"    -createQueue (or -cq)   create a new queue\n" +
	"    -deleteQueue (or -dq)   delete a queue\n" +
	"\n" +
	Copyright._copyright + "\n";

    public static void main(String[] args) {

	// Help is accepted with or without the dash, but only as the sole argument; "-help x" falls
	// through to the usage error.
	if (args.length == 1 && (args[0].equals("help") || args[0].equals("-help"))) {
	    System.out.println(usage); 
	    System.exit(0); 
	} else if (args.length == 2) {
            // createTopic
            //
	    if (args[0].equals("-createTopic") || args[0].equals("-ct")) {
		try {
		    Topic top = createTopic(args[1]);
		    System.out.println("created topic " + top);
		    System.exit(0);

		} catch (NamingException e) {
		    System.err.println("JNDI problem: " + e.getMessage());

		} catch (BAD_PARAM e) {
		    // BAD_PARAM is a CORBA runtime exception, and it is reported in the same way as a
		    // naming failure.
		    System.err.println("JNDI problem: " + e.getMessage());

		} catch (JMSException e) {
		    System.err.println("create failed: " + e.getMessage());

		} catch (Exception e) {
		    // Any other failure lands here, such as a ClassCastException from the casts inside the
		    // helpers.
		    System.err.println("unexpected error: " + e);

		}
		// Because System.exit(0) is inside the try, this line runs only after one of the catches
		// has reported a failure.
		System.exit(1); 

            // deleteTopic
            //
	    } else if (args[0].equals("-deleteTopic") || args[0].equals("-dt")) {
		try {
		    deleteTopic(args[1]); 
		    System.out.println("deleted topic " + args[1]);
		    System.exit(0);

		} catch (NamingException e) {
		    System.err.println("JNDI problem: " + e.getMessage());

		} catch (BAD_PARAM e) {
		    System.err.println("JNDI problem: " + e.getMessage());

		} catch (JMSException e) {
		    System.err.println("delete failed: " + e.getMessage());

		} catch (Exception e) {
		    System.err.println("unexpected error: " + e);

		}
		System.exit(1); 

            // createQueue
            //
	    } else if (args[0].equals("-createQueue") || args[0].equals("-cq")) {
		try {
		    Queue queue = createQueue(args[1]);
		    System.out.println("created queue " + queue);
		    System.exit(0);

		} catch (NamingException e) {
		    System.err.println("JNDI problem: " + e.getMessage());

		} catch (BAD_PARAM e) {
		    System.err.println("JNDI problem: " + e.getMessage());

		} catch (JMSException e) {
		    System.err.println("create failed: " + e.getMessage());

		} catch (Exception e) {
		    System.err.println("unexpected error: " + e);

		}
		System.exit(1); 

            // deleteQueue
            //
	    } else if (args[0].equals("-deleteQueue") || args[0].equals("-dq")) {
		try {
		    deleteQueue(args[1]); 
		    System.out.println("deleted queue " + args[1]);
		    System.exit(0);

		} catch (NamingException e) {
		    System.err.println("JNDI problem: " + e.getMessage());

		} catch (BAD_PARAM e) {
		    System.err.println("JNDI problem: " + e.getMessage());

		} catch (JMSException e) {
		    System.err.println("delete failed: " + e.getMessage());

		} catch (Exception e) {
		    System.err.println("unexpected error: " + e);

		}
		System.exit(1); 
	    }
	}
	// Reached for a wrong argument count, or for two arguments whose command matches none of the
	// four.
	System.err.println(usage); 
	System.exit(1); 
    }

    // create a named topic (destination type 1)
    //
    public static Topic createTopic(String destName) 
	throws Exception {

	InitialContext ctx = new InitialContext();
	TopicConnectionFactory tconf = (TopicConnectionFactory)
	    ctx.lookup("topic/connectionFactory");
	ITTopicConnection tcon = (ITTopicConnection)
	    tconf.createTopicConnection();

	// Passing null properties creates the topic with no properties from this tool, unlike the
	// configuration loader, which can supply them.
	ITDestination dest = ((ITConnection)tcon).getDestinationAdmin()
	    .createDestination(destName, 1, null);

	((Connection)tcon).close();
	// The admin returns an ITDestination, which is cast to the standard JMS Topic type for
	// callers.
	return (Topic)dest;
    }

    // create a named queue (destination type 0)
    //
    public static Queue createQueue(String destName) 
	throws Exception {

	InitialContext ctx = new InitialContext();
	QueueConnectionFactory qconf = (QueueConnectionFactory)
	    ctx.lookup("queue/connectionFactory");
	ITQueueConnection qcon = (ITQueueConnection)
	    qconf.createQueueConnection();

	ITDestination dest = ((ITConnection)qcon).getDestinationAdmin()
	    .createDestination(destName, 0, null);

	((Connection)qcon).close();
	// Same as for topics, with type code 0 and a cast to the standard JMS Queue type.
	return (Queue)dest;
    }

    // delete a named topic
    //
    public static void deleteTopic(String destName) 
	throws Exception {

	InitialContext ctx = new InitialContext();
	TopicConnectionFactory tconf = (TopicConnectionFactory)
	    ctx.lookup("topic/connectionFactory");
	// Deleting needs only the name and type code; the topic factory is used so that the admin is
	// reached over a topic connection.
	ITTopicConnection tcon = (ITTopicConnection)
	    tconf.createTopicConnection();

	((ITConnection)tcon).getDestinationAdmin().deleteDestination(destName,
								1);

	((Connection)tcon).close();
    }

    // delete a named queue
    //
    public static void deleteQueue(String destName) 
	throws Exception {

	InitialContext ctx = new InitialContext();
	QueueConnectionFactory qconf = (QueueConnectionFactory)
	    ctx.lookup("queue/connectionFactory");
	// Mirrors deleteTopic using the queue factory and type code 0.
	ITQueueConnection qcon = (ITQueueConnection)
	    qconf.createQueueConnection();

	((ITConnection)qcon).getDestinationAdmin().deleteDestination(destName,
								     0);
	((Connection)qcon).close();
    }
}
