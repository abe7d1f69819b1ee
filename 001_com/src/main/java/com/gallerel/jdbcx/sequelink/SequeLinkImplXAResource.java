/*
 * Carries out XA operations for a SequeLink connection by forwarding each one to the
 * SequeLinkImplConnection behind it. Every operation that takes an Xid first copies its format id,
 * global transaction id and branch qualifier into an SlXid. Every SlXaException from the
 * connection is rethrown as an XAException with the same XA return code. recover goes the other
 * way, wrapping each SlXid it gets back in an anonymous Xid. open and close let SQLException pass
 * through unchanged.
 */
package com.gallerel.jdbcx.sequelink;

import com.gallerel.jdbc.sequelink.SequeLinkConnection;
import com.gallerel.jdbc.sequelink.SequeLinkImplConnection;
import com.gallerel.jdbc.slbase.BaseConnection;
import com.gallerel.jdbcx.slbase.BaseImplXAResource;
import com.gallerel.sequelink.ssp.SlXid;
import com.gallerel.sequelink.util.SlXaException;

import java.sql.SQLException;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

/**
JDBCX XA Resource for the SequeLink JDBC driver.
*/
public class SequeLinkImplXAResource extends BaseImplXAResource {
  //
  // Constructor
  //

  public SequeLinkImplXAResource (BaseConnection connection) {
    // The connection is only stored here; getImplConnection casts it to SequeLinkConnection on
    // each use, so a connection of another type fails at the first XA call.
    this.connection = connection;
  }


  //
  //  Implementation of BaseImplXAResource
  //

  protected void close () throws SQLException {
    getImplConnection().xa_close();
  }
  
  protected void commit (Xid xid, boolean onePhase) throws XAException {
    // Copying into an SlXid lets any Xid implementation be passed down, including the anonymous
    // ones that recover returns.
    SlXid slid = new SlXid(xid.getFormatId(),xid.getGlobalTransactionId(),xid.getBranchQualifier());
    try {
      getImplConnection().xa_commit(slid, onePhase);
    } catch (SlXaException ex) {
      // Keeps the SequeLink XA return code as the XAException error code, so the caller sees the
      // same code.
      throw new XAException(ex.getXaRetCode());
    }
  }
  
  protected void end (Xid xid, int flags) throws XAException {
    SlXid slid = new SlXid(xid.getFormatId(),xid.getGlobalTransactionId(),xid.getBranchQualifier());
    try {
      getImplConnection().xa_end(slid, flags);
    } catch (SlXaException ex) {
      throw new XAException(ex.getXaRetCode());
    }  
  }
  
  protected void forget (Xid xid) throws XAException {
        SlXid slid = new SlXid(xid.getFormatId(),xid.getGlobalTransactionId(),xid.getBranchQualifier());
        try { 
              getImplConnection().xa_forget(slid);
        } catch (SlXaException ex) {
            throw new XAException(ex.getXaRetCode());
        }
  }
  
  private SequeLinkImplConnection getImplConnection () {
    // Looked up again on every call rather than cached in a field.
    return ((SequeLinkConnection)connection).getImplConnection();
  }

  protected String getRmIdentification() throws XAException {
    try {
      return getImplConnection().getRmIdentification();
    } catch (SlXaException ex) {
      throw new XAException(ex.getXaRetCode());
    }
  }

	/**
	 * Returns the timeout the connection reports; only SlXaException is translated here.
	 */
	protected int getTransactionTimeout() throws XAException {
           	try {
      return getImplConnection().getXaTransactionTimeout();
    } catch (SlXaException ex) {
      throw new XAException(ex.getXaRetCode());
    }
	}
  /**
   * Unlike the Xid operations, open and close declare SQLException and do no translation.
   */
  protected void open () throws SQLException {
    getImplConnection().xa_open();
  }
  
  protected int prepare (Xid xid) throws XAException {
    SlXid slid = new SlXid(xid.getFormatId(),xid.getGlobalTransactionId(),xid.getBranchQualifier());
    try {
      return getImplConnection().xa_prepare(slid);
    } catch (SlXaException ex) {
      throw new XAException(ex.getXaRetCode());
    }
  }
  // Current element while recover() copies recovered ids into anonymous Xid instances
  private SlXid _slXid;
  /**
   * Synchronized because the Xid initializers read the shared _slXid field; two concurrent calls
   * could otherwise overwrite it between the assignment and the copy.
   */
  protected synchronized Xid[] recover (int flag) throws XAException {
    try {
    	SlXid [] slxids = getImplConnection().xa_recover(flag);
    	Xid [] xids = new Xid[slxids.length];
    	for (int i = 0; i< slxids.length; i++) {
    		
    		// The three field initializers below run while "new Xid()" executes, so each Xid
    		// copies this element's values before the next iteration reassigns _slXid.
    		_slXid = slxids[i];

	    	xids[i] = new Xid() {
	    			int formatId = _slXid.getFormatId();
	    	        byte[] globalTransactionId = _slXid.getGlobalTransactionId();
	    	        byte[] branchQualifier  = _slXid.getBranchQualifier();

					@Override
					public byte[] getBranchQualifier() {
						return branchQualifier; 
					}

					@Override
					public int getFormatId() {
						return formatId;
					}
					@Override
					public byte[] getGlobalTransactionId() {
						return globalTransactionId;
					}
	    		};
    	}
        return xids;
    } catch (SlXaException ex) {
    	// A failing xa_recover produces no array at all, only an XAException carrying its return
    	// code.
    	throw new XAException(ex.getXaRetCode());
    }
  }
  
  protected void rollback (Xid xid) throws XAException {
    SlXid slid = new SlXid(xid.getFormatId(),xid.getGlobalTransactionId(),xid.getBranchQualifier());
    try {
      getImplConnection().xa_rollback(slid);
    } catch (SlXaException ex) {
      throw new XAException(ex.getXaRetCode());
    }
  }
  
  /**
   * Passes the connection's boolean answer straight back to the caller.
   */
  protected boolean setTransactionTimeout (int seconds) throws XAException {
    try {
      return getImplConnection().setXATransactionTimeout(seconds);
    } catch (SlXaException ex) {
      throw new XAException(ex.getXaRetCode());
    }
}
  
  protected void start (Xid xid, int flags) throws XAException {
    SlXid slid = new SlXid(xid.getFormatId(),xid.getGlobalTransactionId(),xid.getBranchQualifier());
    try {
      getImplConnection().xa_start(slid, flags);
    } catch (SlXaException ex) {
      throw new XAException(ex.getXaRetCode());
    }
  }
}
