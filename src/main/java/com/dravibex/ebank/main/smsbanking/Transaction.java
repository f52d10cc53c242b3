/*
 * Plain data for one history row, filled from the code-51 reply.
 */
package com.dravibex.ebank.main.smsbanking;

public final class Transaction {
	String date;
	String serviceName;
	int vcoin;
	int transType;
	long transactionId;
}
