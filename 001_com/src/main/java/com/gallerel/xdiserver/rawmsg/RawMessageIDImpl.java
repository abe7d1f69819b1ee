package com.gallerel.xdiserver.rawmsg;

import com.gallerel.datasource.DataSourceException;
import com.gallerel.services.rawmsg.RawMessageID;
import com.gallerel.system.UID;

/**
 *  This class provides a XDI service provider implementation of the
 *  com.gallerel.services.rawmsg.RawMessageID interface.
 *
 * @see com.gallerel.services.rawmsg.RawMessageID
 */
public class RawMessageIDImpl extends UID implements RawMessageID
{
    /**
     * Construct a RawMessageID implementation
     * @param dsID Datasource ID
     */
    public RawMessageIDImpl(long dsID) 
    {
        // The datasource ID is stored as the UID's identifier, so getInternalID returns it
        // unchanged.
        _identifier = dsID;
    }
    /** 
     * get the UID
     */
    public long getInternalID() throws DataSourceException 
    {
        return _identifier;
    }
    /**
     * clone the ID
     */
    public Object clone() 
    {
        // The copy is a new instance built from the identifier alone, so it shares no other state
        // with this one.
        return new RawMessageIDImpl(_identifier);
    }
}
