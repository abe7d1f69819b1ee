/*
 * Servlet whose init prepares the server at startup from the directory named by its
 * PROPERTIES_ROOT_DIR init parameter. It loads bootstrap.properties through XDIProp first, then
 * starts the ServiceManager from the workflow properties file, and then takes and returns one
 * pooled connection so that DBConnectionPool is set up before any request is served.
 */
package com.gallerel.services.persistence.bootstrap;

import com.gallerel.util.ConsoleHandler;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.xdi.XDIProp;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public final class BootstrapServlet extends HttpServlet {
    
    public synchronized void init ( ServletConfig conf ) throws ServletException  {
        DBConnectionPool pool = null;
        Connection con = null;
        
        try { 
            // Must run first so that getInitParameter can read this servlet's configuration.
            super.init ( conf );
            // If the parameter is absent, propsDir is null and each path becomes the text "null"
            // followed by the separator and the file name.
            String propsDir = getInitParameter ( "PROPERTIES_ROOT_DIR" );
            
            // load bootstrap properties
            String bootstrapResource = propsDir + File.separator + "bootstrap.properties";
            FileInputStream in = new FileInputStream(bootstrapResource);
            XDIProp.initializeForStudio(propsDir, in);
            in.close();
            
            // load workflow properties and kick off workflow service
            String workflowResource = propsDir + File.separator +
                                      WorkflowProperties.getPropertiesFile();
            in = new FileInputStream(workflowResource);
            // The stream opened here is passed in, so initialize reads from it instead of looking
            // up the file under propsDir itself.
            BootstrapServer.startServiceManager(propsDir, in);
            
            ConsoleHandler.trace ( "BootstrapServlet.init() done.", 256 );

            in.close();
            // force the database connection pool to initialize
            pool =  DBConnectionPool.getInstance();
            con = pool.getConnection();

        } catch ( Exception e ) {
            System.err.println ( "Exception in bootstrap: " + e.toString());
            e.printStackTrace();
            // Any failure aborts servlet initialization, and the original exception is kept as the
            // cause.
            throw new ServletException ( "Exception in bootstrap: " + e.toString(), e );
        } finally {
            // pool stays null if an earlier step failed, in which case nothing is freed.
            if (null != pool) {
                pool.safeFree(con);
            }
        }
    }
}
