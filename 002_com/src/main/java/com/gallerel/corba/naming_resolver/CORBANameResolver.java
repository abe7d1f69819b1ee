/*
 * Resolves corbaname-style URLs: the text before the first '#' becomes a corbaloc URL for a naming
 * context, and the rest is a stringified name resolved in that context. Every failure is reported
 * as BAD_PARAM with COMPLETED_NO, and with no name the naming context itself is returned. The ORB
 * passed at construction does the string_to_object work.
 */
package com.gallerel.corba.naming_resolver;

import com.gallerel.corba.IT_URL.Resolver;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

public class CORBANameResolver extends LocalObject
    implements Resolver
{
    //
    // Constructor. Actually takes some state.
    //
    public CORBANameResolver(ORB orb)
    {
        m_orb = orb;
    }

    public String toString()
    {
        return "CORBANameResolver";
    }

    public org.omg.CORBA.Object resolve(String url)
    {
        //
        // Pull the URL apart into its two parts
        //
        String corbaloc;
        String name;

        // Only the first '#' splits; any later '#' stays in the name, and a trailing '#' gives an
        // empty name.
        int ix = url.indexOf("#");

        if(-1 == ix) {
            corbaloc = url;
            name = "";
        } else {
            corbaloc = url.substring(0, ix);
            name     = url.substring(ix + 1);
        }

        corbaloc = new String("corbaloc:" + corbaloc);

        // Example: 'host:2809#a/b' becomes corbaloc 'corbaloc:host:2809/NameService' with name
        // 'a/b'; 'host:2809/Ctx' already has a slash, so it is kept as is and the name is empty.
        if(corbaloc.indexOf("/") < 0)
            corbaloc += "/NameService";

        //
        // Resolve the "corbaloc:" part
        //
        NamingContextExt naming_context_ext = null;

        boolean bad_param_caught = false;
        try {
            naming_context_ext =
                NamingContextExtHelper.narrow(m_orb.string_to_object(corbaloc));
        }
        catch(BAD_PARAM ex) {
            bad_param_caught = true;
        }

        // narrow yields null when the string maps to a null reference, so both that case and a
        // BAD_PARAM from parsing or narrowing end here; other system exceptions from
        // string_to_object propagate unchanged.
        if (naming_context_ext == null || bad_param_caught) {
            throw new BAD_PARAM(CORBANameExceptionMessages.CANNOT_CREATE_NAMING_CONTEXT_EXT_REF_MSG,
                                1330446346, CompletionStatus.COMPLETED_NO);
        }

        //
        // If "corbaloc:" was all there was, we can go no further
        //
        if(name.equals(""))
            return naming_context_ext;

        //
        // If we're still here, we have a name. Convert it to a Name
        //
        NameComponent[] nc = null;
        try {
            nc = naming_context_ext.to_name(name);
        }
        catch(InvalidName ex) {
            throw new BAD_PARAM(CORBANameExceptionMessages.CANNOT_CONVERT_TO_NAME_MSG,
                                1330446345, CompletionStatus.COMPLETED_NO);
        }

        //
        // Now resolve the object name
        //
        try {
            // Naming failures and any system exception from the remote resolve are all converted
            // to BAD_PARAM, so callers see a single exception type.
            return naming_context_ext.resolve(nc);
        }
        catch(NotFound ex) {
            throw new BAD_PARAM(CORBANameExceptionMessages.CANNOT_RESOLVE_NAME_MSG,
                                1330446344, CompletionStatus.COMPLETED_NO);
        }
        catch(CannotProceed ex) {
            throw new BAD_PARAM(CORBANameExceptionMessages.CANNOT_RESOLVE_NAME_MSG,
                                1330446346, CompletionStatus.COMPLETED_NO);
        }
        catch(InvalidName ex) {
            throw new BAD_PARAM(CORBANameExceptionMessages.CANNOT_RESOLVE_NAME_MSG,
                                1330446346, CompletionStatus.COMPLETED_NO);
        }
        catch(SystemException ex) {
            throw new BAD_PARAM(CORBANameExceptionMessages.CANNOT_RESOLVE_NAME_MSG,
                                1330446346, CompletionStatus.COMPLETED_NO);
        }
    }

    private ORB m_orb;
}
