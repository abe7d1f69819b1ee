package com.gallerel.security.cluster;

/** Identifies a security server in the cluster.
 * Compares equal to a String holding the same ID, ignoring case.
 */
public class ServerID
{
    /**
     * With a null id the "-1" default is overwritten by null and the hash stays 0.
     */
    private String      serverID    = "-1";
    private int         hashCode;

    public ServerID(String id)
    {
        serverID = id;
        if (serverID != null) {
            hashCode = id.hashCode();
        }
    }
    public String getID()
    {
        return serverID;
    }
    public int hashCode()
    {
        return hashCode;
    }
    /**
     * Equal only to a String, never to another ServerID, so two ServerIDs with the same ID do not
     * compare equal.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof String) {
            if (serverID != null) {
                return serverID.equalsIgnoreCase((String)obj);
            }
        }
        return false;
    }
}
