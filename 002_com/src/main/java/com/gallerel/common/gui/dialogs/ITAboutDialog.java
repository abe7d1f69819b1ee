/*
 * Builds the About dialog: an ITDialog named "about" with only an OK button, whose main panel
 * shows an optional icon followed by a multi-line message, laid out from the left with 5-pixel
 * gaps.
 */
package com.gallerel.common.gui.dialogs;

import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ITAboutDialog extends ITDialog {

// to support icon image in the About dialog   
    public ITAboutDialog(Frame frame) {
        super(frame, "about", ITDialog.OK);
        // Runs after the super constructor, so the main panel and the OK button already exist when
        // content is added.
        init();
    }

    protected void init() {
        ITResourceManager rm = ITResourceManager.getResourceManager();
        ITPanel panel = mainPanel();
        FlowLayout fl = new FlowLayout(FlowLayout.LEFT,5,0);
        panel.setLayout(fl);
        
        // A missing or empty resource value means no icon is shown, only the message.
        String imgName = rm.getOptional(panel.containerName() + ".image");
        if((null != imgName) && (imgName.length() > 0)) {
            URL url = rm.getImageURL("24x24/" + imgName + "_bright.png");
            // The GIF is tried only when no PNG image resource was found.
            if(url == null)
                url = rm.getImageURL("24x24/" + imgName + "_bright.gif");
            if(null != url) {
                ImageIcon icon = new ImageIcon(url);
                if(null != icon)
                   panel.add(new JLabel(icon));               
            }
        }
        
        panel.add(panel.createMultiLineLabel("msg"));
    }
    
}
