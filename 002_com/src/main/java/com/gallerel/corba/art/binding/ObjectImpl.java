/*
 * Portable CORBA object whose client policy operations and type-id lookup are all passed to its
 * delegate cast to IORProxy, with this object given as the target wherever the proxy method takes
 * one.
 */
package com.gallerel.corba.art.binding;

import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.portable.Delegate;

public class ObjectImpl extends org.omg.CORBA_2_3.portable.ObjectImpl
    implements com.gallerel.corba.IT_CORBA.IT_Object
{
    //
    // Constructor:
    //
    
    public ObjectImpl(Delegate delegate)
    {
        // Each forwarding method below casts this delegate to IORProxy, so a delegate of any other
        // type makes those calls throw ClassCastException.
        _set_delegate(delegate);
    }

    //
    // Override toString to identify this object for debugging output:
    //
    
    public String toString() 
    {
        return new StringBuffer().append("ObjectImpl[")
            .append("delegate=").append(_get_delegate())
            .append("]")
            .toString();
    }

    //
    // Interface inherited from org.omg.CORBA_2_3.portable.ObjectImpl:
    //
    
    public String[]	_ids()
    {
	// Every instance returns the same static array, which holds only the base CORBA Object
	// repository id.
	return m_id;
    }
    
    public Policy _get_client_policy(int type)
    {
	return ((IORProxy)_get_delegate()).get_client_policy(this, type);
    }
    
    public Policy[] _get_policy_overrides(int[] types)
    {
	return ((IORProxy)_get_delegate()).get_policy_overrides(this, types);
    }
    
    public org.omg.CORBA.Object set_policy_overrides(
	Policy[] policies, SetOverrideType override_type)
    {
	return ((IORProxy)_get_delegate()).set_policy_overrides(
		this, policies, override_type);
    }
    
    public boolean _validate_connection(org.omg.CORBA.PolicyListHolder policies)
    {
	return ((IORProxy)_get_delegate()).validate_connection(
		this, policies);
    }
    
    public String _it_get_type_id()
    {
	return ((IORProxy)_get_delegate()).get_type_id();
    }

    //
    // Private data:
    //

    //
    // Type ID array
    //
    private final static String[] m_id = { "IDL:omg.org/CORBA/Object:1.0" } ;
}
