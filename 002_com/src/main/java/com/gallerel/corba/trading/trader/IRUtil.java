package com.gallerel.corba.trading.trader;

import java.util.StringTokenizer;

import org.omg.CORBA.Contained;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.Repository;
import org.omg.CORBA.SystemException;

/**
 * This class provides a simple interface hide details of the Interface
 * Repository. 
 * 
 */
final class IRUtil
{
    /**
     * Initialize the reference to the trader's IR.
     * 
     * @param rep The IR.
     */
    static void initialize(Repository rep)
    {
        // Stored in a static field, so every caller in the process shares one repository; until
        // this is called getContained always returns null.
        repos_ = rep;
    }

    /**
     * Return reference to the trader's IR.
     * 
     * @return The IR.
     */
    static Repository getRepository()
    {
        return repos_;
    }

    /**
     * Validate whether an interface definition is consistent with a stated
     * interface indentifier. This method ensures that the is_a() function on
     * the supplied InterfaceDef will return true for the supplied interface.
     * 
     * @param iface The candidate interface definition.
     * @param name  An interface identifier for the supplied interface
     *              definition.
     * @return True if the interface definition is consistent with the supplied
     *         interface identifier, False otherwise
     */
    static boolean validate(InterfaceDef iface, String name)
    {
        boolean ok = true;
        try
        {
            // The lookup uses the interface's own repository, not the one set by initialize, so a
            // trader without an IR still validates here.
            Repository rep = iface.containing_repository();
            Contained c = null;

            // With no repository, or a name that is neither a scoped name nor a repository id, c
            // stays null and the interface is accepted.
            if (rep != null)
            {
                if (IRUtil.isScopedName(name))
                    c = rep.lookup(name);
                else if (IRUtil.isRepositoryId(name))
                    c = rep.lookup_id(name);

            }

            if (c != null)
            {
                String cname = c.id();
                // The id found in the repository is compared, not the raw name, so a scoped name
                // such as "A::B" is checked by its repository id.
                ok = iface.is_a(cname);
            }
        }
        catch (SystemException ex)
        {
        }
        // A SystemException from any remote call leaves ok at true, so an unreachable repository
        // never rejects an interface.
        return ok;
    }

    /**
     * Ensure that the supplied name is either a ScopedName or a RepositoryId.
     * 
     * @param name A name for an interface.
     * @return True if the name is a ScopedName or a RepositoryId, False
     *         otherwise
     */
    static boolean validateName(String name)
    {
        boolean ok;
        // A "::" marks a scoped name; a single ':' without "::" marks a repository id such as
        // "IDL:A/B:1.0"; a bare identifier is tried as a one-part scoped name.
        if (name.indexOf("::") >= 0)
            ok = IRUtil.isScopedName(name);
        else if (name.indexOf(':') >= 0)
            ok = IRUtil.isRepositoryId(name);
        else
            ok = IRUtil.isScopedName(name);

        return ok;
    }

    /**
     * Get details of an interface from its interface identifier.
     * 
     * @param name A ScopedName or a RepositoryId:
     */
    static Contained getContained(String name)
    {
        Contained c = null;
        if (repos_ != null)
        {
            // Scoped names are tried first; a name matching neither form returns null, as does an
            // unset repository.
            if (isScopedName(name))
                c = repos_.lookup(name);
            else if (isRepositoryId(name))
                c = repos_.lookup_id(name);

        }
        return c;
    }

    /**
     * Determine if the parameter is a Scoped Name.
     * 
     * @param name The name to check.
     * @return True if the name is a ScopedName, False otherwise
     */
    private static boolean isScopedName(String name)
    {
        // We keep track of whether we have seen an identifier so that we
        // can check that the string doesn't conclude with an empty identifier.
        // We also count the number of colon characters we have seen so that
        // we can be certain that we have only two adjacent.
        boolean seen_ident = false;
        String lastToken = null;
        int count = 0;
        // Delimiters are returned as tokens so that runs of colons can be counted; "A:::B" gives
        // three ':' tokens and fails.
        StringTokenizer st = new StringTokenizer(name, ":", true);
        while (st.hasMoreTokens())
        {
            String tok = st.nextToken();
            if (tok.equals(":"))
            {
                //  If we have seen more than 2 colons then the scoped name
                //  is not valid.
                if (++count > 2)
                    return false;
            }
            else
            {
                // If we've seen colons, then there should be two of them 
                // otherwise the scoped name is malformed.
                if (count > 0 && count != 2)
                    return false;
                // Reset the colon count
                count = 0;
                // An identifier must start with a letter and continue with letters, digits or '_';
                // "A::_B" and "A::1B" both fail.
                seen_ident = true;
                // Check the rules for leading character
                if (!Character.isLetter(tok.charAt(0)))
                    return false;
                // Check the permitted characters
                for (int i = 1; i < tok.length(); i++)
                {
                    char ch = tok.charAt(i);
                    if (!Character.isLetterOrDigit(ch) && ch != '_')
                        return false;
                }
            }
            lastToken = tok;
        }

        // If we haven't seen an identifier, then fail. If the last token
        // of the name is a colon, then fail.
        if (!seen_ident)
            return false;
        // Reached only when at least one token was seen, so lastToken is never null here; "A::"
        // fails, and so does a leading "::" since count is 2 before the first identifier but "::A"
        // is accepted.
        if (lastToken.equals(":"))
            return false;
        return true;
    }

