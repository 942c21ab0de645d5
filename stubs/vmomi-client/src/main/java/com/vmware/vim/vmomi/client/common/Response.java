/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.common;

import java.io.InputStream;

public interface Response {
   void setResponse(Status status, InputStream body);

   void setError(Exception e);

   enum Status {
      OK(200), InternalServerError(500), InvalidSslCertificate(526);

      private final int code;

      Status(int code) {
         this.code = code;
      }

      public int getCode() {
         return code;
      }

      public static Status getStatus(int code) {
         for (Status s : values()) {
            if (s.code == code) {
               return s;
            }
         }
         return code < 400 ? OK : InternalServerError;
      }
   }
}
