package com.gallerel.servlet.classloaderservlet;

class BytesProviderClassLoaderData extends ClassLoaderData {
 
    private String URL;

    /**
     * URL is held only for display and is not checked.
     */
    BytesProviderClassLoaderData(ClassLoader classLoader, String URL) {
       super(classLoader);
       this.URL = URL;
    }

    /**
     * returns this class loader's url
     * @return this class loader's url
     */
    String getURL()
    {
       return URL;
    }

    String getType() {
      return "BytesProviderClassLoader";
    }
}
