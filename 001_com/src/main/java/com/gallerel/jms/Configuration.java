package com.gallerel.jms;

/**
 * Configuration tunables
 *
 */
public class Configuration
{
   /** default GIOP buffer sizes */
   public static int GIOP_BUFFER_SIZE          = 8192;
   /** maxiumum size of a message sent to a client */
   public static int MAX_MSGS_BYTES            = (8 * 1024)  - 256;
   /** maximum number of concurrent message delivery threads */
   public static int MAX_CONN_THRDS            = 20;
   /** amount of time each delivery thread waits for more work */
   public static int THREAD_TIMEOUT            = 300;
   /** number of outstanding acks window size */
   public static int ACKS_WINDOW               = 1000;
   /** the maximum amount of pending (unprocesed) acks the broker can
    * have before committing them into the database
    */
   public static int MAX_PENDING_ACKS          = 20;
   /** client ack scavenger tick period (secs) */
   public static int CLIENT_SCAV_TICK          = 5;
   /** server thread scavenger tick period (secs) */
   public static int SERVER_SCAV_TICK          = 5;
   /** transaction cache scavenger tick period (secs) */
   public static int CACHE_SCAV_TICK           = 10;
   /** transaction acknowledgment cache high water mark (#msgs) */
   public static int MAX_ACK_CACHE             = 250;
   /** client failover retry count  */
   public static int MAX_RE_SELECT             = 250;
}
