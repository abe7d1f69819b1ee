/*
 * Holds the SequeLink-specific connection properties of an XA-capable data source as nullable
 * fields, where null means the property is unset. Two hooks pass them to BaseXADataSource.
 * implAddProperties stores each set property in a JNDI Reference as a StringRefAddr named after
 * the field. implGetPropertyNameValuePairs renders the same set as a semicolon-separated
 * name=value string. Integer properties are stored as decimal text so SequeLinkDataSourceFactory
 * can parse them back. That factory, in the same package, writes the package-private fields
 * directly. createImplXAResource supplies the SequeLink XA implementation for a connection.
 */
package com.gallerel.jdbcx.sequelink;

import com.gallerel.jdbc.slbase.BaseConnection;
import com.gallerel.jdbcx.slbase.BaseImplXAResource;
import com.gallerel.jdbcx.slbase.BaseXADataSource;

import java.sql.SQLException;

import javax.naming.Reference;
import javax.naming.StringRefAddr;

/**
A DataSource for the SequeLink JDBC driver whose connections can be enlisted in XA transactions.
*/
public class SequeLinkDataSource extends BaseXADataSource {
  //
  // Implementation of BaseXADataSource
  //

  protected BaseImplXAResource createImplXAResource (BaseConnection connection) {
    // Builds a new XA implementation bound to the given connection on every call; nothing is
    // cached here.
    return new SequeLinkImplXAResource(connection);
  }


  //
  // Getters
  //

  public String getApplicationName(){
        // Getters return null for any property that was never set or was loaded from a Reference
        // lacking it.
        return applicationName;
  }

    public Integer getBlockFetchForUpdate(){
        return blockFetchForUpdate;
  }

    public String getCertificateChecker(){
        return certificateChecker;
  }

    public String getCipherSuites(){
        return cipherSuites;
  }

    public String getDBPassword(){
        return DBPassword;
  }

    public String getDBUser(){
        return DBUser;
  }

    public String getHPassword(){
        return HPassword;
  }

    public String getHUser(){
        return HUser;
  }

    public String getIIOPObjectKey(){
        return IIOPObjectKey;
  }

    public String getIIOPOperationTarget(){
        return IIOPOperationTarget;
  }

    public Integer getMSSMapLongToDecimal(){
        return MSSMapLongToDecimal;
  }

    public String getNetworkProtocol(){
        return networkProtocol;
  }

    public String getNewPassword(){
        return newPassword;
  }

    public Integer getORANumber0IsNumeric(){
        return ORANumber0IsNumeric;
  }

    public Integer getSLKStaticCursorLongColBuffLen(){
        return SLKStaticCursorLongColBuffLen;
  }

    public String getServerDataSource(){
        return serverDataSource;
  }

  //
  // Implementation of BaseDataSource
  //

  protected void implAddProperties (Reference ref) {
        // Only non-null properties are added, so unset ones are absent from the Reference. The
        // address names are the exact strings SequeLinkDataSourceFactory looks up, so renaming one
        // side breaks the round trip.
        if (this.DBUser != null) {
      ref.add(new StringRefAddr("DBUser", DBUser));
    }
    if (this.DBPassword != null) {
      ref.add(new StringRefAddr("DBPassword", DBPassword));
    }
    if (this.HUser != null) {
      ref.add(new StringRefAddr("HUser", HUser));
    }
    if (this.HPassword != null) {
      ref.add(new StringRefAddr("HPassword", HPassword));
    }
    if (this.newPassword != null) {
      ref.add(new StringRefAddr("newPassword", newPassword));
    }
    if (this.serverDataSource != null) {
      ref.add(new StringRefAddr("serverDataSource", serverDataSource));
    }

        if (this.networkProtocol != null) {
      ref.add(new StringRefAddr("networkProtocol", networkProtocol));
    }
        if (this.blockFetchForUpdate != null) {
      // Integer properties are stored as their decimal text, e.g. 512 becomes "512", which the
      // factory turns back into an Integer.
      ref.add(new StringRefAddr("blockFetchForUpdate",blockFetchForUpdate.toString()));
    }
        if (this.SLKStaticCursorLongColBuffLen != null) {
      ref.add(new StringRefAddr("SLKStaticCursorLongColBuffLen",SLKStaticCursorLongColBuffLen.toString()));
    }
        if (this.cipherSuites != null) {
      ref.add(new StringRefAddr("cipherSuites",cipherSuites));
    }
        if (this.certificateChecker != null) {
      ref.add(new StringRefAddr("certificateChecker",certificateChecker));
    }
        if (this.IIOPObjectKey != null) {
      ref.add(new StringRefAddr("IIOPObjectKey",IIOPObjectKey));
    }
        if (this.IIOPOperationTarget != null) {
      ref.add(new StringRefAddr("IIOPOperationTarget",IIOPOperationTarget));
    }
        if (this.ORANumber0IsNumeric != null) {
      ref.add(new StringRefAddr("ORANumber0IsNumeric",ORANumber0IsNumeric.toString()));
    }
        if (this.MSSMapLongToDecimal != null) {
      ref.add(new StringRefAddr("MSSMapLongToDecimal",MSSMapLongToDecimal.toString()));
    }
        if (this.applicationName != null) {
      // applicationName is already a String, so toString yields the same text.
      ref.add(new StringRefAddr("applicationName",applicationName.toString()));
    }
       }

