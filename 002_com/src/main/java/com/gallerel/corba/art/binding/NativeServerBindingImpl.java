/*
 * Server binding that keeps the byte-array object key it was created with, so that removing the
 * binding can ask its bindery to drop the native entry stored under that same key.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ServerBindingCallback;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

class NativeServerBindingImpl extends ServerBindingImpl
{
    private byte[]           m_key;
    
    //
    // Public interface:
    //

    // Override toString to identify this object for debugging output:
    public String toString()
    {
        return "NativeServerBindingImpl";
    }
    
    NativeServerBindingImpl(
        ServerBindery             bindery,
        byte[]                    key,
        EffectivePolicySet        policies,
        ServerRequestInterceptor  interceptor,
        ServerBindingCallback     callback
    )
    {
        super(bindery, policies, interceptor, callback);
        m_key = key;
    }

    /**
     * Returns the stored array itself rather than a copy, so callers must not change its contents.
     */
    final byte[]  key()
    {
        return m_key;
    }

    void remove_binding()
    {
        m_server_bindery.remove_native_server_binding(m_key);
    }    

}
