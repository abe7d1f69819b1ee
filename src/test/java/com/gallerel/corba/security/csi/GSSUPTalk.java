package com.gallerel.corba.security.csi;

import java.io.File;
import java.nio.file.Files;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;
import org.omg.Security.AttributeType;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.CurrentHelper;

import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_CSI.CSIReceivedCredentials;
import com.gallerel.corba.IT_CSI.CSIReceivedCredentialsHelper;

/**
 * A GSSUP user name and password sent over CSI: the client ORB (principal sponsor
 * principal_sponsor:csi with GSSUPMech) calls "whoami" on an object of the server ORB, whose CSI
 * plug-in checks the password with {@link Passwords} (its
 * policies:csi:auth_over_transport:authentication_service) and whose servant answers with the
 * user name of the received GSSUP credentials.
 *
 * <pre>
 * GSSUPTalk server IOR-FILE [ORB args]
 * GSSUPTalk client IOR-FILE [ORB args]
 * </pre>
 */
public class GSSUPTalk
{
    /** The authentication service of the server: one user, alice, password wonderland. */
    public static class Passwords extends LocalObject implements AuthenticateGSSUPCredentials
    {
        public String authentication_service()
        {
            return Passwords.class.getName();
        }

        public boolean authenticate(String user_name, String password, String target_name, IntHolder ret_val)
        {
            System.out.println("authenticating " + user_name + " for domain " + target_name);
            return "alice".equals(user_name) && "wonderland".equals(password);
        }
    }

    /** Answers "whoami" with the GSSUP user name of the caller. */
    public static class WhoAmI extends Servant implements InvokeHandler
    {
        private final ORB m_orb;

        WhoAmI(ORB orb)
        {
            m_orb = orb;
        }

        public String[] _all_interfaces(POA poa, byte[] oid)
        {
            return new String[] { "IDL:test/WhoAmI:1.0" };
        }

        public OutputStream _invoke(String op, InputStream in, ResponseHandler rh)
        {
            if (!op.equals("whoami")) {
                throw new BAD_OPERATION(op);
            }
            OutputStream out = rh.createReply();
            out.write_string(caller());
            return out;
        }

        private String caller()
        {
            try {
                Current current = CurrentHelper.narrow(m_orb.resolve_initial_references("SecurityCurrent"));
                CSIReceivedCredentials creds = CSIReceivedCredentialsHelper.narrow(current.received_credentials());
                SecAttribute[] attrs = creds.gssup_credentials().get_attributes(
                    new AttributeType[] { new AttributeType(new org.omg.Security.ExtensibleFamily((short)0, (short)1), 2) });
                return attrs.length == 0 ? "no access id" : new String(attrs[0].value, "UTF-8");
            } catch (Exception e) {
                return "no caller: " + e;
            }
        }
    }

    public static void main(String[] args) throws Exception
    {
        String[] oargs = new String[args.length - 2];
        System.arraycopy(args, 2, oargs, 0, oargs.length);
        ORB orb = ORB.init(oargs, null);
        File ior_file = new File(args[1]);
        if (args[0].equals("client")) {
            ObjectImpl target = (ObjectImpl)orb.string_to_object(Files.readString(ior_file.toPath()));
            InputStream in = null;
            try {
                in = target._invoke(target._request("whoami", true));
                System.out.println("server says: " + in.read_string());
            } catch (org.omg.CORBA.SystemException e) {
                System.out.println("refused: " + e);
            }
            orb.shutdown(true);
            System.exit(0);
        }
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        root.the_POAManager().activate();
        String ior = orb.object_to_string(root.servant_to_reference(new WhoAmI(orb)));
        File tmp = new File(ior_file.getPath() + ".tmp");
        Files.writeString(tmp.toPath(), ior);
        tmp.renameTo(ior_file);
        new Thread(() -> {
            try {
                Thread.sleep(60000);
            } catch (InterruptedException e) {
            }
            System.exit(0);
        }).start();
        orb.run();
    }
}
