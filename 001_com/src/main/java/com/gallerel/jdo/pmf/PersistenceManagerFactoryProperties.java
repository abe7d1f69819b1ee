/*
 * Holds one factory's settings as plain mutable fields, with one setter and one getter per setting
 * and no validation or side effects. An instance lives in PersistenceManagerFactoryUserObject. The
 * Unconfigured state writes to it, both states read from it, and Configured hands it to
 * PersistenceManagerProxyFactory as the PersistenceManagerProperties of a new manager.
 */
package com.gallerel.jdo.pmf;

import com.gallerel.jdo.pm.PersistenceManagerProperties;

/**
 * @persistent false
 */
public class PersistenceManagerFactoryProperties
    implements PersistenceManagerProperties
{
    /**
     * These fields are package-private, so code in this package can reach them without the
     * setters. Each starts false until set.
     */
    boolean optimistic;
    boolean retainValues;
    boolean ignoreCache;
    boolean restoreValues;
    boolean nontransactionalRead;
    boolean nontransactionalWrite;

    /**
     * These default to 0 and are stored as given, so negative values or a minPool above maxPool
     * are kept unchanged. The Properties-based constructor of the user object never sets these
     * three, so they stay 0 unless changed while the factory is unconfigured.
     */
    int maxPool;
    int minPool;
    int msWait;

    boolean multithreaded;

    /**
     * These are null until set, and an absent key in the configuration Properties also leaves null
     * here.
     */
    String connectionDriverName;
    String connectionURL;
    String connectionUserName;
    String connectionPassword;

    /**
     * These are only stored. Neither state overrides the factory-name accessors, so in both states
     * those calls throw and never reach these fields.
     */
    String connectionFactoryName;
    String connectionFactory2Name;

    public void setOptimistic(boolean flag) {
	optimistic = flag;
    }
    public boolean getOptimistic() {
	return optimistic;
    }
    public void setRetainValues(boolean flag) {
	retainValues = flag;
    }
    public boolean getRetainValues() {
	return retainValues;
    }
    public void setRestoreValues(boolean flag) {
	restoreValues = flag;
    }
    public boolean getRestoreValues() {
	return restoreValues;
    }
    public void setIgnoreCache(boolean flag) {
	ignoreCache = flag;
    }
    public boolean getIgnoreCache() {
	return ignoreCache;
    }
    public void setNontransactionalRead(boolean flag) {
	nontransactionalRead = flag;
    }
    public boolean getNontransactionalRead() {
	return nontransactionalRead;
    }
    public void setNontransactionalWrite(boolean flag) {
	nontransactionalWrite = flag;
    }
    public boolean getNontransactionalWrite() {
	return nontransactionalWrite;
    }

    public void setMaxPool(int maxPool) {
	this.maxPool = maxPool;
    }
    public int getMaxPool() {
	return maxPool;
    }
    public void setMinPool(int minPool) {
	this.minPool = minPool;
    }
    public int getMinPool() {
	return minPool;
    }
    public void setMsWait(int msWait) {
	this.msWait = msWait;
    }
    public int getMsWait() {
	return msWait;
    }

    public void setMultithreaded(boolean flag) {
	multithreaded = flag;
    }
    public boolean getMultithreaded() {
	return multithreaded;
    }

    public void setConnectionDriverName(String driverName) {
	connectionDriverName = driverName;
    }
    public String getConnectionDriverName() {
	return connectionDriverName;
    }
    public void setConnectionURL(String url) {
	connectionURL = url;
    }
    public String getConnectionURL() {
	return connectionURL;
    }
    public void setConnectionUserName(String userName) {
	connectionUserName = userName;
    }
    public String getConnectionUserName() {
	return connectionUserName;
    }
    public void setConnectionPassword(String password) {
	connectionPassword = password;
    }
    public String getConnectionPassword() {
	return connectionPassword;
    }

    public void setConnectionFactoryName(String connectionFactoryName) {
	this.connectionFactoryName = connectionFactoryName;
    }
    public String getConnectionFactoryName() {
	return connectionFactoryName;
    }
    /**
     * This writes the second factory name, although the parameter carries the first name's
     * spelling.
     */
    public void setConnectionFactory2Name(String connectionFactoryName) {
	this.connectionFactory2Name = connectionFactoryName;
    }
    public String getConnectionFactory2Name() {
	return connectionFactory2Name;
    }
}
