/*
 * Turns each inbound GIOP message buffer on one connection into either a new unit of work or more
 * data for a message already in progress. recv_message reads the header and rejects bad versions
 * or bad fragment use through the inner state machine. It builds a GIOPWorkItemImpl for each
 * Request and LocateRequest and caches its in-stream by request id. It appends Reply, LocateReply
 * and Fragment buffers to the cached stream they belong to. The private FiniteStateMachine holds
 * the connection's lifecycle state, its endpoint state and its count of active requests, and it
 * shares the stream map with recv_message under the interceptor object used as the lock.
 * register_with_out_interceptor must run first, because while the machine is UNLINKED,
 * cache_instream neither stores nor marks a stream.
 */
package com.gallerel.corba.giop;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;

import java.util.Map;

import org.omg.GIOP.MsgType_1_1;

/**
 * Extends LocalObject so the binding can hold it as a local CORBA object; each instance holds one
 * transport interceptor, and the stream map and all state-machine fields except the sister
 * reference are changed only inside synchronized(mutex()) blocks.
 */
public class GIOPInMessageInterceptorImpl extends org.omg.CORBA.LocalObject implements InMessageInterceptor
{
   private static final String GIOP_INTERCEPTOR_NAME = "GIOP";

   /**
    * Per-ORB state supplies the default work queue, the bidirectional-offer factories and the
    * logging, and it is passed on to every work item and control out stream built here.
    */
   private GIOPPerORBState m_per_orb_state;

   /**
    * Either the queue passed to the constructor or, when that argument is null, the per-ORB queue.
    */
   private WorkQueue m_work_queue;

   /**
    * Transport this interceptor reads from; the state machine uses it to start and stop reading,
    * to report idleness, to close the connection and, through send_control_message, to send
    * control messages.
    */
   private TransportInterceptor m_transport_interceptor;

   /**
    * True only when a source profile was supplied, which per the constructor comment means the
    * client side; it decides whether request ids come from the messages and whether an idle close
    * shuts the transport directly.
    */
   private boolean m_originator;

   /**
    * Manager from which the sister out interceptor is unregistered when the connection closes,
    * whether responsively or disorderly.
    */
   private GIOPInterceptorManager m_interceptor_manager;

   /**
    * Set only by spliced(), so it stays null until then, and both close paths check it before
    * unregistering.
    */
   private GIOPInterceptorManager m_subsidiary_interceptor_manager;

   /**
    * Negotiator handed to the GIOP 1.1 and 1.2 control out streams and used by validate_session.
    */
   private GIOPCodeSetNegotiator m_codeset_negotiator;

   /**
    * Raw HashMap from Integer request id to GIOPInStream; entries are added only while ACTIVE or
    * TO_CLOSE_WHEN_INACTIVE and removed on a completed reply or locate reply, a cancel, a
    * transport error or request_complete.
    */
   private java.util.Map m_instream_cache;

   /**
    * GIOP 1.1 Fragment messages carry no request id, so the stream of the last associating 1.1
    * message that announced more fragments is kept here; the next Fragment is appended to it, and
    * the field clears once a fragment arrives without the more-fragments flag.
    */
   private GIOPInStream m_current_fragmented_1_1_instream;

   private FiniteStateMachine m_finite_state_machine;

   private BiDirOfferManager m_bidir_offer_manager;

   /**
    * Only builds the state machine; every other reference field stays null, so any method that
    * reaches the transport, per-ORB state or stream map needs the full constructor.
    */
   public GIOPInMessageInterceptorImpl()
   {
      this.m_finite_state_machine = new FiniteStateMachine();
   }

   // source profile is null for server-side.
   public GIOPInMessageInterceptorImpl(GIOPPerORBState per_orb_state,
                                       TransportInterceptor transport_int,
                                       WorkQueue work_queue,
                                       Profile source_prof,
                                       GIOPInterceptorManager int_mgr)
   {
      this.m_per_orb_state       = per_orb_state;
      this.m_transport_interceptor = transport_int;

      // A null work queue falls back to the per-ORB queue, so per_orb_state must be non-null here
      // as well as below.
      if(work_queue != null)
      {
         this.m_work_queue = work_queue;
      }
      else
      {
         this.m_work_queue = this.m_per_orb_state.work_queue();
      }

      this.m_originator      = (source_prof != null);
      this.m_interceptor_manager = int_mgr;

      // The negotiator gets the same role flag, and on the server side it receives a null profile.
      this.m_codeset_negotiator = new GIOPCodeSetNegotiator(this.m_per_orb_state, 
                                      source_prof, this.m_originator);

      this.m_bidir_offer_manager = 
	  new BiDirOfferManager(
		this.m_per_orb_state.bidir_service_endpoint_manager(), 
                this.m_per_orb_state.bidir_offer_service_context_factory(), 
                this.m_per_orb_state.bidir_client_interceptor_factory(), 
                this.m_per_orb_state.message_server_binding_list(),
		this.m_originator);

      // The map is not synchronized itself, so every access to it goes through mutex().
      this.m_instream_cache = new java.util.HashMap();

      this.m_finite_state_machine = new FiniteStateMachine();
   }

