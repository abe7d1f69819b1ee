package com.gallerel.persist.jdbc.metadata;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.MetadataJdbcException;

import java.util.Properties;

import org.apache.log4j.Category;
import org.w3c.dom.Element;

/**
 * Holds the settings used to make a JDBC connection.
 *
 */
public class ConnectionMap
{		
	/**
	 * Driver name. This provides a means to uniquely identify what type of 
	 * driver is being used. This can be helpful if you need to take action
	 * based on the type of driver being used.
	 */	
	private String _driverName = null;
		
		
	/**
	 * Jdbc connection string (uri).
	 */
	private String _url = null;
	
	
	/**
	 * Username to use for connecting to the db.
	 */
	private String _username = null;
	
	
	/**
	 * Password to use for connecting to the db.
	 */
	private String _passwd = null;
	
	
	/**
	 * Name of the the connection. A key used internally.
	 */
	private String _name = null;
	
	
	/**
	 * Shutdown attributes.
	 */
	private String _shutdown_atts = null;	
	
	
	/**
	 * Minimum number of connections in the pool.
	 */
	private short _connPoolLowMark = 5;
	
	
	/**
	 * Maximum number of connections in the pool.
	 */
	private short _connPoolHighMark = 20;	
	
	
	/**
	 * Flag to indicate whether or no driver properties are being 
	 * used to initialize this mapping instance.
	 */
	private boolean _useDriverProperties = false;
	
	
	
	/**
	 * Driver properties, stored by the constructor when useDriverProperties is true.
	 */
	private Properties _driverProperties;

	
	/**
	 * Is read-only multi-connection supported?
	 */
	private boolean _readOnlySupported = false;
	
	
	/**
	 * Is batch-mode supported?
	 */
	private boolean _batchModeSupported = false;
	
	
	/**
	 * The type of database that this mapping points to.
	 */
	private short _dbType = -1;
	
	
	/**
	 * Reference to the Category instance.
	 */
	protected static Category _logger = Category.getInstance("com.gallerel.persist.jdbc"); 
	

	/**
	 * Constructor taking a DOM element.
	 */
	public ConnectionMap(
		Element connection) 
	
		throws JdbcException
	{
		super();

		// This always throws, because DOM initialization is not supported.
		init(connection);
	}
	
	
	/**
	 * Constructor taking the connection settings directly.
	 */
	public ConnectionMap(
		String driver,
		String url,
		String shutdown_attributes,
		String username, 
		String passwd,
		String name) 
	
		throws JdbcException
	{
		super();

		_driverName = driver;
		_url = url;	
		_shutdown_atts = shutdown_attributes;
		_username = username;
		_passwd = passwd;
		_name = name;	
		
		// A non-empty system property override replaces the url argument passed in just above.
		initUrl();
	}
	
	
	/**
	 * Constructor which takes driver properties.
	 */
	public ConnectionMap(
		String url,
		Properties props,
		boolean useDriverProperties)
	
		throws JdbcException
	{
		super();

		_useDriverProperties = useDriverProperties;

		// Here the order is reversed: an explicit url wins, and the system property is consulted
		// only when the url is null or empty.
		if(url!=null && url.length()>0)
		{
			// An explicitly given url takes precedence
			_url = url;
		}
		else
		{
			initUrl();
		}
		
		
		// When driver properties are in use, props is only stored. All settings except the url stay
		// at their defaults.
		if(!useDriverProperties)
		{
			init(props);
		}
		else
		{
			_driverProperties = props;
		}
	}
	
	/**
	 * Uses the url from the system property override, if one is set.
	 */
	private void initUrl()
	{
		// This is the same property key that the SQLProcessor default constructor checks.
		String envUrl = System.getProperty("com.gallerel.persist.jdbc.url");

		if(envUrl!=null&&envUrl.length()>0) 
		{							
			_logger.debug("Getting jdbc url (" +envUrl+ ") from '" +
				"com.gallerel.persist.jdbc.url" + "' setting.");
			
			// An empty property value is treated as if it were not set, and _url is left
			// unchanged.
			_url = envUrl;
		}
	}
	

