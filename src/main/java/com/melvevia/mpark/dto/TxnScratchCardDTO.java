package com.melvevia.mpark.dto;

// A scratch card transaction; only named by StatusAttendantDTO and StatusOperatorDTO.
public class TxnScratchCardDTO {
}