   public String toString()
   {
      return "GIOPInMessageInterceptorImpl[transport_interceptor=" 
         + this.m_transport_interceptor + "]";
   }

   /**
    * The lock is the interceptor object itself, so outside code that synchronizes on this instance
    * contends with every block below.
    */
   final Object mutex()
   {
      return this;
   }

   final GIOPCodeSetNegotiator codeset_negotiator()
   {
      return this.m_codeset_negotiator;
   }

   public BiDirOfferManager bidir_offer_manager()
   {
      return this.m_bidir_offer_manager;
   }

   final boolean originator()
   {
      return this.m_originator;
   }

   public String name()
   {
      return GIOP_INTERCEPTOR_NAME;
   }

   /**
    * Returns a work item only for Request and LocateRequest messages; every other path returns
    * null, including protocol errors and replies or fragments whose stream is not cached, because
    * reply and fragment data reach the cached stream through append_fragment instead.
    */
   public WorkItem recv_message(com.gallerel.corba.IT_Buffer.Buffer buffer,
                               int initial_request_id,
                               OutMessageInterceptor initial_out_interceptor)
   {
      GIOPWorkItemImpl giop_work_item = null;

      // When true, the request id is taken from the message itself,
      // otherwise the initial request id is used.
      // For client, do not check for message association as only responses
      // are expected on client
      boolean message_associating =
          this.m_originator ||
          !initial_out_interceptor.last_interceptor().message_associating();

      // initial_out_interceptor is dereferenced above only on the server side; for example, with a
      // non-associating last out interceptor, initial id 42 and message id 7, every message below
      // is keyed by 42.
      GIOPHelper.MessageHeader header = GIOPHelper.read_message_header(buffer);

      // The version is checked before any body read; protocol_error marks the cached streams and
      // may queue a MessageError, and null is returned so nothing is dispatched.
      if(!GIOPHelper.verify_supported_version(header.version))
      {
         this.m_finite_state_machine.protocol_error();
         return null;
      }

      // GIOP 1.0 does not support fragments.
      if(header.more_fragments && 
         (header.version == 256))
      {
         this.m_finite_state_machine.protocol_error();
         return null;
      }

      // A header whose type code did not map to a MsgType carries a null type and is rejected
      // here, so the switch below can call value() safely.
      if(header.message_type == null)
      {
         this.m_finite_state_machine.protocol_error();
         return null;
      }

      // Case labels follow the MsgType_1_1 codes named in the comments; a code with no case leaves
      // giop_work_item null.
      switch(header.message_type.value())
      {
         case 0: // Request

         {
            // The id is always read from the buffer, even when the initial request id replaces it
            // as the cache key.
            int msg_request_id = GIOPHelper.read_request_id(buffer,
                                                            header.big_endian,
                                                            header.message_type,
                                                            header.version);

            Integer request_id = new Integer((message_associating) ? msg_request_id
                                                                   : initial_request_id);

            // The work item gets an infinite deadline and owns the in-stream that later fragments
            // of this request are appended to.
            GIOPWorkItemImpl work_item = new GIOPWorkItemImpl(this.m_per_orb_state,
			                                this,
			                                initial_out_interceptor,
			                                buffer,
			                                header,
			                                request_id,
			                                UTCUtility.INFINITE_TIME);
            // Only associating GIOP 1.1 requests need the current-fragment pointer; GIOP 1.2
            // fragments are found by the id in their own header, and non-associating 1.1 fragments
            // are found by the initial id.
            if(header.more_fragments &&
               (header.version == 257)
			   && (message_associating)
               )
            {
               this.m_current_fragmented_1_1_instream = work_item.instream();
            }

            // While the connection is closing or closed, the stream is only marked with a state
            // rather than cached, but the work item is still returned.
            cache_instream(request_id, work_item.instream());
            
            giop_work_item = work_item;
            break;
         }

         case 1: // Reply

         {
            GIOPInStream instream;

            int msg_request_id = GIOPHelper.read_request_id(buffer,
                                                            header.big_endian,
                                                            header.message_type,
                                                            header.version);

            Integer request_id = new Integer((message_associating) ? msg_request_id
                                                                   : initial_request_id);

            // The lookup is locked because request_complete, transport_error and the close paths
            // change the same map.
            synchronized(this.mutex())
            {
                instream = (GIOPInStream)this.m_instream_cache.get(request_id);
            }

            if(instream == null)
            {
               // The possibility of receiving a "late" reply cannot be ruled out.
               return null;
            }

            // A reply with more to come stays cached for its fragments; the last piece is removed
            // first, so any later fragment for the same id finds nothing and returns null.
            if(header.more_fragments)
            {
               if((header.version == 257) && message_associating)
                  {
                     this.m_current_fragmented_1_1_instream = instream;
                  }
            }
            else
            {
               synchronized(this.mutex())
               {
                  this.m_instream_cache.remove(request_id);
               }
            }

            // The append runs outside the lock, and no work item is returned for a reply, because
            // its data only extends the cached stream.
            instream.append_fragment(buffer);
            break;
         }

         case 2: // CancelRequest

         {
            if(header.more_fragments)
            {
               // Cancel request must not be fragmented since the request_id is
               // always needed.
               this.m_finite_state_machine.protocol_error();
               return null;
            }

            // A cancel for an id that is not cached is only logged; the log records the id from
            // the message, not the resolved key.
            int msg_request_id = GIOPHelper.read_request_id(buffer,
                                                            header.big_endian,
                                                            header.message_type,
                                                            header.version);

            Integer request_id = new Integer((message_associating) ? msg_request_id
                                                                   : initial_request_id);

            this.m_per_orb_state.log_message(202,
                                             (short) 1,
                                             GIOPEventMessages.CANCEL_REQUEST_MSG,
                                             GIOPEventMessages.message_direction(true),
                                             msg_request_id);

            GIOPInStream instream = null;

            synchronized(this.mutex())
            {
                // remove rather than get, so fragments of the cancelled request that arrive
                // afterwards are dropped as late.
                instream = (GIOPInStream)this.m_instream_cache.remove(request_id);
            }

            if(instream != null)
            {
                // The cancelled stream is told through change_state, and no work item is produced.
                instream.change_state((byte) 2);
            }

            break;
         }

         case 3: // LocateRequest

         {
            if(header.more_fragments && 
               (header.version < 258))
            {
               // Fragmented GIOP 1.0/1.1 locate requests are not allowed
               // since the request_id is always needed.
               this.m_finite_state_machine.protocol_error();
               return null;
            }

            // Unlike a fragmented Request, a fragmented GIOP 1.2 LocateRequest is not tracked by
            // the 1.1 pointer, because 1.2 fragments carry the id themselves.
            int msg_request_id = GIOPHelper.read_request_id(buffer,
                                                            header.big_endian,
                                                            header.message_type,
                                                            header.version);

            Integer request_id = new Integer((message_associating) ? msg_request_id
                                                                   : initial_request_id);

            GIOPWorkItemImpl work_item = new GIOPWorkItemImpl(this.m_per_orb_state,
			                                                 this,
			                                                 initial_out_interceptor,
			                                                 buffer,
			                                                 header,
			                                                 request_id,
			                                                 UTCUtility.INFINITE_TIME);            
			// Cached like a Request, so the locate reply and any 1.2 fragments for it can be
			// matched by the same key.
			this.cache_instream(request_id, work_item.instream());                                        
            giop_work_item = work_item;
            break;
         }

         case 4: // LocateReply

         {
            if(header.more_fragments && 
              (header.version < 258))
            {
               // Fragmented GIOP 1.0/1.1 locate replys are not allowed
               // since the request_id is always needed.
               this.m_finite_state_machine.protocol_error();
               return null;
            }

            GIOPInStream instream;

            int msg_request_id = GIOPHelper.read_request_id(buffer,
                                                            header.big_endian,
                                                            header.message_type,
                                                            header.version);

            Integer request_id = new Integer((message_associating) ? msg_request_id
                                                                   : initial_request_id);

            // Same lookup and late-reply rule as for Reply, but the GIOP 1.1 pointer is never set,
            // since fragmented 1.0 and 1.1 locate replies were rejected above.
            synchronized(this.mutex())
            {
               instream = (GIOPInStream)this.m_instream_cache.get(request_id);
            }

            if(instream == null)
            {
               // The possibility of receiving a "late" locate reply cannot be ruled out.
               return null;
            }

            if(!header.more_fragments)
            {
               synchronized(this.mutex())
               {
                  this.m_instream_cache.remove(request_id);
               }
            }

            // The whole locate reply is now in the stream; the stream is removed from the cache
            // first if this was the last piece.
            instream.append_fragment(buffer);
            break;
         }

         case 5: // CloseConnection

            // A peer CloseConnection is logged as inbound, then responsive_close aborts the
            // transport, unregisters the sister out interceptor and marks every cached stream.
            this.m_per_orb_state.log_message(205,
                                             (short) 1,
                                             GIOPEventMessages.CLOSE_CONNECTION_MSG,
                                             GIOPEventMessages.message_direction(true));

            this.m_finite_state_machine.responsive_close(MsgType_1_1.CloseConnection);
            break;

         case 6: // MessageError

            this.m_per_orb_state.log_message(206,
                                             (short) 1,
                                             GIOPEventMessages.MESSAGE_ERROR_MSG,
                                             GIOPEventMessages.message_direction(true));

            // A peer MessageError follows the same close path but passes a different state to the
            // cached streams.
            this.m_finite_state_machine.responsive_close(MsgType_1_1.MessageError);
            break;

         case 7: // Fragment

            // Every Fragment is logged on arrival, including the GIOP 1.0 ones rejected just
            // below.
            this.m_per_orb_state.log_message(207,
                                             (short) 1,
                                             GIOPEventMessages.FRAGMENT_MSG,
                                             GIOPEventMessages.message_direction(true));

            switch(header.version)
            {
               case 256:

                  // GIOP 1.0 does not support fragments.
                  this.m_finite_state_machine.protocol_error();
                  return null;

               case 257:

                  // An associating 1.1 fragment relies only on the current-fragment pointer, so a
                  // fragment arriving with no message in progress counts as a protocol error.
                  if(message_associating)
                  {
                     if(this.m_current_fragmented_1_1_instream != null)
                     {
                         this.m_current_fragmented_1_1_instream.append_fragment(buffer);

                         // The final fragment ends the in-progress message, so the next 1.1
                         // Fragment needs a new message that announces more fragments.
                         if(!header.more_fragments)
                         {
                              this.m_current_fragmented_1_1_instream = null;
                         }
                     }
                     else
                     {
                         this.m_finite_state_machine.protocol_error();
                         return null;
                     }
                 }
                 else
                 {
                     // Received a non-associating fragment, so must be associating
                     // with an in-stream cached message.
                     Integer request_id = new Integer(initial_request_id);

                     GIOPInStream stream = null;

                     synchronized(this.mutex())
                     {
                        // The binding-supplied initial id stands in for the missing 1.1 request id
                        // as the cache key.
                        stream = (GIOPInStream)this.m_instream_cache.get(request_id);
                     }

                     // An unknown key means a late fragment, which is dropped without error.
                     if(stream == null)
                     {
                         return null;
                     }

                     stream.append_fragment(buffer);

                     // Completed replies and locate replies leave the cache
                     if(!header.more_fragments && ((stream.message_type() == 1) || 
                                                   (stream.message_type() == 4)))
                     {
                         // Only replies and locate replies leave the cache here; a completed
                         // Request or LocateRequest stays cached until request_complete removes it
                         // by association id.
                         synchronized(this.mutex())
                         {
                            this.m_instream_cache.remove(request_id);
                         }
                     }
                 }

                 break;

               // GIOP 1.2 fragments carry their request id, so it is read like any other message
               // type and resolved the same way.
               case 258:

                  int msg_request_id = GIOPHelper.read_request_id(buffer,
                                                                  header.big_endian,
                                                                  header.message_type,
                                                                  header.version);

                  Integer request_id = new Integer((message_associating) ? msg_request_id
                                                                         : initial_request_id);

                  GIOPInStream stream = null;

                  synchronized(this.mutex())
                  {
                     stream = (GIOPInStream)this.m_instream_cache.get(request_id);
                  }

                  // An unknown id is dropped without error, unlike the associating 1.1 case, which
                  // treats a missing stream as a protocol error.
                  if(stream == null)
                  {
                     // The possibility of receiving a "late fragment" cannot be ruled out.
                     return null;
                  }

                  stream.append_fragment(buffer);

                   // Completed replies and locate replies leave the cache
                   if(!header.more_fragments && ((stream.message_type() == 1) || 
                                                (stream.message_type() == 4)))
                   {
                      synchronized(this.mutex())
                      {
                          this.m_instream_cache.remove(request_id);
                      }
                  }

                  break;
            }
      }
      // Non-null only from the Request and LocateRequest cases.
      return giop_work_item;
   }

