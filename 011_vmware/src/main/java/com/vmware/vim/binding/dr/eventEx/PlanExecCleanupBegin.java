/*
 * Represents the event raised when clean-up of a plan begins, carrying only the plan's name. The
 * name is set by the constructor or setPlanName and read by getPlanName. toString prints it last,
 * after the inherited dynamicType and dynamicProperty.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *  Event when we begin clean up.
 */
@versionClass(version0.class)
@wsdlName("DrEventExPlanExecCleanupBegin")
@data
@propertyOrder( { "planName" })
public class PlanExecCleanupBegin extends Event {

   private static final long serialVersionUID = 1;
   // Public and unchecked, so null or empty names are kept; null is the value after the
   // no-argument constructor.
   public String planName;

   public PlanExecCleanupBegin() {
   }

   // Only planName is set; the inherited fields keep their defaults.
   public PlanExecCleanupBegin(String planName) {
      this.planName = planName;
   }

   @versionClass(version0.class)
   public String getPlanName() {
      return planName;
   }

   @versionClass(version0.class)
   public void setPlanName(String planName) {
      this.planName = planName;
   }

   public String toString() {
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.eventEx.PlanExecCleanupBegin) {\n");
      objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [");
         objString.append("\n");
         for (int idx = 0; idx < getDynamicProperty().length; ++idx) {
            objString.append("      ").append(StringUtil.indent(getDynamicProperty()[idx] + "", true));
            if (idx < getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      // The name is written raw, without quotes, so for a plan named Site A the line reads
      // planName = Site A, and a null name reads planName = null.
      objString.append(",\n");objString.append("   ").append("planName = ").append(getPlanName()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
