/*
 * Serves as the shared base of the remote-site events in this package, adding one public siteName
 * field to Event. Subclasses pass the name through the one-argument constructor and read it with
 * getSiteName. The class is marked internal and declares siteName as its only ordered property.
 * Its toString prints the inherited dynamic type and dynamic properties, then siteName, and each
 * subclass repeats this layout under its own label.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@internal
@versionClass(version0.class)
@wsdlName("DrEventExRemoteSiteEvent")
@data
@propertyOrder({
    "siteName"
})
public class RemoteSiteEvent extends Event {

   // Java serialization compares this value when reading, so changing it stops instances
   // serialized earlier from loading.
   private static final long serialVersionUID = 1L;
   /**
    * The name of the remote site.
    *
    */
   public String siteName;

   // siteName stays null until it is set.
   public RemoteSiteEvent() {
   }

   public RemoteSiteEvent(
      String siteName)
   {
      // Every subclass constructor that takes a name passes through here, so this is the only
      // place the constructor path sets the field. The setter and the public field can still
      // change it later.
      this.siteName = siteName;
   }

   /**
    * Getter for property: siteName.
    * @return String
    */
   @versionClass(version0.class)
   public String getSiteName() {
      return this.siteName;
   }

   /**
    * Setter for property: siteName.
    * @param siteName String
    */
   @versionClass(version0.class)
   public void setSiteName(String siteName) {
      this.siteName = siteName;
   }

   /**
   * Returns a String representation of this object.
   * @return String
   */
   public String toString() {
      // The initial capacity of 120 only sizes the first buffer, and the builder grows past it.
      StringBuilder objString = new StringBuilder(120);

      objString.append("(dr.eventEx.RemoteSiteEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      // A null array prints "null". An empty array prints the header and the closing bracket with
      // no entries.
      if(this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for(int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getDynamicProperty()[i], true));
            // With three entries, commas follow indices 0 and 1 only.
            if(i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      // Reads the name through the getter, so an override in a subclass would change what is
      // printed here.
      objString.append("   ").append("siteName = ").append(this.getSiteName()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
