/*
 * Carries the details of a fault raised when local devices could not be discovered, as one
 * operation string on top of DrFault. The constructor or setter fills the field, and toString
 * prints the inherited cause and messages followed by the operation.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The propertyOrder entry "operation" must match the field name below.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultCannotDiscoverLocalDevices")
@propertyOrder("operation")
@fullyQualifiedVmodlName("dr.storageProvider.fault.CannotDiscoverLocalDevices")
public class CannotDiscoverLocalDevices extends DrFault {

   /**
    * Earlier serialized instances can be read back only while this identifier is kept.
    */
   private static final long serialVersionUID = 1L;

   @versionClass(version0.class)
   private String operation;

   /**
    * Leaves operation null until setOperation is called.
    */
   public CannotDiscoverLocalDevices() {
   }

   /**
    * Stores the given operation string without checking it, so null or empty values pass through.
    */
   public CannotDiscoverLocalDevices(
      String operation
   ) {
      this.operation = operation;
   }

   /**
    * Get the operation value.
    *
    * @return the operation value
    */
   @versionClass(version0.class)
   public String getOperation(
   ) {
      return this.operation;
   }

   /**
    * Set the operation value.
    *
    * @param operation the new operation value
    */
   @versionClass(version0.class)
   public void setOperation(
      String operation
   ) {
      this.operation = operation;
   }

   @Override
   public String toString() {
      // 120 is only the builder's starting capacity.
      final StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.storageProvider.fault.CannotDiscoverLocalDevices) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         // For one message the output is the header, six spaces, the message and "\n", then "
         // ]", with no comma, because the index never falls below length minus one.
         objString.append("(vmodl.LocalizableMessage) [\n");
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("operation = ");
      // A null operation prints as "null", because StringBuilder writes that for a null String.
      objString.append(this.getOperation());
      objString.append("\n}");
      return objString.toString();
   }

}
