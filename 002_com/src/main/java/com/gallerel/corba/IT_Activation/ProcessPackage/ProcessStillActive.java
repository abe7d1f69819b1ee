/*
 * A field-less user exception. Its message is the helper's repository id, with any supplied text
 * appended after a space.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.UserException;

public final class ProcessStillActive
    extends UserException
{


    // constructors
    public ProcessStillActive()
    {
	super(ProcessStillActiveHelper.id());
    }

    public ProcessStillActive(String $reason)
    {
	super(ProcessStillActiveHelper.id() +  " " + $reason);
    }


}
