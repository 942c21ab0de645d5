/*
 * Holds the data for one network interface of a virtual machine: a device number, a MAC address
 * string, an IP settings object and an array of DNS suffix strings. Values arrive through either
 * the four-argument constructor or the setters, and the getters hand back the stored references
 * unchanged. The annotations on the class and accessors carry the property names, their order and
 * version marks for the binding layer. toString prints the inherited dynamic fields first and then
 * the four fields in declaration order.
 */
package com.vmware.vim.binding.dr.vimext;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.vm.customization.IPSettings;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * NicInfo - Information about a VM's NIC.
 *
 */
@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrVimextNicInfo")
@data
@propertyOrder({
    "deviceId",
    "macAddress",
    "ipSettings",
    "dnsSuffixes"
})
public class NicInfo
    extends DynamicDataImpl
{
    // Fixed serial version, so already serialized instances stay readable only while this value is
    // unchanged.
    private static final long serialVersionUID = 1L;

   /**
    * Virtual device ID of the NIC.
    */
    public int deviceId;

   /**
    * MAC address of the NIC.
    */
    public String macAddress;

   /**
    * IP configuration of the NIC.
    */
    public IPSettings ipSettings;

   /**
    * DNS suffix list.
    */
    public String[] dnsSuffixes;

    // Leaves every field at its Java default, deviceId 0 and the three references null, so callers
    // fill them through the setters.
    public NicInfo()
    {
    }

    public NicInfo(
        int deviceId,
        String macAddress,
        IPSettings ipSettings,
        String[] dnsSuffixes)
    {
        // Stores the arguments as given, with no copying or checks, so the dnsSuffixes array stays
        // shared with the caller and later edits to it show through here.
        this.deviceId = deviceId;
        this.macAddress = macAddress;
        this.ipSettings = ipSettings;
        this.dnsSuffixes = dnsSuffixes;
    }

    /**
     * @return int
     */
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public int getDeviceId() {
      return this.deviceId;
    }

    /**
     * @param deviceId int
     */
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public void setDeviceId(int deviceId) {
      this.deviceId = deviceId;
    }

    /**
     * @return String
     */
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public String getMacAddress() {
      return this.macAddress;
    }

    /**
     * @param macAddress String
     */
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public void setMacAddress(String macAddress) {
      this.macAddress = macAddress;
    }

    /**
     * @return IPSettings
     */
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public IPSettings getIpSettings() {
      return this.ipSettings;
    }

    /**
     * @param ipSettings IPSettings
     */
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public void setIpSettings(IPSettings ipSettings) {
      this.ipSettings = ipSettings;
    }

    /**
     * @return String[]
     */
    @map
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public String[] getDnsSuffixes() {
      // Returns the stored array itself, so a caller that writes into it changes this object's
      // state.
      return this.dnsSuffixes;
    }

    /**
     * @param dnsSuffixes String[]
     */
    @map
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public void setDnsSuffixes(String[] dnsSuffixes) {
      this.dnsSuffixes = dnsSuffixes;
    }

    public String toString()
    {
        // 240 is only the starting capacity of the builder, which grows as needed for longer
        // output.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.vimext.NicInfo) {\n");
        objString.append("   ");
        objString.append("dynamicType = ");
        objString.append(this.getDynamicType());
        objString.append(",\n");
        objString.append("   ");
        objString.append("dynamicProperty = ");
        // A null dynamicProperty prints as null, while an empty array prints as an opening bracket
        // line and a closing bracket, so the two cases stay distinguishable.
        if (this.getDynamicProperty() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.DynamicProperty) [\n");
        for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            // Concatenating with the empty string turns each element, even a null one, into text
            // before it is indented. A comma goes after every element but the last, so two
            // properties print as two indented lines with one comma between them.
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
        objString.append("deviceId = ");
        objString.append(this.getDeviceId());
        objString.append(",\n");
        objString.append("   ");
        objString.append("macAddress = ");
        // A null MAC address is written by the builder as the text null, so no check is needed
        // here.
        objString.append(this.getMacAddress());
        objString.append(",\n");
        objString.append("   ");
        objString.append("ipSettings = ");
        if (this.getIpSettings() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getIpSettings(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("dnsSuffixes = ");
        if (this.getDnsSuffixes() == null) {
            objString.append("null");
        } else {
            objString.append("(STRING) [\n");
        for (int i = 0; i < this.getDnsSuffixes().length; i++) {
            objString.append("      ");
            // Suffixes are appended raw, without the indent call, because they are plain strings,
            // and a null entry prints as null.
            objString.append(this.getDnsSuffixes()[i]);
            if (i < this.getDnsSuffixes().length - 1) {
                 objString.append(",");
            }
            objString.append("\n");
        }
            objString.append("   ");
            objString.append("]");
        }
        // dnsSuffixes is the last field, so it ends with a newline and the closing brace instead
        // of a trailing comma.
        objString.append("\n}");
        return objString.toString();
    }
}
