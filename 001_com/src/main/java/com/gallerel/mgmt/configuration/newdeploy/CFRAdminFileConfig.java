/*
 * Writes a configuration file that starts with an include statement naming the domain's .cfg file
 * and then holds the content of m_config. writeExternal serializes m_config as XML through the
 * deployer parser's transformer, while writeInternal writes it as text through writeScope. Both
 * map an IOException to CoreDeployerException.CFG_FILE_WRITE with the file path.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class CFRAdminFileConfig extends FileConfig {

    public CFRAdminFileConfig(Driver driver)
    {
        super(driver);
        // Sets the "secure-" prefix on the FileConfig base after its constructor has run.
        super.setPrefix("secure-");
    }


    /**
     * returns the path of the domain's configuration file, which the written
     * file includes.
     */
    private String getApplicationHandler()
    {
        // Builds configDomainsDir + separator + domainName + ".cfg"; for a directory of
        // /cfg/domains and domain d1 the result is /cfg/domains/d1.cfg.
        String app_handler =
            new StringBuffer(String.valueOf(m_driver.getDeployer().getInstall().getConfigDomainsDir())).append(File.separator).toString();
            app_handler = new StringBuffer(app_handler).append(m_driver.getDeployer().getDomainName()).append(".cfg").toString();
        return app_handler;
    }


    protected void writeExternal(String filespec) throws DeployerException
    {
        try {

            FileOutputStream cfrfile = new FileOutputStream(filespec);

            // The include line ends in two literal newlines, whereas the println pair in
            // writeInternal uses the platform line separator.
            String temp = new StringBuffer("include \"").append(getApplicationHandler()).append("\";\n\n").toString();
            cfrfile.write(temp.getBytes());

            DOMSource  ds = new DOMSource(m_config, "config.xml");
            m_driver.getDeployer().getParser().getFragmentFactory().createDocumentFragment();
            StreamResult  sr = new StreamResult(cfrfile);
            m_driver.getDeployer().getParser().getTransformer().transform(ds,sr);

            cfrfile.close();

        }
        catch (TransformerException tex)
        {
            // A transform failure is reported with the same code as an I/O failure.
            throw new CoreDeployerException(CoreDeployerException.CFG_FILE_WRITE, filespec, tex.getMessage());
        }
        catch (java.io.IOException ioex)
        {
            throw new CoreDeployerException(CoreDeployerException.CFG_FILE_WRITE, filespec, ioex.getMessage());
        }
    }

    protected void writeInternal(String filespec) throws DeployerException
    {
        try {

            FileOutputStream   pfile = new FileOutputStream(filespec);

            PrintWriter cfrfile = new PrintWriter (pfile);
            cfrfile.println("include \"" + getApplicationHandler() + "\";");
            cfrfile.println();
            writeScope(m_config, cfrfile, "");

            cfrfile.close();
            pfile.close();
        }
        catch (java.io.IOException ioex )
        {
            throw new CoreDeployerException(CoreDeployerException.CFG_FILE_WRITE, filespec, ioex.getMessage());
        }
    }

}