   /**
    * Called on a transport-level close; the state machine marks live streams and becomes
    * CLOSED_DISORDERLY.
    */
   public void closed(CloseState action)
   {
     // Pass action to finite state machine
     this.m_finite_state_machine.closed(action);
   }

   public void protocol_error()
   {
     this.m_finite_state_machine.protocol_error();
   }

   /**
    * Fails only the one stream cached under this id, with no change to the lifecycle state; an id
    * that is not cached is ignored.
    */
   public void transport_error(int request_id)
   {
       GIOPInStream stream = null;

      synchronized(mutex())
      {
            stream = (GIOPInStream)this.m_instream_cache.remove(new Integer(request_id));
      }

      if(stream != null)
      {
            stream.change_state((byte) 4);
      }
   }

   public void unbind()
   {
   }

   /**
    * Reaping is the same as asking for a close once the connection is idle.
    */
   public void reap()
   {
      this.close_when_inactive();
   }

   public void endpoint_state(EndpointState state)
   {
      this.m_finite_state_machine.endpoint_state(state);
   }

   public boolean operational()
   {
      return this.m_finite_state_machine.operational();
   }

   /**
    * Links this interceptor to its sister out interceptor and starts reading on the first call;
    * later calls return whether the state is still ACTIVE.
    */
   boolean register_with_out_interceptor(OutMessageInterceptor out_interceptor)
   {
       return this.m_finite_state_machine.register_with_out_interceptor(out_interceptor);
   }

