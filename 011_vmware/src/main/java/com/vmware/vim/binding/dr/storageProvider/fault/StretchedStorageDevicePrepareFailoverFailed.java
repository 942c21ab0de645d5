/*
 * Carries a device id string on top of the fault cause and message that DrFault provides. The
 * one-argument constructor or setDeviceId stores the id, and getDeviceId reads it back. toString
 * prints the inherited faultCause and faultMessage first and then deviceId, one entry per line
 * inside a brace-delimited block.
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
      "DrStorageProviderFaultStretchedStorageDevicePrepareFailoverFailed" )
@propertyOrder(
      "deviceId" )
@fullyQualifiedVmodlName(
      "dr.storageProvider.fault.StretchedStorageDevicePrepareFailoverFailed" )
public class StretchedStorageDevicePrepareFailoverFailed
   extends DrFault
{
   /**
    * Fixed at 1L so the serialized form has an explicit version; changing it makes instances
    * serialized earlier fail to deserialize.
    */
   private static final long serialVersionUID = 1L;

   @versionClass(
         version0.class )
   private String deviceId;


   /**
    * Leaves deviceId null until setDeviceId is called, so toString then prints deviceId = null.
    */
   public StretchedStorageDevicePrepareFailoverFailed()
   {
   }


   public StretchedStorageDevicePrepareFailoverFailed( String deviceId )
   {
      this.deviceId = deviceId;
   }


   @versionClass(
         version0.class )
   public String getDeviceId()
   {
      return this.deviceId;
   }


   @versionClass(
         version0.class )
   public void setDeviceId( String deviceId )
   {
      this.deviceId = deviceId;
   }


   @Override
   public String toString()
   {
      // 120 is only the starting capacity; the builder grows past it when the cause or messages
      // are long.
      StringBuilder objString = new StringBuilder( 120 );
      objString.append( "(dr.storageProvider.fault.StretchedStorageDevicePrepareFailoverFailed) {\n" );
      objString.append( "   " ).append( "faultCause = " ).append( "" );

      // A null cause prints the literal null; otherwise the cause's string form goes through
      // StringUtil.indent with false before being appended.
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

            // A comma follows every message but the last: with two messages, i = 0 gets a comma
            // and i = 1 does not, and an empty array prints the opening bracket line straight
            // followed by the closing bracket.
            if ( i < this.getFaultMessage().length - 1 ) {
               objString.append( "," );
            }
            objString.append( "\n" );
         }

         objString.append( "   " ).append( "]" );
      }

      objString.append( ",\n" );

      objString.append( "   " ).append( "deviceId = " ).append( "" );
      // No null check is needed because StringBuilder.append of a null String writes null.
      objString.append( this.getDeviceId() );

      objString.append( "\n}" );
      return objString.toString();
   }
}
