package com.gallerel.management.service.server;

import com.gallerel.management.JMXRemote.ListenerPOA;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.JMXRemote.RemoteNotification;

import java.util.Date;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;

/**
 * Simple Listener implementation.
 * 
 * Management Server implementation of the Listener interface.
 * All created event listeners send notification via this interface
 * which implements the <code>push_notification</code> operation. 
 * 
 */
public class ListenerImpl extends ListenerPOA {
   
   /**
    * Keeps the shared server interfaces; the application manager is fetched from it on each use
    * rather than cached here.
    */
   public ListenerImpl(ServerInterfaces serverInterfaces) {
      m_serverInterfaces = serverInterfaces;
   } // constructor
   
    /**
     * Reads the consolidated logging flag from configuration. On a missing key or any exception
     * the field keeps its initial value of true, so consolidation is on by default. Always returns
     * true.
     */
    public boolean init() {
      AppManager appManager = m_serverInterfaces.appManager();
       boolean consolidatedLogging = false;
       boolean isOk = false;
    
        // use the default value in error case
       
        try {
            BooleanHolder consolidatedLoggingHolder = new BooleanHolder();
            if (appManager.configuration().get_boolean(CONSOLIDATED_KEY,
                                                      consolidatedLoggingHolder)) 
            {
               consolidatedLogging = consolidatedLoggingHolder.value;
               isOk = true;
            }
        } catch (Exception ex) {}    
      // A false return from get_boolean and a thrown exception are both reported as incomplete
      // configuration, with the default kept.
      if (!isOk) {
         appManager.reportMessage(ManagementEvents.CONFIG_INCOMPLETE, new Object[] {CONSOLIDATED_KEY, 
                                 "using default"});  
      } else {      
         m_consolidatedLogging = consolidatedLogging;
      }

      // Reports the effective flag, whether it came from configuration or the default.
      appManager.reportMessage(ManagementEvents.CONFIG_VALUE, new Object[] {"consolidated logging flag", 
                              new Boolean(m_consolidatedLogging)});
        
       // The flush thread is only started when consolidation is on; with it off, cleanUp returns
       // at once because the thread field stays null.
       if (m_consolidatedLogging) {
           m_flushThread = new FlushThread(this);
           m_flushThread.start();             
       }       
       return true;
    } // init()
    

    
    /**
     * Waits up to 3000 ms for the flush thread to end and only reports if it is still alive.
     * Nothing here interrupts it, so the thread must stop on its own.
     */
    void cleanUp() {
      //
      // try to terminate
      //
      if (m_flushThread == null) {
         return;
      }
      
      try {
         m_flushThread.join(3000);
      } catch(Exception ex) {
      }
      if (m_flushThread.isAlive()) { // timed out
         m_serverInterfaces.appManager().reportMessage(ManagementEvents.THREAD_UNTERMINATED, 
                                          new Object[] {THREAD_NAME});
      }
    } // cleanUp()
    
   
   /**
    * Serialized on this object so the repeat state (last notification, count, timer) is never
    * changed at the same time as flushThreadEntry, which holds the same lock.
    */
   public void push_notification(RemoteNotification event)
   {
      synchronized (this) {      
         
         try {
            AppManager appManager = m_serverInterfaces.appManager();
            ORB orb = appManager.mainORB();
            // The property array is rewritten in place, so the caller's event object is changed
            // too.
            Property[] props = event.notification_value;


            // dump and rescan the Any property        
            for (int i=0; i<props.length; i++) {
               // Each property is dumped to text and scanned back into a new Any created by the
               // main ORB before the event is stored or compared.
               String str = ManagementUtil.dumpProperty(props[i], orb);
               props[i] = ManagementUtil.scanProperty(str, orb);
            }
                  
            if (m_consolidatedLogging) {
               // A repeat of the previous event only bumps the counter and is not passed on; the
               // flush or timer later emits one summary for the run.
               if (m_lastNotification != null && eventsEqual(event, m_lastNotification)) {
                  m_repeatCount++;
               } else {
                  // Pending repeats of the previous event must be flushed before the new event is
                  // processed so output stays in arrival order.
                  flush();
                                 
                  appManager.eventProcessor().processEvent(event);
                  
                  // reset repeat variables
                  m_lastNotification = event;
               }
            } else {
               appManager.eventProcessor().processEvent(event);               
            }
         } catch(Exception ex) {
            ex.printStackTrace();
            ManagementUtil.traceException(ex);
         }
      
      
      } // synchronized
         
   } // push_notification
   
   
   public ServerInterfaces serverInterfaces() {
      return m_serverInterfaces;
   } // serverInterfaces()
   
   public AppManager getAppManager() {
      return m_serverInterfaces.appManager();
   }
   
   /**
    *
    * @param consolidatedLogging The consolidatedLogging to set.
    */
   public void setConsolidatedLogging(boolean consolidatedLogging)
   {
      m_consolidatedLogging = consolidatedLogging;
   }   
   
   /**
    *
    * @return Returns the consolidatedLogging.
    */
   public boolean isConsolidatedLogging()
   {
      return m_consolidatedLogging;
   }
   
   public RemoteNotification getLastNotification()
   {
      return m_lastNotification;
   }

   /**
    *
    * @param lastNotification The lastNotification to set.
    */
   public void setLastNotification(RemoteNotification lastNotification)
   {
      m_lastNotification = lastNotification;
   }
   
