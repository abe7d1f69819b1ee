/*
 * Lists key exchange algorithms as codes 0 to 9, with matching shared instances compared by code.
 * The constructor is protected, so outside this package only subclasses can create further
 * instances. Unlike the other wrappers here, getID is not final.
 */
package com.elvinex.jssl.impl;

public class
KeyExchangeAlgorithm 
{
    public static final int
        ID_RSA                  = 0,
        ID_RSA_EXPORT           = 1,
        ID_DH_RSA               = 2,
        ID_DH_DSA               = 3,
        ID_EDH_RSA              = 4,
        ID_EDH_DSA              = 5,
        ID_ADH                  = 6,
        ID_ECES                 = 7,
        ID_ECDH                 = 8,
        ID_ECMQV                = 9;

    public static final KeyExchangeAlgorithm
        RSA                     = new KeyExchangeAlgorithm(ID_RSA),
        RSA_EXPORT              = new KeyExchangeAlgorithm(ID_RSA_EXPORT),
        DH_RSA                  = new KeyExchangeAlgorithm(ID_DH_RSA),
        DH_DSA                  = new KeyExchangeAlgorithm(ID_DH_DSA),
        EDH_RSA                 = new KeyExchangeAlgorithm(ID_EDH_RSA),
        EDH_DSA                 = new KeyExchangeAlgorithm(ID_EDH_DSA),
        ADH                     = new KeyExchangeAlgorithm(ID_ADH),
        ECES                    = new KeyExchangeAlgorithm(ID_ECES),
        ECDH                    = new KeyExchangeAlgorithm(ID_ECDH),
        ECMQV                   = new KeyExchangeAlgorithm(ID_ECMQV);

    private int id;

    protected KeyExchangeAlgorithm(int id)
    {
        this.id = id;
    }

    public int getID()
    {
        return id;
    }

    public final boolean
    equals(Object o)
    {
        return o!=null && o instanceof KeyExchangeAlgorithm &&
               ((KeyExchangeAlgorithm)o).id==id;
    }
    
    public String
    toString()
    {
        // The readable names put a slash between the exchange and signature parts, so EDH_RSA
        // prints as "EDH/RSA". Codes outside 0 to 9 give "Unknown (n)".
        switch (id) {
        case ID_RSA:
            return "RSA";
        case ID_RSA_EXPORT:
            return "RSA export";
        case ID_DH_RSA:
            return "DH/RSA";
        case ID_DH_DSA:
            return "DH/DSA";
        case ID_EDH_RSA:
            return "EDH/RSA";
        case ID_EDH_DSA:
            return "EDH/DSA";
        case ID_ADH:
            return "ADH";
        case ID_ECES:
            return "ECES";
        case ID_ECDH:
            return "ECDH";
        case ID_ECMQV:
            return "ECMQV";
        default:
            return "Unknown ("+id+")";
        }
    }
}