   void spliced(GIOPInterceptorManager int_mgr)
   {
      this.m_finite_state_machine.spliced(int_mgr);
   }

   void close_when_inactive()
   {
      this.m_finite_state_machine.close_when_inactive();
   }

   boolean client_request_begin()
   {
      return this.m_finite_state_machine.client_request_begin();
   }

   /**
    * Returns the state machine's action code and counts the request unless the connection is
    * closing.
    */
   public int server_request_begin()
   {
       return this.m_finite_state_machine.server_request_begin();
   }

   /**
    * Delegated to the codeset negotiator built with this connection's role and source profile.
    */
   public org.omg.CORBA.CompletionStatus validate_session(
           Profile source_prof, EffectivePolicySet source_policies)
   {
      return this.m_codeset_negotiator.validate_session(source_prof, source_policies);
   }


   void cache_instream(Integer request_id, GIOPInStream stream)
   {
      this.m_finite_state_machine.cache_instream(request_id, stream);
   }

   /**
    * The state machine runs first, decrementing the count, dropping the cache entry and possibly
    * closing, before the stream itself is closed.
    */
   void request_complete(GIOPInStream stream)
   {
      this.m_finite_state_machine.request_complete(stream);

      // Close the input stream outside of any IN interceptor synchronization.
      if(stream != null)
      {
         stream.close(false);
      }
   }

