/*
 * Declares an empty type with no fields or methods; it carries no data.
 */
package com.melvevia.mpark.dto;

public class TollTransactionsDTO {
}
