package com.renvanex.passport.entry;

import android.text.TextUtils;

/**
 * Security state of one user: an element already bound and an element still waiting for
 * verification.
 */
public class SecurityInfo {
	private String sndaId;
	private Element bindedElement;
	private Element bindingElement;

	/**
	 * Get the information of binded element
	 * 
	 * @return
	 */
	public Element getBindedElement() {
		return bindedElement;
	}

	/**
	 * Get the information of binding element
	 * 
	 * @return
	 */
	public Element getBingingElement() {
		return bindingElement;
	}

	/**
	 * Get the user id which the security information belongs to.
	 * 
	 * @return
	 */
	public String getSndaId() {
		return sndaId;
	}

	/**
	 * Whether there is already One element has been binded user
	 * 
	 * @return
	 */
	public boolean isBinded() {
		// Only an element whose target is neither null nor empty counts. An element with target ""
		// reports false.
		return bindedElement != null
				&& !TextUtils.isEmpty(bindedElement.target);
	}

	/**
	 * Whether there is an element wating for user's verification
	 * 
	 * @return
	 */
	public boolean isBinding() {
		// Follows the same rule as isBinded: a null or empty target means no pending element.
		return bindingElement != null
				&& !TextUtils.isEmpty(bindingElement.target);
	}

	/**
	 * Set binded element
	 * 
	 * @param bindedElement
	 */
	public void setBindedElement(Element bindedElement) {
		this.bindedElement = bindedElement;
	}

	/**
	 * Set binding element
	 * 
	 * @param bingingElement
	 */
	public void setBingingElement(Element bingingElement) {
		this.bindingElement = bingingElement;
	}

	/**
	 * Set the user id
	 * 
	 * @param sndaId
	 */
	public void setSndaId(String sndaId) {
		this.sndaId = sndaId;
	}

	/**
	 * Information of a bound or binding element
	 */
	public static class Element {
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
}
