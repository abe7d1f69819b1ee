/*
 * Runs a small Swing wizard that lets the user pick a license source file and a destination file,
 * then passes both to LicenseProcessor to do the install. The int field curr_state records the
 * current step, and the single Browse listener branches on it: in the source step it opens the
 * source chooser, and in any other state it opens the destination chooser. Each transition sets
 * curr_state, calls showButtons to pick which of the five buttons are visible, and calls
 * showMessage to replace the HTML text in the one instruction label. The chosen files are kept in
 * the src_file and dest_file fields, so the destination Browse and Default steps depend on the
 * source step having already set src_file.
 */
package com.gallerel.common.license.install;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class
InstallerGUI extends  JFrame  {
        /**
         * Step codes stored in curr_state and compared with == in the listeners, so their values
         * only need to be distinct from each other.
         */
        public static int STATE_GET_SRC                 = 1;
        public static int STATE_CANCEL                  = 2;
        public static int STATE_ERROR1                  = 3;
        public static int STATE_GET_DEST                = 4;
        public static int STATE_ERROR2                  = 5;
        public static int STATE_DONE                    = 10;
        
        /**
         * Public so code holding the frame can see how the wizard ended: OK and a successful
         * install leave STATE_DONE, and Cancel or an unhandled Back leave STATE_CANCEL.
         */
        public int curr_state = STATE_GET_SRC;
        
        
        /**
         * Text for the approve button in both file choosers, so each dialog shows "Select" rather
         * than the chooser's default wording.
         */
        static String SELECT_BUTTON_TEXT = "Select";
        
        
        public final JButton 
back_button;
        

        public final JButton 
cancel_button;

        
        public final JButton     
browse_button;
        

        public final JButton     
ok_button;
        

        /**
         * Default installs into default_dest_filename. It shares grid cell (3,1) with OK, and no
         * showButtons call makes both visible at once.
         */
        public final JButton     
default_button;

        public final JLabel
instructionLabel;

        public final JPanel
messagePanel;

        /**
         * Built once in the constructor and reused each time the wizard returns to the source or
         * destination step.
         */
        public final String initial_instructions;
        public final String get_dest_instructions;

        /**
         * Each chooser is created once and reused, so reopening Browse returns to wherever that
         * chooser was last left.
         */
        JFileChooser  src_chooser = null;
        JFileChooser  dest_chooser = null;

        /**
         * Chosen by operating system in the constructor and embedded in get_dest_instructions.
         */
        public final String default_dest_filename;
        /**
         * An empty string means no usable destination was supplied. Otherwise a readable source is
         * installed straight into this path, skipping the destination step.
         */
        public final String dest_given;
        public final String src_given;
        
        /**
         * Written by the Browse and Default listeners; src_file must be set before processFiles
         * runs, because processFiles calls getAbsolutePath on it.
         */
        File   src_file = null;
        File   dest_file = null ;
        
        
public InstallerGUI(String src_given, String dest_given, String product_prefix )  {
                        super("Install "+product_prefix+" Licenses");
                        
                        
                        String opsys = "Unknown";
                        // Only the first seven characters of os.name are compared, so any name
                        // starting with "Windows" gets the drive C path and every other system
                        // gets the root-based path.
                        if (System.getProperty("os.name").regionMatches(0, "Windows", 0, 7)) {
                            opsys = "Windows";
                            this.default_dest_filename = "C:"+File.separator+"Program Files"+File.separator+"iona"+File.separator+"etc"+File.separator+"licenses.txt";
                        } else {
                            opsys = "Unix";
                            this.default_dest_filename = File.separator+"etc"+File.separator+"opt"+File.separator+"iona"+File.separator+"licenses.txt";
                        }
                        
                        this.dest_given = dest_given;
                        this.src_given = src_given;
                        
                        Container cont = getContentPane();
                        GridBagLayout gbag = new GridBagLayout();
                        GridBagConstraints c = new GridBagConstraints();
                        
                        cont.setLayout(gbag);
                        
                        
                        back_button     = new JButton("Back");
                        cancel_button   = new JButton("Cancel");
                        browse_button   = new JButton("Browse");
                        ok_button       = new JButton("OK");
                        default_button  = new JButton("Default");
                        
                        
                        // The paths passed in become the starting locations of the two choosers.
                        src_chooser = new JFileChooser(this.src_given);
                        dest_chooser = new JFileChooser(this.dest_given);
                        
                        
                        initial_instructions = 
"<HTML><PRE>\n"+
"If you have licenses to install, press the\n"+
"<B>BROWSE</B> button. Otherwise, press <B>CANCEL</B>.\n"+
"</PRE></HTML>";
                        
                        
                        
                        // Built after default_dest_filename is set, because the text shows that
                        // path to the user.
                        get_dest_instructions =     
"<HTML><PRE>\n"+
"Please select the location to place your new\n"+
"licenses.\n"+
"\n"+
"Press <B>DEFAULT</B> if you want to use the default:\n"+
"  "+this.default_dest_filename+"\n"+
"\n"+
"Otherwise, select <B>BROWSE</B> to select a different\n"+
"  location (you'll also need to set the\n"+
"  IT_LICENSE_FILE environment variable to point\n"+
"  to this file).\n"+
"</PRE></HTML>";
                        
                        
                        
                        messagePanel = new JPanel();
                        messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.Y_AXIS));
                        String title = product_prefix + " License Installation";
                        messagePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));

                        // The label text is HTML, so the PRE block keeps the line breaks and the B
                        // tags render bold.
                        instructionLabel = new JLabel(initial_instructions);
                        instructionLabel.setVerticalAlignment(JLabel.CENTER);
                        instructionLabel.setHorizontalAlignment(JLabel.CENTER);

                        messagePanel.add(instructionLabel);

                        instructionLabel.setVisible(true);
                        
                        showMessage(initial_instructions);
                        
                        // The wizard opens in the source step with Cancel and Browse showing.
                        // Back, OK and Default are hidden later in the constructor.
                        this.curr_state = STATE_GET_SRC;
                        
                        
                        // Browse is visible only in the source and destination steps, so this
                        // listener handles exactly those two cases.
                        browse_button.addActionListener(new ActionListener() { 
                            public void actionPerformed(ActionEvent e) {
                                if (curr_state == STATE_GET_SRC) {
                                    // A null parent centres the dialog on the screen. The result
                                    // is APPROVE_OPTION only when the user presses Select.
                                    int src_return_value = src_chooser.showDialog(null ,SELECT_BUTTON_TEXT);
                                    
                                    src_file = src_chooser.getSelectedFile();
                                    if ((src_file != null) && (src_return_value == JFileChooser.APPROVE_OPTION)) {
                                        // An unreadable source moves to STATE_ERROR1 with only
                                        // Back and Cancel showing, so the user must go back and
                                        // choose again.
                                        if ( ! src_file.canRead()) {
                                            curr_state = STATE_ERROR1;
                                            showButtons( true, true, false, false, false);
                                            String msg = "<HTML><PRE>Cannot open file:\n" + src_file.getAbsolutePath() + "\n" + "</PRE></HTML>";
                                            showMessage(msg);
                                        } else {
                                            // When main built this frame with a non-empty
                                            // destination, it had already created that file or
                                            // confirmed it is readable and writable, so the
                                            // install runs at once.
                                            if ( ! dest_given.equals("") ) {
                                                // Have a dest-file name, go ahead and install
                                                dest_file = new File(dest_given);
                                                String error_string = processFiles(src_file, dest_file);
                                                if (error_string.equals("")) {
                                                    curr_state = STATE_DONE;
                                                    // After a successful install only OK is shown, and
                                                    // OK closes the frame with STATE_DONE.
                                                    showButtons( false, false, false,true, false);
                                                    String msg = "<HTML><PRE>" +
                                                            "Licenses installed Properly" + "\n" + "</PRE></HTML>";
                                                    showMessage(msg);
                                                } else {
                                                    // In STATE_ERROR2, Back reopens the destination
                                                    // step, so the user can choose another destination
                                                    // after a failed direct install.
                                                    curr_state = STATE_ERROR2;
                                                    showButtons( true, true, false, false, false);
                                                    String msg = "<HTML><PRE>" + error_string + "</PRE></HTML>";
                                                    showMessage(msg);
                                                }
                                            } else {
                                                // With no destination given, the wizard asks for one
                                                // and shows Back, Cancel, Browse and Default.
                                                curr_state = STATE_GET_DEST;
                                                showButtons( true, true, true, false, true);
                                                showMessage(get_dest_instructions);
                                            }
                                        }
                                    } else {
                                        // A cancelled dialog or no selection returns to the start.
                                        // Back is hidden because there is no earlier step.
                                        curr_state = STATE_GET_SRC;
                                        showButtons( false, true, true, false, false);
                                        showMessage(initial_instructions);
                                    }
                                } else {
                                    // Reached in STATE_GET_DEST, the only other state that shows
                                    // Browse. It picks the destination and reuses the src_file
                                    // chosen earlier.
                                    int dest_return_value = dest_chooser.showDialog(null ,SELECT_BUTTON_TEXT);
                                    dest_file = dest_chooser.getSelectedFile();
                                    if ((dest_file != null) && (dest_return_value == JFileChooser.APPROVE_OPTION)) {
                                        // A missing destination gets its parent directories and an
                                        // empty file created. Any exception is dropped here
                                        // because the permission check below also catches a file
                                        // that was never made.
                                        if ( dest_file.exists() == false) {
                                            File dest_dir = new File(dest_file.getParent());
                                            try {
                                                boolean dirsMade = dest_dir.mkdirs();
                                                boolean fileMade = dest_file.createNewFile();
                                            } catch ( Exception ee) {

                                            }
                                        }
                                        // Both permissions are required before installing. A file
                                        // that does not exist fails this check, which sends it to
                                        // the error branch.
                                        if ( dest_file.canWrite() && dest_file.canRead() ) {
                                            String error_string = processFiles(src_file, dest_file);
                                            if (error_string.equals("")) {
                                                curr_state = STATE_DONE;
                                                showButtons( false, false, false,true, false);
                                                String msg = "<HTML><PRE>" +
                                                        "Licenses installed Properly" + "\n\n" + "</PRE></HTML>";
                                                showMessage(msg);
                                                
                                           } else {
                                                curr_state = STATE_ERROR2;
                                                showButtons( true, true, false, false, false);
                                                String msg = "<HTML><PRE>" + error_string + "</PRE></HTML>";
                                                showMessage(msg);
                                            }
                                        } else {
                                            // Failing the permission check is shown as
                                            // STATE_ERROR2, so Back leads to the destination step
                                            // again.
                                            curr_state = STATE_ERROR2;
                                            showButtons( true, true, false, false, false);
                                            String msg = "<HTML><PRE>" + "Cannot open (or create) file:" + "\n" + dest_file.getAbsolutePath() + "\n</PRE></HTML>";
                                            showMessage(msg);
                                        }
                                    } else {
                                        // Dismissing the destination dialog leaves the wizard in
                                        // the destination step with the same buttons and text.
                                        curr_state = STATE_GET_DEST;
                                        showButtons( true, true, true, false, true);
                                        showMessage(get_dest_instructions);
                                    }
                                }
                            }
                          } );

                       
                        
                        // After dispose, the windowClosed listener added by LicenseInstaller.main
                        // exits the program.
                        cancel_button.addActionListener(new ActionListener() { 
                            public void actionPerformed(ActionEvent e) {
                                curr_state = STATE_CANCEL;
                                dispose();
                            }
                          } );
                       
                        // OK is visible only after a successful install, so STATE_DONE here always
                        // follows a completed install.
                        ok_button.addActionListener(new ActionListener() { 
                              public void actionPerformed(ActionEvent e) {
                                  curr_state = STATE_DONE;
                                  dispose();
                              }
                            } );
                        
                        back_button.addActionListener(new ActionListener() { 
                              public void actionPerformed(ActionEvent e) {
                                // Back mapping: the destination step and a source error go to the
                                // source step, an install error goes to the destination step, and
                                // any other state cancels and closes the frame.
                                if ((curr_state == STATE_GET_DEST) || (curr_state == STATE_ERROR1)) {
                                // Back up one step, return to choose Source
                                    curr_state = STATE_GET_SRC;
                                    showButtons( false, true, true, false, false);
                                    showMessage(initial_instructions);
                                } else {
                                 // After an install error, return to choose the destination
                                if (curr_state == STATE_ERROR2) {
                                    curr_state = STATE_GET_DEST;
                                    showButtons( true, true, true, false, true);
                                    showMessage(get_dest_instructions);
                                } else {
                                    if (curr_state == STATE_ERROR1) { 
                                        curr_state = STATE_GET_SRC;
                                        showButtons( false, true, true, false, false);
                                        showMessage(initial_instructions);
                                    } else {
                                        // Cannot Back Up
                                        curr_state = STATE_CANCEL;
                                        dispose();
                                    }
                                }
                            }
                        }} );
                        
                        default_button.addActionListener(new ActionListener() { 
                            public void actionPerformed(ActionEvent e) {
                                // Install into the default destination file
                                
                    dest_file = new File(default_dest_filename);
                    // Same create, check and install sequence as the destination Browse branch,
                    // but with the fixed default path instead of a chooser selection.
                    if ( dest_file.exists() == false) {
                        File dest_dir = new File(dest_file.getParent());
                        try {
                            boolean dirsMade = dest_dir.mkdirs();
                            boolean fileMade = dest_file.createNewFile();
                        } catch ( Exception ee) {

                        }
                    }
                    if ( dest_file.canWrite() && dest_file.canRead() ) {
                        String error_string = processFiles(src_file, dest_file);
                        if (error_string.equals("")) {
                            curr_state = STATE_DONE;
                            showButtons( false, false, false,true, false);
                            String msg = "<HTML><PRE>" +
                                    "Licenses installed Properly" + "</PRE></HTML>";
                            showMessage(msg);
                            
                       } else {
                            curr_state = STATE_ERROR2;
                            showButtons( true, true, false, false, false);
                            // processFiles has already wrapped a non-empty error in HTML tags. It
                            // is wrapped again here before being shown.
                            error_string = "<HTML><PRE>" + error_string + "</PRE></HTML>";
                            showMessage(error_string);
                        }
                    } else {
                        curr_state = STATE_ERROR2;
                        showButtons( true, true, false, false, false);
                        String msg = "<HTML><PRE>" + "Cannot open (or create) file:" + "\n" + dest_file.getAbsolutePath() + "\n</PRE></HTML>";
                        showMessage(msg);
                    }
                    
                } } );
                      
                        
                        
                        // Message panel across the top, buttons in a row below it
                        
                        buildConstraints(c, 0, 0, 4, 1, 0, 80);
                        // The panel spans four columns, and its row weight of 80 against 10 for
                        // the button row gives it 80 of every 90 units of extra height.
                        c.fill = GridBagConstraints.BOTH;
                        c.anchor = GridBagConstraints.CENTER;
                        gbag.setConstraints(messagePanel,c);
                        cont.add(messagePanel);
                        
                        
                        
                        buildConstraints(c, 0, 1, 1, 1, 1, 10);
                        // buildConstraints does not reset insets, fill or anchor, so these values
                        // carry over to every button added after this point.
                        c.insets = new Insets(5,2,10, 2);
                        c.fill = GridBagConstraints.NONE;
                        gbag.setConstraints(back_button, c);
                        cont.add( back_button );
                        // Back starts hidden because the first step has nothing to go back to.
                        back_button.setVisible(false);
                        
                        buildConstraints(c, 1, 1, 1, 1, 1, 10);
                        gbag.setConstraints(cancel_button, c);
                        cont.add( cancel_button );
                        
                        buildConstraints(c, 2, 1, 1, 1, 1, 10);
                        gbag.setConstraints(browse_button,c);
                        cont.add( browse_button );
                        
                        buildConstraints(c, 3, 1, 1, 1, 1, 10);
                        gbag.setConstraints(ok_button,c);
                        ok_button.setVisible(false);
                        cont.add(ok_button);
                        
                        // Same cell as OK. Only one of the two is ever made visible, so they never
                        // overlap on screen.
                        buildConstraints(c, 3, 1, 1, 1, 1, 10);
                        gbag.setConstraints(default_button,c);
                        default_button.setVisible(false);
                        cont.add(default_button);
                }
                
        /**
         * Sets only grid position, span and weights. Every other field in c keeps the value from
         * the previous call, so callers set those fields themselves when needed.
         */
        void
