/*
 * Parses a TibRv port extension element into a TibRvPort and gives it to the enclosing WSDL
 * endpoint handler when the element ends. Enumerated attributes are checked against the lists that
 * TibRvPort reports as valid. Numeric attributes are parsed to double, long or int and checked
 * against a lower bound, and the cm flags are read as booleans. Any other attribute is kept as a
 * plain string property. A rejected value stops parsing with an XMLElementHandlerException that
 * names the value, the attribute and the element.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tibrv;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tibrv.TibRvPort;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.xml.sax.Attributes;

public class TibRvPortHandler extends DefaultXMLElementHandler
{
  /**
   * Null until the start tag is seen; each start replaces it with a new port.
   */
  TibRvPort tibrvPort = null;

  public TibRvPortHandler(XMLProcessor proc, QName name, XMLElementHandler parent)
  {
    super(proc, name, parent);
  }

  public void startKnownElement(QName name, Attributes atts)
    throws XMLElementHandlerException
  {
    if(_qname.equals(name))
    {
      tibrvPort = new TibRvPort(_qname);
      for(int i=0; i<atts.getLength(); i++)
      {
        String lName = atts.getLocalName(i);
        String val = atts.getValue(i);
        // The valid values come from TibRvPort itself. The error message wraps them in
        // Arrays.asList so the list prints its contents rather than an array reference.
        if("bindingType".equals(lName))
        {
          if(!TibRvPort.isValidBindingType(val))
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Valid values are " + Arrays.asList(TibRvPort.getValidBindingTypes()) + ".");
          }
          tibrvPort.setBindingType(val);
        }
        else if("callbackLevel".equals(lName))
        {
          if(!TibRvPort.isValidCallbackLevel(val))
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Valid values are " + Arrays.asList(TibRvPort.getValidCallbackLevels()) + ".");
          }
          tibrvPort.setCallbackLevel(val);
        }
        else if("responseDispatchTimeout".equals(lName))
        {
          // Zero is accepted, so "0" passes and "-0.5" is rejected. Text that is not a number
          // makes Double.parseDouble throw NumberFormatException, which is unchecked and is not an
          // XMLElementHandlerException.
          double dval = Double.parseDouble(val);
          if(dval < 0)
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Must be greater than or equal to 0.");
          }
          tibrvPort.setResponseDispatchTimeout(dval);
        }
        else if("transportBatchMode".equals(lName))
        {
          if(!TibRvPort.isValidTransportBatchMode(val))
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Valid values are " + Arrays.asList(TibRvPort.getValidTransportBatchModes()) + ".");
          }
          tibrvPort.setTransportBatchMode(val);
        }
        else if("queuePriority".equals(lName))
        {
          // Long.parseLong accepts only integral text: "10" passes, "10.0" throws
          // NumberFormatException, and "-1" is rejected by the bound check.
          long lval = Long.parseLong(val);
          if(lval < 0)
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Must be greater than or equal to 0.");
          }
          tibrvPort.setQueuePriority(lval);
        }
        else if("queueLimitPolicy".equals(lName))
        {
          // This follows the same enumerated-value pattern as bindingType, using TibRvPort's own
          // list of queue limit policies.
          if(!TibRvPort.isValidQueueLimitPolicy(val))
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Valid values are " + Arrays.asList(TibRvPort.getValidQueueLimitPolicies()) + ".");
          }
          tibrvPort.setQueueLimitPolicy(val);
        }
        else if("queueMaxEvents".equals(lName))
        {
          long lval = Long.parseLong(val);
          if(lval < 0)
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Must be greater than or equal to 0.");
          }
          tibrvPort.setQueueMaxEvents(lval);
        }
        else if("queueDiscardAmount".equals(lName))
        {
          long lval = Long.parseLong(val);
          if(lval < 0)
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Must be greater than or equal to 0.");
          }
          tibrvPort.setQueueDiscardAmount(lval);
        }
        else if("cmSupport".equals(lName))
        {
          // Only the exact string "true" sets the flag; "TRUE", "1" and "yes" all give false. If
          // the attribute is absent, this setter is not called at all.
          tibrvPort.setCmSupport("true".equals(val));
        }
        else if("cmTransportRequestOld".equals(lName))
        {
          tibrvPort.setCmTransportRequestOld("true".equals(val));
        }
        else if("cmTransportSyncLedger".equals(lName))
        {
          tibrvPort.setCmTransportSyncLedger("true".equals(val));
        }
        else if("cmTransportDefaultTimeLimit".equals(lName))
        {
          // This uses the same non-negative double rule as responseDispatchTimeout: "0" is
          // accepted and "-1" is rejected.
          double dval = Double.parseDouble(val);
          if(dval < 0)
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Must be greater than or equal to 0.");
          }
          tibrvPort.setCmTransportDefaultTimeLimit(dval);
        }
        else if("cmListenerCancelAgreements".equals(lName))
        {
          tibrvPort.setCmListenerCancelAgreements("true".equals(val));
        }
        else if("cmQueueTransportWorkerWeight".equals(lName))
        {
          // Worker weight and worker tasks are parsed as long and must be at least 0.
          long lval = Long.parseLong(val);
          if(lval < 0)
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Must be greater than or equal to 0.");
          }
          tibrvPort.setCmQueueTransportWorkerWeight(lval);
        }
        else if("cmQueueTransportWorkerTasks".equals(lName))
        {
          long lval = Long.parseLong(val);
          if(lval < 0)
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Must be greater than or equal to 0.");
          }
          tibrvPort.setCmQueueTransportWorkerTasks(lval);
        }
        else if("cmQueueTransportSchedulerWeight".equals(lName))
        {
          // This is parsed as int rather than long, so text above 2147483647 throws
          // NumberFormatException even when it is non-negative.
          int ival = Integer.parseInt(val);
          if(ival < 0)
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Must be greater than or equal to 0.");
          }
          tibrvPort.setCmQueueTransportSchedulerWeight(ival);
        }
        else if("cmQueueTransportSchedulerHeartbeat".equals(lName))
        {
          double dval = Double.parseDouble(val);
          // The lower bound here is 1, not 0: "0" and "0.5" are rejected, while "1" and "2.5" are
          // accepted.
          if(dval < 1)
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Must be greater than 0.");
          }
          tibrvPort.setCmQueueTransportSchedulerHeartbeat(dval);
        }
        else if("cmQueueTransportSchedulerActivation".equals(lName))
        {
          double dval = Double.parseDouble(val);
          // Activation uses the same lower bound of 1 as the heartbeat.
          if(dval < 1)
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Must be greater than 0.");
          }
          tibrvPort.setCmQueueTransportSchedulerActivation(dval);
        }
        else if("cmQueueTransportCompleteTime".equals(lName))
        {
          // The complete time may be 0 or more; it follows the non-negative double rule used for
          // the other timeouts.
          double dval = Double.parseDouble(val);
          if(dval < 0)
          {
            throw new XMLElementHandlerException(this,
              val + " is not a valid value for " + lName + " in element " + _qname + ". Must be greater than or equal to 0.");
          }
          tibrvPort.setCmQueueTransportCompleteTime(dval);
        }
        else
        {
          // Unrecognized attributes are stored unchanged as string properties, keyed by local
          // name.
          tibrvPort.setProperty(lName, val);
        }
      }
    }
  }

  public void endKnownElement(QName name)
    throws XMLElementHandlerException
  {
    // Unlike the other TibRv handlers, this one reports to a WSDLEndpointHandler. The cast is
    // unchecked, and the port is dropped when there is no enclosing handler.
    if(_qname.equals(name) && _enclosing != null)
    {
      ((WSDLEndpointHandler)_enclosing).extensorCallback(tibrvPort);
    }
  }
}
