/*
 * User exception that carries the name of a bridge that already exists. Its message begins with
 * the repository id.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

final public class BridgeAlreadyExists extends org.omg.CORBA.UserException
{
    public String bridge_name;

    public BridgeAlreadyExists()
    {
        super(BridgeAlreadyExistsHelper.id());
    }

    public BridgeAlreadyExists(String bridge_name)
    {
        super(BridgeAlreadyExistsHelper.id());
        this.bridge_name = bridge_name;
    }

    public BridgeAlreadyExists(String _reason, String bridge_name)
    {
        // The reason is added to the repository id with a space between them.
        super(BridgeAlreadyExistsHelper.id() + " " + _reason);
        this.bridge_name = bridge_name;
    }
}
