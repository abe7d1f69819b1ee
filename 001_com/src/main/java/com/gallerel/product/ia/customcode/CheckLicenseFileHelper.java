/*
 * Joins the license directory and file name installer variables into one path, stores it in
 * another variable, and decides whether a warning is needed. The warning text is left in the
 * public prompt field for the console and panel callers to show.
 */
package com.gallerel.product.ia.customcode;

import com.zerog.ia.api.pub.VariableAccess;

import java.io.File;

/**********************************************************************************
 * <p>
 * This class checks any license file specified in the GUI or CUI prompts.
 * </p>
 **********************************************************************************/
public class CheckLicenseFileHelper {
  //Constants
  private static final String IAP_FNAME_VAR = "$LICENSE_FILE$";
  private static final String IAP_FPATH_VAR = "$PATH_OF_LICENSE_FILE$";
  private static final String IAP_IT_LIC_VAR = "$IT_LICENSE_FILE$";
  private static final String IAP_CREATE_DOMAIN_VAR = "$CREATE_DEFAULT_DOMAIN$";

  //Private data
  private VariableAccess myproxy = null;
  //Public data
  public String prompt = null;

  public CheckLicenseFileHelper(VariableAccess v_proxy) {
    myproxy = v_proxy;
  }

  public boolean doDisplay(boolean is_gui) {
    String license_dir = myproxy.substitute(IAP_FPATH_VAR);
    String license_filename = myproxy.substitute(IAP_FNAME_VAR);

    // For example, directory /opt/lic and name licenses.txt give /opt/lic/licenses.txt where the
    // separator is /.
    String license_file = "" + license_dir + File.separator + license_filename;
    myproxy.setVariable(IAP_IT_LIC_VAR, license_file);

    String label_text = null;
    // A valid file sets the create-domain variable to YES and returns false (nothing to show). An
    // existing but invalid file sets prompt and returns true without touching that variable. A
    // missing file sets it to NO and shows the warning only when is_gui is true.
    if (licenseFileExists(license_file)) {
      //check the validity of a license
      if (licenseIsValid(license_file)) {
        myproxy.setVariable(IAP_CREATE_DOMAIN_VAR,"YES");
        return false;
      } else {
        //Not a valid license file
        prompt =
        "The license file you entered is not a valid license file for this version.\n" +
        " You can go back and enter another license if you wish, or continue \n" +
        "and run itconfigure after the installation has completed";
        return true;
      }
    } else {
      //Display No license found message
      prompt =
      "Warning no license file was specified. You can go back and enter a\n" +
      "license file if you wish, or continue and run itconfigure after the\n" +
      "installation has completed";
      myproxy.setVariable(IAP_CREATE_DOMAIN_VAR,"NO");
      return is_gui;
    }
  }

  public boolean licenseFileExists(String license_file) {
    File f = new File(license_file);
    // A directory at the path counts as missing, since isFile is false for it.
    if (!f.exists()) return false;
    return f.isFile();
  }

  public boolean licenseIsValid(String license_file) {
    // Validity is judged by the name alone: any path ending in licenses.txt passes, whatever the
    // file contains.
    return license_file.endsWith("licenses.txt");
  }
}
