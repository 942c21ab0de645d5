package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrEventExRemoteSiteUpEvent")
@data
public class RemoteSiteUpEvent extends RemoteSiteEvent {

   private static final long serialVersionUID = 1L;
   public RemoteSiteUpEvent() {
   }

   public RemoteSiteUpEvent(
      String siteName)
   {
      super(siteName);
   }

   /**
   * Returns a String representation of this object.
   * @return String
   */
   public String toString() {
      StringBuilder objString = new StringBuilder(120);

      objString.append("(dr.eventEx.RemoteSiteUpEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if(this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for(int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getDynamicProperty()[i], true));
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
