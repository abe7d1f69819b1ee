/*
 * Checks whether an installation can be updated from a package repository and, once the user
 * agrees or the force parameter is given, commits the update. performFunction first refuses to
 * start while a marker file exists under the install directory. It then applies command-line
 * substitutions, optionally requires one of a listed set of products to be installed, and
 * restricts the repository's channels from a list file. After that, an installation session works
 * out which packages to install and uninstall. commit registers a shutdown hook, creates the
 * marker, commits files with a progress bar and deletes the marker only on success, so an
 * interrupted or failed commit leaves the marker and blocks later runs.
 */
package com.gallerel.xsume.xt.plugins.update;

import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.api.InstallationManager;
import com.gallerel.xsume.api.InstallationSession;
import com.gallerel.xsume.api.InstalledPackage;
import com.gallerel.xsume.api.Package;
import com.gallerel.xsume.api.Product;
import com.gallerel.xsume.api.ProductFactory;
import com.gallerel.xsume.progress.PercentProgressIndicator;
import com.gallerel.xsume.progress.Progress;
import com.gallerel.xsume.xt.AbstractPackageLocatorPlugin;
import com.gallerel.xutil.toolspec.ToolException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

public class Update extends AbstractPackageLocatorPlugin
{
   public static final String LIMITED_CHANNELS_LIST_FILE_NAME = "channels.list";
   /**
    * Resolved against the install directory; while this file exists, an update has started and not
    * finished.
    */
   public static final String UPDATE_IN_PROGRESS_FILE_NAME = "registry/.update_in_progress";

   /**
    * Shared by performFunction and the shutdown hook in commit; it is assigned before any commit,
    * so the hook always has a file to test.
    */
   protected File updateMarkerFile;
   protected File productDescriptionFile;
   String[] predecessorXipFileNames = {};
   /**
    * Filled from the comma-separated requiredproducts parameter; it stays empty when that
    * parameter is absent.
    */
   File[] requiredProducts = {};
   /**
    * Passed to commitFiles; it becomes false only when the norollback parameter is present.
    */
   private boolean allowsRollback = true;

