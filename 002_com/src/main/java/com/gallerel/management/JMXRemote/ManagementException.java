/*
 * CORBA user exception carrying an identifier and a list of properties; these two fields are what
 * ManagementExceptionHelper marshals.
 */
package com.gallerel.management.JMXRemote;

final public class ManagementException extends org.omg.CORBA.UserException
{
    public String id;
    public Property[] parameters;

    public ManagementException()
    {
        super(ManagementExceptionHelper.id());
    }

    public ManagementException(String _id, Property[] _parameters)
    {
        super(ManagementExceptionHelper.id());
        id = _id;
        parameters = _parameters;
    }
    public ManagementException(String _reason, String _id, Property[] _parameters)
    {
        // The message is the repository ID, a space, and then the reason; the other constructors
        // use the repository ID alone.
        super(ManagementExceptionHelper.id() + " " + _reason);
        id = _id;
        parameters = _parameters;
    }
}
