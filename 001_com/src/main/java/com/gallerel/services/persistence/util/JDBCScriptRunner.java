/*
 * Runs a SQL script file line by line against one connection, inside a single transaction that is
 * committed after the last line. executeScript trims each line and skips blank lines, comments and
 * script-tool commands such as REM, SPOOL and WHENEVER. It handles @@ directives: conditional
 * drops through the configured SchemaUtils, switches for keeping semicolons, and @@JAVA steps run
 * by executeJava. Other lines accumulate into a command, which is passed to execute when a
 * terminator is seen. execute puts a broker-generated ID in place of @@GENERATE-KEY before running
 * the statement, and all failures surface as DbException.
 */
package com.gallerel.services.persistence.util;

import com.gallerel.services.persistence.DataAccessManagerFactory;
import com.gallerel.services.persistence.IDBroker;
import com.gallerel.services.persistence.IDBrokerFactory;
import com.gallerel.services.persistence.install.JDBCScriptable;
import com.gallerel.util.ClassTool;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

public class JDBCScriptRunner
{
    String username;
    String script;
    Connection con;
    /**
     * Placeholder in a statement that execute replaces with a new ID from the IDBroker.
     */
    private static final String GENERATE_TOKEN = "@@GENERATE-KEY";
    
    
    public JDBCScriptRunner(final String script, final Connection con,
            final String username)
    {
        this.script = script;
        this.con = con;
        // Stored upper-cased; a null username throws NullPointerException here.
        this.username = username.toUpperCase();
    }

