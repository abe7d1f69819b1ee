package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL exception "ChannelAlreadyExists".
 * 
 **/

public final class ChannelAlreadyExists
    extends org.omg.CORBA.UserException
{
    
    
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/ChannelAlreadyExists:1.0
    //
    public String name;
    
    
    /**
     * Constructor with no args for ChannelAlreadyExists
     * 
     **/
    public ChannelAlreadyExists()
    {
        // Leaves name null; the helper's read fills it in after construction.
        super(com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExistsHelper.id());
    }
    
            
    /**
     * Constructor with only required fields for ChannelAlreadyExists
     * 
     **/
    public ChannelAlreadyExists(String name)
    {
        // The exception message is only the repository id; name carries the payload.
        super(com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExistsHelper.id());
        this.name = name;
    }

    public ChannelAlreadyExists(
        String _reason,
        String name
    ){
        // Appends the reason to the repository id with one space, so getMessage() reads as the id,
        // then the reason.
        super(com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExistsHelper.id() + " " + _reason);
        this.name = name;
    }

}
