/*
 * Runs events through three stages built by init: a severity assigner sets each event's severity,
 * an event barrier decides whether the event passes, and a file-based or listener-based
 * distributor, chosen by the constructor flag, delivers events. Events are either pushed one at a
 * time through pipeEvent or polled from the shared event history through getFirst, getLast and
 * getSince. The polling methods run the same severity and barrier steps but return the accepted
 * events instead of distributing them. init must succeed before events are piped or polled, since
 * those methods use the stage objects without null checks. touch and hasBeenIdleFor track a
 * last-activity timestamp in whole seconds.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementService.EventListener;
import com.gallerel.management.IT_ManagementService.EventListenerHelper;
import com.gallerel.management.IT_ManagementService.EventWrapper;

import java.util.ArrayList;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;

//Assigns severities to events, filters them and passes them on to a distributor

public class EventPipeline
{
   //----------------------------------------------------------------------

   public EventPipeline (EventProcessor eventProcessor, boolean isLogFile)
   {
      m_eventProcessor = eventProcessor;

      m_isLogfile = isLogFile;

      // Starts the idle clock at construction, so idleness is measured from creation until the
      // next touch.
      touch ();
   }

   //----------------------------------------------------------------------

   synchronized boolean init (String name)
   {
      AppManagerInterface appManager = m_eventProcessor.appManager();

      try
      {
         // Once init has succeeded, repeated calls return at once and keep the first name. After a
         // failed init the flag stays false, so the next call rebuilds every stage from scratch.
         if (m_initFlag )
         {
            return true;
         }

         m_name = name;

         // Stages are created in pipeline order and each receives this pipeline. The first stage
         // whose init returns false aborts the call, leaving any stages built so far assigned.
         m_severityAssigner = new SeverityAssigner (this);

         if (! m_severityAssigner.init() )
            return false;

         m_eventBarrier = new EventBarrier (this);

         if (! m_eventBarrier.init() )
            return false;

         if (m_isLogfile)
         {
            m_eventDistributor = new EventDistributorWithFile (this);
         }
         else
         {
            m_eventDistributor = new EventDistributorWithListener (this);
         }

         if (! m_eventDistributor.init() )
            return false;

         m_initFlag = true;

         return true;
      }
      catch (Exception ex)
      {
         // Exceptions from building or initialising any stage are reported and turned into a false
         // result.
         appManager.printError ("Exception: " + ex.getMessage());

         ManagementUtil.traceException (ex);

         return false;
      }
   }

   //----------------------------------------------------------------------

   public synchronized void pipeEvent (EventWrapper eventWrapper)
   {
      // A listener pipeline with no listener drops events before doing any work; a log file
      // pipeline always proceeds.
      if ( (! m_isLogfile) && (m_eventListener == null) )
         return;

      String eventName = eventWrapper.notification.event_name;

      // Severity is assigned first, so the barrier sees the event with its severity already set.
      assignSeverityIn (eventWrapper);

      if (m_eventBarrier.isAllowed(eventWrapper))
      {
         m_eventDistributor.distributeEvent (eventWrapper);
      }

      return;
   }

   //----------------------------------------------------------------------

   public synchronized EventWrapper[] getFirst (int numberOfEvents)
   {
      EventHistory eventHistory = m_eventProcessor.eventHistory();

      ArrayList arrayList = new ArrayList();

      // The walk goes forward from the oldest held event.
      EventWrapper eventWrapper = eventHistory.getFirst();

      // Rejected events still advance the walk. The loop stops once the requested number have
      // passed the barrier, and a count of zero or less yields an empty array.
      while ( (eventWrapper != null) && (arrayList.size() < numberOfEvents) )
      {
         // Polling recomputes severity on the wrapper objects the history returns, and those same
         // objects are placed in the result.
         if (processPolledEvent(eventWrapper))
         {
             arrayList.add (eventWrapper);
         }

         eventWrapper = eventHistory.getNext (eventWrapper.sequence_number);
      }

      EventWrapper[] result = new EventWrapper [arrayList.size()];

      arrayList.toArray (result);

      return result;
   }

   //----------------------------------------------------------------------

   public synchronized EventWrapper[] getLast (int numberOfEvents)
   {
      EventHistory eventHistory = m_eventProcessor.eventHistory();

      ArrayList arrayList = new ArrayList();

      // The walk goes backward from the newest event.
      EventWrapper eventWrapper = eventHistory.getLast();

      while ( (eventWrapper != null) && (arrayList.size() < numberOfEvents) )
      {
         if (processPolledEvent(eventWrapper))
         {
            // Inserting at index 0 keeps the result in ascending order: with events 4 and 5
            // accepted, 5 is added first and 4 then goes in front, giving [4, 5].
            arrayList.add (0, eventWrapper);
         }

         eventWrapper = eventHistory.getPrevious (eventWrapper.sequence_number);
      }

      EventWrapper[] result = new EventWrapper [arrayList.size()];

      arrayList.toArray (result);

      return result;
   }

   //----------------------------------------------------------------------

   public synchronized EventWrapper[] getSince
      (String sequenceBase, long sequenceNumber, int numberOfEvents)
   {
      EventHistory eventHistory = m_eventProcessor.eventHistory();

      // Sequence numbers are compared only within the same base; a caller holding a different base
      // gets the oldest events through getFirst instead.
      if (eventHistory.sequenceBase().equals (sequenceBase))
      {
         ArrayList arrayList = new ArrayList();

         // The walk starts strictly after the given number, so the caller's last seen event is not
         // returned again.
         EventWrapper eventWrapper = eventHistory.getNext (sequenceNumber);

         while ( (eventWrapper != null) && (arrayList.size() < numberOfEvents) )
         {
            if (processPolledEvent(eventWrapper))
            {
               arrayList.add (eventWrapper);
            }

            eventWrapper = eventHistory.getNext (eventWrapper.sequence_number);
         }

         EventWrapper[] result = new EventWrapper [arrayList.size()];

         arrayList.toArray (result);

         return result;
      }

      return getFirst (numberOfEvents);
   }

   //----------------------------------------------------------------------

   public void setEventListener (EventListener eventListener)
   {
      // Null just clears the listener, after which pipeEvent drops events on a listener pipeline.
      if (eventListener == null)
      {
         m_eventListener = eventListener;
      }
      else
      {
         try
         {
            // The listener is assigned before the override, so if building the policy fails, the
            // plain listener stays in use without a timeout.
            m_eventListener = eventListener;

            ORB mainORB = m_eventProcessor.appManager().mainORB();

            int callTimeout = m_eventProcessor.appManager().callTimeout();

            // The call timeout is treated as seconds: 30 gives 30 * 10,000,000 = 300,000,000
            // units, and the cast to long keeps the product from overflowing int.
            long expiry = (long) callTimeout * 10000000;  //convert to units of 100 nanoseconds

            Any timeout = mainORB.create_any();
            timeout.insert_ulonglong (expiry);

            Policy[] policies = new Policy [1];

            policies[0] = mainORB.create_policy
               (32, timeout);

            org.omg.CORBA.Object anObj = eventListener._set_policy_override
               (policies, SetOverrideType.ADD_OVERRIDE);

            // The override returns a separate object reference, which is narrowed back to
            // EventListener and replaces the plain listener.
            m_eventListener = EventListenerHelper.narrow(anObj);
         }
         catch (Exception ex)
         {
            // A failure is only logged; the method still returns normally.
            ManagementUtil.traceException (ex);
            ex.printStackTrace ();
         }

         if (m_eventListener == null)
            ;
      }

      return;
   }

   //----------------------------------------------------------------------

   public void touch ()
   {
      // Stored in whole seconds; integer division drops the fraction.
      m_timestampSeconds = System.currentTimeMillis() / 1000;
   }

   //----------------------------------------------------------------------

   public boolean hasBeenIdleFor (int seconds)
   {
      // A negative period is treated as zero.
      if (seconds < 0)
         seconds = 0;

      long currentTimestamp = System.currentTimeMillis() / 1000;

      // The pipeline must be idle for strictly longer than the period: touched at 100 with seconds
      // 60, this is true only from second 161 onward.
      return ( (m_timestampSeconds + seconds) < currentTimestamp );
   }

   //----------------------------------------------------------------------

   //START *** accessor methods

   public EventProcessor eventProcessor ()
   {
      return m_eventProcessor;
   }

   //----------------------------------------------------------------------

   public EventListener eventListener ()
   {
      return m_eventListener;
   }

   //----------------------------------------------------------------------

   public String name ()
   {
      return m_name;
   }

   //----------------------------------------------------------------------

   public SeverityAssigner severityAssigner ()
   {
      return m_severityAssigner;
   }

   //----------------------------------------------------------------------

   public void setSeverityAssigner (SeverityAssigner severityAssigner)
   {
      m_severityAssigner = severityAssigner;
   }

   //----------------------------------------------------------------------

   public EventBarrier eventBarrier ()
   {
      return m_eventBarrier;
   }

   //----------------------------------------------------------------------

   public void setEventBarrier (EventBarrier eventBarrier)
   {
      m_eventBarrier = eventBarrier;
   }

   //----------------------------------------------------------------------

   public EventDistributor eventDistributor ()
   {
      return m_eventDistributor;
   }

   //----------------------------------------------------------------------

   public void setEventDistributor (EventDistributor eventDistributor)
   {
      m_eventDistributor = eventDistributor;
   }

   //----------------------------------------------------------------------

   public boolean isLogfile ()
   {
      return m_isLogfile;
   }

   //END *** accessor methods

   //----------------------------------------------------------------------

   //START *** private methods

   private void assignSeverityIn (EventWrapper eventWrapper)
   {
      String eventName = eventWrapper.notification.event_name;

      // A repeated event takes the severity of the closest earlier non-repeated event in the
      // history.
      if ("com.gallerel.management.event.repeated".equals (eventName))
      {
         EventHistory eventHistory = m_eventProcessor.eventHistory();

         //then scroll backwards until a non-repeated event is found

         EventWrapper baseEvent = eventWrapper;

         // The search starts before the event's own sequence number, e.g. for event 9 with 8
         // repeated and 7 not, 8 is skipped and 7's severity is used.
         baseEvent = eventHistory.getPrevious (baseEvent.sequence_number);

         while (baseEvent != null)
         {
            String baseName = baseEvent.notification.event_name;

            if (! "com.gallerel.management.event.repeated".equals (baseName))
            {
               eventWrapper.severity = m_severityAssigner.getSeverity (baseName);

               break;
            }

            baseEvent = eventHistory.getPrevious (baseEvent.sequence_number);
         }

         // Reached when the walk runs past the start of the history; the value 3 is fixed and does
         // not come from the assigner.
         if (baseEvent == null)  //if not found, then
         {
            //then fall back to a fixed severity for the repeated event

            eventWrapper.severity = 3;
         }
      }
      else  //this is not a repeated event
      {
         eventWrapper.severity = m_severityAssigner.getSeverity (eventName);
      }

      return;
   }

   //----------------------------------------------------------------------

   private boolean processPolledEvent (EventWrapper eventWrapper)
   {
      // Applies the same severity and barrier steps as pipeEvent, but leaves it to the caller to
      // collect the event instead of distributing it.
      assignSeverityIn (eventWrapper);

      //now see if this is in the barrier domain

      return m_eventBarrier.isAllowed (eventWrapper);
   }

   //END *** private methods

   //----------------------------------------------------------------------

   //START *** instance data

   private EventProcessor m_eventProcessor = null;

   private boolean m_isLogfile = false;

   private EventListener m_eventListener = null;

   private String m_name = null;

   private SeverityAssigner m_severityAssigner = null;

   private EventBarrier m_eventBarrier = null;

   private EventDistributor m_eventDistributor = null;

   /**
    * Set only after all three stages have initialised; it keeps later init calls from rebuilding
    * them.
    */
   private boolean m_initFlag = false;

   private long m_timestampSeconds = 0;  //timestamp in seconds of last touch

   //END *** instance data

}
//end of class
