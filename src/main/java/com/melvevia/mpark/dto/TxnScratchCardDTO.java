package com.melvevia.mpark.dto;

// No members: only StatusAttendantDTO and StatusOperatorDTO name it.
public class TxnScratchCardDTO {
}
