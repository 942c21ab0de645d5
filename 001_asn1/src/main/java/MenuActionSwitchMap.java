/*
 * Fills, once when the class initializes, a table from each MenuAction ordinal to a case number
 * from 1 to 29, so a switch can branch on the table value rather than on the enum itself. The
 * numbers come in groups: 1 to 6 game objects, 7 to 12 NPCs, 13 the player target, 14 to 19 ground
 * items, 20 to 27 player options, and 28 and 29 the two examine actions.
 */
import net.runelite.api.MenuAction;
import net.runelite.mapping.Implements;

// Maps MenuAction ordinals to case numbers for switch statements over MenuAction.
@Implements("rl4")
class MenuActionSwitchMap {
   /**
    * Sized by the MenuAction constant count at run time, so every ordinal indexes in range,
    * including constants not listed below, whose entries stay 0 and so match no numbered case.
    */
   public static final int[] switchMap = new int[MenuAction.values().length];

   static {
      // Each assignment sits in its own try block, so a constant absent from the MenuAction loaded
      // at run time raises NoSuchFieldError for that entry only; the empty catch ignores it and
      // the remaining entries are still filled instead of class initialization failing.
      try {
         // Example: looking up the ordinal of WIDGET_TARGET_ON_GAME_OBJECT yields 1, while any
         // unlisted action yields 0.
         switchMap[MenuAction.WIDGET_TARGET_ON_GAME_OBJECT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.GAME_OBJECT_FIRST_OPTION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.GAME_OBJECT_SECOND_OPTION.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.GAME_OBJECT_THIRD_OPTION.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.GAME_OBJECT_FOURTH_OPTION.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.GAME_OBJECT_FIFTH_OPTION.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.WIDGET_TARGET_ON_NPC.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.NPC_FIRST_OPTION.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.NPC_SECOND_OPTION.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.NPC_THIRD_OPTION.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.NPC_FOURTH_OPTION.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.NPC_FIFTH_OPTION.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.WIDGET_TARGET_ON_PLAYER.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.WIDGET_TARGET_ON_GROUND_ITEM.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.GROUND_ITEM_FIRST_OPTION.ordinal()] = 15;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.GROUND_ITEM_SECOND_OPTION.ordinal()] = 16;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.GROUND_ITEM_THIRD_OPTION.ordinal()] = 17;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.GROUND_ITEM_FOURTH_OPTION.ordinal()] = 18;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.GROUND_ITEM_FIFTH_OPTION.ordinal()] = 19;
      } catch (NoSuchFieldError e) {
      }
      try {
         // Player options run from first to eighth, so this group spans eight numbers, 20 through
         // 27.
         switchMap[MenuAction.PLAYER_FIRST_OPTION.ordinal()] = 20;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.PLAYER_SECOND_OPTION.ordinal()] = 21;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.PLAYER_THIRD_OPTION.ordinal()] = 22;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.PLAYER_FOURTH_OPTION.ordinal()] = 23;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.PLAYER_FIFTH_OPTION.ordinal()] = 24;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.PLAYER_SIXTH_OPTION.ordinal()] = 25;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.PLAYER_SEVENTH_OPTION.ordinal()] = 26;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.PLAYER_EIGHTH_OPTION.ordinal()] = 27;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.EXAMINE_OBJECT.ordinal()] = 28;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[MenuAction.EXAMINE_ITEM_GROUND.ordinal()] = 29;
      } catch (NoSuchFieldError e) {
      }
   }
}
