package com.melvevia.mpark.dto;

// A back-end user; only named by StatusAttendantDTO and StatusOperatorDTO.
public class UserDTO {
}
