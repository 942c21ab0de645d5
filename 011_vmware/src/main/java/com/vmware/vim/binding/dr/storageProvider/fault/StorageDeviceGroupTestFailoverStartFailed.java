/*
 * Reports that test failover mode could not be started for one device group. It records the group
 * identifier alongside the cause and message inherited from DrFault. The identifier comes from the
 * one-argument constructor or the setter, and the getter returns it unchanged. toString builds a
 * block listing the type name, the cause, the message list and the deviceGroup value.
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
 * Cannot start test failover mode for a certain device group.
 *
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultStorageDeviceGroupTestFailoverStartFailed")
@propertyOrder("deviceGroup")
@fullyQualifiedVmodlName("dr.storageProvider.fault.StorageDeviceGroupTestFailoverStartFailed")
public class StorageDeviceGroupTestFailoverStartFailed
   extends DrFault
{
   /**
    * Fixed at 1; changing it stops Java serialization from reading instances written with the old
    * value.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Group identifier.
    * 
    */
   @versionClass(version0.class)
   private String deviceGroup;

   /**
    * Leaves deviceGroup null, which toString prints as null.
    */
   public StorageDeviceGroupTestFailoverStartFailed() {}

   public StorageDeviceGroupTestFailoverStartFailed(String deviceGroup)
   {

      // Stored without checks, so null is allowed.
      this.deviceGroup = deviceGroup;

   }

   @versionClass(version0.class)
   public String getDeviceGroup()
   {
      return this.deviceGroup;
   }

   @versionClass(version0.class)
   public void setDeviceGroup(String deviceGroup)
   {

      this.deviceGroup = deviceGroup;

   }

   @Override
   public String toString()
   {
      // 120 is a starting capacity only; a long cause or message list makes the builder grow.
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.storageProvider.fault.StorageDeviceGroupTestFailoverStartFailed) {\n");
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
         objString.append("(vmodl.LocalizableMessage) [\n");
         // The loop reads getFaultMessage() again on each pass, and a comma follows every entry
         // but the last.
         for (int i = 0; i < this.getFaultMessage().length; i++) {

            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < this.getFaultMessage().length-1) { objString.append(","); }
            objString.append("\n");

         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("deviceGroup = ");
      // With no cause, no message and group "g1", the result is
      // "(dr.storageProvider.fault.StorageDeviceGroupTestFailoverStartFailed) {", "   faultCause =
      // null,", "   faultMessage = null,", "   deviceGroup = g1", "}".
      objString.append(this.getDeviceGroup());
      objString.append("\n}");
      return objString.toString();
   }

}
