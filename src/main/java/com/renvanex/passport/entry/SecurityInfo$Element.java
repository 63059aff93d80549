package com.renvanex.passport.entry;

/**
 * Information of a bound or binding element
 */
public class SecurityInfo$Element {
	/**
	 * All values are kept as strings and are not parsed or checked here.
	 */
	private String effectTime;
	private String fromId;
	private String lastUpdateIp;
	private String verifyType;
	private String validateTime;
	/**
	 * Package-private so that SecurityInfo can read it directly in isBinded and isBinding.
	 * setTarget and getTarget use this same field.
	 */
	String target;

	/**
	 * Get effect time
	 * 
	 * @return the effectTime
	 */
	public String getEffectTime() {
		return effectTime;
	}

	/**
	 * Get from id
	 * 
	 * @return the fromID
	 */
	public String getFromID() {
		return fromId;
	}

	/**
	 * Get last update IP
	 * 
	 * @return the lastUpdateIP
	 */
	public String getLastUpdateIP() {
		return lastUpdateIp;
	}

	/**
	 * Get element's value
	 * 
	 * @return the target
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * Get validate time
	 * 
	 * @return the validateTime
	 */
	public String getValidateTime() {
		return validateTime;
	}

	/**
	 * Get verify type
	 * 
	 * @return the verifyType
	 */
	public String getVerifyType() {
		return verifyType;
	}

	/**
	 * Set effect time
	 * 
	 * @param effectTime
	 *            the effectTime to set
	 */
	public void setEffectTime(String effectTime) {
		this.effectTime = effectTime;
	}

	/**
	 * Set from id
	 * 
	 * @param fromID
	 *            the fromID to set
	 */
	public void setFromID(String fromID) {
		this.fromId = fromID;
	}

	/**
	 * Set last update IP
	 * 
	 * @param lastUpdateIP
	 *            the lastUpdateIP to set
	 */
	public void setLastUpdateIP(String lastUpdateIP) {
		this.lastUpdateIp = lastUpdateIP;
	}

	/**
	 * Set element's value
	 * 
	 * @param target
	 *            the target to set
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * Set validate time
	 * 
	 * @param validateTime
	 *            the validateTime to set
	 */
	public void setValidateTime(String validateTime) {
		this.validateTime = validateTime;
	}

	/**
	 * Set verify type
	 * 
	 * @param verifyType
	 *            the verifyType to set
	 */
	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}
	
	
}
