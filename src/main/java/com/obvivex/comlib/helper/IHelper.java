package com.obvivex.comlib.helper;

/**
 * Host callbacks: app start-time record, results handed back to script as strings, and GL-thread
 * scheduling.
 */
public interface IHelper {
	/**
	 * Method to set the App start cost time
	 * 
	 * @param time
	 */
	public void setAppStartCostTimeRecord(int time);

	/**
	 * Obtain the app's start cost time
	 * 
	 * @return
	 */
	public String getAppStartCostTime();

	public void clearAppStartCostTimeRecord();
	
	/**
	 * 执行结果的返回给js
	 * 
	 * @param result
	 */
	public void onExcuteResult(String result);

	/**
	 * 执行结果的返回给js
	 * 
	 * @param pResult
	 */
	public void onExcuteHandlerResult(int pFlag,String pResult);
	
	public void runOnGlThread(Runnable runnable);
}
