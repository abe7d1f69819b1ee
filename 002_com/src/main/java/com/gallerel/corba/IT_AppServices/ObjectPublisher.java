package com.gallerel.corba.IT_AppServices;

/**
 * Local interface ObjectPublisher: makes an object reference known under a name.
 */
public interface ObjectPublisher extends org.omg.CORBA.Object
{
    /**
     * obj becomes known under object_name; this interface offers no way to withdraw it.
     */
    public void publish(String object_name, org.omg.CORBA.Object obj);
} // interface ObjectPublisher
