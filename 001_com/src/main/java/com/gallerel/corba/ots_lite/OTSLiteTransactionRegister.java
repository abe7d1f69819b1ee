/*
 * Keeps a map from transaction ids to their Control objects, keyed by OtidWrapper so that two
 * otid_t values with the same contents find the same entry. Each call wraps the given otid in a
 * new OtidWrapper and does its map work while holding the map's lock.
 */
package com.gallerel.corba.ots_lite;

import java.util.HashMap;
import java.util.Iterator;

import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.otid_t;

public class OTSLiteTransactionRegister {
    Control[] active_transactions() {
        Control[] transactions = null;
        synchronized (m_map) {

            int num_tran = m_map.size();
            transactions = new Control[num_tran];
            Iterator it = m_map.values().iterator();
            while (it.hasNext()) {
                // Fills the array from the last slot down, so with three entries the first value
                // the iterator yields goes to index 2; the order follows the HashMap's iteration,
                // not the order of insertion.
                transactions[--num_tran] = (Control)it.next();
            }
        }

        return transactions;
    }

    /**
     * Returns false and keeps the existing entry when the id is already registered, so a second
     * insert never replaces the first Control.
     */
    boolean insert(otid_t otid, Control tran) {
        OtidWrapper id = new OtidWrapper(otid);
        boolean result = false;
        synchronized (m_map) {
            if (!m_map.containsKey(id)) {
                m_map.put(id, tran);
                result = true;
            }
        }

        return result;
    }

    Control lookup(otid_t otid) {
        OtidWrapper id = new OtidWrapper(otid);
        Control result = null;
        synchronized (m_map) {
            result = (Control)m_map.get(id);
        }

        return result;
    }

    int num_transactions() {
        return m_map.size();
    }

    boolean remove(otid_t otid) {
        OtidWrapper id = new OtidWrapper(otid);
        boolean result = false;
        synchronized (m_map) {
            Control obj = (Control)m_map.get(id);
            if (obj != null) {
                m_map.remove(id);
                result = true;
            }
        }
        return result;
    }

    private HashMap m_map = new HashMap();

}
