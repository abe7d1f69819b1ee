/*
 * Adapts the ART configuration-file parser to a ConfigFileStore: createParser runs a
 * ConfigurationParser over the stream with this object as its callback, and each statement passed
 * to nodifyStatement becomes a ConfigData added to the store. Store failures are held in a field,
 * so handleErrors must be called after parsing to surface them.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.configuration.art_config_common.ScopedNameParser;
import com.gallerel.corba.art.configuration.art_config_file.ConfigFile;
import com.gallerel.corba.art.configuration.art_config_file.ConfigurationParser;
import com.gallerel.corba.art.configuration.art_config_file.ParseException;

import java.io.InputStream;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;

/**
 * Parses an ART configuration file and feeds its statements into a
 * ConfigFileStore.
 */
class ArtConfigFile
    extends ConfigFile
{
    private ConfigFileStore store;
    private DeployerException ex;

    protected ArtConfigFile(ConfigFileStore store)
    {
        super(null);
        this.store = store;
        this.ex = null;
    }

    public boolean createParser(InputStream stream, String name, String encoding)
    {
        try {
            ConfigurationParser parser = new ConfigurationParser(stream, encoding, this);
            parser.preserveTypeInfo(true);
            parser.ConfigurationFile();
        } catch (ParseException e) {
            // A ParseException becomes an unchecked CORBA INITIALIZE carrying the file name and
            // parser message, so the method either returns true or throws.
            throw new INITIALIZE(CoreExceptionMessages.ERROR_PARSING_CONFIG_FILE_MSG + name + ".\n" + e.getMessage(),
                                 1230242048,
                                 CompletionStatus.COMPLETED_NO);
        }
        return true;
    }

    public void nodifyStatement(String key, int arraySz, String stmt, String value, String stat)
    {
        if (stmt == null && key == null) {
            return;
        }

        // Rebuilds the key from its scoped-name parts joined by dots, so parts a and b give a.b; a
        // null or empty key, or one parsing to no parts, is kept unchanged.
        if (key != null && key.length() > 0) {
            String[] keyParts = ScopedNameParser.parse(key);
            if (keyParts != null && keyParts.length > 0) {
                key = "";
                for (int i = 0; i < keyParts.length; i++) {
                    if (i > 0) {
                        key += ".";
                    }
                    key += keyParts[i];
                }
            }
        }

        ConfigData newCfg = null;
        // An array size of 2 stores the value as list data; any other size stores it as one
        // string.
        if (arraySz == 2) {
            newCfg = new ConfigData(store.getDocument(), key, stmt,
                                    ABDeploy.DATATYPE_LIST, stringToArray(value));
        } else {
            newCfg = new ConfigData(store.getDocument(), key, stmt,
                                    ABDeploy.DATATYPE_STRING, value);
        }
        try {
            // Each failure overwrites ex, so only the latest is kept, and later statements still
            // reach the store.
            store.addData(newCfg);
        } catch (DeployerException e) {
            // remembered and rethrown by handleErrors()
            ex = e;
        }
    }

    void handleErrors()
	throws DeployerException
    {
	if (ex != null) {
	    throw ex;
	}
    }
}
