/*
 * Defines a DrFault subtype that declares no properties of its own, so only the implicit
 * no-argument constructor exists and cause and message are set through inherited members. toString
 * prints faultCause and faultMessage inside a brace-delimited block and, having no further field,
 * ends right after the message entry.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(
      version0.class )
@wsdlName(
      "DrStorageProviderFaultStretchedStoragePrepareFailoverFailed" )
@fullyQualifiedVmodlName(
      "dr.storageProvider.fault.StretchedStoragePrepareFailoverFailed" )
public class StretchedStoragePrepareFailoverFailed
   extends DrFault
{
   /**
    * Fixed at 1L so the serialized form has an explicit version; changing it breaks deserializing
    * instances written earlier.
    */
   private static final long serialVersionUID = 1L;


   @Override
   public String toString()
   {
      // 80 suits the two-entry output; it is a starting size, not a limit.
      StringBuilder objString = new StringBuilder( 80 );
      objString.append( "(dr.storageProvider.fault.StretchedStoragePrepareFailoverFailed) {\n" );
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

            // Comma after every message except the last: with three messages the first two get
            // one, the third none.
            if ( i < this.getFaultMessage().length - 1 ) {
               objString.append( "," );
            }
            objString.append( "\n" );
         }

         objString.append( "   " ).append( "]" );
      }

      // No comma before the closing brace, because faultMessage is the final entry.
      objString.append( "\n}" );
      return objString.toString();
   }
}
