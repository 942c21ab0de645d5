package com.vmware.vim.binding.dr.fault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.vmware.vim.binding.vmodl.LocalizableMessage;
import org.junit.Test;

public class FaultTest {
   @Test
   public void faultCarriesCauseAndMessage() {
      NotFound cause = new NotFound();
      NestedFault fault = new NestedFault("NotFound", "no such site");
      fault.setFaultCause(cause);
      assertSame(cause, fault.getCause());
      assertEquals("no such site", fault.getMessage());
      assertEquals("no such site", fault.getLocalizedMessage());
   }

   @Test
   public void toStringIndentsNestedValues() {
      NotFound cause = new NotFound();
      LocalizableMessage message = new LocalizableMessage();
      message.setKey("k");
      NotFound fault = new NotFound();
      fault.setFaultCause(cause);
      fault.setFaultMessage(new LocalizableMessage[] {message});
      assertEquals("(dr.fault.NotFound) {\n"
            + "   faultCause = (dr.fault.NotFound) {\n"
            + "      faultCause = null,\n"
            + "      faultMessage = null\n"
            + "   },\n"
            + "   faultMessage = (vmodl.LocalizableMessage) [\n"
            + "      (vmodl.LocalizableMessage) {key = k, message = null}\n"
            + "   ]\n"
            + "}", fault.toString());
   }
}
