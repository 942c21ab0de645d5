/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.common;

import com.vmware.vim.vmomi.core.exception.MarshallException;
import com.vmware.vim.vmomi.core.types.VmodlVersion;
import java.io.IOException;
import java.io.OutputStream;

public interface Request {
   VmodlVersion getVersion();

   RequestConfiguration getConfiguration();

   void writeBody(OutputStream out) throws IOException, MarshallException;
}
