/*
 * Describes a fault that names a replication group, by reference and by name, together with the
 * image that refers to it, and carries these three values next to the fault cause and fault
 * message it inherits. The object is filled all at once by the three-argument constructor, or by
 * the no-argument constructor and then the setters. Nothing checks any value, so each field may be
 * null at any time. toString reads every value back through its getter and writes the inherited
 * fields first, then the three own fields in propertyOrder order.
 */
package com.vmware.vim.binding.dr.hbrProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Thrown if the ReplicationGroup referenced by an image is empty.
 */
@versionClass(version0.class)
@wsdlName("DrHbrProviderFaultEmptyReplicationGroupImage")
@propertyOrder({
    "hmsGroup",
    "hmsGroupName",
    "imageId"
})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.EmptyReplicationGroupImage")
public class EmptyReplicationGroupImage extends HbrProviderFault {
   // Fixed at 1 for Java serialization; changing it makes instances serialized under the old value
   // fail to deserialize.
   private static final long serialVersionUID = 1L;

   // A plain ManagedObjectReference; the annotation records which kind of managed object it should
   // point at, but nothing in this class checks that the reference matches.
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version0.class)
   private ManagedObjectReference hmsGroup;

   @versionClass(version0.class)
   private String hmsGroupName;

   @versionClass(version0.class)
   private String imageId;

   // Leaves all three fields null, for callers that fill them later through the setters.
   public EmptyReplicationGroupImage() {
   }

   // Parameters follow the propertyOrder list; each argument is stored as given, with no null
   // check and no copy.
   public EmptyReplicationGroupImage(
      ManagedObjectReference hmsGroup,
      String hmsGroupName,
      String imageId
   ) {
      this.hmsGroup = hmsGroup;
      this.hmsGroupName = hmsGroupName;
      this.imageId = imageId;
   }

   /**
    * The ID of the ReplicationGroup.
    * @return hmsGroup (field is optional)
    */
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version0.class)
   public ManagedObjectReference getHmsGroup() {
      return hmsGroup;
   }

   /**
    * The ID of the ReplicationGroup.
    * @param hmsGroup
    */
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version0.class)
   public void setHmsGroup(ManagedObjectReference hmsGroup) {
      this.hmsGroup = hmsGroup;
   }

   /**
    * <i>short desc</i>The name of the ReplicationGroup.
    * @return hmsGroupName (field is optional)
    */
   @versionClass(version0.class)
   public String getHmsGroupName() {
      return hmsGroupName;
   }

   /**
    * <i>short desc</i>The name of the ReplicationGroup.
    * @param hmsGroupName
    */
   @versionClass(version0.class)
   public void setHmsGroupName(String hmsGroupName) {
      this.hmsGroupName = hmsGroupName;
   }

   /**
    * The ID of the image which references
    * the ReplicationGroup.
    * @return imageId (field is optional)
    */
   @versionClass(version0.class)
   public String getImageId() {
      return imageId;
   }

   /**
    * The ID of the image which references
    * the ReplicationGroup.
    * @param imageId
    */
   @versionClass(version0.class)
   public void setImageId(String imageId) {
      this.imageId = imageId;
   }

   @Override
   public String toString() {
      // 200 is only the starting capacity; the builder grows if the dump is longer.
      StringBuilder objString = new StringBuilder(200);
      objString.append("(dr.hbrProvider.fault.EmptyReplicationGroupImage) {\n");
      objString.append("   ").append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // Writes one message per line, with a comma after every message but the last: for three
         // messages, commas follow only the first and second. An empty array gives the header line
         // followed directly by the closing bracket, and a null element prints as null through the
         // string concatenation.
         for (int i = 0; i < getFaultMessage().length; i++) {
            objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("hmsGroup = ");
      if (getHmsGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getHmsGroup(), false));
      }
      objString.append(",\n");
      // String fields need no null branch, because StringBuilder.append writes the text null for a
      // null String, which matches the explicit branches used for the reference fields.
      objString.append("   ").append("hmsGroupName = ");
      objString.append(getHmsGroupName());
      objString.append(",\n");
      objString.append("   ").append("imageId = ");
      objString.append(getImageId());
      // The last entry ends with a newline and the closing brace instead of a comma.
      objString.append("\n").append("}");
      return objString.toString();
   }
}
