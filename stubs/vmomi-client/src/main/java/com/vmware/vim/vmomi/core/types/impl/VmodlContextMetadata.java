/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.types.impl;

/**
 * Type tables of one VMODL package, filled by its generated $ContextMetadata subclass:
 * wsdlNames[i] is the wire name of the class named by types[i] (for a nested type, its
 * enclosing class).
 */
public abstract class VmodlContextMetadata {
   protected int version;
   protected String[] versions;
   protected String[] wsdlNames;
   protected String[] types;
   protected String[] dataObjectNames;
   protected String[] dataObjectTypes;

   public String[] getWsdlNames() {
      return wsdlNames;
   }

   public String[] getTypes() {
      return types;
   }
}
