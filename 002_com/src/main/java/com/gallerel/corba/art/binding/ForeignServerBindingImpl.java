/*
 * A server binding created for a set of object keys, on top of ServerBindingImpl's bindery,
 * policies, interceptor and callback. On removal it asks the bindery to drop it as a foreign
 * binding, passing itself so the bindery can identify the entry.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ObjectKeySet;
import com.gallerel.corba.IT_Binding.ServerBindingCallback;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

class ForeignServerBindingImpl
    extends ServerBindingImpl
{
    private ObjectKeySet m_key_set;

    ForeignServerBindingImpl( ServerBindery bindery,
                              ObjectKeySet key_set,
                              EffectivePolicySet effective_policies,
                              ServerRequestInterceptor interceptor,
                              ServerBindingCallback callback )
    {
        super( bindery, effective_policies, interceptor, callback );
        m_key_set = key_set;
    }

    public String toString()
    {
        return "ForeignServerBindingImpl";
    }

    //
    // The object keys this binding was created for.
    //
    final ObjectKeySet key_set()
    {
        return m_key_set;
    }

    void remove_binding()
    {
        // m_server_bindery is inherited from ServerBindingImpl; the binding passes itself so the
        // bindery can locate the entry.
        m_server_bindery.remove_foreign_server_binding( this );
    }
}
