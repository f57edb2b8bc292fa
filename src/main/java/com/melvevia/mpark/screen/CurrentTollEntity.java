/*
 * Wraps one CurrentToll as a list item for CurrentTollAdapter, which reads the toll back through
 * getCurrentToll.
 */
package com.melvevia.mpark.screen;

import com.melvevia.mpark.entities.CurrentToll;

public class CurrentTollEntity {
	
	CurrentToll currentToll;
	
	public CurrentTollEntity(CurrentToll currentToll) 
	{
		this.currentToll = currentToll;		
	}

	public CurrentToll getCurrentToll() {
		return currentToll;
	}

	public void setCurrentToll(CurrentToll currentToll) {
		this.currentToll = currentToll;
	}	
	
}
