/*
 * Adds one string, vmFile, to the fault cause and message inherited from DrFault. The one-argument
 * constructor or setVmFile stores it and getVmFile returns it unchanged. toString prints
 * faultCause, faultMessage and then vmFile as a brace-delimited block with one entry per line.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(
      version0.class )
@wsdlName(
      "DrStorageProviderFaultUpdateVmFileFailed" )
@propertyOrder(
      "vmFile" )
@fullyQualifiedVmodlName(
      "dr.storageProvider.fault.UpdateVmFileFailed" )
public class UpdateVmFileFailed
   extends DrFault
{
   /**
    * Fixed at 1L so the serialized form has an explicit version; changing it breaks deserializing
    * earlier instances.
    */
   private static final long serialVersionUID = 1L;

   @versionClass(
         version0.class )
   private String vmFile;


   /**
    * vmFile stays null until setVmFile is called, and toString then prints vmFile = null.
    */
   public UpdateVmFileFailed()
   {
   }


   public UpdateVmFileFailed( String vmFile )
   {
      this.vmFile = vmFile;
   }


   @versionClass(
         version0.class )
   public String getVmFile()
   {
      return this.vmFile;
   }


   @versionClass(
         version0.class )
   public void setVmFile( String vmFile )
   {
      this.vmFile = vmFile;
   }


   @Override
   public String toString()
   {
      // 120 is only the starting capacity for three entries; the builder grows as needed.
      StringBuilder objString = new StringBuilder( 120 );
      objString.append( "(dr.storageProvider.fault.UpdateVmFileFailed) {\n" );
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

            // Comma after every message but the last; two messages print one comma, after the
            // first.
            if ( i < this.getFaultMessage().length - 1 ) {
               objString.append( "," );
            }
            objString.append( "\n" );
         }

         objString.append( "   " ).append( "]" );
      }

      objString.append( ",\n" );

      objString.append( "   " ).append( "vmFile = " ).append( "" );
      // StringBuilder.append writes null for a null String, so no guard is needed here.
      objString.append( this.getVmFile() );

      // vmFile is the final entry, so no comma precedes the closing brace.
      objString.append( "\n}" );
      return objString.toString();
   }
}
