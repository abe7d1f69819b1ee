/*
 * Holds connection settings for the driver as string values in one Properties map keyed by
 * upper-case names. The URL-and-Properties constructor first parses the jdbc:sequelink: URL into
 * an optional network protocol, server, port and semicolon-separated name=value pairs, then lays
 * the caller's Properties over them, so a name given both ways takes the Properties value. Typed
 * getters read and convert those strings, and checkComplete demands a server name and port.
 * getPropertyInfo describes the accepted attributes, while getSDSAttributes and setSDSAttributes
 * exchange five attributes with an AttribList, filling only those still unset.
 */
package com.gallerel.sequelink.jdbc;

import com.gallerel.sequelink.ctxt.CtxtAttributes;
import com.gallerel.sequelink.net.EndPointGenerator;
import com.gallerel.sequelink.ssp.AttribList;
import com.gallerel.sequelink.ssp.Message;

import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Contains the connect attributes
 */
public final class ConnectAttributes
    implements CtxtAttributes
{

    /**
     * Name of attribute that specfies a valid cipher suite
     * to be used when opening secure connections
     */
    public static final String CIPHERSUITES = "CIPHERSUITES";

    // Name of the certificate checker attribute
    public static final String CERTIFICATECHECKER = "CERTIFICATECHECKER";

    // Name of the SequeLink log file attribute
    public static final String SEQUELINKLOGFILE = "SEQUELINKLOGFILE";

    // Tells the driver a particular object key
    public static final String IIOPOBJECTKEY = "IIOPOBJECTKEY";

    // Tells the driver a particular operation target
    public static final String IIOPOPERATIONTARGET = "IIOPOPERATIONTARGET";

    //  Minimum buffer size
    public static final String JBM_MINBUFFERSIZE = "JBM_MINBUFFERSIZE";

    //  Buffer size increment
    public static final String JBM_SIZEINCREMENT = "JBM_SIZEINCREMENT";

    //  Initial pool size
    public static final String JBM_INITIALPOOLSIZE = "JBM_INITIALPOOLSIZE";

    //  Maximum pool size
    public static final String JBM_MAXPOOLSIZE = "JBM_MAXPOOLSIZE";

   /*  ATTRIBUTES
   %  ---------------------------------------------------------------
   %  List of all attribute values.  All attributes are stored together
   %  in one place for easy access.
   %-------------------------------------------------------------------------*/
   private Properties attributes = new Properties();

   /**
    * The URL as passed in; used by decodeURL, by getUrl and as the text of the URL-format
    * exception.
    */
   private String url;
   /**
    * The caller's Properties, read once by overrideWithParamProperties; null is allowed and means
    * no overrides.
    */
   private Properties info;

    /**
     * Leaves every attribute unset and url null, so values come only from the setters.
     */
    public ConnectAttributes()
    {
    }

    /**
     * Parsing must come before the override step: overrideWithParamProperties then replaces URL
     * values that have the same upper-cased name, while a null property value never erases one. A
     * malformed URL throws before info is looked at.
     */
    public ConnectAttributes(String url, Properties info)
    throws SQLException
    {
        this.url = url;
        this.info = info;
        this.decodeURL();
        this.overrideWithParamProperties();
    }

   /*  CHECK COMPLETE
   %  -------------------------------------------------------------------------
   %
   %  Verify that the required attributes are present or are part of the
   %  URL instance.
   %
   %-------------------------------------------------------------------------*/
   public void checkComplete()
   throws SQLException
   {
      // The message text lists what is absent: "SERVERNAME PORTNUMBER" when both are missing,
      // "SERVERNAME " when only the server is missing, or "PORTNUMBER" alone.
      if ((getServerName() == null) || (getPortNumber() == null))
      {
         StringBuffer missing = new StringBuffer();
         if (getServerName() == null)
         {
            missing.append("SERVERNAME");
            missing.append(" ");
         }
         if (getPortNumber() == null)
         {
            missing.append("PORTNUMBER");
         }
         // The missing-name text goes to Message.Gen, which builds the SQLException together with
         // the numeric code.
         throw Message.Gen.getSqlException(
                     7397, 
                              missing.toString());
      }
   }



   /*  DECODE URL
   %  -------------------------------------------------------------------------
   %
   %  Break URL into its separate parts and set the connection context attributes.
   %
   %-------------------------------------------------------------------------*/
   private void decodeURL()
   throws SQLException
   {
      // Fifteen is the length of "jdbc:sequelink:", so the whole prefix must match
      // case-sensitively; a URL shorter than that fails the match and is rejected.
      if (!("jdbc:sequelink:".regionMatches(0, url, 0, 
               15)))
      {
         throw urlNotAccepted();
      }

      // remain is the text after the prefix; each step below consumes a leading part of it.
      String remain = url.substring(15);
      int k;

 
      if ("".equals(remain))
      {
         // A bare prefix is accepted with no server or port; only a later checkComplete call would
         // report them.
         return;
      }

      // An optional network protocol name may precede //serverName:portNumber
      if (!remain.startsWith("//"))
      {
         // Get the network protocol
         k = remain.indexOf(':');
         // Without a leading // the text before the first colon must be a protocol name, so a
         // remainder with no colon at all is rejected.
         if (k==-1)
         {
            throw urlNotAccepted();
         }

         String netProtocolName = remain.substring(0,
                                                      k);

         if (!EndPointGenerator.IsNetworkName(netProtocolName))
         {
             throw urlNotAccepted();
         }

  	     // Put straight into the map under an upper-case name, so the lookup in getNetworkProtocol
  	     // finds it.
  	     attributes.put("NETWORKPROTOCOL", netProtocolName);
         // After the protocol and its colon the rest must still begin with //, which the next
         // check enforces.
         remain = remain.substring(k + 1);
      }

      // Get the host and port
      if (!remain.startsWith("//"))
      {
         throw urlNotAccepted();
      }

      // The first colon after // ends the server name: for "//dbhost:4003" it is at index 8, and
      // substring(2, 8) gives "dbhost".
      k = remain.indexOf(':');
      if (k == -1)
      {
         throw urlNotAccepted();
      }

      // An empty host, as in "//:4003", stores an empty string, which counts as present for
      // checkComplete.
      setServerName(remain.substring(2, k));
      remain = remain.substring(k + 1);

      if ("".equals(remain))
      {
         // A trailing colon with nothing after it leaves the port unset.
         return;
      }

      // There may be attributes separated by semicolons ';'
      k = remain.indexOf(";");
      if (k==-1)
      {
         // No semicolon means the whole remainder is the port; it is stored as text and not
         // checked to be numeric here.
         setPortNumber(remain);
         return;
      }
      
      // Get the port number and any attributes
      setPortNumber(remain.substring(0, k));
      remain = remain.substring(k + 1);
      // From "4003;DatabaseName=sales;junk", port "4003" is taken above and the loop sees
      // "DatabaseName=sales" and "junk". This local tokenizer hides the attributes field inside
      // the method; setAttribute still writes the field.
      StringTokenizer attributes = new StringTokenizer(remain, ";");

      //--------------------------------------------------
      // Each attribute has the form <attribute>=<value>
      //--------------------------------------------------
      while (attributes.hasMoreTokens())
      {
         String attribute = attributes.nextToken();
         k = attribute.indexOf('=');
         if (k ==  - 1)
         {
            // Pairs with no '=' such as "junk" are skipped without error.
            continue;
         }
         String name = attribute.substring(0, k);
         // Only the first '=' splits, so "A=b=c" stores "b=c" under A; an empty value is stored as
         // an empty string, and a name repeated later in the URL replaces the earlier value.
         String value = attribute.substring(k + 1, attribute.length());

         //----------------------------------------------------
         // Now search the apropriate attribute and assign
         // the value to it.
         //----------------------------------------------------
         setAttribute(name.toUpperCase(), value);
      }
   }


   /*  GET APPLICATION NAME
   %  -------------------------------------------------------------------------
   %  GET APPLICATION NAME
   %-------------------------------------------------------------------------*/
   public String getApplicationName()
   {
      return getAttribute("APPLICATIONNAME");
   }

    /**
     * Looks the key up exactly as given; stored names are upper case, so a lower-case key such as
     * "user" finds nothing. Returns null when unset.
     */
    public String getAttribute(String key) {
        return attributes.getProperty(key);
    }

    /*  GET BLOCK FETCH FOR UPDATE
    %  -------------------------------------------------------------------------
    %  GET BLOCKFETCHFORUPDATE
    %-------------------------------------------------------------------------*/
    public Integer getBlockFetchForUpdate()
    {
        // Null when unset, which getSDSAttributes and setSDSAttributes treat as not yet known.
        return getIntegerAttribute("BLOCKFETCHFORUPDATE");
    }

    /*  GET BOOLEAN ATTRIBUTE
    %  -------------------------------------------------------------------------
    %  GET A BOOLEAN ATTRIBUTE
    %-------------------------------------------------------------------------*/
    public Boolean getBooleanAttribute(String name)
    {
        // Only "true" in any letter case gives TRUE; any other stored text, such as "yes" or "1",
        // gives FALSE, and an unset name gives null.
        String value = getAttribute(name);
        if (value == null)
            return null;
        else if ("true".equalsIgnoreCase(value))
            return Boolean.TRUE;
        else
            return Boolean.FALSE;
    }

   public String getCertificateCheck()
   {
      return attributes.getProperty(CERTIFICATECHECKER);
   }

   public String getCipherSuites()
   {
      return attributes.getProperty(CIPHERSUITES);
   }

    /*  GET DBPASSWORD
    %  -------------------------------------------------------------------------
    %  GET DBPASSWORD
    %-------------------------------------------------------------------------*/
    public String getDBPassword()
    {
        return getAttribute("DBPASSWORD");
    }

    /*  GET DBUSER
    %  -------------------------------------------------------------------------
    %  GET DBUSER
    %-------------------------------------------------------------------------*/
    public String getDBUser()
    {
        return getAttribute("DBUSER");
    }

    /*  GET DATABASE NAME
    %  -------------------------------------------------------------------------
    %  GET DATABASENAME
    %-------------------------------------------------------------------------*/
    public String getDatabaseName()
    {
        return getAttribute("DATABASENAME");
    }


   /*  GET HPASSWORD
   %  -------------------------------------------------------------------------
   %  GET HPASSWORD
   %-------------------------------------------------------------------------*/
   public String getHPassword()
   {
      return getAttribute("HPASSWORD");
   }

   /*  GET HUSER
   %  -------------------------------------------------------------------------
   %  GET HUSER
   %-------------------------------------------------------------------------*/
   public String getHUser()
   {
      return getAttribute("HUSER");
   }

   public String getIIOPObjectKey()
   {
      return attributes.getProperty(IIOPOBJECTKEY);
   }

   public String getIIOPOperationTarget()
   {
      return attributes.getProperty(IIOPOPERATIONTARGET);
   }

   /**
    * Reads as 0 when unset, through getIntAttribute.
    */
   public int getInitialPoolSize()
   {
       return getIntAttribute(JBM_INITIALPOOLSIZE);
   }
   
   public int getIntAttribute(String key)
   {
       // An unset key reads as 0, so callers cannot tell an explicit 0 from absence; text that is
       // not a decimal int throws NumberFormatException from parseInt.
       if (getAttribute(key) == null)
           return 0;
       return Integer.parseInt(getAttribute(key));
   }

    public Integer getIntegerAttribute(String key)
    {
        // Unlike getIntAttribute, absence gives null; non-numeric text throws
        // NumberFormatException from the Integer constructor, which then reaches callers such as
        // getPropertyInfo and getSDSAttributes.
        String value = getAttribute(key);
        if (value == null)
            return null;
        return new Integer(value);
    }

    public int getJBM_MaxPoolSize()
    {
        return getIntAttribute(JBM_MAXPOOLSIZE);
    }

    public int getJBM_MinBufferSize()
    {
        return getIntAttribute(JBM_MINBUFFERSIZE);
    }

    public int getJBM_SizeIncrement()
    {
        return getIntAttribute(JBM_SIZEINCREMENT);
    }

    public Integer getMSSMapLongToDecimal()
    {
        return getIntegerAttribute("MSSMAPLONGTODECIMAL");
    }

   /*  GET NETWORK PROTOCOL NAME
   %  -------------------------------------------------------------------------
   %  GET NETWORK PROTOCOL NAME
   %-------------------------------------------------------------------------*/
   public String getNetworkProtocol()
   {
      String networkProtocol = getAttribute("NETWORKPROTOCOL");
      // With no protocol from the URL, properties or setter, "socket" is reported; this default is
      // never stored in the map.
      if (networkProtocol == null)
         networkProtocol = "socket";
      return networkProtocol;
   }

   /*  GET NEW PASSWORD
   %  -------------------------------------------------------------------------
   %   GET NEWPASSWORD
   %------------------------------------------------------------------------*/
   public String getNewPassword()
   {
      return getAttribute("NEWPASSWORD");
   }

    /*  GET ORA NUMBER ZERO IS NUMERIC (ORACLE)
    %  -------------------------------------------------------------------------
    %  GET ORANUMBER0ISNUMERIC
    %-------------------------------------------------------------------------*/
    public Integer getORANumber0IsNumeric()
    {
        return getIntegerAttribute("ORANUMBER0ISNUMERIC");
    }

    /*  GET PASSWORD
    %  -------------------------------------------------------------------------
    %  GET PASSWORD
    %-------------------------------------------------------------------------*/
    public String getPassword()
    {
        return getAttribute("PASSWORD");
    }
    
    /*  GET PORT NUMBER
    %  -------------------------------------------------------------------------
    %  GET PORT NUMBER
    %-------------------------------------------------------------------------*/
    public String getPortNumber()
    {
        return getAttribute("PORTNUMBER");
    }
    
    public int getPortNumberAsInt()
    {
        // An absent port gives 0; a non-numeric port taken from the URL only fails here, as
        // NumberFormatException, not during parsing.
        String value = getAttribute("PORTNUMBER");
        if (value == null)
            return 0;
        return Integer.parseInt(value);
    }

   /*  PROPERTY INFO
   %  -------------------------------------------------------------------------
   %
   %  Get a description of the properties that can be passed in.
   %  This is sufficient to drive a GUI connect dialog.
   %
   %  NOTE:  An empty array is returned when server name and port number
   %         are both already specified.
   %
   %-------------------------------------------------------------------------*/
   public DriverPropertyInfo[] getPropertyInfo()
   throws SQLException
   {
      // When both server and port are known the array is empty and none of the getters below run.
      if ((getServerName() != null) && (getPortNumber() != null))
      {
         return new DriverPropertyInfo[0];
      }

      // The size is fixed at 21; adding an entry needs a larger array and the next index after 20.
      DriverPropertyInfo dpi[] = new DriverPropertyInfo[21];
      DriverPropertyInfo item;

      // Each entry carries the current value, or null when unset, plus a description text from
      // Message.Gen; choices stay null for every entry.
      item = new DriverPropertyInfo("DATABASENAME",
                                    getDatabaseName());
      item.description = 
                       Message.Gen.getMessage("msg.srvc.databaseName");
      item.required = false;
      item.choices = null;
      dpi[0] = item;


      item = new DriverPropertyInfo("PASSWORD", getPassword());
      item.description = Message.Gen.getMessage("msg.srvc.password");
      item.required = false;
      item.choices = null;
      dpi[1] = item;


      item = new DriverPropertyInfo("PORTNUMBER", getPortNumber());
      item.description = Message.Gen.getMessage("msg.srvc.portNumber");
      // Only PORTNUMBER and SERVERNAME are marked required, the same two that checkComplete
      // demands.
      item.required = true;
      item.choices = null;
      dpi[2] = item;


      item = new DriverPropertyInfo("SERVERNAME", getServerName());
      item.description = Message.Gen.getMessage("msg.srvc.serverName");
      item.required = true;
      item.choices = null;
      dpi[3] = item;


      item = new DriverPropertyInfo("USER", getUser());
      item.description = Message.Gen.getMessage("msg.srvc.user");
      item.required = false;
      item.choices = null;
      dpi[4] = item;

      item = new DriverPropertyInfo("DBUSER", getDBUser());
      item.description = Message.Gen.getMessage("msg.srvc.DBUser");
      item.required = false;
      item.choices = null;
      dpi[5] = item;

      item = new DriverPropertyInfo("DBPASSWORD", getDBPassword());
      item.description = Message.Gen.getMessage("msg.srvc.DBPassword");
      item.required = false;
      item.choices = null;
      dpi[6] = item;

      item = new DriverPropertyInfo("SERVERDATASOURCE",
                                    getServerDataSource());
      item.description =
         Message.Gen.getMessage("msg.srvc.serverDataSource");
      item.required = false;
      item.choices = null;
      dpi[7] = item;

      // Integer attributes are turned back into text for the entry value, and a null Integer gives
      // a null value.
      Integer attr = getBlockFetchForUpdate();
      if (attr == null)
      {
          item = new DriverPropertyInfo("BLOCKFETCHFORUPDATE",
                                        null);
      }
      else
      {
          item = new DriverPropertyInfo("BLOCKFETCHFORUPDATE",
                                        attr.toString());
      }
      item.description =
          Message.Gen.getMessage("msg.srvc.blockFetchForUpdate");
      item.required = false;
      item.choices = null;
      dpi[8] = item;

      attr = getSLKStaticCursorLongColBuffLen();
      if (attr == null)
      {
          item = new DriverPropertyInfo("SLKSTATICCURSORLONGCOLBUFFLEN",
                                        null);
      }
      else
      {
          item = new DriverPropertyInfo("SLKSTATICCURSORLONGCOLBUFFLEN",
                                        attr.toString());
      }
      item.description =
          Message.Gen.getMessage("msg.srvc.SLKStaticCursorLongColBuffLen");
      item.required = false;
      item.choices = null;
      dpi[9] = item;


      item = new DriverPropertyInfo("HUSER", getHUser());
      item.description = Message.Gen.getMessage("msg.srvc.HUser");
      item.required = false;
      item.choices = null;
      dpi[10] = item;


      item = new DriverPropertyInfo("HPASSWORD",
                                    getHPassword());
      item.description =
         Message.Gen.getMessage("msg.srvc.HPassword");
      item.required = false;
      item.choices = null;
      dpi[11] = item;

      item = new DriverPropertyInfo("NEWPASSWORD",
                                    getNewPassword());
      item.description =
         Message.Gen.getMessage("msg.srvc.newPassword");
      item.required = false;
      item.choices = null;
      dpi[12] = item;



      // Unlike the other entries, this one shows the "socket" default when nothing is set.
      item = new DriverPropertyInfo("NETWORKPROTOCOL", getNetworkProtocol());
      item.description =
         Message.Gen.getMessage("msg.srvc.networkProtocol");
      item.required = false;
      item.choices = null;
      dpi[13] = item;


      item = new DriverPropertyInfo(CIPHERSUITES, getCipherSuites());
      item.description =
         Message.Gen.getMessage("msg.srvc.cipherSuites");
      item.required = false;
      item.choices = null;
      dpi[14] = item;


      item = new DriverPropertyInfo(CERTIFICATECHECKER, getCertificateCheck());
      item.description =
         Message.Gen.getMessage("msg.srvc.certificateChecker");
      item.required = false;
      item.choices = null;
      dpi[15] = item;


      item = new DriverPropertyInfo(IIOPOBJECTKEY, getIIOPObjectKey());
      item.description =
         Message.Gen.getMessage("msg.srvc.IIOPObjectKey");
      item.required = false;
      item.choices = null;
      dpi[16] = item;


      item = new DriverPropertyInfo(IIOPOPERATIONTARGET,
                                    getIIOPOperationTarget());
      item.description =
         Message.Gen.getMessage("msg.srvc.IIOPOperationTarget");
      item.required = false;
      item.choices = null;
      dpi[17] = item;

        attr = getORANumber0IsNumeric();
        if (attr == null)
        {
            item = new DriverPropertyInfo("ORANUMBER0ISNUMERIC",
                                          null);
        }
        else
        {
            item = new DriverPropertyInfo("ORANUMBER0ISNUMERIC",
                                          attr.toString());
        }
        item.description =
            Message.Gen.getMessage("msg.srvc.ORANumber0IsNumeric");
        item.required = false;
        item.choices = null;
        dpi[18] = item;

        attr = getMSSMapLongToDecimal();
        if (attr == null)
        {
            item = new DriverPropertyInfo("MSSMAPLONGTODECIMAL",
                                          null);
        }
        else
        {
            item = new DriverPropertyInfo("MSSMAPLONGTODECIMAL",
                                          attr.toString());
        }
        item.description =
            Message.Gen.getMessage("msg.srvc.MSSMapLongToDecimal");
      item.required = false;
      item.choices = null;
      dpi[19] = item;

      item = new DriverPropertyInfo("APPLICATIONNAME", getApplicationName());
      item.description =
         Message.Gen.getMessage("msg.srvc.applicationName");
      item.required = false;
      item.choices = null;
      dpi[20] = item;

        return dpi;
    }

    /*  GET A NEW SDS ATTRIBUTE OBJECT
    %  -------------------------------------------------------------------------
    %-------------------------------------------------------------------------*/
    public AttribList getSDSAttributes()
    {
        // Adds one integer entry, with first argument 1, for each of the five attributes still
        // unset. The keys 36, 72, 70, 173 and 174 are the ones setSDSAttributes reads back for
        // DATABASENAME, BLOCKFETCHFORUPDATE, SLKSTATICCURSORLONGCOLBUFFLEN, ORANUMBER0ISNUMERIC
        // and MSSMAPLONGTODECIMAL. With all five set, the list comes back empty.
        AttribList sdsAttribs = new AttribList();
        if (getDatabaseName() == null)
        {
            sdsAttribs.addInteger(1, 36);
        }
        if (getBlockFetchForUpdate() == null)
        {
            sdsAttribs.addInteger(1,72);
        }
        if (getSLKStaticCursorLongColBuffLen() == null)
        {
            sdsAttribs.addInteger(1,70);
        }
        if (getORANumber0IsNumeric() == null)
        {
            sdsAttribs.addInteger(1,173);
        }
        if (getMSSMapLongToDecimal() == null)
        {
            sdsAttribs.addInteger(1,174);
        }
        return sdsAttribs;
    }

    /*  GET SLKSTATICCURSORLONGCOLBUFFLEN
    %  -------------------------------------------------------------------------
    %  GET SLKSTATICCURSORLONGCOLBUFFLEN
    %-------------------------------------------------------------------------*/
    public Integer getSLKStaticCursorLongColBuffLen()
    {
        return getIntegerAttribute("SLKSTATICCURSORLONGCOLBUFFLEN");
    }

  /*  GET SSL DEBUG
  %-------------------------------------------------------------------------
  %  Not supported; always returns null.
  %-------------------------------------------------------------------------*/
  public String getSSLDebug()
  {
     return null;
  }

   /*  GET SSL VERSIONS
   %  -------------------------------------------------------------------------
   %  Not supported; always returns null.
   %-------------------------------------------------------------------------*/
   public String getSSLVersions()
   {
      return null;
   }

    /*  GET SEQUELINK LOG FILE
    %  -------------------------------------------------------------------------
    %  Get SequeLink Log File
    %-------------------------------------------------------------------------*/
    public String getSequeLinkLogFile()
    {
        return attributes.getProperty(SEQUELINKLOGFILE);
    }

   /*  GET SERVER DATA SOURCE
   %  -------------------------------------------------------------------------
   %  GET SERVER DATA SOURCE
   %-------------------------------------------------------------------------*/
   public String getServerDataSource()
   {
      return getAttribute("SERVERDATASOURCE");
   }


   /*  GET SERVER NAME
   %  -------------------------------------------------------------------------
   %  GET SERVER NAME
   %-------------------------------------------------------------------------*/
   public String getServerName()
   {
      // Filled by decodeURL from the text between // and the first following colon, or by
      // setServerName.
      return getAttribute("SERVERNAME");
   }

    /**
     * Null when built with the no-argument constructor.
     */
    public String getUrl() {
        return url;
    }

    /*  GET USER
    %  -------------------------------------------------------------------------
    %  GET USER
    %-------------------------------------------------------------------------*/
    public String getUser()
    {
        return getAttribute("USER");
    }

    /*  OVERRIDE WITH PARAM PROPERTIES
    %  -------------------------------------------------------------------------
    %  Override the url defined attributes with any defined
    %  as JDBC parameter items.
    %-------------------------------------------------------------------------*/
    private void overrideWithParamProperties()
    {
        // No Properties means the URL alone decides the attributes.
        if (info == null)
            return;
        Enumeration e = info.propertyNames();
        while (e.hasMoreElements())
        {
            // propertyNames also yields names from the Properties' defaults; each value is stored
            // under its upper-cased name, replacing any URL value. A name mapped to a non-String
            // object makes getProperty return null, and setAttribute then ignores it.
            String attrName = (String) e.nextElement();
            String attrValue = info.getProperty(attrName);
            setAttribute(attrName.toUpperCase(), attrValue);
        }
    }

    /*   SET ATTRIBUTE
    %  -------------------------------------------------------------------------
    %  Set connection attribute to value.
    %-------------------------------------------------------------------------*/
    public void setAttribute(String name, String value)
    {
        // A null value is ignored, so no setter can clear an attribute. Upper-casing the name here
        // is what lets the getters' upper-case keys match whatever case the URL or properties
        // used.
        if (value != null)
            attributes.put(name.toUpperCase(), value);
    }

    /*  SET BLOCK FETCH FOR UPDATE
    %  -------------------------------------------------------------------------
    %  SET BLOCK FETCH FOR UPDATE
    %-------------------------------------------------------------------------*/
    public void setBlockFetchForUpdate(Integer blockFetchForUpdate)
    {
        setIntegerAttribute("BLOCKFETCHFORUPDATE", blockFetchForUpdate);
    }

    /*  SET BOOLEAN ATTRIBUTE
    %  -------------------------------------------------------------------------
    %  SET BOOLEAN ATTRIBUTE
    %-------------------------------------------------------------------------*/
    private void setBooleanAttribute(String name, Boolean value)
    {
        setAttribute(name, value.toString());
    }

   /**
    * @param val The certificate checker to set.
    */
   public void setCertificateCheck(String val)
   {
      setAttribute(CERTIFICATECHECKER, val);
   }

   /**
    * @param ciphersuites The ciphersuites to set.
    */
   public void setCipherSuites(String ciphersuites)
   {
      setAttribute(CIPHERSUITES, ciphersuites);
   }

    /*  SET DBPASSWORD
    %  -------------------------------------------------------------------------
    %  SET DBPASSWORD
    %-------------------------------------------------------------------------*/
    public void setDBPassword(String dbPassword)
    {
        setAttribute("DBPASSWORD", dbPassword);
    }

    /*  SET DBUSER
    %  -------------------------------------------------------------------------
    %  SET DBUSER
    %-------------------------------------------------------------------------*/
    public void setDBUser(String dbUser)
    {
        setAttribute("DBUSER", dbUser);
    }


    /*  SET DATABASE NAME
    %  -------------------------------------------------------------------------
    %  SET DATABASENAME
    %-------------------------------------------------------------------------*/
    public void setDatabaseName(String databaseName)
    {
        setAttribute("DATABASENAME", databaseName);
    }
    

    /*  SET HPASSWORD
    %  -------------------------------------------------------------------------
    %  SET HPASSWORD
    %-------------------------------------------------------------------------*/
    public void setHPassword(String hPassword)
    {
        setAttribute("HPASSWORD", hPassword);
    }

    /*  SET HUSER
    %  -------------------------------------------------------------------------
    %  SET HUSER
    %-------------------------------------------------------------------------*/
    public void setHUser(String hUser)
    {
        setAttribute("HUSER", hUser);
    }

   /**
    * @param val The object key to set.
    */
   public void setIIOPObjectKey(String val)
   {
      setAttribute(IIOPOBJECTKEY, val);
   }

   /**
    * @param val The operation target to set.
    */
   public void setIIOPOperationTarget(String val)
   {
      setAttribute(IIOPOPERATIONTARGET, val);
   }

   public void setInitialPoolSize(int size)
   {
       // The int overload is chosen, so a size of 0 is stored as "0" and reads back as 0.
       setIntegerAttribute(JBM_INITIALPOOLSIZE, size);
   }

    /**
     * Stores the decimal text of value, so -5 becomes "-5".
     */
    private void setIntegerAttribute(String name, int value)
    {
        setAttribute(name, new Integer(value).toString());
    }

    /**
     * Requires a non-null value, since toString on null throws NullPointerException; a null passed
     * to the public Integer setters therefore never reaches setAttribute's null check.
     */
    private void setIntegerAttribute(String name, Integer value)
    {
        setAttribute(name, value.toString());
    }

    public void setJBM_MaxPoolSize(int size)
    {
        setIntegerAttribute(JBM_MAXPOOLSIZE, size);
    }

    public void setJBM_MinBufferSize(int size)
    {
        setIntegerAttribute(JBM_MINBUFFERSIZE, size);
    }

    public void setJBM_SizeIncrement(int size)
    {
        setIntegerAttribute(JBM_SIZEINCREMENT, size);
    }

    public void setMSSMapLongToDecimal(Integer mssMapLongToDecimal)
    {
        setIntegerAttribute("MSSMAPLONGTODECIMAL",
                       mssMapLongToDecimal);
    }

    /*  SET NETWORK PROTOCOL NAME
    %  -------------------------------------------------------------------------
    %  SET NETWORK PROTOCOL NAME
    %-------------------------------------------------------------------------*/
    public void setNetworkProtocol(String networkProtocolName)
    {
        // Unlike the URL path, this setter does not check the name against EndPointGenerator, so
        // any text is stored.
        setAttribute("NETWORKPROTOCOL", networkProtocolName);
    }

    /*  SET NEWPASSWORD
    %  -------------------------------------------------------------------------
    %  SET NEWPASSWORD
    %-------------------------------------------------------------------------*/
    public void setNewPassword(String newPassword)
    {
        setAttribute("NEWPASSWORD", newPassword);
    }

    /*  SET ORA NUMBER ZERO IS NUMERIC (ORACLE)
    %  -------------------------------------------------------------------------
    %  SET ORANUMBER0ISNUMERIC
    %-------------------------------------------------------------------------*/
    public void setORANumber0IsNumeric(Integer oraNumber0IsNumeric)
    {
        setIntegerAttribute("ORANUMBER0ISNUMERIC",
                                   oraNumber0IsNumeric);
    }

    /*  SET PASSWORD
    %  -------------------------------------------------------------------------
    %  SET PASSWORD
    %-------------------------------------------------------------------------*/
    public void setPassword(String password)
    {
        setAttribute("PASSWORD", password);
    }
    
    /*  SET PORT NUMBER
    %  -------------------------------------------------------------------------
    %  SET PORT NUMBER
    %-------------------------------------------------------------------------*/
    public void setPortNumber(String portNumber)
    {
        // Accepts any text; a numeric check happens only when getPortNumberAsInt parses it.
        setAttribute("PORTNUMBER", portNumber);
    }

    /*  SET FROM AN SDS ATTRIBUTE OBJECT
    %  -------------------------------------------------------------------------
    %-------------------------------------------------------------------------*/
    public void setSDSAttributes(AttribList sdsAttribs)
    {
        // Each value is applied only when the attribute is still unset and the list has a value,
        // so anything from the URL, the properties or the setters wins over the list. A database
        // name must also be non-empty; an empty string is ignored.
        String databaseName = sdsAttribs.getStringValue(36);
        if ((getDatabaseName() == null) &&
            (databaseName != null) && (databaseName.length() != 0))
        {
            setDatabaseName(databaseName);
        }

        Integer blockFetchForUpdate = sdsAttribs.getIntegerValue(72);
        if ((getBlockFetchForUpdate() == null) && (blockFetchForUpdate != null))
        {
            setBlockFetchForUpdate(blockFetchForUpdate);
        }

        // The same rule applies to the three remaining integers, each read by its own key and set
        // through its Integer setter.
        Integer value = sdsAttribs.getIntegerValue(70);
        if ((getSLKStaticCursorLongColBuffLen() == null) && (value != null))
        {
            setSLKStaticCursorLongColBuffLen(value);
        }

        value = sdsAttribs.getIntegerValue(173);
        if ((getORANumber0IsNumeric() == null) && (value != null))
        {
            setORANumber0IsNumeric(value);
        }

        value = sdsAttribs.getIntegerValue(174);
        if ((getMSSMapLongToDecimal() == null) && (value != null))
        {
            setMSSMapLongToDecimal(value);
        }
    }

    /*  SET SLKStaticCursorLongColBuffLen
    %  -------------------------------------------------------------------------
    %  SET SLKSTATICCURSORLONGCOLBUFFLEN
    %-------------------------------------------------------------------------*/
    public void setSLKStaticCursorLongColBuffLen(Integer slkStaticCursorLongColBuffLen)
    {
        setIntegerAttribute("SLKSTATICCURSORLONGCOLBUFFLEN",
                                  slkStaticCursorLongColBuffLen);
    }
            
    /*  SET SEQUELINK LOG FILE
    %  -------------------------------------------------------------------------
    %  Set SequeLinkLogFile
    %-------------------------------------------------------------------------*/
    public void setSequeLinkLogFile(String sequeLinkLogFile)
    {
        setAttribute(SEQUELINKLOGFILE, sequeLinkLogFile);
    }

    /*  SET SERVER DATA SOURCE
    %  -------------------------------------------------------------------------
    %  SET SERVER DATA SOURCE
    %-------------------------------------------------------------------------*/
    public void setServerDataSource(String serverDataSource)
    {
        setAttribute("SERVERDATASOURCE", serverDataSource);
    }


    /*  SET SERVER NAME
    %  -------------------------------------------------------------------------
    %  SET SERVER NAME
    %-------------------------------------------------------------------------*/
    public void setServerName(String serverName)
    {
        setAttribute("SERVERNAME", serverName);
    }

    /*  SET USER
    %  -------------------------------------------------------------------------
    %  SET USER
    %-------------------------------------------------------------------------*/
    public void setUser(String userName)
    {
        setAttribute("USER", userName);
    }

    /*  URL NOT ACCEPTED
    %  -------------------------------------------------------------------------
    %  Exception for url format problem
    %-------------------------------------------------------------------------*/
    private SQLException urlNotAccepted()
    {
        // Returns rather than throws, so each caller writes throw urlNotAccepted(); the whole URL
        // as passed in goes into the message.
        return Message.Gen.getSqlException(7396, url);
    }
}
