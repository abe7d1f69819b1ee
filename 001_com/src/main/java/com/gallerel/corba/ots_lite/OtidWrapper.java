/*
 * Wraps an otid_t so it can key a HashMap, handing equality and hashing to OTS_OTID_Utils so that
 * ids are compared by content.
 */
package com.gallerel.corba.ots_lite;

import com.gallerel.corba.ots.OTS_OTID_Utils;

import org.omg.CosTransactions.otid_t;

//
//  Class used to implement equals and hashCode needed for hash maps
//
class OtidWrapper {
    OtidWrapper(otid_t tid) {
        m_otid = tid;
    }

    public boolean equals(Object o) {
        boolean result = false;
        // Any argument that is not an OtidWrapper, null included, gives false.
        if (o instanceof OtidWrapper) {
            if (o == this) {
                result = true;
            } else {
                OtidWrapper other = (OtidWrapper)o;
                result = OTS_OTID_Utils.equals(m_otid, other.m_otid);
            }
        }
        return result;
    }

    public int hashCode() {
        return OTS_OTID_Utils.hashCode(m_otid);
    }

    private otid_t m_otid;

}
