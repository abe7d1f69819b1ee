/*
 * Carries logon data between client and server as a token. streamToken packs the version fields,
 * acceptor state, prompt flag and selected credential properties into an attribute list keyed by
 * the numeric ids below, writing only the values that are present. unstreamToken rebuilds those
 * fields from a received list. Credential strings live in the Properties under the HostUIDProvider
 * key names and are added with addStringEncrypted. A second attribute list, always empty when
 * written here, follows the first on the stream, and unstreamToken reads both lists in that same
 * order.
 */
package com.gallerel.sequelink.auth;

import com.gallerel.sequelink.ssp.AttribList;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.util.Properties;

/*
 * This class is a "Token" containing a series of <a,v> pairs which
 * are passed to and from the server.
 */
public class AttribListToken extends MGSSToken {
    /*
    Constants used for the attribute Ids
    */
    private static final int ATTRIB_VERSION = 1;
    /**
     * Each id keys one item in the encoded list; streamToken and unstreamToken must use the same
     * id for a field, or values land in the wrong place on the other side.
     */
    private static final int ATTRIB_MINVERSION = 2;
    private static final int ATTRIB_MAXVERSION = 3;
    private static final int ATTRIB_UID = 4;
    private static final int ATTRIB_PWD = 5;
    private static final int ATTRIB_HUID = 6;
    private static final int ATTRIB_HPWD = 7;
    private static final int ATTRIB_AUTHMECH = 8;
    private static final int ATTRIB_ACCEPTORSTATE = 9;
    private static final int ATTRIB_NEWPWD = 10;
    private static final int ATTRIB_PROMPTENABLED = 11;

    /*
    Object Fields
    */
    private Properties      properties;
    /**
     * A null Integer means the field was not set, and streamToken leaves it out; the int setters
     * box the value.
     */
    private Integer         version;
    private Integer         minVersion;
    private Integer         maxVersion;
    private Integer         acceptorState;
    /**
     * It starts as false rather than null, so a token built locally always writes the prompt flag.
     */
    private Boolean         promptEnabled = new Boolean( false );   //default

    /**
     * Constructor
     */
    public AttribListToken() {
    }

    /**
     * Retrieve the acceptorState
     */
    public Integer getAcceptorState()
    {
        return this.acceptorState;
    }

    /**
     * Retrieve the maxVersion
     */
    public Integer getMaxVersion()
    {
        return this.maxVersion;
    }

    /**
     * Retrieve the promptEnabled flag
     */
    public Boolean getPromptEnable ()
    {
        return this.promptEnabled;
    }

    /**
     * Returns the held object itself, so changes a caller makes show up in the next streamToken.
     */
    public Properties getProperties()
    {
        return this.properties;
    }

    /**
     * Retrieve the version
     */
    public Integer getVersion()
    {
        return this.version;
    }

    /**
     * Retrieve the minVersion
     */
    public Integer gsetMinVersion()
    {
        return this.minVersion;
    }

    /**
     * Set the acceptorState
     */
    public void setAcceptorState( int acceptorState )
    {
        this.acceptorState = new Integer( acceptorState );
    }

    /**
     * Set the maxVersion
     */
    public void setMaxVersion( int maxVersion )
    {
        this.maxVersion = new Integer( maxVersion );
    }

    /**
     * Set the minVersion
     */
    public void setMinVersion( int minVersion )
    {
        this.minVersion = new Integer( minVersion );
    }

    /**
     * Set the promptEnabled flag
     */
    public void setPromptEnable( boolean promptEnable )
    {
        this.promptEnabled = new Boolean( promptEnable );
    }

    /**
     * Set the Properties
     */
    public void setProperties( Properties prop )
    {
        this.properties = prop;
    }

    /**
     * Set the version
     */
    public void setVersion( int version )
    {
        this.version = new Integer( version );
    }

