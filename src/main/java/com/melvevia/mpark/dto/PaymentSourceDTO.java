/*
 * Pairs a payment source's numeric id with its description. The id is a boxed Long, so it reads
 * null until it is set.
 */
package com.melvevia.mpark.dto;

public class PaymentSourceDTO {
private String description;
private Long paymentSourceId;

public Long getPaymentSourceId() {
	return paymentSourceId;
}
public void setPaymentSourceId(Long paymentSourceId) {
	this.paymentSourceId = paymentSourceId;
}
public String getDescription() {
	return description;
}
public void setDescription(String description) {
	this.description = description;
}
}
