/*
 * Represents the event raised when execution of a recovery plan has finished, identified by the
 * plan's name alone. It extends Event directly and shares the planName field, accessors and
 * toString layout with the clean-up events.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *  Event when we have finished execution of a recovery plan
 */
@versionClass(version0.class)
@wsdlName("DrEventExPlanExecEnd")
@data
@propertyOrder( { "planName" })
public class PlanExecEnd extends Event {

   private static final long serialVersionUID = 1;
   // Public field with no validation: the no-argument constructor leaves it null, and setPlanName
   // overwrites it without a check.
   public String planName;

   public PlanExecEnd() {
   }

   public PlanExecEnd(String planName) {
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

   // Builds one line per value, for example (dr.eventEx.PlanExecEnd) {, dynamicType = ...,
   // dynamicProperty = null, planName = P, then a closing brace, with every inner line indented by
   // three spaces.
   public String toString() {
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.eventEx.PlanExecEnd) {\n");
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
               // Only entries before the last get a comma, so the list reads as a comma-separated
               // sequence.
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");objString.append("   ").append("planName = ").append(getPlanName()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