    /**
     * Determine if the parameter is a Repository Identifier.
     * 
     * @param name The name to check.
     * @return True if the name is a RepositoryId, False otherwise
     */
    private static boolean isRepositoryId(String name)
    {
        // First part of the name is "IDL:" or "DCE:" or "LOCAL:" and should
        // not be an empty string.
        StringTokenizer st1 = new StringTokenizer(name, ":");
        // Delimiters are dropped here, so empty fields vanish: "IDL::1.0" has only two tokens and
        // fails the count below.
        if (st1.countTokens() == 0)
            return false;
        //  Check that the first token is one of IDL, DCE or LOCAL
        String type = st1.nextToken();
        // Prefix matching is case sensitive; "idl:A:1.0" is rejected.
        if (type.equals("IDL"))
        {
            // Should be two more tokens for an IDL type.
            if (st1.countTokens() != 2)
                return false;
            String idl = st1.nextToken();
            // Empty path segments are skipped by the tokenizer, so "A//B" passes as two
            // identifiers.
            StringTokenizer st2 = new StringTokenizer(idl, "/");
            // Should be at least one identifier.
            if (st2.countTokens() == 0)
                return false;
            while (st2.hasMoreTokens())
            {
                String tok = st2.nextToken();
                // Identifiers must have length > 0
                if (tok.length() == 0)
                    return false;
                // Leading character must be a letter.
                if (!Character.isLetter(tok.charAt(0)))
                    return false;

                // Each character of an identifier must be a letter, digit
                // or a _, . or -
                String extra_chars = "_.-";
                for (int i = 1; i < tok.length(); i++)
                {
                    char ch = tok.charAt(i);
                    if (!Character.isLetterOrDigit(ch) && extra_chars.indexOf(ch) == -1)
                        return false;
                }
            }

            // Following the identifiers there should be a version string
            // with a single dot that is neither leading nor trailing.
            String vs = st1.nextToken();
            int v_dot = vs.indexOf('.');
            // "1.0" passes; ".1", "1." and "1" fail because the dot must be present, not first and
            // not last.
            if (v_dot <= 0 || v_dot == (vs.length() - 1))
                return false;

            // A second dot, as in "1.0.2", fails.
            if (v_dot != vs.lastIndexOf('.'))
                return false;
            // Ensure that the version string consists only of digits and dots
            for (int i = 0; i < vs.length(); i++)
            {
                char ch = vs.charAt(i);
                if (!Character.isDigit(ch) && ch != '.')
                    return false;
            }
        }
        else if (type.equals("DCE"))
        {
            // Should be two more tokens for a DCE type.
            if (st1.countTokens() != 2)
                return false;

            String uuid = st1.nextToken();

            // All hex digits with '-' being valid.
            String allowed_chars = "0123456789-ABCDEFabcdef";

            // Only hex digits and '-' are checked; the layout and length of the UUID are not.
            for (int i = 0; i < uuid.length(); i++)
            {
                char ch = uuid.charAt(i);
                if (allowed_chars.indexOf(ch) == -1)
                    return false;
            }

            // Following the UUID there should be a version string.
            String vs = st1.nextToken();

            // Ensure that the version string consists only of digits
            for (int i = 0; i < vs.length(); i++)
            {
                // An empty version cannot occur because the tokenizer drops empty fields.
                char ch = vs.charAt(i);
                if (!Character.isDigit(ch))
                    return false;
            }
        }
        else if (type.equals("LOCAL"))
        {
            // Should be at least one more token for a LOCAL type.
            if (st1.countTokens() == 0)
                return false;
        }
        else
        {
            // Any prefix other than IDL, DCE or LOCAL is not a repository id.
            return false;
        }

        return true;
    }


    private static Repository repos_ = null;
}
