/*
 * Collects the internal dr version annotation classes into constants and one list, which a static
 * initializer fills once when the class loads; newest, LTS and dotted all point at version17, and
 * oldest points at version0.
 */
package com.vmware.vim.binding.dr.version.internal;

import java.util.ArrayList;

public class versions {
    /** Whether this build was made on the main branch */
    public final static boolean BUILT_ON_MAIN = true;

    /**
     * The most recent internal version of the dr VMODL.
     */
    public final static Class<?> DR_VERSION_NEWEST = version17.class;

    /**
     * The LTS internal version of the dr VMODL.
     */
    public final static Class<?> DR_VERSION_LTS = version17.class;

    /**
     * The most recent dotted version of the dr VMODL.
     */
    public final static Class<?> DR_VERSION_DOTTED = version17.class;

    /**
     * The oldest internal version of the dr VMODL.
     */
    public final static Class<?> DR_VERSION_OLDEST = version0.class;

    /**
     * All versions of the dr API.
     */
    public final static ArrayList<Class<?>> DR_VERSIONS_LIST = new ArrayList<Class<?>>();
    static {
        // The latest version is the first item, the order continues
        // descending from there.
        DR_VERSIONS_LIST.add(com.vmware.vim.binding.dr.version.internal.version17.class);
        // Order matters here: index 0 holds the newest version and each later index an older one,
        // so version0 ends up last, matching DR_VERSION_OLDEST.
        DR_VERSIONS_LIST.add(com.vmware.vim.binding.dr.version.internal.version16.class);
        DR_VERSIONS_LIST.add(com.vmware.vim.binding.dr.version.internal.version15.class);
        DR_VERSIONS_LIST.add(com.vmware.vim.binding.dr.version.internal.version14.class);
        DR_VERSIONS_LIST.add(com.vmware.vim.binding.dr.version.internal.version13.class);
        DR_VERSIONS_LIST.add(com.vmware.vim.binding.dr.version.internal.version12.class);
        DR_VERSIONS_LIST.add(com.vmware.vim.binding.dr.version.internal.version11.class);
        // The list ends with eight entries and skips from version11 straight to version0, so an
        // index is not a version number; index 7 is version0.
        DR_VERSIONS_LIST.add(com.vmware.vim.binding.dr.version.internal.version0.class);
    }
}