   public void performFunction() throws ToolException
   {
      System.out.println("\nChecking if your installation at " +
                         getInstallDirectory().getAbsolutePath() + " can be updated ...");

      try
      {
         updateMarkerFile = new File(getInstallDirectory(), UPDATE_IN_PROGRESS_FILE_NAME);
         // Returns normally rather than throwing, before any session is created or any file is
         // touched.
         if (updateMarkerFile.exists())
         {
            System.out.println("\nERROR: Your installation is in an unknown state\n\n" +
                               "Your installation can be in an unknown state as a result of:\n" +
                               " - another update is currently in progress\n" +
                               " - a previous update attempt was interrupted\n\n" +
                               "To return your installation to a known state, you must re-install the\n" +
                               "original product and then retry this update\n");
            return;
         }

         Installation installation = new Installation(getInstallDirectory());

         // add any command line substitutions specified during update
         String[] substitutions = getContext().getParameters("substitution");
         for (int i = 0; i < substitutions.length; i++)
         {
            // Splits at the first equals sign, so "a=b=c" gives key "a" and value "b=c".
            int equals = substitutions[i].indexOf("=");
            String key = substitutions[i].substring(0, equals);
            String value = substitutions[i].substring(equals + 1);
            installation.addMutableSubstitution(key, value);
         }

         // pick up the required products, if specified
         if (getContext().hasParameter("requiredproducts"))
         {
            StringTokenizer st = new StringTokenizer(getContext().getParameter("requiredproducts"), ",");
            // Sized from countTokens before any token is consumed, so the loop below fills every
            // slot.
            requiredProducts = new File[st.countTokens()];
            int counter = 0;
            while (st.hasMoreTokens())
            {
               requiredProducts[counter] = new File(st.nextToken());
               counter++;
            }
            // check if one of the required products is currently in the installation
            ProductFactory pf = new ProductFactory(installation);
            for (int i = 0; i < requiredProducts.length; i++)
            {
               pf.addProducts(requiredProducts[i]);
            }
            boolean isRequiredProductInstalled = false;
            // The update goes on when at least one listed product reports itself installed;
            // otherwise the names of all listed products are printed and the method returns
            // without changing anything.
            Product[] installedProducts = pf.getProducts();
            for (int i = 0; i < installedProducts.length; i++)
            {
               if (installedProducts[i].isInstalled())
               {
                  isRequiredProductInstalled = true;
                  break;
               }
            }
            if (!isRequiredProductInstalled)
            {
               System.out.println("\nERROR: Cannot update your installation as this update can only be applied to the following products:\n\n");
               for (int i = 0; i < installedProducts.length; i++)
               {
                  System.out.println(" " + installedProducts[i].getName());
               }
               System.out.println(
                  "\n\nPlease contact Northwind at support@northwind.example for details of the Service Pack required for your product installation.");
               return;
            }
         }

         InstallationManager manager = new InstallationManager(installation);
         // The session works against this plugin's repository, the same object whose channels are
         // restricted just below.
         InstallationSession session = manager.createSession(getPackageRepository());

         // Runs before prepareUpdate, so any channel restriction is already on the repository when
         // the session works out the update.
         setLimitedChannelsFromFile();

         session.prepareUpdate();

         Package[] packagesToInstall = session.getPackagesToInstall();

         // Read here but used only in commit.
         allowsRollback = !getContext().hasParameter("norollback");

         InstalledPackage[] packagesToDelete = session.getPackagesToUninstall();

         // Nothing to add or remove ends the run before any marker is created.
         if (packagesToInstall.length == 0 && packagesToDelete.length == 0)
         {
            System.out.println("\nNo updates required - your installation is up to date\n");
            return;
         }

         // The summary counts only packages to install; packages to uninstall are not included in
         // the count or the size.
         output(packagesToInstall);

         // specify the product description file, optionally
         if (getContext().hasParameter("productid"))
         {
            productDescriptionFile = new File(getContext().getParameter("productid"));
            if (!productDescriptionFile.exists())
            {
               // This ToolException is caught by the outer catch and wrapped again under "Failed
               // to update".
               throw new ToolException("Cannot find the product description file " +
                                       productDescriptionFile.getAbsolutePath());
            }
            session.addProductDescriptionFile(productDescriptionFile);
         }

         // specify the predecessor product files, optionally
         if (getContext().hasParameter("predecessorproducts"))
         {
            StringTokenizer st =
               new StringTokenizer(getContext().getParameter("predecessorproducts"), ",");
            while (st.hasMoreTokens())
            {
               session.addPredecessorInstalledProductFileName(st.nextToken());
            }
         }

         // The force parameter skips the prompt entirely.
         if (getContext().hasParameter("force"))
         {
            commit(session);
            return;
         }

         while (true)
         {
            System.out.print("\nDo you wish to proceed? (y/n/?) ");
            BufferedReader msgIn = new BufferedReader(new InputStreamReader(System.in));
            String ans = msgIn.readLine();
            // Answers are upper-cased before comparison, so "y", "Yes" and "YES" proceed. "n" or
            // "no" return with nothing committed, "?" prints help and asks again, and anything
            // else prints a notice and asks again.
            if (ans.toUpperCase().equals("Y") || ans.toUpperCase().equals("YES"))
            {
               break;
            }
            else if (ans.toUpperCase().equals("N") || ans.toUpperCase().equals("NO"))
            {
               return;
            }
            else if (ans.equals("?"))
            {
               System.out.println(
                  "Entering 'y' will cause files from " + packagesToInstall.length +
                  " package(s) to be updated in your installation");
               System.out.println("Enter 'n' if you do not wish this to happen.");
            }
            else
            {
               System.out.print("Invalid response. ");
            }
         }

         commit(session);
      }
      catch (Exception e)
      {
         // Every failure, including the ToolException thrown above, is wrapped in a new
         // ToolException.
         throw new ToolException("Failed to update", e);
      }
   }