    /**
     * Write the token's attributes
     * @param os        The <code>SspOutputStream</code> to stream to.
     */
    public void streamToken( SspOutputStream os ) throws IOException, UtilException
    {
        AttribList      attribList = new AttribList();
        AttribList      namedList = new AttribList();
        String          value;

        // Items are added in ascending id order, from ATTRIB_VERSION up to ATTRIB_PROMPTENABLED.
        if( this.version != null )
        {
            attribList.addInteger( ATTRIB_VERSION, this.version );
        }
        if( this.minVersion != null )
        {
            attribList.addInteger( ATTRIB_MINVERSION, this.minVersion );
        }
        if( this.maxVersion != null )
        {
            attribList.addInteger( ATTRIB_MAXVERSION, this.maxVersion );
        }

        // properties is dereferenced with no null check, so setProperties must be called before
        // streaming. Only keys actually present are sent; for example, a Properties holding just
        // UID and PWD yields items 4 and 5 and none for 6, 7 or 10.
        if( (value = this.properties.getProperty( HostUIDProvider.UID )) != null )
        {
            attribList.addStringEncrypted( ATTRIB_UID, value );
        }
        if( (value = this.properties.getProperty( HostUIDProvider.PWD )) != null )
        {
            attribList.addStringEncrypted( ATTRIB_PWD, value );
        }

        if( (value = this.properties.getProperty( HostUIDProvider.HUID )) != null )
        {
            attribList.addStringEncrypted( ATTRIB_HUID, value );
        }
        if( (value = this.properties.getProperty( HostUIDProvider.HPWD )) != null )
        {
            attribList.addStringEncrypted( ATTRIB_HPWD, value );
        }
        if( this.acceptorState != null )
        {
            attribList.addInteger( ATTRIB_ACCEPTORSTATE, this.acceptorState );
        }
        if( (value = this.properties.getProperty( HostUIDProvider.NEWPWD )) != null )
        {
            attribList.addStringEncrypted( ATTRIB_NEWPWD, value );
        }
        if( promptEnabled != null )
        {
            attribList.addBoolean( ATTRIB_PROMPTENABLED, promptEnabled );
        }

        // The named list goes after the attribute list; unstreamToken decodes the two in this same
        // order.
        attribList.encode( os );
        namedList.encode( os );
    }

    /**
     * Read the token's attributes
     * @param is InputStream to stream the token attributes from
     */
    public void unstreamToken( SspInputStream is ) throws IOException, UtilException
    {
        String  value;
        // A new Properties replaces any earlier one, so credentials not present in this stream do
        // not survive from a previous token.
        this.properties  = new Properties();
        AttribList attribList = new AttribList();
        AttribList namedList = new AttribList();
        attribList.decode( is );
        // Both lists must be read so that the stream is left positioned after the whole token,
        // matching streamToken.
        namedList.decode( is );

        // Each Integer field takes this call's result even when its id was not sent, so earlier
        // values are overwritten.
        this.version = attribList.getIntegerValue( ATTRIB_VERSION );
        this.minVersion = attribList.getIntegerValue( ATTRIB_MINVERSION );
        this.maxVersion = attribList.getIntegerValue( ATTRIB_MAXVERSION );

        if( (value = attribList.getStringValue( ATTRIB_UID )) != null )
        {
            this.properties.put( HostUIDProvider.UID, value );
        }
        if( (value = attribList.getStringValue( ATTRIB_PWD )) != null )
        {
            this.properties.put( HostUIDProvider.PWD, value );
        }
        if( (value = attribList.getStringValue( ATTRIB_HUID )) != null )
        {
            this.properties.put( HostUIDProvider.HUID, value );
        }
        if( (value = attribList.getStringValue( ATTRIB_HPWD )) != null )
        {
            this.properties.put( HostUIDProvider.HPWD, value );
        }
        this.acceptorState = attribList.getIntegerValue( ATTRIB_ACCEPTORSTATE );

        if( (value = attribList.getStringValue( ATTRIB_NEWPWD )) != null )
        {
            this.properties.put( HostUIDProvider.NEWPWD, value );
        }
        // This replaces the false default with whatever the decoded list holds for the flag.
        this.promptEnabled = attribList.getBooleanValue( ATTRIB_PROMPTENABLED );
    }
}
