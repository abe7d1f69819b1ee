package com.gallerel.corba.IT_Config;

/**
* Exception indicating that the target provided does not correspond to
* an existing configuration variable.
**/
public final class TargetNotFound extends org.omg.CORBA.UserException
{
    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    public TargetNotFound() {
        // The message is the repository id, and with a reason it becomes id, a space, then the
        // reason.
        super(TargetNotFoundHelper.id());
    }
    public TargetNotFound(String __why) {
        super(TargetNotFoundHelper.id() + " " + __why);
    }


}
