/*
 * Records a suspend directory string on top of the VM reference and VM name that CannotProtectVm
 * carries. The three-argument constructor hands vm and vmName to the superclass constructor and
 * keeps only suspendDir here, and the getter and setter give plain access to it afterwards.
 * toString prints the inherited faultCause, faultMessage, vm and vmName entries before suspendDir,
 * each followed by a comma and newline except the last.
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
      "DrStorageProviderFaultSuspendDirectoryNotReplicated" )
@propertyOrder(
      "suspendDir" )
@fullyQualifiedVmodlName(
      "dr.storageProvider.fault.SuspendDirectoryNotReplicated" )
public class SuspendDirectoryNotReplicated
   extends         CannotProtectVm
{
   /**
    * Fixed at 1L so the serialized form has an explicit version; changing it breaks deserializing
    * earlier instances.
    */
   private static final long serialVersionUID = 1L;

   @versionClass(
         version0.class )
   private String suspendDir;


   /**
    * Sets nothing here, so suspendDir stays null until setSuspendDir is called.
    */
   public SuspendDirectoryNotReplicated()
   {
   }


   public SuspendDirectoryNotReplicated(
                                         ManagedObjectReference vm,
                                         String vmName,
                                         String suspendDir )
   {
      // Java requires super to run first, so the inherited vm and vmName are handled before
      // suspendDir is stored.
      super( vm, vmName );
      this.suspendDir = suspendDir;
   }


   @versionClass(
         version0.class )
   public String getSuspendDir()
   {
      return this.suspendDir;
   }


   @versionClass(
         version0.class )
   public void setSuspendDir( String suspendDir )
   {
      // Accepts any value including null; no path check happens here.
      this.suspendDir = suspendDir;
   }


   @Override
   public String toString()
   {
      // 200 is a starting capacity for five entries; longer output simply grows the builder.
      StringBuilder objString = new StringBuilder( 200 );
      objString.append( "(dr.storageProvider.fault.SuspendDirectoryNotReplicated) {\n" );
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

            // Comma after every message but the last, so two messages give one comma after the
            // first.
            if ( i < this.getFaultMessage().length - 1 ) {
               objString.append( "," );
            }
            objString.append( "\n" );
         }

         objString.append( "   " ).append( "]" );
      }

      objString.append( ",\n" );

      objString.append( "   " ).append( "vm = " ).append( "" );

      // vm is a ManagedObjectReference, so a null vm prints null instead of being passed to
      // StringUtil.indent.
      if ( this.getVm() == null ) {
         objString.append( "null" );
      } else {
         objString.append( StringUtil.indent( "" + this.getVm(), false ) );
      }

      objString.append( ",\n" );

      objString.append( "   " ).append( "vmName = " ).append( "" );
      // vmName and suspendDir are plain strings appended directly; an unset one prints as null.
      objString.append( this.getVmName() );

      objString.append( ",\n" );

      objString.append( "   " ).append( "suspendDir = " ).append( "" );
      objString.append( this.getSuspendDir() );

      // The last entry gets no comma, so the closing brace follows suspendDir on a new line.
      objString.append( "\n}" );
      return objString.toString();
   }
}