buildConstraints(GridBagConstraints c, int gx, int gy, int w, int h, int wx, int wy)
        {
                        c.gridx = gx;
                        c.gridy = gy;
                        c.gridwidth = w;
                       c.gridheight = h;
                       c.weightx = wx;
                       c.weighty = wy;
        }
        
        /**
         * Hides all five buttons, then shows only those whose flags are true. The flags are in the
         * order Back, Cancel, Browse, OK, Default, so each call fully sets the button row.
         */
        void
showButtons(boolean back_button_active, boolean cancel_button_active, boolean browse_button_active, boolean ok_button_active, boolean default_button_active)
        {
                        back_button.setVisible(false);
                        cancel_button.setVisible(false);
                        browse_button.setVisible(false);
                        ok_button.setVisible(false);
                        default_button.setVisible(false);
                        
                        if (back_button_active)  {
                                back_button.setVisible(true);
                        }
                        
                        if (cancel_button_active)  {
                                cancel_button.setVisible(true);
                        }
                        
                        if (browse_button_active)  {
                                browse_button.setVisible(true);
                        }
                        
                        if (ok_button_active)  {
                                ok_button.setVisible(true);
                        }
                        
                        if (default_button_active)  {
                                default_button.setVisible(true);
                        }
        }
        
        void
showMessage(String s)
        {
                        instructionLabel.setText(s);
        }
        
        /**
         * An empty string from install_licenses means success and is returned unchanged, which the
         * callers test with equals(""). Any other text is wrapped in HTML so the JLabel renders
         * it.
         */
        String processFiles(File src_file, File dest_file) {
                        LicenseProcessor l_proc = new LicenseProcessor(src_file.getAbsolutePath(),  dest_file.getAbsolutePath());
                        
                        String error_string = l_proc.install_licenses();
                        
                        if (!error_string.equals("")) {
                                error_string = "<HTML>" + error_string + "</HTML>";
                        }
                        return error_string;
        }
}
