/*
 * Builds a servlet context policy from an Any that holds a context name. get_policy accepts only
 * its one policy type number and a name starting with '/'. For example, "/shop" yields a
 * ServletContextPolicyImpl, while "" or "shop" raise PolicyError with BAD_POLICY_VALUE and a
 * message naming the value. default_policy returns null.
 */
package com.gallerel.servlet.policies;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.servlet.msgs.ServletMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;

public class ServletContextPolicyFactory extends LocalObject
                                         implements PolicyFactory {
    public String toString() {
        return "ServletContextPolicyFactory";
    }

    public Policy get_policy(int type, Any value) throws PolicyError {
        // servlet context policy type
        if (type != 1230266221) {
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }
        try {
            // If the Any holds no string, extract_string throws a SystemException, which the catch
            // turns into BAD_POLICY_VALUE. The PolicyError thrown in the else branch is not a
            // SystemException, so it passes through the catch unchanged.
            String ctxName = value.extract_string();
            // The empty-string test runs first, so charAt(0) is never called on an empty name.
            if (!"".equals(ctxName) && ctxName.charAt(0) == '/') {
                return new ServletContextPolicyImpl(ctxName);
            } else {
                throw new PolicyError(ServletMessages.INVALID_CONTEXT_NAME_VALUE
                    .getLocalMessage(new String[] { ctxName }), BAD_POLICY_VALUE.value);
            }
        } catch (SystemException e) {
            throw new PolicyError(BAD_POLICY_VALUE.value);
        }
    }

    public Policy default_policy(int type, Configuration config, ORB orb) {
        return null;
    }
}
