/* Stand-in for the SiteMinder agent API (a sign-in service that no registry serves): no policy server is reachable, so logins are refused. */
package netegrity.siteminder.javaagent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AgentAPI
{
    public static final int SUCCESS = 0;
    public static final int YES = 1;
    public static final int NO = 2;
    public static final int FAILURE = -1;

    private InitDef initDef;

    /** Records the agent definition; 0 when an agent name is given. */
    public int init(InitDef def)
    {
        if (def == null || def.agentName == null)
            return FAILURE;
        initDef = def;
        return SUCCESS;
    }

    public int unInit()
    {
        initDef = null;
        return SUCCESS;
    }

    /** Every resource counts as protected by a realm named after it. */
    public int isProtected(String clientAddress, ResourceContextDef resource, RealmDef realm)
    {
        if (initDef == null)
            return FAILURE;
        realm.name = resource.resource;
        realm.oid = resource.agent + ":" + resource.resource;
        return YES;
    }

    /** No policy server stands behind this stand-in: every login is refused. */
    public int login(String clientAddress, ResourceContextDef resource, RealmDef realm,
        UserCredentials credentials, SessionDef session, AttributeList attributes)
    {
        return initDef == null ? FAILURE : NO;
    }

    public int logout(String clientAddress, SessionDef session)
    {
        return initDef == null ? FAILURE : NO;
    }

    /** SHA-1 of the certificate bytes. */
    public int makeCertificateHash(BinaryBuffer cert, BinaryBuffer hash)
    {
        try
        {
            hash.buff = MessageDigest.getInstance("SHA-1").digest(cert.buff);
            return SUCCESS;
        }
        catch (NoSuchAlgorithmException e)
        {
            return FAILURE;
        }
    }
}
