/*
 * Checks fixed lookup values: switch map entries looked up by MenuAction ordinal, the bounds of
 * Codes.inCodeRange, and the two Limits constants.
 */
import static org.junit.Assert.*;

import net.runelite.api.MenuAction;
import org.junit.Test;

public class LookupsTest {
   @Test
   public void switchMapGivesEachNamedActionItsCaseAndOthersNone() {
      assertEquals(1, MenuActionSwitchMap.switchMap[MenuAction.WIDGET_TARGET_ON_GAME_OBJECT.ordinal()]);
      assertEquals(20, MenuActionSwitchMap.switchMap[MenuAction.PLAYER_FIRST_OPTION.ordinal()]);
      assertEquals(29, MenuActionSwitchMap.switchMap[MenuAction.EXAMINE_ITEM_GROUND.ordinal()]);
      // CANCEL has no case of its own, so its slot reads 0.
      assertEquals(0, MenuActionSwitchMap.switchMap[MenuAction.CANCEL.ordinal()]);
   }

   @Test
   public void codeRangeIsTenToSeventeen() {
      assertFalse(Codes.inCodeRange(Codes.code8));
      assertFalse(Codes.inCodeRange(9));
      assertTrue(Codes.inCodeRange(Codes.code10));
      assertTrue(Codes.inCodeRange(17));
      // Both ends are inclusive: 10 and 17 pass, 9 and 18 fail.
      assertFalse(Codes.inCodeRange(18));
      assertEquals(32768, Limits.limit);
      assertEquals(3L * 365 * 24 * 3600, Limits.threeYearsInSeconds);
   }
}
