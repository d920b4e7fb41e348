/*
 * Returns a level grid for a difficulty: 0 is easy, 1 normal, 2 hard, and any other value falls
 * back to easy, each taken from its own LevelEasy, LevelNormal or LevelHard instance.
 */
package com.melrito.madjumper.levels;

import java.util.Random;

    public class Levels {
	/**
	 * Shared by all instances and set by next to the index it returned; at its default of 0, the
	 * first pick skips index 0.
	 */
	public static int lastLvl;
    	private static Random rnd = new Random();

    	int[][] lvl;
    	public LevelEasy lvlEasy = new LevelEasy();
    	LevelNormal lvlNormal = new LevelNormal();
    	LevelHard lvlHard = new LevelHard();

    	public int[][] get(int diff) {
    		int[][] level;

    		switch (diff) {
    		case 0:
    			level = lvlEasy.get();
    			break;
    		case 1:
    			level = lvlNormal.get();
    			break;
    		case 2:
    			level = lvlHard.get();
    			break;
    		default:
    			level = lvlEasy.get();
    			break;
    		}

    		return level;
    	}

    	/**
    	 * Picks one of the layouts at random, never the one handed out last.
    	 */
    	static int[][] next(int[][][] layouts) {
    		int i;
    		do {
    			i = rnd.nextInt(layouts.length);
    		} while (i == lastLvl);
    		lastLvl = i;
    		return layouts[i];
    	}

}
