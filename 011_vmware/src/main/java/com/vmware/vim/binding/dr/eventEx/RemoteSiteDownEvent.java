/*
 * Signals that a remote site is down, as a RemoteSiteEvent subclass that adds no state. The
 * constructor forwards the site name to the parent, which holds it. toString mirrors the parent's
 * output but uses this class's own label, so printed events can be told apart by type.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrEventExRemoteSiteDownEvent")
@data
public class RemoteSiteDownEvent extends RemoteSiteEvent {

   /**
    * Java serialization checks this value when reading, so altering it breaks loading of instances
    * serialized earlier.
    */
   private static final long serialVersionUID = 1L;
   /**
    * The inherited siteName is left null.
    */
   public RemoteSiteDownEvent() {
   }

   public RemoteSiteDownEvent(
      String siteName)
   {
      // The parent keeps the name, and this class keeps nothing more.
      super(siteName);
   }

   /**
   * Returns a String representation of this object.
   * @return String
   */
   public String toString() {
      StringBuilder objString = new StringBuilder(120);

      // The label names the concrete subclass. The body below is the same as the parent's.
      objString.append("(dr.eventEx.RemoteSiteDownEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if(this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for(int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getDynamicProperty()[i], true));
            // Commas go between entries only. With four entries, indices 0 to 2 are followed by
            // one.
            if(i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      // A null site name is written as "null" by StringBuilder.append.
      objString.append("   ").append("siteName = ").append(this.getSiteName()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