   /**
    *
    * @param repeatCount The repeatCount to set.
    */
   public void setRepeatCount(int repeatCount)
   {
      m_repeatCount = repeatCount;
   }
      
   /**
    *
    * @return Returns the repeatCount.
    */
   public int getRepeatCount()
   {
      return m_repeatCount;
   }   


// PRIVATE

   private ServerInterfaces m_serverInterfaces      = null;
   
   /**
    * Defaults to true; init overwrites it only when the configuration read succeeds.
    */
   private boolean m_consolidatedLogging            = true;
   private RemoteNotification m_lastNotification    = null;
   private int m_repeatCount                        = 0;
                                                    
   private FlushThread m_flushThread                = null;
   /**
    * Seconds accumulated while repeats are pending; reset to 0 on every flush.
    */
   private int m_flushTimer                         = 0;
   
   private static final String CONSOLIDATED_KEY     = "event_listener:consolidated_logging";
   private static final String THREAD_NAME          = "Event Consolidator";

   /*
    
    Note that this method does not compare timestamps or sequence numbers.
    It is used to compare consecutive notification events, which differ
    in these even when they are repeats of each other.

    */
    private boolean eventsEqual(RemoteNotification a, RemoteNotification b) {
         
        boolean result = false;
       
        try {
             
           // A null name or property array in either event throws, which the catch below turns
           // into a "not equal" result.
           if (a.event_name.equals(b.event_name)) {
                 
              if (a.agent_name.equals(b.agent_name)) {
                    
                 if (a.managed_mbean_name.equals(b.managed_mbean_name))
                 {
                    // compare each field of each property
                       Property[] pa = a.notification_value;
                    Property[] pb = b.notification_value;
                         
                     // Properties are compared by position, so the same properties in a different
                     // order count as different.
                     if (pa.length == pb.length) {
                 
                    ORB orb = m_serverInterfaces.appManager().mainORB();
                          int i;                     
                          for (i=0; i<pa.length; i++) {
                              if (pa[i].name.equals(pb[i].name)) {
                                 
                              // compare the values, but not timestamps or sequence numbers                              
                              if ("TimeStamp".equals(pa[i].name) ||
                                  "SequenceNumber".equals(pa[i].name)) {
                                 
                             } else {
                                 // Values are compared by their dumped text form, not by Any
                                 // equality.
                                 String aStr = ManagementUtil.dumpProperty(pa[i], orb);
                                 String bStr = ManagementUtil.dumpProperty(pb[i], orb);
                              
                                 if (!aStr.equals(bStr)) {
                                    break;                                    
                                 }
                                 
                           }
                              
                           } else {
                                 break;
                            }
                              
                        }
                 
                        // The loop reaches the array length only if no property broke out early.
                        // Two empty arrays also count as equal.
                        if (i == pa.length) {
                           // if we hit end, then properties are equal
                         result = true;                              
                        }                    
                     }                                        
                  } 
               } 
            }   
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        
        return result;
       
    } // eventsEqual()
    
    /**
     * If there are repeats, flush them, either with
     * a special event, or by emitting a single event.
     * Called when the last event is no longer repeating,
     * or if enough time has passed.
     * !!! assumes the call to this is synchronized
     * 
     */
    private void flush() 
    {
        // No repeats means nothing to emit. The timer is left as it is, but flushThreadEntry only
        // advances it while repeats are pending.
        if (m_repeatCount <= 0) {
           // avoid the hassle of creating an Any and an event
           return;
        }
        
        AppManager appManager = m_serverInterfaces.appManager();
       
       // Two or more repeats become one synthetic "repeated" event carrying the count. A single
       // repeat re-emits the stored event itself. Example: 1 repeat gives the original again; 5
       // repeats give one event with RepeatCount 5.
       if (m_repeatCount > 1) {
       
          Date date = new Date();
          RemoteNotification event = new RemoteNotification();
          event.event_name = "com.gallerel.management.event.repeated";
          event.event_description = "Last event repeated";
          // The summary uses sequence number 0 and the current time, and copies the agent, mbean
          // and thread id from the repeated event.
          event.event_seq_number = 0;
          event.when = date.getTime();
          event.agent_name = m_lastNotification.agent_name;
          event.managed_mbean_name = m_lastNotification.managed_mbean_name;
          event.thread_id = m_lastNotification.thread_id;      
      
          Property[] props = new Property[1];
          props[0] = new Property();
          props[0].name = "RepeatCount";
          props[0].value = appManager.mainORB().create_any();
          props[0].value.insert_long(m_repeatCount);
          event.notification_value = props;

          appManager.eventProcessor().processEvent(event);
       } else {
          appManager.eventProcessor().processEvent(m_lastNotification);
       }
      
       // reset repeat variables
       m_repeatCount = 0;        
       m_flushTimer = 0;
    } // flush()
    
    /**
     * Called from the flush thread.  This method will
     * determine when to flush repeated events.
     * This is synchronized with the event receiving code.
     * 
     * @param seconds Elapsed time since the last call to this method.
     */
    public synchronized void flushThreadEntry(int seconds) {
       
       final int flushInterval = 10;
       
       if (m_repeatCount > 0) {     
          m_flushTimer += seconds;
          if (m_flushTimer >= flushInterval) {            
              flush();
          }          
       } 
    } // flushThreadEntry()       

    
} // ListenerImpl
