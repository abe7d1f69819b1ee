/*
 * Typed resource belonging to a feature, whose stored name is prefixed with the feature's name.
 */
package com.gallerel.cfg.dd;

public class Resource {
    private String name;
    private String type;
    private Feature owning_feature;

    /**
     * Secured constructor
     **/
    Resource(String name, String type, Feature owningFeature) {
        // Only the type "directory", in any letter case, passes; anything else throws before any
        // field is set.
        if (!validate_type(type))
            throw new InvalidResourceType(type);
        this.type = type;
        owning_feature = owningFeature;
        // Example: name "logs" in feature "web" gives "web.logs"; owningFeature must not be null
        // here.
        this.name = owning_feature.getName()+"."+name;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public static boolean validate_type(String type) {
        return "directory".equalsIgnoreCase(type);
    }
}
