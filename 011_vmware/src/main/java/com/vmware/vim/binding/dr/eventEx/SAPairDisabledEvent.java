/*
 * Records that a storage array pair was disabled, carrying two managed references — the array
 * manager and the replicated array pair — plus three names: the manager's, and those of the local
 * and remote arrays. All five values are public fields that the constructor, setters and getters
 * read and write directly, with no validation, so any of them may be null. toString prints the
 * inherited dynamicType and dynamicProperty and then the five fields in propertyOrder sequence.
 * References go through StringUtil.indent when present, while strings are appended directly.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * This event occurs when a storage array pair is disabled.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSAPairDisabledEvent")
@data
@propertyOrder({ "arrayManager", "arrayManagerName", "arrayPair",
   "localArrayName", "remoteArrayName" })
public class SAPairDisabledEvent extends Event {
   private static final long serialVersionUID = 1L;

   public SAPairDisabledEvent() {
   }
   // The five parameters follow the propertyOrder list exactly: arrayManager, arrayManagerName,
   // arrayPair, localArrayName, remoteArrayName. Swapping the three String arguments would compile
   // without error, so callers must keep this order.
   public SAPairDisabledEvent(
      ManagedObjectReference                _arrayManager, 
      String                                _arrayManagerName, 
      ManagedObjectReference                _arrayPair, 
      String                                _localArrayName, 
      String                                _remoteArrayName) 
   {
      arrayManager = _arrayManager;
      arrayManagerName = _arrayManagerName;
      arrayPair = _arrayPair;
      localArrayName = _localArrayName;
      remoteArrayName = _remoteArrayName;
   }

   public ManagedObjectReference                arrayManager;
   // Stored independently of arrayManager; nothing in this class keeps the name and the reference
   // in step.
   public String                                arrayManagerName;
   // Per its accessor annotations, this refers to a ReplicatedArrayPair rather than an
   // ArrayManager, even though it shares the type ManagedObjectReference with the field above.
   public ManagedObjectReference                arrayPair;
   public String                                localArrayName;
   public String                                remoteArrayName;

   @managedObjectType("com.vmware.vim.binding.dr.storage.ArrayManager")
   @versionClass(version0.class)
   public ManagedObjectReference getArrayManager() {
      return arrayManager;
   }

   @managedObjectType("com.vmware.vim.binding.dr.storage.ArrayManager")
   @versionClass(version0.class)
   public void setArrayManager(ManagedObjectReference arrayManager) {
      this.arrayManager = arrayManager;
   }

   @versionClass(version0.class)
   public String getArrayManagerName() {
      return arrayManagerName;
   }

   @versionClass(version0.class)
   public void setArrayManagerName(String arrayManagerName) {
      this.arrayManagerName = arrayManagerName;
   }

   @managedObjectType("com.vmware.vim.binding.dr.storage.ReplicatedArrayPair")
   @versionClass(version0.class)
   public ManagedObjectReference getArrayPair() {
      return arrayPair;
   }

   // Setting a reference to another managed type is not rejected here; the annotation only
   // describes the expected type.
   @managedObjectType("com.vmware.vim.binding.dr.storage.ReplicatedArrayPair")
   @versionClass(version0.class)
   public void setArrayPair(ManagedObjectReference arrayPair) {
      this.arrayPair = arrayPair;
   }

   @versionClass(version0.class)
   public String getLocalArrayName() {
      return localArrayName;
   }

   @versionClass(version0.class)
   public void setLocalArrayName(String localArrayName) {
      this.localArrayName = localArrayName;
   }

   @versionClass(version0.class)
   public String getRemoteArrayName() {
      return remoteArrayName;
   }

   @versionClass(version0.class)
   public void setRemoteArrayName(String remoteArrayName) {
      this.remoteArrayName = remoteArrayName;
   }

   @Override
   public String toString()
   {
      // 280 is a starting capacity, larger than in the two-field events; it affects allocation
      // only, since the builder grows past it.
      StringBuilder objString = new StringBuilder( 280 );
      objString.append("(dr.eventEx.SAPairDisabledEvent) {\n");
    
   objString.append("   ");
   objString.append("dynamicType");
   objString.append(" = ");
   objString.append(getDynamicType());
   objString.append(",\n");
   objString.append("   ");
   objString.append("dynamicProperty");
   objString.append(" = ");
   // The dynamicProperty block is the same in every event here: null prints as null, and otherwise
   // each element sits on its own indented line, with commas after all but the last.
   if (getDynamicProperty()==null) {
      objString.append("null");
   } else {
      objString.append("(vmodl.DynamicProperty) [\n");
      for (int i=0; i<getDynamicProperty().length; i++) {
         objString.append("      ");
         objString.append(
            StringUtil.indent("" + getDynamicProperty()[i], true));
         if (i < getDynamicProperty().length - 1) {
            objString.append(",");
         }
         objString.append("\n");
      }
      objString.append("   ");
      objString.append("]");
   }
   objString.append(",\n");
   objString.append("   ");
   objString.append("arrayManager");
   objString.append(" = ");
   // Each reference is tested for null before StringUtil.indent is called; a missing one prints as
   // the plain word null.
   if (getArrayManager()==null) {
      objString.append("null");
   } else {
      objString.append(StringUtil.indent("" + getArrayManager(), false));
   }
   objString.append(",\n");
   objString.append("   ");
   objString.append("arrayManagerName");
   objString.append(" = ");
   objString.append(getArrayManagerName());
   objString.append(",\n");
   objString.append("   ");
   objString.append("arrayPair");
   objString.append(" = ");
   // arrayPair gets the same null test and indent call as arrayManager.
   if (getArrayPair()==null) {
      objString.append("null");
   } else {
      objString.append(StringUtil.indent("" + getArrayPair(), false));
   }
   objString.append(",\n");
   objString.append("   ");
   objString.append("localArrayName");
   objString.append(" = ");
   // String fields need no null branch, because StringBuilder.append turns a null String into the
   // text null.
   objString.append(getLocalArrayName());
   objString.append(",\n");
   objString.append("   ");
   objString.append("remoteArrayName");
   objString.append(" = ");
   // remoteArrayName is printed last and is followed by the closing brace, not a comma.
   objString.append(getRemoteArrayName());
   objString.append("\n}");
   return objString.toString();
   }
}