   /**
    * Used to send an internal control message such as MessageError
    * or CloseConnection.
    */
   private void send_control_message(MsgType_1_1 message_type,
                                     int giop_version)
   {
      GIOPOutStream stream = null;

      // Each control message uses request id 0; the callers shown all pass
      // GIOPHelper.min_supported_version(), so the case chosen is that minimum version.
      switch(giop_version)
      {
          case 256 : // GIOP 1.0
              stream = new GIOP_1_0_OutStreamImpl(this.m_per_orb_state,
                                                  message_type,
                                                  0,
                                                  true,
                                                  this.m_transport_interceptor,
                                                  UTCUtility.INFINITE_TIME);
              break;

          case 257 : // GIOP 1.1
              stream = new GIOP_1_1_OutStreamImpl(this.m_per_orb_state,
                                                  message_type,
                                                  0,
                                                  true,
                                                  this.m_transport_interceptor,
                                                  this.m_codeset_negotiator,
                                                  UTCUtility.INFINITE_TIME);
              break;

          case 258 : // GIOP 1.2
              stream = new GIOP_1_2_OutStreamImpl(this.m_per_orb_state,
                                                  message_type,
                                                  0,
                                                  true,
                                                  true,
                                                  this.m_transport_interceptor,
                                                  this.m_codeset_negotiator,
                                                  UTCUtility.INFINITE_TIME);
              break;
      }

      // Logged as outbound, the counterpart of the inbound logging in recv_message.
      switch(message_type.value())
      {
         case 5: // CloseConnection

             this.m_per_orb_state.log_message(205,
                                              (short) 1,
                                              GIOPEventMessages.CLOSE_CONNECTION_MSG,
                                              GIOPEventMessages.message_direction(false));
             break;

          case 6: // MessageError

             this.m_per_orb_state.log_message(206,
                                              (short) 1,
                                              GIOPEventMessages.MESSAGE_ERROR_MSG,
                                              GIOPEventMessages.message_direction(false));
             break;
      }

      try
      {
         // Every control message is followed by a graceful close, so sending one also ends the
         // connection; only TRANSIENT is swallowed, and any other exception reaches the caller.
         stream.flush();
         this.m_transport_interceptor.close(CloseAction.GRACEFUL_CLOSE);
      }
      catch (org.omg.CORBA.TRANSIENT e)
      {
         // The connection may already be gone; nothing more to do for
         // a control message.
      }
   }

   // ___________________________________________________________________
   // FiniteStateMachine class

