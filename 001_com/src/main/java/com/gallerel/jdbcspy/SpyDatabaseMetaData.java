/*
 * Wraps a driver's DatabaseMetaData so that each call made through it is written to a SpyLogger
 * before and after it reaches the driver. Nearly every method follows one sequence: print a header
 * line naming this object and the method, print one "name = value" line per argument, call enter,
 * delegate to the real object, call leave, then print "OK (result)" and return the driver's value.
 * A failing driver call is caught as Throwable, leave is still called, and the SpyLogger turns the
 * throwable into the exception that is thrown. Methods that yield a ResultSet hand back a
 * SpyResultSet built with this object's logger and SpyConnection, so later reads are tied to the
 * same log.
 */
package com.gallerel.jdbcspy;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Each public method passes the call through to realDatabaseMetaData; nothing is computed or
 * cached here, so every call reaches the driver again and writes a fresh block of log lines. Most
 * methods are final, so a subclass cannot replace them and skip the logging sequence.
 */
public class SpyDatabaseMetaData implements DatabaseMetaData

{

    /**
     * The driver object that every call except getConnection and toString is forwarded to; it is
     * set once in the constructor and never reassigned, so every answer comes from it.
     */
    private DatabaseMetaData realDatabaseMetaData;
    /**
     * Sink for every line this class writes; the same instance is passed to each SpyResultSet
     * created here, so a metadata call and the wrapper built from its result share one logger.
     */
    private SpyLogger spyLogger;
    /**
     * The wrapped connection this metadata belongs to. getConnection hands it back instead of
     * asking the driver, and each SpyResultSet created here receives it, which keeps callers
     * inside the logged layer.
     */
    private SpyConnection spyConnection;
    /**
     * Per-instance number shown by toString and therefore in every header line, which is how
     * blocks from two metadata objects can be told apart in one log.
     */
    private int id;
    /**
     * Class-wide counter behind id; it starts at 0 and only the constructor changes it, raising it
     * by one per instance.
     */
    private static int Id = 0;

    /**
     * Package-private, so instances are created by other classes in this package; the three
     * arguments are stored exactly as passed.
     */
    SpyDatabaseMetaData(DatabaseMetaData realDatabaseMetaData, SpyLogger spyLogger,
            SpyConnection spyConnection)
    {
        this.realDatabaseMetaData = realDatabaseMetaData;
        this.spyLogger = spyLogger;
        this.spyConnection = spyConnection;
        // Pre-increment raises the counter before reading it: with Id at 0 the first object stores
        // 1 and leaves Id at 1, the next stores 2, so numbering in the log starts at 1.
        id = ++Id;
    }

