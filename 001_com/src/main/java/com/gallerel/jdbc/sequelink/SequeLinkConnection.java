/*
 * Connection class that hands one shared SequeLinkImplConnection and one shared metadata object to
 * all its users. getImplPropertyInfo fills dpis from a fresh ConnectAttributes and copies each
 * entry into the driver property table. createImplConnection replaces ca, builds an impl
 * connection and caches only the first one. That impl connection's open reads ca and dpis back
 * from this object and sets implDmd, so property info must be loaded before open runs.
 */
package com.gallerel.jdbc.sequelink;

import com.ddtek.jdbc.extensions.SlExtensionInterface;
import com.gallerel.jdbc.slbase.BaseConnection;
import com.gallerel.jdbc.slbase.BaseConnectionProperties;
import com.gallerel.jdbc.slbase.BaseDriverPropertyInfos;
import com.gallerel.jdbc.slbase.BaseImplConnection;
import com.gallerel.jdbc.slbase.BaseImplDatabaseMetaData;
import com.gallerel.sequelink.jdbc.ConnectAttributes;

import java.sql.DriverPropertyInfo;
import java.sql.SQLException;

final public class SequeLinkConnection extends BaseConnection implements SlExtensionInterface {

  // Cached implementation Connection covering *all* open Connections
  // Note that this Connection isn't created until it's actually needed
  SequeLinkImplDatabaseMetaData implDmd;
  /**
   * Set only by the first createImplConnection call; later impl connections go to the caller but
   * are not kept, and getImplConnection, the id setters and unlock all use this first one.
   */
  SequeLinkImplConnection implCon;
  ConnectAttributes ca;
  DriverPropertyInfo[] dpis;

  protected BaseImplConnection createImplConnection(BaseConnectionProperties p) throws SQLException {
    this.ca = new ConnectAttributes();
    SequeLinkImplConnection ret = new SequeLinkImplConnection(this);
    if (this.implCon == null) this.implCon = ret;
    return ret;
  }

  public BaseImplDatabaseMetaData createImplDatabaseMetaData(BaseConnectionProperties p) throws SQLException {
    // Stays null until an impl connection has run open, which creates it once.
    return this.implDmd;
  }

  public SequeLinkImplConnection getImplConnection() {
    return this.implCon;
  }

  protected synchronized BaseImplConnection getImplConnection(boolean getEvenIfClosed) throws SQLException {
    // getEvenIfClosed is not consulted; each call adds a reference to the same cached impl
    // connection.
    this.implCon.addReference();
    return this.implCon;
  }

  protected void getImplPropertyInfo(BaseDriverPropertyInfos pi) {
    this.ca = new ConnectAttributes();
    // Get connection attribute metadata
    try {
      this.dpis = this.ca.getPropertyInfo();
    } catch (SQLException e) {
      // On failure dpis keeps its earlier value and pi receives no entries.
      return;
    }
    // Map native Sql connection attributes to JDBC attributes
DriverPropertyInfo dpi;
    for (int i = 0; i < this.dpis.length; i += 1) {
dpi = this.dpis[i];
      pi.put(dpi.name, // key
             dpi.description,
             dpi.value,   // default value
             dpi.choices,  // list of choices
             dpi.required
            );
    }
  }

  public void setApplicationId(String id) throws SQLException {
    this.implCon.setApplicationId(id);
  }

  public void setOemId(String id) throws SQLException {
    this.implCon.setOemId(id);
  }

    /* Unlock a locked connection
       Returns false if unlock was unsuccessful
     */
public boolean unlock(String id) throws SQLException {
  // Unlocking sets the OEM id on the cached impl connection; if that throws, the connection stays
  // locked and false is returned. An already unlocked connection returns true without a server
  // call.
  if (this.lockedEmbedding) {
      try {
          this.implCon.setOemId(id);
      } catch (SQLException e) {
          return false;
      }
      this.lockedEmbedding = false;
  }
    return true;
}
}
