/*
 * Holds one set of security credentials: a credentials type, an authentication state, a mechanism
 * string and a list of security attributes. The public constructor fixes type and state,
 * set_cred_attributes replaces the attribute list, and get_attributes reads it back either whole
 * or filtered by attribute type. destroy resets all four fields. destroy, get_attributes and
 * set_cred_attributes work on the attribute list while holding the instance lock. equals compares
 * type, state and the full attribute arrays, while hashCode covers only type and state. Most other
 * level-2 operations throw NO_IMPLEMENT.
 */
package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.security.AttributeTypeUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.Security.AttributeType;
import org.omg.Security.SecAttribute;

/**
 * Implementation of an org.omg.SecurityLevel2.Credentials object.
 *
  */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CredentialsImpl
    extends org.omg.CORBA.LocalObject
    implements org.omg.SecurityLevel2.Credentials
{

    // Two credentials are equal when their types are the same object, their authentication states
    // have the same value, and their full attribute arrays match by SecAttributeUtility. The empty
    // AttributeType array passed to the other object asks it for all of its attributes, as this
    // class's own get_attributes does for an empty filter.
    public boolean equals(Object other) {
        org.omg.SecurityLevel2.CredentialsOperations other_creds =
            (org.omg.SecurityLevel2.Credentials)other;

        boolean flag = false;
        if (
            m_credentials_type ==
                other_creds.credentials_type()
            &&
            m_authentication_state.value() ==
                other_creds.authentication_state().value()
            ) {
            // The list is copied into an array because the comparison utility takes two arrays.
            SecAttribute[] attrs = new SecAttribute[m_attributes.size()];
            m_attributes.toArray(attrs);
            flag = com.gallerel.corba.security.SecAttributeUtility.secAttributesArraysEqual(
                attrs,
                other_creds.get_attributes(new AttributeType[]{})
            );
        }
        return flag;
    }

    // Combines type and authentication state through a List hash, so the result follows
    // ArrayList's ordered hashing of the two values. Only values that equals compares exactly are
    // included, which keeps equal objects hashing alike.
    public int hashCode() {

        int hash = 0;
        ArrayList list = new ArrayList();
        list.add(new Integer(m_credentials_type.value()));
        list.add(new Integer(m_authentication_state.value()));

        hash = list.hashCode();
        return hash;
    }

    public org.omg.SecurityLevel2.Credentials copy() {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented");
    }

    // Under the instance lock, the credentials are put into an expired, attribute-free state, and
    // the attribute list is replaced with a new empty one.
    public void destroy() {
        synchronized(this) {
            m_credentials_type = null;
            m_mechanism = "";
            m_authentication_state =
                org.omg.Security.AuthenticationStatus.SecAuthExpired;
            m_attributes = new ArrayList(0);
        }
    }

    public org.omg.Security.InvocationCredentialsType credentials_type() {
        return m_credentials_type;
    }

    public org.omg.Security.AuthenticationStatus authentication_state() {
        return m_authentication_state;
    }

    public String mechanism() {
        return m_mechanism;
    }

    public short accepting_options_supported() {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented yet");
    }

    public void accepting_options_supported(short options) {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented yet");
    }

    public short accepting_options_required() {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented yet");
    }

    public void accepting_options_required(short options) {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented yet");
    }

    public short invocation_options_supported() {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented yet");
    }

    public void invocation_options_supported(short options) {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented yet");
    }

    public short invocation_options_required() {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented yet");
    }

    public void invocation_options_required(short options) {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented yet");
    }

    public boolean get_security_feature(
        org.omg.Security.CommunicationDirection com_dir,
        org.omg.Security.SecurityFeature feature
    ) {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented yet");
    }

    public boolean set_attributes(
        org.omg.Security.SecAttribute[] attrs,
        org.omg.Security.AttributeListHolder results
    ) {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented yet");
    }

    // Each call returns a new array. A null or empty filter returns every stored attribute.
    // Otherwise a stored attribute is included when its type matches any requested type, in stored
    // order. Example: stored [A(t1), B(t2), C(t1)] with filter [t1, t1] gives [A, C].
    public org.omg.Security.SecAttribute[] get_attributes(
        org.omg.Security.AttributeType[] attrs
    ) {
        org.omg.Security.SecAttribute[] seq_out = null;
        synchronized(this) {
            if (attrs == null || attrs.length == 0) {
                seq_out = new org.omg.Security.SecAttribute[m_attributes.size()];
                m_attributes.toArray(seq_out);
            } else {
                // The filter length is only a starting capacity; the result may hold more or fewer
                // attributes.
                ArrayList matching_attr_list = new ArrayList(attrs.length);
                SecAttribute attr = null;
                Iterator itr = m_attributes.iterator();
                while(itr.hasNext()) {
                    attr = (SecAttribute)itr.next();
                    for (int i = 0; i < attrs.length; i++) {
                        if (
                            AttributeTypeUtility.attributeTypesEqual(
                                attr.attribute_type,
                                attrs[i]
                            )
                            && attr != null
                        ) {
                            matching_attr_list.add(attr);
                            // Leaving the inner loop after the first match keeps an attribute from
                            // being added once per matching filter entry.
                            break;
                        }
                    }
                }

                seq_out =
                    new org.omg.Security.SecAttribute[matching_attr_list.size()];
                matching_attr_list.toArray(seq_out);
            }
        }
        return seq_out;
    }

    public boolean is_valid(org.omg.TimeBase.UtcTHolder expiry_date_holder) {
        // Not implemented yet
        throw new NO_IMPLEMENT("Not implemented yet");
    }

    public boolean refresh(org.omg.CORBA.Any data) {
        throw new NO_IMPLEMENT("Not implemented");
    }

    /**
     * Used internally to set the attributes on this object
     */
    protected boolean set_cred_attributes(SecAttribute[] seq_in) {
        // The whole list is replaced rather than merged, and null entries are dropped, so [a,
        // null, b] stores [a, b]. A null or empty input leaves no attributes. The result is always
        // true.
        synchronized(this) {
            if (seq_in == null || seq_in.length == 0) {
                m_attributes = new ArrayList(0);
            } else {
                m_attributes = new ArrayList(seq_in.length);
                for (int i = 0; i < seq_in.length; i++) {
                    if (seq_in[i] != null) {
                        m_attributes.add(seq_in[i]);
                    }
                }
            }
        }
        return true;
    }

    // The mechanism is set to the fixed string shown, and the attribute list starts empty until
    // set_cred_attributes supplies attributes.
    public CredentialsImpl(
        org.omg.Security.InvocationCredentialsType credentials_type,
        org.omg.Security.AuthenticationStatus authentication_state
    )
    {
        m_credentials_type = credentials_type;
        m_authentication_state = authentication_state;
        m_mechanism = "20";
        m_attributes = new ArrayList(0);
    }

    // Leaves every field null, so a subclass must assign them before equals, hashCode or
    // get_attributes are called.
    protected CredentialsImpl()
    {
    }

    private org.omg.Security.InvocationCredentialsType m_credentials_type;
    private List m_attributes;
    private String m_mechanism;
    private org.omg.Security.AuthenticationStatus m_authentication_state;
}
