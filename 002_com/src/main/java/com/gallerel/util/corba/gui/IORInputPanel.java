package com.gallerel.util.corba.gui;

import com.gallerel.util.corba.IORUtil;
import com.gallerel.util.gui.AppStandards;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A titled field for entering an object reference, typed in or read from an
 * IOR file chosen with the Browse button.
 */
public class IORInputPanel extends JPanel implements ActionListener {

    private final Component parent;
    private final JTextField ior = new JTextField(30);
    private final JButton browse;
    /**
     * Made on the first Browse click and kept so later browsing reuses it. close drops it.
     */
    private JFileChooser chooser;

    /**
     * @param titleKey AppStandards key of the panel's title
     */
    public IORInputPanel(Component parent, String titleKey) {
        // A 5 pixel horizontal gap between the field and the button.
        super(new BorderLayout(5, 0));
        this.parent = parent;
        setBorder(AppStandards.createTitledBorder(titleKey));
        browse = AppStandards.createButton("BrowseButtonKey");
        browse.addActionListener(this);
        add(ior, BorderLayout.CENTER);
        add(browse, BorderLayout.EAST);
    }

    public void setIOR(String ref) {
        ior.setText(ref);
    }

    public void reset() {
        ior.setText("");
    }

    /** True when no reference has been entered. */
    public boolean isNil() {
        // A field holding only whitespace counts as no reference.
        return ior.getText().trim().length() == 0;
    }

    /**
     * The object for the entered reference, or null with the reason written
     * into <code>message</code>.
     */
    public org.omg.CORBA.Object getObject(StringBuffer message) {
        // Trimmed like a reference read from a file, so surrounding spaces do not fail parsing.
        return IORUtil.getObject(ior.getText().trim(), message);
    }

    /** Drops the file chooser when the owning dialog closes. */
    public void close() {
        chooser = null;
    }

    public void actionPerformed(ActionEvent e) {
        if (chooser == null) {
            chooser = new JFileChooser();
            // Added beside the chooser's own all-files filter.
            chooser.addChoosableFileFilter(new FileChooserFilter("IORs (*.ior)", "ior"));
        }
        // Cancel or a dialog error leaves the field unchanged.
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        StringBuffer message = new StringBuffer();
        org.omg.CORBA.Object obj = IORUtil.getObject(chooser.getSelectedFile(), message);
        if (obj == null) {
            MessageDialog.showError(parent, message.toString());
        } else {
            // The field shows the ORB's stringified form of the object, not the raw line read from
            // the file.
            ior.setText(com.gallerel.util.corba.ORBManager.ORB().object_to_string(obj));
        }
    }
}
