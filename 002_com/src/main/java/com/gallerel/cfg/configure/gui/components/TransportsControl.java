/*
 * Two checkboxes choose whether insecure and secure transports are enabled, loaded from the
 * document's SecurityModel. Every click reruns enableControls, which disables a box when it is the
 * only one checked, so the user cannot clear both; outside code can hear the same clicks through
 * addActionListener.
 */
package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.SecurityModel;
import com.gallerel.common.gui.components.ITPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class TransportsControl extends ITPanel {
    public JCheckBox insecure = createCheckBox ("insecure");
    public JCheckBox secure = createCheckBox ("secure");

    public TransportsControl (CfgDocument cfg) {
        super ("transports");
        initControls (cfg);

        ActionListener actionListener = new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    enableControls ();
                }
            };
        insecure.addActionListener (actionListener);
        secure.addActionListener (actionListener);
        enableControls ();

        // The secure box is disabled here when the "tls" service is not available, which overrides
        // the state set by enableControls just above.
        if (! CfgApp.getApplication().getInstallation().serviceAvailable ("tls")) 
            secure.setEnabled (false);
    }

    public boolean isInsecure () {
        return insecure.isSelected ();
    }
    public boolean isSecure () {
        return secure.isSelected ();
    }
    public void addActionListener (ActionListener actionListener) {
        insecure.addActionListener (actionListener);
        secure.addActionListener (actionListener);
    }

    /**
     * With only insecure checked, insecure gets setEnabled(false || false) = false and secure gets
     * true; with both checked, both stay enabled.
     */
    private void enableControls () {
        // One of these must be checked.
        insecure.setEnabled (secure.isSelected () || ! insecure.isSelected ());
        secure.setEnabled (insecure.isSelected () || ! secure.isSelected ());
    }
    /**
     * This only sets the selection; the enabled state is recomputed by the constructor or by the
     * next click.
     */
    public void initControls (CfgDocument cfg) {
        SecurityModel model = cfg.getSecurityModel ();
        insecure.setSelected (model.areInsecureTransportsEnabled ());
        secure.setSelected (model.areSecureTransportsEnabled ());
    }
}
