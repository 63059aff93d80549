package com.renvanex.passport.entry;

import android.text.TextUtils;

/**
 * Security state of one user: an element already bound and an element still waiting for
 * verification.
 */
public class SecurityInfo {
	private String sndaId;
	private SecurityInfo$Element bindedElement;
	private SecurityInfo$Element bindingElement;

	/**
	 * Get the information of binded element
	 * 
	 * @return
	 */
	public SecurityInfo$Element getBindedElement() {
		return bindedElement;
	}

	/**
	 * Get the information of binding element
	 * 
	 * @return
	 */
	public SecurityInfo$Element getBingingElement() {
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
	public void setBindedElement(SecurityInfo$Element bindedElement) {
		this.bindedElement = bindedElement;
	}

	/**
	 * Set binding element
	 * 
	 * @param bingingElement
	 */
	public void setBingingElement(SecurityInfo$Element bingingElement) {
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

}
