package com.gallerel.corba.ots_lite;

import java.util.HashMap;
import java.util.Iterator;

import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.otid_t;

public class OTSLiteTransactionRegister {
    private HashMap m_map;

    /* Constructor */
    public OTSLiteTransactionRegister()
    {
        m_map = new HashMap();
    }

    /* Add transaction to the transaction map.
     * If transaction already is registered then do nothing and
     * and return false.
     */
    boolean insert(otid_t otid, Control control)
    {
        // A fresh wrapper is built on each call, so matching depends on OtidWrapper's equality
        // rather than on the otid_t instance.
        OtidWrapper wrapped_otid = new OtidWrapper(otid);        
        boolean ret = false;
        synchronized(this.m_map) {
            // A duplicate otid leaves the existing Control in place and returns false.
            if(!m_map.containsKey(wrapped_otid)) {
                m_map.put(wrapped_otid,control);
                ret = true;
            }        
        }
        return ret;
    }

    /* Remove transaction from the transaction map.
     * If transaction is not in the map do nothing and return false;
     * otherwise remove transaction and return true.
     */
    boolean remove(otid_t otid) 
    {
        OtidWrapper wrapped_otid = new OtidWrapper(otid);
        boolean ret = false;
        synchronized(this.m_map) {
            // Returns false when the otid is absent.
            if ((Control)m_map.get(wrapped_otid) != null ) {
                m_map.remove(wrapped_otid);
                ret = true;
            }
        }
        return ret;
    }

    /* Return the Control registered for the otid in the transaction map
     */
    Control lookup(otid_t otid)
    {
        OtidWrapper wrapped_otid = new OtidWrapper(otid);        
        Control ret = null;
        synchronized (m_map) {
            ret = (Control)m_map.get(wrapped_otid);
        }
        return ret;
    }

    /* Return count of transactions in Transaction map
     */
    int num_transactions()
    {
        return m_map.size();
    }

    /* Return an array of active transactions
     */
    Control[] active_transactions()
    {
        Control tx_list [] = null;        
        synchronized (this.m_map) {
            int i = m_map.size();
            tx_list = new Control[i];
            // The array is filled from its end as i counts down, so three entries land at indices
            // 2, 1, 0 in iteration order. The snapshot is taken under the map lock.
            for (Iterator iter = m_map.values().iterator(); iter.hasNext(); i--) 
              tx_list[i-1] = (Control)iter.next();
        }
        return tx_list;
    }
}
