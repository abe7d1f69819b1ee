/*
 * User exception with no fields whose message is the repository ID from TypeMismatchHelper,
 * optionally followed by a space and a reason.
 */
package com.gallerel.corba.IT_Config.ConfigurationPackage;

public final class TypeMismatch extends org.omg.CORBA.UserException
{
    public TypeMismatch() { super(TypeMismatchHelper.id()); }
    public TypeMismatch(String $reason) {
        super(TypeMismatchHelper.id() + " " + $reason);
    }

}
