package com.gallerel.security.common;

import java.util.HashMap;

/**
 * Application class, applications are like as subject of security control.
 * For security administator(s), general users, an application should be just
 * a black box. Different types of applications are distinguished by different
 * applicaiton parameter names
 */
public interface Application
{
    /**
     * Marks a name that matches any application.
     */
    public final static String WILD_CARD = "*";

    /**
     * Gets the applicaiton name
     *
     * @return application name
     */
    public String getApplicationName();
    /**
     * Sets the applicaiton parameters, applicaiton parameters describes
     * additional information of the application, applicaiton parameters are
     * like attributes of objects in object oriented programs
     *
     * For example, a CORBA application may have parameters describes the
     * IP address and the port of the CORBA object, a Mail application may have
     * parameters of the users' email addreess, etc.
     *
     * @param params a list of application parameters presented as key/value
     * pairs.
     */
    public void setApplicationParams(HashMap params);
    /**
     * Gets the applicaiton parameters, applicaiton parameters describes
     * additional information of the application, applicaiton parameters are
     * like attributes of objects in object oriented programs
     *
     * For example, a CORBA application may have parameters describes the
     * IP address and the port of the CORBA object, a Mail application may have
     * parameters of the users' email addreess, etc.
     *
     * @return a list of application parameters presented as key/value pairs.
     */
    public HashMap getApplicationParams();
}