   interface InterceptorState
   {
       /**
        * Transitions: register moves UNLINKED to ACTIVE; close_when_inactive moves ACTIVE to
        * TO_CLOSE_WHEN_INACTIVE or CLOSE_ENQUEUED; request_complete moves TO_CLOSE_WHEN_INACTIVE
        * to CLOSE_ENQUEUED at zero requests; protocol_error moves ACTIVE or TO_CLOSE_WHEN_INACTIVE
        * to MSG_ERR_ENQUEUED; responsive_close and closed set their CLOSED states from any state.
        */
       public static final byte UNLINKED                   = 0;
       public static final byte ACTIVE                     = 1;
       public static final byte TO_CLOSE_WHEN_INACTIVE     = 2;
       public static final byte CLOSE_ENQUEUED             = 3;
       public static final byte MSG_ERR_ENQUEUED           = 4;
       public static final byte CLOSED_RESPONSIVE          = 5;
       public static final byte CLOSED_DISORDERLY          = 6;
   };

   /**
    * An inner, non-static class, so it reads and writes the outer transport, map and manager
    * fields and locks the same mutex().
    */
   private class FiniteStateMachine
   {
        private byte m_interceptor_state;

        /**
         * Starts as active; endpoint_state compares a new state against this stored one before
         * replacing it.
         */
        private EndpointState m_endpoint_state;

        /**
         * Null until the first successful registration, and read outside the lock by both close
         * paths.
         */
        private OutMessageInterceptor m_sisters_out_interceptor;

        /**
         * Incremented by client_request_begin and by every server_request_begin result except 1,
         * and decremented by request_complete.
         */
        private int m_active_request_count;

        FiniteStateMachine()
        {
            m_interceptor_state = InterceptorState.UNLINKED;
            m_endpoint_state = EndpointState.active;
        }

        boolean register_with_out_interceptor(OutMessageInterceptor out_interceptor)
        {
            boolean start_reading = false;
            boolean register_with_out_interceptor = false;
            // Note that active starts false, so a call made after the interceptor has left ACTIVE
            // returns false.
            boolean active = false;

            synchronized (mutex()) // do not hold mutex when register with out int
            {
                if(m_interceptor_state == InterceptorState.UNLINKED)
                {
                    m_interceptor_state = InterceptorState.ACTIVE;

                    register_with_out_interceptor = true;
                    m_sisters_out_interceptor = out_interceptor;

                    start_reading = true;
		    active = true;

		    // Register with out_interceptor below
                }
                else if(m_interceptor_state == InterceptorState.ACTIVE)
                {
                    active = true;
                }
            }

            // The out interceptor is registered, and START_READING issued after it, outside the
            // lock; so no message is read before the out interceptor knows this interceptor.
            if(register_with_out_interceptor)
            {
                // Now the interceptor can be seen by the out interceptor.
                m_sisters_out_interceptor.register_interceptor(GIOPInMessageInterceptorImpl.this);

                // Now inform the initialised transport interceptor
                if(start_reading)
                {
                    m_transport_interceptor.reader(ReaderAction.START_READING);
                }
            }

            return active;
        }

        void spliced(GIOPInterceptorManager int_mgr)
        {
            synchronized (mutex())
            {
                m_subsidiary_interceptor_manager = int_mgr;
            }
        }

        /**
         * Sets CLOSED_RESPONSIVE from any state, aborts the transport, then unregisters from both
         * managers outside the lock.
         */
        void responsive_close(MsgType_1_1 message_type)
        {
            GIOPInterceptorManager subsidiary_interceptor_manager;

            synchronized (mutex())
            {
                m_interceptor_state = InterceptorState.CLOSED_RESPONSIVE;

                // Take a reference to the subsidiary manager while the lock is held,
                // the unregistering is done outside of it.
                subsidiary_interceptor_manager = m_subsidiary_interceptor_manager;
            }

            m_transport_interceptor.close(CloseAction.ABORTIVE_CLOSE);

            m_interceptor_manager.unregister_interceptor(m_sisters_out_interceptor);

            if(subsidiary_interceptor_manager != null)
            {
                subsidiary_interceptor_manager.unregister_interceptor(m_sisters_out_interceptor);
            }

            // Cached streams stay in the map and only change state: 6 after a CloseConnection, 3
            // after a MessageError.
            synchronized (mutex())
            {
		// No point processing any more fragments
                change_cached_instreams_state(
                   ((message_type == MsgType_1_1.CloseConnection)
                  ? (byte) 6
                  : (byte) 3));
            }
       }

       /**
        * Streams are marked only if the connection was still live, so a close after a responsive
        * close or protocol error keeps the state those paths set; the state always ends as
        * CLOSED_DISORDERLY.
        */
       void closed(CloseState action)
       {
            GIOPInterceptorManager subsidiary_interceptor_manager;
            
            synchronized (mutex())
            {
                if((m_interceptor_state == InterceptorState.ACTIVE) || 
                   (m_interceptor_state == InterceptorState.TO_CLOSE_WHEN_INACTIVE))
                {
                    change_cached_instreams_state((byte) 7);
                }

                m_interceptor_state = InterceptorState.CLOSED_DISORDERLY;

                // Note subsidiary in_mgr until leaving sync block
                subsidiary_interceptor_manager = m_subsidiary_interceptor_manager;
            }

            m_interceptor_manager.unregister_interceptor(m_sisters_out_interceptor);

            if(subsidiary_interceptor_manager != null)
            {
                subsidiary_interceptor_manager.unregister_interceptor(m_sisters_out_interceptor);
            }
        }

