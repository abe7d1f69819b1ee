package com.gallerel.transaction.manager;

import java.util.HashMap;

import org.omg.CosTransactions.otid_t;

/**
 * JTAXidRegister keeps a list of associations between the global transaction
 * id of an OTS transaction and its set of JTA XID.
 *
 */
class JTAXidRegister
{
    public JTAXidRegister()
    {
    }

    /**
     * Helper method to allow the extraction of the global transaction id
     * from an otid.
     *
     * @param otid OMG structure representing a unique id for the
     *             transaction
     * @return A byte array holding the otid without its branch qualifier.
     */
    private byte[] getGlobalTxId(otid_t otid)
    {
        // The global id is the leading part of tid. The trailing bqual_length bytes are the branch
        // qualifier. For example, a tid of length 12 with bqual_length 4 gives 8 global bytes. A
        // bqual_length larger than tid length gives a negative size and
        // NegativeArraySizeException.
        int globalTxIdLength = (otid.tid.length - otid.bqual_length);
        byte[] globalTxId = new byte[globalTxIdLength];
        //Create a single subset of the array
        System.arraycopy(otid.tid, 0, globalTxId, 0, globalTxIdLength);
        return globalTxId;
    }

    /**
     * insert an association between a JTA XID and an OTS transaction.
     *
     * @param otid The global transaction Id for the transaction branch.
     * @param xidBranch The Branch structure that contains the mappings between
     *                  XAResource instances and JTA Xids.
     * @return Success/failure.
     */
    public boolean insert(otid_t otid, JTAXidBranch xidBranch)
    {
        // Keying by the global id only means every branch of one OTS transaction shares one entry.
        byte[] globalTxId = getGlobalTxId(otid);
        return insert(globalTxId, xidBranch);
    }

    /**
     * insert an association between a JTA XID and an OTS transaction.
     *
     * @param tid The global transaction Id for the transaction branch.
     * @param xidBranch The Branch structure that contains the mappings between
     *                  XAResource instances and JTA Xids.
     * @return Success/failure.
     */
    public boolean insert(byte[] tid, JTAXidBranch xidBranch)
    {
        //Use our tid wrapper to manage the key
        tidWrapper id = new tidWrapper(tid);
        //Use a flag to signify success or failure
        boolean result = false;
        synchronized (m_map)
        {
            // First insert wins. Later inserts for the same global id return false and keep the
            // existing branch.
            if (!m_map.containsKey(id))
            {
                m_map.put(id, xidBranch);
                result = true;
            }
        }
        return result;
    }

    /**
     * lookup an association between an XID and an OTS transaction using the
     * global transaction Id.
     *
     * @param otid The global transaction Id for the transaction sought.
     * @return The JTAXidBranch containing the relevant mappings required
     *         for resource operations.
     */
    public JTAXidBranch lookup(otid_t otid)
    {
        byte[] globalTxId = getGlobalTxId(otid);
        return lookup(globalTxId);
    }

    /**
     * lookup an association between an XID and an OTS transaction using the
     * global transaction Id.
     *
     * @param tid The global transaction Id for the transaction sought.
     * @return The JTAXidBranch containing the relevant mappings required
     *         for resource operations.
     */
    public JTAXidBranch lookup(byte[] tid)
    {
        //Use our tid wrapper to manage the key
        tidWrapper id = new tidWrapper(tid);
        JTAXidBranch xidBranch = null;
        synchronized (m_map)
        {
            xidBranch = (JTAXidBranch)m_map.get(id);
        }
        return xidBranch;
    }

    /**
     * remove an association between an XID and an OTS transaction.
     *
     * @param otid The global transaction Id for the transaction sought.
     * @return Success/failure.
     */
    public boolean remove(otid_t otid)
    {
        byte[] globalTxId = getGlobalTxId(otid);
        return remove(globalTxId);
    }

    /**
     * remove an association between an XID and an OTS transaction.
     *
     * @param tid The global transaction Id for the transaction sought.
     * @return Success/failure.
     */
    public boolean remove(byte[] tid)
    {
        //Use our tid wrapper to manage the key
        tidWrapper id = new tidWrapper(tid);
        //Use a flag to signify success or failure
        boolean result = false;
        synchronized (m_map)
        {
            JTAXidBranch obj = (JTAXidBranch)m_map.get(id);
            if (obj != null)
            {
                m_map.remove(id);
                result = true;
            }
        }
        return result;
    }

    /**
     * Get the size of the register.
     *
     * @return The number of associations in the register.
     */
    public int size()
    {
        // Read without the m_map lock, so it may be stale under concurrent updates.
        return m_map.size();
    }

    /**
     * Internal representation of the map used to associate transaction
     * Id's with xid branches.
     */
    private HashMap m_map = new HashMap();
}
