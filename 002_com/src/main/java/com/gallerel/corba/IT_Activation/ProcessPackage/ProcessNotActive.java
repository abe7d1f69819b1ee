/*
 * A user exception with no fields. Its message is the helper's repository id, with any given text
 * appended after a space.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.UserException;

public final class ProcessNotActive
    extends UserException
{


    // constructors
    public ProcessNotActive()
    {
	super(ProcessNotActiveHelper.id());
    }

    public ProcessNotActive(String $reason)
    {
	super(ProcessNotActiveHelper.id() +  " " + $reason);
    }


}
