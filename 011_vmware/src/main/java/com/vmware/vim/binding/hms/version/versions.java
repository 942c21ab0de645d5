/*
 * Gathers the replication API version annotation types into class-valued constants. The newest,
 * LTS and dotted markers all name version16, and the oldest names version6.
 */
package com.vmware.vim.binding.hms.version;

import java.util.ArrayList;

public class versions {


    public static final boolean BUILT_ON_MAIN = true;

    public static final Class<?> HMS_VERSION_NEWEST = version16.class;
    public static final Class<?> HMS_VERSION_LTS = version16.class;
    public static final Class<?> HMS_VERSION_DOTTED = version16.class;
    public static final Class<?> HMS_VERSION_OLDEST = version6.class;

    /**
     * A static initializer fills this mutable shared list with the seven versions, ordered newest
     * first, from version16 down to version6.
     */
    public static final ArrayList<Class<?>> HMS_VERSIONS_LIST = new ArrayList<Class<?>>();
    static {
        HMS_VERSIONS_LIST.add(version16.class);
        HMS_VERSIONS_LIST.add(version15.class);
        HMS_VERSIONS_LIST.add(version14.class);
        HMS_VERSIONS_LIST.add(version13.class);
        HMS_VERSIONS_LIST.add(version12.class);
        HMS_VERSIONS_LIST.add(version7.class);
        HMS_VERSIONS_LIST.add(version6.class);
    }
}
