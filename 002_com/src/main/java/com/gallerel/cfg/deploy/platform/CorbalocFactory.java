/*
 * Builds corbaloc URL strings for a component's IOR data and stores each result back into that IOR
 * data. createCorbalocs chooses the domain entry, switching to the locator's entry in
 * indirect_persistent run mode, and passes every IOR to makeCorbaloc. makeCorbaloc picks an object
 * key and a target entry, then dispatches on the target's security flags to the secure,
 * semi-secure or insecure builder. Each builder lists the entry, plus its replicas when asked, as
 * protocol@host:port addresses before a slash and the object key. A failed endpoint lookup is
 * logged and leaves the IOR set to null.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.EndpointNotAvailable;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.Services;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.IorData;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Creates IORs based on corbalocs.
 */
public class CorbalocFactory 
{
    private static Logger logger = Logger.getLogger(CorbalocFactory.class.getName());

    /**
     * Create corbaloc IORs for a component.
     * @param component the component.
     */
    void createCorbalocs(Component component)
    {
        IorData[] iorDatas = component.getIors();
        DomainEntry entry = component.getDomainEntry();

        // In indirect_persistent mode, every corbaloc built for this component uses the locator
        // service entry's host and ports instead of the component's own.
        if ("indirect_persistent".equals(entry.getRunMode()))
        {
            entry = entry.getDescriptor().getServiceEntry("locator");
        }

        for (int i = 0; i < iorDatas.length; i++)
        {
            makeCorbaloc(entry, iorDatas[i]);
        }
    }
    
    /** 
     * Creates the corbaloc IOR for the given IOR data. Errors are logged
     * and leave the IOR unset.
     */
    void makeCorbaloc(DomainEntry entry, IorData iorData)
    {
        String objectKey = iorData.getKey();
        // The private key falls back to the public key. When both are null, the method returns
        // before setIor, so the IOR data is left untouched.
        if (objectKey == null)
        {
            objectKey = iorData.getPublicKey();
        }

        if (objectKey == null) 
        {
            return;
        }
               
        boolean hasReplicas = Services.isReplicable(entry.getName());
        DomainEntry targetEntry = entry;
        if (hasReplicas)
        {
            // For a replicable service the entry is fetched again from the descriptor by service
            // name, so the addresses and security flags below come from that entry.
            targetEntry = entry.getDescriptor().getServiceEntry(entry.getName());
        }
        
        // Replica addresses are listed only when the service is replicable and the IOR header does
        // not start with "IT_Single"; otherwise the corbaloc holds just the target entry's
        // address.
        boolean hasEndpointAlt = hasReplicas && !iorData.getHeader().startsWith("IT_Single");
        String corbaloc = null;
        try
        {
            // Security mode and addresses are both read from targetEntry, which can differ from
            // the original entry for replicated services.
            if (targetEntry.isSecure())
            {
               corbaloc = makeSecureCorbalocIOR(targetEntry, 
                                                objectKey, 
                                                hasEndpointAlt);
            }
            else if (targetEntry.isSemiSecure())
            {
                corbaloc = makeSemiSecureCorbalocIOR(targetEntry, 
                                                     objectKey, 
                                                     hasEndpointAlt);
            }
            else 
            {
               corbaloc = makeInsecureCorbalocIOR(targetEntry, 
                                                  objectKey, 
                                                  hasEndpointAlt);
            }
        }
        catch (ProtocolNotAvailable e) 
        {
            // After either exception corbaloc is still null, and that null is passed to setIor
            // below.
            logger.error(e.getMessage());
        }
        catch (EndpointNotAvailable e) 
        {
            logger.error(e.getMessage());
        }
        logger.debug("Created corbaloc url " + corbaloc);

        iorData.setIor(corbaloc);
    }

    /**
     * Checks the flags in a fixed order, secure before semi-secure, so an entry flagged as both is
     * built as fully secure.
     */
    protected final String makeCorbalocIOR(DomainEntry entry, 
                                           String objectKey, 
                                           boolean hasReplicas)
        throws ProtocolNotAvailable, 
               EndpointNotAvailable
    {
       if(entry.isSecure())
       {
           return makeSecureCorbalocIOR(entry, objectKey, hasReplicas);
       }
       else if(entry.isSemiSecure())
       {
           return makeSemiSecureCorbalocIOR(entry, objectKey, hasReplicas);
       }
       else 
       {
           return makeInsecureCorbalocIOR(entry, objectKey, hasReplicas);
       }
    }
    
