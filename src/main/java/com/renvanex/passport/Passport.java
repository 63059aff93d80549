package com.renvanex.passport;

import android.content.Context;

import com.renvanex.passport.entry.EntryInfo;

import unnamed.AccountExistObserver;
import unnamed.CaptchaRegisterListener;
import unnamed.BindMobileObserver;
import unnamed.ImageCaptchaObserver;
import unnamed.QueryBindedObserver;
import unnamed.Request;
import unnamed.RequestFactory;
import unnamed.RegisterObserver;
import unnamed.RegisterWithCaptchaObserver;
import unnamed.ResultObserver;
import unnamed.ValidateLoginObserver;

/**
 * Static entry points of the passport library. Each operation creates a
 * request, registers an observer which reports to the given listener and
 * executes the request.
 */
public class Passport {

	/**
	 * Goes through the shared bind path, with type in the slot where bindEmail passes the email
	 * address and a stype chosen by the caller.
	 */
	public static void bindWithType(Context context,
			OnBindListener listener, String account, String password,
			String type, int stype) {
		bindInternal(context, listener, account, password, type, stype);
	}

	private static void queryBinded(Context context,
			OnQueryBindedListener listener, String account, int stype) {
		// Mobile queries use stype 0 and email queries 1. stype comes first in the request
		// arguments, followed by the value received as account.
		Request request = (Request) RequestFactory.create(context, 4);
		request.setArgs(stype, account);
		// The same listener fills both listener slots of the observer, so one object gets both the
		// success and the failure callbacks.
		request.addObserver(new QueryBindedObserver(request, listener, listener));
		request.execute();
	}

	private static void unbind(Context context, OnUnbindListener listener,
			String account, String password, int stype) {
		Request request = (Request) RequestFactory.create(context, 3);
		request.addObserver(new ResultObserver(request, listener));
		request.setArgs(stype, account, password);
		request.execute();
	}

	/**
	 * Shared by bindEmail and bindWithType. Request arguments go in the order stype, account,
	 * password, targetOrCode.
	 */
	private static void bindInternal(Context context, OnBindListener listener,
			String account, String password, String targetOrCode, int stype) {
		Request request = (Request) RequestFactory.create(context, 2);
		request.addObserver(new ResultObserver(request, listener));
		request.setArgs(stype, account, password, targetOrCode);
		request.execute();
	}

	/**
	 * Bind an email to current user
	 * 
	 * @param context
	 * @param listener
	 * @param account
	 *            current user account used to login
	 * @param password
	 *            current user password
	 * @param targetOrCode
	 *            the email address which will be binded
	 */
	public static void bindEmail(Context context, OnBindListener listener,
			String account, String password, String targetOrCode) {
		bindInternal(context, listener, account, password, targetOrCode, 1);
	}
	
	public static void bindMobile(Context context, OnBindListener listener,
			String account, String password, String targetOrCode, String accountKey) {
		// account and accountKey are not among the request arguments; only the observer receives
		// them. The request is also handed to the observer twice.
		Request request = (Request) RequestFactory.create(context, 6);
		request.setArgs(password, targetOrCode);
		request.addObserver(new BindMobileObserver(request, password, context, listener, account, accountKey, request));
		request.execute();
	}

	/**
	 * Check whether a account is exist
	 * 
	 * @param context
	 * @param listener
	 * @param account
	 *            account to check
	 */
	public static void checkAccountExist(Context context,
			OnCheckAccountExistListener listener, String account) {
		Request request = (Request) RequestFactory.create(context, 13);
		request.setArgs(account);
		request.addObserver(new AccountExistObserver(request, listener, listener));
		request.execute();
	}

	/**
	 * Get an image captcha
	 * 
	 * @param context
	 * @param listener
	 */
	public static void getImageCaptcha(Context context,
			OnGetImageCaptchaListener listener) {
		Request request = (Request) RequestFactory.create(context, 12);
		// setArgs is still called, with an empty argument list.
		request.setArgs();
		request.addObserver(new ImageCaptchaObserver(request, listener, listener));
		request.execute();
	}

	/**
	 * Get a captcha send by sms.
	 * 
	 * @param context
	 * @param listener
	 * @param mobile
	 *            moblie number which will receive the captcha
	 */
	public static void getSmsCaptcha(Context context,
			OnGetSmsCaptchaListener listener, String mobile) {
		Request request = (Request) RequestFactory.create(context, 5);
		request.setArgs(mobile);
		request.addObserver(new ResultObserver(request, listener));
		request.execute();
	}

	/**
	 * Fills EntryInfo from the application's manifest meta-data and package info.
	 */
	public static void init(Context context) {
		EntryInfo.init(context);
	}

	/**
	 * @param context
	 * @param listener
	 * @param password
	 */
	public static void queryBindedEmail(Context context,
			OnQueryBindedListener listener, String password) {
		queryBinded(context, listener, password, 1);
	}

	/**
	 * @param context
	 * @param listener
	 * @param password
	 */
	public static void queryBindedMobile(Context context,
			OnQueryBindedListener listener, String password) {
		queryBinded(context, listener, password, 0);
	}

	/**
	 * @param context
	 * @param listener
	 */
	public static void register(Context context, OnRegisterListener listener) {
		Request request = (Request) RequestFactory.create(context, 11);
		// Both register forms use request type 11. A leading 0 marks this form, and a leading 1
		// marks the form that takes a captcha.
		request.setArgs(0);
		request.addObserver(new RegisterObserver(request, listener, listener));
		request.execute();
	}

	/**
	 * @param context
	 * @param listener
	 * @param account
	 * @param password
	 */
	public static void register(Context context, OnRegisterListener listener,
			String account, String password) {
		// Starts by fetching an image captcha. Account and password are held by
		// CaptchaRegisterListener, which receives the captcha result.
		getImageCaptcha(context, new CaptchaRegisterListener(listener, context, account, password));
	}

	/**
	 * @param context
	 * @param listener
	 * @param account
	 * @param password
	 * @param captcha
	 * @param captchaKey
	 */
	public static void register(Context context, OnRegisterListener listener,
			String account, String password, String captcha, String captchaKey) {
		Request request = (Request) RequestFactory.create(context, 11);
		request.setArgs(1, account, password, captcha, captchaKey);
		// Account and password go to the observer as well as into the request arguments.
		request.addObserver(new RegisterWithCaptchaObserver(request, listener, listener, account, password));
		request.execute();
	}

	/**
	 * @param context
	 * @param listener
	 * @param password
	 * @param target
	 */
	public static void unbindEmail(Context context, OnUnbindListener listener,
			String password, String target) {
		// Email uses stype 1 and mobile uses 0, the same as in the bind and query calls.
		unbind(context, listener, password, target, 1);
	}

	/**
	 * @param context
	 * @param listener
	 * @param password
	 * @param target
	 */
	public static void unbindMobile(Context context, OnUnbindListener listener,
			String password, String target) {
		unbind(context, listener, password, target, 0);
	}

	public static void validateLoginResult(Context context,
			OnValidateLoginResultListener listener, String stoken, int loginType) {
		Request request = (Request) RequestFactory.create(context, 1);
		// Arguments in order: stoken, then loginType.
		request.setArgs(stoken, loginType);
		request.addObserver(new ValidateLoginObserver(request, listener, listener));
		request.execute();
	}
}
