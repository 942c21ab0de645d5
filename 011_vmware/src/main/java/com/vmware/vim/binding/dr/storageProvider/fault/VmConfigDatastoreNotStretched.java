/*
 * Adds a datastore reference and a datastore name to the VM and group identification held by
 * MigrationParametersBaseFault. The seven-argument constructor passes the first five values to the
 * superclass and stores only datastore and datastoreName here, the two properties propertyOrder
 * lists in that order. Getters and setters give plain access with no checks. toString prints the
 * inherited faultCause, faultMessage, protectedVmId, vmName, vm, group and groupName before the
 * two datastore fields, guarding each reference with a null check and appending strings directly.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(
      version0.class )
@wsdlName(
      "DrStorageProviderFaultVmConfigDatastoreNotStretched" )
@propertyOrder(
      { "datastore", "datastoreName" } )
@fullyQualifiedVmodlName(
      "dr.storageProvider.fault.VmConfigDatastoreNotStretched" )
public class VmConfigDatastoreNotStretched
   extends                 MigrationParametersBaseFault
{
   // Fixed at 1L so the serialized form has an explicit version; changing it breaks deserializing
   // earlier instances.
   private static final long serialVersionUID = 1L;

   // managedObjectType names vim.Datastore as the type this reference is declared to point at;
   // nothing in this class checks that a given reference matches it.
   @managedObjectType(
         "com.vmware.vim.binding.vim.Datastore" )
   @versionClass(
         version0.class )
   private ManagedObjectReference datastore;

   // Held separately from the datastore reference, and nothing here keeps the two in step when
   // they are set independently.
   @versionClass(
         version0.class )
   private String datastoreName;


   // Leaves datastore and datastoreName null until their setters are called.
   public VmConfigDatastoreNotStretched()
   {
   }


   public VmConfigDatastoreNotStretched(
                                         String protectedVmId,
                                         String vmName,
                                         ManagedObjectReference vm,
                                         ManagedObjectReference group,
                                         String groupName,
                                         ManagedObjectReference datastore,
                                         String datastoreName )
   {
      // The superclass takes the first five arguments in the same positions; vm, group and
      // datastore are all ManagedObjectReference, so swapping two of them compiles but stores each
      // in the wrong place.
      super( protectedVmId, vmName, vm, group, groupName );
      this.datastore = datastore;
      this.datastoreName = datastoreName;
   }


   @managedObjectType(
         "com.vmware.vim.binding.vim.Datastore" )
   @versionClass(
         version0.class )
   public ManagedObjectReference getDatastore()
   {
      return this.datastore;
   }


   // The annotation repeats the declared Datastore type on the setter, but the setter stores
   // whatever reference it receives, null included.
   @managedObjectType(
         "com.vmware.vim.binding.vim.Datastore" )
   @versionClass(
         version0.class )
   public void setDatastore( ManagedObjectReference datastore )
   {
      this.datastore = datastore;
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
      this.datastoreName = datastoreName;
   }


   @Override
   public String toString()
   {
      // 360 is a starting capacity for nine entries; the builder grows when values are longer.
      StringBuilder objString = new StringBuilder( 360 );
      objString.append( "(dr.storageProvider.fault.VmConfigDatastoreNotStretched) {\n" );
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

            // Comma after every message but the last: with two messages only i = 0 gets one.
            if ( i < this.getFaultMessage().length - 1 ) {
               objString.append( "," );
            }
            objString.append( "\n" );
         }

         objString.append( "   " ).append( "]" );
      }

      objString.append( ",\n" );

      // Inherited entries come first, in the order protectedVmId, vmName, vm, group, groupName,
      // and only then this class's datastore and datastoreName.
      objString.append( "   " ).append( "protectedVmId = " ).append( "" );
      objString.append( this.getProtectedVmId() );

      objString.append( ",\n" );

      objString.append( "   " ).append( "vmName = " ).append( "" );
      objString.append( this.getVmName() );

      objString.append( ",\n" );

      objString.append( "   " ).append( "vm = " ).append( "" );

      if ( this.getVm() == null ) {
         objString.append( "null" );
      } else {
         objString.append( StringUtil.indent( "" + this.getVm(), false ) );
      }

      objString.append( ",\n" );

      objString.append( "   " ).append( "group = " ).append( "" );

      // A null group prints null rather than being passed to StringUtil.indent, as with vm above.
      if ( this.getGroup() == null ) {
         objString.append( "null" );
      } else {
         objString.append( StringUtil.indent( "" + this.getGroup(), false ) );
      }

      objString.append( ",\n" );

      objString.append( "   " ).append( "groupName = " ).append( "" );
      objString.append( this.getGroupName() );

      objString.append( ",\n" );

      objString.append( "   " ).append( "datastore = " ).append( "" );

      // Same null guard as vm and group; a set reference has its string form indented with false.
      if ( this.getDatastore() == null ) {
         objString.append( "null" );
      } else {
         objString
               .append( StringUtil.indent( "" + this.getDatastore(), false ) );
      }

      objString.append( ",\n" );

      objString.append( "   " ).append( "datastoreName = " ).append( "" );
      // datastoreName is a plain string, so an unset value prints as null.
      objString.append( this.getDatastoreName() );

      // datastoreName is the last entry, so the block closes with no trailing comma.
      objString.append( "\n}" );
      return objString.toString();
   }
}
