/*
 * Base data type holding two arrays of exceptions: warnings about a call and errors that affect
 * the whole call. Subclasses such as DomainInfo add their own fields and pass these two arrays up
 * through the two-argument constructor. Both arrays are marked optional and may be null, and the
 * getters return the stored arrays without copying. toString prints the inherited dynamic fields
 * and then the two arrays, with each element on its own indented line.
 */
package com.vmware.vim.binding.dr.vvolProvider;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * FaultInfo - Base class carrying warnings and errors of a call.
 *
 */
@versionClass(com.vmware.vim.binding.dr.version.version15.class)
@wsdlName("DrVvolProviderFaultInfo")
@data
@propertyOrder({
    "warnings",
    "errors"
})
public class FaultInfo
    extends DynamicDataImpl
{
    private static final long serialVersionUID = 1L;

   /**
    * General warnings about the call.
    */
    public Exception[] warnings;

   /**
    * General errors for the whole call.
    */
    public Exception[] errors;

    // Leaves both arrays null, which toString prints as null rather than as empty brackets.
    public FaultInfo()
    {
    }

    public FaultInfo(
        Exception[] warnings,
        Exception[] errors)
    {
        // Stores the arrays by reference, and a subclass constructor reaches this point through
        // its super call before setting its own fields.
        this.warnings = warnings;
        this.errors = errors;
    }

    /**
     * @return Exception[]
     */
    @list
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public Exception[] getWarnings() {
      // Returns the shared array, so a caller that writes to it alters this object's warnings.
      return this.warnings;
    }

    /**
     * @param warnings Exception[]
     */
    @list
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public void setWarnings(Exception[] warnings) {
      this.warnings = warnings;
    }

    /**
     * @return Exception[]
     */
    @list
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public Exception[] getErrors() {
      return this.errors;
    }

    /**
     * @param errors Exception[]
     */
    @list
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public void setErrors(Exception[] errors) {
      this.errors = errors;
    }

    public String toString()
    {
        // 160 is only an initial capacity, and longer exception text makes the builder grow.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.vvolProvider.FaultInfo) {\n");
        objString.append("   ");
        objString.append("dynamicType = ");
        objString.append(this.getDynamicType());
        objString.append(",\n");
        objString.append("   ");
        objString.append("dynamicProperty = ");
        if (this.getDynamicProperty() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.DynamicProperty) [\n");
        for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
            if (i < this.getDynamicProperty().length - 1) {
                 objString.append(",");
            }
            objString.append("\n");
        }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("warnings = ");
        // Null and empty differ in the output: null prints as null, while a zero-length array
        // prints as an opening bracket line followed by a closing bracket indented three spaces.
        if (this.getWarnings() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.MethodFault) [\n");
        for (int i = 0; i < this.getWarnings().length; i++) {
            objString.append("      ");
            // Each exception is converted through its own toString by the empty-string
            // concatenation and then indented. A comma follows every entry except the last, so a
            // single warning prints with no comma.
            objString.append(StringUtil.indent("" + this.getWarnings()[i], true));
            if (i < this.getWarnings().length - 1) {
                 objString.append(",");
            }
            objString.append("\n");
        }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("errors = ");
        if (this.getErrors() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.MethodFault) [\n");
        for (int i = 0; i < this.getErrors().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getErrors()[i], true));
            if (i < this.getErrors().length - 1) {
                 objString.append(",");
            }
            objString.append("\n");
        }
            objString.append("   ");
            objString.append("]");
        }
        // errors is the last field, so it closes with a newline and brace rather than a trailing
        // comma.
        objString.append("\n}");
        return objString.toString();
    }
}
