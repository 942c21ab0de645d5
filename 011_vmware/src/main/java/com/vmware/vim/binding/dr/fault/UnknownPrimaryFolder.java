/*
 * Holds a fault named UnknownPrimaryFolder that adds one field to DrFault: folder, a managed
 * object reference annotated as a Folder. The one-argument constructor sets only folder, and
 * inherited fields stay null. toString prints faultCause and faultMessage, then folder, writing
 * null for any missing object value.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultUnknownPrimaryFolder")
@propertyOrder({"folder"})
@fullyQualifiedVmodlName("dr.fault.UnknownPrimaryFolder")
public class UnknownPrimaryFolder extends DrFault {

   // Fixed serialization ID keeps stored instances loadable.
   private static final long serialVersionUID = 1L;

   // The annotation records the expected type; nothing here checks the reference against it.
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.vim.Folder")
   private ManagedObjectReference folder;

   // folder and the inherited fault fields start as null.
   public UnknownPrimaryFolder()
   {
   }


   // The implicit super() leaves faultCause and faultMessage unset.
   public UnknownPrimaryFolder(com.vmware.vim.binding.vmodl.ManagedObjectReference folder) {

      this.folder = folder;
   }


   /**
    * Invalid primary folder.
    *
    */
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.vim.Folder")
   public ManagedObjectReference getFolder() {
      return this.folder;
   }


   /**
    * Invalid primary folder.
    *
    * @param folder the new folder value to set.
    */
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.vim.Folder")
   public void setFolder(ManagedObjectReference folder) {
      // Replaces the reference as given; null is allowed.
      this.folder = folder;
   }

   @Override
   public java.lang.String toString() {

      // 120 is only an initial capacity.
      final StringBuilder objString = new StringBuilder(120);

      objString.append("(dr.fault.UnknownPrimaryFolder) {\n");

      objString.append("   ");
      objString.append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getFaultCause() + "", false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // For a two-element array, a comma follows index 0 but not index 1.
         for(int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(this.getFaultMessage()[i] + "", true));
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
      objString.append("folder = ");
      // A null folder prints as null; otherwise its text is passed through StringUtil.indent.
      if (this.getFolder() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getFolder() + "", false));
      }
      // folder is the only own field, so the block ends after it.
      objString.append("\n}");

      return objString.toString();
   }
}
