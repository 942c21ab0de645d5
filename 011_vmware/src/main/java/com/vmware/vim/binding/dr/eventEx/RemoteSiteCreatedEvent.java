/*
 * Marks a remote site as created by subclassing RemoteSiteEvent without adding fields. The site
 * name is stored by the parent through the forwarding constructor. toString repeats the parent's
 * layout under this class's own label, so the printed header shows the concrete event type.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrEventExRemoteSiteCreatedEvent")
@data
public class RemoteSiteCreatedEvent extends RemoteSiteEvent {

   /**
    * Java serialization checks this value when reading, so changing it breaks loading of instances
    * serialized earlier.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Leaves the inherited siteName null.
    */
   public RemoteSiteCreatedEvent() {
   }

   public RemoteSiteCreatedEvent(
      String siteName)
   {
      // The parent stores the name, so this class keeps no state of its own.
      super(siteName);
   }

   /**
   * Returns a String representation of this object.
   * @return String
   */
   public String toString() {
      // 120 characters is only a starting size; the builder grows as needed.
      StringBuilder objString = new StringBuilder(120);

      // This label is the only thing that tells this output apart from the other remote-site
      // events.
      objString.append("(dr.eventEx.RemoteSiteCreatedEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if(this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for(int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getDynamicProperty()[i], true));
            // Adds a comma after every entry but the last. With one entry, no comma is written.
            if(i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("siteName = ").append(this.getSiteName()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
