/*
 * Gathers the dr version marker annotations into constants that can be read at runtime. The
 * newest, LTS and dotted constants all point to version17, and the oldest to version0. A static
 * block fills an ordered list of every marker once, when the class loads.
 */
package com.vmware.vim.binding.dr.version;

import java.util.ArrayList;

public class versions {
    /**
     * A fixed flag, true in this build.
     */
    public static final boolean BUILT_ON_MAIN = true;
    /**
     * version17 is also the first entry of DR_VERSIONS_LIST, which keeps this constant and the
     * list in step.
     */
    public static final Class<?> DR_VERSION_NEWEST = version17.class;
    public static final Class<?> DR_VERSION_LTS = version17.class;
    public static final Class<?> DR_VERSION_DOTTED = version17.class;
    /**
     * Matches the last entry of DR_VERSIONS_LIST.
     */
    public static final Class<?> DR_VERSION_OLDEST = version0.class;
    /**
     * Filled only by the static block below, so it holds eight entries once the class has loaded.
     */
    public static final ArrayList<Class<?>> DR_VERSIONS_LIST = new ArrayList<Class<?>>();
    static {
        // Added newest first, so index 0 is version17 and the last index is version0; code that
        // reads the list by position depends on this order.
        DR_VERSIONS_LIST.add(version17.class);
        DR_VERSIONS_LIST.add(version16.class);
        DR_VERSIONS_LIST.add(version15.class);
        DR_VERSIONS_LIST.add(version14.class);
        DR_VERSIONS_LIST.add(version13.class);
        DR_VERSIONS_LIST.add(version12.class);
        DR_VERSIONS_LIST.add(version11.class);
        DR_VERSIONS_LIST.add(version0.class);
    }
}