  protected String implGetPropertyNameValuePairs() throws SQLException {
    // Starts empty; each appended pair is prefixed with ";" only if something is already present,
    // so there is never a leading separator.
    String result = "";

    // The order of these checks fixes the order of pairs. For example, DBUser "u" and
    // serverDataSource "s" give "DBUser=u;serverDataSource=s". Values, passwords included, are
    // appended as they are.
    if (DBUser != null) {
      result += ((result.length() == 0) ? "" : ";") + "DBUser=" + DBUser;
    }
    if (DBPassword != null) {
      result += ((result.length() == 0) ? "" : ";") + "DBPassword=" + DBPassword;
    }
    if (HUser != null) {
      result += ((result.length() == 0) ? "" : ";") + "HUser=" + HUser;
    }
    if (HPassword != null) {
      result += ((result.length() == 0) ? "" : ";") + "HPassword=" + HPassword;
    }
    if (newPassword != null) {
      result += ((result.length() == 0) ? "" : ";") + "newPassword=" + newPassword;
    }
    if (serverDataSource != null) {
      result += ((result.length() == 0) ? "" : ";") + "serverDataSource=" + serverDataSource;
    }

        if (networkProtocol != null) {
      result += ((result.length() == 0) ? "" : ";") + "networkProtocol=" + networkProtocol;
    }
        if (blockFetchForUpdate != null) {
      // String concatenation renders the Integer in decimal, the same form implAddProperties
      // stores.
      result += ((result.length() == 0) ? "" : ";") + "blockFetchForUpdate=" + blockFetchForUpdate;
    }
        if (SLKStaticCursorLongColBuffLen != null) {
      result += ((result.length() == 0) ? "" : ";") + "SLKStaticCursorLongColBuffLen=" + SLKStaticCursorLongColBuffLen;
    }
        if (cipherSuites != null) {
      result += ((result.length() == 0) ? "" : ";") + "cipherSuites=" + cipherSuites;
    }
        if (certificateChecker != null) {
      result += ((result.length() == 0) ? "" : ";") + "certificateChecker=" + certificateChecker;
    }
        if (IIOPObjectKey != null) {
      result += ((result.length() == 0) ? "" : ";") + "IIOPObjectKey=" + IIOPObjectKey;
    }
        if (IIOPOperationTarget != null) {
      result += ((result.length() == 0) ? "" : ";") + "IIOPOperationTarget=" + IIOPOperationTarget;
    }
        if (ORANumber0IsNumeric != null) {
      result += ((result.length() == 0) ? "" : ";") + "ORANumber0IsNumeric=" + ORANumber0IsNumeric;
    }
        if (MSSMapLongToDecimal != null) {
      result += ((result.length() == 0) ? "" : ";") + "MSSMapLongToDecimal=" + MSSMapLongToDecimal;
    }
        if (applicationName != null) {
      result += ((result.length() == 0) ? "" : ";") + "applicationName=" + applicationName;
    }
       // Returns null rather than an empty string when no property is set.
       return (result.length() == 0) ? null : result;
  }

  //
  // Setters
  //
    public void setApplicationName(String propValue) {
        // Passing null clears a property, which then drops out of both the Reference and the
        // name=value string.
        applicationName = propValue;
  }

    /**
     * Integer setters accept null too, with the same meaning of unset.
     */
    public void setBlockFetchForUpdate(Integer propValue) {
        blockFetchForUpdate = propValue;
  }

    public void setCertificateChecker(String propValue) {
        certificateChecker = propValue;
  }

    public void setCipherSuites(String propValue) {
        cipherSuites = propValue;
  }

    public void setDBPassword(String propValue) {
        DBPassword = propValue;
  }

    public void setDBUser(String propValue) {
        DBUser = propValue;
  }

    public void setHPassword(String propValue) {
        HPassword = propValue;
  }

    public void setHUser(String propValue) {
        HUser = propValue;
  }

    public void setIIOPObjectKey(String propValue) {
        IIOPObjectKey = propValue;
  }

    public void setIIOPOperationTarget(String propValue) {
        IIOPOperationTarget = propValue;
  }

    public void setMSSMapLongToDecimal(Integer propValue) {
        MSSMapLongToDecimal = propValue;
  }

    public void setNetworkProtocol(String propValue) {
        networkProtocol = propValue;
  }

    public void setNewPassword(String propValue) {
        newPassword = propValue;
  }

    public void setORANumber0IsNumeric(Integer propValue) {
        ORANumber0IsNumeric = propValue;
  }

    public void setSLKStaticCursorLongColBuffLen(Integer propValue) {
        SLKStaticCursorLongColBuffLen = propValue;
  }

    public void setServerDataSource(String propValue) {
        serverDataSource = propValue;
  }

  //
  // Data members
  //
    String DBUser;
    String DBPassword;
    String HUser;
    String HPassword;
    String newPassword;
    String serverDataSource;
    String networkProtocol;
    /**
     * Integer-typed properties; each travels through the Reference as decimal text and is parsed
     * back by the factory.
     */
    Integer blockFetchForUpdate;
    Integer SLKStaticCursorLongColBuffLen;
    String cipherSuites;
    String certificateChecker;
    String IIOPObjectKey;
    String IIOPOperationTarget;
    Integer ORANumber0IsNumeric;
    Integer MSSMapLongToDecimal;
    String applicationName;
}
