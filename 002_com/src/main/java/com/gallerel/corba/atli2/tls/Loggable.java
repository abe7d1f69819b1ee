package com.gallerel.corba.atli2.tls;

/**
* This interface is used by ART to log messages for Java types which implement this interface.
*/
interface Loggable
{

    /**
    * Returns the textual representation of an object, such as the stringifed form of an IOR.
    *
    * @return A String representation of a type eg an IOR.
    */
    public String get_log_message();
}
