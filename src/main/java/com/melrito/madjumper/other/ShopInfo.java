/*
 * Holds the shop catalogue as static parallel arrays. For characters and for powerups, index i of
 * the cost array matches index i of the description array, and each description string puts the
 * name before its first newline. The bought arrays are sized from the description arrays, so
 * adding a description grows them as well.
 */
package com.melrito.madjumper.other;

public class ShopInfo {
    /**
     * Five entries, one per character description; the first character costs 0 gold.
     */
    public static int[] characterCost = new int[] { 0
    , 500, 1500, 3000, 5000 };

    public static String[] characterDescription = new String[] { "Blobby\n" +
            "A good pal!"
            , "Droidy\n" +
                    "Hobby: Smash Apples"
            , "Flobby\n" +
                    "Blobby's cousin"
            , "Penguinzil\n" +
                    "Don't mess with him!"
            , "Pandanium\n" +
                    "A cute evil Panda" };

    /**
     * One flag per character (five), all false at start.
     */
    public static boolean[] characterBought = new boolean[characterDescription.length];

    public static int[] powerupCost = new int[] {
            1000 // Rich
            , 1000 // Century
            , 1000 // Jumper
            , 1000 // Improved Rainbow
            , 2500 // Magnet Rainbow
            , 1000 // Pacifism
            , 2000 // Stronger
            , 5000 // Love
    };

    public static String[] powerupDescription = new String[] {
            "Rich\n" +
                    "Coins are worth\n" +
                    "a little bit more"
            , "Century\n" +
                    "Every 100 coin will give\n" +
                    "you an extra boost"
            , "Jumper\n" +
                    "Coins make you jump\n" +
                    "even higher!"
            , "Improved Rainbow\n" +
                    "Fast as light!"
            , "Magnet Rainbow\n" +
                    "Rainbow boost attract\n" +
                    "coins"
            , "Pacifism\n" +
                    "You avoid evil, decreased\n" +
                    "number of powerdowns"
            ,
            "Stronger\n" +
                    "Weights doesn't seem\n" +
                    "to bother you that much"
            ,
            "Love\n" +
                    "Start with 1 extra life!" };

    /**
     * One int per powerup (eight), all starting at 0, unlike the boolean flags used for
     * characters.
     */
    public static int[] powerupBought = new int[powerupDescription.length];
}
