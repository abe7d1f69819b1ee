package com.gallerel.corba.plain_text_key;

import com.gallerel.corba.IT_Binding.ObjectKeySet;

import org.omg.CORBA.LocalObject;

class PlainTextObjectKeySet extends LocalObject
                            implements ObjectKeySet
{
    public
    PlainTextObjectKeySet(
        ForwarderImpl forwarder
    )
    {
        m_forwarder = forwarder;
    }

    //
    // Query to see if this is a object key that we recognise
    //
    public boolean
    key_in_set(
        byte[] target
    )
    {
        // A key belongs to the set exactly when the forwarder holds an IOR for it.
        return (m_forwarder.get_ior_for_key(target) != null);
    }

    private ForwarderImpl m_forwarder;
}
