/*
 * Holds one name and value pair as a CORBA struct; JPropertyHelper marshals both fields as wide
 * strings.
 */
package com.gallerel.messaging.IT_JMS;

public final class JProperty implements org.omg.CORBA.portable.IDLEntity{
    public String name = null;
    public String value = null;

    public JProperty () {} // ctor

    public JProperty (String _name, String _value) {
        name = _name;
        value = _value;
    } // ctor

} // class JProperty
