package com.gallerel.servlet.classloaderservlet;

class ClassLoaderData
{

    // Variables

    protected String type;
    protected String identity;
    //the name of the environment in which this classLoader lives,
    //null if the classLoader has no getEnvironmentName method
    protected String ce_name;

    ClassLoaderData(ClassLoader classLoader)
    {
        type = classLoader.getClass().getName();
        // Captures the loader's toString at construction; later changes are not reflected.
        identity = "" + classLoader;  
        java.lang.reflect.Method getMeth;
        try
        {
          // Reflection lets any loader type supply an environment name; loaders without a public
          // no-argument getEnvironmentName leave ce_name null.
          getMeth  = classLoader.getClass().getMethod("getEnvironmentName");
          ce_name = (String)getMeth.invoke((Object)classLoader);
        }
        catch (Exception ex)
        {
        }
    }

    String getCEName()
    {
       return ce_name;
    }
                                        
    String getIdentity()
    {
        return identity;
    }

   String getType()
   {
        return type;
   }
}
