package com.gallerel.corba.locator.it_loc_resolver;

/**
 * Resolves "it_loc:" URLs by asking the named key registry behind the IT_Locator initial
 * reference.
 */
public class  CorbalocITLocResolver extends org.omg.CORBA.LocalObject
        implements com.gallerel.corba.IT_URL.Resolver {

    private org.omg.CORBA.ORB    m_orb;

    /**
     * Constructor
     * @param orb the instance of the ORB
     */
    public CorbalocITLocResolver(org.omg.CORBA.ORB orb) {
        this.m_orb = orb;
    }

    /**
     * @return String representation of the resolver
     */
    public String toString() {
        return "CorbalocITLocResolver";
    }

    /*
     * IT_URL Resolver implementation. Resolve the url.
     * @return org.omg.CORBA.Object reference to the requested service
     */
    public org.omg.CORBA.Object resolve(String p_url)
    {
        // The text before the first '/' is the protocol and the rest is the key; with no '/', the
        // whole URL is the protocol and the key stays null.
        int sep = p_url.indexOf('/');
        String protocol = (sep == -1) ? p_url : p_url.substring(0, sep);
        String key = null;
        if (sep != -1) {
            key = p_url.substring(sep+1);
        }

        // Only the "it_loc:" protocol is handled here; any other protocol yields null.
        if (protocol.equals("it_loc:")) {  // similar to corbaloc:it_loc:
            // key is the producer name or NULL to default to NameService
            if (null == key) {
                key = "NameService";
            }
            com.gallerel.corba.IT_NamedKey.NamedKeyRegistry registry = null;
            com.gallerel.corba.IT_Location.Locator locator = null;
            // Each failed lookup leaves registry null, so both InvalidName cases and a null
            // locator end in the BAD_PARAM below.
            try {
                locator = com.gallerel.corba.IT_Location.LocatorHelper.narrow(
                        m_orb.
                        resolve_initial_references("IT_Locator"));
                if (null != locator) {
                    org.omg.CORBA.Object oReg = locator.resolve_service(
                            "IT_NamedKey::NamedKeyRegistry");
                    registry = com.gallerel.corba.IT_NamedKey.NamedKeyRegistryHelper
                        .narrow(oReg);
                }
            } catch (org.omg.CORBA.ORBPackage.InvalidName iname) {
                // fall through to BAD_PARAM exception below
            } catch (com.gallerel.corba.IT_Location.LocatorPackage.InvalidName loc_iname) {
                // fall through to BAD_PARAM exception below
            }
            if (null == registry) {
                // The minor code is the OMG vendor id ORed with 10, and COMPLETED_NO reports that
                // nothing was done.
                throw new org.omg.CORBA.BAD_PARAM(
                   "Could not resolve named key registry",
                   org.omg.CORBA.OMGVMCID.value|10,
                   org.omg.CORBA.CompletionStatus.COMPLETED_NO);
            }
            return registry.find_text_key(key);
        }
        return null;
    }
}