    /**
     * Creates a corbaloc IOR with tls port and address information
     */
    protected final String makeSecureCorbalocIOR(DomainEntry entry, 
                                                 String objectKey,
                                                 boolean hasReplicas)
        throws ProtocolNotAvailable, 
               EndpointNotAvailable
    {
        // For example, an entry on host h with TLS port 3075 and key abc gives
        // "corbaloc:it_iiops:1.2@h:3075/abc". Each replica adds ",it_iiops:1.2@host:port" before
        // the slash.
        StringBuffer result = new StringBuffer();
        result.append("corbaloc:");
        List entries = new ArrayList();
        entries.add(entry);
        if(hasReplicas)
        {
            entries.addAll(entry.getDescriptor().getAllReplicas(entry.getName()));
        }
        // omitComma is true here, so the first address follows "corbaloc:" directly.
        addSecurePorts(entries, result, true);
        result.append("/");
        result.append(objectKey);
        return result.toString();
    }
    
    /**
     * Creates an unsecure corbaloc IOR.
     */
    protected final String makeInsecureCorbalocIOR(DomainEntry entry, 
                                                   String objectKey,
                                                   boolean hasReplicas)
        throws ProtocolNotAvailable, 
               EndpointNotAvailable
    {
        StringBuffer result = new StringBuffer();
        result.append("corbaloc:");
        List entries = new ArrayList();
        entries.add(entry);
        if(hasReplicas)
        {
            entries.addAll(entry.getDescriptor().getAllReplicas(entry.getName()));
        }
        addInsecurePorts(entries, result, true);
        result.append("/");
        result.append(objectKey);
        return result.toString();
    }
    
    /**
     * Creates a "SemiSecure" corbaloc IOR.
     * The IOR has both tls and iiop addresses and ports.
     */
    protected String makeSemiSecureCorbalocIOR(DomainEntry entry, 
                                               String objectKey,
                                               boolean hasReplicas)
        throws ProtocolNotAvailable,
               EndpointNotAvailable
    {
        // Lists every TLS address first, then the plain IIOP addresses of the same entries.
        // Passing false to the second call puts a comma before its first address. For one entry
        // with TLS port 3075 and IIOP port 3076 the result is
        // "corbaloc:it_iiops:1.2@h:3075,iiop:1.2@h:3076/abc".
        StringBuffer result = new StringBuffer();
        result.append("corbaloc:");
        List entries = new ArrayList();
        entries.add(entry);
        if(hasReplicas)
        {
            entries.addAll(entry.getDescriptor().getAllReplicas(entry.getName()));
        }
        // TLS entries first
        addSecurePorts(entries, result, true);
        // non-TLS entries
        addInsecurePorts(entries, result, false);
        // object key
        result.append("/");
        result.append(objectKey);
        return result.toString();
    }

    private void addInsecurePorts(List entries, 
                                  StringBuffer result, 
                                  boolean omitComma)
        throws ProtocolNotAvailable,
               EndpointNotAvailable
    {
        for (int i = 0; i < entries.size(); i++)
        {
            DomainEntry serviceEntry = (DomainEntry)entries.get(i);
            // A comma goes before every address except the first one, and that exception applies
            // only when omitComma is true.
            if (i > 0 || !omitComma)
            {
                result.append(",");
            }
            result.append("iiop:1.2@");
            result.append(serviceEntry.getHostnameForIORs());
            result.append(":");
            result.append(getPortString("iiop", 
                                         serviceEntry));
        }
    }

    private void addSecurePorts(List entries, 
                                StringBuffer result, 
                                boolean omitComma)
        throws ProtocolNotAvailable,
               EndpointNotAvailable
    {
        for (int i = 0; i < entries.size(); i++)
        {
            DomainEntry serviceEntry = (DomainEntry)entries.get(i);
            if (i > 0 || !omitComma)
            {
                result.append(",");
            }
            // The TLS port is read through getSecureEndpoint under the protocol name "iiop", not
            // under a separate TLS protocol name.
            result.append("it_iiops:1.2@");
            result.append(serviceEntry.getHostnameForIORs());
            result.append(":");
            result.append(getTlsPortString("iiop", 
                                            serviceEntry));
        }
    }

    
    protected final String getPortString(String protocol, DomainEntry service) 
        throws ProtocolNotAvailable, 
               EndpointNotAvailable 
    {
        // Turns the endpoint number into its decimal text. A ProtocolNotAvailable or
        // EndpointNotAvailable here aborts the whole corbaloc being built.
        return new Integer(service.getEndpoint(protocol)).toString();
    }

    protected final String getTlsPortString(String protocol, DomainEntry service) 
        throws ProtocolNotAvailable, 
               EndpointNotAvailable 
    {
        return new Integer(service.getSecureEndpoint(protocol)).toString();
    }
}
