package com.egame.webfee;

/** Stand-in for the carrier billing SDK's result callback. */
public interface EgameFeeResultListener {
	void egameFeeSucceed(int gameUserId, int feeMoney, EgameFeeChannel feeChannel);

	void egameFeeCancel();

	void egameFeeFailed();
}
