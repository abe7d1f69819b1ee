package com.gallerel.management.jmx_iiop.Util;

import com.gallerel.management.JMXRemote.AttributeType;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * This class is used in conjunction with a dummy Any, to avoid
 * unnecessary Any creation and destruction. It is generally suitable
 * for Any creation, but not for much else (the conversions are
 * stubbed out and return null or false).
 */
class LoggingConversionHandler implements ConversionHandler {

    /**
     * Only createAny uses the ORB; all the conversion methods ignore it.
     */
    private ORB m_ORB = null;
 
    /**
    * Constructor.
    *
    * @param orb a reference to an ORB
    */
    public LoggingConversionHandler(ORB orb)
    {
        m_ORB = orb;
    }

   /**
    * DO NOT IMPLEMENT.
    */
    public Object convert(AttributeType attribute) throws ConversionException{
        return null;
    }

    /**
    * DO NOT IMPLEMENT.
    */
    public AttributeType convert(Object object) throws ConversionException{
        return null;
    }

    /**
    * DO NOT IMPLEMENT.
    */
    public AttributeType createList(Object[] obj) throws ConversionException{
        return null;
    }

    /**
     * Create a new Any, wrapper round ORB.
    */
    public Any createAny() throws ConversionException {
        // Fails with NullPointerException if the handler was built with a null ORB.
        return m_ORB.create_any();
    }
 
    /**
     * Stub out actual conversion.
    */
    public boolean convertToAny(Object obj, String hintClassName, Any any) throws ConversionException{
        // Always reports no conversion, so the Any from createAny stays empty.
        return false;
    }

    /**
     * Stub out actual conversion.
     */
    public boolean convertToJavaValue(Any any, Object retvalue)throws ConversionException{
        return false;
    }

}
