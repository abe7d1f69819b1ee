/*
 * Extends ITLabelledTextField with a button whose click builds a new JFileChooser and copies the
 * chosen file's absolute path into the field. The owner frame, selection mode, file filter and
 * start directory are stored by setters and read on each click, so they can be changed any time
 * after construction.
 */
package com.gallerel.common.gui.components;

import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Labelled text field with a browse button that opens a file selection dialog.
 */
public class ITLabelledFileTextField extends ITLabelledTextField implements ActionListener {
    public JButton button;
    
    private Frame owner = null;
    private int mode = JFileChooser.FILES_ONLY;
    private FileFilter filter = null;

    private File directory;

    public ITLabelledFileTextField(String key) {
        this(key, 0);
    }

    public void setFrame(Frame f) {
        owner = f;
    }

    public void setFileType(int mode) {
        this.mode = mode;
    }
    
    public void setFileFilter(FileFilter filter) {
        this.filter = filter;
    }
    
    public ITLabelledFileTextField(String key, int n) {
        super(key, n);

        ITResourceManager rm = ITResourceManager.getResourceManager();

        // Button text and mnemonic come from the shared button.browse entries; a mnemonic is
        // applied only when exactly one character.
        button = new JButton(rm.get("button.browse.label"));
        button.setMargin(null);
        String mnemonic = rm.get("button.browse.mnemonic");
        if (null != mnemonic && mnemonic.length() == 1) {
            button.setMnemonic(mnemonic.charAt(0));
        }

        button.addActionListener(this);
    }

    public void setCurrentDirectory(File file) {
        this.directory = file;
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser fileDlg = new JFileChooser();

        // Existing text wins: e.g. "/tmp/a.txt" preselects that file, and the stored directory is
        // used only when the field is empty.
        String value = getText();
        if (null != value && value.length() > 0) {
            fileDlg.setSelectedFile(new File(value));
        } else if (null != directory) {
            fileDlg.setCurrentDirectory(directory);
        }
        
        if (null != filter) {
            fileDlg.setFileFilter(filter);
        }
        fileDlg.setFileSelectionMode(mode);
        // A null owner shows the dialog without a parent frame; cancelling leaves the text
        // unchanged.
        if (JFileChooser.APPROVE_OPTION == fileDlg.showOpenDialog(owner)) {
            setText(fileDlg.getSelectedFile().getAbsolutePath());
        }
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }
}
