/*
 * Proxy for the single create operation of the RefFactory interface, using the same
 * remote-or-local loop as the other stubs here. A remote call marshals the arguments into a
 * request and decodes the returned Ref. A local call goes through _servant_preinvoke to a
 * RefFactoryOperations servant. A RemarshalException or a null servant restarts the loop, a
 * ManagementException reply is rebuilt, and any other user exception becomes UNKNOWN.
 */
package com.gallerel.management.JMXRemote;

public class _RefFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.management.JMXRemote.RefFactory {

    /**
     * refFactoryOperationsClass is still null when this initializer runs, so loadClass resolves
     * RefFactoryOperations once during class initialization and caches it in both fields.
     */
    public static final java.lang.Class _opsClass = ((_RefFactoryStub.refFactoryOperationsClass == null) 
			? (_RefFactoryStub.refFactoryOperationsClass = loadClass("com.gallerel.management.JMXRemote.RefFactoryOperations"))
			: _RefFactoryStub.refFactoryOperationsClass);
    static java.lang.Class refFactoryOperationsClass;

    		public com.gallerel.management.JMXRemote.Ref
    			create (java.lang.String domain, java.lang.String name,
    				com.gallerel.management.JMXRemote.MBean target,
    				com.gallerel.management.JMXRemote.ConstructedAttributeType container,
    				com.gallerel.management.JMXRemote.MBean mbean)
                throws com.gallerel.management.JMXRemote.ManagementException {
                while(true)
    			{
    				if(!this._is_local())
    				{
    					org.omg.CORBA.portable.InputStream $in = null;
    					try
    					{
    						org.omg.CORBA.portable.OutputStream $out = _request("create", true);
    						// Argument order is part of the wire contract: two strings, then
    						// target through MBeanHelper, container through
    						// ConstructedAttributeTypeHelper, and mbean through MBeanHelper.
    						$out.write_string (domain);
    						$out.write_string (name);
    						com.gallerel.management.JMXRemote.MBeanHelper.write($out, target);
    						com.gallerel.management.JMXRemote.ConstructedAttributeTypeHelper.write($out, container);
    						com.gallerel.management.JMXRemote.MBeanHelper.write($out, mbean);
    						$in = _invoke($out);
    						com.gallerel.management.JMXRemote.Ref $result = com.gallerel.management.JMXRemote.RefHelper.read($in);
    						return $result;
    					}
    					catch(org.omg.CORBA.portable.ApplicationException $ex)
    					{
    						String _id = $ex.getId();
    						if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id()))
    						{
    							throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
    						}
    						else {
    							throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
    					 	}
    				    }
    					catch (org.omg.CORBA.portable.RemarshalException $rm)
    					{
    					    // retry the invocation
    					}
    					finally
    					{
    							this._releaseReply($in);
    					}
    				}
    				else
    				{
    					org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("create", _opsClass);
    					if( so == null ) {
    						// Retrying instead of failing lets the next pass take the remote path
    						// if _is_local() no longer holds.
    						continue;
    				 	}
    					com.gallerel.management.JMXRemote.RefFactoryOperations servant = (com.gallerel.management.JMXRemote.RefFactoryOperations)so.servant;

    					try
    					{
    						return servant.create(domain, name, target, container, mbean);
    	    			  	}
    				    	finally
    				    	{
    						_servant_postinvoke(so);
    					}
    				}
    		 	}
    		}

    				// Type-specific CORBA::Object operations
    				public static final String[] _interfaces = {
    												  "IDL:com.sun.javax.management/JMXRemote/RefFactory:1.0"};

    	   /**
    	    * _ids returns the shared static array, which holds the single RefFactory repository
    	    * id.
    	    */
    	   public String[] _ids() { return _interfaces; }

        	static java.lang.Class loadClass(java.lang.String className)
    		{
    		   try
    		   {
    				 return java.lang.Class.forName(className);
    		   }
    		   catch(java.lang.ClassNotFoundException e)
    		   {
    			 throw new java.lang.NoClassDefFoundError(e.getMessage());
    		   }
    		}

}
