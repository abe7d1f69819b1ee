/*
 * Wraps a notification-channel proxy as a console tree object that records the proxy's type code
 * and reads and writes its QoS through a QoSAdmin reference. setClientType copies proxy_type()
 * from either a consumer or a supplier proxy, and the three is*Type tests sort that code into the
 * prefix toString puts before the name. getQoS and setQoS turn the CORBA OBJECT_NOT_EXIST into the
 * console's ObjectNotExist, and both need qosAdmin_ to be assigned first.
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
    // proxy type code as reported by proxy_type(); 42 until a client type is set
    protected short proxyType_ = 42;
    /**
     * Target of getQoS and setQoS; nothing in this class assigns it, so it stays null until
     * something else does.
     */
    protected QoSAdmin qosAdmin_;
    
    //
    // ----- Constructors --------------------------------------------------
    //

    public AbstractProxyObject(String name, String icon, ObjectTree tree)
    {
        super(name, icon, tree);
    }

    public boolean isAnyType()
    {
        return proxyType_ == 0 ||
               proxyType_ == 1 ||
               proxyType_ == 6 ||
               proxyType_ == 6;
    }
    
    public boolean isStructuredType()
    {
        return proxyType_ == 2 ||
               proxyType_ == 3;
    }

    public boolean isSequenceType()
    {
        return proxyType_ == 4 ||
               proxyType_ == 5;        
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
     * Sequence is tested first, then structured, then any; codes 4–5, 2–3 and 0, 1, 6 do not
     * overlap, so at most one prefix applies, and any other code (such as the initial 42) gives
     * just "name ID".
     */
    public String toString()
    {
        String prefix = "";
        
        if (isSequenceType())
        {
            prefix = "Sequence ";
        }
        else if (isStructuredType())
        {
            prefix = "Structured ";
        }
        else if (isAnyType())
        {
            prefix = "Any ";
        }

        return prefix + name_ + " " + ID_;
    }

    //
    // ----- Implement QoSable ---------------------------------------------
    //

    public Property[] getQoS() throws ObjectNotExist
    {
        try
        {
            return qosAdmin_.get_qos();        
        }
        catch (OBJECT_NOT_EXIST ex)
        {
            throw new ObjectNotExist(this);
        }
    }

    /**
     * An UnsupportedQoS is reported as false after each rejected property name is printed to
     * standard error; true only means set_qos returned normally.
     */
    public boolean setQoS(Property[] qos) throws ObjectNotExist
    {
        try
        {
            qosAdmin_.set_qos(qos);
            
            return true;
        }
        catch (OBJECT_NOT_EXIST ex)
        {
            throw new ObjectNotExist(this);                            
        }
        catch (UnsupportedQoS ex)
        {
            System.err.println("Unsupported QoS:");
            
            for (int i = 0; i < ex.qos_err.length; i++)
            {
                System.err.println(ex.qos_err[i].name);
            }
            
            return false;            
        }
    }
}
