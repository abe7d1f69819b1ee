package com.gallerel.jms.api;

import java.io.Serializable;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;

/*
 * Abstract class to handle what little is common in the JMS
 * administered objects.
 */
public abstract class ITAdministeredObject
   implements Serializable, Referenceable
{
   /**
    * Package-private, so only classes in this package can subclass it.
    */
   ITAdministeredObject() {;}

   /**
    * Returns the object itself. getQueue and getTopic call this and ignore the result.
    */
   public Object activate()
   {
      return this;
   }

   public void deactivate()
   {
   }

   public Object _this()
   {
      return this;
   }

   public abstract Reference getReference() throws NamingException;
}