	/**
	 * DOM-based initialization; not supported.
	 */
	private void init(
		Element connection)
	
		throws JdbcException
	{
		throw new JdbcException("NotSupportedYet");
	}


	/**
	 * Initializes the settings from the given properties.
	 */
	private void init(Properties props)
		throws JdbcException
	{
		try
		{ 
			String s= null;
			
			// Driver Name
			_driverName = props.getProperty("driver_name");
			
			// Username
			_username = props.getProperty("username");
			
			// Password
			_passwd = props.getProperty("password");
			
			// Url
			if(_url==null)
				_url = props.getProperty("driver_url");
			
			
			_shutdown_atts = props.getProperty("shutdown_atts");
			
			s = props.getProperty("connPoolLowMark");

			if(s != null)
			{
				// Parsed as a short, so values outside -32768..32767 or non-numeric text fail and
				// are rethrown below as code 22. The low mark is not compared against the high
				// mark.
				_connPoolLowMark = Short.valueOf(s).shortValue();
			}
			
			s = props.getProperty("connPoolHighMark");
			if(s != null)
			{
				_connPoolHighMark = Short.valueOf(s).shortValue();
			}

			// IsReadOnlysupported
			s = props.getProperty("isReadOnlySupported");
			if(s!=null)
			{
				// Any value other than "true", ignoring case, such as "yes", gives false.
				_readOnlySupported = s.equalsIgnoreCase("true");
			}
			
			// IsBatchModeSupported
			s = props.getProperty("isBatchModeSupported");
			if(s!=null)
			{
				_batchModeSupported = s.equalsIgnoreCase("true");
			}
		}
		catch(Throwable t)
		{
			throw new MetadataJdbcException(
				(short)22, t);
		}
	}
	
	
	/**
	 * Returns the type of database for this map, derived from the url.
	 */
	public short getDbType()
	{
		// The result is cached once computed. If the url matches none of the prefixes, -1 is
		// returned and the check is repeated on every call. A url set later has no effect once a
		// type has been cached.
		if(_dbType==-1&&_url!=null)
		{
			if(_url.startsWith("jdbc:oracle"))
				_dbType = 0;
			else if(_url.startsWith("jdbc:cloudscape"))
				_dbType = 1;
			else if(_url.startsWith("jdbc:microsoft:sqlserver"))
				_dbType = 2;
		}
		
		return _dbType;
	}
	
	
	/**
	 * @return Properties
	 */
	public Properties getDriverProperties()
	{
		return _driverProperties;
	}
	
	/**
	 * @return short
	 */
	public short getConnPoolHighMark()
	{
		return _connPoolHighMark;
	}

	/**
	 * @return short
	 */
	public short getConnPoolLowMark()
	{
		return _connPoolLowMark;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isReadOnlySupported()
	{
		return _readOnlySupported;
	}

	/**
	 * @return boolean
	 */
	public boolean isBatchModeSupported()
	{
		return _batchModeSupported;
	}
	
	/**
	 * @return boolean
	 */
	public boolean useDriverProperties()
	{
		return _useDriverProperties;
	}

	/**
	 * @return String
	 */
	public String getUrl()
	{
		return _url;
	}

	/**
	 * @return String
	 */
	public String getUsername()
	{
		return _username;
	}

	/**
	 * @return String
	 */
	public String getPasswd()
	{
		return _passwd;
	}

	/**
	 * @return String
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * @return String
	 */
	public String getDriverName()
	{
		return _driverName;
	}

	/**
	 * @return String
	 */
	public String getShutdownAttributes()
	{
		return _shutdown_atts;
	}
		
	/**
	 * Dump this instance's content to a string for convenience.
	 */
	public String toString()
	{
		// Debugging aid
		if(useDriverProperties())
			return _driverProperties.toString();

		// Otherwise
		return _name +"|"+ _driverName +"|"+ _url +"|"+ _username +"|"+ _passwd;
	}

}
