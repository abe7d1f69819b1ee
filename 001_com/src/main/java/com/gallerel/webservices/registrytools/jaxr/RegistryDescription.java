/*
 * Stores a registry's display name, query and publish URLs, and credentials. The getters turn null
 * fields into empty strings, and a connection counts as publishable only when the publish URL is
 * non-empty and the flag is set. JAXRService hands this description to JAXRClient when it
 * connects.
 */
package com.gallerel.webservices.registrytools.jaxr;

public class RegistryDescription
{
   protected String prettyName_;
   protected String registryQueryURL_;
   protected String registryPublishURL_;

   protected String userName_;
   protected String password_;

   /**
    * Defaults to true, but both constructors overwrite it, and bind leaves it unchanged.
    */
   protected boolean isPublishableConnection_ = true;

   /**
    * RegistryDescription 
    *
    * @param pn String
    * @param queryURL String
    */
   public RegistryDescription(String pn,
                              String queryURL)
   {
      // Query-only form: the publish URL stays null and the credentials are empty, so
      // isPublishable returns false.
      this.prettyName_ = pn;
      this.registryQueryURL_ = queryURL;
      this.registryPublishURL_ = null;

      setUserPassword("", "");

      isPublishableConnection_ = false;
   }

   /**
    * RegistryDescription
    *
    * @param pn String
    * @param queryURL String
    * @param pubURL String
    * @param username String
    * @param password String
    */
   public RegistryDescription(String pn,
                              String queryURL,
                              String pubURL,
                              String username,
                              String password)
   {
      // check for nulls
      pn = pn == null ? "" : pn;
      // Nulls become empty strings here, so the fields set by this constructor are never null.
      queryURL = queryURL == null ? "" : queryURL;
      pubURL = pubURL == null ? "" : pubURL;

      username = username == null ? "" : username;
      password = password == null ? "" : password;

      this.prettyName_ = pn;
      this.registryQueryURL_ = queryURL;
      this.registryPublishURL_ = pubURL;

       setUserPassword(username, password);

      // For example, a null pubURL becomes the empty literal and leaves the flag false, while any
      // non-empty URL sets it true.
      if (registryPublishURL_ != "")
      {
         isPublishableConnection_ = true;
      }
      else
      {
         isPublishableConnection_ = false;
      }
   }

   /**
    * bind
    *
    * @param pn String
    * @param queryURL String
    * @param pubURL String
    * @param username String
    * @param password String
    */
   public void bind(String pn,
                    String queryURL,
                    String pubURL,
                    String username,
                    String password)
   {
      // check for nulls
      pn = pn == null ? "" : pn;
      queryURL = queryURL == null ? "" : queryURL;
      pubURL = pubURL == null ? "" : pubURL;

      username = username == null ? "" : username;
      password = password == null ? "" : password;

      // Replaces the name, URLs and credentials, with nulls mapped to empty, but keeps
      // isPublishableConnection_. A description built query-only therefore stays unpublishable
      // even after a publish URL is bound.
      this.prettyName_ = pn;
      this.registryQueryURL_ = queryURL;
      this.registryPublishURL_ = pubURL;

      setUserPassword(username, password);
   }

	/**
	 * getPassword
	 *
	 * @return String
	 */
	public String getPassword()
	{
		if (password_ != null)
		{
			return password_;
		}
		else
		{
			return "";
		}
	}

	/**
	 * getPrettyName
	 *
	 * @return String
	 */
	public String getPrettyName()
	{
		if (prettyName_ != null)
		{
			return prettyName_;
		}
		else
		{
			return "";
		}
	}

   /**
     * Returns publish URL string if any.
     *
     */

	public String getPublishURL()
	{
		if (registryPublishURL_ != null)
		{
			return registryPublishURL_;
		}
		else
		{
			return "";
		}
	}

	/**
	 * getQueryURL
     *
	 * @return String
	 */
	public String getQueryURL()
	{
		if (registryQueryURL_ != null)
		{
			return registryQueryURL_;
		}
		else
		{
			return "";
		}
	}

	/**
	 * Returns user name string if any.
	 *
	 */

	public String getUserName()
	{
		if (userName_ != null)
		{
			return userName_;
		}
		else
		{
			return "";
		}
	}

	/**
	 * Requires a non-null, non-empty publish URL before it reads the flag; a URL that is set while
	 * the flag is false still returns false.
	 */
	public boolean isPublishable()
	{
		if (registryPublishURL_ != null)
		{
			if (!registryPublishURL_.equals(""))
			{
				return isPublishableConnection_;
			}
		}
		return false;
	}

   /**
    * Set the user name and password.
    *
    */

   public void setUserPassword(String user, String password)
   {
      // Stores the values as given, nulls included; the getters later map null to empty.
      userName_ = user;
      password_ = password;
   }

	/**
	 * Builds one labelled line per field through the getters, so null fields print as empty; the
	 * password is included as stored.
	 */
	public String toDumpString()
	{
		StringBuffer dbg  = new StringBuffer();

		dbg.append("registry: " + getPrettyName() + "\n");
		dbg.append("   query: " + getQueryURL()   + "\n");
		dbg.append(" publish: " + getPublishURL()     + "\n");
		dbg.append("    user: " + getUserName()   + "\n");
		dbg.append("password: " + getPassword()      + "\n");

		return dbg.toString();
	}

	public String toString()
    {
        // Returns the display name, or empty when none is set.
        return getPrettyName();
    }

}