   private void output(Package[] packages) throws Exception
   {
      // Bytes are summed over the packages and integer-divided by 1024, so 3000 bytes shows as 2k.
      System.out.println(
         "\nUpdates available for " + packages.length + " package(s) (totalling " +
         (calculateTotalSize(packages) / 1024) + "k bytes)");
   }

   private void commit(InstallationSession session) throws Exception
   {
      // The hook runs at any JVM shutdown, including normal exit. It warns only while the marker
      // still exists, which after a successful commit it no longer does.
      Thread hook = new Thread() {
         public void run()
         {
            if (updateMarkerFile.exists())
            {
               System.out.println(
                  "\n\nWARNING: By interrupting this update session you may have left your installation in an unknown state.\n");
            }
         }
      };
      Runtime.getRuntime().addShutdownHook(hook);

      // Created after the hook is registered and before any file changes, so a stop during
      // commitFiles leaves the marker behind.
      createUpdateMarkerFile();

      System.out.print("\nUpdating your installation ...\n");
      System.out.print(
         "(NOTE: Please do not interrupt this update as it can leave your installation in an unknown state)\n\n");

      Progress progress = new Progress();
      progress.setIndicator(new PercentProgressIndicator(200, '.', 5));

      System.out.print("[");
      // The progress indicator prints its dots between the brackets while files are committed.
      session.commitFiles(progress, allowsRollback);
      System.out.println("]");

      // Reached only if commitFiles returns; an exception leaves the marker, so the next run
      // refuses to start.
      updateMarkerFile.delete();

      System.out.println("\nYour installation is now up to date\n");
   }

   private void createUpdateMarkerFile() throws IOException
   {
      updateMarkerFile = createFile(getInstallDirectory(), UPDATE_IN_PROGRESS_FILE_NAME);
   }

   /**
    * Returns the file whether or not it already existed, ignoring createNewFile's result. Parent
    * directories are not created, so a missing directory makes createNewFile throw IOException.
    */
   protected static File createFile(File parent, String name) throws IOException
   {
      File ret = new File(parent, name);
      if (!ret.exists())
      {
         ret.createNewFile();
      }
      return ret;
   }

   private long calculateTotalSize(Package[] packages) throws Exception
   {
      // Held in a long so that the total of many package sizes is summed without int overflow.
      long res = 0;
      for (int i = 0; i < packages.length; i++)
      {
         res += packages[i].getSize();
      }
      return res;
   }

   /**
    * Reads channels.list next to the default channel and joins its lines with no separator before
    * splitting on commas. For example, lines "a,b" and ",c" give channels a, b and c, while lines
    * "a" and "b" give the single channel "ab".
    */
   private void setLimitedChannelsFromFile()
   {
      try
      {
         String channelsList = "";
         // Standard relative URL resolution: if the channel location does not end in a slash, its
         // last path segment is replaced by the file name.
         URL channelsUrl = new URL(getPackageRepository().getChannelLocation("default"), LIMITED_CHANNELS_LIST_FILE_NAME);
         BufferedReader bufferedReader =
            new BufferedReader(new InputStreamReader(channelsUrl.openStream()));

         String buffer = bufferedReader.readLine();
         while (buffer != null)
         {
            channelsList += buffer;
            buffer = bufferedReader.readLine();
         }
         Collection limitedChannelsCollection = new ArrayList();
         StringTokenizer channelsToken = new StringTokenizer(channelsList, ",");
         while (channelsToken.hasMoreTokens())
         {
            limitedChannelsCollection.add(channelsToken.nextToken());
         }
         // Applied only after the whole file has been read and split, so a read failure part-way
         // through leaves the channels unrestricted.
         getPackageRepository().limitChannelsToCollection(limitedChannelsCollection);
         bufferedReader.close();
      }
      catch (Exception ex)
      {
         // without a readable channel list the channels are left unrestricted
      }
   }
}
