/*
 * Holds fixed level layouts as int grids, one code per cell, and get hands the set of three to
 * Levels.next, which returns the grid to use. N is the empty-cell code, and LevelNormal and
 * LevelHard take theirs from here, so changing it changes all three tables. bonus is a separate
 * public grid of the same 15 by 10 size that get does not pass on.
 */
package com.melrito.madjumper.levels;

/**
 * Easy layouts: 15 rows of 10 columns, row 0 on top, in World.generateLevel's cell codes. Coins
 * sit at most three rows apart, so one jump reaches the next; hazards are rare.
 */
public class LevelEasy {
	/**
	 * Any code outside 0 to 11 leaves the cell empty.
	 */
	static final int N = -1;

	/**
	 * Public, static and mutable: a write into this array by any code changes the grid for every
	 * later reader, and it is not among the grids get passes to Levels.next.
	 */
	public static int[][] bonus = {
			{ N, 7, 7, 7, 7, 7, 7, 7, 7, N },
			{ N, N, N, N, N, N, N, N, N, N },
			{ 7, 7, N, N, 4, 4, N, N, 7, 7 },
			{ N, N, N, N, N, N, N, N, N, N },
			{ N, 7, 7, 7, N, N, 7, 7, 7, N },
			{ N, N, N, N, 0, N, N, N, N, N },
			{ 7, N, 7, N, 7, 7, N, 7, N, 7 },
			{ N, N, N, N, N, N, N, N, N, N },
			{ N, 7, 7, N, 6, N, N, 7, 7, N },
			{ N, N, N, N, N, N, N, N, N, N },
			{ 7, 7, 7, 7, N, N, 7, 7, 7, 7 },
			{ N, N, N, N, N, N, N, N, N, N },
			{ N, N, 7, 7, 7, 7, 7, 7, N, N },
			{ N, N, N, N, N, N, N, N, N, N },
			{ N, N, N, 7, 7, 7, 7, N, N, N } };

	/**
	 * Three grids, each kept at the 15 rows by 10 columns the class comment names; a new layout
	 * goes in as one more grid of that size.
	 */
	static final int[][][] layouts = {
			{
					{ N, N, N, 7, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, 7, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, 7, N, N, N, N, N, N, 3, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, 7, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, 1, N },
					{ N, N, N, N, N, N, N, 7, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, 7, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, 7, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, 7, N } },
			{
					{ N, N, N, N, N, N, 7, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, 7, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, 0, N, N, N, N },
					{ N, N, N, N, N, N, N, N, 7, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, 7, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, 4, N, N, N, N, N },
					{ N, N, N, N, N, N, N, 2, N, N },
					{ N, N, N, N, N, N, 7, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, 7, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N } },
			{
					{ N, N, N, N, 7, 7, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, 10, N, N, N, N, 7, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, 7, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, 11, N },
					{ N, N, N, N, N, N, 7, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, 7, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, 5, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, 7, N, N, N, 6, N },
					{ N, N, N, N, N, N, N, N, N, N } } };

	/**
	 * The choice among the three grids, and whether it varies from call to call, is left to
	 * Levels.next.
	 */
	public int[][] get() {
		return Levels.next(layouts);
	}
}
