package com.gallerel.management.jmx_iiop;

import com.gallerel.management.jmx_iiop.Public.RuntimeManagementException;

/**
 * DuplicateRootMBeanException is thrown if an attempt is made to register
 * more then one MBean object in the role of the root managed resource.
 *   
 * @see IT_IIOPAdaptorServer#addToRootMBean(javax.management.ObjectName, String)
 */

public class DuplicateRootMBeanException extends RuntimeManagementException
{

    /*------------------------------------------------------------------------*\
     *                        Constructors
    \*------------------------------------------------------------------------*/

    /**
     * Constructor
     * Construct an DuplicateRootMBeanException without a detailed message.
     */
    public DuplicateRootMBeanException ()
    {
        // No detail message is given; the parent exception type decides what getMessage returns.
        super();
    }

    /**
     * Constructor with detailed message.
     * @param msg String the detailed message.
     */
    public DuplicateRootMBeanException (String msg )
    {
        // The message is handed to RuntimeManagementException unchanged.
        super(msg);
    }
}
