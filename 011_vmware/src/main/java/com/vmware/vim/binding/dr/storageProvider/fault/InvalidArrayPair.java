/*
 * Defines a group-settings fault that names one replicated array pair as not authorized, by
 * storing a single reference to it. It extends InvalidGroupSettings, so it can be handled as one
 * of those, and adds only the arrayPair field. The reference is filled either through the
 * one-argument constructor or through setArrayPair after the empty constructor. toString prints
 * the inherited fault fields and then arrayPair.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The Replicated ArrayPair is not an authorized array pair
 */
@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrStorageProviderFaultInvalidArrayPair")
@propertyOrder( { "arrayPair" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.InvalidArrayPair")
public class InvalidArrayPair extends InvalidGroupSettings {

   /**
    * Default constructor
    */
   public InvalidArrayPair() {
   }

   /**
    * Fully qualified constructor
    *
    * @param arrayPair - see {@link #getArrayPair()}
    */
   public InvalidArrayPair(final ManagedObjectReference arrayPair) {
      // The InvalidGroupSettings constructor sets nothing of its own, so after this call arrayPair
      // is the only value this constructor fills in.
      super();
      this.arrayPair = arrayPair;
   }

   /**
    * Invalid ArrayPair
    *
    * @return ManagedObjectReference
    */
   @managedObjectType("com.vmware.vim.binding.dr.storage.ReplicatedArrayPair")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public ManagedObjectReference getArrayPair() {
      // The managedObjectType annotation marks this as a ReplicatedArrayPair reference. The
      // reference is returned exactly as stored, including null when nothing was set.
      return this.arrayPair;
   }

   /**
    * Invalid ArrayPair
    *
    * @param arrayPair - ManagedObjectReference
    */
   @managedObjectType("com.vmware.vim.binding.dr.storage.ReplicatedArrayPair")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setArrayPair(ManagedObjectReference arrayPair) {
      this.arrayPair = arrayPair;
   }

   // Produces the same layout as InvalidGroupSettings.toString, then appends the arrayPair line
   // before the closing brace.
   @Override
   public String toString() {
       // 120 is an initial buffer size; the builder grows for longer messages or causes.
       final StringBuilder objString = new StringBuilder(120);
       objString.append("(dr.storageProvider.fault.InvalidArrayPair) {\n");
       objString.append("   ").append("faultCause = ")
                .append(getFaultCause() == null ? "null" : StringUtil.indent(getFaultCause()+"", false))
                .append(",\n");
       objString.append("   ").append("faultMessage = ");
       if (getFaultMessage() == null) {
           objString.append("null");
       } else {
           objString.append("(vmodl.LocalizableMessage) [\n");
           // Each message is indented through StringUtil.indent. The comma test leaves the last
           // element without one, so a single message prints with no comma at all.
           for (int i = 0; i < getFaultMessage().length; i++) {
               objString.append("      ")
                        .append(StringUtil.indent(getFaultMessage()[i]+"", true));
               if ((i < getFaultMessage().length - 1)) {
                   objString.append(",");
               }
               objString.append("\n");
           }
           objString.append("   ").append("]");
       }
       objString.append(",\n");
       // A null arrayPair prints as null and never reaches StringUtil.indent; a present reference
       // is turned into text by concatenation first. This line also closes the block.
       objString.append("   ").append("arrayPair = ")
                .append(getArrayPair() == null ? "null" : StringUtil.indent(getArrayPair()+"", false))
                .append("\n}");
       return objString.toString();
   }

   // Runtime data
   private static final long serialVersionUID = 1L;

   /** Invalid ArrayPair */
   @managedObjectType("com.vmware.vim.binding.dr.storage.ReplicatedArrayPair")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private ManagedObjectReference arrayPair;

}
