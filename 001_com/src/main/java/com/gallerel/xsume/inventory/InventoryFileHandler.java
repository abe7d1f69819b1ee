/*
 * Writes an inventory file as nested XML tags: products, then product, then root, then package.
 * Each method writes only its own start, end or empty tag, so correct nesting depends on the
 * caller's order: writeProductsName, writeProduct, writeRootPackages, writeEndProduct,
 * writeEndProducts and finally closeFile. All methods share one XmlWriter, which is opened on the
 * first write. Opening it replaces any file already at that path.
 */
package com.gallerel.xsume.inventory;

import com.gallerel.xsume.api.PackageIdentifier;
import com.gallerel.xsume.util.XmlWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

public class InventoryFileHandler {

    private static Logger log = Logger.getLogger(InventoryFileHandler.class);

    File inventoryFile;
    /**
     * Null until the first write or close, then reused by every method.
     */
    XmlWriter xmlWriter;

    public InventoryFileHandler(File inventoryFile) {
        this.inventoryFile = inventoryFile;
    }

    private XmlWriter getXmlWriter() {
        if (xmlWriter==null) {
            try {
                // A FileOutputStream on a File creates the file or empties an existing one.
                xmlWriter = new XmlWriter( new PrintWriter
                                           ( new FileOutputStream( inventoryFile ) ) );
            }
            catch (FileNotFoundException ex) {
                // The failure is only logged and null is returned; the field stays null, so the
                // next call tries to open the file again.
                log.error("Problem creating XmlWriter for "+inventoryFile.getAbsolutePath()+" exception "+ex.getMessage());
            }
        }
        return xmlWriter;
    }

    public void closeFile() {
        log.debug("Closing file "+inventoryFile.getAbsolutePath());
        // Called before any write, this still opens the file, creating or emptying it, and then
        // closes it.
        getXmlWriter().close();
    }

    public void writeProductsName(String name) {
        log.debug("Writing products tag with name="+name);
        // Attributes are given as alternating names and values.
        getXmlWriter().startTag("products", new String[] { "name", name } );
    }

    public void writeProduct(String name) {
        log.debug("Writing product tag with name="+name);
        getXmlWriter().startTag("product", new String[] { "name", name });
    }

    public void writeRootPackages(PackageIdentifier[] packageIdentifiers) {
        log.debug("Writing root packages");
        // The reader treats packages inside this tag as root packages of the current product, and
        // packages outside it as expected only.
        getXmlWriter().startTag("root");
        for (int i=0; i<packageIdentifiers.length; i++)
            writePackageIdentifier(packageIdentifiers[i]);
        getXmlWriter().endTag("root");
    }

    /**
     * conditions is read by the same index as packageIdentifiers, so it must be at least as long.
     */
    public void writeRootPackages(PackageIdentifier[] packageIdentifiers, String[] conditions) {
        log.debug("Writing root packages with conditions");
        getXmlWriter().startTag("root");
        for (int i=0; i<packageIdentifiers.length; i++)
            writePackageIdentifier(packageIdentifiers[i],conditions[i]);
        getXmlWriter().endTag("root");
    }

    public void writePackageIdentifier(PackageIdentifier packageIdentifier) {
        log.debug("Writing packageIdentifier "+packageIdentifier);
        // The patch level is written as a decimal string because the reader reads it back with
        // Integer.parseInt.
        getXmlWriter().emptyTag("package", 
                                new String[]{ "channel", packageIdentifier.getChannel(),
                                              "component", packageIdentifier.getComponent(),
                                              "packagetype", packageIdentifier.getPackagetype(),
                                              "version", packageIdentifier.getVersion(),
                                              "patchlevel", String.valueOf(packageIdentifier.getPatchlevel()) });

    }

    public void writePackageIdentifier(PackageIdentifier packageIdentifier, String condition) {
        log.debug("Writing packageIdentifier "+packageIdentifier+" with condition "+condition);
        // A null or empty condition writes no "if" attribute, so the reader later gets null as
        // that package's condition.
        if (condition==null || condition.length()==0) {
            writePackageIdentifier(packageIdentifier);
            return;
        }
        getXmlWriter().emptyTag("package", 
                                new String[]{ "channel", packageIdentifier.getChannel(),
                                              "component", packageIdentifier.getComponent(),
                                              "packagetype", packageIdentifier.getPackagetype(),
                                              "version", packageIdentifier.getVersion(),
                                              "patchlevel", String.valueOf(packageIdentifier.getPatchlevel()),
                                              "if", condition });

    }

    public void writeEndProduct() {
        log.debug("Writing end of product");
        // The reader files a product, with the packages read for it, when it meets this end tag.
        getXmlWriter().endTag("product");
    }

    public void writeEndProducts() {
        log.debug("Writing end of products");
        getXmlWriter().endTag("products");
    }
}
