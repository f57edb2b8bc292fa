/*
 * Holds one UpcomingParkingDTO, set at construction and replaceable later through the setter.
 */
package com.melvevia.mpark.screen;

import com.melvevia.mpark.dto.UpcomingParkingDTO;

public class UpcomingParkingEntity {

	/**
	 * Package-private with no null check, so code in the same package may read it directly and it
	 * may hold null.
	 */
	UpcomingParkingDTO upcomingParkingDTO;
	
	public UpcomingParkingEntity(UpcomingParkingDTO upcomingParkingDTO){
		this.upcomingParkingDTO = upcomingParkingDTO;
	}

	public UpcomingParkingDTO getUpcomingParkingDTO() {
		return upcomingParkingDTO;
	}

	public void setUpcomingParkingDTO(UpcomingParkingDTO upcomingParkingDTO) {
		this.upcomingParkingDTO = upcomingParkingDTO;
	}
	
}
