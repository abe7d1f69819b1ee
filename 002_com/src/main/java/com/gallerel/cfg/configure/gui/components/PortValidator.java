package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.FormatHelper;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;

import javax.swing.JTextField;

/**
 * The class validates port values.
 */
public class PortValidator
{
    private DeploymentDescriptor descriptor;
    private DeployNode node;
    private DomainEntry service;
    
    public PortValidator(DeploymentDescriptor descriptor, DeployNode node, DomainEntry service)
    {
        this.descriptor = descriptor;
        this.node = node;
        this.service = service;
    }

    public boolean validate(JTextField portTextField)
    {
        int port = validatePortTextField(portTextField);
        
        // -1 (no editable input) counts as valid; only -2 (invalid number) fails.
        return port < -1 ? false : true;
    }
    
    public boolean validateUniqueness(JTextField portTextField)
    {
        int port = validatePortTextField(portTextField);
        
        if (port == -2)
        {
            return false;
        }
        
        // If no port was entered, fall back to 0
        if (port == -1)
        {
            // An empty or disabled field is checked as port 0 against the other entries.
            port = 0;
        }

        return checkUsage(portTextField, port);
    }
    
    public boolean validateUniqueness(JTextField[] portTextFields)
    {
        int[] ports = new int[portTextFields.length];
        for (int i = 0; i < ports.length; i++)
        {
            ports[i] = validatePortTextField(portTextFields[i]);
            if (ports[i] == -2)
            {
                return false;
            }
        }
        
        // Check whether the ports are unique
        for (int i = 0; i < ports.length; i++)
        {
            // Negative ports (fields not in use) are skipped, so two empty fields never clash;
            // each port is compared only with the earlier ones, and the later duplicate is the one
            // reported and focused.
            if (ports[i] >= 0)
            {
                for (int j = 0; j < i; j++)
                {
                    if (ports[j] >= 0)
                    {
                        if (ports[i] == ports[j])
                        {
                            // report error
                            // same port used by several endpoints of the same service
                            CfgMessage cfgMsg = new CfgMessage(
                                "PORT_ALREADY_USED_BY_ENDPOINT",
                                new Integer(ports[i]).toString());
                            CfgMessage.getMessageHandler().showErrorMessage(cfgMsg.toString());
                            portTextFields[i].selectAll();
                            portTextFields[i].requestFocus();
                            return false;
                        }
                    }
                }
            }
        }

        for (int i = 0; i < portTextFields.length; i++)
        {
            // Here fields not in use pass -1 to checkUsage, unlike the single-field overload,
            // which passes 0.
            if (!checkUsage(portTextFields[i], ports[i]))
            {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Checks whether the port entered in the given textfield
     * is valid and converts it to its integer value.
     * 
     * @param portTextField The text field to check.
     * @return Integer > -1 the valid port number found in the text field, -1 if the
     * field is missing, not editable or disabled, or the default value returned for
     * the text, -2 if an invalid port number is found.
     */
    private int validatePortTextField(JTextField portTextField)
    {
        // Stays -1 for a null, read-only or disabled field; the text is not parsed then.
        int port = -1;
        if ((null != portTextField) && 
            portTextField.isEditable() &&
            portTextField.isEnabled())
        {
            try
            {
                port = FormatHelper.getPort(portTextField.getText().trim());
            }
            catch (CfgException ce)
            {
                CfgMessage.getMessageHandler().showErrorMessage(ce.getMessage());
                portTextField.selectAll();
                portTextField.requestFocus();
                port = -2;
            }
        }
        return port;
    }
    
    /**
     * Checks whether a valid port is used by the entry
     * or by another entry in the document.
     * An error is displayed if the port is used by another entry.
     * 
     * @param field The text field with the entered value
     * @param port The value to check
     * @return true if successful, otherwise an error message is displayed and false is returned.
     */
    private boolean checkUsage(JTextField field, int port)
    {
        if (this.service != null)
        {
            // Without a service no port check is made and the result is always true.
            DomainEntry entry = this.descriptor.getServiceEntryUsingPort(this.node, port);
            if ((null != entry) && (entry != this.service))
            {
                CfgMessage cfgMsg;
                
                if ( (null != this.service) &&
                    this.service.getName().equals(entry.getName()))
                {
                    // Another entry of the same service is allowed to share the port when the
                    // service has at most one entry on this node.
                    if (descriptor.getAllServiceEntries(this.service.getName(), 
                        this.node).size() <= 1)
                    {
                        // no error, this is the only entry of the service
                        // on this host
                        return true;
                    }
                    
                    // report error
                    // another instance of the same service:
                    cfgMsg = new CfgMessage(
                        "PORT_ALREADY_USED_BY_INSTANCE",
                        new Integer(port).toString(),
                        entry.getInstanceName(),
                        Services.getServiceName(entry.getName()),
                        this.node.getName()
                        );
                }
                else
                {
                    // report error
                    // different service

                    cfgMsg = new CfgMessage(
                        "PORT_ALREADY_USED_BY_SERVICE",
                        new Integer(port).toString(),
                        Services.getServiceName(entry.getName()),
                        this.node.getName()
                        );
                }

                CfgMessage.getMessageHandler().showErrorMessage(cfgMsg.toString());
                field.selectAll();
                field.requestFocus();
                return false;
            }
        }//service != null
        return true;
    }
}//class