        /**
         * Cached streams are marked in every state, but at most one MessageError is sent, because
         * the state leaves ACTIVE and TO_CLOSE_WHEN_INACTIVE on the first call; on a
         * connectionless transport the state still changes and nothing is sent.
         */
        void protocol_error()
        {
            boolean error_message = false;

            synchronized (mutex())
            {
                change_cached_instreams_state((byte) 5);

                if((m_interceptor_state == InterceptorState.ACTIVE) ||
                   (m_interceptor_state == InterceptorState.TO_CLOSE_WHEN_INACTIVE))
                {
                    if(m_transport_interceptor.connection_oriented())
                    {
                        error_message = true;
                    }

                    m_interceptor_state = InterceptorState.MSG_ERR_ENQUEUED;
                }
            }

            // The message is sent outside the lock because send_control_message flushes and closes
            // the transport.
            if(error_message)
            {
               send_control_message(MsgType_1_1.MessageError, GIOPHelper.min_supported_version());
            }
       }

       /**
        * Acts only when ACTIVE; with no active requests the client closes the transport and the
        * server sends CloseConnection on a connection-oriented transport, otherwise the close is
        * deferred to request_complete.
        */
       void close_when_inactive()
       {
            boolean closing = false;
            boolean clear_connection = false;

            synchronized(mutex())
            {
                if(m_interceptor_state == InterceptorState.ACTIVE)
                {
                    if(m_active_request_count == 0)
                    {
                        if(m_originator)
                        {
                            closing = true;
                        }
                        else if(m_transport_interceptor.connection_oriented())
                        {
                            clear_connection = true;
                        }

                        m_interceptor_state = InterceptorState.CLOSE_ENQUEUED;
                    }
                    else
                    {
                        m_interceptor_state = InterceptorState.TO_CLOSE_WHEN_INACTIVE;
                    }
                }
           }

           if(closing)
           {
                  m_transport_interceptor.close(CloseAction.GRACEFUL_CLOSE);
           }
           else if(clear_connection)
           {
                send_control_message(MsgType_1_1.CloseConnection, GIOPHelper.min_supported_version());
           }
       }

       /**
        * Counts a client request only while ACTIVE and returns false without counting in every
        * other state; the idle notice is made after the lock is released.
        */
       boolean client_request_begin()
       {
            boolean active = false;

            synchronized(mutex())
            {
                if(m_interceptor_state == InterceptorState.ACTIVE)
                {
                    m_active_request_count++;
                    active = true;
                }
            }

            if(active)
            {
               m_transport_interceptor.idle((byte) 16);
            }

            return active;
       }

       /**
        * Maps the states to codes: any closing or closed state gives 1 without counting; otherwise
        * holding or discarding gives 2, inactive gives 3 and any other endpoint state gives 0,
        * each counted; for example an active endpoint while TO_CLOSE_WHEN_INACTIVE gives 1.
        */
       int server_request_begin()
       {
           // Based on an input message giving rise to a new request,
           // choose what should be done with the request

           int action = 0;

           boolean active = false;

            synchronized(mutex())
            {
                if((m_interceptor_state == InterceptorState.TO_CLOSE_WHEN_INACTIVE) ||
                   (m_interceptor_state == InterceptorState.CLOSE_ENQUEUED) ||
                   (m_interceptor_state == InterceptorState.MSG_ERR_ENQUEUED) ||
                   (m_interceptor_state == InterceptorState.CLOSED_RESPONSIVE) ||
                   (m_interceptor_state == InterceptorState.CLOSED_DISORDERLY))
                {
                    // Connection is closing, so no new requests are counted
                    action = 1;
                }
                else if(m_endpoint_state == EndpointState.holding)
                {
                    action = 2;
                    active = true;
                }
                else if(m_endpoint_state == EndpointState.discarding)
                {
                    action = 2;
                    active = true;
                }
                else if(m_endpoint_state == EndpointState.inactive)
                {
                    action = 3;
                    active = true;
                }
                else
                {
                    action = 0;
                    active = true;
                }

                if(active)
                {
                    m_active_request_count++;
                }
            }

            if(active)
            {
               m_transport_interceptor.idle((byte) 32);
            }

            return action;
       }

