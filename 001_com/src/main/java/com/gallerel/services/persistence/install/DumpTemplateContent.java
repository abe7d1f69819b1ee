/*
 * Prints every row of xdi_templates as its template_id followed by its content blob decoded as
 * text. It uses the settings loaded from the parameter directory given as the only argument. The
 * bootstrap server is started first, and only after that are the bootstrap properties and the
 * pooled connection obtained. Every exception is caught and only logged through Debug, so the
 * program ends normally whether or not the dump succeeded.
 */
package com.gallerel.services.persistence.install;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.IOHelper;
import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;
import com.gallerel.services.persistence.bootstrap.BootstrapServer;
import com.gallerel.util.AppProperties;
import com.gallerel.util.PersistentHelper;
import com.gallerel.xdi.XDIProp;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class DumpTemplateContent
{
    public static void main(String args[]) throws Exception
    {
        if (args.length != 1)
        {
            System.out.println("Usage: com.gallerel.services.persistence.install.DumpTemplateContent <ParameterDirectory>");
            return;
        }

        String paramDir = args[0];

        ResultSet rs = null;
        Connection con = null;
        Statement  stm = null;
        PreparedStatement pstm = null;

        DatabaseConnectionPool pool = null;

        try
        {
            // First start the BootstrapServer to retrieve the properties from the cmdLine directory
            BootstrapServer.startWithoutLicense(paramDir);

            AppProperties bootstrap = XDIProp.bootstrapProperties();

            pool = DatabaseConnectionPoolFactory.getInstance();
            con = pool.getConnection();

            String host = bootstrap.getString("xdi.server.hostname");
            System.out.println("host = "+host);

            String port = bootstrap.getString("xdi.server.port");
            System.out.println("host = "+port);

            // Create the Prepared Statement to hold the update
            String update = "update xdi_templates "+
                            "set content = ? "+
                            "where template_id = ?";
            pstm = con.prepareStatement(update);

            // Select the Templates
            String select = "select template_id, content "+
                            "from xdi_templates "+
                            "FOR UPDATE";
            stm = con.createStatement();

            // Execute the SQL
            rs = stm.executeQuery(select);

            // For each of the Templates ...
            while (rs.next())
            {
                long tid = rs.getLong(1);

                Blob blob = rs.getBlob(2);
                InputStream in = PersistentHelper.readBlobInputStream(blob);
                // The whole blob is read into memory at once, so each template costs its full size
                // in heap while it is printed.
                byte[] content = IOHelper.inputStreamToByteArray(in);

                System.out.println("tid = "+tid);
                // new String(byte[]) decodes with the platform default charset, so non-ASCII
                // content can print differently from one machine to another.
                System.out.println(new String(content));
            }
        }
        catch(Exception e)
        {
            Debug.println("Error running UpdateHostString: "+e);
        }
        finally
        {
            // Ensure that all of the database connections are returned ...
            if (null != pool)
                pool.safeFree(rs, stm, con);
        }
    }
}
