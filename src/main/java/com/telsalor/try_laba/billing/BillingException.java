package com.telsalor.try_laba.billing;

/** A failed billing call, carrying its BillingResult. */
public class BillingException extends Exception {
	private final BillingResult result;

	public BillingException(int response, String message) {
		super(message);
		this.result = new BillingResult(response, message);
	}

	public BillingResult getResult() {
		return result;
	}
}
