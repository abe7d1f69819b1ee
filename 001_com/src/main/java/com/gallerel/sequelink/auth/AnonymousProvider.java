package com.gallerel.sequelink.auth;

public class AnonymousProvider implements MGSSProvider{

    // static access to the name of the provider
    private static final String ANONYMOUS = "Anonymous";

    /**
     * Arguments are ignored. Each call returns a new EmptyCredential.
     */
    public MGSSCredential acquireCredential(
            StringBuffer principal,
            String mech,
            int usage)
        throws   MGSSException {
        // any mechanism, usage and principal is okay;
        // an empty credential is always returned

        MGSSCredential cred = new EmptyCredential();
        return cred;
    }

    public String[] getMechs()
        throws   MGSSException {
        // Return our mechanism in an array so that we can still be
        // consistent.
        //
        String mechs[] = new String[1];
        // The lone entry keeps the return type in line with providers that offer several
        // mechanisms.
        mechs[0] = ANONYMOUS;
        return mechs;
    }

    public MGSSContext getSecContext(
            String desiredMechanism,
            int contextReqFlags)
        throws   MGSSException {
        // Return our AnonymousContext.
        //
        MGSSContext context = new AnonymousContext();
        return context;
    }

    /**
     * The match ignores case, and a null mech gives false.
     */
    public boolean isMechSupported(String mech)
        throws   MGSSException {
        // Look at our mechanism (only one), and if it is the
        // one we are looking for then return true. If not
        // return false.
        //

        if (ANONYMOUS.equalsIgnoreCase( mech )) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isMechSupported(String mechs[])
        throws   MGSSException {
        // This provider has only one mechanism.
        // Hence, we search the array and if the mech is any
        // of the ones requested return true, otherwise false.
        //

        for (int index = 0; index < mechs.length; index++) {
            if (ANONYMOUS.equalsIgnoreCase( mechs[index] )) {
                return true;
            }
        }
        return false;
    }
}
