/*
 * Assembles one Feature at a time from parsed elements. The first build call creates it with the
 * "id" property, and each "resource" element adds a name/type request. build() hands the feature
 * over and resets, so the next element starts a new one.
 */
package com.gallerel.cfg.dd;

import com.gallerel.cfg.builder.AbstractBuilder;

import java.util.Properties;

class FeatureBuilder extends AbstractBuilder {

    private Feature m_feature;

    public FeatureBuilder() {
        super((featureBuilderClass == null ? (featureBuilderClass = classForName("com.gallerel.cfg.dd.FeatureBuilder")) : featureBuilderClass).getName());
        m_feature = null;
    }

    public void build(String elementName, Object data) { 
        if (m_feature == null) {
            // The feature is created lazily, so the id property is read when the first element
            // arrives.
            m_feature = new Feature(get_property("id"));
        }

        // Any element other than "resource" is ignored.
        if ("resource".equals(elementName)) {  // only known data type
            Properties props = (Properties) data;
            m_feature.add_resource_request(props.getProperty("name"), props.getProperty("type"));
        }
    }
    
    /**
     * Returns null if no element has been built since the last call.
     */
    public Object build() {
        Object feature = m_feature;
        m_feature = null;
        return feature;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class featureBuilderClass;
}
