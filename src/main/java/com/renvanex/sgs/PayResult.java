package com.renvanex.sgs;

import java.util.Map;

/**
 * The three parts of an Alipay payV2 answer: resultStatus, result and memo (null when absent).
 */
public class PayResult {
	private final String resultStatus;
	private final String result;
	private final String memo;

	public PayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
		memo = rawResult.get("memo");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
