package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.FormatHelper;
import com.gallerel.cfg.configure.gui.steps.RemoteReferenceEntry;
import com.gallerel.common.gui.components.ITLabelledTextField;

import java.util.Iterator;
import java.util.List;

import javax.swing.JTextField;

/**
 * Checks the port fields of a remote reference entry for valid numbers and for clashes with other
 * entries on the same host and with the local node daemon ports.
 */
public class RemoteReferencePortValidator
{
	private List entries;
	private RemoteReferenceEntry existingEntry;
	private RemoteReferenceEntry entry;
	private ITLabelledTextField iiopPortNodeDaemon;
	private ITLabelledTextField tlsPortNodeDaemon;
	private String localhost;
	private boolean isSecure;
	private boolean isInSecure;
	
	/**
	 * 
	 * @param entries list of entries
	 * @param existingEntry existing entry when editing, null when adding
	 * @param entry entry to be validated
	 * @param localhost host used when there is no entry
	 * @param iiopPortNodeDaemon node daemon insecure port field
	 * @param tlsPortNodeDaemon node daemon secure port field
	 * @param transports (isSecure, isInsecure)
	 */
	public RemoteReferencePortValidator(List entries, RemoteReferenceEntry existingEntry, RemoteReferenceEntry entry, String localhost, ITLabelledTextField iiopPortNodeDaemon, ITLabelledTextField tlsPortNodeDaemon, TransportsControl transports)
	{
		// The entries list must be non-null, because the check methods call isEmpty on it.
		this.entries = entries;
		this.entry = entry;
		this.iiopPortNodeDaemon = iiopPortNodeDaemon;
		this.tlsPortNodeDaemon = tlsPortNodeDaemon;
		this.localhost = localhost;
		isSecure = transports.isSecure();
		isInSecure = transports.isInsecure();
		
		if (existingEntry != null)
			this.existingEntry = existingEntry;
	}
	
	/**
	 * Validate only that the value contained in the textField port is a number
	 * @param port port field to check
	 * @return false if the field holds an invalid port
	 */
	public boolean validate(JTextField port)
	{
		// validatePortTextField returns -2 on a parse error, -1 for a field that is skipped (null,
		// non-editable or disabled), and otherwise the port number.
		int val = validatePortTextField(port);
		if (val < -1)
			return false;
		return true;			
	}
	
	/**
	 * Validates that the port number is an integer and its use is unique with respect to other port numbers, including node daemon port.
	 * @param port port to check
	 * @return whether the port is valid and not already in use
	 */
	public boolean validateUniqueness(JTextField port)
	{
		int val = validatePortTextField(port);
		if (val == -2)
			return false;
		else if (val == -1)
			val = 0;
		return verifyPortUsage(port, val);
	}
	
	/**
	 * Validates that the port numbers are integers and their use is unique with respect to each other and to other port numbers, including node daemon ports.
	 * @param listPorts list of port fields to check
	 * @return whether all ports are valid and not already in use
	 */
	public boolean validateUniqueness(JTextField[] listPorts)
	{
		// Three passes: parse every field, reject equal values within the set (for example
		// insecure 3075 and secure 3075), then check each editable field against the other
		// entries.
		int[] val = new int[listPorts.length];
		
		for (int i = 0; i < listPorts.length; i++)
		{
			// check that there is a valid int value for this port or null
			val[i] = validatePortTextField(listPorts[i]);
			if (val[i] == -2)
				return false;
		}
		 
		for (int i = 0; i < val.length; i++)
		{
			// port are set
			if (val[i] >= 0)
			{
				// Each port is compared only with earlier ones, so every pair is checked once.
				// Unset ports (-1) are never compared.
				for (int j = 0; j < i; j ++)
				{
					// port are set too
					if (val[j] >= 0)
					{
						// port have the same value : ERROR
						if (val[i] == val[j])
						{
							CfgMessage message=new CfgMessage("PORT_ALREADY_USED_BY_ENDPOINT", new Integer(val[i]).toString());
							CfgMessage.getMessageHandler().showErrorMessage(message.toString());
							listPorts[i].selectAll();
							listPorts[i].requestFocus();
							return false;
						}				
					}
				}
			}
		}
		
		for (int i = 0; i < listPorts.length; i++)
		{
			// verify uniqueness of port's usage
			if (listPorts[i].isEditable() && ! verifyPortUsage(listPorts[i], val[i]))
		        return false;
		}
		
		return true;			
	}
	
