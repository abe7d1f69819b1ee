/*
 * Maps global transaction ids to their JTAXidBranch, with each access to m_map synchronized on the
 * map itself except size, which reads it unlocked. The otid_t overloads strip the branch qualifier
 * and delegate to the byte[] overloads. As a result, otids that differ only in their qualifier
 * share one entry.
 */
package com.gallerel.transaction.manager;

import java.util.HashMap;

import org.omg.CosTransactions.otid_t;

class JTAXidRegister {
    private HashMap m_map;

    public JTAXidRegister() {
        this.m_map = new HashMap();
    }

    public boolean insert(otid_t otid, JTAXidBranch xid) {
        return insert(getGlobalTxId(otid), xid);
    }

    public boolean remove(otid_t otid) {
        return remove(getGlobalTxId(otid));
    }

    public JTAXidBranch lookup(otid_t otid) {
        return lookup(getGlobalTxId(otid));
    }

    private byte[] getGlobalTxId(otid_t otid) {
        // The global id is tid without its trailing bqual_length bytes: for a 12-byte tid with
        // bqual_length 4, the first 8 bytes are kept. A bqual_length larger than tid gives a
        // negative size and a NegativeArraySizeException.
        int branchIndex = otid.tid.length - otid.bqual_length;
        byte[] globalTxId = new byte[branchIndex];

        System.arraycopy(otid.tid, 0, globalTxId, 0, branchIndex);

        return globalTxId;

    }

    public boolean insert(byte[] xid, JTAXidBranch br) {
        // A new tidWrapper is made on each call, so finding an entry relies on tidWrapper's equals
        // and hashCode; the first insert for a key wins, and later ones return false.
        tidWrapper key = new tidWrapper(xid);
        boolean added = false;

        synchronized (this.m_map) {
            if (!this.m_map.containsKey(key)) {
                this.m_map.put(key, br);
                added = true;
            }
        }
        return added;
    }

    public boolean remove(byte[] xid) {
        tidWrapper key = new tidWrapper(xid);
        boolean removed = false;

        synchronized (this.m_map) {
            if ((JTAXidBranch) this.m_map.get(key) != null) {
                this.m_map.remove(key);
                removed = true;
            }
        }
        return removed;
    }

    public JTAXidBranch lookup(byte[] xid) {
        tidWrapper key = new tidWrapper(xid);
        JTAXidBranch br = null;

        synchronized (this.m_map) {
            br = (JTAXidBranch) this.m_map.get(key);
        }
        return br;
    }

    public int size() {
        return this.m_map.size();
    }
}
