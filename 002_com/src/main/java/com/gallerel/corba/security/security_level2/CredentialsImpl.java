/*
 * Credentials value holding an invocation credentials type, an authentication status, a mechanism
 * string and a list of SecAttribute objects. The public constructor fixes the mechanism and starts
 * with no attributes; subclasses fill the list through set_cred_attributes. get_attributes filters
 * that list by attribute type under the object's lock, and equals compares type, status and the
 * full attribute arrays. destroy resets every field so the object reports an expired status, no
 * attributes and a null type. copy, the option accessors, get_security_feature, set_attributes,
 * is_valid and refresh throw NO_IMPLEMENT.
 */
package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.security.SecAttributeUtility;

public class CredentialsImpl extends org.omg.CORBA.LocalObject
    implements org.omg.SecurityLevel2.Credentials
{
    public CredentialsImpl (org.omg.Security.InvocationCredentialsType credentials_type,
			    org.omg.Security.AuthenticationStatus auth_status)
    {
        m_credentials_type = credentials_type;
        m_authentication_state = auth_status;
        // The mechanism is this fixed string whatever the arguments; destroy later replaces it
        // with an empty string.
        m_mechanism = "20";
        m_attributes = new java.util.ArrayList(0);
    }

    /**
     * Leaves every field null; set_cred_attributes is the only shown way a subclass can fill one
     * of them, the attribute list.
     */
    protected CredentialsImpl ()
    {
    }

    public boolean equals (Object obj)
    {
	org.omg.SecurityLevel2.Credentials credentials =
	    (org.omg.SecurityLevel2.Credentials)obj;
	// The type is compared by reference and the status by its int value(). The other object's
	// attributes are fetched only when both already match.
	boolean equal = false;

	// values which dictate equality:
	//
	// - credential type
	// - authentication state
	// - attribute list
	//
	if (m_credentials_type == credentials.credentials_type() &&
	    m_authentication_state.value() == credentials.authentication_state().value())
	{
	    // Snapshot of this object's attributes. The other side's full list comes from passing an
	    // empty AttributeType array, which get_attributes treats as a request for all attributes.
	    org.omg.Security.SecAttribute[] attrs =
		new org.omg.Security.SecAttribute[m_attributes.size()];
	    m_attributes.toArray(attrs);

	    equal = SecAttributeUtility.secAttributesArraysEqual (attrs,
								  credentials.get_attributes(new org.omg.Security.AttributeType[0]));
	}

	return equal;
    }

    /**
     * Hashes the type and authentication state, which equals compares exactly, so equal objects
     * hash alike.
     */
    public int hashCode ()
    {
	int result = 0;

	// arguments to hashCode will be:
	//
	// - credential type
	// - authentication state
	//
	java.util.ArrayList arguments = new java.util.ArrayList ();
	// List.hashCode combines the two Integers as 31*(31+type)+status; for example, type value 0
	// and status value 1 give 31*31+1 = 962. Attributes are left out, so objects that differ only
	// in attributes hash alike.
	Integer credentials_type = new Integer (m_credentials_type.value());
	arguments.add(credentials_type);

	Integer authentication_state = new Integer (m_authentication_state.value());
	arguments.add(authentication_state);

	result = arguments.hashCode();

	return result;
    }

    ///////////////////////////////////////////////////////////////
    // Implementation of API ..
    ///////////////////////////////////////////////////////////////

    public org.omg.SecurityLevel2.Credentials copy ()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented");
    }

    public void destroy ()
    {
	// Takes the same monitor as get_attributes and set_cred_attributes, so those calls see either
	// the old state or the fully reset one.
	synchronized (this)
	{
            m_credentials_type = null;
            m_mechanism = "";
            m_authentication_state = org.omg.Security.AuthenticationStatus.SecAuthExpired;
            m_attributes = new java.util.ArrayList(0);
        }
    }

    public org.omg.Security.InvocationCredentialsType credentials_type ()
    {
        return m_credentials_type;
    }

    public org.omg.Security.AuthenticationStatus authentication_state ()
    {
        return m_authentication_state;
    }

    public String mechanism ()
    {
        return m_mechanism;
    }

    /**
     * These option accessors, and the other unimplemented operations below, throw NO_IMPLEMENT on
     * every call.
     */
    public short accepting_options_supported ()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }

    public void accepting_options_supported (short val)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }

    public short accepting_options_required ()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }

    public void accepting_options_required (short val)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }

    public short invocation_options_supported ()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }

    public void invocation_options_supported (short val)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }

    public short invocation_options_required ()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }

    public void invocation_options_required (short val)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }


    public boolean get_security_feature (
        org.omg.Security.CommunicationDirection comm_dir,
        org.omg.Security.SecurityFeature feature)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }

    public boolean set_attributes (
        org.omg.Security.SecAttribute requested_attributes[],
        org.omg.Security.AttributeListHolder actual_attributes)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }

    /**
     * Null or empty input returns every stored attribute; otherwise only those whose type matches
     * one of the requested types. The result is always a new array, never null, and its order
     * follows the stored order rather than the request order.
     */
    public org.omg.Security.SecAttribute[] get_attributes (
            org.omg.Security.AttributeType attributes[])
    {
        org.omg.Security.SecAttribute[] attrs = null;

        synchronized (this)
        {
            if (attributes == null || attributes.length == 0)
            {
                attrs = new org.omg.Security.SecAttribute[m_attributes.size()];
                m_attributes.toArray(attrs);
            }
            else
            {
                java.util.ArrayList attr_list =
                    new java.util.ArrayList(attributes.length);
                org.omg.Security.SecAttribute current_attr = null;
                for (java.util.Iterator iter = m_attributes.iterator();
                     iter.hasNext();
                     /* void */ )
                {
                    current_attr = (org.omg.Security.SecAttribute)iter.next();
                    // Example: stored [A(t1), B(t2), C(t1)] and request [t1, t1] yield [A, C]. B
                    // matches nothing, and the break below keeps A and C from being added twice.
                    for (int i = 0; i < attributes.length; i++)
                    {
                        if (com.gallerel.corba.security.AttributeTypeUtility
                            .attributeTypesEqual(current_attr.attribute_type,
                                        attributes[i])
                            &&
                            current_attr != null)
                        {
                            attr_list.add(current_attr);
                            break;
                        }
                    }
                }

                // Zero matches give a zero-length array.
                attrs = new org.omg.Security.SecAttribute[attr_list.size()];
                attr_list.toArray(attrs);
            }
        }

        return attrs;
    }

    public boolean is_valid (org.omg.TimeBase.UtcTHolder valid_until)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }

    public boolean refresh (org.omg.CORBA.Any refresh_data)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented");
    }

    // Extension for adding security attributes; null entries are skipped
    protected boolean set_cred_attributes (org.omg.Security.SecAttribute[] attributes)
    {
        synchronized (this)
        {
            // Replaces the whole list rather than appending, so earlier attributes are discarded.
            // For example, input [a, null, b] leaves a list of two.
            if ((attributes != null) && (attributes.length != 0))
            {
                m_attributes = new java.util.ArrayList(attributes.length);
                int i = 0;
                while (i < attributes.length)
                {
                    if (attributes[i] != null)
                    {
                        m_attributes.add(attributes[i]);
                    }
                    i++;
                }
            }
            else
            {
                // Null or empty input clears the attributes.
                m_attributes = new java.util.ArrayList(0);
            }
        }

        // Returns true on every path.
        return true;
    }

    private org.omg.Security.InvocationCredentialsType m_credentials_type;
    private org.omg.Security.AuthenticationStatus m_authentication_state;
    private String m_mechanism;
    /**
     * Holds only non-null SecAttribute objects, and is reassigned rather than mutated by
     * set_cred_attributes and destroy.
     */
    private java.util.List m_attributes;
}
