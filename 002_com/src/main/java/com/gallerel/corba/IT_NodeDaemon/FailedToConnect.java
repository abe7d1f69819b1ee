/*
 * User exception with no members; its message is the repository id, followed by a space and the
 * reason when one is given.
 */
package com.gallerel.corba.IT_NodeDaemon;

final public class FailedToConnect
    extends org.omg.CORBA.UserException
{
    public FailedToConnect()
    {
        super( FailedToConnectHelper.id() );

    } // FailedToConnect()

    public FailedToConnect( String reason )
    {
        super( FailedToConnectHelper.id() + " " + reason );

    } // FailedToConnect()

} // FailedToConnect
