package com.vmware.vim.binding.hms.version.internal;

import java.util.ArrayList;

/**
 * Provides information about HMS runtime JAR content.
 */
public class versions {
   /**
    * Indicates whether this was built on the main branch.
    */
   public static final boolean BUILT_ON_MAIN = true;
   /**
    * Newest version of the VMOMI definitions.
    */
   public static final Class<?> HMS_VERSION_NEWEST = version16.class;
   /**
    * Latest LTS version of the VMOMI definitions.
    */
   public static final Class<?> HMS_VERSION_LTS = version16.class;
   /**
    * Latest dotted version of the VMOMI definitions.
    */
   public static final Class<?> HMS_VERSION_DOTTED = version16.class;
   /**
    * Oldest supported version of the VMOMI definitions.
    */
   public static final Class<?> HMS_VERSION_OLDEST = version6.class;
   /**
    * List of all VMOMI versions for this VMOMI component.
    */
   public static final ArrayList<Class<?>> HMS_VERSIONS_LIST = new ArrayList<Class<?>>();
   static {
      // Listed newest first, so the first entry equals HMS_VERSION_NEWEST and the last equals
      // HMS_VERSION_OLDEST. A new version goes at the head, and both constants must be kept in
      // step with the list.
      HMS_VERSIONS_LIST.add(version16.class);
      HMS_VERSIONS_LIST.add(version15.class);
      HMS_VERSIONS_LIST.add(version14.class);
      HMS_VERSIONS_LIST.add(version13.class);
      HMS_VERSIONS_LIST.add(version12.class);
      HMS_VERSIONS_LIST.add(version7.class);
      HMS_VERSIONS_LIST.add(version6.class);
   }
}
