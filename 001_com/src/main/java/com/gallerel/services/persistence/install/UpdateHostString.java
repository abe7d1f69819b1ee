/*
 * Command-line tool that boots the data system from a parameter directory and rewrites the content
 * of every row in xdi_templates, replacing the default host and port with the configured server
 * host name and port. main reads all rows through one locked select. It decodes each blob to text,
 * substitutes, and writes the result back through a single prepared update, committing once after
 * the loop. Pool resources are freed and pooled connections closed in the finally block. A
 * separate helper initializes the data access manager factory from given properties.
 */
package com.gallerel.services.persistence.install;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.IOHelper;
import com.gallerel.services.persistence.DataAccessManagerFactory;
import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;
import com.gallerel.services.persistence.bootstrap.BootstrapServer;
import com.gallerel.util.AppProperties;
import com.gallerel.util.PersistentHelper;
import com.gallerel.util.StringHelper;
import com.gallerel.xdi.XDIProp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class UpdateHostString
{
    // constants for replacement
    public static final String  OLD_HOST = "localhost";
    public static final String  OLD_PORT = "8080";


    /**
     * Use: com.gallerel.services.persistence.install.UpdateHostString <ParameterDirectory>
     * <ParameterDirectory> is the directory the bootstrap server is started from.
     * Replaces the default host and port in every stored template with the
     * configured server host name and port.
     */
    public static void main(String[] args) throws Exception
    {
      // Exactly one argument, the parameter directory, is required; any other count prints usage
      // and returns before anything is booted.
      if (args.length != 1)
      {
        System.out.println("Usage: com.gallerel.services.persistence.install.UpdateHostString <ParameterDirectory>");
        return;
      }
        String parameterDir = args[0];
        ResultSet     rs = null;
        Connection    con= null;
        Statement     stm = null;
        PreparedStatement pstm = null;
        DatabaseConnectionPool pool = null;

        try
        {
            // Boot up the data system
            BootstrapServer.startWithoutLicense(parameterDir);

            // Get connection from the pool
            pool = DatabaseConnectionPoolFactory.getInstance();
            AppProperties props = XDIProp.bootstrapProperties();
            con = pool.getConnection();


            String host = props.getString("xdi.server.hostname");
            System.out.println("host = " + host);
            String port = props.getString("xdi.server.port");
            System.out.println("port = " + port);
            String sql = "update xdi_templates set content = ? where template_id = ?";
            // The update is prepared once and reused for every row, with new parameters bound on
            // each pass.
            pstm = con.prepareStatement(sql);
            // Perform the query
            String query = "select template_id, content from xdi_templates FOR UPDATE";
            stm = con.createStatement();
            // FOR UPDATE keeps the rows read here locked against other writers until the commit
            // after the loop.
            rs  = stm.executeQuery(query);

            long tid = 0;
            while (rs.next())
            {
                tid = rs.getLong(1);
                Blob blob = rs.getBlob(2);

                InputStream is = PersistentHelper.readBlobInputStream(blob);

                byte[] ba = IOHelper.inputStreamToByteArray(is);

                // Bytes are decoded with the platform default charset, the same one used below to
                // encode the new content, so the text round-trips consistently.
                String content = new String(ba);

                // Host substitution runs on the stored text first, and port substitution then runs
                // on that result.
                String newContent = StringHelper.replaceAll(content, OLD_HOST, host);
                newContent = StringHelper.replaceAll(newContent, OLD_PORT, port);

                System.out.println("tid = " + tid);

                byte[] replacementBytes = newContent.getBytes();
                ByteArrayInputStream bais = new ByteArrayInputStream(replacementBytes);
                // The stream length is the encoded byte count, so the full rewritten content
                // replaces the old blob.
                pstm.setBinaryStream(1, bais, replacementBytes.length);
                pstm.setLong(2, tid);
                int count = pstm.executeUpdate();
                System.out.println("updated " + count + " object for tid = " + tid);

            }
            // Commit runs only after every row has been rewritten; an exception skips it and is
            // logged by the catch block instead.
            con.commit();
            
        } // try
        catch(Exception e)
        {
            Debug.println("Error running UpdateHostString: " + e);
            Debug.printStackTrace(e);
        }
        finally
        {
            if( null != pool)
                pool.safeFree(rs, stm, con);
            try
            {
                // Closes every pooled connection before main returns; a failure here is logged
                // rather than thrown.
                pool.closeAllConnections();
            }
            catch(Exception e)
            {
                Debug.println("Error closing all connections in UpdateHostString: " + e);
                Debug.printStackTrace(e);
            }
        } // finally
    } // main

    /**
     * Passes the properties to DataAccessManagerFactory; any exception is printed and logged, not
     * rethrown, so the caller continues either way.
     */
    protected static void initializeDataAccessManager(AppProperties props)
    {
        try
        {
            DataAccessManagerFactory.initialize(props);
        }
        catch (Exception e)
        {
            System.err.println("Unable to initialize Data Access Manager: " + e.toString());
            Debug.printStackTrace(e);
        }

        return;
    }

}