	/**
	 * Shows the parse error and focuses the field itself, so callers only need to return false on
	 * -2.
	 */
	private int validatePortTextField(JTextField portTF)
	{
		int result = -1;
		
		if (portTF != null && portTF.isEditable() && portTF.isEnabled())
		{
			try
			{
				result = FormatHelper.getPort(portTF.getText().trim());
			}
			  catch (CfgException iae)
		      {
			    CfgMessage.getMessageHandler().showErrorMessage(iae.getMessage());
			    portTF.selectAll();
			    portTF.requestFocus();
			    result = -2;
		      }
		}
		return result;
	}
	
	private boolean verifyPortUsage(JTextField port, int val)
	{
		if (entry != null)
	    {
		    // The node daemon check uses the entry's host. With no entry, the ports are checked
		    // against localhost and the node daemon check is skipped.
		    if (! checkNodeDaemonPorts(port, val, entry.getHost()))
   		        return false;
            if (isInSecure && !checkInsecurePorts(port, val, entry.getHost()))
            	// error message displayed in check method
		        return false;
            if (isSecure && !checkSecurePorts(port, val, entry.getHost()))
            	// error message displayed in check method
		        return false;
	    }
	    else
	    {
            if (isInSecure && !checkInsecurePorts(port, val, localhost))
            	// error message displayed in check method
		        return false;
            if (isSecure && !checkSecurePorts(port, val, localhost))
            	// error message displayed in check method
		        return false;
	    }
		return true;
	}
	
	private boolean checkNodeDaemonPorts(JTextField port, int val, String host)
	{
		// Only applies to entries on localhost. The comparison is on the raw field text, not the
		// parsed value, so " 3075" does not match "3075".
		if (entry.getHost().equals(localhost) && (isInSecure && iiopPortNodeDaemon != null || isSecure && tlsPortNodeDaemon != null)
				&& (port.getText().equals(iiopPortNodeDaemon.getText()) && isInSecure || port.getText().equals(tlsPortNodeDaemon.getText()) && isSecure))
		{			
			CfgMessage message=new CfgMessage("PORT_ALREADY_IN_USE", new Integer(val).toString(), host);
			CfgMessage.getMessageHandler().showErrorMessage(message.toString());
			port.selectAll();
			port.requestFocus();
			return false;
		}
		return true;
	}
	
	private boolean checkInsecurePorts(JTextField port, int val, String host)
	{
		//check for errors if table not empty
		if(!entries.isEmpty())
		{
			Iterator i = entries.iterator();
			while(i.hasNext())
			{
				RemoteReferenceEntry loopEntry = (RemoteReferenceEntry) i.next();
				
				// entry on the same host using this port
				if (port.getText().equals(loopEntry.getPort()) && loopEntry.getHost().equals(host))
				{
					if (existingEntry != null)
					{
						// error unless the entry is the edited entry itself or a security entry
						if (loopEntry != existingEntry && ! loopEntry.getServiceType().equals("security"))
						{
							CfgMessage message = new CfgMessage("PORT_ALREADY_IN_USE", new Integer(val).toString(), loopEntry.getHost());
							CfgMessage.getMessageHandler().showErrorMessage(message.toString());
							port.selectAll();
							port.requestFocus();
							return false;
						}
					}
					else
					{
						// ports of security entries are not reported
						if (!loopEntry.getServiceType().equals("security"))
						{
							CfgMessage message = new CfgMessage("PORT_ALREADY_IN_USE", new Integer(val).toString(), loopEntry.getHost());
							CfgMessage.getMessageHandler().showErrorMessage(message.toString());
							port.selectAll();
							port.requestFocus();
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	
	private boolean checkSecurePorts(JTextField port, int val, String host)
	{
		//check for errors if table not empty
		if(!entries.isEmpty())
		{
			Iterator i = entries.iterator();
			while(i.hasNext())
			{
				RemoteReferenceEntry loopEntry = (RemoteReferenceEntry) i.next();
				
				// entry on the same host using this port
				if (port.getText().equals(loopEntry.getTlsPort()) && loopEntry.getHost().equals(host))
				{
					// Unlike the insecure check, security entries are not exempt here, because
					// security entries do use the TLS port.
					if (existingEntry != null)
					{
						// not error if the entry is the edited entry itself
						if (loopEntry != existingEntry)
						{
							CfgMessage message=new CfgMessage("PORT_ALREADY_IN_USE", new Integer(val).toString(), loopEntry.getHost());
							CfgMessage.getMessageHandler().showErrorMessage(message.toString());
							port.selectAll();
							port.requestFocus();
							return false;
						}
					}
					else
					{	
						// else, error
						CfgMessage message=new CfgMessage("PORT_ALREADY_IN_USE", new Integer(val).toString(), loopEntry.getHost());
						CfgMessage.getMessageHandler().showErrorMessage(message.toString());
						port.selectAll();
						port.requestFocus();
						return false;
					}
				}
			}
		}
		return true;
	}

}
