/*
 * A plain holder pairing an array of object ids with one servant; its fields are public and read
 * or set directly.
 */
package com.gallerel.corba.poa;

import org.omg.PortableServer.Servant;

// index class
//
public class ActiveObjectMapEntry
    {
    public ActiveObjectMapEntry()
        {
        }
    
    public ActiveObjectMapEntry(byte[][] id_array, Servant servant)
        {
        m_id_array = id_array;
        m_servant = servant;
        }
    
    public ActiveObjectMapEntry(ActiveObjectMapEntry b)
        {
        // The copy shares the other entry's byte[][] object, so changing an id array through
        // either entry shows through the other.
        m_id_array = b.m_id_array;   // shallow copy ok
        m_servant  = b.m_servant;
        }
    
    public String toString()
        {
        return "ActiveObjectMapEntry";
        }
    
    // members
    //
    public byte[][]                     m_id_array;
    public Servant                      m_servant;
    }
