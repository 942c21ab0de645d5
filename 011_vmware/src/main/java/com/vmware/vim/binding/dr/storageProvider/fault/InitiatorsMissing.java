/*
 * Carries the details of a fault about missing initiators: an id string and a deviceType string,
 * added to what DrFault already holds. Both values are set either through the two-argument
 * constructor or through setters after the empty constructor, and neither is validated or required
 * to be non-null. toString prints the DrFault cause and messages first, then id and deviceType,
 * matching the propertyOrder annotation.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault indicating that there are no initiators to setup connectivity in such
 * network, such as Fibre Channel initiators, iSCSI or NAS volume
 */
@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrStorageProviderFaultInitiatorsMissing")
@propertyOrder( { "id", "deviceType" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.InitiatorsMissing")
public class InitiatorsMissing extends DrFault {

   /**
    * Default constructor
    */
   public InitiatorsMissing() {
   }

   /**
    * Fully qualified constructor
    *
    * @param id - see {@link #getId()}
    * @param deviceType - see {@link #getDeviceType()}
    */
   public InitiatorsMissing(
         final String id,
         final String deviceType) {
      // Only DrFault's no-argument constructor runs, so the fault cause and messages stay unset
      // here; they come only through whatever setters DrFault offers.
      super();
      // Both strings are stored as given, with no format check on the id and no restriction on
      // which device types are allowed.
      this.id = id;
      this.deviceType = deviceType;
   }

   /**
    * Initiator identifier, normally a WWN for Fibre Channel
    *
    * @return String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getId() {
      return this.id;
   }

   /**
    * Initiator identifier, normally a WWN for Fibre Channel
    *
    * @param id - String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setId(String id) {
      this.id = id;
   }

   /**
    * Device type
    *
    * @return String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getDeviceType() {
      return this.deviceType;
   }

   /**
    * Device type
    *
    * @param deviceType - String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setDeviceType(String deviceType) {
      this.deviceType = deviceType;
   }

   // Builds the dump in the shared layout of this package: a type header, the faultCause and
   // faultMessage lines, then id and deviceType.
   @Override
   public String toString() {
       // 160 is just the starting capacity of the buffer and never limits the length of the
       // result.
       final StringBuilder objString = new StringBuilder(160);
       objString.append("(dr.storageProvider.fault.InitiatorsMissing) {\n");
       objString.append("   ").append("faultCause = ")
                .append(getFaultCause() == null ? "null" : StringUtil.indent(getFaultCause()+"", false))
                .append(",\n");
       objString.append("   ").append("faultMessage = ");
       // A null message array prints null, while an empty one prints a bracket pair on separate
       // lines. Otherwise every message except the last is followed by a comma.
       if (getFaultMessage() == null) {
           objString.append("null");
       } else {
           objString.append("(vmodl.LocalizableMessage) [\n");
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
       // id and deviceType are appended without a null check, since StringBuilder writes a null
       // String as the text null.
       objString.append("   ").append("id = ")
                .append(getId())
                .append(",\n");
       // deviceType is the final property, so it closes the block with a newline and a brace.
       objString.append("   ").append("deviceType = ")
                .append(getDeviceType())
                .append("\n}");
       return objString.toString();
   }

   // Runtime data
   private static final long serialVersionUID = 1L;

   /** Initiator identifier, normally a WWN for Fibre Channel */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private String id;

   /** Device type */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private String deviceType;

}
