/*
 * Marks a remote site as deleted through a subclass of RemoteSiteEvent with no extra fields. The
 * single-argument constructor hands the site name to the parent, which owns the field. toString
 * uses the parent's layout but prints this class's own label, so log output names the specific
 * event.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrEventExRemoteSiteDeletedEvent")
@data
public class RemoteSiteDeletedEvent extends RemoteSiteEvent {

   /**
    * Java serialization checks this value when reading, so changing it makes previously serialized
    * instances fail to load.
    */
   private static final long serialVersionUID = 1L;
   /**
    * The inherited siteName stays null until it is set.
    */
   public RemoteSiteDeletedEvent() {
   }

   public RemoteSiteDeletedEvent(
      String siteName)
   {
      // The name is stored by RemoteSiteEvent, and this class adds nothing to it.
      super(siteName);
   }

   /**
   * Returns a String representation of this object.
   * @return String
   */
   public String toString() {
      StringBuilder objString = new StringBuilder(120);

      // This label is what separates this output from the other remote-site subclasses.
      objString.append("(dr.eventEx.RemoteSiteDeletedEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if(this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for(int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getDynamicProperty()[i], true));
            // No comma follows the final entry. For two entries, only index 0 gets one.
            if(i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      // getSiteName is inherited, and a null name prints as "null".
      objString.append("   ").append("siteName = ").append(this.getSiteName()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
