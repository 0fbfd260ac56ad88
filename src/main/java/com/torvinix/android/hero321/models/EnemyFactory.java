/*
 * Creates an EnemyModel whose atlas name is picked by level from a fixed list of ten, with the
 * index capped at the last entry.
 */
package com.torvinix.android.hero321.models;

import com.badlogic.gdx.math.MathUtils;
import com.torvinix.android.hero321.MainGdxGame;

public class EnemyFactory {
	// Attribute
	private MainGdxGame main;
	private String[] strEnemyNames ={"slime","snail","ladyBug","mouse","frog","spider","barnacle","ghost","slimeBlue","snakeLava"};
	// Constructor
	public EnemyFactory(MainGdxGame main) {
		this.main = main;
	}
	public EnemyModel getTestbyLevel(int level){
		// One enemy per level; a level below 1 makes the index negative.
		int index = level-1;
		if(index>=strEnemyNames.length-1) index = strEnemyNames.length-1;
		return new EnemyModel(main, strEnemyNames[index]);
	}
	public EnemyModel getByLevel(int level){
		// Five levels per enemy. Levels 1 to 5 give index 0 and 6 to 10 give 1. Level 12 gives
		// index 2, ladyBug, with life 3. Level 46 and up stay at the last name.
		int index = MathUtils.floor((level-1)/5);
		if(index>=strEnemyNames.length-1) index = strEnemyNames.length-1;
		EnemyModel model = new EnemyModel(main, strEnemyNames[index]);
		model.setLife(index+1);
		return model;
	}
}
