/*
 * Represents a notification proxy node in the console tree. It holds the proxy's numeric type code
 * and a QoS admin reference. The type predicates sort that code into sequence, structured, any or
 * bridge groups, and toString uses them to prefix the display text. QoS reads and writes go
 * through qosAdmin_, and a vanished remote object is turned into ObjectNotExist. qosAdmin_ is
 * never assigned here, so a subclass must set it before getQoS or setQoS runs.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumer;
import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplier;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdmin;
import org.omg.CosNotification.UnsupportedQoS;

public abstract class AbstractProxyObject extends AbstractObject
  implements QoSable
{
  /**
   * The starting value 42 matches none of the four predicates, so toString adds no prefix until a
   * setClientType overload copies the real code from the remote proxy.
   */
  protected short		proxyType_	= 42;
  protected QoSAdmin	qosAdmin_;


  public AbstractProxyObject(String name, String iconpath, ObjectTree tree)
  {
    super(name, iconpath, tree);
  }


  public Property[] getQoS() throws ObjectNotExist
  {
    try
    {
	 return qosAdmin_.get_qos();
    }
    catch(OBJECT_NOT_EXIST e)
    {
	 // The CORBA OBJECT_NOT_EXIST system exception becomes the console's ObjectNotExist, which
	 // carries this node so the caller knows which tree entry is gone.
	 throw new ObjectNotExist(this);
    }
  }


  public boolean isAnyType()
  {
    return (proxyType_ == 0 ||
		  proxyType_ == 1 ||
		  proxyType_ == 6 ||
		  proxyType_ == 6);
  }


  public boolean isBridgeType()
  {
    return proxyType_ == 8;
  }


  public boolean isSequenceType()
  {
    return (proxyType_ == 4 ||
		  proxyType_ == 5);
  }


  public boolean isStructuredType()
  {
    return (proxyType_ == 2 ||
		  proxyType_ == 3);
  }


  public void setClientType(IT_ProxyConsumer proxy)
  {
    proxyType_ = proxy.proxy_type();
  }


  public void setClientType(IT_ProxySupplier proxy)
  {
    proxyType_ = proxy.proxy_type();
  }


  /**
   * Returns true when the server accepts the properties. An UnsupportedQoS rejection is not
   * rethrown: each rejected property name is printed to stderr and false is returned.
   */
  public boolean setQoS(Property[] qos) throws ObjectNotExist
  {
    try
    {
	 qosAdmin_.set_qos(qos);
	 return true;
    }
    catch(OBJECT_NOT_EXIST e)
    {
	 throw new ObjectNotExist(this);
    }
    catch(UnsupportedQoS e)
    {
	 System.err.println("Unsupported QoS:");
	 for(int i = 0; i < e.qos_err.length; i++)
	   System.err.println(e.qos_err[i].name);
	 return false;
    }
  }


  public String toString()
  {
    String prefix = "";
    // The checks run in a fixed order and the first match wins; for example, type code 4 yields
    // "Sequence " followed by name_, a space and ID_.
    if(this.isSequenceType())
	 prefix = "Sequence ";
    else if(this.isStructuredType())
	 prefix = "Structured ";
    else if(this.isAnyType())
	 prefix = "Any ";
    else if(this.isBridgeType())
	 prefix = "Bridge ";

    return new StringBuffer(prefix).append(name_)
                                   .append(" ")
								   .append(ID_)
								   .toString();
  }

}
