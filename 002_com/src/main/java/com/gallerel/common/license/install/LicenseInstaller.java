/*
 * Command-line entry point: it reads the -dest, -src and -name options, checks the two paths, and
 * then either installs directly or opens the InstallerGUI wizard. A path that fails its check is
 * reset to an empty string. An empty source or destination is what selects the GUI, and when both
 * paths are usable the install runs on the console and the result is printed to standard output or
 * standard error.
 */
package com.gallerel.common.license.install;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class
LicenseInstaller
{
    
        /**
         * Prints every system property as a "key = value" line on standard output.
         */
        void
get_props()
        {
                        Enumeration e = System.getProperties().keys();
                        
                        while(e.hasMoreElements()) {
                                String prop = (String) e.nextElement();
                                String value = System.getProperty(prop);
                                String s = prop+" = "+value;
                                System.out.println(s);
                        }
        }
        
        public static void
        main(String[] args)
        {
        String USAGE =
                ""                                                                              +"\n"+ 
                "  Usage: java com.gallerel.corba.licensing.install.LicenseInstaller "              +"\n"+
                "           -dest < file into which licenses will be installed>"                +"\n"+
                "           [-src < file containing licenses to install>]"
        ;
        
        
                        String licenses_src_filename = "";
                        String licenses_dest_filename = "";
                        // Product prefix for the window title and panel border. It can be replaced
                        // with -name.
                        String product_prefix = "Iona";
                        
                        int num_args = args.length;
                        int n = num_args;
                        int i = 0;
                        
                        // Every option takes a value, so a valid list has an even length of at
                        // most six. For example "-src a -dest" has three arguments and prints
                        // usage.
                        if ((n == 1) || (n == 3) || (n == 5) || (n > 6)) {
                                System.out.println( USAGE );
                                System.exit(1);
                        }
                        
                        
                        // Arguments are read in pairs and n is even, so a flag always sits at an
                        // even index and the value read after i++ is inside the array. A repeated
                        // flag keeps its last value.
                        for (i = 0; i < n; i++) {
                            // Only the all-lowercase and all-uppercase spellings of each flag are
                            // accepted.
                            if (args[i].equals("-dest") || args[i].equals("-DEST")) {
                                i++;
                                licenses_dest_filename = args[i];
                            } else {
                                if (args[i].equals("-src") || args[i].equals("-SRC")) {
                                    i++;
                                    licenses_src_filename = args[i];
                                } else {
                                    if (args[i].equals("-name") || args[i].equals("-NAME")) {
                                        i++;
                                        product_prefix = args[i];
                                    } else {
                                        // Any unknown argument prints usage and exits with status
                                        // 1.
                                        System.out.println( USAGE );
                                        System.exit(1);
                                    }
                                }
                            }
                        }
                        
                        if ( !(licenses_src_filename.equals(""))) {
                            File src_file = new File(licenses_src_filename);
                            // A source path that does not exist is dropped, which makes the GUI
                            // ask for one.
                            if ( !(src_file.exists()) ) {
                                licenses_src_filename ="";
                            }
                        }
                        
                        
                        if ( !(licenses_dest_filename.equals(""))) {
                            File dest_file = new File(licenses_dest_filename);
                            if ( dest_file.exists() == false) {
                                // getAbsoluteFile is called first so a bare file name still has a
                                // parent directory to create.
                                File dest_dir = dest_file.getAbsoluteFile().getParentFile();
                                try {
                                    boolean dirsMade = dest_dir.mkdirs();
                                    boolean fileMade = dest_file.createNewFile();
                                } catch ( Exception ee) {
                                    // If creation throws, the destination is cleared and the GUI
                                    // asks for one.
                                    licenses_dest_filename = "";
                                }
                            }
                            
                            // Only a file that is both readable and writable is kept as the
                            // destination.
                            if ( dest_file.canWrite() && dest_file.canRead() ) {
                                
                            } else {
                                licenses_dest_filename = "";
                            }
                        }
                        
                        
                        // If either path is missing or unusable the wizard runs, and InstallerGUI
                        // receives whichever path survived.
                        if ((licenses_src_filename.equals("")) || (licenses_dest_filename.equals(""))) {
                        try {
                                  // If the system look and feel cannot be set, the default Swing
                                  // look is used.
                                  UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); 
                               }catch (Exception e) {
                            }

                            JFrame gui = new InstallerGUI(licenses_src_filename, licenses_dest_filename, product_prefix);
                            gui.setBounds(400, 400, 450, 350);
                            gui.setVisible(true);
                            // DISPOSE_ON_CLOSE together with the windowClosed listener means
                            // closing the window, or any dispose from the wizard buttons, exits
                            // the program with status 0 whatever the outcome.
                            gui.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                            
                            gui.addWindowListener(new WindowAdapter() {
                                public void windowClosed(WindowEvent e) {
                                    System.exit(0);
                                }
                            });
                        } else {
                            // Both paths passed their checks, so the install runs without a
                            // window. An empty result string means success.
                            LicenseProcessor l_proc = new LicenseProcessor(licenses_src_filename, licenses_dest_filename);
                            String error_string = l_proc.install_licenses();
                            if (error_string.equals("")) {
                                System.out.println("Licenses installed.\n");
                            } else {
                                System.err.println("Error(s) encountered:\n" + error_string);
                            }
                        }
        }
}
