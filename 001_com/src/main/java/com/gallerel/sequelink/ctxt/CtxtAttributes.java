/*
 * Declares the named attributes a connection context reads and writes, as string-name constants
 * plus getter and setter pairs layered on the ssp-level attribute set. ConnectionContext is the
 * shown reader: it pulls the credentials for authentication and the server data source and
 * application name for the first settings it sends. It also reads the SDS attribute list, which
 * connect then replaces with the list the server returns.
 */
package com.gallerel.sequelink.ctxt;

import com.gallerel.sequelink.ssp.AttribList;
import com.gallerel.sequelink.ssp.SspAttributes;

public interface CtxtAttributes extends SspAttributes {

    /**
     * The string value of each constant is identical to the constant's own name.
     */
    public static final String NETWORKPROTOCOL = "NETWORKPROTOCOL";
    public static final String PORTNUMBER = "PORTNUMBER";
    public static final String SERVERNAME = "SERVERNAME";
    public static final String DATABASENAME = "DATABASENAME";
    public static final String USER = "USER";
    public static final String PASSWORD = "PASSWORD";
    public static final String HUSER = "HUSER";
    public static final String HPASSWORD = "HPASSWORD";
    public static final String DBUSER = "DBUSER";
    public static final String DBPASSWORD = "DBPASSWORD";
    public static final String SERVERDATASOURCE = "SERVERDATASOURCE";
    public static final String BLOCKFETCHFORUPDATE = "BLOCKFETCHFORUPDATE";
	public static final String SLKSTATICCURSORLONGCOLBUFFLEN = "SLKSTATICCURSORLONGCOLBUFFLEN";
    public static final String NEWPASSWORD = "NEWPASSWORD";
    public static final String ORANUMBER0ISNUMERIC = "ORANUMBER0ISNUMERIC";
    public static final String MSSMAPLONGTODECIMAL = "MSSMAPLONGTODECIMAL";
	public static final String APPLICATIONNAME = "APPLICATIONNAME";
	
    public abstract String getApplicationName();

	/**
	 * This and the MSS and ORA Integer getters return null when unset. ConnectionContext treats
	 * null the same as 0, and for this flag the sense is inverted: null or 0 allows block fetch,
	 * and any other value forbids it.
	 */
	public abstract Integer getBlockFetchForUpdate();

	public abstract String getDatabaseName();

	public abstract String getDBPassword();

	public abstract String getDBUser();

	public abstract String getHPassword();

	public abstract String getHUser();

    public abstract Integer getMSSMapLongToDecimal();

    public abstract String getNewPassword();

    public abstract Integer getORANumber0IsNumeric();

	public abstract String getPassword();

	public abstract String getServerDataSource();

	/**
	 * ConnectionContext.connect adds an entry to this list before sending it, then stores the list
	 * the server answers with back through setSDSAttributes.
	 */
	public abstract AttribList getSDSAttributes();

	public abstract String getUrl();
	
	/**
	 * ConnectionContext multiplies a non-null value by 1024, so 8 becomes 8192, and uses 4096 when
	 * this returns null.
	 */
	public abstract Integer getSLKStaticCursorLongColBuffLen();

	public abstract String getUser();

	public abstract void setBlockFetchForUpdate(Integer i);

	public abstract void setDatabaseName(String databaseName);

	public abstract void setDBPassword(String password);

	public abstract void setDBUser(String user);

	public abstract void setHPassword(String password);

	public abstract void setHUser(String user);

    public abstract void setMSSMapLongToDecimal(Integer value);

    public abstract void setNewPassword(String newPassword);

    public abstract void setORANumber0IsNumeric(Integer value);

	public abstract void setPassword(String password);

    public abstract void setSDSAttributes(AttribList attribList);

	public abstract void setServerDataSource(String str);

	public abstract void setSLKStaticCursorLongColBuffLen(Integer i);

	public abstract void setUser(String user);

}
