/*
 * Abstract skeleton base for ServantManager servants. _this narrows the servant's own reference
 * through ServantManagerHelper, and _all_interfaces reports the single repository id.
 */
package org.omg.PortableServer;

public abstract class ServantManagerPOA extends Servant implements org.omg.CORBA.portable.InvokeHandler, org.omg.PortableServer.ServantManagerOperations
{
    public org.omg.PortableServer.ServantManager _this()
    {
        return org.omg.PortableServer.ServantManagerHelper.narrow(_this_object());
    }

    public org.omg.PortableServer.ServantManager _this(org.omg.CORBA.ORB orb)
    {
        return org.omg.PortableServer.ServantManagerHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
    {
        // There is no operation table here, so every incoming request is rejected with MARSHAL,
        // whatever its name.
        throw new org.omg.CORBA.MARSHAL();
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return new String[]{"IDL:omg.org/PortableServer/ServantManager:1.0"};
    }
}
