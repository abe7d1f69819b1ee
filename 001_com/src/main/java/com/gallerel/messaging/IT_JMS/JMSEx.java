/*
 * Carries an integer code and a text message as a CORBA struct that JMSExHelper marshals.
 */
package com.gallerel.messaging.IT_JMS;

public final class JMSEx implements org.omg.CORBA.portable.IDLEntity{
    public int id = 0;
    public String text = null;

    public JMSEx () {} // ctor

    public JMSEx (int _id, String _text) {
        id = _id;
        text = _text;
    } // ctor

} // class JMSEx
