package com.gallerel.sequelink.ctxt;

import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.GetSetting;
import com.gallerel.sequelink.ssp.IntegerGetSetting;
import com.gallerel.sequelink.ssp.StringGetSetting;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 *  PidList is used to maintain a cache of pid values retrieved from the server.
 *
 *  Items in the Cache are keyed by Integer pids and hold either Integer or
 *  String values. Values missing from the cache are fetched from the server.
 *
 */
public class PidList extends Hashtable {
    /**
     * Context used to fetch values that are not yet cached; requests go out on its chain.
     */
    Context ctxt;


    public PidList (int size, Context ctxt) {
        super(size);
        this.ctxt = ctxt;
    }

    /** 
     *  Obtain the value of a pid in int (not object) form. 
     *  Useful for commonly used values.
     *  
     */
    public int getPidInt(int pid, DiagnosticList l) throws SQLException {
        // Unboxing; throws NullPointerException if no value was obtained.
        return getPidInteger(pid, l).intValue();
    }
    /**
     * Cached by pid. On a miss one server round trip fills the cache; a null reply value would
     * make put throw NullPointerException, since Hashtable rejects null values.
     */
    public Integer getPidInteger(int pid, DiagnosticList l) throws SQLException {
        Integer key = new Integer(pid);
        Integer val = (Integer)this.get(key);
        if (val == null) {
            GetSetting set = new IntegerGetSetting(pid);
            GetSetting[] get = {set};
            this.ctxt.getInfo(get, l);
            val = (Integer)set.getInfo();
            this.put(key, val);
        }
        return val;
    }

    /**
     *  Obtain the String value of a pid of type 'String'.
     */
    public String getPidString(int pid, DiagnosticList l) throws SQLException {
        Integer key = new Integer(pid);
        // A pid cached as Integer makes this cast throw ClassCastException, so each pid must be
        // read with a single type.
        String val = (String)this.get(key);
        if (val == null) {
            GetSetting set = new StringGetSetting(pid);
            GetSetting[] get = {set};
            this.ctxt.getInfo(get, l);
            val = (String)set.getInfo();
            this.put(key, val);
        }
        return val;
    }

    /** 
     *  Remove a cached pid, so that any future requests for this pid will result
     *  in a server-based retrieval.
     */
    public void removePid(Integer pid) {
        // Callers remove the pid before changing it on the server so the next read fetches the new
        // value.
        this.remove(pid);
    }
}
