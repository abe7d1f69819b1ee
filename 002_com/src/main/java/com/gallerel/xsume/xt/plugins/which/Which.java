/*
 * Prints each product recorded in an installation and, for products that report changes, lists the
 * packages updated or removed since installation. performFunction builds the Installation from the
 * install directory, applies key=value substitutions from the command line, and walks the
 * products. outputModifiedPackagesList formats each package identifier through
 * getPackageDetailsAsString. Installation errors are rethrown as ToolException.
 */
package com.gallerel.xsume.xt.plugins.which;

import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.api.InstallationException;
import com.gallerel.xsume.api.InstalledPackage;
import com.gallerel.xsume.api.PackageIdentifier;
import com.gallerel.xsume.api.Product;
import com.gallerel.xsume.xt.AbstractPlugin;
import com.gallerel.xutil.toolspec.ToolException;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * displays product information
 */
public class Which extends AbstractPlugin
{
   static Logger log = Logger.getLogger(Which.class);
   File xipFile;
   /**
    * Assigned by performFunction, overwriting any earlier values on each call.
    */
   Product[] products;
   Installation installation;

   public void performFunction() throws ToolException
   {
      installation = new Installation(getInstallDirectory());

      // add any command line substitutions
      String[] substitutions = getContext().getParameters("substitution");
      for (int i = 0; i < substitutions.length; i++)
      {
         // Splits at the first equals sign, so "a=b=c" gives key "a" and value "b=c".
         int equals = substitutions[i].indexOf("=");
         String key = substitutions[i].substring(0, equals);
         String value = substitutions[i].substring(equals + 1);
         installation.addMutableSubstitution(key, value);
      }

      log.debug("Running xt which for installation " + installation);

      try
      {
         products = installation.getProducts();
         // An installation with no products prints a message rather than failing.
         if (products.length > 0)
         {
            System.out.println(
               System.getProperty("line.separator") + System.getProperty("line.separator") +
               "Installed products are:");
            for (int i = 0; i < products.length; i++)
            {
               log.debug("products[" + i + "].getName() = " + products[i].getName());
               System.out.println(System.getProperty("line.separator") + "  " + products[i].getName());

               log.debug(
                  "Checking if " + products[i].getName() +
                  (products[i].isModified() ? "is modified" : "is not modified"));
               // Only modified products get the extra package listing; unmodified ones print just
               // their name.
               if (products[i].isModified())
               {
                  outputModifiedPackagesList(products[i]);
               }
            }
         }
         else
         {
            System.out.println(
               System.getProperty("line.separator") + System.getProperty("line.separator") +
               "No product information found for your installation");
         }
      }
      catch (InstallationException e)
      {
         throw new ToolException("Problem occured running xt which", e);
      }
   }

   // This list shows the packages which have been modified since installation,
   // either updated or removed.
   private void outputModifiedPackagesList(Product p) throws InstallationException
   {
      // Keyed by the expected PackageIdentifier, with the InstalledPackage now present as the
      // value; only that package's patchlevel is printed.
      Map updatedPackages = p.getUpdatedInstalledPackages();
      // The "Note" header is printed only here, so a product with only removed packages shows the
      // removed list without it.
      if (updatedPackages.size() != 0)
      {
         System.out.println(
            "  Note: this product has been modified since installation as follows:");
         System.out.println("    Updated packages are:");
         for (Iterator i = updatedPackages.keySet().iterator(); i.hasNext();)
         {
            PackageIdentifier pid = (PackageIdentifier)i.next();
            System.out.println(
               "      Expected package (" + getPackageDetailsAsString(pid) +
               ") has been updated to patchlevel=" +
               ((InstalledPackage)updatedPackages.get(pid)).getPackageIdentifier().getPatchlevel());
         }
      }

      // Checked and printed independently of the updated list, so both sections can appear for one
      // product.
      if (p.getRemovedPackages().length != 0)
      {
         System.out.println("    Removed packages are:");
         for (int i = 0; i < p.getRemovedPackages().length; i++)
         {
            System.out.println(
               "      Expected package (" + getPackageDetailsAsString(p.getRemovedPackages()[i]) +
               ") was removed");
         }
      }
   }

   private String getPackageDetailsAsString(PackageIdentifier p)
   {
      // Fields always appear in the order channel, component, packagetype, version, patchlevel,
      // joined by ", ".
      return "channel=" + p.getChannel() + ", component=" + p.getComponent() + ", packagetype=" +
         p.getPackagetype() + ", version=" + p.getVersion() + ", patchlevel=" + p.getPatchlevel();
   }
}
