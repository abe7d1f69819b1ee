/*
 * CORBA user exception carrying an observer id; every constructor uses the repository id from its
 * helper as the base of the exception message.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

public final class ObserverNotRegistered extends org.omg.CORBA.UserException
{

    //instance variables
    public int id;

    //constructors
    public ObserverNotRegistered()
    {
        super(ObserverNotRegisteredHelper.id());
    } // ctor
    public ObserverNotRegistered(int _id)
    {
        super(ObserverNotRegisteredHelper.id());
        id = _id;
    } // ctor
    public ObserverNotRegistered(String reason,int _id)
    {
        // With reason "gone" and id 7, the message is the repository id, a space, then "gone", and
        // id holds 7.
        super(ObserverNotRegisteredHelper.id() + " " + reason);
        id = _id;
    } // ctor
    

}
