/*
 * Extends NotSuitablePlaceholderDatastore without adding any property, so an instance is described
 * only by the inherited datastore reference and name. The two-argument constructor forwards both
 * straight to the superclass, while the no-argument one leaves them unset. toString lists
 * faultCause, faultMessage, datastore and name in that order, one per line inside a
 * brace-delimited block.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.NotSuitablePlaceholderDatastore;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(
      version0.class )
@wsdlName(
      "DrStorageProviderFaultTestDatastoreNotAvailableForPdm" )
@fullyQualifiedVmodlName(
      "dr.storageProvider.fault.TestDatastoreNotAvailableForPdm" )
public class TestDatastoreNotAvailableForPdm
   extends         NotSuitablePlaceholderDatastore
{
   /**
    * Fixed at 1L so the serialized form has an explicit version; changing it breaks deserializing
    * earlier instances.
    */
   private static final long serialVersionUID = 1L;


   public TestDatastoreNotAvailableForPdm()
   {
   }


   public TestDatastoreNotAvailableForPdm(
                                           ManagedObjectReference datastore,
                                           String name )
   {
      // All state lives in the superclass; this constructor stores nothing itself.
      super( datastore, name );
   }


   @Override
   public String toString()
   {
      // 160 is the initial capacity for four entries; the builder grows if the output is longer.
      StringBuilder objString = new StringBuilder( 160 );
      objString.append( "(dr.storageProvider.fault.TestDatastoreNotAvailableForPdm) {\n" );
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

      objString.append( "   " ).append( "datastore = " ).append( "" );

      // A null datastore prints null without calling StringUtil.indent; otherwise its string form
      // is indented with false, as for faultCause.
      if ( this.getDatastore() == null ) {
         objString.append( "null" );
      } else {
         objString
               .append( StringUtil.indent( "" + this.getDatastore(), false ) );
      }

      objString.append( ",\n" );

      objString.append( "   " ).append( "name = " ).append( "" );
      // name is appended as is, so an unset name prints null.
      objString.append( this.getName() );

      objString.append( "\n}" );
      return objString.toString();
   }
}
