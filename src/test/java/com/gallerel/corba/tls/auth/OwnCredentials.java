package com.gallerel.corba.tls.auth;

import org.omg.CORBA.ORB;
import org.omg.Security.AttributeType;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.SecurityManager;
import org.omg.SecurityLevel2.SecurityManagerHelper;

/**
 * Starts an ORB with the given arguments (its tls plug-in logs in through the principal sponsor)
 * and prints the access id of each of its own credentials.
 */
public class OwnCredentials
{
    public static void main(String[] args) throws Exception
    {
        ORB orb = ORB.init(args, null);
        SecurityManager manager =
            SecurityManagerHelper.narrow(orb.resolve_initial_references("SecurityManager"));
        Credentials[] own = manager.own_credentials();
        System.out.println("own credentials: " + own.length);
        for (int i = 0; i < own.length; i++) {
            SecAttribute[] attributes = own[i].get_attributes(new AttributeType[0]);
            for (int j = 0; j < attributes.length; j++) {
                if (attributes[j].attribute_type.attribute_type == 2) {
                    System.out.println("access id: " + new String(attributes[j].value, "UTF-8"));
                }
            }
        }
        System.exit(0);
    }
}
