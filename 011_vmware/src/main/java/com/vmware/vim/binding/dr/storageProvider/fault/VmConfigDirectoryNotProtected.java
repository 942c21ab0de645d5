/*
 * Adds a datastore name to the VM and group identification held by MigrationParametersBaseFault,
 * keeping only the name and no datastore reference. The six-argument constructor passes the first
 * five values to the superclass and stores datastoreName here; the getter and setter then give
 * plain access without checks. toString prints the inherited faultCause, faultMessage,
 * protectedVmId, vmName, vm, group and groupName, then datastoreName, guarding the two references
 * with null checks and appending strings directly.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(
      version0.class )
@wsdlName(
      "DrStorageProviderFaultVmConfigDirectoryNotProtected" )
@propertyOrder(
      "datastoreName" )
@fullyQualifiedVmodlName(
      "dr.storageProvider.fault.VmConfigDirectoryNotProtected" )
public class VmConfigDirectoryNotProtected
   extends                 MigrationParametersBaseFault
{
   /**
    * Fixed at 1L so the serialized form has an explicit version; changing it breaks deserializing
    * earlier instances.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Only a name is kept here, unlike VmConfigDatastoreNotStretched, which also keeps the
    * datastore reference.
    */
   @versionClass(
         version0.class )
   private String datastoreName;


   /**
    * Leaves datastoreName null until setDatastoreName is called.
    */
   public VmConfigDirectoryNotProtected()
   {
   }


   public VmConfigDirectoryNotProtected(
                                         String protectedVmId,
                                         String vmName,
                                         ManagedObjectReference vm,
                                         ManagedObjectReference group,
                                         String groupName,
                                         String datastoreName )
   {
      // Arguments go to the superclass in the same positions; vm and group are both
      // ManagedObjectReference, so swapping them compiles but stores each in the other's place.
      super( protectedVmId, vmName, vm, group, groupName );
      this.datastoreName = datastoreName;
   }


   @versionClass(
         version0.class )
   public String getDatastoreName()
   {
      return this.datastoreName;
   }


   @versionClass(
         version0.class )
   public void setDatastoreName( String datastoreName )
   {
      // Stores any value including null; an unset or null name later prints as null.
      this.datastoreName = datastoreName;
   }


   @Override
   public String toString()
   {
      // 320 is the starting capacity for eight entries; the builder grows if the output is longer.
      StringBuilder objString = new StringBuilder( 320 );
      objString.append( "(dr.storageProvider.fault.VmConfigDirectoryNotProtected) {\n" );
      objString.append( "   " ).append( "faultCause = " ).append( "" );

      if ( this.getFaultCause() == null ) {
         objString.append( "null" );
      } else {
         objString
               .append( StringUtil.indent( "" + this.getFaultCause(), false ) );
      }

      objString.append( ",\n" );

      objString.append( "   " ).append( "faultMessage = " ).append( "" );

      if ( this.getFaultMessage() == null ) {
         objString.append( "null" );
      } else {
         objString.append( "(vmodl.LocalizableMessage) [\n" );

         for ( int i = 0; i < this.getFaultMessage().length; i++ ) {
            objString.append( "      " );
            objString.append( StringUtil
                  .indent( "" + this.getFaultMessage()[ i ], true ) );

            // Comma after every message except the last: with three messages, i = 0 and i = 1 get
            // one and i = 2 does not.
            if ( i < this.getFaultMessage().length - 1 ) {
               objString.append( "," );
            }
            objString.append( "\n" );
         }

         objString.append( "   " ).append( "]" );
      }

      objString.append( ",\n" );

      // Inherited entries come first, in the order protectedVmId, vmName, vm, group, groupName,
      // before this class's own datastoreName.
      objString.append( "   " ).append( "protectedVmId = " ).append( "" );
      objString.append( this.getProtectedVmId() );

      objString.append( ",\n" );

      objString.append( "   " ).append( "vmName = " ).append( "" );
      objString.append( this.getVmName() );

      objString.append( ",\n" );

      objString.append( "   " ).append( "vm = " ).append( "" );

      // A null vm or group prints null instead of being passed to StringUtil.indent.
      if ( this.getVm() == null ) {
         objString.append( "null" );
      } else {
         objString.append( StringUtil.indent( "" + this.getVm(), false ) );
      }

      objString.append( ",\n" );

      objString.append( "   " ).append( "group = " ).append( "" );

      if ( this.getGroup() == null ) {
         objString.append( "null" );
      } else {
         objString.append( StringUtil.indent( "" + this.getGroup(), false ) );
      }

      objString.append( ",\n" );

      objString.append( "   " ).append( "groupName = " ).append( "" );
      objString.append( this.getGroupName() );

      objString.append( ",\n" );

      objString.append( "   " ).append( "datastoreName = " ).append( "" );
      // Appended directly; StringBuilder.append writes null for a null String.
      objString.append( this.getDatastoreName() );

      // datastoreName is the last entry, so no comma comes before the closing brace.
      objString.append( "\n}" );
      return objString.toString();
   }
}
