package com.egame.webfee;

/** Stand-in for the carrier billing SDK's payment channel. */
public enum EgameFeeChannel {
	SMS
}
