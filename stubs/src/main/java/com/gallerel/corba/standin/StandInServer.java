// Stand-in: starts one stand-in service (see NotificationServer, LoggingServer) on its ORB: a
// persistent POA with a well-known address (<prefix>:iiop:port of the domain) whose objects are
// published under plain-text keys, as the product's own services publish theirs.
package com.gallerel.corba.standin;

import com.gallerel.corba.IT_PlainTextKey.Forwarder;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;

import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

public final class StandInServer
{
    private final ORB orb_;
    private final POA root_;
    private POA poa_;

    public StandInServer(String[] args, String orbName)
    {
        Properties props = new Properties();
        props.setProperty("ORBid", orbName);
        orb_ = ORB.init(args, props);
        try
        {
            root_ = POAHelper.narrow(orb_.resolve_initial_references("RootPOA"));
        }
        catch (org.omg.CORBA.UserException ex)
        {
            throw new org.omg.CORBA.INITIALIZE(ex.toString());
        }
    }

    public ORB orb()
    {
        return orb_;
    }

    /**
     * Activates the servant under key on the POA listening where prefix:iiop:port says, publishes
     * it under the plain-text key and returns its stringified reference.
     */
    public String publish(String key, String prefix, Servant servant) throws Exception
    {
        if (poa_ == null)
            poa_ = createPOA(prefix);
        poa_.activate_object_with_id(key.getBytes(), servant);
        org.omg.CORBA.Object ref = poa_.id_to_reference(key.getBytes());
        Forwarder forwarder = (Forwarder)orb_.resolve_initial_references("IT_PlainTextKeyForwarder");
        forwarder.add_plain_text_key(key, ref);
        return orb_.object_to_string(ref);
    }

    private POA createPOA(String prefix) throws Exception
    {
        Any addr = orb_.create_any();
        addr.insert_string(prefix);
        Any mode = orb_.create_any();
        PersistenceModePolicyValueHelper.insert(mode, PersistenceModePolicyValue.DIRECT_PERSISTENCE);
        Policy[] policies = {
            root_.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
            root_.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
            orb_.create_policy(1230266178, addr),
            orb_.create_policy(1230266192, mode) };
        return root_.create_POA(prefix, root_.the_POAManager(), policies);
    }

    public void run() throws Exception
    {
        root_.the_POAManager().activate();
        orb_.run();
    }
}