       /**
        * At zero active requests this finishes a deferred close and also carries out a
        * stop-reading that endpoint_state held back while requests were active.
        */
       void request_complete(GIOPInStream stream)
       {
            boolean idle = false;
            boolean closing = false;
            boolean clear_connection = false;

            synchronized(mutex())
            {
                m_active_request_count--;

                if(stream != null)
                {
                    // The removal succeeds only if the stream's association_id equals the key it
                    // was cached under.
                    m_instream_cache.remove(new Integer(stream.association_id()));
                }

                if(m_active_request_count == 0)
                {
                    idle = true;

                    if(m_interceptor_state == InterceptorState.TO_CLOSE_WHEN_INACTIVE)
                    {
                       if(m_originator)
                       {
                            closing = true;
                       }
                       else if(m_transport_interceptor.connection_oriented())
                       {
                           clear_connection = true;
                       }
                       m_interceptor_state = InterceptorState.CLOSE_ENQUEUED;
                    }

                    // endpoint_state stops reading for new value 0 only when no request is active;
                    // while the endpoint is holding, reading stops here when the last request
                    // finishes.
                    if(m_endpoint_state == EndpointState.holding)
                    {
                        m_transport_interceptor.reader(ReaderAction.STOP_READING);
                    }
                }
            }

            if(idle)
            {
               // The idle notice is sent outside the lock, and its code depends on the side: 2 for
               // the client, 4 for the server.
               m_transport_interceptor.idle(m_originator ? (byte) 2 : (byte) 4);
            }

            if(closing)
            {
               m_transport_interceptor.close(CloseAction.GRACEFUL_CLOSE);
            }
            else if(clear_connection)
            {
               send_control_message(MsgType_1_1.CloseConnection, GIOPHelper.min_supported_version());
            }
       }

       /**
        * New values 1, 2 and 3 restart reading only when the stored state is holding, and value 0
        * stops reading only when no request is active; all of this runs under the lock.
        */
       void endpoint_state(EndpointState endpoint_state)
       {
            synchronized(mutex())
            {
                // Action the new state
                switch(endpoint_state.value())
                {
                    case 1:

                       if(m_endpoint_state == EndpointState.holding)
                       {
                            m_transport_interceptor.reader(ReaderAction.START_READING); // recover read activity from holding
                       }
                       break;
                    
                    case 0:

                       if(m_active_request_count == 0)
                       {
                          m_transport_interceptor.reader(ReaderAction.STOP_READING);
                       }
                       break;

                    case 2:

                       if(m_endpoint_state == EndpointState.holding)
                       {
                           m_transport_interceptor.reader(ReaderAction.START_READING);
                       }
                       break;

                    case 3:

                       if(m_endpoint_state == EndpointState.holding)
                       {
                            m_transport_interceptor.reader(ReaderAction.START_READING);
                       }
                       break;
               }

               // Stored last, so each case above compares against the previous state; for example,
               // holding followed by new value 1 restarts reading once.
               m_endpoint_state = endpoint_state;
           }
       }

       /**
        * While UNLINKED no case matches, so the stream is neither cached nor marked.
        */
       void cache_instream(Integer request_id, GIOPInStream stream)
       {
           synchronized(mutex())
           {
               switch(m_interceptor_state)
               {
                   case InterceptorState.ACTIVE:
                   case InterceptorState.TO_CLOSE_WHEN_INACTIVE:
                   {
                       m_instream_cache.put(request_id, stream);
                       break;
                   }
                   case InterceptorState.CLOSE_ENQUEUED:
                   {
                       stream.change_state((byte) 8);
                       break;
                   }
                   case InterceptorState.MSG_ERR_ENQUEUED:
                   {
                       stream.change_state((byte) 5);
                       break;
                   }
                   case InterceptorState.CLOSED_RESPONSIVE:
                   {
                       stream.change_state((byte) 6);
                       break;
                   }
                   case InterceptorState.CLOSED_DISORDERLY:
                   {
                       stream.change_state((byte) 7);
                       break;
                   }
               }
           }
       }

       /**
        * Only ACTIVE counts as operational; TO_CLOSE_WHEN_INACTIVE already returns false.
        */
       boolean operational()
       {
           boolean ret_val = false;

           synchronized(mutex())
           {
               ret_val = (m_interceptor_state == InterceptorState.ACTIVE);
           }

           return ret_val;
       }

       /**
        * The caller must hold mutex(), as each of the three callers does; entries stay in the map
        * and only their state changes.
        */
       private void change_cached_instreams_state(byte new_state)
       {
           java.util.Set entry_set = m_instream_cache.entrySet();
           java.util.Iterator itr = entry_set.iterator();

           while(itr.hasNext())
           {
               Map.Entry entry = (Map.Entry)itr.next();
               GIOPInStream stream = (GIOPInStream)entry.getValue();

               stream.change_state(new_state);
           }
       }
   }
}
