package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL struct "EventInfo".
 * 
 **/

public final class EventInfo
    implements org.omg.CORBA.portable.IDLEntity
{
    
    
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/EventInfo/queued_events:1.0
    //
    public int queued_events;
    
            
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/EventInfo/events_in_memory:1.0
    //
    public int events_in_memory;
    
            
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/EventInfo/evicting:1.0
    //
    public boolean evicting;
    
            
            
    /**
     * Constructor with no args for EventInfo
     * 
     **/
    public EventInfo()
    {
    }
        
    /**
     * Constructor with all args for EventInfo
     * 
     **/
    public EventInfo(
        int queued_events,
        int events_in_memory,
        boolean evicting
    ){
        // Plain field assignments; no range checks are made on the counts.
        this.queued_events = queued_events;
        this.events_in_memory = events_in_memory;
        this.evicting = evicting;
    }

}
