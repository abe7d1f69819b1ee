package com.gallerel.jms;

/**
 * General system constants shared by clients and server.
 */
public interface Constants
{
   /** Implemented JMS major version */
   static final int JMS_MAJOR = 1;
   /** Implemented JMS minor version */
   static final int JMS_MINOR = 0;

   /** JMS version string */
   static final String JMS_VERSION = JMS_MAJOR + "." + JMS_MINOR + ".2";

   /** Implemented ITJMS major version */
   static final int ITJMS_MAJOR = 1;
   /** Implemented ITJMS minor version */
   static final int ITJMS_MINOR = 0;

   /** Implementation version string */
   static final String ITJMS_VERSION = ITJMS_MAJOR + "." + ITJMS_MINOR;

   /** Our provider ID */
   static final String JMS_PROVIDER = "IONA Technologies ART JMS";

   /**
    * Protocol names for the broker transport. ITConnectionFactory declares its own copy of the
    * plain IIOP name, so a change here must be made there as well.
    */
   static final String IIOP_PROTOCOL = "iiop";
   static final String IIOP_SSL_PROTOCOL = "iiops";

   static final String DEFAULT_BROKER_HOST = "localhost";
   static final String DEFAULT_CLIENTID = "";

   /**
    * Default ports that go with the two protocols above: 3506 for plain IIOP and 3526 for the SSL
    * variant.
    */
   static final int    DEFAULT_BROKER_IIOP_PORT     = 3506;
   static final int    DEFAULT_BROKER_IIOP_SSL_PORT = 3526;

   /**
    * These are null, so a factory built with its two-argument constructor carries no default
    * credentials. The no-argument create methods then pass null user and password on to the
    * connection.
    */
   static final String DEFAULT_USERNAME        = null;
   static final String DEFAULT_PASSWORD        = null;

   /*
    * The following classnames are hardcoded in the factory classes that are
    * bound in the InitialContext.
    */
   static final String QUEUE_CLASS     = "com.gallerel.jms.api.ITQueue";
   static final String TOPIC_CLASS     = "com.gallerel.jms.api.ITTopic";

   /**
    * The factory class names below are built from this package name. They are also written into
    * JNDI References, so a renamed package breaks lookups of objects that are already bound.
    */
   static final String REFERENCES_PACKAGE = "com.gallerel.jms.api";

   static final String QUEUE_CONNECTION_FACTORY_CLASS    = REFERENCES_PACKAGE + ".ITQueueConnectionFactory";
   static final String TOPIC_CONNECTION_FACTORY_CLASS    = REFERENCES_PACKAGE + ".ITTopicConnectionFactory";
   static final String XA_QUEUE_CONNECTION_FACTORY_CLASS = REFERENCES_PACKAGE + ".ITXAQueueConnectionFactory";
   static final String XA_TOPIC_CONNECTION_FACTORY_CLASS = REFERENCES_PACKAGE + ".ITXATopicConnectionFactory";

   static final String OBJECT_FACTORY_CLASS         = "com.gallerel.jms.naming.ObjectFactory";

   /**
    * Address-type keys written into References by the getReference methods. The object factory
    * named above must read back exactly these keys, so renaming one breaks objects that are
    * already bound.
    */
   static final String QUEUENAME_ADDRTYPE   = "queueName";
   static final String TOPICNAME_ADDRTYPE   = "topicName";
   static final String BRKRNAME_ADDRTYPE    = "brokerName";
   static final String PROTOCOL_ADDRTYPE    = "protocol";
   static final String HOSTNAME_ADDRTYPE    = "hostname";
   static final String PORT_ADDRTYPE        = "port";
   static final String USERNAME_ADDRTYPE    = "username";
   static final String PASSWORD_ADDRTYPE    = "password";
   static final String VERSION_ADDRTYPE     = "version";
   static final String CLIENTID_ADDRTYPE    = "clientId";
}
