/*
 * Implements the server-side factory for the GIOP_SNOOP message interceptor. create_interceptor
 * asks the per-ORB state's maps to bind a new outgoing message interceptor under the given parent.
 * When that binding reports true, the factory records the parent's last transport interceptor
 * against the new interceptor in a Hashtable. connection_closed later removes every record that
 * points at the transport being closed, so the table only holds interceptors whose transport is
 * still open.
 */
package com.gallerel.corba.giop_snoop;

/**
 * Declared as a CORBA LocalObject, so it is used in-process only; both methods share the one table
 * built in the constructor.
 */
class GIOPSnoopServerFactory
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_GIOP_Binding.ServerInMessageInterceptorFactory
  {

//------------------------------------------------------------------------------
//                              PRIVATE FIELDS
//------------------------------------------------------------------------------

    //   Interceptor name .
    //
    private static final String                   GIOP_SNOOP_INTERCEPTOR_NAME = "GIOP_SNOOP";

    //   Per ORB state .
    //
    private GIOPSnoopPerORBState                  m_orb_state;

    //   Mapping from bound message interceptors to their transport
    //   interceptors .
    //
    private java.util.Hashtable                   m_out_interceptor_map;


//------------------------------------------------------------------------------
//                             CONSTRUCTOR
//------------------------------------------------------------------------------

    GIOPSnoopServerFactory (GIOPSnoopPerORBState orb_state)
      {
        //   Save per ORB state .
        //
        m_orb_state = orb_state;

        //   Initialize table .
        //
        m_out_interceptor_map = new java.util.Hashtable();
      }


//------------------------------------------------------------------------------
//                             PUBLIC METHODS
//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
//\f-- 

    public String name
        ()
      {
        // The same constant name is returned on every call, whatever the factory's state.
        return GIOP_SNOOP_INTERCEPTOR_NAME;
      }


//------------------------------------------------------------------------------
//\f-- 

    public com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor create_interceptor
        (com.gallerel.corba.IT_Policy.EffectivePolicySet               policies,
         com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor      parent,
         com.gallerel.corba.IT_WorkQueue.WorkQueue                     work_queue)
      {
        // The holder is an out-parameter filled by interceptor_binding; its value is returned
        // whether or not the binding reports true, and stays null if the binding never sets it.
        com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptorHolder message_holder =
            new com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptorHolder();

        //   Attempt to bind it to a message interceptor first .
        //
        boolean reverse = m_orb_state.maps().interceptor_binding(parent, message_holder);

        //   If bound, remember the transport interceptor for the new
        //   message interceptor .
        //
        if (reverse)
          {
             // The parent's last transport interceptor becomes the map value, so connection_closed
             // can later find this entry by transport; putting the same message interceptor again
             // replaces its entry.
             com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor lower = parent.last_interceptor();
             m_out_interceptor_map.put(message_holder.value, lower);
          }

        //   Return allocated interceptor .
        //
        return message_holder.value;
      }


//------------------------------------------------------------------------------
//\f--

    public void connection_closed
        (com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor transport)
      {
        //   Check for a non empty hash table and a non null transport .
        //
        if ( !m_out_interceptor_map.isEmpty() && (transport != null) )
          {
            // Iterator.remove drops entries during the walk, and the full scan removes every entry
            // sharing this transport.
            java.util.Iterator iterator = m_out_interceptor_map.entrySet().iterator();

            while ( iterator.hasNext() )
              {
                // Matches by identity (==), not equals: with entries A→T and B→T, closing T
                // removes both, while an entry for another transport stays.
                if ( ((java.util.Map.Entry)iterator.next()).getValue() == transport )
                  {
                    //   Drop this entry .
                    //
                    iterator.remove();
                  }
              }    
          }
      }        


  }
