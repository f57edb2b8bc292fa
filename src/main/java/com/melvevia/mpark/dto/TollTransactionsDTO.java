package com.melvevia.mpark.dto;

// A toll transaction; only named by StatusAttendantDTO and StatusOperatorDTO.
public class TollTransactionsDTO {
}
