/*
 * Stands in for an enumeration with two fixed instances, CLIENT_PULL as 0 and SERVER_PUSH as 1;
 * from_int maps a wire value back to its shared instance. Any other value maps to the IT_ENUM_MAX
 * sentinel.
 */
package com.gallerel.messaging.IT_JMS;

public class Mode implements org.omg.CORBA.portable.IDLEntity {
    public static final int _CLIENT_PULL = 0;
    public static final Mode CLIENT_PULL = new Mode(_CLIENT_PULL);

    public static final int _SERVER_PUSH = 1;
    public static final Mode SERVER_PUSH = new Mode(_SERVER_PUSH);


    /**
     * Sentinel returned by from_int for any unknown value, for example from_int(5).
     */
    public static final Mode IT_ENUM_MAX = new Mode(Integer.MAX_VALUE);

    public static Mode from_int(int arg) {
        switch(arg) {
        case 0: return CLIENT_PULL;
        case 1: return SERVER_PUSH;
        default: return IT_ENUM_MAX;
        }
    }
    public int value() {
       return ___value;
    }
    private int ___value;
    /**
     * The private constructor limits instances to the three constants, so from_int always returns
     * a shared object.
     */
    private Mode(int arg) {
       ___value = arg;
    }
    public Object clone() {
       // Returns the shared constant for this value rather than a new copy.
       return from_int(___value);
    }
}