    /**
     * Template for every boolean query below. With id 1 the log shows a blank line, then
     * "DatabaseMetaData[1].allProceduresAreCallable()", then anything logged between enter and
     * leave, then "OK (true)" or "OK (false)".
     */
    public final boolean allProceduresAreCallable()
        throws SQLException
    {
        // The leading newline separates this call's block from the previous one; appending this
        // goes through toString, so the header carries the instance number.
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".allProceduresAreCallable()").toString());
        // enter is called only after the header and any argument lines are written, and each of
        // the two ways out of the method below makes exactly one matching leave call.
        spyLogger.enter();
        
        boolean allProceduresAreCallable;
        try
        {
            // The driver's answer is kept as is; nothing here alters it or stores it beyond this
            // call.
            allProceduresAreCallable = realDatabaseMetaData.allProceduresAreCallable();
        }
        catch(Throwable t)
        {
            // leave has to run before the throw, because once the throw executes no later
            // statement in this method runs; the enter made above would otherwise have no matching
            // leave.
            spyLogger.leave();
            // Any Throwable, including runtime exceptions and errors from the driver, is passed to
            // sqlException and its return value is what the caller receives; because the method
            // declares only SQLException, that return type has to be SQLException or an unchecked
            // type for this to compile.
            throw spyLogger.sqlException(t);
        }
        
        // On success leave runs before the OK line, so the result line is written after the
        // bracketed section has closed.
        spyLogger.leave();
        // StringBuffer.append(boolean) writes the literal true or false, so a driver that answers
        // yes produces "OK (true)".
        spyLogger.println(new StringBuffer().append("OK (").append(allProceduresAreCallable).append(")").toString());
        return allProceduresAreCallable;
    }

    /**
     * Same sequence as allProceduresAreCallable with no argument lines; on the second metadata
     * object a false answer logs "DatabaseMetaData[2].allTablesAreSelectable()" followed by "OK
     * (false)".
     */
    public final boolean allTablesAreSelectable()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".allTablesAreSelectable()").toString());
        spyLogger.enter();
        
        boolean allTablesAreSelectable;
        try
        {
            // If this call throws, control jumps to the catch with the local still unassigned; the
            // compiler accepts the later read only because the catch block ends in a throw, so
            // every path reaching the return has assigned it.
            allTablesAreSelectable = realDatabaseMetaData.allTablesAreSelectable();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(allTablesAreSelectable).append(")").toString());
        return allTablesAreSelectable;
    }

    /**
     * Pure pass-through of a transaction-behaviour flag; since nothing is cached, two calls in a
     * row make two driver calls and write two complete header/OK blocks.
     */
    public final boolean dataDefinitionCausesTransactionCommit()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".dataDefinitionCausesTransactionCommit()").toString());
        spyLogger.enter();
        
        boolean dataDefinitionCausesTransactionCommit;
        try
        {
            dataDefinitionCausesTransactionCommit = realDatabaseMetaData.dataDefinitionCausesTransactionCommit();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(dataDefinitionCausesTransactionCommit).append(")").toString());
        return dataDefinitionCausesTransactionCommit;
    }

    /**
     * Forwards the question unchanged; the only effects added here are the log lines and the
     * enter/leave pair around the driver call.
     */
    public final boolean dataDefinitionIgnoredInTransactions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".dataDefinitionIgnoredInTransactions()").toString());
        spyLogger.enter();
        
        boolean dataDefinitionIgnoredInTransactions;
        try
        {
            dataDefinitionIgnoredInTransactions = realDatabaseMetaData.dataDefinitionIgnoredInTransactions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(dataDefinitionIgnoredInTransactions).append(")").toString());
        return dataDefinitionIgnoredInTransactions;
    }

    /**
     * First of the methods taking an argument: the argument line is written after the header and
     * before enter, so parameters are recorded even if the driver call then fails.
     */
    public final boolean deletesAreDetected(int type)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".deletesAreDetected(int type)").toString());
        // The int is logged as its raw value, not as a constant name; passing
        // ResultSet.TYPE_SCROLL_INSENSITIVE shows as "type = 1004" and TYPE_FORWARD_ONLY as "type
        // = 1003".
        spyLogger.println(new StringBuffer().append("type = ").append(type).toString());
        spyLogger.enter();
        
        boolean deletesAreDetected;
        try
        {
            // The type is forwarded without any range check; rejecting an unknown value is up to
            // the driver, and its exception then goes through the catch below.
            deletesAreDetected = realDatabaseMetaData.deletesAreDetected(type);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(deletesAreDetected).append(")").toString());
        return deletesAreDetected;
    }

    /**
     * Boolean pass-through that is read together with getMaxRowSize further down; each is its own
     * forwarded call with its own log block.
     */
    public final boolean doesMaxRowSizeIncludeBlobs()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".doesMaxRowSizeIncludeBlobs()").toString());
        spyLogger.enter();
        
        boolean doesMaxRowSizeIncludeBlobs;
        try
        {
            doesMaxRowSizeIncludeBlobs = realDatabaseMetaData.doesMaxRowSizeIncludeBlobs();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(doesMaxRowSizeIncludeBlobs).append(")").toString());
        return doesMaxRowSizeIncludeBlobs;
    }

    /**
     * First of the ResultSet-returning methods. Besides the usual logging, the driver's result set
     * is not returned directly but wrapped in a SpyResultSet that shares this object's logger.
     */
    public final ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern").toString());
        // StringBuffer.append(String) renders a null reference as the text null, so a null catalog
        // logs as "catalog = null", which in the log looks the same as the four-letter string.
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schemaPattern = ").append(schemaPattern).toString());
        spyLogger.println(new StringBuffer().append("typeNamePattern = ").append(typeNamePattern).toString());
        spyLogger.println(new StringBuffer().append("attributeNamePattern = ").append(attributeNamePattern).toString());
        // enter follows the last of the four argument lines, so all parameters are recorded before
        // the driver is reached.
        spyLogger.enter();
        
        ResultSet attributes;
        try
        {
            // Name patterns are passed through untouched; any % or _ wildcards are interpreted by
            // the driver, not by this class.
            attributes = realDatabaseMetaData.getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        // leave runs before the wrapper is built, so creating the SpyResultSet happens outside the
        // enter/leave bracket.
        spyLogger.leave();
        
        // The wrapper receives the same logger and the wrapped connection, tying whatever it does
        // to this object's log rather than to a separate one.
        SpyResultSet spyResultSet = new SpyResultSet(attributes, spyLogger, spyConnection);
        // The OK line prints the SpyResultSet through its own toString, not the driver's result
        // set object.
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * Five arguments, each logged on its own line; scope appears as a number, so
     * DatabaseMetaData.bestRowSession shows as "scope = 2", and nullable as true or false.
     */
    public final ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schema = ").append(schema).toString());
        spyLogger.println(new StringBuffer().append("table = ").append(table).toString());
        spyLogger.println(new StringBuffer().append("scope = ").append(scope).toString());
        spyLogger.println(new StringBuffer().append("nullable = ").append(nullable).toString());
        spyLogger.enter();
        
        ResultSet bestRowIdentifier;
        try
        {
            bestRowIdentifier = realDatabaseMetaData.getBestRowIdentifier(catalog, schema, table, scope, nullable);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        // Wrapping happens only on the success path; when the driver throws, no SpyResultSet is
        // created and no OK line is written, only the header, argument lines and the enter/leave
        // pair.
        SpyResultSet spyResultSet = new SpyResultSet(bestRowIdentifier, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * String results are appended directly, so a separator of "." logs as "OK (.)" and a null from
     * the driver logs as "OK (null)"; the string returned is the driver's own object.
     */
    public final String getCatalogSeparator()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getCatalogSeparator()").toString());
        spyLogger.enter();
        
        String catalogSeparator;
        try
        {
            catalogSeparator = realDatabaseMetaData.getCatalogSeparator();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(catalogSeparator).append(")").toString());
        return catalogSeparator;
    }

    /**
     * Returns the driver's word for a catalogue unchanged; an empty string would log as "OK ()",
     * which is how to spot it in a trace.
     */
    public final String getCatalogTerm()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getCatalogTerm()").toString());
        spyLogger.enter();
        
        String catalogTerm;
        try
        {
            catalogTerm = realDatabaseMetaData.getCatalogTerm();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(catalogTerm).append(")").toString());
        return catalogTerm;
    }

    /**
     * No-argument ResultSet query: header, enter, driver call, leave, then the wrapped result.
     * Each call builds a new SpyResultSet around whatever the driver returns that time.
     */
    public final ResultSet getCatalogs()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getCatalogs()").toString());
        spyLogger.enter();
        
        ResultSet catalogs;
        try
        {
            catalogs = realDatabaseMetaData.getCatalogs();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(catalogs, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * table and schema here are exact names while columnNamePattern is a pattern; the wrapper logs
     * all four the same way and forwards them in the order the interface declares.
     */
    public final ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schema = ").append(schema).toString());
        spyLogger.println(new StringBuffer().append("table = ").append(table).toString());
        spyLogger.println(new StringBuffer().append("columnNamePattern = ").append(columnNamePattern).toString());
        spyLogger.enter();
        
        ResultSet columnPrivileges;
        try
        {
            columnPrivileges = realDatabaseMetaData.getColumnPrivileges(catalog, schema, table, columnNamePattern);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(columnPrivileges, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * Only the driver's production of the result runs between enter and leave; reading the column
     * rows afterwards goes through the returned SpyResultSet, after this method has finished.
     */
    public final ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schemaPattern = ").append(schemaPattern).toString());
        spyLogger.println(new StringBuffer().append("tableNamePattern = ").append(tableNamePattern).toString());
        spyLogger.println(new StringBuffer().append("columnNamePattern = ").append(columnNamePattern).toString());
        spyLogger.enter();
        
        ResultSet columns;
        try
        {
            columns = realDatabaseMetaData.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(columns, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * Answers without consulting the driver: it returns the SpyConnection given to the
     * constructor, so code that goes from metadata back to its connection stays on the logged
     * wrapper. No driver call is made, so there is no enter/leave pair and no try block; the log
     * shows only the header and "OK (...)" with the connection's toString.
     */
    public final Connection getConnection()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getConnection()").toString());
        spyLogger.println(new StringBuffer().append("OK (").append(spyConnection).append(")").toString());
        return spyConnection;
    }

    /**
     * Six arguments in two groups, the parent table's catalogue, schema and name and then the
     * foreign table's; they are logged and forwarded in that order, so arguments a caller passed
     * in swapped order show up swapped in the log.
     */
    public final ResultSet getCrossReference(String primaryCatalog, String primarySchema, String primaryTable, String foreignCatalog, String foreignSchema, String foreignTable)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getCrossReference(String primaryCatalog, String primarySchema, String primaryTable, String foreignCatalog, String foreignSchema, String foreignTable)").toString());
        spyLogger.println(new StringBuffer().append("primaryCatalog = ").append(primaryCatalog).toString());
        spyLogger.println(new StringBuffer().append("primarySchema = ").append(primarySchema).toString());
        spyLogger.println(new StringBuffer().append("primaryTable = ").append(primaryTable).toString());
        spyLogger.println(new StringBuffer().append("foreignCatalog = ").append(foreignCatalog).toString());
        spyLogger.println(new StringBuffer().append("foreignSchema = ").append(foreignSchema).toString());
        spyLogger.println(new StringBuffer().append("foreignTable = ").append(foreignTable).toString());
        spyLogger.enter();
        
        ResultSet crossReference;
        try
        {
            crossReference = realDatabaseMetaData.getCrossReference(primaryCatalog, primarySchema, primaryTable, foreignCatalog, foreignSchema, foreignTable);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(crossReference, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * int results print in decimal, so a driver reporting major version 12 yields "OK (12)".
     */
    public final int getDatabaseMajorVersion()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getDatabaseMajorVersion()").toString());
        spyLogger.enter();
        
        int databaseMajorVersion;
        try
        {
            databaseMajorVersion = realDatabaseMetaData.getDatabaseMajorVersion();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(databaseMajorVersion).append(")").toString());
        return databaseMajorVersion;
    }

    /**
     * A separate call from the major version, with its own log block; nothing here combines the
     * two numbers.
     */
    public final int getDatabaseMinorVersion()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getDatabaseMinorVersion()").toString());
        spyLogger.enter();
        
        int databaseMinorVersion;
        try
        {
            databaseMinorVersion = realDatabaseMetaData.getDatabaseMinorVersion();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(databaseMinorVersion).append(")").toString());
        return databaseMinorVersion;
    }

    /**
     * The product name comes straight from the driver and is written to the log verbatim before
     * being returned.
     */
    public final String getDatabaseProductName()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getDatabaseProductName()").toString());
        spyLogger.enter();
        
        String databaseProductName;
        try
        {
            databaseProductName = realDatabaseMetaData.getDatabaseProductName();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(databaseProductName).append(")").toString());
        return databaseProductName;
    }

    /**
     * A free-form string, unlike the int major and minor getters above; whatever the driver
     * returns is logged and returned as is.
     */
    public final String getDatabaseProductVersion()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getDatabaseProductVersion()").toString());
        spyLogger.enter();
        
        String databaseProductVersion;
        try
        {
            databaseProductVersion = realDatabaseMetaData.getDatabaseProductVersion();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(databaseProductVersion).append(")").toString());
        return databaseProductVersion;
    }

    /**
     * Logged as the raw Connection constant, for example "OK (2)" for TRANSACTION_READ_COMMITTED
     * or "OK (8)" for TRANSACTION_SERIALIZABLE.
     */
    public final int getDefaultTransactionIsolation()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getDefaultTransactionIsolation()").toString());
        spyLogger.enter();
        
        int defaultTransactionIsolation;
        try
        {
            defaultTransactionIsolation = realDatabaseMetaData.getDefaultTransactionIsolation();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(defaultTransactionIsolation).append(")").toString());
        return defaultTransactionIsolation;
    }

    /**
     * DatabaseMetaData declares this method without SQLException, so there is no try block: the
     * driver is called directly between enter and leave, and anything it throws propagates as is
     * rather than through sqlException.
     */
    public final int getDriverMajorVersion()
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getDriverMajorVersion()").toString());
        spyLogger.enter();
        
        int driverMajorVersion = realDatabaseMetaData.getDriverMajorVersion();
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(driverMajorVersion).append(")").toString());
        return driverMajorVersion;
    }

    /**
     * Same shape as getDriverMajorVersion: the interface signature has no checked exception, so
     * the value is read in a single statement with no catch block.
     */
    public final int getDriverMinorVersion()
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getDriverMinorVersion()").toString());
        spyLogger.enter();
        
        int driverMinorVersion = realDatabaseMetaData.getDriverMinorVersion();
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(driverMinorVersion).append(")").toString());
        return driverMinorVersion;
    }

    /**
     * Unlike the two driver-version ints, this interface method does declare SQLException, so it
     * has the full catch-and-convert sequence.
     */
    public final String getDriverName()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getDriverName()").toString());
        spyLogger.enter();
        
        String driverName;
        try
        {
            driverName = realDatabaseMetaData.getDriverName();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(driverName).append(")").toString());
        return driverName;
    }

    /**
     * String counterpart of the driver-version ints, logged and returned unchanged through the
     * full catch sequence.
     */
    public final String getDriverVersion()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getDriverVersion()").toString());
        spyLogger.enter();
        
        String driverVersion;
        try
        {
            driverVersion = realDatabaseMetaData.getDriverVersion();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(driverVersion).append(")").toString());
        return driverVersion;
    }

    /**
     * Three exact names, no patterns; the result lists foreign keys in other tables that refer to
     * this table, and it is wrapped like every other ResultSet here.
     */
    public final ResultSet getExportedKeys(String catalog, String schema, String table)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getExportedKeys(String catalog, String schema, String table)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schema = ").append(schema).toString());
        spyLogger.println(new StringBuffer().append("table = ").append(table).toString());
        spyLogger.enter();
        
        ResultSet exportedKeys;
        try
        {
            exportedKeys = realDatabaseMetaData.getExportedKeys(catalog, schema, table);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(exportedKeys, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * The driver's extra characters allowed in unquoted names are logged on the OK line; an empty
     * answer appears as "OK ()".
     */
    public final String getExtraNameCharacters()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getExtraNameCharacters()").toString());
        spyLogger.enter();
        
        String extraNameCharacters;
        try
        {
            extraNameCharacters = realDatabaseMetaData.getExtraNameCharacters();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(extraNameCharacters).append(")").toString());
        return extraNameCharacters;
    }

    /**
     * A driver without identifier quoting returns a single space, which the log shows as "OK ( )"
     * with the space between the parentheses.
     */
    public final String getIdentifierQuoteString()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getIdentifierQuoteString()").toString());
        spyLogger.enter();
        
        String identifierQuoteString;
        try
        {
            identifierQuoteString = realDatabaseMetaData.getIdentifierQuoteString();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(identifierQuoteString).append(")").toString());
        return identifierQuoteString;
    }

    /**
     * Mirror of getExportedKeys for the foreign keys this table holds; same three argument lines
     * and same wrapping of the result.
     */
    public final ResultSet getImportedKeys(String catalog, String schema, String table)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getImportedKeys(String catalog, String schema, String table)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schema = ").append(schema).toString());
        spyLogger.println(new StringBuffer().append("table = ").append(table).toString());
        spyLogger.enter();
        
        ResultSet importedKeys;
        try
        {
            importedKeys = realDatabaseMetaData.getImportedKeys(catalog, schema, table);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(importedKeys, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * The two booleans are logged as true or false after the three names; unique asks only for
     * unique indexes and approximate allows estimated values, choices the driver acts on, not this
     * class.
     */
    public final ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schema = ").append(schema).toString());
        spyLogger.println(new StringBuffer().append("table = ").append(table).toString());
        spyLogger.println(new StringBuffer().append("unique = ").append(unique).toString());
        spyLogger.println(new StringBuffer().append("approximate = ").append(approximate).toString());
        spyLogger.enter();
        
        ResultSet indexInfo;
        try
        {
            indexInfo = realDatabaseMetaData.getIndexInfo(catalog, schema, table, unique, approximate);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(indexInfo, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * Reports the JDBC version the driver claims, such as "OK (4)"; this class does not check the
     * value or change its own behaviour by it.
     */
    public final int getJDBCMajorVersion()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getJDBCMajorVersion()").toString());
        spyLogger.enter();
        
        int jdbcMajorVersion;
        try
        {
            jdbcMajorVersion = realDatabaseMetaData.getJDBCMajorVersion();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(jdbcMajorVersion).append(")").toString());
        return jdbcMajorVersion;
    }

    /**
     * Minor part of the driver's JDBC version, logged and returned alone; callers comparing
     * versions must read both getters.
     */
    public final int getJDBCMinorVersion()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getJDBCMinorVersion()").toString());
        spyLogger.enter();
        
        int jdbcMinorVersion;
        try
        {
            jdbcMinorVersion = realDatabaseMetaData.getJDBCMinorVersion();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(jdbcMinorVersion).append(")").toString());
        return jdbcMinorVersion;
    }

    /**
     * Limits like this use 0 for "no limit or unknown"; the wrapper forwards and logs 0 like any
     * other value and does not interpret it.
     */
    public final int getMaxBinaryLiteralLength()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxBinaryLiteralLength()").toString());
        spyLogger.enter();
        
        int maxBinaryLiteralLength;
        try
        {
            maxBinaryLiteralLength = realDatabaseMetaData.getMaxBinaryLiteralLength();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxBinaryLiteralLength).append(")").toString());
        return maxBinaryLiteralLength;
    }

    /**
     * Length limit as reported by the driver, logged as a plain decimal, for example "OK (128)".
     */
    public final int getMaxCatalogNameLength()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxCatalogNameLength()").toString());
        spyLogger.enter();
        
        int maxCatalogNameLength;
        try
        {
            maxCatalogNameLength = realDatabaseMetaData.getMaxCatalogNameLength();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxCatalogNameLength).append(")").toString());
        return maxCatalogNameLength;
    }

    /**
     * Counterpart of getMaxBinaryLiteralLength for character literals; each is a separate
     * forwarded call with its own log block.
     */
    public final int getMaxCharLiteralLength()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxCharLiteralLength()").toString());
        spyLogger.enter();
        
        int maxCharLiteralLength;
        try
        {
            maxCharLiteralLength = realDatabaseMetaData.getMaxCharLiteralLength();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxCharLiteralLength).append(")").toString());
        return maxCharLiteralLength;
    }

    /**
     * Driver limit on column name length, passed through unchanged; a 0 answer is forwarded and
     * logged as "OK (0)".
     */
    public final int getMaxColumnNameLength()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxColumnNameLength()").toString());
        spyLogger.enter();
        
        int maxColumnNameLength;
        try
        {
            maxColumnNameLength = realDatabaseMetaData.getMaxColumnNameLength();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxColumnNameLength).append(")").toString());
        return maxColumnNameLength;
    }

    /**
     * First of five column-count limits (GROUP BY, index, ORDER BY, select list, table); each is
     * forwarded on its own and none is checked against the others here.
     */
    public final int getMaxColumnsInGroupBy()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxColumnsInGroupBy()").toString());
        spyLogger.enter();
        
        int maxColumnsInGroupBy;
        try
        {
            maxColumnsInGroupBy = realDatabaseMetaData.getMaxColumnsInGroupBy();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxColumnsInGroupBy).append(")").toString());
        return maxColumnsInGroupBy;
    }

    /**
     * Column-count limit for a single index, logged and returned as the driver states it.
     */
    public final int getMaxColumnsInIndex()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxColumnsInIndex()").toString());
        spyLogger.enter();
        
        int maxColumnsInIndex;
        try
        {
            maxColumnsInIndex = realDatabaseMetaData.getMaxColumnsInIndex();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxColumnsInIndex).append(")").toString());
        return maxColumnsInIndex;
    }

    /**
     * Column-count limit for ORDER BY, forwarded with the same catch-and-convert handling as the
     * other limits.
     */
    public final int getMaxColumnsInOrderBy()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxColumnsInOrderBy()").toString());
        spyLogger.enter();
        
        int maxColumnsInOrderBy;
        try
        {
            maxColumnsInOrderBy = realDatabaseMetaData.getMaxColumnsInOrderBy();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxColumnsInOrderBy).append(")").toString());
        return maxColumnsInOrderBy;
    }

    /**
     * Column-count limit for a select list, logged as a bare number.
     */
    public final int getMaxColumnsInSelect()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxColumnsInSelect()").toString());
        spyLogger.enter();
        
        int maxColumnsInSelect;
        try
        {
            maxColumnsInSelect = realDatabaseMetaData.getMaxColumnsInSelect();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxColumnsInSelect).append(")").toString());
        return maxColumnsInSelect;
    }

    /**
     * Column-count limit for a table, returned exactly as the driver reports it.
     */
    public final int getMaxColumnsInTable()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxColumnsInTable()").toString());
        spyLogger.enter();
        
        int maxColumnsInTable;
        try
        {
            maxColumnsInTable = realDatabaseMetaData.getMaxColumnsInTable();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxColumnsInTable).append(")").toString());
        return maxColumnsInTable;
    }

    /**
     * Number of concurrent connections the driver reports; this class neither tracks nor enforces
     * connection counts, it only logs the answer.
     */
    public final int getMaxConnections()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxConnections()").toString());
        spyLogger.enter();
        
        int maxConnections;
        try
        {
            maxConnections = realDatabaseMetaData.getMaxConnections();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxConnections).append(")").toString());
        return maxConnections;
    }

    /**
     * Driver limit on cursor name length; no cursor names are created or checked by this class.
     */
    public final int getMaxCursorNameLength()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxCursorNameLength()").toString());
        spyLogger.enter();
        
        int maxCursorNameLength;
        try
        {
            maxCursorNameLength = realDatabaseMetaData.getMaxCursorNameLength();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxCursorNameLength).append(")").toString());
        return maxCursorNameLength;
    }

    /**
     * The interface measures this limit in bytes, unlike the name-length getters, which count
     * characters; the log line carries only the number, with no unit.
     */
    public final int getMaxIndexLength()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxIndexLength()").toString());
        spyLogger.enter();
        
        int maxIndexLength;
        try
        {
            maxIndexLength = realDatabaseMetaData.getMaxIndexLength();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxIndexLength).append(")").toString());
        return maxIndexLength;
    }

    /**
     * Driver limit on procedure name length, passed through unchanged.
     */
    public final int getMaxProcedureNameLength()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxProcedureNameLength()").toString());
        spyLogger.enter();
        
        int maxProcedureNameLength;
        try
        {
            maxProcedureNameLength = realDatabaseMetaData.getMaxProcedureNameLength();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxProcedureNameLength).append(")").toString());
        return maxProcedureNameLength;
    }

    /**
     * Whether this figure counts LOB columns is answered separately by doesMaxRowSizeIncludeBlobs;
     * reading both produces two independent log blocks.
     */
    public final int getMaxRowSize()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxRowSize()").toString());
        spyLogger.enter();
        
        int maxRowSize;
        try
        {
            maxRowSize = realDatabaseMetaData.getMaxRowSize();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxRowSize).append(")").toString());
        return maxRowSize;
    }

    /**
     * Driver limit on schema name length, forwarded and logged like the other name-length limits.
     */
    public final int getMaxSchemaNameLength()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxSchemaNameLength()").toString());
        spyLogger.enter();
        
        int maxSchemaNameLength;
        try
        {
            maxSchemaNameLength = realDatabaseMetaData.getMaxSchemaNameLength();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxSchemaNameLength).append(")").toString());
        return maxSchemaNameLength;
    }

    /**
     * Maximum SQL statement length the driver reports; statements sent elsewhere in the program
     * are not measured against it here.
     */
    public final int getMaxStatementLength()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxStatementLength()").toString());
        spyLogger.enter();
        
        int maxStatementLength;
        try
        {
            maxStatementLength = realDatabaseMetaData.getMaxStatementLength();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxStatementLength).append(")").toString());
        return maxStatementLength;
    }

    /**
     * Number of statements the driver allows open at once; nothing in this class counts open
     * statements.
     */
    public final int getMaxStatements()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxStatements()").toString());
        spyLogger.enter();
        
        int maxStatements;
        try
        {
            maxStatements = realDatabaseMetaData.getMaxStatements();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxStatements).append(")").toString());
        return maxStatements;
    }

    /**
     * Driver limit on table name length, logged as a bare number.
     */
    public final int getMaxTableNameLength()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxTableNameLength()").toString());
        spyLogger.enter();
        
        int maxTableNameLength;
        try
        {
            maxTableNameLength = realDatabaseMetaData.getMaxTableNameLength();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxTableNameLength).append(")").toString());
        return maxTableNameLength;
    }

    /**
     * Maximum number of tables in a single SELECT, returned exactly as the driver reports it.
     */
    public final int getMaxTablesInSelect()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxTablesInSelect()").toString());
        spyLogger.enter();
        
        int maxTablesInSelect;
        try
        {
            maxTablesInSelect = realDatabaseMetaData.getMaxTablesInSelect();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxTablesInSelect).append(")").toString());
        return maxTablesInSelect;
    }

    /**
     * Driver limit on user name length; like the other limits, a 0 answer is passed on unchanged.
     */
    public final int getMaxUserNameLength()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getMaxUserNameLength()").toString());
        spyLogger.enter();
        
        int maxUserNameLength;
        try
        {
            maxUserNameLength = realDatabaseMetaData.getMaxUserNameLength();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(maxUserNameLength).append(")").toString());
        return maxUserNameLength;
    }

    /**
     * The driver's comma-separated list of function names is written whole on one OK line,
     * whatever its length.
     */
    public final String getNumericFunctions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getNumericFunctions()").toString());
        spyLogger.enter();
        
        String numericFunctions;
        try
        {
            numericFunctions = realDatabaseMetaData.getNumericFunctions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(numericFunctions).append(")").toString());
        return numericFunctions;
    }

    /**
     * Three exact names; the argument lines follow the header as in the other key queries, and the
     * result is wrapped before it is returned.
     */
    public final ResultSet getPrimaryKeys(String catalog, String schema, String table)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getPrimaryKeys()").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schema = ").append(schema).toString());
        spyLogger.println(new StringBuffer().append("table = ").append(table).toString());
        spyLogger.enter();
        
        ResultSet primaryKeys;
        try
        {
            primaryKeys = realDatabaseMetaData.getPrimaryKeys(catalog, schema, table);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(primaryKeys, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * Four filters, the first an exact catalogue name and the other three patterns; all are logged
     * before enter and forwarded in declaration order.
     */
    public final ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schemaPattern = ").append(schemaPattern).toString());
        spyLogger.println(new StringBuffer().append("procedureNamePattern = ").append(procedureNamePattern).toString());
        spyLogger.println(new StringBuffer().append("columnNamePattern = ").append(columnNamePattern).toString());
        spyLogger.enter();
        
        ResultSet procedureColumns;
        try
        {
            procedureColumns = realDatabaseMetaData.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(procedureColumns, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * The driver's word for a procedure, returned unchanged; a null answer logs as "OK (null)".
     */
    public final String getProcedureTerm()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getProcedureTerm()").toString());
        spyLogger.enter();
        
        String procedureTerm;
        try
        {
            procedureTerm = realDatabaseMetaData.getProcedureTerm();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(procedureTerm).append(")").toString());
        return procedureTerm;
    }

    /**
     * Procedure listing filtered by catalogue and two patterns; the result goes through the same
     * wrap-then-log steps as getTables.
     */
    public final ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getProcedures(String catalog, String schemaPattern, String procedureNamePattern)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schemaPattern = ").append(schemaPattern).toString());
        spyLogger.println(new StringBuffer().append("procedureNamePattern = ").append(procedureNamePattern).toString());
        spyLogger.enter();
        
        ResultSet procedures;
        try
        {
            procedures = realDatabaseMetaData.getProcedures(catalog, schemaPattern, procedureNamePattern);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(procedures, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * Raw holdability constant: "OK (1)" is ResultSet.HOLD_CURSORS_OVER_COMMIT and "OK (2)" is
     * CLOSE_CURSORS_AT_COMMIT.
     */
    public final int getResultSetHoldability()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getResultSetHoldability()").toString());
        spyLogger.enter();
        
        int resultSetHoldability;
        try
        {
            resultSetHoldability = realDatabaseMetaData.getResultSetHoldability();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(resultSetHoldability).append(")").toString());
        return resultSetHoldability;
    }

    /**
     * Comma-separated keyword list from the driver, written to the log in full on one line.
     */
    public final String getSQLKeywords()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getSQLKeywords()").toString());
        spyLogger.enter();
        
        String sqlKeywords;
        try
        {
            sqlKeywords = realDatabaseMetaData.getSQLKeywords();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(sqlKeywords).append(")").toString());
        return sqlKeywords;
    }

    /**
     * Returns DatabaseMetaData.sqlStateXOpen (1) or sqlStateSQL (2, the same value as
     * sqlStateSQL99), logged as the bare number.
     */
    public final int getSQLStateType()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getSQLStateType()").toString());
        spyLogger.enter();
        
        int sqlStateType;
        try
        {
            sqlStateType = realDatabaseMetaData.getSQLStateType();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(sqlStateType).append(")").toString());
        return sqlStateType;
    }

    /**
     * The driver's word for a schema, logged and returned without change.
     */
    public final String getSchemaTerm()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getSchemaTerm()").toString());
        spyLogger.enter();
        
        String schemaTerm;
        try
        {
            schemaTerm = realDatabaseMetaData.getSchemaTerm();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(schemaTerm).append(")").toString());
        return schemaTerm;
    }

    /**
     * No-argument overload; the two-argument filtered form further down goes through the same
     * wrap-and-log steps, written with string concatenation.
     */
    public final ResultSet getSchemas()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getSchemas()").toString());
        spyLogger.enter();
        
        ResultSet schemas;
        try
        {
            schemas = realDatabaseMetaData.getSchemas();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(schemas, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * The escape string the driver expects inside pattern arguments such as those of getTables;
     * having it in the log helps check how a literal _ or % in a pattern should have been escaped.
     */
    public final String getSearchStringEscape()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getSearchStringEscape()").toString());
        spyLogger.enter();
        
        String searchStringEscape;
        try
        {
            searchStringEscape = realDatabaseMetaData.getSearchStringEscape();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(searchStringEscape).append(")").toString());
        return searchStringEscape;
    }

    /**
     * Comma-separated list of string functions, forwarded and logged like the other function
     * lists.
     */
    public final String getStringFunctions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getStringFunctions()").toString());
        spyLogger.enter();
        
        String stringFunctions;
        try
        {
            stringFunctions = realDatabaseMetaData.getStringFunctions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(stringFunctions).append(")").toString());
        return stringFunctions;
    }

    /**
     * Three filters, catalogue exact and the other two patterns; the result set describes table
     * hierarchies and is wrapped like the others.
     */
    public final ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getSuperTables(String catalog, String schemaPattern, String tableNamePattern").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schemaPattern = ").append(schemaPattern).toString());
        spyLogger.println(new StringBuffer().append("tableNamePattern = ").append(tableNamePattern).toString());
        spyLogger.enter();
        
        ResultSet superTables;
        try
        {
            superTables = realDatabaseMetaData.getSuperTables(catalog, schemaPattern, tableNamePattern);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(superTables, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * Type-hierarchy counterpart of getSuperTables, taking a type-name pattern instead of a
     * table-name pattern; same logging and wrapping.
     */
    public final ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getSuperTypes(String catalog, String schemaPattern, String typeNamePattern").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schemaPattern = ").append(schemaPattern).toString());
        spyLogger.println(new StringBuffer().append("typeNamePattern = ").append(typeNamePattern).toString());
        spyLogger.enter();
        
        ResultSet superTypes;
        try
        {
            superTypes = realDatabaseMetaData.getSuperTypes(catalog, schemaPattern, typeNamePattern);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(superTypes, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * Comma-separated list of system functions, returned exactly as the driver gives it.
     */
    public final String getSystemFunctions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getSystemFunctions()").toString());
        spyLogger.enter();
        
        String systemFunctions;
        try
        {
            systemFunctions = realDatabaseMetaData.getSystemFunctions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(systemFunctions).append(")").toString());
        return systemFunctions;
    }

    /**
     * Table privileges filtered by catalogue, schema pattern and table-name pattern; each filter
     * is logged before enter.
     */
    public final ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schemaPattern = ").append(schemaPattern).toString());
        spyLogger.println(new StringBuffer().append("tableNamePattern = ").append(tableNamePattern).toString());
        spyLogger.enter();
        
        ResultSet tablePrivileges;
        try
        {
            tablePrivileges = realDatabaseMetaData.getTablePrivileges(catalog, schemaPattern, tableNamePattern);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(tablePrivileges, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * Lists the table types the driver knows; the values found here are the strings a caller can
     * pass in getTables' types array.
     */
    public final ResultSet getTableTypes()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getTableTypes()").toString());
        spyLogger.enter();
        
        ResultSet tableTypes;
        try
        {
            tableTypes = realDatabaseMetaData.getTableTypes();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(tableTypes, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * types may be null, which the driver takes as "all table types"; the other three arguments
     * are logged as plain strings and the array through a separate helper.
     */
    public final ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String types[])
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schemaPattern = ").append(schemaPattern).toString());
        spyLogger.println(new StringBuffer().append("tableNamePattern = ").append(tableNamePattern).toString());
        // The array goes through stringArrayToString because appending the array object itself
        // would print only its type and identity hash, not its contents.
        spyLogger.println(new StringBuffer().append("types = ").append(spyLogger.stringArrayToString(types)).toString());
        spyLogger.enter();
        
        ResultSet tables;
        try
        {
            // The same array object is forwarded, not a copy, after its contents have been logged.
            tables = realDatabaseMetaData.getTables(catalog, schemaPattern, tableNamePattern, types);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(tables, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * Comma-separated list of time and date functions, logged in full and returned unchanged.
     */
    public final String getTimeDateFunctions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getTimeDateFunctions()").toString());
        spyLogger.enter();
        
        String timeDateFunctions;
        try
        {
            timeDateFunctions = realDatabaseMetaData.getTimeDateFunctions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(timeDateFunctions).append(")").toString());
        return timeDateFunctions;
    }

    /**
     * Describes the SQL types the driver supports; like the other no-argument result queries it is
     * wrapped before the OK line.
     */
    public final ResultSet getTypeInfo()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getTypeInfo()").toString());
        spyLogger.enter();
        
        ResultSet typeInfo;
        try
        {
            typeInfo = realDatabaseMetaData.getTypeInfo();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(typeInfo, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * types filters by java.sql.Types codes, for example {Types.STRUCT, Types.DISTINCT}, and may
     * be null for no filter; the array is logged through intArrayToString and then forwarded as
     * the same object.
     */
    public final ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int types[])
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schemaPattern = ").append(schemaPattern).toString());
        spyLogger.println(new StringBuffer().append("typeNamePattern = ").append(typeNamePattern).toString());
        spyLogger.println(new StringBuffer().append("types = ").append(spyLogger.intArrayToString(types)).toString());
        spyLogger.enter();
        
        ResultSet udTs;
        try
        {
            udTs = realDatabaseMetaData.getUDTs(catalog, schemaPattern, typeNamePattern, types);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(udTs, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * The URL returned by the driver is written to the log in full, exactly as the driver reports
     * it.
     */
    public final String getURL()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getURL()").toString());
        spyLogger.enter();
        
        String url;
        try
        {
            url = realDatabaseMetaData.getURL();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(url).append(")").toString());
        return url;
    }

    /**
     * Like getURL, the value is written verbatim to the log before being returned.
     */
    public final String getUserName()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getUserName()").toString());
        spyLogger.enter();
        
        String userName;
        try
        {
            userName = realDatabaseMetaData.getUserName();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(userName).append(")").toString());
        return userName;
    }

    /**
     * Three exact names; the result lists columns updated automatically when a row changes, and it
     * is wrapped before return.
     */
    public final ResultSet getVersionColumns(String catalog, String schema, String table)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".getVersionColumns(String catalog, String schema, String table)").toString());
        spyLogger.println(new StringBuffer().append("catalog = ").append(catalog).toString());
        spyLogger.println(new StringBuffer().append("schema = ").append(schema).toString());
        spyLogger.println(new StringBuffer().append("table = ").append(table).toString());
        spyLogger.enter();
        
        ResultSet versionColumns;
        try
        {
            versionColumns = realDatabaseMetaData.getVersionColumns(catalog, schema, table);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        
        SpyResultSet spyResultSet = new SpyResultSet(versionColumns, spyLogger, spyConnection);
        spyLogger.println(new StringBuffer().append("OK (").append(spyResultSet).append(")").toString());
        return spyResultSet;
    }

    /**
     * Takes a result set type like deletesAreDetected; the raw int is logged, then forwarded
     * unchecked.
     */
    public final boolean insertsAreDetected(int type)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".insertsAreDetected(int type)").toString());
        spyLogger.println(new StringBuffer().append("type = ").append(type).toString());
        spyLogger.enter();
        
        boolean insertsAreDetected;
        try
        {
            insertsAreDetected = realDatabaseMetaData.insertsAreDetected(type);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(insertsAreDetected).append(")").toString());
        return insertsAreDetected;
    }

    /**
     * Boolean answer about where the catalogue name sits in a qualified name, forwarded and logged
     * as true or false.
     */
    public final boolean isCatalogAtStart()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".isCatalogAtStart()").toString());
        spyLogger.enter();
        
        boolean catalogAtStart;
        try
        {
            catalogAtStart = realDatabaseMetaData.isCatalogAtStart();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(catalogAtStart).append(")").toString());
        return catalogAtStart;
    }

    /**
     * Reports the driver's read-only flag for the database; this class does not block writes by
     * it, it only logs it.
     */
    public final boolean isReadOnly()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".isReadOnly()").toString());
        spyLogger.enter();
        
        boolean readOnly;
        try
        {
            readOnly = realDatabaseMetaData.isReadOnly();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(readOnly).append(")").toString());
        return readOnly;
    }

    /**
     * Forwarded as is; the answer concerns how LOB updates are applied, which this class does not
     * act on.
     */
    public final boolean locatorsUpdateCopy()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".locatorsUpdateCopy()").toString());
        spyLogger.enter();
        
        boolean locatorsUpdateCopy;
        try
        {
            locatorsUpdateCopy = realDatabaseMetaData.locatorsUpdateCopy();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(locatorsUpdateCopy).append(")").toString());
        return locatorsUpdateCopy;
    }

    /**
     * Boolean pass-through about NULL concatenation, with the standard catch-and-convert handling.
     */
    public final boolean nullPlusNonNullIsNull()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".nullPlusNonNullIsNull()").toString());
        spyLogger.enter();
        
        boolean nullPlusNonNullIsNull;
        try
        {
            nullPlusNonNullIsNull = realDatabaseMetaData.nullPlusNonNullIsNull();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(nullPlusNonNullIsNull).append(")").toString());
        return nullPlusNonNullIsNull;
    }

    /**
     * One of four null-ordering questions (at end, at start, high, low); each is forwarded
     * separately, so a caller probing all four leaves four log blocks.
     */
    public final boolean nullsAreSortedAtEnd()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".nullsAreSortedAtEnd()").toString());
        spyLogger.enter();
        
        boolean nullsAreSortedAtEnd;
        try
        {
            nullsAreSortedAtEnd = realDatabaseMetaData.nullsAreSortedAtEnd();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(nullsAreSortedAtEnd).append(")").toString());
        return nullsAreSortedAtEnd;
    }

    /**
     * Second null-ordering question; forwarded and logged like nullsAreSortedAtEnd.
     */
    public final boolean nullsAreSortedAtStart()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".nullsAreSortedAtStart()").toString());
        spyLogger.enter();
        
        boolean nullsAreSortedAtStart;
        try
        {
            nullsAreSortedAtStart = realDatabaseMetaData.nullsAreSortedAtStart();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(nullsAreSortedAtStart).append(")").toString());
        return nullsAreSortedAtStart;
    }

    /**
     * Third null-ordering question, passed straight to the driver.
     */
    public final boolean nullsAreSortedHigh()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".nullsAreSortedHigh()").toString());
        spyLogger.enter();
        
        boolean nullsAreSortedHigh;
        try
        {
            nullsAreSortedHigh = realDatabaseMetaData.nullsAreSortedHigh();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(nullsAreSortedHigh).append(")").toString());
        return nullsAreSortedHigh;
    }

    /**
     * Fourth null-ordering question; none of the four answers is derived from the others here.
     */
    public final boolean nullsAreSortedLow()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".nullsAreSortedLow()").toString());
        spyLogger.enter();
        
        boolean nullsAreSortedLow;
        try
        {
            nullsAreSortedLow = realDatabaseMetaData.nullsAreSortedLow();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(nullsAreSortedLow).append(")").toString());
        return nullsAreSortedLow;
    }

    /**
     * First of six visibility questions keyed by result set type: others' and own deletes, inserts
     * and updates. Each logs "type = " plus the raw int, so TYPE_SCROLL_SENSITIVE shows as 1005.
     */
    public final boolean othersDeletesAreVisible(int type)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".othersDeletesAreVisible(int type)").toString());
        spyLogger.println(new StringBuffer().append("type = ").append(type).toString());
        spyLogger.enter();
        
        boolean othersDeletesAreVisible;
        try
        {
            othersDeletesAreVisible = realDatabaseMetaData.othersDeletesAreVisible(type);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(othersDeletesAreVisible).append(")").toString());
        return othersDeletesAreVisible;
    }

    /**
     * Visibility of inserts made by others, per result set type, logged and forwarded like
     * othersDeletesAreVisible.
     */
    public final boolean othersInsertsAreVisible(int type)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".othersInsertsAreVisible(int type)").toString());
        spyLogger.println(new StringBuffer().append("type = ").append(type).toString());
        spyLogger.enter();
        
        boolean othersInsertsAreVisible;
        try
        {
            othersInsertsAreVisible = realDatabaseMetaData.othersInsertsAreVisible(type);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(othersInsertsAreVisible).append(")").toString());
        return othersInsertsAreVisible;
    }

    /**
     * Visibility of updates made by others; the type argument goes to the driver unchanged.
     */
    public final boolean othersUpdatesAreVisible(int type)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".othersUpdatesAreVisible(int type)").toString());
        spyLogger.println(new StringBuffer().append("type = ").append(type).toString());
        spyLogger.enter();
        
        boolean othersUpdatesAreVisible;
        try
        {
            othersUpdatesAreVisible = realDatabaseMetaData.othersUpdatesAreVisible(type);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(othersUpdatesAreVisible).append(")").toString());
        return othersUpdatesAreVisible;
    }

    /**
     * Visibility of the result set's own deletes, forwarded for the given type.
     */
    public final boolean ownDeletesAreVisible(int type)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".ownDeletesAreVisible(int type)").toString());
        spyLogger.println(new StringBuffer().append("type = ").append(type).toString());
        spyLogger.enter();
        
        boolean ownDeletesAreVisible;
        try
        {
            ownDeletesAreVisible = realDatabaseMetaData.ownDeletesAreVisible(type);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(ownDeletesAreVisible).append(")").toString());
        return ownDeletesAreVisible;
    }

    /**
     * Visibility of the result set's own inserts, with the usual argument line before enter.
     */
    public final boolean ownInsertsAreVisible(int type)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".ownInsertsAreVisible(int type)").toString());
        spyLogger.println(new StringBuffer().append("type = ").append(type).toString());
        spyLogger.enter();
        
        boolean ownInsertsAreVisible;
        try
        {
            ownInsertsAreVisible = realDatabaseMetaData.ownInsertsAreVisible(type);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(ownInsertsAreVisible).append(")").toString());
        return ownInsertsAreVisible;
    }

    /**
     * Visibility of the result set's own updates; last of the six type-keyed visibility questions.
     */
    public final boolean ownUpdatesAreVisible(int type)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".ownUpdatesAreVisible(int type)").toString());
        spyLogger.println(new StringBuffer().append("type = ").append(type).toString());
        spyLogger.enter();
        
        boolean ownUpdatesAreVisible;
        try
        {
            ownUpdatesAreVisible = realDatabaseMetaData.ownUpdatesAreVisible(type);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(ownUpdatesAreVisible).append(")").toString());
        return ownUpdatesAreVisible;
    }

    /**
     * First of six identifier case-storage questions (lower, upper, mixed, each plain and quoted);
     * each is its own forwarded call.
     */
    public final boolean storesLowerCaseIdentifiers()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".storesLowerCaseIdentifiers()").toString());
        spyLogger.enter();
        
        boolean storesLowerCaseIdentifiers;
        try
        {
            storesLowerCaseIdentifiers = realDatabaseMetaData.storesLowerCaseIdentifiers();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(storesLowerCaseIdentifiers).append(")").toString());
        return storesLowerCaseIdentifiers;
    }

    /**
     * Quoted-identifier variant of storesLowerCaseIdentifiers, answered by the driver.
     */
    public final boolean storesLowerCaseQuotedIdentifiers()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".storesLowerCaseQuotedIdentifiers()").toString());
        spyLogger.enter();
        
        boolean storesLowerCaseQuotedIdentifiers;
        try
        {
            storesLowerCaseQuotedIdentifiers = realDatabaseMetaData.storesLowerCaseQuotedIdentifiers();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(storesLowerCaseQuotedIdentifiers).append(")").toString());
        return storesLowerCaseQuotedIdentifiers;
    }

    /**
     * Mixed-case storage for unquoted identifiers, returned as the driver reports it.
     */
    public final boolean storesMixedCaseIdentifiers()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".storesMixedCaseIdentifiers()").toString());
        spyLogger.enter();
        
        boolean storesMixedCaseIdentifiers;
        try
        {
            storesMixedCaseIdentifiers = realDatabaseMetaData.storesMixedCaseIdentifiers();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(storesMixedCaseIdentifiers).append(")").toString());
        return storesMixedCaseIdentifiers;
    }

    /**
     * Mixed-case storage for quoted identifiers, forwarded with the usual logging.
     */
    public final boolean storesMixedCaseQuotedIdentifiers()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".storesMixedCaseQuotedIdentifiers()").toString());
        spyLogger.enter();
        
        boolean storesMixedCaseQuotedIdentifiers;
        try
        {
            storesMixedCaseQuotedIdentifiers = realDatabaseMetaData.storesMixedCaseQuotedIdentifiers();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(storesMixedCaseQuotedIdentifiers).append(")").toString());
        return storesMixedCaseQuotedIdentifiers;
    }

    /**
     * Upper-case storage for unquoted identifiers; the answer is not reconciled here with the
     * other case questions.
     */
    public final boolean storesUpperCaseIdentifiers()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".storesUpperCaseIdentifiers()").toString());
        spyLogger.enter();
        
        boolean storesUpperCaseIdentifiers;
        try
        {
            storesUpperCaseIdentifiers = realDatabaseMetaData.storesUpperCaseIdentifiers();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(storesUpperCaseIdentifiers).append(")").toString());
        return storesUpperCaseIdentifiers;
    }

    /**
     * Upper-case storage for quoted identifiers, last of the six case-storage questions.
     */
    public final boolean storesUpperCaseQuotedIdentifiers()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".storesUpperCaseQuotedIdentifiers()").toString());
        spyLogger.enter();
        
        boolean storesUpperCaseQuotedIdentifiers;
        try
        {
            storesUpperCaseQuotedIdentifiers = realDatabaseMetaData.storesUpperCaseQuotedIdentifiers();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(storesUpperCaseQuotedIdentifiers).append(")").toString());
        return storesUpperCaseQuotedIdentifiers;
    }

    /**
     * First of three SQL-92 level flags (entry, full, intermediate); they are separate calls, and
     * this class does not check that the driver's answers are consistent.
     */
    public final boolean supportsANSI92EntryLevelSQL()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsANSI92EntryLevelSQL()").toString());
        spyLogger.enter();
        
        boolean supportsANSI92EntryLevelSQL;
        try
        {
            supportsANSI92EntryLevelSQL = realDatabaseMetaData.supportsANSI92EntryLevelSQL();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsANSI92EntryLevelSQL).append(")").toString());
        return supportsANSI92EntryLevelSQL;
    }

    /**
     * Full SQL-92 flag, forwarded independently of the entry and intermediate levels.
     */
    public final boolean supportsANSI92FullSQL()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsANSI92FullSQL()").toString());
        spyLogger.enter();
        
        boolean supportsANSI92FullSQL;
        try
        {
            supportsANSI92FullSQL = realDatabaseMetaData.supportsANSI92FullSQL();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsANSI92FullSQL).append(")").toString());
        return supportsANSI92FullSQL;
    }

    /**
     * Intermediate SQL-92 flag, logged and returned as the driver states.
     */
    public final boolean supportsANSI92IntermediateSQL()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsANSI92IntermediateSQL()").toString());
        spyLogger.enter();
        
        boolean supportsANSI92IntermediateSQL;
        try
        {
            supportsANSI92IntermediateSQL = realDatabaseMetaData.supportsANSI92IntermediateSQL();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsANSI92IntermediateSQL).append(")").toString());
        return supportsANSI92IntermediateSQL;
    }

    /**
     * Whether ALTER TABLE can add a column, passed straight through.
     */
    public final boolean supportsAlterTableWithAddColumn()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsAlterTableWithAddColumn()").toString());
        spyLogger.enter();
        
        boolean supportsAlterTableWithAddColumn;
        try
        {
            supportsAlterTableWithAddColumn = realDatabaseMetaData.supportsAlterTableWithAddColumn();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsAlterTableWithAddColumn).append(")").toString());
        return supportsAlterTableWithAddColumn;
    }

    /**
     * Whether ALTER TABLE can drop a column, forwarded with catch-and-convert handling.
     */
    public final boolean supportsAlterTableWithDropColumn()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsAlterTableWithDropColumn()").toString());
        spyLogger.enter();
        
        boolean supportsAlterTableWithDropColumn;
        try
        {
            supportsAlterTableWithDropColumn = realDatabaseMetaData.supportsAlterTableWithDropColumn();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsAlterTableWithDropColumn).append(")").toString());
        return supportsAlterTableWithDropColumn;
    }

    /**
     * Batch update support as reported by the driver; this class does not batch anything itself.
     */
    public final boolean supportsBatchUpdates()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsBatchUpdates()").toString());
        spyLogger.enter();
        
        boolean supportsBatchUpdates;
        try
        {
            supportsBatchUpdates = realDatabaseMetaData.supportsBatchUpdates();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsBatchUpdates).append(")").toString());
        return supportsBatchUpdates;
    }

    /**
     * First of five catalogue-usage flags (data manipulation, index, privilege, procedure, table
     * definitions); each is forwarded on its own.
     */
    public final boolean supportsCatalogsInDataManipulation()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsCatalogsInDataManipulation()").toString());
        spyLogger.enter();
        
        boolean supportsCatalogsInDataManipulation;
        try
        {
            supportsCatalogsInDataManipulation = realDatabaseMetaData.supportsCatalogsInDataManipulation();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsCatalogsInDataManipulation).append(")").toString());
        return supportsCatalogsInDataManipulation;
    }

    /**
     * Catalogue names in index definitions, answered by the driver.
     */
    public final boolean supportsCatalogsInIndexDefinitions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsCatalogsInIndexDefinitions()").toString());
        spyLogger.enter();
        
        boolean supportsCatalogsInIndexDefinitions;
        try
        {
            supportsCatalogsInIndexDefinitions = realDatabaseMetaData.supportsCatalogsInIndexDefinitions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsCatalogsInIndexDefinitions).append(")").toString());
        return supportsCatalogsInIndexDefinitions;
    }

    /**
     * Catalogue names in privilege definitions, logged and returned unchanged.
     */
    public final boolean supportsCatalogsInPrivilegeDefinitions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsCatalogsInPrivilegeDefinitions()").toString());
        spyLogger.enter();
        
        boolean supportsCatalogsInPrivilegeDefinitions;
        try
        {
            supportsCatalogsInPrivilegeDefinitions = realDatabaseMetaData.supportsCatalogsInPrivilegeDefinitions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsCatalogsInPrivilegeDefinitions).append(")").toString());
        return supportsCatalogsInPrivilegeDefinitions;
    }

    /**
     * Catalogue names in procedure calls, forwarded like the other catalogue flags.
     */
    public final boolean supportsCatalogsInProcedureCalls()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsCatalogsInProcedureCalls()").toString());
        spyLogger.enter();
        
        boolean supportsCatalogsInProcedureCalls;
        try
        {
            supportsCatalogsInProcedureCalls = realDatabaseMetaData.supportsCatalogsInProcedureCalls();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsCatalogsInProcedureCalls).append(")").toString());
        return supportsCatalogsInProcedureCalls;
    }

    /**
     * Catalogue names in table definitions, last of the five catalogue-usage flags.
     */
    public final boolean supportsCatalogsInTableDefinitions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsCatalogsInTableDefinitions()").toString());
        spyLogger.enter();
        
        boolean supportsCatalogsInTableDefinitions;
        try
        {
            supportsCatalogsInTableDefinitions = realDatabaseMetaData.supportsCatalogsInTableDefinitions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsCatalogsInTableDefinitions).append(")").toString());
        return supportsCatalogsInTableDefinitions;
    }

    /**
     * Column aliasing support, a plain boolean pass-through.
     */
    public final boolean supportsColumnAliasing()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsColumnAliasing()").toString());
        spyLogger.enter();
        
        boolean supportsColumnAliasing;
        try
        {
            supportsColumnAliasing = realDatabaseMetaData.supportsColumnAliasing();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsColumnAliasing).append(")").toString());
        return supportsColumnAliasing;
    }

    /**
     * No-argument overload asking about CONVERT in general; the two-argument form below asks about
     * a specific pair of types.
     */
    public final boolean supportsConvert()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsConvert()").toString());
        spyLogger.enter();
        
        boolean supportsConvert;
        try
        {
            supportsConvert = realDatabaseMetaData.supportsConvert();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsConvert).append(")").toString());
        return supportsConvert;
    }

    /**
     * Overload taking two java.sql.Types codes; each is logged, so asking about Types.INTEGER to
     * Types.VARCHAR writes "fromType = 4" and "toType = 12" before the driver is called.
     */
    public final boolean supportsConvert(int fromType, int toType)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsConvert(int fromType, int toType)").toString());
        spyLogger.println(new StringBuffer().append("fromType = ").append(fromType).toString());
        spyLogger.println(new StringBuffer().append("toType = ").append(toType).toString());
        spyLogger.enter();
        
        boolean supportsConvert;
        try
        {
            supportsConvert = realDatabaseMetaData.supportsConvert(fromType, toType);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsConvert).append(")").toString());
        return supportsConvert;
    }

    /**
     * First of three ODBC grammar levels (core, extended, minimum); each is a separate call to the
     * driver.
     */
    public final boolean supportsCoreSQLGrammar()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsCoreSQLGrammar()").toString());
        spyLogger.enter();
        
        boolean supportsCoreSQLGrammar;
        try
        {
            supportsCoreSQLGrammar = realDatabaseMetaData.supportsCoreSQLGrammar();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsCoreSQLGrammar).append(")").toString());
        return supportsCoreSQLGrammar;
    }

    /**
     * Correlated subquery support, forwarded and logged as true or false.
     */
    public final boolean supportsCorrelatedSubqueries()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsCorrelatedSubqueries()").toString());
        spyLogger.enter();
        
        boolean supportsCorrelatedSubqueries;
        try
        {
            supportsCorrelatedSubqueries = realDatabaseMetaData.supportsCorrelatedSubqueries();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsCorrelatedSubqueries).append(")").toString());
        return supportsCorrelatedSubqueries;
    }

    /**
     * Whether both DDL and DML may run in a transaction; read alongside
     * supportsDataManipulationTransactionsOnly, but each is its own call.
     */
    public final boolean supportsDataDefinitionAndDataManipulationTransactions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsDataDefinitionAndDataManipulationTransactions()").toString());
        spyLogger.enter();
        
        boolean supportsDataDefinitionAndDataManipulationTransactions;
        try
        {
            supportsDataDefinitionAndDataManipulationTransactions = realDatabaseMetaData.supportsDataDefinitionAndDataManipulationTransactions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsDataDefinitionAndDataManipulationTransactions).append(")").toString());
        return supportsDataDefinitionAndDataManipulationTransactions;
    }

    /**
     * The DML-only transaction flag, answered by the driver independently of the previous one.
     */
    public final boolean supportsDataManipulationTransactionsOnly()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsDataManipulationTransactionsOnly()").toString());
        spyLogger.enter();
        
        boolean supportsDataManipulationTransactionsOnly;
        try
        {
            supportsDataManipulationTransactionsOnly = realDatabaseMetaData.supportsDataManipulationTransactionsOnly();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsDataManipulationTransactionsOnly).append(")").toString());
        return supportsDataManipulationTransactionsOnly;
    }

    /**
     * Whether table correlation names may differ from table names, passed straight through.
     */
    public final boolean supportsDifferentTableCorrelationNames()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsDifferentTableCorrelationNames()").toString());
        spyLogger.enter();
        
        boolean supportsDifferentTableCorrelationNames;
        try
        {
            supportsDifferentTableCorrelationNames = realDatabaseMetaData.supportsDifferentTableCorrelationNames();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsDifferentTableCorrelationNames).append(")").toString());
        return supportsDifferentTableCorrelationNames;
    }

    /**
     * Expressions in ORDER BY, a boolean pass-through.
     */
    public final boolean supportsExpressionsInOrderBy()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsExpressionsInOrderBy()").toString());
        spyLogger.enter();
        
        boolean supportsExpressionsInOrderBy;
        try
        {
            supportsExpressionsInOrderBy = realDatabaseMetaData.supportsExpressionsInOrderBy();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsExpressionsInOrderBy).append(")").toString());
        return supportsExpressionsInOrderBy;
    }

    /**
     * Extended ODBC grammar flag, the second of the three grammar levels.
     */
    public final boolean supportsExtendedSQLGrammar()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsExtendedSQLGrammar()").toString());
        spyLogger.enter();
        
        boolean supportsExtendedSQLGrammar;
        try
        {
            supportsExtendedSQLGrammar = realDatabaseMetaData.supportsExtendedSQLGrammar();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsExtendedSQLGrammar).append(")").toString());
        return supportsExtendedSQLGrammar;
    }

    /**
     * Full outer join support; the limited and general outer join flags below are separate calls.
     */
    public final boolean supportsFullOuterJoins()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsFullOuterJoins()").toString());
        spyLogger.enter();
        
        boolean supportsFullOuterJoins;
        try
        {
            supportsFullOuterJoins = realDatabaseMetaData.supportsFullOuterJoins();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsFullOuterJoins).append(")").toString());
        return supportsFullOuterJoins;
    }

    /**
     * Whether generated keys can be retrieved, as reported by the driver; statements created
     * elsewhere are not affected here.
     */
    public final boolean supportsGetGeneratedKeys()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsGetGeneratedKeys()").toString());
        spyLogger.enter();
        
        boolean supportsGetGeneratedKeys;
        try
        {
            supportsGetGeneratedKeys = realDatabaseMetaData.supportsGetGeneratedKeys();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsGetGeneratedKeys).append(")").toString());
        return supportsGetGeneratedKeys;
    }

    /**
     * First of three GROUP BY flags (general, beyond select, unrelated), each forwarded on its
     * own.
     */
    public final boolean supportsGroupBy()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsGroupBy()").toString());
        spyLogger.enter();
        
        boolean supportsGroupBy;
        try
        {
            supportsGroupBy = realDatabaseMetaData.supportsGroupBy();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsGroupBy).append(")").toString());
        return supportsGroupBy;
    }

    /**
     * GROUP BY using columns beyond the select list, answered by the driver.
     */
    public final boolean supportsGroupByBeyondSelect()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsGroupByBeyondSelect()").toString());
        spyLogger.enter();
        
        boolean supportsGroupByBeyondSelect;
        try
        {
            supportsGroupByBeyondSelect = realDatabaseMetaData.supportsGroupByBeyondSelect();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsGroupByBeyondSelect).append(")").toString());
        return supportsGroupByBeyondSelect;
    }

    /**
     * GROUP BY using columns absent from the select list, logged and returned unchanged.
     */
    public final boolean supportsGroupByUnrelated()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsGroupByUnrelated()").toString());
        spyLogger.enter();
        
        boolean supportsGroupByUnrelated;
        try
        {
            supportsGroupByUnrelated = realDatabaseMetaData.supportsGroupByUnrelated();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsGroupByUnrelated).append(")").toString());
        return supportsGroupByUnrelated;
    }

    /**
     * Integrity Enhancement Facility support, a plain pass-through.
     */
    public final boolean supportsIntegrityEnhancementFacility()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsIntegrityEnhancementFacility()").toString());
        spyLogger.enter();
        
        boolean supportsIntegrityEnhancementFacility;
        try
        {
            supportsIntegrityEnhancementFacility = realDatabaseMetaData.supportsIntegrityEnhancementFacility();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsIntegrityEnhancementFacility).append(")").toString());
        return supportsIntegrityEnhancementFacility;
    }

    /**
     * LIKE escape clause support, forwarded with the usual logging.
     */
    public final boolean supportsLikeEscapeClause()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsLikeEscapeClause()").toString());
        spyLogger.enter();
        
        boolean supportsLikeEscapeClause;
        try
        {
            supportsLikeEscapeClause = realDatabaseMetaData.supportsLikeEscapeClause();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsLikeEscapeClause).append(")").toString());
        return supportsLikeEscapeClause;
    }

    /**
     * Limited outer join support, separate from supportsFullOuterJoins and supportsOuterJoins.
     */
    public final boolean supportsLimitedOuterJoins()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsLimitedOuterJoins()").toString());
        spyLogger.enter();
        
        boolean supportsLimitedOuterJoins;
        try
        {
            supportsLimitedOuterJoins = realDatabaseMetaData.supportsLimitedOuterJoins();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsLimitedOuterJoins).append(")").toString());
        return supportsLimitedOuterJoins;
    }

    /**
     * Minimum ODBC grammar flag, last of the three grammar levels.
     */
    public final boolean supportsMinimumSQLGrammar()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsMinimumSQLGrammar()").toString());
        spyLogger.enter();
        
        boolean supportsMinimumSQLGrammar;
        try
        {
            supportsMinimumSQLGrammar = realDatabaseMetaData.supportsMinimumSQLGrammar();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsMinimumSQLGrammar).append(")").toString());
        return supportsMinimumSQLGrammar;
    }

    /**
     * Mixed-case unquoted identifiers; distinct from storesMixedCaseIdentifiers, and both go to
     * the driver separately.
     */
    public final boolean supportsMixedCaseIdentifiers()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsMixedCaseIdentifiers()").toString());
        spyLogger.enter();
        
        boolean supportsMixedCaseIdentifiers;
        try
        {
            supportsMixedCaseIdentifiers = realDatabaseMetaData.supportsMixedCaseIdentifiers();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsMixedCaseIdentifiers).append(")").toString());
        return supportsMixedCaseIdentifiers;
    }

    /**
     * Mixed-case quoted identifiers, forwarded like the unquoted variant.
     */
    public final boolean supportsMixedCaseQuotedIdentifiers()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsMixedCaseQuotedIdentifiers()").toString());
        spyLogger.enter();
        
        boolean supportsMixedCaseQuotedIdentifiers;
        try
        {
            supportsMixedCaseQuotedIdentifiers = realDatabaseMetaData.supportsMixedCaseQuotedIdentifiers();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsMixedCaseQuotedIdentifiers).append(")").toString());
        return supportsMixedCaseQuotedIdentifiers;
    }

    /**
     * Whether several ResultSets from one callable statement can be open at once, as the driver
     * reports.
     */
    public final boolean supportsMultipleOpenResults()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsMultipleOpenResults()").toString());
        spyLogger.enter();
        
        boolean supportsMultipleOpenResults;
        try
        {
            supportsMultipleOpenResults = realDatabaseMetaData.supportsMultipleOpenResults();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsMultipleOpenResults).append(")").toString());
        return supportsMultipleOpenResults;
    }

    /**
     * Multiple result sets from one execute, a boolean pass-through.
     */
    public final boolean supportsMultipleResultSets()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsMultipleResultSets()").toString());
        spyLogger.enter();
        
        boolean supportsMultipleResultSets;
        try
        {
            supportsMultipleResultSets = realDatabaseMetaData.supportsMultipleResultSets();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsMultipleResultSets).append(")").toString());
        return supportsMultipleResultSets;
    }

    /**
     * Whether several connections can have transactions open at once, answered by the driver.
     */
    public final boolean supportsMultipleTransactions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsMultipleTransactions()").toString());
        spyLogger.enter();
        
        boolean supportsMultipleTransactions;
        try
        {
            supportsMultipleTransactions = realDatabaseMetaData.supportsMultipleTransactions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsMultipleTransactions).append(")").toString());
        return supportsMultipleTransactions;
    }

    /**
     * Named parameters in callable statements, logged and returned as the driver states.
     */
    public final boolean supportsNamedParameters()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsNamedParameters()").toString());
        spyLogger.enter();
        
        boolean supportsNamedParameters;
        try
        {
            supportsNamedParameters = realDatabaseMetaData.supportsNamedParameters();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsNamedParameters).append(")").toString());
        return supportsNamedParameters;
    }

    /**
     * Non-nullable column support, forwarded unchanged.
     */
    public final boolean supportsNonNullableColumns()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsNonNullableColumns()").toString());
        spyLogger.enter();
        
        boolean supportsNonNullableColumns;
        try
        {
            supportsNonNullableColumns = realDatabaseMetaData.supportsNonNullableColumns();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsNonNullableColumns).append(")").toString());
        return supportsNonNullableColumns;
    }

    /**
     * First of four open-across flags (cursors and statements, across commit and rollback); each
     * is a separate driver call.
     */
    public final boolean supportsOpenCursorsAcrossCommit()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsOpenCursorsAcrossCommit()").toString());
        spyLogger.enter();
        
        boolean supportsOpenCursorsAcrossCommit;
        try
        {
            supportsOpenCursorsAcrossCommit = realDatabaseMetaData.supportsOpenCursorsAcrossCommit();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsOpenCursorsAcrossCommit).append(")").toString());
        return supportsOpenCursorsAcrossCommit;
    }

    /**
     * Cursors staying open across rollback, returned as the driver reports.
     */
    public final boolean supportsOpenCursorsAcrossRollback()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsOpenCursorsAcrossRollback()").toString());
        spyLogger.enter();
        
        boolean supportsOpenCursorsAcrossRollback;
        try
        {
            supportsOpenCursorsAcrossRollback = realDatabaseMetaData.supportsOpenCursorsAcrossRollback();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsOpenCursorsAcrossRollback).append(")").toString());
        return supportsOpenCursorsAcrossRollback;
    }

    /**
     * Statements staying open across commit, with the standard catch-and-convert sequence.
     */
    public final boolean supportsOpenStatementsAcrossCommit()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsOpenStatementsAcrossCommit()").toString());
        spyLogger.enter();
        
        boolean supportsOpenStatementsAcrossCommit;
        try
        {
            supportsOpenStatementsAcrossCommit = realDatabaseMetaData.supportsOpenStatementsAcrossCommit();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsOpenStatementsAcrossCommit).append(")").toString());
        return supportsOpenStatementsAcrossCommit;
    }

    /**
     * Statements staying open across rollback, last of the four open-across flags.
     */
    public final boolean supportsOpenStatementsAcrossRollback()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsOpenStatementsAcrossRollback()").toString());
        spyLogger.enter();
        
        boolean supportsOpenStatementsAcrossRollback;
        try
        {
            supportsOpenStatementsAcrossRollback = realDatabaseMetaData.supportsOpenStatementsAcrossRollback();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsOpenStatementsAcrossRollback).append(")").toString());
        return supportsOpenStatementsAcrossRollback;
    }

    /**
     * ORDER BY using columns absent from the select list, a plain pass-through.
     */
    public final boolean supportsOrderByUnrelated()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsOrderByUnrelated()").toString());
        spyLogger.enter();
        
        boolean supportsOrderByUnrelated;
        try
        {
            supportsOrderByUnrelated = realDatabaseMetaData.supportsOrderByUnrelated();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsOrderByUnrelated).append(")").toString());
        return supportsOrderByUnrelated;
    }

    /**
     * General outer join support, separate from the limited and full outer join flags.
     */
    public final boolean supportsOuterJoins()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsOuterJoins()").toString());
        spyLogger.enter();
        
        boolean supportsOuterJoins;
        try
        {
            supportsOuterJoins = realDatabaseMetaData.supportsOuterJoins();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsOuterJoins).append(")").toString());
        return supportsOuterJoins;
    }

    /**
     * Positioned DELETE support, forwarded and logged as true or false.
     */
    public final boolean supportsPositionedDelete()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsPositionedDelete()").toString());
        spyLogger.enter();
        
        boolean supportsPositionedDelete;
        try
        {
            supportsPositionedDelete = realDatabaseMetaData.supportsPositionedDelete();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsPositionedDelete).append(")").toString());
        return supportsPositionedDelete;
    }

    /**
     * Positioned UPDATE support, the companion of supportsPositionedDelete.
     */
    public final boolean supportsPositionedUpdate()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsPositionedUpdate()").toString());
        spyLogger.enter();
        
        boolean supportsPositionedUpdate;
        try
        {
            supportsPositionedUpdate = realDatabaseMetaData.supportsPositionedUpdate();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsPositionedUpdate).append(")").toString());
        return supportsPositionedUpdate;
    }

    /**
     * Both arguments are logged on their own lines before enter; for TYPE_FORWARD_ONLY with
     * CONCUR_UPDATABLE the lines read "type = 1003" and "concurrency = 1008".
     */
    public final boolean supportsResultSetConcurrency(int type, int concurrency)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsResultSetConcurrency(int type)").toString());
        spyLogger.println(new StringBuffer().append("type = ").append(type).toString());
        spyLogger.println(new StringBuffer().append("concurrency = ").append(concurrency).toString());
        spyLogger.enter();
        
        boolean supportsResultSetConcurrency;
        try
        {
            supportsResultSetConcurrency = realDatabaseMetaData.supportsResultSetConcurrency(type, concurrency);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsResultSetConcurrency).append(")").toString());
        return supportsResultSetConcurrency;
    }

    /**
     * holdability is logged raw, so asking about ResultSet.CLOSE_CURSORS_AT_COMMIT writes
     * "holdability = 2".
     */
    public final boolean supportsResultSetHoldability(int holdability)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsResultSetHoldability(int holdability)").toString());
        spyLogger.println(new StringBuffer().append("holdability = ").append(holdability).toString());
        spyLogger.enter();
        
        boolean supportsResultSetHoldability;
        try
        {
            supportsResultSetHoldability = realDatabaseMetaData.supportsResultSetHoldability(holdability);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsResultSetHoldability).append(")").toString());
        return supportsResultSetHoldability;
    }

    /**
     * Single result-set-type argument, logged and forwarded unchecked; TYPE_SCROLL_INSENSITIVE
     * appears as "type = 1004".
     */
    public final boolean supportsResultSetType(int type)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsResultSetType(int type)").toString());
        spyLogger.println(new StringBuffer().append("type = ").append(type).toString());
        spyLogger.enter();
        
        boolean supportsResultSetType;
        try
        {
            supportsResultSetType = realDatabaseMetaData.supportsResultSetType(type);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsResultSetType).append(")").toString());
        return supportsResultSetType;
    }

    /**
     * Savepoint support as reported by the driver; this class creates no savepoints itself.
     */
    public final boolean supportsSavepoints()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsSavepoints()").toString());
        spyLogger.enter();
        
        boolean supportsSavepoints;
        try
        {
            supportsSavepoints = realDatabaseMetaData.supportsSavepoints();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsSavepoints).append(")").toString());
        return supportsSavepoints;
    }

    /**
     * First of five schema-usage flags, mirroring the catalogue-usage flags above; each is its own
     * call.
     */
    public final boolean supportsSchemasInDataManipulation()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsSchemasInDataManipulation()").toString());
        spyLogger.enter();
        
        boolean supportsSchemasInDataManipulation;
        try
        {
            supportsSchemasInDataManipulation = realDatabaseMetaData.supportsSchemasInDataManipulation();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsSchemasInDataManipulation).append(")").toString());
        return supportsSchemasInDataManipulation;
    }

    /**
     * Schema names in index definitions, answered by the driver.
     */
    public final boolean supportsSchemasInIndexDefinitions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsSchemasInIndexDefinitions()").toString());
        spyLogger.enter();
        
        boolean supportsSchemasInIndexDefinitions;
        try
        {
            supportsSchemasInIndexDefinitions = realDatabaseMetaData.supportsSchemasInIndexDefinitions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsSchemasInIndexDefinitions).append(")").toString());
        return supportsSchemasInIndexDefinitions;
    }

    /**
     * Schema names in privilege definitions, logged and returned unchanged.
     */
    public final boolean supportsSchemasInPrivilegeDefinitions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsSchemasInPrivilegeDefinitions()").toString());
        spyLogger.enter();
        
        boolean supportsSchemasInPrivilegeDefinitions;
        try
        {
            supportsSchemasInPrivilegeDefinitions = realDatabaseMetaData.supportsSchemasInPrivilegeDefinitions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsSchemasInPrivilegeDefinitions).append(")").toString());
        return supportsSchemasInPrivilegeDefinitions;
    }

    /**
     * Schema names in procedure calls, forwarded like the other schema flags.
     */
    public final boolean supportsSchemasInProcedureCalls()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsSchemasInProcedureCalls()").toString());
        spyLogger.enter();
        
        boolean supportsSchemasInProcedureCalls;
        try
        {
            supportsSchemasInProcedureCalls = realDatabaseMetaData.supportsSchemasInProcedureCalls();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsSchemasInProcedureCalls).append(")").toString());
        return supportsSchemasInProcedureCalls;
    }

    /**
     * Schema names in table definitions, last of the five schema-usage flags.
     */
    public final boolean supportsSchemasInTableDefinitions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsSchemasInTableDefinitions()").toString());
        spyLogger.enter();
        
        boolean supportsSchemasInTableDefinitions;
        try
        {
            supportsSchemasInTableDefinitions = realDatabaseMetaData.supportsSchemasInTableDefinitions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsSchemasInTableDefinitions).append(")").toString());
        return supportsSchemasInTableDefinitions;
    }

    /**
     * SELECT FOR UPDATE support, a plain pass-through.
     */
    public final boolean supportsSelectForUpdate()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsSelectForUpdate()").toString());
        spyLogger.enter();
        
        boolean supportsSelectForUpdate;
        try
        {
            supportsSelectForUpdate = realDatabaseMetaData.supportsSelectForUpdate();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsSelectForUpdate).append(")").toString());
        return supportsSelectForUpdate;
    }

    /**
     * Unlike its neighbours this method is not final, so a subclass may override it; the body
     * follows the same logging sequence.
     */
    public boolean supportsStatementPooling()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsStatementPooling()").toString());
        spyLogger.enter();
        
        boolean supportsStatementPooling;
        try
        {
            supportsStatementPooling = realDatabaseMetaData.supportsStatementPooling();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsStatementPooling).append(")").toString());
        return supportsStatementPooling;
    }

    /**
     * Stored procedure support, forwarded with catch-and-convert handling.
     */
    public final boolean supportsStoredProcedures()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsStoredProcedures()").toString());
        spyLogger.enter();
        
        boolean supportsStoredProcedures;
        try
        {
            supportsStoredProcedures = realDatabaseMetaData.supportsStoredProcedures();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsStoredProcedures).append(")").toString());
        return supportsStoredProcedures;
    }

    /**
     * First of four subquery-placement flags (comparisons, EXISTS, IN, quantified); each goes to
     * the driver separately.
     */
    public final boolean supportsSubqueriesInComparisons()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsSubqueriesInComparisons()").toString());
        spyLogger.enter();
        
        boolean supportsSubqueriesInComparisons;
        try
        {
            supportsSubqueriesInComparisons = realDatabaseMetaData.supportsSubqueriesInComparisons();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsSubqueriesInComparisons).append(")").toString());
        return supportsSubqueriesInComparisons;
    }

    /**
     * Subqueries in EXISTS, returned as the driver reports.
     */
    public final boolean supportsSubqueriesInExists()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsSubqueriesInExists()").toString());
        spyLogger.enter();
        
        boolean supportsSubqueriesInExists;
        try
        {
            supportsSubqueriesInExists = realDatabaseMetaData.supportsSubqueriesInExists();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsSubqueriesInExists).append(")").toString());
        return supportsSubqueriesInExists;
    }

    /**
     * Subqueries in IN, logged as true or false.
     */
    public final boolean supportsSubqueriesInIns()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsSubqueriesInIns()").toString());
        spyLogger.enter();
        
        boolean supportsSubqueriesInIns;
        try
        {
            supportsSubqueriesInIns = realDatabaseMetaData.supportsSubqueriesInIns();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsSubqueriesInIns).append(")").toString());
        return supportsSubqueriesInIns;
    }

    /**
     * Subqueries in quantified expressions, last of the four subquery flags.
     */
    public final boolean supportsSubqueriesInQuantifieds()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsSubqueriesInQuantifieds()").toString());
        spyLogger.enter();
        
        boolean supportsSubqueriesInQuantifieds;
        try
        {
            supportsSubqueriesInQuantifieds = realDatabaseMetaData.supportsSubqueriesInQuantifieds();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsSubqueriesInQuantifieds).append(")").toString());
        return supportsSubqueriesInQuantifieds;
    }

    /**
     * Table correlation name support; the more specific supportsDifferentTableCorrelationNames is
     * a separate call.
     */
    public final boolean supportsTableCorrelationNames()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsTableCorrelationNames()").toString());
        spyLogger.enter();
        
        boolean supportsTableCorrelationNames;
        try
        {
            supportsTableCorrelationNames = realDatabaseMetaData.supportsTableCorrelationNames();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsTableCorrelationNames).append(")").toString());
        return supportsTableCorrelationNames;
    }

    /**
     * level is logged raw, so asking about Connection.TRANSACTION_REPEATABLE_READ writes "level =
     * 4" before the driver answers.
     */
    public final boolean supportsTransactionIsolationLevel(int level)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsTransactionIsolationLevel(int level)").toString());
        spyLogger.println(new StringBuffer().append("level = ").append(level).toString());
        spyLogger.enter();
        
        boolean supportsTransactionIsolationLevel;
        try
        {
            supportsTransactionIsolationLevel = realDatabaseMetaData.supportsTransactionIsolationLevel(level);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsTransactionIsolationLevel).append(")").toString());
        return supportsTransactionIsolationLevel;
    }

    /**
     * General transaction support flag, forwarded unchanged.
     */
    public final boolean supportsTransactions()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsTransactions()").toString());
        spyLogger.enter();
        
        boolean supportsTransactions;
        try
        {
            supportsTransactions = realDatabaseMetaData.supportsTransactions();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsTransactions).append(")").toString());
        return supportsTransactions;
    }

    /**
     * UNION support; UNION ALL is asked about separately below.
     */
    public final boolean supportsUnion()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsUnion()").toString());
        spyLogger.enter();
        
        boolean supportsUnion;
        try
        {
            supportsUnion = realDatabaseMetaData.supportsUnion();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsUnion).append(")").toString());
        return supportsUnion;
    }

    /**
     * UNION ALL support, answered independently of supportsUnion.
     */
    public final boolean supportsUnionAll()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".supportsUnionAll()").toString());
        spyLogger.enter();
        
        boolean supportsUnionAll;
        try
        {
            supportsUnionAll = realDatabaseMetaData.supportsUnionAll();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(supportsUnionAll).append(")").toString());
        return supportsUnionAll;
    }

    /**
     * Used by every header line and by any OK line that prints this object; it reads only id, so
     * it never calls the driver and cannot throw SQLException. The first instance renders as
     * DatabaseMetaData[1].
     */
    public final String toString()
    {
        return new StringBuffer("DatabaseMetaData[").append(id).append("]").toString();
    }

    /**
     * Takes a result set type like insertsAreDetected and deletesAreDetected; the three are
     * separate calls with the same logging.
     */
    public final boolean updatesAreDetected(int type)
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".updatesAreDetected(int type)").toString());
        spyLogger.println(new StringBuffer().append("type = ").append(type).toString());
        spyLogger.enter();
        
        boolean updatesAreDetected;
        try
        {
            updatesAreDetected = realDatabaseMetaData.updatesAreDetected(type);
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(updatesAreDetected).append(")").toString());
        return updatesAreDetected;
    }

    /**
     * Whether the driver stores each table in its own local file, passed straight through.
     */
    public final boolean usesLocalFilePerTable()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".usesLocalFilePerTable()").toString());
        spyLogger.enter();
        
        boolean usesLocalFilePerTable;
        try
        {
            usesLocalFilePerTable = realDatabaseMetaData.usesLocalFilePerTable();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(usesLocalFilePerTable).append(")").toString());
        return usesLocalFilePerTable;
    }

    /**
     * Whether the database keeps tables in local files, logged and returned as the driver reports.
     */
    public final boolean usesLocalFiles()
        throws SQLException
    {
        spyLogger.println(new StringBuffer().append("\n").append(this).append(".usesLocalFiles()").toString());
        spyLogger.enter();
        
        boolean usesLocalFiles;
        try
        {
            usesLocalFiles = realDatabaseMetaData.usesLocalFiles();
        }
        catch(Throwable t)
        {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        
        spyLogger.leave();
        spyLogger.println(new StringBuffer().append("OK (").append(usesLocalFiles).append(")").toString());
        return usesLocalFiles;
    }

    /**
     * Filtered overload of getSchemas. String concatenation renders null as "null" just like
     * StringBuffer.append, so these methods write lines in the same format as the older-style
     * ones; the arguments are logged under their parameter names p0 and p1.
     */
    public java.sql.ResultSet getSchemas(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getSchemas(String p0, String p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        java.sql.ResultSet result;
        // Here the result local is declared before enter, but the visible order is unchanged:
        // argument lines, enter, driver call, leave, OK line.
        spyLogger.enter();
        try {
            result = realDatabaseMetaData.getSchemas(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        // result is declared as java.sql.ResultSet, so it can be reassigned from the driver's
        // result set to the SpyResultSet wrapper, and the wrapper is what gets logged and
        // returned.
        result = new SpyResultSet(result, spyLogger, spyConnection);
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * RowIdLifetime is an enum, so the value is returned as is rather than wrapped; its toString
     * is the constant name, giving a line such as "OK (ROWID_UNSUPPORTED)".
     */
    public java.sql.RowIdLifetime getRowIdLifetime() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getRowIdLifetime()");
        java.sql.RowIdLifetime result;
        spyLogger.enter();
        try {
            result = realDatabaseMetaData.getRowIdLifetime();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Boolean pass-through in the concatenation style; the same enter/leave pairing and
     * catch-and-convert handling apply.
     */
    public boolean supportsStoredFunctionsUsingCallSyntax() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".supportsStoredFunctionsUsingCallSyntax()");
        boolean result;
        spyLogger.enter();
        try {
            result = realDatabaseMetaData.supportsStoredFunctionsUsingCallSyntax();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Forwarded unchanged; the answer concerns result set closing after an auto-commit failure,
     * which this class does not act on.
     */
    public boolean autoCommitFailureClosesAllResultSets() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".autoCommitFailureClosesAllResultSets()");
        boolean result;
        spyLogger.enter();
        try {
            result = realDatabaseMetaData.autoCommitFailureClosesAllResultSets();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * No-argument ResultSet query; the result is reassigned to a SpyResultSet wrapper before the
     * OK line, as in getSchemas(String, String).
     */
    public java.sql.ResultSet getClientInfoProperties() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getClientInfoProperties()");
        java.sql.ResultSet result;
        spyLogger.enter();
        try {
            result = realDatabaseMetaData.getClientInfoProperties();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        result = new SpyResultSet(result, spyLogger, spyConnection);
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Three string filters logged as p0 to p2, in the order the interface declares them, before
     * the driver is called.
     */
    public java.sql.ResultSet getFunctions(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getFunctions(String p0, String p1, String p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        java.sql.ResultSet result;
        spyLogger.enter();
        try {
            result = realDatabaseMetaData.getFunctions(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        result = new SpyResultSet(result, spyLogger, spyConnection);
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Four string filters logged as p0 to p3; the driver's result is wrapped before it is logged
     * and returned.
     */
    public java.sql.ResultSet getFunctionColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getFunctionColumns(String p0, String p1, String p2, String p3)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.println("p3 = " + p3);
        java.sql.ResultSet result;
        spyLogger.enter();
        try {
            result = realDatabaseMetaData.getFunctionColumns(p0, p1, p2, p3);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        result = new SpyResultSet(result, spyLogger, spyConnection);
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Same shape as getFunctionColumns: four filters, each logged on its own line, then the
     * wrapped result.
     */
    public java.sql.ResultSet getPseudoColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getPseudoColumns(String p0, String p1, String p2, String p3)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.println("p3 = " + p3);
        java.sql.ResultSet result;
        spyLogger.enter();
        try {
            result = realDatabaseMetaData.getPseudoColumns(p0, p1, p2, p3);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        result = new SpyResultSet(result, spyLogger, spyConnection);
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Boolean pass-through about generated key retrieval, logged as true or false.
     */
    public boolean generatedKeyAlwaysReturned() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".generatedKeyAlwaysReturned()");
        boolean result;
        spyLogger.enter();
        try {
            result = realDatabaseMetaData.generatedKeyAlwaysReturned();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Asks the driver object, not this wrapper, to unwrap, so the object returned is whatever the
     * driver gives and is not wrapped here; calls made on it are not logged by this class.
     * Class.toString renders the argument as, for example, "p0 = interface
     * java.sql.DatabaseMetaData".
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".unwrap(Class p0)");
        spyLogger.println("p0 = " + p0);
        // T is inferred from the Class argument; the driver's unwrap supplies a value of that type
        // and no cast is made here.
        T result;
        spyLogger.enter();
        try {
            result = realDatabaseMetaData.unwrap(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * The answer is the driver's alone: this wrapper's own class is not checked first, so
     * isWrapperFor(SpyDatabaseMetaData.class) returns whatever the driver says about its own
     * object.
     */
    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".isWrapperFor(Class p0)");
        spyLogger.println("p0 = " + p0);
        boolean result;
        spyLogger.enter();
        try {
            result = realDatabaseMetaData.isWrapperFor(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }
}