    /**
     * Returns true after a full pass and a commit; any failure is thrown as DbException rather
     * than returned as false.
     */
    public boolean executeScript() throws DbException
    {
        String strBuffer = "";
        String strUpper = "";
        String strOutput = "";
        String strCommand = "";
        int length = 0;
        boolean commentMode = false;
        boolean keepSemicolons = false;
        // Always on, so each executed statement is echoed to stderr prefixed with "SQL Exec:".
        boolean debug = true;
        
        

        FileReader fr    = null;
        BufferedReader reader = null;
        Statement stm = null;
        try
        {
            // Fetched once before the loop, so every @@DROP directive uses the same SchemaUtils on
            // this same connection.
            final SchemaUtils schemaUtils = DataAccessManagerFactory
                    .getInstance().getSchemaUtils();
            // the whole script runs in one transaction, committed at the end
            con.setAutoCommit(false);

            stm = con.createStatement();
            fr = new FileReader(script);
            reader = new BufferedReader(fr);

            while ((strBuffer = reader.readLine()) != null)
            {

                if (null == strBuffer)
                    continue;

                strBuffer = strBuffer.trim();
                // Keyword and directive tests use the upper-cased copy, so they ignore case, while
                // SQL text is taken from the original line.
                strUpper = strBuffer.toUpperCase();
                length = strBuffer.length();
                if (length == 0)
                    continue;

                if (commentMode)
                {
                    if (strBuffer.indexOf("*/") > -1)
                        commentMode = false;
                    continue;
                }
                // @@DROP-KEY has to be tested before @@DROP, because it also starts with @@DROP;
                // @@DROP-SEMI is excluded from the table branch for the same reason. The
                // upper-cased line is passed on, so table and index names reach the metadata
                // lookup in upper case.
                if (strUpper.startsWith("@@DROP-KEY"))
                {

                    schemaUtils.dropConstraintIfExists(con, strUpper);
                    continue;

                } else if (strUpper.startsWith("@@DROP") && !strUpper.startsWith("@@DROP-SEMI"))
                {
                    schemaUtils.dropTableIfExists(con, strUpper);
                    continue;

                } else if (strUpper.startsWith("@@KEEP-SEMI"))
                {
                    keepSemicolons = true;
                    continue;

                } else if (strUpper.startsWith("@@DROP-SEMI"))
                {
                    keepSemicolons = false;
                    continue;

                } else if (strUpper.startsWith("@@JAVA"))
                {
                    // The original line is passed so the class name keeps its case; a false result
                    // stops the whole script.
                    if (!executeJava(con, strBuffer))
                        throw new DbException("Java script step failed: " + strBuffer);
                    continue;

                } else if (strUpper.equalsIgnoreCase("SHOW ERRORS")
                        || strUpper.startsWith("SET ECHO"))
                {
                    continue;
                } else if (strBuffer.equals("/") || strBuffer.equals(";"))
                {
                    if(strCommand.length() == 0){
                        continue;
                    }
                    if (debug)
                        System.err.println("SQL Exec: " + strCommand);
                    execute(stm, strCommand);
                    strCommand = "";
                    strOutput = "";
                    continue;
                } else if (strBuffer.startsWith("//")
                        || strBuffer.startsWith("-"))
                {
                    // Any line starting with '-' counts as a comment, which covers "--" SQL
                    // comments.
                    continue;

                } else if (strBuffer.startsWith("/*"))
                {
                    if (strBuffer.indexOf("*/") == -1)
                        commentMode = true;
                    continue;

                } else if (strUpper.startsWith("REM"))
                {
                    continue;

                } else if (strUpper.startsWith("PROMPT"))
                {
                    // "PROMPT Creating tables" prints "Creating tables"; a bare PROMPT prints
                    // nothing.
                    int pos = strBuffer.indexOf((int) ' ');
                    if (pos >= 0)
                    {
                        System.out.println(strBuffer.substring(pos + 1));
                    }
                    continue;

                } else if (strUpper.startsWith("SPOOL")
                        || strUpper.startsWith("WHENEVER"))
                {
                    continue;

                } else if (!keepSemicolons && strBuffer.charAt(length - 1) == ';')
                {
                    strOutput = strBuffer + "\r\n";
                    // Outside keep-semicolon mode, a trailing ';' ends the statement and is
                    // stripped. For example, "CREATE TABLE T (" followed by "ID INT);" runs
                    // "CREATE TABLE T (\tID INT)".
                    strBuffer = strBuffer.substring(0, length - 1);
                    strCommand += strBuffer;
                    if (debug)
                        System.err.println("SQL Exec: " + strCommand);

                    execute(stm, strCommand);
                    strCommand = "";
                    strOutput = "";

                } else if (keepSemicolons)
                {
                    // In keep-semicolon mode, semicolons stay in the text and lines are joined
                    // with a carriage return, so a body with inner ';' runs as one statement at
                    // the next lone "/" or ";".
                    strCommand += strBuffer + "\r";
                    strOutput += strBuffer + "\r\n";

                } else
                {
                    // Continuation lines are joined with a tab so that tokens from adjacent lines
                    // stay apart.
                    strCommand += strBuffer + "\t";
                    strOutput += strBuffer + "\r\n";
                }
            }
            // Reached only if every line was handled without an exception; the commit covers every
            // statement run on this connection since auto-commit was turned off.
            con.commit();
            return true;

        } catch (final FileNotFoundException ex)
        {
            final String strErr = "File not found: " + ex;
            System.err.println(strErr);
            throw new DbException(strErr);
        } catch (final IOException ex)
        {
            final String strErr = "File IO error: " + ex;
            System.err.println(strErr);
            throw new DbException(strErr);
        } catch (final SQLException ex)
        {
            // The message carries the command being built, so the failing statement can be found
            // in the script.
            final String strErr = "Database error executed: [" + strCommand
                    + "]\r\n" + ex;
            System.err.println(strErr);
            throw new DbException(strErr);
        } catch (final Exception e)
        {
            final String strErr = "Database error executed: [" + strCommand
                    + "]\r\n" + e;
            System.err.println(strErr);
            throw new DbException(strErr);
        } finally
        {
            // Close failures are swallowed so that they cannot replace an exception already
            // leaving the try block.
            try
            {
                if (stm != null)
                    stm.close();
            } catch (final SQLException e)
            {
            }

            try
            {
                if (fr != null)
                    fr.close();
                if (reader != null)
                    reader.close();
            } catch (final IOException ex)
            {
            }
        }
    }

    private boolean execute(final Statement stm, final String strCommand)
            throws SQLException
    {

        final int index = strCommand.indexOf(GENERATE_TOKEN);
        if (index > -1)
        {
            final int end = index + GENERATE_TOKEN.length();
            final IDBroker broker = IDBrokerFactory.getInstance();
            final long next = broker.getNextID();
            final String newCommand = strCommand.substring(0, index)
                    + Long.toString(next) + strCommand.substring(end);

            System.out.println(">>:" + newCommand);
            return stm.execute(newCommand);
        } else
        {
            return stm.execute(strCommand);
        }
    }

    private boolean executeJava(final Connection con, final String command)
    {
        String className = "";
        String params = "";
        try
        {
            final StringTokenizer st = new StringTokenizer(command, " ");
            st.nextToken();
            if (!st.hasMoreTokens())
                return false;

            className = st.nextToken();
            if (st.hasMoreTokens())
            {
                params = st.nextToken();
            }

            System.out.println("Executing JDBC-Java Script: " + className);
            final JDBCScriptable scripter = (JDBCScriptable) ClassTool
                    .newInstance(className);
            return scripter.run(con, params);

        } catch (final Exception e)
        {
            System.err.println("Error execute Java TestData Method: "
                    + className);
            System.err.println("Exception = " + e.toString());
        }
        return false;

    }
}
