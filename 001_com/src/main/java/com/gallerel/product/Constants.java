package com.gallerel.product;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.product.central.messages.GeneralMessages;

import java.io.IOException;
import java.net.URL;
import java.util.Properties;

/**
 * This class reads its properties from an internal properties
 * file (<code>constants.properties</code>).
 */
public class Constants 
{
    // ###########
    // - Members -
    // ###########
    
    private static final String CONSTANTS_FILE_NAME =
                                    "constants.properties";
    
    private static Properties props = null;  // TODO lazy synchronise

    // #################
    // - Static Fields -
    // #################

    public static final String IONA_COMPANY_NAME = "iona.company.name";
    public static final String PRODUCT_NAME = "product.name";
    public static final String PRODUCT_VERSION = "product.version";
    public static final String PRODUCT_BUILD_NUMBER = "product.build.number";
    
    // ###############################
    // - Initialisation and Checking -
    // ###############################

        private static synchronized void initIfNecessary() throws ProductException {
            if (props != null) {
                return;
            }

            // Ensure CONSTANTS_FILE_NAME is present
            final URL constantsURL =
                (constantsClass == null ?
                 (constantsClass = classForName("com.gallerel.product.Constants")) :
                 constantsClass).getResource(CONSTANTS_FILE_NAME);
            // The file is looked up next to this class on the class path. A missing file is
            // reported before any load is attempted.
            if (constantsURL == null) {
                throw new ProductException(GeneralMessages.CONSTANTS_FILE_NOT_INITIALISED,
                                        CONSTANTS_FILE_NAME);
            }
            
            // Open and initialise the properties
            try {
                props = new Properties();
                props.load(constantsURL.openStream());
            } catch (IOException ex) {
                throw new ProductException(
                        GeneralMessages.FAILED_TO_OPEN_CONSTANTS_FILE,
                        new Object[] { CONSTANTS_FILE_NAME, ex }, ex);
            }
        }
        
    // #####################
    // - Accessor Methods -
    // #####################
    
        /**
         * Returns the {@link String} value of the specified property.
         * <p/>
         * This method first loads the resources properties if it has not
         * already done so.
         * @throws ProductException if the properties could not be loaded or the
         * property could not be found
         */
        public static String getConstant(final String name)
        throws ProductException {
            initIfNecessary();
            // A missing key is always an error, never a null return. An empty value in the file is
            // returned as it is.
            final String value = props.getProperty(name);
            if (value == null) {
                throw new ProductException(
                        GeneralMessages.CONSTANT_NOT_FOUND_IN_CONSTANTS_FILE,
                        name, CONSTANTS_FILE_NAME);
            }
            return value;
        }
            
    // ###################
    // - Inner Utilities -
    // ###################
    
        static Class constantsClass;
        /**
         * Turns a missing class into an Error rather than a checked exception, so the lookup can
         * sit inside an expression.
         */
        static Class classForName(final String className) {
            try { return Class.forName(className); }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
}
