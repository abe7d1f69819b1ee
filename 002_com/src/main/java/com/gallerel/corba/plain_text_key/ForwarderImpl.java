/*
 * Maps plain-text object keys to IORs. add_plain_text_key stores the IOR that the binding manager
 * gives for a target object under the key's bytes, and get_ior_for_key returns that IOR or null.
 * Both are synchronized on the instance, so additions and lookups don't interleave on the map.
 */
package com.gallerel.corba.plain_text_key;

import com.gallerel.common.collections.ByteArrayKey;
import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_PlainTextKey.Forwarder;

import java.util.HashMap;

import org.omg.CORBA.LocalObject;

class ForwarderImpl extends LocalObject
                    implements Forwarder
{
    public ForwarderImpl(
        BindingManager bindingManager
    )
    {
        m_bindingManager  = bindingManager;
    }

    public synchronized void
    add_plain_text_key(
        String plain_text_key,
        org.omg.CORBA.Object  forward_object
    )
    {
        // getBytes() uses the platform default charset, so lookups must present bytes in that
        // encoding. Adding an existing key replaces its IOR.
        m_keys.put(new ByteArrayKey(plain_text_key.getBytes()),
            m_bindingManager.get_ior(forward_object));
    }

    //
    // Return the associated IOR.
    //
    public synchronized IOR
    get_ior_for_key(
        byte key[]
    )
    {
        return (IOR)m_keys.get(new ByteArrayKey(key));
    }

    private BindingManager m_bindingManager;
    private HashMap m_keys = new HashMap();
}
